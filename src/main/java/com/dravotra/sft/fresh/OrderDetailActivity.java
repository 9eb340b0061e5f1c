/*
 * Shows one order's details (products, payment state, delivery address, latest cached express
 * status and transaction records) and lets the user pay, cancel or delete it. onCreate renders the
 * order passed in the intent. Each onResume sends an order-detail request and a pay-log request
 * through VoNetCenter, and both answers arrive in onRequestFinished, which replaces mOrder or the
 * pay-log list and re-renders through apiGetOrderSuccess. The pay button's amount is computed at
 * click time from mOrder and mPayLogs. Cancel and delete go through OrderCancleDialog, which sets
 * isDelete before apiOrderCancleRequest so the response handler knows whether to close the page.
 */
package com.dravotra.sft.fresh;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravotra.sft.fresh.base.BaseActivity;
import com.dravotra.sft.fresh.http.OrderCreateRequest;
import com.dravotra.sft.fresh.http.OrderDeleteRequest;
import com.dravotra.sft.fresh.http.OrderDeleteResponse;
import com.dravotra.sft.fresh.http.OrderDetailRequest;
import com.dravotra.sft.fresh.http.OrderDetailResponse;
import com.dravotra.sft.fresh.http.PayLogRequest;
import com.dravotra.sft.fresh.http.PayLogResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.model.DeliveryAddress;
import com.dravotra.sft.fresh.model.ExpressData;
import com.dravotra.sft.fresh.model.Order;
import com.dravotra.sft.fresh.model.PayLog;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.DateUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.TextUtils;
import com.dravotra.sft.fresh.view.adapter.OrderDetailProductAdapter;
import com.dravotra.sft.fresh.view.adapter.PayLogAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述: 订单详情界面.
 *
 */
public class OrderDetailActivity extends BaseActivity implements VoListener {
	private final static String TAG = OrderDetailActivity.class.getSimpleName();

	/**
	 * Intent action used when this page opens right after an order is created; with online payment
	 * (ZXZF) it makes onCreate go straight on to payment.
	 */
	public static final String ACTION_FROM_ORDER_CREATE = "ACTION_FROM_ORDER_CREATE";
	

	/**
	 * Assigned first in onCreate, before any listener or rendering method reads it.
	 */
	private SS.FreshActivityOrderDetail self;

	private Context context;
	
	/** *订单对象 */
	private Order mOrder;
	/** *订单-商品信息 */
	private List<Product> mProducts = new ArrayList<Product>();
	/**
	 * Built over mProducts, which is cleared and refilled in place rather than reassigned,
	 * followed by notifyDataSetChanged.
	 */
	private OrderDetailProductAdapter mAdapter = null;

	/** *交易记录列表 */
	private List<PayLog> mPayLogs = new ArrayList<PayLog>();
	/**
	 * Built over mPayLogs, which onRequestFinished refills in place the same way.
	 */
	private PayLogAdapter mPayLogAdapter = null;
	
	/** *订单身份标识 */
	private String mOrderId = null;
	/** *是否是通知 */
	private boolean isFromNotification = false;

	/** *是否删除订单 */
	private boolean isDelete = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.FreshActivityOrderDetail(this);
		context = this;

		// 获取参数
		mOrderId = getIntent().getStringExtra("order_id");
		// apiGetOrderSuccess is called later in this method and reads mOrder without a null check,
		// so this extra has to be present.
		mOrder = (Order) getIntent().getSerializableExtra("order");

		Logger.i(TAG, "onCreate :: Order id = " + mOrderId);

		// 订单-商品信息
		mAdapter = new OrderDetailProductAdapter(this, mProducts);
		self.mListView.setAdapter(mAdapter);

		// 订单-交易记录
		mPayLogAdapter = new PayLogAdapter(context, mPayLogs);
		self.mPaylogsListView.setAdapter(mPayLogAdapter);
		// The pay-log section stays hidden until onRequestFinished receives a non-empty log list.
		self.mGotoPayLayout.setVisibility(View.GONE);

		// 是否来自通知
		isFromNotification = getIntent().getBooleanExtra("from_notification", false);

