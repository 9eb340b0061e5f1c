/*
 * Builds the signed JSON body for creating a cart at "/carts". Callers fill the request through
 * the setters, then getRequestBody turns each product's SKU into a line item and wraps the items
 * under "cart". It then adds api_key, device_id and a sign computed by VoHttpUtils.signature from
 * the "name=value" strings of the fields it wrote. The keys list and the JSON are filled side by
 * side, so a change to one needs the same change to the other.
 */
package com.dravotra.sft.fresh.http;

import android.content.Context;

import com.dravotra.sft.fresh.http.volley.FreshRequest;
import com.dravotra.sft.fresh.http.volley.VoHttpUtils;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CartsCreateRequest extends FreshRequest<CartsCreateResponse> {
	
	private String api_key;
    private String deviceId;
    private List<Product> products;
    /**
     * Passed to VoHttpUtils.signature; set by the constructor and replaceable through setContext.
     */
    private Context context;

	
	public CartsCreateRequest(Context context) {
		this.context = context;
	}

	@Override
	public String getApi() {
		return "/carts";
	}

	@Override
	public String getRequestBody() {
		try {
            List<String> keys = new ArrayList<String>();
            JSONObject rootObject = new JSONObject();
            JSONObject line_items_attributes = new JSONObject(); 
            // With no products set, the cart goes out with an empty line_items_attributes object
            // and is still signed.
            if (products != null) {
                for (int i = 0; i < products.size(); i++) {
                	Product product = products.get(i);
                    // The price is made text once, so the body value and the signed "sale_price="
                    // entry are the same string.
                    String price = product.getSku().getRetail_price() + "";
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("product_id", product.getId());
                    jsonObj.put("product_prop_id", product.getSku().getId());
                    jsonObj.put("sale_price", price);
                    jsonObj.put("quantity", product.getSku().getQuantity());
                    keys.add("product_id=" + product.getId());
                    keys.add("product_prop_id=" + product.getSku().getId());
                    keys.add("sale_price=" + price);
                    keys.add("quantity=" + product.getSku().getQuantity());
                    // Items are keyed by a value from NumUtils.genRandomNum(13), not by index;
                    // JSONObject.put replaces an entry under the same key, so two equal keys would
                    // keep only the later item.
                    line_items_attributes.put(NumUtils.genRandomNum(13), jsonObj);
                }
            }
            rootObject.put("line_items_attributes", line_items_attributes);

            JSONObject o = new JSONObject();
            o.put("cart", rootObject);
            o.put("api_key", api_key);
            o.put("device_id", deviceId);
            keys.add("api_key=" + api_key);
            keys.add("device_id=" + deviceId);
            // The sign covers the item fields in list order, then api_key and device_id, under
            // POST and this path.
            String sign = VoHttpUtils.signature(context, "POST", getApi(), keys);
            o.put("sign", sign);
            return o.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
		return "";
	}

	@Override
	public int getMethod() {
		// Method code 1, matching the "POST" used when signing.
		return 1;
	}

	@Override
	public Class<CartsCreateResponse> getResponseClass() {
		return CartsCreateResponse.class;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public void setApi_key(String api_key) {
		this.api_key = api_key;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
