/*
 * Response carrying the URL of an uploaded photo.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

public class PhotoUploadResponse extends ServiceResponse {
    public String fileurl;
}
