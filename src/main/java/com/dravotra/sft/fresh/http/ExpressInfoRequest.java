package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * The tracking of a shipment (params com: the carrier's code, nu: the shipment number).
 */
public class ExpressInfoRequest extends FreshRequest<ExpressInfoResponse> {

	@Override
	public String getApi() {
		return "/express";
	}

	@Override
	public Class<ExpressInfoResponse> getResponseClass() {
		return ExpressInfoResponse.class;
	}
}
