/*
 * Payment-status response with a paid flag, the product type and id, start and end dates as plain
 * strings, and three image URLs.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

public class IsPaidResponse extends ServiceResponse{
    public boolean isPaid;
    public eProductType productType;
    public String productId;
    public String startDate;
    public String endDate;
    public String imgLeftUrl;
    public String imgRightUrl4;
    public String imgRightUrl16;
}
