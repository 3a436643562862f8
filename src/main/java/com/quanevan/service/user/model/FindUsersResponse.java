/*
 * Response holding the list of users returned by a query.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class FindUsersResponse extends ServiceResponse {
    public List<SUser> users;
}
