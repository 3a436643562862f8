package com.quanevan.service.user.model;

/**
 * 商品类型
 *
 */
public enum eProductType {
    /**
     * How a product is sold.
     */
    purchase_owner,    //永久买断
    subscriptions    //订阅
}
