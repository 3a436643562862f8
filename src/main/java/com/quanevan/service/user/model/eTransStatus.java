package com.quanevan.service.user.model;

/**
 *
 * Transacation状态
 */
public enum eTransStatus {
    /**
     * States of a payment transaction.
     */
    purchasing,    //正在支付
    purchased,    //支付成功
    failed,    //支付失败
    restored,    //是否已恢复
    deferred    //是否已延迟
}
