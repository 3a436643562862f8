/*
 * Request that shares a media item to a target. The media id, share target type, content type and
 * destination id go in the nested ShareOption of a gson_ShareMediaOption body. As in
 * LikeShareRequest, the constructor sets only the body; handler, listener, executor and token
 * header are not configured here.
 */
package com.quanevan.service.social;

import com.quanevan.service.common.ServiceRequest;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.ShareOption;
import com.quanevan.service.social.model.gson_ShareMediaOption;

class ShareMediaRequest extends ServiceRequest<ServiceResponse> {

    final ShareService service;
    final String mediaId;
    final ShareOption.eShareTargetType shareType;
    final eContentType contentType;
    final String destId;

    ShareMediaRequest(ShareService service, String serviceBaseUrl, String api, Class classOfT,
                      String mediaId, ShareOption.eShareTargetType shareType,  eContentType contentType, String destId) {
        super(serviceBaseUrl,api, classOfT);
        this.service = service;
        this.mediaId = mediaId;
        this.shareType = shareType;
        this.contentType = contentType;
        this.destId =destId;

        gson_ShareMediaOption argu =new gson_ShareMediaOption();
        argu.ShareOption.mediaId = mediaId;
        argu.ShareOption.shareType = shareType;
        argu.ShareOption.contentType = contentType;
        argu.ShareOption.destId = destId;

        setBody(argu);
    }
}
