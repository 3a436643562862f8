/*
 * Plain holder that groups a media element with its user, title, subtitle and URL.
 */
package com.quanevan.ymz.model;

import com.quanevan.service.media.model.SElement;
import com.quanevan.service.user.model.SUser;

public class ElementDetail {
    public SUser user;
    public String subtitle;
    public SElement element;
    public String title;
    public String url;
}
