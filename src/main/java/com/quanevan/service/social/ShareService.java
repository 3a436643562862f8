/*
 * Talks to the social service's /share endpoint for public, group and recommended share lists,
 * share counts, recommendations, likes, removal and sharing a media item. Each method builds a
 * ServiceRunnable or ServicePostRunnable from getUrl and a sub-command and adds path segments,
 * query parameters or a body. It attaches the handler, the listener and an executor whose verb
 * picks the HTTP method, then calls RunInThread. likeShare and shareMedia use request classes that
 * take their arguments in the constructor. Paging arguments fromPos and endPos go out as startPos
 * and endPos.
 */
package com.quanevan.service.social;

import android.os.Handler;

import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceBase;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServicePostRunnable;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.ShareOption;
import com.quanevan.service.social.model.LikeShareResponse;
import com.quanevan.service.social.model.SShareCountArgu;
import com.quanevan.service.social.model.ShareResponse;
import com.quanevan.service.social.model.SharesResponse;
import com.quanevan.service.social.model.eQueryMeidaType;
import com.quanevan.service.social.model.eShareMediaType;
import com.quanevan.service.social.model.gson_RecommendStoriesArgu;
import com.quanevan.service.social.model.gson_ShareCountArgu;

public class ShareService extends ServiceBase {

    public ShareService(Handler handler) {
        super(handler);
    }

    @Override
    public String getUrl() {
        return ServiceConfig.sInst.SocialServiceBaseUrl + "/share";
    }

    /**
     * Builds PublicShares/<mediaType>/<storyType> from the enums' toString values. For example,
     * EStoryType.weekHottest gives the segment weekHottest, and fromPos 0 with endPos 9 is sent as
     * startPos 0 and endPos 9. No token header is added in this method.
     */
    public void queryPublicShares(eShareMediaType shareMediaType, EStoryType storyType, int fromPos, int endPos, ResponseListener<ShareResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<ShareResponse>(getUrl(), "PublicShares", ShareResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.appendPath(shareMediaType.toString());
        call.appendPath(storyType.toString());
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.setRequestExecutor(RequestExecutors.get());
        RunInThread(call);
    }

    /**
     * groupId and then the media type follow GroupShares, in that order. The listener type is
     * SharesResponse, not the ShareResponse used by the public and recommended lists.
     */
    public void queryGroupShares(String groupId, eQueryMeidaType mediaType, int fromPos, int endPos, ResponseListener<SharesResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<SharesResponse>(getUrl(), "GroupShares", SharesResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.get());
        call.appendPath(groupId);
        call.appendPath(mediaType.toString());
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.addTokenHeader();
        RunInThread(call);
    }

    /**
     * The Recommend command is used with three verbs: GET here, POST in postRecommendStories and
     * DELETE in removeRecommend. Only the executor tells these requests apart.
     */
    public void queryRecommendStories(int fromPos, int endPos, ResponseListener<ShareResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<ShareResponse>(getUrl(), "Recommend", ShareResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.setRequestExecutor(RequestExecutors.get());
        call.addTokenHeader();
        RunInThread(call);
    }

    /**
     * The SShareCountArgu is wrapped through the gson_ShareCountArgu constructor and posted to
     * ShareCount.
     */
    public void postShareCount(SShareCountArgu shareCountArgu, ResponseListener<ServiceResponse> listener) {
        ServicePostRunnable call = new ServicePostRunnable<ServiceResponse>(getUrl(), "ShareCount", ServiceResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.post());
        gson_ShareCountArgu body = new gson_ShareCountArgu(shareCountArgu);
        call.setBody(body);
        call.addTokenHeader();
        RunInThread(call);
    }

    public void postRecommendStories(String shareId, String index, ResponseListener<ServiceResponse> listener) {
        ServicePostRunnable call = new ServicePostRunnable<ServiceResponse>(getUrl(), "Recommend", ServiceResponse.class);
        call.setHandler(mHandler);
        gson_RecommendStoriesArgu body = new gson_RecommendStoriesArgu();
        // Sends a single-entry list. One RecommendStory comes from body.createRecommendStory, is
        // filled with shareId and index, and is added to recommendStories, which the body's
        // construction must already have created. index is a String, passed as given.
        com.quanevan.service.social.model.gson_RecommendStoriesArgu.RecommendStory story = body.createRecommendStory();
        story.index = index;
        story.shareId = shareId;
        body.RecommendStoriesArgu.recommendStories.add(story);

        call.setBody(body);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.post());
        call.addTokenHeader();
        RunInThread(call);
    }

    /**
     * Sends a DELETE on Recommend/<shareId> with no body set.
     */
    public void removeRecommend(String shareId, ResponseListener<ServiceResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<ServiceResponse>(getUrl(), "Recommend", ServiceResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.appendPath(shareId);
        call.setRequestExecutor(RequestExecutors.delete());
        call.addTokenHeader();
        RunInThread(call);
    }

    public void likeShare(String shareId, int likeCount, ResponseListener<LikeShareResponse> listener) {
        // shareId and likeCount go into the LikeShareRequest constructor. This method adds only
        // the token header, handler, listener and POST executor. The call variable is typed on
        // LikeShareResponse, unlike the raw types used elsewhere.
        ServicePostRunnable<LikeShareResponse> call = new LikeShareRequest(this, getUrl(), "Like", LikeShareResponse.class, shareId, likeCount);
        call.addTokenHeader();
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.post());
        RunInThread(call);
    }

    /**
     * Constant names become URL path segments through toString in queryPublicShares, so renaming a
     * constant changes the request path.
     */
    public enum EStoryType {

        hottest, weekHottest, monthHottest, newest, recommend
    }

    /**
     * Sends a DELETE on Remove/<shareId>, and the listener is typed on ShareResponse.
     */
    public void removeShare(String shareId, ResponseListener<ShareResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<ShareResponse>(getUrl(), "Remove", ShareResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.delete());
        call.appendPath(shareId);
        call.addTokenHeader();
        RunInThread(call);
    }

    public void shareMedia(String mediaId, ShareOption.eShareTargetType shareTargetType, String destId, eContentType category, ResponseListener<ServiceResponse> listener) {

        // ShareMediaRequest takes mediaId, target type, category and then destId, while this
        // method takes destId before category. Keep that order in mind when editing either side.
        ServicePostRunnable call = new ShareMediaRequest(this, getUrl(), "ShareMedia", ServiceResponse.class, mediaId, shareTargetType, category, destId);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.post());
        call.addTokenHeader();
        RunInThread(call);
    }
}
