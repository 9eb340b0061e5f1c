package com.dravotra.sft.fresh.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order of the store, as the server answers it. operation_code tells what the buyer may still
 * do: 1 cancel, 2 delete, 0 nothing.
 */
public class Order extends FreshObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The carriers the store ships with; name is the carrier's code in a tracking query.
	 */
	public enum ExpressType {
		SHUN_FENG("shunfeng"), YUAN_TONG("yuantong");

		public final String name;

		ExpressType(String name) {
			this.name = name;
		}
	}

	private String id;
	private String number;
	private String state;
	private String created_at;
	private String msg_0;
	private String express_number;
	private ExpressType expressType;
	private int pay_type;
	private int operation_code;
	private float total;
	private float payment_total;
	private String payment_state;
	private List<Product> line_items;
	private DeliveryAddress address;

	public Order() {
	}

	public Order(JSONObject json) {
		super.initWithJson(json);
	}

	public String getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}

	public String getState() {
		return state;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getMsg_0() {
		return msg_0;
	}

	public String getExpress_number() {
		return express_number;
	}

	public ExpressType getExpressType() {
		return expressType;
	}

	public int getPay_type() {
		return pay_type;
	}

	public int getOperation_code() {
		return operation_code;
	}

	public float getTotal() {
		return total;
	}

	public float getPayment_total() {
		return payment_total;
	}

	public String getPayment_state() {
		return payment_state;
	}

	public List<Product> getLine_items() {
		return line_items;
	}

	/**
	 * The buyer's address, read from the order's own name, phone and shipping_* fields.
	 */
	public DeliveryAddress getAddress() {
		if (address == null) {
			address = new DeliveryAddress();
			try {
				address.initWithJson(json == null ? null : new JSONObject(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return address;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		String value = json.optString(key);
		if ("id".equals(key)) {
			id = value;
		} else if ("number".equals(key)) {
			number = value;
		} else if ("state".equals(key)) {
			state = value;
		} else if ("created_at".equals(key)) {
			created_at = value;
		} else if ("msg_0".equals(key)) {
			msg_0 = value;
		} else if ("express_number".equals(key)) {
			express_number = value;
		} else if ("express_type".equals(key)) {
			for (ExpressType type : ExpressType.values()) {
				if (type.name.equals(value)) {
					expressType = type;
				}
			}
		} else if ("pay_type".equals(key)) {
			pay_type = json.optInt(key);
		} else if ("operation_code".equals(key)) {
			operation_code = json.optInt(key);
		} else if ("total".equals(key)) {
			total = (float) json.optDouble(key, 0);
		} else if ("payment_total".equals(key)) {
			payment_total = (float) json.optDouble(key, 0);
		} else if ("payment_state".equals(key)) {
			payment_state = value;
		} else if ("line_items".equals(key)) {
			JSONArray array = json.optJSONArray(key);
			line_items = new ArrayList<Product>();
			for (int i = 0; array != null && i < array.length(); i++) {
				line_items.add(new Product(array.optJSONObject(i)));
			}
		}
	}

	@Override
	public String toString() {
		return "Order [id=" + id + ", number=" + number + ", state=" + state + ", total=" + total + "]";
	}
}
