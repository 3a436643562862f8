/*
 * Product record with a unique id, title, description, image, price, and a type of outright
 * purchase or subscription.
 */
package com.quanevan.service.user.model;

public class SProduct {
    public String productId;        // 商品的唯一编码
    public String title;
    public String desc;
    public String imgUrl;
    public float price;
    public eProductType productType;
}
