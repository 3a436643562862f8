/*
 * Profile panel that shows a user's avatar, nickname, city and achievement stats, with an optional
 * chat or add-friend button. bindUser fills the text and image fields at once and picks the
 * button's label and listener from the user's online status. It then starts an asynchronous
 * achievements query whose callback fills the points and challenge labels. The user field records
 * the last bound user so that callback can discard stale replies. The click listeners call back
 * into showAddFriendDialog and openChat.
 */
package com.quanevan.ymz.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.common.UI.BaseSubView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltButton;
import com.quanevan.ymz.customView.InputDialog;

public class UserInfoView extends BaseSubView {
    /**
     * Last user passed to bindUser; AchievementsCallback compares its own user against this one.
     */
    SUser user;
    private TextView nicknameView;
    private TextView cityView;
    /**
     * Package-private so AchievementsCallback can set the stats text.
     */
    TextView pointsView;
    TextView challengesView;
    private ImageView avatarView;
    private ColorFiltButton actionButton;

    public UserInfoView(Activity context) {
        super(context, R.layout.fragment_user_info_subview);
    }
    /**
     * demoOnly true picks the same full layout as the one-argument constructor; false picks the
     * small layout.
     */
    public UserInfoView(Activity context, boolean demoOnly) {
        super(context, demoOnly ? R.layout.fragment_user_info_subview : R.layout.fragment_user_info_subview_small );
    }

    @Override
    protected void initViews() {
        avatarView = rootView.findViewById(R.id.user_info_head);
        actionButton = rootView.findViewById(R.id.user_info_action);
        pointsView = rootView.findViewById(R.id.user_info_points);
        challengesView = rootView.findViewById(R.id.user_info_challenges);
        nicknameView = rootView.findViewById(R.id.user_info_nickname);
        cityView = rootView.findViewById(R.id.user_info_city);
        // Starts hidden; AchievementsCallback sets its text but not its visibility.
        challengesView.setVisibility(View.GONE);
        actionButton.setTextSize(17);
        pointsView.setTextSize(18);
        challengesView.setTextSize(18);
        nicknameView.setTextSize(18);
        cityView.setTextSize(18);
    }

    void showAddFriendDialog(SUser user) {
        new InputDialog(getActivity(), "", "附加消息", new FriendRequestInputListener(this, user)).show();
    }

    void openChat(SUser user) {
        Intent chatIntent = new Intent(getActivity(), UserChatActivity.class);
        chatIntent.putExtra(SUser.KEY, user);
        getActivity().startActivity(chatIntent);
    }

    public void bindUser(SUser user, boolean addFriendButton) {
        // When the root view has not been created, nothing is bound, user stays unchanged and no
        // query is sent.
        if (rootView == null) return;

        AppGlobals.imageLoader.displayImage(user.photourl, avatarView);
        // A missing nickname or city is shown as the dash placeholder instead of the text null.
        String nickname = (user.nickname == null) ? "－－" : user.nickname;
        nicknameView.setText("昵称: " + nickname);

        String city = (user.location != null && user.location.city != null) ? user.location.city : "－－";
        cityView.setText("城市: " + city);

        // The button appears only when the bound user is not the logged-in user and the caller
        // asked for it. Otherwise it becomes INVISIBLE and keeps its layout space.
        boolean currentUserIsThis = AppGlobals.currentUser.isCurrentUser(user.userId);
        if (!currentUserIsThis && addFriendButton) {
            actionButton.setVisibility(View.VISIBLE);
            // An online user gets the chat button; an offline user gets the add-friend button.
            if (AppGlobals.globalVars.dataStore.isOnline(user.userId)) {
                actionButton.setText("联系TA");
                actionButton.setOnClickListener(new ChatClickListener(this, user));
            }
            else {
                actionButton.setText("加为互助");
                actionButton.setOnClickListener(new AddFriendClickListener(this, user));
            }
        }
        else
        {
            actionButton.setVisibility(View.INVISIBLE);
        }

        // Set just before the query so the callback's comparison sees this user; a later bindUser
        // replaces it, and this query's reply is then ignored.
        this.user = user;
        CommonServiceApi.socialSettings.queryAchievements(user.userId, new AchievementsCallback(this, user));
    }
}
