/*
 * Page of shares, with the same fields as ShareResponse: the list, startPos and count.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class SharesResponse extends ServiceResponse {

    public List<SShare> shares;
    public int startPos;
    public int count;

}
