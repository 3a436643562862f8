/*
 * Result of LikeShareRequest; both flower counts arrive as strings, not numbers.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

public class LikeShareResponse extends ServiceResponse {

    /**
     * 我的flower数量
     */
    public String userFlower;

    /**
     * 对Media产生的flower数量
     */
    public String mediaFlower;
}
