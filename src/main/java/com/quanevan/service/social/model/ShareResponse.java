/*
 * Page of shares; startPos and count describe the slice that was returned.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class ShareResponse extends ServiceResponse {

    public List<SShare> shares;
    public int startPos;
    public int count;

}
