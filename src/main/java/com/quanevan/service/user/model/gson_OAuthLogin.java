/*
 * Nests the auth provider, access token and open id under one eagerly created OAuthOption field.
 */
package com.quanevan.service.user.model;

public class gson_OAuthLogin {
    public _OAuthLoginOptions OAuthOption = new _OAuthLoginOptions();
    public class _OAuthLoginOptions {

        public String authProvider;
        public String accessToken;
        public String openId;
    }
}
