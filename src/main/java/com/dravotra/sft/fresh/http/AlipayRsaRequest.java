package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * Has the server sign an order's payment info (param data) for the payment SDK.
 */
public class AlipayRsaRequest extends FreshRequest<AlipayRsaResponse> {

	@Override
	public String getApi() {
		return "/alipay/rsa";
	}

	@Override
	public int getMethod() {
		return Method.POST;
	}

	@Override
	public Class<AlipayRsaResponse> getResponseClass() {
		return AlipayRsaResponse.class;
	}
}
