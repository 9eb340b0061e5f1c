package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * A page of the coupons the device holds (params device_id, page, per_page).
 */
public class CouponsRequest extends FreshRequest<CouponsResponse> {

	@Override
	public String getApi() {
		return "/coupons";
	}

	@Override
	public Class<CouponsResponse> getResponseClass() {
		return CouponsResponse.class;
	}
}
