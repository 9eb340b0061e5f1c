package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * The store's home page: banners, entries, sections, categories and brands.
 */
public class HomeRequest extends FreshRequest<HomeResponse> {

	@Override
	public String getApi() {
		return "/home";
	}

	@Override
	public Class<HomeResponse> getResponseClass() {
		return HomeResponse.class;
	}
}
