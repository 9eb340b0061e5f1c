package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

import java.util.HashMap;

/**
 * An order to pay: its number and, for the chosen pay method, what its SDK is given (Alipay's
 * signed order string, the fields of WeChat's or Huawei's pay request).
 */
public class PayResponse extends BaseModel {
    public String out_trade_no;
    public String alipay;
    public HashMap<String, String> weixin;
    public HashMap<String, String> huawei_pay;
}
