/*
 * Builds the signed JSON body for placing an order at "/orders". Products, delivery address,
 * device id and the optional coupon, comment and shipping charge come in through setters.
 * getRequestBody turns the products into line items and puts them with the address and payment
 * fields under "order". It puts api_key, device_id and coupon at the top level, then signs a list
 * of "name=value" strings mirroring those fields with VoHttpUtils.signature. Both setProducts and
 * setDeliveryAddress must run before the body is built.
 */
package com.dravotra.sft.fresh.http;

import android.content.Context;

import com.dravotra.sft.fresh.http.volley.FreshRequest;
import com.dravotra.sft.fresh.http.volley.VoHttpUtils;
import com.dravotra.sft.fresh.model.DeliveryAddress;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.NumUtils;
import com.dravotra.sft.fresh.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderCreateRequest extends FreshRequest<OrderCreateResponse> {

	private Context context;
	private List<Product> products;
	private String deviceId;
	private String coupon;
	private String comment;
	/**
	 * Sent as text; when empty or unset, the body and the sign both use "20".
	 */
	private String shipping_charge;
	/**
	 * Public and defaulting to HDFK (value 1); callers may assign it directly, and its value is
	 * sent as pay_type.
	 */
	public PayType payType = PayType.HDFK;
	private DeliveryAddress deliveryAddress;
	
	
	
	
	
	public OrderCreateRequest(Context context) {
		this.context = context;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getApi() {
		return "/orders";
	}

	@Override
	public Class<OrderCreateResponse> getResponseClass() {
		return OrderCreateResponse.class;
	}
	
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setShipping_charge(String shipping_charge) {
		this.shipping_charge = shipping_charge;
	}
	
	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	
	
	/**
	 * Replaces each empty area field with "" on the passed address object itself, so the caller's
	 * object changes too; a null address is stored as is.
	 */
	public void setDeliveryAddress(DeliveryAddress address){
		deliveryAddress = address;
		if(deliveryAddress != null){
			deliveryAddress.setArea(!TextUtils.isEmpty(deliveryAddress.getArea()) ? deliveryAddress.getArea() : "");
			deliveryAddress.setAreaCity(!TextUtils.isEmpty(deliveryAddress.getAreaCity()) ? deliveryAddress.getAreaCity() : "");
			deliveryAddress.setAreaDetail(!TextUtils.isEmpty(deliveryAddress.getAreaDetail()) ? deliveryAddress.getAreaDetail() : "");
			deliveryAddress.setAreaDistrict(!TextUtils.isEmpty(deliveryAddress.getAreaDistrict()) ? deliveryAddress.getAreaDistrict() : "");
			deliveryAddress.setAreaProvince(!TextUtils.isEmpty(deliveryAddress.getAreaProvince()) ? deliveryAddress.getAreaProvince() : "");
		}
	}
	
	@Override
	public String getRequestBody() {
		// If products or the delivery address is unset, the resulting NullPointerException is
		// caught below and an empty body is returned.
		try {
            // Use for sign
            List<String> keys = new ArrayList<String>();

            JSONObject rootObject = new JSONObject();
            JSONObject line_items_attributes = new JSONObject();
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);

                JSONObject jsonObject = new JSONObject();
                String salePrice = "";
                // A whole price is written without its fraction: 12.0 becomes "12", while 12.5
                // stays "12.5". The same string feeds both the body and the sign.
                if (product.getSku().getRetail_price() == (int) product.getSku().getRetail_price()) {
                    salePrice = "" + (int) product.getSku().getRetail_price();
                } else {
                    salePrice = "" + product.getSku().getRetail_price();
                }
                jsonObject.put("product_id", product.getId());
                jsonObject.put("product_prop_id", product.getSku().getId());
                jsonObject.put("sale_price", salePrice);
                jsonObject.put("quantity", product.getSku().getQuantity());
                keys.add("product_id=" + product.getId());
                keys.add("product_prop_id=" + product.getSku().getId());
                keys.add("sale_price=" + salePrice);
                keys.add("quantity=" + product.getSku().getQuantity());
                // Line items are keyed by NumUtils.genRandomNum(13); a repeated key would replace
                // the earlier item in the JSONObject.
                line_items_attributes.put(NumUtils.genRandomNum(13), jsonObject);
            }
            rootObject.put("line_items_attributes", line_items_attributes);

            JSONObject o = new JSONObject();
            // The api key is read from the app's meta data through MiscUtils each time it is
            // needed, here and again for the sign.
            o.put("api_key", MiscUtils.getMetaValue(context, "aihuo_api_key"));
            o.put("device_id", deviceId);
            // The coupon sits at the top level beside api_key, while the comment goes inside the
            // order object; each is left out of both body and sign when empty.
            if (!TextUtils.isEmpty(coupon)) {
                o.put("coupon", !TextUtils.isEmpty(coupon) ? coupon : "");
            }
            if (!TextUtils.isEmpty(comment)) {
            	rootObject.put("comment", !TextUtils.isEmpty(comment) ? comment : "");
            }
            // The "" prefix turns a null user name into the text "null" rather than dropping the
            // key.
            rootObject.put("name", "" + deliveryAddress.getUserName());
            rootObject.put("pay_type", payType.value);
            rootObject.put("phone", deliveryAddress.getUserPhone());
            rootObject.put("shipping_province", deliveryAddress.getAreaProvince());
            rootObject.put("shipping_city", deliveryAddress.getAreaCity());
            rootObject.put("shipping_district", deliveryAddress.getAreaDistrict());
            rootObject.put("shipping_address", deliveryAddress.getAreaDetail());
            rootObject.put("shipping_charge", !TextUtils.isEmpty(shipping_charge)?shipping_charge : "20");
            o.put("order", rootObject);
            // The sign list repeats the body's fields in a fixed order: item fields, then api_key,
            // device_id, coupon, comment, name, pay_type, phone, the four shipping fields and
            // shipping_charge. Any field added to the body needs a matching entry here.
            keys.add("api_key=" + MiscUtils.getMetaValue(context, "aihuo_api_key"));
            keys.add("device_id=" + deviceId);
            if (!TextUtils.isEmpty(coupon)) {
                keys.add("coupon=" + (!TextUtils.isEmpty(coupon) ? coupon : ""));
            }
            if (!TextUtils.isEmpty(comment)) {
            	keys.add("comment=" + (!TextUtils.isEmpty(comment) ? comment : ""));
            }
            keys.add("name=" + deliveryAddress.getUserName());
            keys.add("pay_type=" + payType.value);
            keys.add("phone=" + deliveryAddress.getUserPhone());
            keys.add("shipping_province=" + deliveryAddress.getAreaProvince());
            keys.add("shipping_city=" +deliveryAddress.getAreaCity());
            keys.add("shipping_district=" +deliveryAddress.getAreaDistrict());
            keys.add("shipping_address=" + deliveryAddress.getAreaDetail());
            keys.add("shipping_charge=" + (!TextUtils.isEmpty(shipping_charge)?shipping_charge : "20"));
            
            String sign = VoHttpUtils.signature(context, "POST", getApi(), keys);
            o.put("sign", sign);
            return o.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
		return "";
	}
	
    /**
     * Maps each payment kind to the integer sent as pay_type.
     */
    public enum PayType {
        HDFK(1),
        ZXZF(0),
        HK(2);

        public int value;

        private PayType(int value) {
            this.value = value;
        }

        /**
         * Reverse lookup from that integer; any value other than 0, 1 or 2 returns null.
         */
        public static PayType getPayType(int value) {
            PayType payType = null;
            switch (value) {
                case 0:
                    payType = ZXZF;
                    break;
                case 1:
                    payType = HDFK;
                    break;
                case 2:
                    payType = HK;
                    break;
            }
            return payType;
        }
    }

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}
