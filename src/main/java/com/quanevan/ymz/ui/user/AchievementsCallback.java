/*
 * Fills in a user's achievement stats, writing the points and completed-count labels into the
 * profile view. It updates the view only when the result toast reports success and the view still
 * shows the user the query was made for.
 */
package com.quanevan.ymz.ui.user;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.AchievementsResponse;
import com.quanevan.service.user.model.SUser;

class AchievementsCallback implements ResponseListener<AchievementsResponse> {
    final UserInfoView userInfoView;
    final SUser user;

    AchievementsCallback(UserInfoView userInfoView, SUser user) {
        this.userInfoView = userInfoView;
        this.user = user;
    }

    @Override
    public void onResult(AchievementsResponse message, Exception e) {
        // The labels are updated only when showResultToast returns true.
        if (ResponseHelper.showResultToast(userInfoView.getActivity(), message, e, "获取用户信息")) {
            // These guards drop a reply whose user id no longer matches the view's current user,
            // as happens when bindUser is called again before the reply arrives.
            if (userInfoView.user.userId != user.userId) return;
            if (!userInfoView.user.userId.equals(user.userId)) return;

            // 更新收益和挑战统计
            String points = String.format("已获得%d分", message.earnedPoints);
            userInfoView.pointsView.setText(points);

            String challenges = String.format("已完成%d个治疗卡", message.completedTaskCount);
            userInfoView.challengesView.setText(challenges);
        }
    }
}
