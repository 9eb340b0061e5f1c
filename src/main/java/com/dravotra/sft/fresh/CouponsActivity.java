/*
 * Shows a paged, pull-to-refresh list of the user's coupons and, when started with
 * ACTION_SELECT_COUPON, lets the user pick one to hand back to the caller. onCreate reads the
 * product total and pay type from the intent, wires the list and requests page 1;
 * onRequestFinished appends each page to mCoupons and advances page, onRefresh resets to page 1
 * and onMore fetches the next page. The adapter draws each row and, through processCouponUsable,
 * clears a coupon's ok2Use flag when it does not fit the total or pay type. onItemClick toggles
 * mSelectedPosition, which getView reads, and posts a delayed Runnables that returns the coupon
 * only if it is still enabled and usable.
 */
package com.dravotra.sft.fresh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dravotra.sft.fresh.http.CouponsRequest;
import com.dravotra.sft.fresh.http.CouponsResponse;
import com.dravotra.sft.fresh.http.OrderCreateRequest;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.model.Coupon;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.DateUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.TextUtils;
import com.dravotra.view.PullDownView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class CouponsActivity extends SwipeBackActivity implements VoListener, AdapterView.OnItemClickListener,
		PullDownView.OnPullDownListener {

	protected static final String TAG = CouponsActivity.class.getSimpleName();

	public static final String ACTION_SELECT_COUPON = "ACTION_SELECT_COUPON";
	/**
	 * Passed to setResult as the result code as well, so the caller must compare resultCode
	 * against this value.
	 */
	public static final int REQUEST_CODE_SELECT_COUPON = 153;

	private Context context;
	private SS.FreshActivityCoupons self;
	private boolean isFromNotification = false;
	private String mAction;

	private float mProductsTotal;

	private List<Coupon> mCoupons = new ArrayList<Coupon>();

	/**
	 * Replaced in onCreate by the PAY_TYPE_INT extra, which becomes -1 when the extra is missing.
	 */
	private int mCouponPayType = OrderCreateRequest.PayType.HDFK.value;

	/**
	 * One-based page requested next; each handled response advances it, and onRefresh resets it to
	 * 1.
	 */
	private int page = 1;

	private int per = 10;

	/**
	 * Index into mCoupons of the checked row, or -1 when none is checked.
	 */
	private int mSelectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		self = new SS.FreshActivityCoupons(this);

		mAction = getIntent().getAction();
		mProductsTotal = getIntent().getFloatExtra("products_total", 0);
		// A coupon with a specific pay type never matches -1, so without this extra only coupons
		// whose own pay type is -1 pass the checks.
		mCouponPayType = getIntent().getIntExtra("PAY_TYPE_INT", -1);

		isFromNotification = getIntent().getBooleanExtra("from_notification", false);

		// 导航栏
		self.mFreshNaviTitle.setText(getTitle());

		self.mFreshNaviBack.setVisibility(View.VISIBLE);
		self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JumpManager.finishPage(CouponsActivity.this);
			}
		});

		self.mPullDownView.getListView().setAdapter(mAdapter);
		self.mPullDownView.getListView().setOnItemClickListener(this);
		self.mPullDownView.setOnPullDownListener(this);
		self.mPullDownView.enableAutoFetchMore(true, 1);

		apiGetCoupons();

	}

	/**
	 * Builds the request from the current page and per values; the reply arrives later in
	 * onRequestFinished because this activity is passed as the listener.
	 */
	private void apiGetCoupons() {
		CouponsRequest request = new CouponsRequest();
		request.getParams().put("sdk_ver", MiscUtils.getAppVersion(this));
		request.getParams().put("api_key", MiscUtils.getMetaValue(context, "aihuo_api_key"));
		request.getParams().put("device_id", MiscUtils.getIMEI(this));
		request.getParams().put("page", page);
		request.getParams().put("per_page", per);

		VoNetCenter.doRequest(this, request, this);

	}

	@Override
	public void onRequestFinished(FreshResponse response) {

		Logger.i(TAG, "onResponse :: response = " + response);

		// A null response also fails instanceof, so replies of any other type leave the list
		// untouched.
		if (response != null && response instanceof CouponsResponse) {

			self.mPullDownView.RefreshComplete();
			self.mPullDownView.notifyDidMore();

			CouponsResponse couponsResponse = (CouponsResponse) response;
			if (couponsResponse.getCoupons() != null) {
				// Page 1 means a first load or a refresh, so earlier rows are dropped rather than
				// duplicated.
				if (page == 1) {
					mCoupons.clear();
				}

				mCoupons.addAll(couponsResponse.getCoupons());
				mAdapter.notifyDataSetChanged();
				// A full page suggests more may exist: with per 10, 10 coupons keep loading
				// enabled, 7 stop it.
				if (couponsResponse.getCoupons().size() == per) {
					self.mPullDownView.notifyDidMore();
				} else {
					self.mPullDownView.notifyDidMoreNone();
				}
			} else {
				self.mPullDownView.notifyDidMoreNone();
			}
			// Advanced even when the coupon list is null, so the next fetch asks for the following
			// page.
			page++;

			// An empty result hides the list and shows the error layout instead.
			if (mCoupons.size() == 0) {
				self.mLayoutError.setVisibility(View.VISIBLE);
				self.mPullDownView.setVisibility(View.GONE);

			} else {
				self.mLayoutError.setVisibility(View.GONE);
				self.mPullDownView.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Carries the tapped coupon into a delayed check, so run() sees the ok2Use flag after the list
	 * has redrawn.
	 */
	private class Runnables implements Runnable {

		Coupon coupon;

		public Runnables(Coupon coupon) {
			this.coupon = coupon;
		}

		@Override
		public void run() {

			// Only in coupon-picking mode: an enabled, usable coupon is returned under "COUPON"
			// with result code REQUEST_CODE_SELECT_COUPON and the page closes; otherwise a toast
			// explains why.
			if (ACTION_SELECT_COUPON.equals(mAction)) {
				// Disabled coupons get the expired or unavailable toast; enabled ones still need
				// ok2Use, which processCouponUsable clears.
				if (coupon.isEnabled()) {
					if (coupon.isOk2Use()) {
						Intent intent = new Intent();
						intent.putExtra("COUPON", coupon);
						setResult(REQUEST_CODE_SELECT_COUPON, intent);
						finish();

					} else {
						Toast.makeText(CouponsActivity.this, "不满足使用条件", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(CouponsActivity.this, "优惠券过期或不可用", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	private BaseAdapter mAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return mCoupons.size();
		}

		@Override
		public Object getItem(int position) {
			return mCoupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// This local holder shadows the activity's self field for the rest of the method.
			SS.FreshItemCoupon self;
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.fresh_item_coupon, null);
				self = new SS.FreshItemCoupon(convertView);
				convertView.setTag(self);
			} else {
				self = (SS.FreshItemCoupon) convertView.getTag();
			}

			final Coupon coupon = mCoupons.get(position);

			// The category's desc is the format string; when it contains the discount character
			// the money is multiplied by 10, so 0.8 is shown as about 8.
			String minusString = String.format(coupon.getCategory().desc,
					(coupon.getCategory().desc.contains("折") ? coupon.getMoney() * 10 : coupon.getMoney()) + "");
			self.mCouponMoneyText.setText(minusString);
			self.mCouponTitleText.setText(coupon.getTitle());
			// The pattern expects a literal +08:00 suffix on both times before reformatting them
			// as plain dates.
			Date startDate = DateUtils.parseDate(coupon.getStart_time(), "yyyy-MM-dd'T'HH:mm:ss'+'08:00");
			Date endDate = DateUtils.parseDate(coupon.getEnd_time(), "yyyy-MM-dd'T'HH:mm:ss'+'08:00");

			self.mCouponEffectiveText.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd") + "\n"
					+ DateUtils.formatDate(endDate, "yyyy-MM-dd"));

			if (coupon.getCategory() == Coupon.CouponCategory.YUNFEI) {
				self.mLeftLayout.setBackgroundColor(getResources().getColor(R.color.fresh_coupon_bg_color_1));
			}

			if (coupon.getCategory() == Coupon.CouponCategory.TOTAL_ZHEKOU) {
				self.mLeftLayout.setBackgroundColor(getResources().getColor(R.color.fresh_coupon_bg_color_3));
			}

			if (coupon.getCategory() == Coupon.CouponCategory.TOTAL_JIANMIAN) {
				self.mLeftLayout.setBackgroundColor(getResources().getColor(R.color.fresh_coupon_bg_color_4));
			}

			// Pay types other than the two known values give no label.
			String payTypeString = "【货到付款】";

			if (OrderCreateRequest.PayType.HDFK.value == coupon.getPay_type()) {
				payTypeString = "【货到付款】";
			} else if (OrderCreateRequest.PayType.ZXZF.value == coupon.getPay_type()) {
				payTypeString = "【在线支付】";
			} else {
				payTypeString = "";
			}

			self.mCouponConditionText.setText(payTypeString
					+ String.format(coupon.getCondition().desc, coupon.getAdditional_condition()));

			// Rows are recycled, so the check state is reset before deciding for this position.
			self.mCouponCheckbox.setChecked(false);

			Logger.d(TAG, "position:" + position + "," + mSelectedPosition);

			if (mSelectedPosition == position) {
				Logger.i(TAG, "position:" + position + "," + mSelectedPosition);

				if (coupon.isEnabled()) {
					self.mCouponCheckbox.setChecked(true);
				} else {
					self.mCouponCheckbox.setChecked(false);
				}
				// The saving is computed and stored on the coupon only for the selected row, using
				// the total and pay type from the intent.
				mCoupons.get(position).setMinusMoney(getCouponMinusMoney(coupon, mCouponPayType, mProductsTotal));
			}

			// Runs after the category colours, so its grey background overrides them for disabled
			// or unusable coupons.
			processCouponUsable(coupon, self);

			// Browsing mode, with no action, hides the checkbox that processCouponUsable made
			// visible.
			if (TextUtils.isEmpty(mAction)) {
				self.mCouponCheckbox.setVisibility(View.GONE);
			}

			return convertView;
		}

	};

	/**
	 * Sets visibility of the usable, unusable and checkbox views, and clears ok2Use on the coupon
	 * when it cannot apply to this order.
	 */
	private void processCouponUsable(final Coupon coupon, SS.FreshItemCoupon self) {

		self.mCouponCheckbox.setVisibility(View.VISIBLE);
		// 可用
		self.mCouponEnableText.setVisibility(coupon.isEnabled() ? View.VISIBLE : View.GONE);

		// 不可用
		self.mCouponDisenableText.setVisibility(!coupon.isEnabled() ? View.VISIBLE : View.GONE);

		int disUseableColor = Color.argb(170, 0, 0, 0);

		if (!coupon.isEnabled()) {
			self.mLeftLayout.setBackgroundColor(disUseableColor);
		}

		self.mCouponUseableText.setVisibility(View.GONE);

		if (ACTION_SELECT_COUPON.equals(mAction) && coupon.isEnabled()) {

			// Only EXCEED coupons are tested: a threshold of 100 with a total of 80, or a pay type
			// other than -1 that differs from the order's, marks the coupon unusable.
			if (coupon.getCondition() == Coupon.CouponCondition.EXCEED
					&& (mProductsTotal < coupon.getAdditional_condition() || (coupon.getPay_type() != -1 && coupon
							.getPay_type() != mCouponPayType))) {

				self.mCouponCheckbox.setChecked(false);
				self.mCouponEnableText.setVisibility(View.GONE);
				self.mCouponUseableText.setVisibility(View.VISIBLE);
				self.mLeftLayout.setBackgroundColor(disUseableColor);
				// This is the only place here that changes ok2Use, and it only ever clears it.
				coupon.setOk2Use(false);
				self.mCouponCheckbox.setVisibility(View.GONE);
			}

		}

		if (!coupon.isEnabled()) {
			self.mCouponCheckbox.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns the saving as a negative number, or 0 when the coupon is not EXCEED, the total is
	 * under its threshold or its pay type differs; for example a 0.8 discount on a total of 200
	 * gives -(200 × 0.2) = -40.
	 */
	public static float getCouponMinusMoney(Coupon coupon, int currPayType, float totalPrice) {
		float minusMoney = 0;
		if (coupon.getCondition() == Coupon.CouponCondition.EXCEED
				&& !(totalPrice < coupon.getAdditional_condition())
				&& (coupon.getPay_type() == -1 || (coupon.getPay_type() != -1 && coupon.getPay_type() == currPayType))) {

			// 运费
			if (coupon.getCategory() == Coupon.CouponCategory.YUNFEI) {
				minusMoney = -coupon.getMoney();
			}

			// 折扣
			if (coupon.getCategory() == Coupon.CouponCategory.TOTAL_ZHEKOU) {
				minusMoney = -(totalPrice * (1 - coupon.getMoney()));
				// Rounds to two decimals by scaling by 100, rounding and scaling back.
				minusMoney = Math.round(minusMoney * 100) / 100f;
			}

			// 减免
			if (coupon.getCategory() == Coupon.CouponCategory.TOTAL_JIANMIAN) {
				minusMoney = -coupon.getMoney();
			}
		}
		return minusMoney;
	}

	@Override
	public void onRefresh() {
		page = 1;
		apiGetCoupons();
	}

	@Override
	public void onMore() {
		apiGetCoupons();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is a header row, so list position 1 maps to mCoupons index 0; other
		// out-of-range taps are ignored.
		if (position <= 0 || position > mCoupons.size()) {
			return;
		}

		position = position - 1;

		Logger.d(TAG, "itemClick position:" + position + "," + mSelectedPosition);

		// Tapping the checked row again clears the selection.
		if (mSelectedPosition != position) {
			mSelectedPosition = position;

		} else {
			mSelectedPosition = -1;

		}

		mAdapter.notifyDataSetChanged();
		// The 500 ms delay lets the redraw run processCouponUsable, which may clear ok2Use, before
		// Runnables checks it.
		new Handler().postDelayed(new Runnables(mCoupons.get(position)), 500);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so AgentImpl sees each pause and resume of this page.
		AgentImpl.getAgentImpl().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AgentImpl.getAgentImpl().onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean hookUpKeyEvent = false;

		switch (keyCode) {
		// The back key leaves through JumpManager and is consumed, so the default back handling
		// never runs.
		case KeyEvent.KEYCODE_BACK:
			JumpManager.finishPage(this);
			hookUpKeyEvent = true;
			break;
		}

		return hookUpKeyEvent ? true : super.onKeyDown(keyCode, event);
	};

	@Override
	public void finish() {
		super.finish();
	}
}
