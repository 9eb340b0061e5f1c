/*
 * Runs the order-confirmation screen. Products come from the want-to-buy cache, and the delivery
 * address comes from the cached record under "21_DELIVERY_ADDRESS". The user picks the HDFK or
 * ZXZF pay type by tapping one of two rows. After each pay-type or coupon change,
 * calculateProductsTotal recomputes goods subtotal, shipping, coupon discount and payable total.
 * The coupon request (sent from onCreate) and the order request (sent from apiCreateOrder) both
 * answer through onRequestFinished, which branches on the response class. A successful order opens
 * the detail page, stores the address and pay type, clears cart entries when opened from the cart,
 * and finishes.
 */
package com.dravotra.sft.fresh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;

import com.dravotra.sft.fresh.base.BaseActivity;
import com.dravotra.sft.fresh.http.CouponsRequest;
import com.dravotra.sft.fresh.http.CouponsResponse;
import com.dravotra.sft.fresh.http.OrderCreateRequest;
import com.dravotra.sft.fresh.http.OrderCreateRequest.PayType;
import com.dravotra.sft.fresh.http.OrderCreateResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.model.Coupon;
import com.dravotra.sft.fresh.model.DeliveryAddress;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.HelperUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.TextUtils;
import com.dravotra.sft.fresh.view.adapter.OrderCreateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the VoListener for both of its requests, so coupon lists and order results arrive
 * in the same onRequestFinished callback.
 */
public class OrderCreateActivity extends BaseActivity implements VoListener{
	/**
	 * When the launching intent carries this action, mIsFromCart is set and a successful order
	 * deletes the ordered items from the cart cache.
	 */
	public static final String ACTION_CREATE_ORDER_FROM_CART = "ACTION_CREATE_ORDER_FROM_CART";
	private static final String TAG = OrderCreateActivity.class.getSimpleName();
	private OrderCreateAdapter mAdapter;
	/**
	 * The same list is handed to the adapter and iterated by both total calculations, so it must
	 * be filled before the first calculateProductsTotal call.
	 */
	private List<Product> mProducts = new ArrayList<Product>();
	private Context context;
	/**
	 * Holds every view reference; it is built before any listener is attached, and all methods
	 * below read views only through it.
	 */
	private SS.FreshActivityOrderCreate self;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		self = new SS.FreshActivityOrderCreate(this);
		mIsFromCart = ACTION_CREATE_ORDER_FROM_CART.equals(getIntent().getAction());
		
