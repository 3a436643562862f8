/*
 * Issues authenticated GET requests to the social service's achievements endpoint. Each method
 * builds a ServiceRunnable from getUrl and attaches the shared handler, the caller's listener, a
 * GET executor and the token header. It then passes the finished call to RunInThread. The methods
 * return nothing, and results reach only the typed listener.
 */
package com.quanevan.service.social;

import android.os.Handler;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ServiceBase;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.social.model.AchievementsResponse;
import com.quanevan.service.social.model.UserRankingResponse;
import com.quanevan.service.social.model.eCrowdScope;
import com.quanevan.service.social.model.eRankType;
import com.quanevan.service.social.model.eTimeScope;

public class AchievementService extends ServiceBase {

    public AchievementService(Handler handler) {
        super(handler);
    }

    @Override
    public String getUrl() {
        return ServiceConfig.sInst.SocialServiceBaseUrl + "/achievements";
    }

    /**
     * userId is the only path segment after /achievements. Unlike queryUserRanking, no sub-command
     * is passed to the constructor.
     */
    public void queryAchievements(String userId, ResponseListener<AchievementsResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<>(getUrl(), AchievementsResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.appendPath(userId);
        call.setRequestExecutor(RequestExecutors.get());
        call.addTokenHeader();
        RunInThread(call);
    }

    /**
     * The path segments come from each enum's toString, giving UserRanking/<crowd>/<rank>/<time>.
     * fromPos and endPos go out under the query names startPos and endPos, and queryDate is passed
     * through as the caller's string.
     */
    public void queryUserRanking(String groupId, eCrowdScope crowdScope, eRankType rankType, eTimeScope timeScope, String queryDate, int fromPos, int endPos, ResponseListener<UserRankingResponse> listener) {
        String serviceUrl = "UserRanking/" + crowdScope + "/" + rankType + "/" + timeScope;
        ServiceRunnable call = new ServiceRunnable<>(getUrl(),serviceUrl, UserRankingResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addQueryParam("groupId", groupId);
        call.addQueryParam("queryDate", queryDate);
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.setRequestExecutor(RequestExecutors.get());
        call.addTokenHeader();
        RunInThread(call);
    }
}
