package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

public class ProductDetailRequest extends FreshRequest<ProductDetailResponse> {

	private String id;

	@Override
	public String getApi() {
		return "/products/" + id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public Class<ProductDetailResponse> getResponseClass() {
		return ProductDetailResponse.class;
	}
}
