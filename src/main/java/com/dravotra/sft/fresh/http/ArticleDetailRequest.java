package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

public class ArticleDetailRequest extends FreshRequest<ArticleDetailResponse> {

	private String id;

	@Override
	public String getApi() {
		return "/articles/" + id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public Class<ArticleDetailResponse> getResponseClass() {
		return ArticleDetailResponse.class;
	}
}