		self.mFreshNaviBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpManager.finishPage(OrderCreateActivity.this);
			}
		});
		
		
		// A null cache leaves the list empty; its total of 0 then takes the free-order branch,
		// which disables the submit button.
		List<Product> cacheProducts = CacheUtils.getProductsInWantToBuy(this);
		if(cacheProducts != null){
			mProducts.addAll(cacheProducts);
		}

		self.mLableInfo.setText(Html.fromHtml(getString(R.string.fresh_order_create_info)));
		
		
		
		self.mLayoutAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpManager.openPage(OrderCreateActivity.this, DeliveryAddressActivity.class);
			}
		});
		// Besides the address text, this installs the two pay-type row listeners and makes the
		// checkboxes non-clickable; onResume calls it again.
		updateDeliveryAddressInfo();

		self.mBtnHelp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpManager.openPage(OrderCreateActivity.this, PayHelpActivity.class);
			}
		});
		
		self.mCheckeHDFK.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Reacts only when the box becomes checked and its tag passes the project's
				// isEmpty check; calculateProductsTotal sets the tag to "ooo" on both boxes for a
				// zero-total order.
				if(TextUtils.isEmpty(String.valueOf(self.mCheckeHDFK.getTag())) && isChecked){
					updateCouponUI();
					calculateProductsTotal();
				}
			}
		});
		
		
		self.mCheckeZXZF.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(TextUtils.isEmpty(String.valueOf(self.mCheckeZXZF.getTag())) && isChecked){
					updateCouponUI();
					calculateProductsTotal();
				}
			}
		});
		
		// Runs before coupons are fetched, so the discount is 0 here; it must run this early
		// because the coupon response reads mProductsCost to size each coupon's discount.
		calculateProductsTotal();
		
		mAdapter = new OrderCreateAdapter(this, mProducts);
		self.mListView.setAdapter(mAdapter);
		
		self.mContentCouponLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderCreateActivity.this, CouponsActivity.class);
				intent.setAction("ACTION_SELECT_COUPON");
				// Sends the goods subtotal before shipping and discount, plus the checked pay
				// type's value, or -1 when neither box is checked.
				intent.putExtra("products_total", mProductsCost);
				intent.putExtra("PAY_TYPE_INT", self.mCheckeHDFK.isChecked() ? OrderCreateRequest.PayType.HDFK.value: 
					self.mCheckeZXZF.isChecked() ? OrderCreateRequest.PayType.ZXZF.value : -1);
				JumpManager.openPageForResult(context, intent, CouponsActivity.REQUEST_CODE_SELECT_COUPON);
			}
		});
		
		self.mBtnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(self.mCheckeHDFK.isChecked()){
					AgentImpl.getAgentImpl().onEvent(context, "from_ordercreate_payincash");
				}else{
					AgentImpl.getAgentImpl().onEvent(context, "from_ordercreate_payonline");
				}
				AgentImpl.getAgentImpl().onEvent(context, "from_ordercreate_commit");
				// true makes apiCreateOrder check the cached address and phone before sending.
				apiCreateOrder(true);
			}
		});
		
		// Posted 200 ms later instead of run here, so the scroll happens after onCreate has
		// returned.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				self.mScrollView.scrollTo(0, 0);
			}
		}, 200);
		
		
		// Scrolls to the bottom 800 ms after a tap, then focuses the field 100 ms after that.
		self.mTextComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.i(TAG, "onClick");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						self.mScrollView.fullScroll(View.FOCUS_DOWN);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								self.mTextComment.requestFocus();
							}
						}, 100);
					}
				}, 800);

			}
		});
		
		self.mTextComment.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// getfocus makes this delayed scroll happen only on the first focus gain; the text
				// is cleared only that one time, and later focus gains do nothing here.
				if(hasFocus){
					Logger.i(TAG, "onFocusChange ::getfocus" + getfocus);
					
					if( !getfocus ){
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								self.mScrollView.fullScroll(View.FOCUS_DOWN);
								getfocus = true;
								
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										self.mTextComment.requestFocus();
										self.mTextComment.setText("");
									}
								}, 100);
							}
						}, 1000);
					}
				}
			}
			
		});

		// Restores the pay type saved after the last successful order; any other value leaves both
		// boxes as the layout set them. These setChecked calls fire the listeners above.
		int payType = HelperUtils.getInstance().getLastPayType(this);
		if(payType == OrderCreateRequest.PayType.HDFK.value){
			self.mCheckeHDFK.setChecked(true);
			self.mCheckeZXZF.setChecked(false);
		}
		if(payType == OrderCreateRequest.PayType.ZXZF.value){
			self.mCheckeHDFK.setChecked(false);
			self.mCheckeZXZF.setChecked(true);
		}
		// Stays hidden until a coupon response holds at least one coupon.
		self.mContentCouponLayout.setVisibility(View.GONE);
		
		apiGetCoupons();
	}
	
	/**
	 * Clears focus from the comment field, then asks the input method to show the keyboard for the
	 * phone field.
	 */
	private void showInputMethod(){
		self.mTextComment.clearFocus();
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(self.mEditextUserPhone, 0);
	}
	
	
	private void hideInputMethod(){
		self.mTextComment.clearFocus();
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(self.mTextComment.getWindowToken(), 0);
	}
	
	/**
	 * One coupon slot per pay type; the checked box decides which slot counts toward the total.
	 */
	private Coupon mCouponHDFK = null, mCouponForZXZF = null;
	
	private Coupon getCurrentCoupon(){
		// Returns null when neither box is checked, and the discount is then 0.
		return self.mCheckeHDFK.isChecked() ? mCouponHDFK : self.mCheckeZXZF.isChecked() ? mCouponForZXZF : null;
	}

	/**
	 * The stored minus money is applied only when negative; for example -10 takes 10 off the
	 * total, while 0 or a positive value changes nothing.
	 */
	private float getMinusMonkey(){
		Coupon coupon = getCurrentCoupon();
		return coupon != null ? coupon.getMinusMoney() : 0.0f;
	}
	
	/**
	 * The ZXZF coupon title is always copied to the ZXZF description line. The coupon label ends
	 * up showing the title of the coupon for the checked pay type, or empty when that slot has no
	 * titled coupon.
	 */
	private void updateCouponUI(){
		self.mCouponLabel.setText("");
		
		
		if( mCouponForZXZF != null && ! TextUtils.isEmpty(mCouponForZXZF.getTitle())){
			self.mOrderPayZXZFDesc2.setText(mCouponForZXZF.getTitle());
			
			if( self.mCheckeZXZF.isChecked()){
				self.mCouponLabel.setText(mCouponForZXZF.getTitle());
			}
		}
		
		if( self.mCheckeHDFK.isChecked()){
			if( mCouponForZXZF != null && ! TextUtils.isEmpty(mCouponForZXZF.getTitle())){
				self.mCouponLabel.setText("");
			}
		}
		
		if( self.mCheckeHDFK.isChecked()){
			if( mCouponHDFK != null && ! TextUtils.isEmpty(mCouponHDFK.getTitle())){
				self.mCouponLabel.setText(mCouponHDFK.getTitle());
			}
		}

		
	}
	
	/**
	 * Runs from onPause. It writes the typed phone into the cached address only when the phone is
	 * non-empty and valid; otherwise the cache is left as it was. With no cached address, it saves
	 * a new one holding just the phone.
	 */
	private void validatePhone(){
		String phone = self.mEditextUserPhone.getText().toString();
		Logger.i(TAG, "validatePhone :: phone = " + phone);
		if( !TextUtils.isEmpty(phone) && HelperUtils.getInstance().isPhoneNumberValid(phone)){
			DeliveryAddress cacheAddress = (DeliveryAddress) CacheUtils.getFreshObjectFromDB(this, "21_DELIVERY_ADDRESS", DeliveryAddress.class);
			if(cacheAddress != null){
				cacheAddress.setUserPhone(phone);
			}else{
				cacheAddress = new DeliveryAddress();
				cacheAddress.setUserPhone(phone);
			}
			CacheUtils.saveFreshObjectToDB(context, "21_DELIVERY_ADDRESS", cacheAddress);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Logger.i(TAG, "onActivityResult :: resultCode = " + requestCode + " resultCode = " + resultCode);
		// REQUEST_CODE_SELECT_COUPON is the coupon picker. The coupon's pay type decides which slot
		// it fills and which payment box gets checked. A coupon of any other pay type changes
		// neither slot.
		if(requestCode == CouponsActivity.REQUEST_CODE_SELECT_COUPON && data != null){
			// This branch runs for any non-null data, whatever resultCode.
			Coupon coupon = (Coupon) data.getSerializableExtra("COUPON");
			
			OrderCreateRequest.PayType payType = OrderCreateRequest.PayType.getPayType(coupon.getPay_type());
			if(OrderCreateRequest.PayType.ZXZF == payType){
				self.mOrderPayZXZFDesc2.setVisibility(View.VISIBLE);
				mCouponForZXZF = coupon;
				self.mCheckeZXZF.setChecked(true);
				self.mCheckeHDFK.setChecked(false);
				
				if( ! TextUtils.isEmpty(coupon.getTitle()) && mCouponForZXZF != null){
					self.mOrderPayZXZFDesc2.setText(coupon.getTitle());
				}
			}
			if(OrderCreateRequest.PayType.HDFK == payType){
				// Selecting an HDFK coupon does not touch the ZXZF description line;
				// updateCouponUI below sets the label.
				mCouponHDFK = coupon;
				self.mCheckeZXZF.setChecked(false);
				self.mCheckeHDFK.setChecked(true);
			}
			
			// The setChecked calls above may already recalculate through the box listeners; these
			// explicit calls make sure the label and totals reflect the newly filled slot in
			// either case.
			updateCouponUI();
			calculateProductsTotal();
			
			
		}
		// The address page finished with success, so the order is sent without repeating the
		// address check.
		if(requestCode == DeliveryAddressActivity.REQUEST_CODE_FINISH_ADDR_TO_CREATE_ORDER && resultCode == RESULT_OK){
			apiCreateOrder(false);
		}
	}
	
	/**
	 * Shipping fee in whole currency units; each recalculation resets it to yunfeiDefault and then
	 * zeroes it when the free-shipping threshold is met.
	 */
	private int yunfei = 15;
	private final int yunfeiDefault = 15;
	/**
	 * mProductsCost is the goods subtotal, and mTotalCost adds shipping and the coupon discount to
	 * it. Both are rebuilt on every calculateProductsTotal call.
	 */
	float mTotalCost = 0, mProductsCost = 0;
	/**
	 * Worked case: two units at 49.9 with ZXZF and a -10 coupon give subtotal 99.8, below 158, so
	 * shipping is 15. The total is 114.8 - 10 = 104.8. A subtotal of 160 ships free with ZXZF, but
	 * with HDFK it stays below 199 and totals 175.
	 */
	private float calculateProductsTotal(){
		Logger.v(TAG, "calculateProductsTotal");
		mTotalCost = 0;
		mProductsCost = 0;
		if (mProducts != null) {
			int num_0_gou = 0;
			int products_num = 0;

			for (Product product : mProducts) {
				mTotalCost += product.getSku().getRetail_price() * product.getSku().getQuantity();
				// Counts zero-priced units, not products; one product with quantity 3 at price 0
				// adds 3.
				num_0_gou += (product.getSku().getRetail_price() == 0 ? product.getSku().getQuantity() : 0);
				products_num += product.getSku().getQuantity();
			}

			float minusPrice = getMinusMonkey();
			// Rounds to cents by scaling, so float drift such as 99.80000001 shows as 99.8.
			mTotalCost = (float) ((Math.round(mTotalCost * 100)) / 100d);
			minusPrice = (float) ((Math.round(minusPrice * 100)) / 100d);
			mProductsCost = mTotalCost;
			Logger.i(TAG, "calculateProductsTotal1:" + mTotalCost + ",0_num:"+ num_0_gou);
			
			// 包含多少件商品
			self.mTextProductsNumber.setText(String.valueOf(products_num));
			self.mTextProductsTotal.setText("￥" + mProductsCost);
			
			yunfei = yunfeiDefault;
			
			// free order: only online payment, submitting disabled
			if(mTotalCost == 0){
				self.mOrderPaymentMethodsLayout.setVisibility(View.GONE);
				self.mOrderPaymentLine.setVisibility(View.GONE);
				self.mCheckeZXZF.setTag("ooo");
				self.mCheckeHDFK.setTag("ooo");
				self.mCheckeZXZF.setChecked(true);
				self.mCheckeHDFK.setChecked(false);
				// The extra message appears only for two or more zero-priced units, matching the
				// limit apiCreateOrder enforces.
				if(num_0_gou > 1){
					self.mMsg0.setVisibility(View.VISIBLE);
				}
				Toast.makeText(context, R.string.fresh_product_toast_0yg_only, Toast.LENGTH_SHORT).show();
				self.mBtnOK.setEnabled(false);
			}else{
				self.mBtnOK.setEnabled(true);
			}

			// shipping is free above a threshold that depends on the pay type
			if(self.mCheckeHDFK.isChecked() ){
				if(mTotalCost >= 199){
					yunfei = 0;
				}
				
			}else if(self.mCheckeZXZF.isChecked()){
				if(mTotalCost >= 158){
					yunfei = 0;
				}
			}

			// With neither box checked, the default shipping stays in the total.
			mTotalCost = yunfei + mTotalCost;
			Logger.i(TAG, "calculateProductsTotal2:" + mTotalCost + ","+ minusPrice);
			if(minusPrice < 0){
				mTotalCost = mTotalCost + minusPrice;
			}
			// Rounded again, because adding shipping and the discount can reintroduce float drift.
			mTotalCost = (float) ((Math.round(mTotalCost * 100)) / 100d);
			Logger.i(TAG, "calculateProductsTotal3:" + mTotalCost );
			
			self.mTextTotaMoney.setText("￥" + mTotalCost);
			
			if(yunfei == 0){
				self.mTextYunfei.setTextColor(getResources().getColor(R.color.fresh_color_red_btn_nm));
				self.mTextYunfei.setText("包邮");
			}else{
				self.mTextYunfei.setText("￥" + yunfei);
				self.mTextYunfei.setTextColor(getResources().getColor(R.color.fresh_color_text_light_dark));
			}
			// The discount row shows only for a negative discount and displays its absolute value.
			self.mTextTotalCoupon.setVisibility(minusPrice < 0 ? View.VISIBLE : View.INVISIBLE);
			self.mLabelTotalCoupon.setVisibility(minusPrice < 0 ? View.VISIBLE : View.INVISIBLE);
			self.mTextTotalCoupon.setText("￥" + (minusPrice < 0 ?  -minusPrice : 0.0f));
			return mProductsCost;
		}
		return -1;
	}

	/**
	 * A cached address with a non-empty user name shows name and address lines. Otherwise a red
	 * 15-size prompt appears, and any cached phone is still copied into the phone field.
	 */
	private void updateDeliveryAddressInfo(){
		DeliveryAddress cacheAddress = (DeliveryAddress) CacheUtils.getFreshObjectFromDB(this, "21_DELIVERY_ADDRESS", DeliveryAddress.class);
		Logger.d(TAG, "updateDeliveryAddressInfo:" + cacheAddress);
		
		// Reset on every call because the incomplete-address branch enlarges the text and this
		// method runs again from onResume.
		self.mTextUserNick.setTextSize(12);
		self.mTextUserNick.setTextColor(getResources().getColor(R.color.fresh_color_text_dark));
		
		if(cacheAddress != null && !TextUtils.isEmpty(cacheAddress.getUserName())){
			self.mEditextUserPhone.setText(cacheAddress.getUserPhone());
			self.mTextUserNick.setVisibility(View.VISIBLE);
			self.mTextUserAddress.setVisibility(View.VISIBLE);
			
			self.mBtnHelp.setVisibility(View.GONE);
			
			
			if(!TextUtils.isEmpty(cacheAddress.getUserName())){
			self.mTextUserNick.setText("收货人：" +cacheAddress.getUserName());
			}
			self.mTextUserAddress.setText("收货地址：" + (!TextUtils.isEmpty(cacheAddress.getArea()) ? cacheAddress.getArea() : "") + " " + (!TextUtils.isEmpty(cacheAddress.getAreaDetail()) ? cacheAddress.getAreaDetail() : ""));
			self.mBtnHelp.setVisibility(cacheAddress.isDelivery() ? View.GONE:View.GONE);
		}else{
			
			if(cacheAddress != null && !TextUtils.isEmpty(cacheAddress.getUserPhone())){
				self.mEditextUserPhone.setText(cacheAddress.getUserPhone());
			}
			
			self.mTextUserAddress.setVisibility(View.GONE);
			self.mImgIconLocation.setVisibility(View.GONE);

			self.mBtnHelp.setVisibility(View.GONE);
			self.mTextUserNick.setTextColor(getResources().getColor(R.color.fresh_color_red_btn_nm));
			self.mTextUserNick.setText("完善收货信息");
			self.mTextUserNick.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fresh_textsize_15));
			self.mTextUserAddress.setText("");
			
			self.mBtnHelp.setVisibility(View.GONE);
			
		}
		
		//set two payments' click handler:
		
		
		self.mOrderPaymentMethodsLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				self.mCheckeHDFK.setChecked(true);
				self.mCheckeZXZF.setChecked(false);
			}
		});
		self.mOrderPaymentMethodsLayout2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				self.mCheckeHDFK.setChecked(false);
				self.mCheckeZXZF.setChecked(true);
				
			}
		});
		
		// With the boxes non-clickable, the two rows above are the user's only way to switch pay
		// type, and each row call leaves exactly one box checked.
		self.mCheckeHDFK.setClickable(false);
		self.mCheckeZXZF.setClickable(false);
	}
	
	

	
	/**
	 * @param check whether to validate the cached delivery address before sending the order
	 */
	private void apiCreateOrder(boolean check){
		// Read fresh from the cache, so changes made on the address page or saved by validatePhone
		// are included.
		final DeliveryAddress cacheAddress = (DeliveryAddress) CacheUtils.getFreshObjectFromDB(this, "21_DELIVERY_ADDRESS", DeliveryAddress.class);
		// A missing address or an empty or invalid phone opens the address page with
		// REQUEST_CODE_FINISH_ADDR_TO_CREATE_ORDER.
		// A RESULT_OK from that page calls back here with check false.
		if(check){
			Intent intentAddrCreateOrder = new Intent(this,DeliveryAddressActivity.class);
			intentAddrCreateOrder.setAction("action.finish.address.to.create.order");
			
			if(cacheAddress == null){
				JumpManager.openPageForResult(context, intentAddrCreateOrder, DeliveryAddressActivity.REQUEST_CODE_FINISH_ADDR_TO_CREATE_ORDER);
				return;
			}
			
			String userPhone = cacheAddress.getUserPhone();
			if(TextUtils.isEmpty(userPhone)){
				Toast.makeText(context, "请输入电话", Toast.LENGTH_SHORT).show();
				JumpManager.openPageForResult(context, intentAddrCreateOrder,
						DeliveryAddressActivity.REQUEST_CODE_FINISH_ADDR_TO_CREATE_ORDER);
				return ;
			}else if( ! HelperUtils.getInstance().isPhoneNumberValid(userPhone)){
				Toast.makeText(context, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
				JumpManager.openPageForResult(context, intentAddrCreateOrder,
						DeliveryAddressActivity.REQUEST_CODE_FINISH_ADDR_TO_CREATE_ORDER);
				return;
			}
		}
		
		// The goods total is recomputed here rather than taken from mTotalCost, which includes
		// shipping. A zero total with more than one free unit is refused with a tip; a single free
		// unit passes.
		float totalCost = 0; 
		int num_0_gou = 0;
		for (Product product : mProducts) {
			totalCost += (product.getSku().getRetail_price() * product.getSku()
					.getQuantity());
			num_0_gou += (product.getSku().getRetail_price() == 0 ? product.getSku().getQuantity() : 0);
		}
		if(totalCost == 0 && num_0_gou > 1){
			Toast.makeText(this, R.string.fresh_0_yuangou_tips, Toast.LENGTH_LONG).show();
			return;
		}

		self.mBtnHelp.setVisibility(View.GONE);
		self.mTitleProgressBar.setVisibility(View.VISIBLE);
		// The button stays disabled until an OrderCreateResponse arrives, so repeated taps send no
		// second order in the meantime.
		self.mBtnOK.setEnabled(false);
		OrderCreateRequest request = new OrderCreateRequest(context);
		request.setProducts(mProducts);
		Logger.d(TAG, "create order:" + mProducts);
		// Any state other than HDFK checked is sent as ZXZF.
		if( self.mCheckeHDFK.isChecked()){
			request.payType = PayType.HDFK;
		}else{
			request.payType = PayType.ZXZF;
		}
		
		request.setDeviceId(MiscUtils.getIMEI(this));
		// Uses the shipping value left by the last calculateProductsTotal call; with no coupon the
		// coupon id is an empty string.
		request.setShipping_charge(yunfei + "");
		request.setCoupon(getCurrentCoupon() != null ? getCurrentCoupon().getId() : "");
		Logger.v(TAG, "cachedAddress:" + cacheAddress);
		request.setDeliveryAddress(cacheAddress);
		VoNetCenter.doRequest(this, request, this);
		AgentImpl.getAgentImpl().onEvent(context, "from_ordercreate_send_request");
	}

	@Override
	protected void onResume() {
		// Refreshes the address before the base class resumes, which picks up edits made on the
		// address page.
		updateDeliveryAddressInfo();
		super.onResume();
		AgentImpl.getAgentImpl().onResume(this);
	}
	
	@Override
	protected void onPause() {
		// Saves the typed phone before the screen goes to the background, so apiCreateOrder and
		// the address page see it.
		validatePhone();
		super.onPause();
		AgentImpl.getAgentImpl().onPause(this);
	}
	
	private boolean mIsFromCart = false;
	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.v(TAG, "onResponse  response = " + response + "," + (response instanceof CouponsResponse));
		if (response != null && response instanceof CouponsResponse) {
			CouponsResponse rs = (CouponsResponse) response;
			List<Coupon> coupons = rs.getCoupons();
			Logger.d(TAG, "coupons:" + coupons);
			boolean zxzfUsed = false, hdfkUsed = false;
			if (coupons != null && coupons.size() > 0) {
				self.mContentCouponLayout.setVisibility(View.VISIBLE);
				// take the first coupon of each pay type
				for (Coupon coupon : coupons) {
					coupon.setEnabled(true);
					if (coupon.isEnabled()) {
						if (coupon.getPay_type() == PayType.ZXZF.value && !zxzfUsed ) {
								self.mOrderPayZXZFDesc2.setVisibility(View.VISIBLE);
								// Sized against mProductsCost, which is why calculateProductsTotal
								// already ran in onCreate; coupons of any other pay type are
								// ignored.
								coupon.setMinusMoney(CouponsActivity.getCouponMinusMoney(coupon, PayType.ZXZF.value,mProductsCost));
								mCouponForZXZF = coupon;
								
								updateCouponUI();
								zxzfUsed = true;
						} else if (coupon.getPay_type() == PayType.HDFK.value && !hdfkUsed) {
							coupon.setMinusMoney(CouponsActivity.getCouponMinusMoney(coupon, PayType.HDFK.value,mProductsCost));
							mCouponHDFK = coupon;
							updateCouponUI();
								hdfkUsed = true;
						}
					}
				}
			}
			// Runs even for an empty coupon list, so the totals are refreshed after every coupon
			// response.
			calculateProductsTotal();
		}
		if (response != null && response instanceof OrderCreateResponse) {
			self.mBtnHelp.setVisibility(View.GONE);
			self.mTitleProgressBar.setVisibility(View.GONE);
			self.mBtnOK.setEnabled(true);
			OrderCreateResponse r = (OrderCreateResponse) response;
			// A missing order or empty order id counts as failure, and the user stays on the
			// screen with the button re-enabled.
			if(r.getOrder() == null || TextUtils.isEmpty(r.getOrder().getId())){
				AgentImpl.getAgentImpl().onEvent(context, "from_ordercreate_failed_from_server");
				Toast.makeText(this, "创建订单失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}else{
				AgentImpl.getAgentImpl().onEvent(context, "from_ordercreate_success_from_server");
				Toast.makeText(this, "恭喜您，创建订单成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, OrderDetailActivity.class);
				intent.setAction("ACTION_FROM_ORDER_CREATE");
				intent.putExtra("order_id", r.getOrder().getId());
				intent.putExtra("order", r.getOrder());
				JumpManager.openPage(context, intent);
				
				//save delivery address to db
				DeliveryAddress address= (DeliveryAddress)CacheUtils.getFreshObjectFromDB(this, "21_DELIVERY_ADDRESS", DeliveryAddress.class);
				// Keeps a copy of the current address per order; an order id of 42 gives the key
				// "23_ORDER_DELIVERY_ADDRESS42".
				CacheUtils.saveFreshObjectToDB(this, "23_ORDER_DELIVERY_ADDRESS" + r.getOrder().getId(), address);
				// Read back by getLastPayType in onCreate to preselect this pay type next time.
				HelperUtils.getInstance().saveLastPayType(this, self.mCheckeHDFK.isChecked() ? PayType.HDFK.value : PayType.ZXZF.value);
				
				if(mIsFromCart){
					try {
						for(Product p : mProducts){
							// Each cart entry is keyed by "13_CARTS" plus product id plus sku id;
							// a failure is only printed, so finish() still runs.
							CacheUtils.removeFreshObjectFromDB(this, "13_CARTS" + p.getId() + p.getSku().getId());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				finish();
			}
		}
	}
	/**
	 * Set once the comment field's first focus scroll has run; nothing resets it while the
	 * activity lives.
	 */
	private boolean getfocus = false;
	
	/**
	 * True only for a non-null address with province, city, district, detail and user name all
	 * non-empty; the phone is not checked.
	 */
	private boolean isUserInfoComplete(DeliveryAddress address){
	 return address != null &&
			 	! TextUtils.isEmpty(address.getAreaCity()) &&
			 	! TextUtils.isEmpty(address.getAreaDetail()) &&
			 	! TextUtils.isEmpty(address.getAreaDistrict()) &&
			 	! TextUtils.isEmpty(address.getAreaProvince()) &&
			 	! TextUtils.isEmpty(address.getUserName()) &&
			 	! TextUtils.isEmpty(address.getUserName())
				;
	}
	
	/**
	 * Asks only for the first page of 20 coupons; the response is handled in onRequestFinished.
	 */
	private void apiGetCoupons() {
		CouponsRequest request = new CouponsRequest();
		request.getParams().put("device_id", MiscUtils.getIMEI(this));
		request.getParams().put("sdk_ver", MiscUtils.getAppVersion(this));
		request.getParams().put("api_key", MiscUtils.getMetaValue(context, "aihuo_api_key"));
		request.getParams().put("page", 1);
		request.getParams().put("per_page", 20);
		VoNetCenter.doRequest(this, request, this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page through JumpManager and consumes the key, so the default back
		// handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JumpManager.finishPage(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
