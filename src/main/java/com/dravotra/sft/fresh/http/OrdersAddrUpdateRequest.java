package com.dravotra.sft.fresh.http;

import android.content.Context;

import com.dravotra.sft.fresh.http.volley.FreshRequest;
import com.dravotra.sft.fresh.model.DeliveryAddress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an order a new address: the address's own fields (name, phone, shipping_*) and the
 * device id.
 */
public class OrdersAddrUpdateRequest extends FreshRequest<OrdersAddrUpdateResponse> {

	private Context context;
	private String order_id;
	private String deviceId;
	private DeliveryAddress deliveryAddress;

	public OrdersAddrUpdateRequest(Context context) {
		this.context = context;
	}

	@Override
	public String getApi() {
		return "/orders/" + order_id;
	}

	@Override
	public int getMethod() {
		return Method.PUT;
	}

	@Override
	public String getRequestBody() {
		try {
			JSONObject body = deliveryAddress == null || deliveryAddress.json == null ? new JSONObject()
					: new JSONObject(deliveryAddress.json);
			return body.put("device_id", deviceId).toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	@Override
	public Class<OrdersAddrUpdateResponse> getResponseClass() {
		return OrdersAddrUpdateResponse.class;
	}
}
