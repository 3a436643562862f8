/*
 * Payment vendor for an order: appStore, alipay or weixin.
 */
package com.quanevan.service.user.model;

/**
 * 付费方式
 *
 */
public enum ePayVendor {
    appStore,
    alipay,
    weixin
}
