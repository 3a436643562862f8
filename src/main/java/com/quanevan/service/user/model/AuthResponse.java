/*
 * Response carrying an authenticated user, its token, device identifier and register type.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

public class AuthResponse extends ServiceResponse {
    public SUser user;
    public String token;
    public String deviceGuid;
    public String registerType;
}
