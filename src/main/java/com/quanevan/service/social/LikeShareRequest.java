/*
 * Request that records a flower-type good like on a share, sending the share id and point count in
 * a gson_Like body. Its constructor sets only the body; handler, listener, executor and token
 * header are not configured here.
 */
package com.quanevan.service.social;

import com.quanevan.service.common.ServiceRequest;
import com.quanevan.service.social.model.LikeShareResponse;
import com.quanevan.service.social.model.gson_Like;

class LikeShareRequest extends ServiceRequest<LikeShareResponse> {

    final ShareService service;
    final String shareId;
    final  int point;

    LikeShareRequest(ShareService service, String serviceBaseUrl, String api, Class classOfT,String shareId, int point) {
        super(serviceBaseUrl,api, classOfT);
        this.service = service;
        this.shareId = shareId;
        this.point = point;

        gson_Like argu = new gson_Like();
        argu.Like.actionType = gson_Like.ACTION_TYPE.flower;
        argu.Like.option = gson_Like.LIKE_OPTIONE.good;
        argu.Like.shareId = shareId;
        argu.Like.point = point;

        setBody(argu);
    }
}
