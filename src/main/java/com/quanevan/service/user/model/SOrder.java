/*
 * Order record with id, creation time, status, price, the ids of every product in the order,
 * title, and the payment-info string handed to Alipay.
 */
package com.quanevan.service.user.model;

import java.util.List;

public class SOrder {
    public String orderId;
    public String orderDate;            // 订单生成时间
    public eOrderStatus orderStatus;
    public float price;
    public List<String> productIds;     // 包含所有属于此订单的商品编码
    public String title;
    public String alipayPayInfo;        // 支付需要的信息,调用支付宝时需要的信息字符串
}
