/*
 * Parses a coupon from JSON into typed fields, turning the numeric category and condition codes
 * into enums whose desc strings are format templates. Each call to initParamWithJsonAndKey handles
 * one key: it reads the value in every form up front, then keeps the one that key needs. Besides
 * the parsed data, the object carries client-side state in ok2Use, pay_type and minusMoney. Of
 * these, only pay_type can also come from JSON.
 */
package com.dravotra.sft.fresh.model;

import com.dravotra.sft.fresh.http.OrderCreateRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Coupon extends FreshObject {
	private static final long serialVersionUID = 1L;
	/**
	 * id : optional, number, 优惠券id
	 * title : optional, string, 优惠券名称
	 * start_time : optional, datetime, 开始时间
	 * end_time : optional, datetime, 结束时间
	 * category : optional, number, 优惠券分类，1：运费减免，2：单品打折，3：单品减免，
	 *            4：套餐打折，5：套餐减免，6：单款打折，7：单款减免，8：总价打折，9：总价减免
	 * money : optional, number, 如果是抵扣现金，则是抵扣的额度，打折则可以忽略
	 */
	private String id;
	private String title;
	private String start_time;
	private String end_time;
	private CouponCategory category;
	private float money;
	
	
	/**
	 * Each desc is a java.util.Formatter template whose single %1$s slot takes the first format
	 * argument.
	 */
	public static enum CouponCategory{
		YUNFEI(1, "运费减%1$s元"),
		DANPIN_ZHEKOU(2, "单品%1$s折"),
		DANPIN_JIANMIAN(3, "单品减%1$s元"),
		TAOCAN_ZHEKOU(4, "套餐%1$s折"),
		TAOCAN_JIANMIAN(5, "套餐减%1$s元"),
		DANKUAN_ZHEKOU(6, "单款%1$s折"),
		DANKUAN_JIANMIAN(7, "单款减%1$s元"),
		TOTAL_ZHEKOU(8, "总价%1$s折"),
		TOTAL_JIANMIAN(9, "总价减%1$s元");
		
		public final int value;
		public final String desc;
		private CouponCategory(int value, String desc){
			this.value = value;
			this.desc = desc;
		}
		
		/**
		 * Maps the wire codes 1 to 9 to their constants. Any other code, including a missing value
		 * read as 0, yields null, so category may be null after parsing.
		 */
		static CouponCategory getCategory(int value){
			switch (value) {
			case 1:
				return YUNFEI;
			case 2:
				return DANPIN_ZHEKOU;
			case 3:
				return DANPIN_JIANMIAN;
			case 4:
				return TAOCAN_ZHEKOU;
			case 5:
				return TAOCAN_JIANMIAN;
			case 6:
				return DANKUAN_ZHEKOU;
			case 7:
				return DANKUAN_JIANMIAN;
			case 8:
				return TOTAL_ZHEKOU;
			case 9:
				return TOTAL_JIANMIAN;
			default:
				return null;
			}
		}
	}
	
	/**
	 * additional_condition : optional, number, 辅助使用条件，只有在condition为EXCEPT(2) ,
	 * INCLUDE（3）, EXCEED（4）三个值时生效，物品分类id，或者总价，类似‘满100减10元’
	 * condition :optional, number, 使用条件，本券只能作用在哪些商品上；ONLY(1）：只针对限定物品使用；
	 * EXCEPT(2）：本券除不可使用商品之外也可以使用（排除）；INCLUDE（3）：本券除可使用商品之外均不可使用（包含）；
	 * EXCEED（4）：订单总价需超过某一价格
	 * 
	 */
	private int additional_condition;
	private CouponCondition condition;
	
	/**
	 * Only EXCEED has a non-empty desc, a template whose %1$s slot takes the first format
	 * argument.
	 */
	public static enum CouponCondition{
		ONLY(1, ""),
		EXCEPT(2, ""),
		INCLUDE(3, ""),
		EXCEED(4, "商品总价满%1$s元");
		
		public final int value;
		public final String desc;
		
		private CouponCondition(int value, String desc){
			this.value = value;
			this.desc = desc;
		}
		
		/**
		 * Codes 1 to 4 map to constants; any other code gives null.
		 */
		static CouponCondition getCondition(int conditon){
			switch (conditon) {
			case 1:
				return ONLY;
			case 2:
				return EXCEPT;
			case 3:
				return INCLUDE;
			case 4:
				return EXCEED;
			default:
				return null;

			}
		}
		
	}
	
	/**
	 * enabled : optional, boolean, true
	 * 表示本券是否可用于全场促销活动，如果是false，就不能和其他活动重复促销
	 * separate: optional, boolean, false
	 * 表示本券是否可以和本商品的其他优惠券（如果有）同时使用，如果是false，就只能使用最高优惠额度那张
	 */
	private boolean enabled;
	private boolean separate;
	
	
	// flag for user input
	private boolean ok2Use = true;
	// 默认货到付款
	private int pay_type = OrderCreateRequest.PayType.HDFK.value;

	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public boolean isOk2Use() {
		return ok2Use;
	}

	public void setOk2Use(boolean ok2Use) {
		this.ok2Use = ok2Use;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}
	
	/**
	 * Not read from JSON; it holds whatever setMinusMoney last stored, and 0 by default.
	 */
	private float minusMoney;

	public float getMinusMoney() {
		return minusMoney;
	}

	public void setMinusMoney(float minusMoney) {
		this.minusMoney = minusMoney;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public CouponCategory getCategory() {
		return category;
	}

	public void setCategory(CouponCategory category) {
		this.category = category;
	}
	

	public CouponCondition getCondition() {
		return condition;
	}

	public void setCondition(CouponCondition condition) {
		this.condition = condition;
	}

	public int getAdditional_condition() {
		return additional_condition;
	}

	public void setAdditional_condition(int additional_condition) {
		this.additional_condition = additional_condition;
	}

	/**
	 * Returns the stored flag only for freight, total-discount or total-reduction coupons whose
	 * condition is EXCEED. For example, TOTAL_JIANMIAN with condition ONLY returns false even when
	 * enabled is true.
	 */
	public boolean isEnabled() {
		
		if(category == CouponCategory.YUNFEI 
				|| category == CouponCategory.TOTAL_JIANMIAN 
				|| category ==CouponCategory.TOTAL_ZHEKOU){
			if(condition == CouponCondition.EXCEED)
			return enabled;
		}
		return false;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isSeparate() {
		return separate;
	}

	public void setSeparate(boolean separate) {
		this.separate = separate;
	}

	public Coupon() {
	}

	public Coupon(JSONObject jsonObj) {
		super.initWithJson(jsonObj);
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key)
			throws JSONException {
		// optString, optInt, optBoolean and optDouble do not throw on a missing or mismatched
		// value; they give "", 0, false and NaN, so a non-numeric money value becomes NaN.
		String value = json.optString(key);
		int intValue = json.optInt(key);
		boolean enabled = json.optBoolean(key);
		float fv = (float)json.optDouble(key);
		if ("id".equals(key)) {
			id = value;
		}
		if ("title".equals(key)) {
			title = value;
		}
		if ("category".equals(key)) {
			// An unknown code leaves category null, and isEnabled then returns false.
			category = CouponCategory.getCategory(intValue);
		}
		if ("enabled".equals(key)) {
			this.enabled = enabled;
		}
		if ("separate".equals(key)) {
			// separate takes the boolean read for this key, because enabled here is the local
			// variable and not the field.
			this.separate = enabled;
		}
		
		if ("money".equals(key)) {
			money = fv;
		}
		if ("pay_type".equals(key)) {
			// A pay_type key overrides the cash-on-delivery default set at construction.
			pay_type = intValue;
		}
		if ("condition".equals(key)) {
			condition = CouponCondition.getCondition(intValue);
		}
		if ("additional_condition".equals(key)) {
			additional_condition = intValue;
		}
		if ("start_time".equals(key)) {
			start_time = value;
		}
		if ("end_time".equals(key)) {
			end_time = value;
		}
	}

}
