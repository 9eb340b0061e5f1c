package com.elvavik.network.response;

import com.elvavik.model.BaseModel;
import com.elvavik.model.Product;

import java.util.List;

/**
 * The shop's products of one category, the pay methods offered for them (PayMethod keys), and an
 * optional banner image and privilege text.
 */
public class ProductsResponse extends BaseModel {
    public List<Product> products;
    public String[] pay_methods;
    public String banner;
    public String privilege;
}
