/*
 * Runs the home screen and only sets it up when AppGlobals.currentUser exists; with no user,
 * onCreate stops after the layout and onResume sends the user to the login screen. Each button
 * gets its own listener object, built with this activity. Those listeners and the service
 * callbacks call back into the package-private final methods here, such as loadGroupList,
 * openBookView, loadScore and resetServerAndLogout. Shared state lives in AppGlobals: the current
 * user's profile and groups, and loginStore for books. The back key needs two presses within 2 s
 * to leave, and seven two-finger touches within 3 s open the server switch dialog.
 */
package com.quanevan.ymz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.adapter.FriendAdapter;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.customView.RoundedImageView;
import com.quanevan.ymz.friends.FriendsFragment;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.model.User;
import com.quanevan.ymz.model.bookview.BookLauncher;
import com.quanevan.ymz.model.bookview.book.Book;
import com.quanevan.ymz.tools.AppUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    private ColorFiltImageView myHomeBtn;
    private ColorFiltImageView clubBtn;
    private ColorFiltImageView announcementBtn;
    private RoundedImageView myProfileBtn;
    private ColorFiltImageView knowledgeBaseBtn;
    private ColorFiltImageView sleepAssistanceBtn;

    TextView scoreText;
    private ColorFiltImageView findFriendsBtn;
    private ColorFiltImageView hospitalBtn;
    private RoundedImageView sleepDailyBtn;

    PushAgent pushAgent;
    FeedbackAgent feedbackAgent;

    /**
     * Set only when onCreate runs with a user, so it stays null after the early return.
     */
    private MessageDispatcher.Subscription pendingRequest;
    LoadingDialog.Popup loadingDialog;


    /**
     * Non-null while a 3 s counting window for two-finger taps is open; the timer task clears it
     * together with tapCount.
     */
    Timer tapResetTimer = null;
    MainActivity self = this;

    /**
     * 短时间修改站点计数
     */
    int tapCount = 0;

    private ArrayList<FriendAdapter.FriendItem> friendList = new ArrayList<FriendAdapter.FriendItem>();
    FriendsFragment friendsFragment;
    private boolean initialized = false;


    /**
     * The alias work runs on a separate thread so it does not block onCreate on the main thread.
     */
    private void initPush() {
        pushAgent = PushAgent.getInstance(getApplicationContext());
        pushAgent.enable(new PushRegisterCallback(MainActivity.this));
        new Thread(new PushAliasRunnable(MainActivity.this)).start();
    }

    /**
     * Groups already on the current user are handed straight back, without a request. Otherwise
     * GroupsCallback gets the caller's callback and receives the ymz_category groups from the
     * service. callback may be null, as initClubBtn passes.
     */
    final void loadGroupList(final ValueCallback<List<SGroupInfo>> callback) {
        if (AppGlobals.currentUser.groups != null) {
            if (callback != null) {
                callback.accept(AppGlobals.currentUser.groups);
            }
        } else {
            GroupsCallback groupsCallback = new GroupsCallback(MainActivity.this, callback);
            CommonServiceApi.socialGroup.getMyGroups(eGroupType.ymz_category, 0, 19, groupsCallback);
        }
    }

    /**
     * bookId is the version the caller holds for this media. When it differs from
     * media.bookVersion, the stored book is removed and MediaDownloadCallback takes over with the
     * same media and listener. When they match, the stored Book is opened, or one is first built
     * from the media, stamped with the current user id and saved.
     */
    final void openBookView(SMedia media, int bookId, final ProgressListener<Book> listener) {

        Log.v("openBookView", String.format("version: %d, oldversion:%d", media.bookVersion, bookId));

        // Example: media.bookVersion 3 with bookId 2 takes the remove path; 3 with 3 reuses or
        // creates the local Book.
        if (bookId != media.bookVersion) {
            AppGlobals.loginStore.removeBook(media.mediaId, true, new MediaDownloadCallback(MainActivity.this, media, listener));
        } else {
            Book book = AppGlobals.loginStore.getBook(media.mediaId);

            if (book == null) {
                book = new Book();
                book.applyMedia(media);
                book.setUserId(AppGlobals.currentUser.profile.userId);
                AppGlobals.loginStore.saveBook(book);
            }

            BookLauncher.openBookWithLoading(MainActivity.this, book, listener);
        }
    }

    // 切换站点后注销登录
    final void resetServerAndLogout(String serverUrl) {

        // The new server URL is written into the config and saved before logout starts, so the
        // change is persisted by the time AppUtils.logout runs.
        ServiceConfig.sInst.resetConfig(serverUrl);
        ServiceConfig.sInst.save(AppGlobals.appContext);
        AppUtils.logout(MainActivity.this, new FinishOnSuccessCallback(MainActivity.this));
    }

    /**
     * Also turns on push a second time in debug mode, then refreshes user info on a worker thread.
     */
    private void initFeedback() {
        feedbackAgent = new FeedbackAgent(this);
        feedbackAgent.sync();

        feedbackAgent.openAudioFeedback();
        feedbackAgent.openFeedbackPush();

        PushAgent.getInstance(this).setDebugMode(true);
        PushAgent.getInstance(this).enable();
        new Thread(new UpdateUserInfoRunnable(this)).start();
    }

    /**
     * initMyProfileBtn returns early when there is no current user. But initScore and later steps
     * read AppGlobals.currentUser.profile without that check, so it must only run with a user.
     */
    private void initViews() {
        initSleepAssistanceBtn();
        initAnnouncementBtn();
        initMyProfileBtn();
        initScore();
        initFindFriendsBtn();

        initSleepDailyBtn();
        initKnowledgeBaseBtn();
        initClubBtn();
        initHospitalBtn();
        initMyHomeBtn();
    }

    private void initSleepDailyBtn() {
        sleepDailyBtn = findViewById(R.id.sleep_daily_btn);
        sleepDailyBtn.setOnClickListener(new OpenDiaryClickListener(MainActivity.this));
    }

    private void initKnowledgeBaseBtn() {
        knowledgeBaseBtn = findViewById(R.id.knowledge_base_btn);
        knowledgeBaseBtn.setOnClickListener(new ShareBookClickListener(MainActivity.this));
    }

    private void initSleepAssistanceBtn() {
        sleepAssistanceBtn = findViewById(R.id.sleep_assistance_btn);
        sleepAssistanceBtn.setOnClickListener(new SleepAssistanceClickListener(MainActivity.this));
    }

    private void initAnnouncementBtn() {
        announcementBtn = findViewById(R.id.announcement_btn);
        announcementBtn.setOnClickListener(new AnnouncementClickListener(MainActivity.this));
    }

    private void initMyProfileBtn() {
        // 资料尚未获取时不做任何处理
        User user = AppGlobals.currentUser;
        if (null == user) return;

        myProfileBtn = findViewById(R.id.myprofile_btn);
        // myProfileBtn is assigned on the line above, which loadProfilePhoto needs because it
        // draws into that view.
        loadProfilePhoto();
        myProfileBtn.setOnClickListener(new UserInfoClickListener(MainActivity.this));

        onProfileReady();
    }

    private void initScore() {
        scoreText = findViewById(R.id.score);
        // scoreText is found first because AchievementsCallback gets the score later and needs the
        // view to exist.
        loadScore();
    }

    /**
     * Reads AppGlobals.currentUser.profile directly, so this must not be called when there is no
     * user.
     */
    final void loadScore() {
        CommonServiceApi.socialSettings.queryAchievements(AppGlobals.currentUser.profile.userId, new AchievementsCallback(MainActivity.this));
    }

    final void loadProfilePhoto() {

        String photourl = AppGlobals.currentUser.profile.photourl;

        // A null or empty photo URL falls back to the bundled default head image instead of asking
        // the image loader.
        if (photourl != null && !photourl.equals("")) {
            AppGlobals.imageLoader.displayImage(AppGlobals.currentUser.profile.photourl, myProfileBtn);
        } else {
            myProfileBtn.setImageResource(R.drawable.ls_head);
        }
    }

    private void initClubBtn() {
        clubBtn = findViewById(R.id.club_btn);
        // No callback is passed, so this only triggers a fetch when the user's groups are still
        // null and nothing is notified.
        loadGroupList(null);
        clubBtn.setOnClickListener(new ChatGroupsClickListener(MainActivity.this));
    }

    private void initHospitalBtn() {
        hospitalBtn = findViewById(R.id.hospital_btn);
        hospitalBtn.setOnClickListener(new DiagnoseClickListener(MainActivity.this));
    }

    private void initMyHomeBtn() {
        myHomeBtn = findViewById(R.id.my_home_btn);
        myHomeBtn.setOnClickListener(new MineClickListener(MainActivity.this));
    }

    /**
     * Each call builds a new FriendsFragment and adds it to main_friends_list. Its helper is set
     * before commit, so the fragment has it when it attaches.
     */
    final void showFriendsFragment() {

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        friendsFragment = new FriendsFragment();
        friendsFragment.helper = new SelectedGroupCallback(MainActivity.this);
        transaction.add(R.id.main_friends_list, friendsFragment);

        transaction.show(friendsFragment);
        transaction.commit();
    }

    private void initFindFriendsBtn() {
        findFriendsBtn = findViewById(R.id.find_friends_btn);
        findFriendsBtn.setOnClickListener(new FindHelpClickListener(MainActivity.this));
        // Friend requests are queried once at startup, independent of any click.
        CommonServiceApi.socialFeed.queryFriendRequests(new FriendRequestCallback(MainActivity.this));
    }

    /**
     * Shows the current BaseUrl and the app version. Because setCancelable(false) is set, only the
     * three buttons close the dialog.
     */
    private void showServerSwitchDialog() {
        String curServer = ServiceConfig.sInst.BaseUrl;
        new AlertDialog.Builder(this)
                .setTitle("更换站点 Ver. " + AppGlobals.globalVars.versionName)
                .setMessage("当前站点为:" + curServer)
                .setPositiveButton("正式版", new OpenWebsiteListener(MainActivity.this))
                .setNeutralButton("测试版（4）", new OpenPortalSiteListener(MainActivity.this))
                .setNegativeButton("取消", new DismissDialogListener(MainActivity.this))
                .setCancelable(false)
                .create().show();
    }

    private void onProfileReady() {
    }

    private void refreshUser() {
        AppGlobals.currentUser.refreshMyProfile(new ProfileResponseCallback(MainActivity.this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    UmengNotificationClickHandler notificationClickHandler = new CustomActionClickHandler(MainActivity.this);
    UmengMessageHandler messageHandler = new PushMessageHandler(MainActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the user check, so something is on screen until onResume
        // redirects.
        setContentView(R.layout.activity_main);

        // Without a user, onResume sends the user to the login screen.
        if (AppGlobals.currentUser == null) {
            return;
        }

        // Push and feedback start first; initViews then needs the user profile, which the early
        // return above ensures.
        initPush();
        initFeedback();

        initViews();

        UmengUpdateAgent.setDeltaUpdate(false);
        // Delta updates are switched off, so any update check here fetches the full package.
        UmengUpdateAgent.forceUpdate(this);

        // The subscription is kept in pendingRequest, so onDestroy can release it.
        pendingRequest = AppGlobals.globalVars.statistics.subscribe(Events.mainRefresh, new MainRefreshListener(MainActivity.this));

        // Runs last, after the mainRefresh subscription exists.
        refreshUser();
    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early without a user.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currTime = System.currentTimeMillis();
            // Example: a press at t shows the toast and stores t. The next press at t+1500
            // finishes the activity, while one at t+2500 shows the toast again and stores the new
            // time.
            if (currTime - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currTime;
            } else {
                this.finish();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed and does nothing.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

        // Reached only for the back key, which is always consumed, so the default back handling
        // never runs.
        return true;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so losing the user while away also returns to login.
        if (AppGlobals.currentUser == null) {
            startActivity(new Intent(this, UserLoginActivity.class));
            this.finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only touches with exactly two pointers count toward the hidden server switch.
        if (event.getPointerCount() == 2) {
            final int action = event.getAction();
            // The mask keeps the action bits and drops the pointer index.
            if ((action & MotionEvent.ACTION_POINTER_DOWN) == MotionEvent.ACTION_POINTER_DOWN) {

                tapCount += 1;
                // Trace: taps 1 to 6 only count up. The 7th makes tapCount 7, skips this branch,
                // resets to 0 and opens the dialog.
                if (tapCount < 7) {
                    // The timer is created only on the first tap of a window, so the 3 s limit
                    // runs from that tap and is not extended by later ones.
                    if (tapResetTimer == null) {
                        tapResetTimer = new Timer();
                        tapResetTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                tapCount = 0;
                                tapResetTimer = null;
                            }
                        }, 3000);
                    }
                } else {
                    tapCount = 0;
                    showServerSwitchDialog();
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
