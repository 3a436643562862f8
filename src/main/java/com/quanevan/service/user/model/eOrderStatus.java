package com.quanevan.service.user.model;

/**
 * 订单状态
 *
 */
public enum eOrderStatus {
    /**
     * Lifecycle states of an order.
     */
    created,     //订单已创建
    purchasing,     //正在支付
    done,    //已支付完成
    cancel,    //已取消
    failed    //支付失败
}
