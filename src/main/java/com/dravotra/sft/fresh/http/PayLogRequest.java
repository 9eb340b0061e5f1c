package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * The payments made for an order, by the order's number.
 */
public class PayLogRequest extends FreshRequest<PayLogResponse> {

	@Override
	public String getApi() {
		return "/pay_logs";
	}

	public void setOrder_num(String orderNum) {
		getParams().put("order_num", orderNum);
	}

	@Override
	public Class<PayLogResponse> getResponseClass() {
		return PayLogResponse.class;
	}
}
