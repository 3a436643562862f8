/*
 * Response that wraps one SOrder, including its payment-info string.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

public class OrderAndTransResponse extends ServiceResponse {
    public SOrder order;
}
