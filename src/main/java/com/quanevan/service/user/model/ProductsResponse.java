/*
 * Response holding a title and a list of products.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class ProductsResponse extends ServiceResponse{
    public String title;
    public List<SProduct> products;
}
