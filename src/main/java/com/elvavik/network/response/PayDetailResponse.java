package com.elvavik.network.response;

import com.elvavik.model.BaseModel;
import com.elvavik.model.Product;

/**
 * An order as the server knows it: paid only once the payment has reached the server.
 */
public class PayDetailResponse extends BaseModel {
    public String out_trade_no;
    public boolean paid;
    public Product product;
}
