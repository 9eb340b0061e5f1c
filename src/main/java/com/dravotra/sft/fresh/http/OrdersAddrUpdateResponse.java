package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;

/**
 * Its status is all the caller needs: the order took the address.
 */
public class OrdersAddrUpdateResponse extends FreshResponse {

	@Override
	public void parseResponseBody() {
	}
}
