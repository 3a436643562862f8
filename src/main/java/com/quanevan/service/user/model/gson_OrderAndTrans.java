/*
 * Order request whose constructor writes the product id and pay vendor into an eagerly created
 * OrderAndTransArgu. Because that nested class is static, it needs no outer instance.
 */
package com.quanevan.service.user.model;

public class gson_OrderAndTrans {
    public OrderAndTransArgu OrderAndTransArgu=new OrderAndTransArgu();
    public gson_OrderAndTrans(String _productId, ePayVendor _payVendor){
        this.OrderAndTransArgu.productId = _productId;
        this.OrderAndTransArgu.payVendor = _payVendor;
    }
    public static class OrderAndTransArgu {
            public String productId;    //商品编码
            public ePayVendor payVendor;    //付费时使用的厂商
    }
}
