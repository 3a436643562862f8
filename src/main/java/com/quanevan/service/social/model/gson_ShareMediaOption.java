/*
 * Wraps a new ShareOption from the media package under a field of the same name.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.media.model.ShareOption;

public class gson_ShareMediaOption {
    public ShareOption ShareOption = new ShareOption();
}
