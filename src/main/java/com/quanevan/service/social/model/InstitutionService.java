/*
 * Service base for institution endpoints. It only builds its path, the social base URL plus
 * /institution read fresh on each call, and declares the nickname and username find options.
 */
package com.quanevan.service.social.model;

import android.os.Handler;

import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.ServiceConfig;

public class InstitutionService extends BaseService {

    private final static String ServiceName = "institution";

    public InstitutionService(Handler handler) {
        super(handler);
    }

    public enum FindOption {
        nickname,
        username
    }

    public String getServicePath() {
        String url = ServiceConfig.sInst.SocialServiceBaseUrl + "/institution";
        return url;
    }


}
