/*
 * Response that wraps a single SUser record from a lookup.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

public class GetUserResponse extends ServiceResponse {
    public SUser user;
}