		// 返回按钮
		self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpManager.finishPage(OrderDetailActivity.this);
			}
		});

		// 物流详细信息
		self.mOrderExpressText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The express page needs an express number, so without one a toast is shown
				// instead of opening it.
				if (mOrder != null && !TextUtils.isEmpty(mOrder.getExpress_number())) {
					Intent intent = new Intent(OrderDetailActivity.this, ExpressInfoActivity.class);
					intent.putExtra("order", mOrder);
					JumpManager.openPage(OrderDetailActivity.this.context, intent);
				} else {
					// 没有物流单号
					Toast.makeText(OrderDetailActivity.this, "暂无物流信息", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 商品项
		self.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position indexes mProducts directly because the adapter was built over
				// that same list.
				Product product = mProducts.get(position);
				Intent intent = new Intent(OrderDetailActivity.this, ProductDetailActivity.class);
				intent.putExtra("product", product);
				JumpManager.openPage(OrderDetailActivity.this.context, intent);
			}
		});
		// 判断是从创建订单后进来的，还是从订单中心进来的
		if (ACTION_FROM_ORDER_CREATE.equals(getIntent().getAction()) && mOrder.getPay_type() == OrderCreateRequest.PayType.ZXZF.value) {
			// The order matters: apiGetOrderSuccess attaches the pay button's click listener for
			// ZXZF orders, and only then can performClick open PayOrderActivity with the computed
			// amount.
			apiGetOrderSuccess(true);
			self.mBtnGotoPay.setEnabled(true);
			self.mBtnGotoPay.performClick();
		} else {
			// Renders the intent's copy of the order with reallySuccess false; onResume's detail
			// request later re-renders it with true.
			apiGetOrderSuccess(false);
		}
		updateDeliveryAddressInfo();

		// 检查本地版本，如果本地有则直接显示该数据
		List<ExpressData> cacheDatas = CacheUtils.getFreshObjectsFromPrefs(this, "22_EXPRESS_INFO" + mOrderId, ExpressData.class);
		if (cacheDatas != null && cacheDatas.size() > 0) {
			ExpressData dataInfo = cacheDatas.get(0);
			self.mTextExpressState.setText(dataInfo.getContent());
			self.mTextExpressTime.setText(dataInfo.getTime());
		} else {
			self.mLayoutExpress.setVisibility(View.GONE);
		}

		Logger.i(TAG, "onCreate :: mOrder = " + mOrder);
		self.mBtnCancleOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCancleDialog();
			}
		});
	}

	/**
	 * Returns true only for operation codes 1 and 2. A null order or any other code gives false.
	 */
	private boolean isOrderCancelable(Order mOrder) {
		boolean flag = false;
		if (mOrder != null) {
			if (1 == mOrder.getOperation_code()) {
				flag = true;
			} else if (2 == mOrder.getOperation_code()) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Code 0 shows a cannot-change toast. Any other code opens the dialog, logging a delete event
	 * for 2, a cancel event for 1 and no event otherwise. The dialog picks its own text from the
	 * same code.
	 */
	private void showCancleDialog() {
		if (mOrder != null) {
			if (mOrder.getOperation_code() == 0) {
				Toast.makeText(context, getString(R.string.fresh_order_cannot_change_hint), Toast.LENGTH_SHORT).show();
			} else {
				if (2 == mOrder.getOperation_code()) {
					AgentImpl.getAgentImpl().onEvent(context, "from_orderdetail_delete_order");
				} else if (1 == mOrder.getOperation_code()) {
					AgentImpl.getAgentImpl().onEvent(context, "from_orderdetail_cancle_order");
				}
				OrderCancleDialog dialog = new OrderCancleDialog(context, R.style.fresh_custom_dialog);
				dialog.show();
			}
		}
	}

	/**
	 * 是否完整的用户信息
	 * 
	 * @param address 收货地址
	 * @param isLocalAddress 是否本地缓存的地址
	 * @return 信息是否完整
	 */
	private boolean isUserInfoComplete(DeliveryAddress address, boolean isLocalAddress) {
		// A null address always gives false.
		boolean flag = false;
		Logger.d(TAG, "isUserInfoComplete is localAddress :" + isLocalAddress);
		if (address != null) {
			Logger.d(TAG, address.toString());
			// 本地和服务器对照的不一样，本地是省市区，服务器是区域
			if (isLocalAddress) {
				// A locally cached address must also carry province, city and district. A server
				// address (the else branch) only needs name, phone and detail.
				if (!TextUtils.isEmpty(address.getUserName()) && !TextUtils.isEmpty(address.getUserPhone()) && !TextUtils.isEmpty(address.getAreaDetail()) && !TextUtils.isEmpty(address.getAreaProvince()) && !TextUtils.isEmpty(address.getAreaCity()) && !TextUtils.isEmpty(address.getAreaDistrict())) {
					flag = true;
				}
			} else {
				if (!TextUtils.isEmpty(address.getUserName()) && !TextUtils.isEmpty(address.getUserPhone()) && !TextUtils.isEmpty(address.getAreaDetail())) {
					flag = true;
				}
			}
		}
		return flag;
	}

	/**
	 * 更新收货人信息
	 */
	private void updateDeliveryAddressInfo() {
		// Made visible first so that an earlier call that hid the block is undone whenever one of
		// the sources below has data.
		self.mLayoutAddress.setVisibility(View.VISIBLE);

		// 检查本地版本，如果本地有则直接显示该数据
		DeliveryAddress cacheAddress = CacheUtils.getFreshObjectFromDB(this, "23_ORDER_DELIVERY_ADDRESS" + mOrderId, DeliveryAddress.class);
		// Prefers the DB-cached address for this order when it has a non-empty area. Otherwise it
		// uses the order's own address when its detail is non-null, and otherwise it hides the
		// block.
		if (cacheAddress != null && !TextUtils.isEmpty(cacheAddress.getArea())) {
			self.mTextUserNick.setText("收货人：" + cacheAddress.getUserName());
			self.mTextUserAddress.setText("收货地址：" + cacheAddress.getArea() + " " + cacheAddress.getAreaDetail());
			self.mTextUserPhone.setText(cacheAddress.getUserPhone());
		} else if (mOrder != null && mOrder.getAddress().getAreaDetail() != null) {
			self.mTextUserNick.setText("收货人：" + (!TextUtils.isEmpty(mOrder.getAddress().getUserName()) ? mOrder.getAddress().getUserName() : ""));
			self.mTextUserAddress.setText("收货地址： " + (!TextUtils.isEmpty(mOrder.getAddress().getAreaDetail()) ? mOrder.getAddress().getAreaDetail() : ""));
			self.mTextUserPhone.setText(mOrder.getAddress().getUserPhone());
		} else {
			self.mLayoutAddress.setVisibility(View.GONE);
		}

		// If neither the cached nor the order's address is complete, the address block moves to
		// the top (index 0) of the main layout; otherwise it goes to index 4. A null mOrder makes
		// the condition false, so it goes to index 4. The view is removed before each addView
		// because a view that already has a parent cannot be added again.
		if (!isUserInfoComplete(cacheAddress, true) && mOrder != null && !isUserInfoComplete(mOrder.getAddress(), false)) {
			self.mMainLinearLayout.removeView(self.mLayoutAddress);
			self.mMainLinearLayout.addView(self.mLayoutAddress, 0);
			self.mMainLinearLayout.invalidate();
			Logger.i(TAG, "address to top");
		} else {
			self.mMainLinearLayout.removeView(self.mLayoutAddress);
			self.mMainLinearLayout.addView(self.mLayoutAddress, 4);
			self.mMainLinearLayout.invalidate();
			Logger.i(TAG, "address to center");
		}
	}

	/**
	 * 获取交易记录
	 */
	private void apiGetPayLogs() {
		Logger.v(TAG, "apiGetPayLogs");
		// The request is keyed by the order number, so without one nothing is sent.
		if (mOrder == null || TextUtils.isEmpty(mOrder.getNumber())) {
			Logger.w(TAG, "order is null");
			return;
		}

		PayLogRequest request = new PayLogRequest();
		request.setOrder_num(mOrder.getNumber());
		VoNetCenter.doRequest(this, request, this);
	}
	
	/**
	 * 获取交易记录中所有的金额
	 */
	private float getTotalPayInLogs() {
		// Sums getTotal_fee over every log, so logs of 30 and 20.5 give 50.5. An empty list gives
		// 0.
		float total = 0;
		for (PayLog pl : mPayLogs) {
			total += pl.getTotal_fee();
		}
		return total;
	}

	/**
	 * 请求该订单下产品详情
	 */
	private void apiGetOrderProducts() {
		// 进度条开始
		self.mTitleProgressBar.setVisibility(View.VISIBLE);
		// Disabled while the detail request is in flight; apiGetOrderSuccess sets its state again
		// when the response arrives.
		self.mBtnGotoPay.setEnabled(false);

		OrderDetailRequest request = new OrderDetailRequest();
		request.setId(mOrderId);
		request.setDeviceId(MiscUtils.getIMEI(this));
		request.setShouldCache(true);
		VoNetCenter.doRequest(this, request, this);

		// The pay-log request runs alongside the detail request, and the two answers can arrive in
		// either order. Both the rendering path and the pay-log handler therefore compare the log
		// total against the order total.
		apiGetPayLogs();
	}

	/**
	 * Renders mOrder into every section. It is called from onCreate, from the detail response and
	 * after a successful cancel, so each call must fully reset the views it touches.
	 */
	private void apiGetOrderSuccess(boolean reallySuccess) {
		Logger.v(TAG, "apiGetOrderSuccess:" + reallySuccess);
		// 订单商品详情
		if (mOrder.getLine_items() != null && mOrder.getLine_items().size() > 0) {
			Logger.v(TAG, "mOrder.getLine_items() size:" + mOrder.getLine_items().size());
			mProducts.clear();
			mProducts.addAll(mOrder.getLine_items());
			mAdapter.notifyDataSetChanged();
		}
		self.mLayoutProducts.setVisibility(mProducts != null && mProducts.size() > 0 ? View.VISIBLE : View.GONE);

		// 支付通知
		if (!TextUtils.isEmpty(mOrder.getMsg_0())) {
			self.mMsg0.setText(mOrder.getMsg_0());
			self.mMsg0.setVisibility(View.VISIBLE);
		} else {
			self.mMsg0.setVisibility(View.GONE);
		}
		
		self.mLayoutComment.setVisibility(View.GONE);

		// 基本信息
		self.mOrderIdText.setText(mOrder.getNumber());
		// The pattern expects a literal +08:00 suffix, so a value such as ...T10:30:00+08:00 is
		// reformatted as yyyy-MM-dd HH:mm:ss.
		Date articleDate = DateUtils.parseDate(mOrder.getCreated_at(), "yyyy-MM-dd'T'HH:mm:ss'+'08:00");
		self.mOrderCreatetimeText.setText(DateUtils.formatDate(articleDate, "yyyy-MM-dd HH:mm:ss"));
		self.mOrderAmountText.setText("￥" + mOrder.getTotal());
		
		//zxzf支付状态显示
		self.mOrderPaymentZxzfState.setVisibility(View.GONE);

		// Cash on delivery and remittance only show their label and hide the pay button. Only ZXZF
		// gets a payment state label and a pay button.
		if (mOrder.getPay_type() == OrderCreateRequest.PayType.HDFK.value) {
			Logger.d(TAG, "PAY_TYPE_CASH_ON_DELIVERY");
			self.mOrderPaymentMethodsText.setText(getString(R.string.fresh_order_pay_type_cash_on_delivery));
			self.mBtnGotoPay.setVisibility(View.GONE);
		} else if (mOrder.getPay_type() == OrderCreateRequest.PayType.HK.value) {
			Logger.d(TAG, "PAY_TYPE_REMITTANCE");
			self.mOrderPaymentMethodsText.setText(getString(R.string.fresh_order_pay_type_remittance));
			self.mBtnGotoPay.setVisibility(View.GONE);
		} else if (mOrder.getPay_type() == OrderCreateRequest.PayType.ZXZF.value) {
			Logger.d(TAG, "PAY_TYPE_zxzf," + mOrder.getPayment_total() + "," + mOrder.getTotal());
			self.mOrderPaymentZxzfState.setVisibility(View.GONE);
			self.mBtnGotoPay.setVisibility(View.GONE);
			self.mBtnGotoPay.setEnabled(reallySuccess);
			self.mOrderPaymentZxzfState.setBackgroundResource(R.color.fresh_color_red_btn_nm);
			// There are three cases by paid amount against the total. With nothing paid, the
			// go-to-pay button shows and the state label stays hidden. With part paid, for example
			// 40 of 100, a continue-paying button shows and the label shows 40 on a dark
			// background. When fully paid, a green paid label shows and there is no button.
			if (mOrder.getPayment_total() == 0f) {// 未支付
				self.mBtnGotoPay.setVisibility(View.VISIBLE);
				self.mBtnGotoPay.setEnabled(true);
				self.mBtnGotoPay.setText(getString(R.string.fresh_order_payment_zxzf_btn_gotopay) );
				self.mOrderPaymentZxzfState.setText(getString(R.string.fresh_order_payment_zxzf_state_none));
				Logger.d(TAG, "未支付");
			} else if (mOrder.getPayment_total() < mOrder.getTotal()) {// 未支付完成
				Logger.d(TAG, "支付成功金额<订单金额");
				self.mOrderPaymentZxzfState.setVisibility(View.VISIBLE);
				self.mBtnGotoPay.setVisibility(View.VISIBLE);
				self.mBtnGotoPay.setEnabled(true);
				self.mBtnGotoPay.setText(getString(R.string.fresh_order_payment_zxzf_btn_goonpay) );
				self.mOrderPaymentZxzfState.setText(String.format(getString(R.string.fresh_order_payment_zxzf_state_paying), mOrder.getPayment_total()));
				self.mOrderPaymentZxzfState.setBackgroundResource(R.color.fresh_color_text_light_dark);
			} else if (mOrder.getPayment_total() >= mOrder.getTotal()) {// 已完成支付
				self.mOrderPaymentZxzfState.setVisibility(View.VISIBLE);
				self.mBtnGotoPay.setVisibility(View.GONE);
				String text = String.format(getString(R.string.fresh_order_payment_zxzf_state_paied), mOrder.getPayment_total());
				self.mOrderPaymentZxzfState.setBackgroundResource(R.color.fresh_color_green);
				Logger.d(TAG, "支付成功金额>订单金额");
				self.mOrderPaymentZxzfState.setText(text);
			}
			
			// 已付款或赊账的订单隐藏支付按钮
			if ("paid".equals(mOrder.getPayment_state())
					|| "owed".equals(mOrder.getPayment_state())
					|| "credit_owed".equals(mOrder.getPayment_state())) {
				self.mBtnGotoPay.setVisibility(View.GONE);
			}
			// 交易记录金额已达到订单金额时也隐藏支付按钮
			if (mOrder.getTotal() > 0 && getTotalPayInLogs() >= mOrder.getTotal()) {
				self.mBtnGotoPay.setVisibility(View.GONE);
			}
			self.mOrderPaymentMethodsText.setText(getString(R.string.fresh_order_pay_type_zxzf));
			self.mBtnGotoPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Defaults to the total minus the server's paid amount. If the logged payments
					// exceed that paid amount and still leave a positive remainder, the remainder
					// after the logs is used instead. For example, a total of 100, a paid amount
					// of 30 and logs of 50 give 50.
					float payTotal = mOrder.getTotal() - mOrder.getPayment_total();
					//如果存在交易记录的话，那么应该取所有交易金额！！
					float totalPay = getTotalPayInLogs();
					if (totalPay > 0 && totalPay > mOrder.getPayment_total()) {
						if (mOrder.getTotal() - totalPay > 0)
							payTotal = mOrder.getTotal() - totalPay;
					}
					Logger.d(TAG, "goto pay total:" + payTotal + "=" + mOrder.getTotal() + "-" + mOrder.getPayment_total() + "---");
					// 跳转到支付界面
					Intent intent = new Intent(OrderDetailActivity.this, PayOrderActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP brings back an existing PayOrderActivity in this
					// task, clearing activities above it, instead of stacking another copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("app_order_id", mOrder.getId());
					intent.putExtra("app_order_num", mOrder.getNumber());
					// A computed amount of zero or less falls back to the full order total.
					intent.putExtra("app_order_pay", payTotal > 0 ? payTotal : mOrder.getTotal());
					// The first product's title serves as the payment's product name, or an empty
					// string when there are none.
					intent.putExtra("app_product_name", mProducts.size() > 0 ? mProducts.get(0).getTitle() : "");
					JumpManager.openPage(context, intent, R.anim.fresh_alpha_in);
				}
			});
		}
		
		self.mOrderStateText.setText(mOrder.getState());

		updateDeliveryAddressInfo();
		// Operation code 2 relabels the button as delete; any other code labels it as cancel.
		if (2 == mOrder.getOperation_code()) {
			self.mBtnCancleOrder.setText(getString(R.string.fresh_order_delete));
		} else {
			self.mBtnCancleOrder.setText(getString(R.string.fresh_order_cancle));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AgentImpl.getAgentImpl().onResume(this);
		// Runs on every return to the page, including right after onCreate, so the shown order and
		// logs are refreshed each time.
		apiGetOrderProducts();
		updateDeliveryAddressInfo();
		Logger.i(TAG, "onResume :: order = " + mOrder);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AgentImpl.getAgentImpl().onPause(this);
	}

	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.i(TAG, "onResponse :: response = " + response);

		// ****************获取订单信息****************
		if (response != null && response instanceof OrderDetailResponse) {
			final OrderDetailResponse orderResponse = (OrderDetailResponse) response;
			// 停止进度条
			self.mTitleProgressBar.setVisibility(View.GONE);
			if (orderResponse.getOrder() != null) {
				mOrder = null;
				mOrder = orderResponse.getOrder();
				apiGetOrderSuccess(true);
			}
		}

		// ****************获取交易记录 ****************
		if (response != null && response instanceof PayLogResponse) {
			final PayLogResponse orderResponse = (PayLogResponse) response;
			List<PayLog> logs = orderResponse.getPayLogs();
			if (logs != null && logs.size() > 0) {
				self.mGotoPayLayout.setVisibility(View.VISIBLE);
				mPayLogs.clear();
				mPayLogs.addAll(logs);
				mPayLogAdapter.notifyDataSetChanged();
				// 交易记录金额已达到订单金额时也隐藏支付按钮
				if (mOrder != null && mOrder.getTotal() > 0 && getTotalPayInLogs() >= mOrder.getTotal()) {
					self.mBtnGotoPay.setVisibility(View.GONE);
				}
			}
		}// ****************删除订单****************
		else if (response != null && response instanceof OrderDeleteResponse) {
			Logger.i(TAG, "onRequestFinished :: OrderDeleteResponse status= " + response.getStatusCode());
			final OrderDeleteResponse cancelResponse = (OrderDeleteResponse) response;
			// A null order here means the cancel or delete failed, and the failure message
			// follows the field's operation code.
			Order returnedOrder = cancelResponse.getOrder();
			// On success the returned order replaces mOrder. A delete shows a toast and closes the
			// page, while a cancel stays and re-renders with the updated order.
			if (returnedOrder != null) {
				this.mOrder = returnedOrder;
				if (isDelete) {
					Toast.makeText(context, getString(R.string.fresh_order_delete_successful), Toast.LENGTH_SHORT).show();
					AgentImpl.getAgentImpl().onEvent(context, "from_orderdetail_delete_order_success");
					finish();
				} else {
					AgentImpl.getAgentImpl().onEvent(context, "from_orderdetail_cancle_order_success");
					apiGetOrderSuccess(true);
				}
			} else {
				if (1 == this.mOrder.getOperation_code()) {
					Toast.makeText(context, getString(R.string.fresh_order_cancle_failed), Toast.LENGTH_SHORT).show();
				} else if (2 == this.mOrder.getOperation_code()) {
					Toast.makeText(context, getString(R.string.fresh_order_delete_failed), Toast.LENGTH_SHORT).show();
				}
			}

		}

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through JumpManager.finishPage like the title-bar back button and reports
		// the key as handled; other keys go to the default handling.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			JumpManager.finishPage(this);
		}
			break;

		default:
			result = false;
			break;
		}
		return result ? result : super.onKeyDown(keyCode, event);
	}

	/****
	 * 订单取消、删除
	 ***/

	class OrderCancleDialog extends AlertDialog implements View.OnClickListener {
		/**
		 * Confirmation dialog for cancelling or deleting the current order, using the outer
		 * activity's mOrder and context.
		 */
		protected OrderCancleDialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertView = inflater.inflate(R.layout.fresh_item_confirm_dialog, null);
			SS.FreshItemConfirmDialog item = new SS.FreshItemConfirmDialog(convertView);

			// Operation codes other than 1 and 2 leave the dialog text empty.
			String content = "";
			if (1 == mOrder.getOperation_code()) {
				content = getString(R.string.fresh_order_cancle_dialog_content);
			} else if (2 == mOrder.getOperation_code()) {
				content = getString(R.string.fresh_order_delete_dialog_content);
			}

			item.mDialogContentText.setText(content);

			setContentView(convertView);
			item.mDialogButtonNo.setOnClickListener(this);
			item.mDialogButtonYes.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.dialog_button_yes) {
				if (mOrder != null) {
					if (2 == mOrder.getOperation_code()) {
						// isDelete is set here and read when the OrderDeleteResponse arrives, to
						// choose between closing the page and re-rendering.
						isDelete = true;
					}
				}
				apiOrderCancleRequest();
				this.dismiss();
			} else if (v.getId() == R.id.dialog_button_no) {
				this.dismiss();
			}
		}
	}

	/**
	 * The same request serves both cancel and delete, sent with the order id and device IMEI; its
	 * answer is handled in onRequestFinished.
	 */
	private void apiOrderCancleRequest() {
		Logger.i(TAG, "apiOrderCancleRequest ::");
		OrderDeleteRequest request = new OrderDeleteRequest();
		request.setId(mOrderId);
		request.setDeviceId(MiscUtils.getIMEI(context));
		VoNetCenter.doRequest(context, request, this);

	}

}
