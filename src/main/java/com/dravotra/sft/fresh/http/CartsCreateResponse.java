package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;

/**
 * Its status is all the caller needs: the cart was kept.
 */
public class CartsCreateResponse extends FreshResponse {

	@Override
	public void parseResponseBody() {
	}
}
