/*
 * Lets the user pick one option (ProductProp) of the Product passed in the "product" extra, plus a
 * quantity. It then acts on the intent action: add to the local cart cache, go to order creation,
 * or just return the choice. The chosen option lives in propSku and the quantity in the number
 * field, and showTotalPrice multiplies the two. initView first inflates option chips into
 * mSku1Layout; on first resume, after 300 ms, adjustSkuLayout measures their widths and rebuilds
 * them as wrapped rows in mSkuLayout, where initSkuOnClickListener wires selection.
 * sendBroadCastToProductDetail returns the updated product in an "action_sku_select" broadcast.
 */
package com.dravotra.sft.fresh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravotra.sft.fresh.base.BaseActivity;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.model.ProductProp;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectSkuActivity extends BaseActivity {
	protected static final String TAG = SelectSkuActivity.class
			.getSimpleName();
	
	/**
	 * These intent actions decide which of the three buttons is shown; any other action, including
	 * none, shows the plain OK button.
	 */
	public final static String ACTION_NONE = "action_none";
	public final static String ACTION_ADD_TOCART = "action_addtocart";
	public final static String ACTION_BUY_NOW = "action_buynow";
	
	private SS.FreshActivitySelectSku self;
	private Context context;

	private LayoutInflater inflater;

	/**
	 * Copy of the product's options, index-aligned with the chips in mSku1Layout; adjustSkuLayout
	 * reads props.get(i) for the i-th measured child, so the two must stay in step.
	 */
	private List<ProductProp> props = new ArrayList<ProductProp>();
	/**
	 * The currently chosen option, starting as the product's preselected sku; null means nothing
	 * is chosen, which blocks all three action buttons with a toast.
	 */
	private ProductProp propSku = null;
	private Product product;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.FreshActivitySelectSku(this);
		context = this;
		// The "product" extra must be present, since getSku is called on it straight away.
		product = (Product) getIntent().getSerializableExtra("product");
		propSku = product.getSku();
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		self.mImgClose.setOnClickListener(closeListener);
		self.mTopLayout.setOnClickListener(closeListener);
		self.mImgPlus.setOnClickListener(buyNumChangeListener);
		self.mImgMinus.setOnClickListener(buyNumChangeListener);
		self.mTextNum.addTextChangedListener(buyNumTextWatcher);
		
		// All three buttons are hidden first so that exactly one is made visible below.
		self.mBtnOK.setVisibility(View.GONE);
		self.mBtnProductAddCart.setVisibility(View.GONE);
		self.mBtnProductBuy.setVisibility(View.GONE);
		if(ACTION_ADD_TOCART.equals(getIntent().getAction())){
			self.mBtnProductAddCart.setVisibility(View.VISIBLE);
		}else if(ACTION_BUY_NOW.equals(getIntent().getAction())){
			self.mBtnProductBuy.setVisibility(View.VISIBLE);
		}else{
			self.mBtnOK.setVisibility(View.VISIBLE);
		}
		
		self.mBtnProductAddCart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ACTION_ADD_TOCART.equals(getIntent().getAction())){
					if(propSku == null){
						Toast.makeText(SelectSkuActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
					}else{
						// The quantity is written into the option before it is set on the product,
						// so the cached cart entry carries the chosen amount.
						propSku.setQuantity(getBuyNum());
						product.setSku(propSku);
						// 添加到本地缓存
						CacheUtils.addOrUpdateProductToCart(SelectSkuActivity.this, product);
						Toast.makeText(SelectSkuActivity.this, "成功添加到购物车", Toast.LENGTH_SHORT).show();
						
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("product_id", product.getId());
						AgentImpl.getAgentImpl().onEvent(context,"from_productdetail_addtocart",map);
						// The cart badge is refreshed before sendBroadCastToProductDetail sends
						// the product back and finishes the activity.
						updateCartCountLabels();
						sendBroadCastToProductDetail();
						finish();
					}
				}
				
			}
		});
		self.mBtnProductBuy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(ACTION_BUY_NOW.equals(getIntent().getAction())){
					if(propSku == null){
						Toast.makeText(SelectSkuActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
					}else{
						propSku.setQuantity(getBuyNum());
						product.setSku(propSku);
							if(product.getSku() == null && product.getProps() != null && product.getProps().size()>0){
								product.setSku(product.getProps().get(0));
							}
							if(product.getSku() == null){
								Toast.makeText(SelectSkuActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
							}else{
								// A retail price of exactly zero stops the purchase with a toast
								// and keeps this screen open.
								if(0.0F == product.getSku().getRetail_price()){
									Toast.makeText(context, R.string.fresh_product_toast_0yg_only, Toast.LENGTH_SHORT).show();
									return;
								}

								//友盟统计
								HashMap<String,String> ymMap = new HashMap<String,String>();
								ymMap.put("product_id", product.getId());
								AgentImpl.getAgentImpl().onEvent(context,"from_productdetail_to_ordercreate",ymMap);
								// The product, with its chosen option and quantity, is stored
								// before OrderCreateActivity is opened.
								CacheUtils.addProductToWantToBuy(SelectSkuActivity.this, product);
								JumpManager.openPage(SelectSkuActivity.this, OrderCreateActivity.class);
								finish();
							}
					}
				}
				}
			
		});
		// Ok
		self.mBtnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (propSku == null) {
					Toast.makeText(SelectSkuActivity.this, "请选择商品规格",
							Toast.LENGTH_SHORT).show();
				} else {
					sendBroadCastToProductDetail();
				}
			}
		});

		initView();
		// Prefills the quantity from the preselected option; setText also fires buyNumTextWatcher,
		// which recomputes the total.
		if(propSku !=null)
			self.mTextNum.setText("" + propSku.getQuantity());
	}

	/**
	 * 发送广播给产品详情，选择的sku数量
	 */
	private void sendBroadCastToProductDetail() {
		// With no option chosen nothing is sent and this method does not finish; closeListener
		// still finishes on its own.
		if (propSku == null) {
			Logger.d(TAG, "sendBroadCastToProductDetail :: product is null");
		} else {
			Intent intent = new Intent("action_sku_select");
			String number = self.mTextNum.getText().toString();
			Logger.d(TAG, " sendBroadCastToProductDetail :: number = " + number);
			// getBuyNum re-reads the field, so the number string above is only logged.
			propSku.setQuantity(getBuyNum());
			product.setSku(propSku);
			intent.putExtra("product", product);
			sendBroadcast(intent);
			finish();
			// A slide-out animation replaces the default transition for this finish.
			overridePendingTransition(R.anim.fresh_hold,
					R.anim.fresh_bottom_out);
		}
	}

	private View.OnClickListener closeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Closing also delivers the current choice whenever an option is chosen.
			sendBroadCastToProductDetail();
			finish();
		}
	};

	/**
	 * Builds one chip per option in mSku1Layout, which adjustSkuLayout uses to measure widths.
	 * These chips get no click listener; only the copies in mSkuLayout are wired.
	 */
	private void initView() {
		props.clear();
		if (product.getProps() != null) {
			props.addAll(product.getProps());
		}
		
		self.mSku1Layout.removeAllViews();
		for (ProductProp p : props) {
			Object[] objects = genearateSkuItem(p);
			View view = (View) objects[0];
			SS.FreshItemProductSku skuItem = (SS.FreshItemProductSku) objects[1];
			skuItem.mTextView.setText(p.getValue());
			self.mSku1Layout.addView(view);
		}
		self.mSku1Layout.invalidate();
		showTotalPrice();
	}

	/**
	 * The total is unit retail price times quantity, e.g. 12.5 × 3 shows "￥37.5"; with no option
	 * chosen it shows "￥0".
	 */
	private void showTotalPrice() {
		if (propSku != null) {
			self.mTextTotalPrice.setText("￥"
					+ propSku.getRetail_price()
					* getBuyNum());
		} else {
			self.mTextTotalPrice.setText("￥" + 0);
		}
	}

	/**
	 * Empty text counts as 1; any other text is parsed as a decimal integer.
	 */
	private int getBuyNum() {
		if (TextUtils.isEmpty(self.mTextNum.getText())) {
			return 1;
		}
		return Integer.valueOf(self.mTextNum.getText().toString());
	}

	private TextWatcher buyNumTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Unparseable or non-positive input is reset to "1". That setText re-enters this
			// watcher once, and the nested pass reads a valid 1 and changes nothing more.
			int currentNum = 1;
			try{
				currentNum = Integer.valueOf(TextUtils.isEmpty(self.mTextNum.getText()) ? "1" : self.mTextNum.getText().toString());
			}catch(Exception e){
				e.printStackTrace();
				self.mTextNum.setText("1");
			}
			if (currentNum <= 0) {
				self.mTextNum.setText("1");
			}
			showTotalPrice();
		}
	};

	private View.OnClickListener buyNumChangeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Unparseable or below-1 text is treated as 1 before stepping, so minus never goes
			// below 1: "1" minus stays "1", and "3" plus becomes "4".
			int currentNum = 1;
			try{
				currentNum = Integer.valueOf(TextUtils.isEmpty(self.mTextNum.getText()) ? "1" : self.mTextNum.getText().toString());
			}catch(Exception e){
				e.printStackTrace();
			}
			if (currentNum <= 1) {
				currentNum = 1;
			}
			if (v.getId() == self.mImgMinus.getId()) {
				self.mTextNum.setText("" + (currentNum-1>=1?currentNum-1:1));
				showTotalPrice();
			}
			if (v.getId() == self.mImgPlus.getId()) {
				self.mTextNum.setText("" + (currentNum + 1));
				showTotalPrice();
			}
		}
	};
	
	/**
	 * Clears every chip's selection through initSkuOnClickListener, marks the tapped chip, and
	 * takes its tag as the new option.
	 */
	private View.OnClickListener skuOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.isSelected()){
				
			}else{
			}
			initSkuOnClickListener();
			v.setSelected(true);
			propSku = (ProductProp)v.getTag();
			Logger.d(TAG, ":" + propSku.getId()+","+propSku.getValue());
			showTotalPrice();
		}
	};
	
	/**
	 * initResume limits the delayed layout and cart refresh to the first resume;
	 * initSkuOnlickListener lets the preselected option be highlighted only on the first wiring
	 * pass.
	 */
	private boolean initResume = false;
	private boolean initSkuOnlickListener = false;

	/**
	 * Walks every row and chip in mSkuLayout, deselecting each one and attaching
	 * skuOnClickListener. On the first pass only, the chip whose option id equals propSku's id is
	 * reselected. The casts require each row child to be a RelativeLayout whose first child is the
	 * chip's TextView.
	 */
	private void initSkuOnClickListener() {
		for (int i = 0; i < self.mSkuLayout.getChildCount(); i++) {
			LinearLayout linearLayout = (LinearLayout) self.mSkuLayout.getChildAt(i);
			for (int j = 0; j < linearLayout.getChildCount(); j++) {
				RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(j);
				TextView textView = (TextView) relativeLayout.getChildAt(0);
				textView.setSelected(false);
				if (!initSkuOnlickListener && propSku != null
						&& textView.getTag() != null
						&& textView.getTag() instanceof ProductProp) {
					ProductProp productProp = (ProductProp) textView.getTag();
					if (productProp.getId().equals(propSku.getId())) {
						textView.setSelected(true);
						initSkuOnlickListener = true;
					}
				}
				textView.setOnClickListener(skuOnClickListener);
			}
		}
		// Set even when no match was found, so later calls from chip taps never restore the
		// preselection.
		initSkuOnlickListener = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AgentImpl.getAgentImpl().onResume(this);
		if(!initResume){
			initResume = true;
			// Child widths are 0 until the first layout pass, so the delay lets adjustSkuLayout
			// read real chip widths.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					adjustSkuLayout();
				}
			}, 300);
			
			updateCartCountLabels();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AgentImpl.getAgentImpl().onPause(this);
	}
	
	/**
	 * Returns the inflated chip view and its holder as a two-element array; the option is kept as
	 * the TextView's tag, which the selection code reads back.
	 */
	private Object[] genearateSkuItem(ProductProp productProp) {
		View view = inflater.inflate(R.layout.fresh_item_product_sku, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// This 10 px right margin matches the +10 added per chip in adjustSkuLayout's row width
		// sum.
		params.rightMargin = 10;
		params.bottomMargin = 5;
		params.topMargin = 5;
		view.setLayoutParams(params);
		SS.FreshItemProductSku skuItem = new SS.FreshItemProductSku(view);
		skuItem.mTextView.setTag(productProp);
		return new Object[] { view, skuItem };
	}
	/**
	 * 调整sku 分行
	 */
	@SuppressWarnings("deprecation")
	private void adjustSkuLayout() {
		DisplayMetrics outMetrics = new DisplayMetrics();  
		this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// The available width is the content layout's width minus small padding on both sides.
		int screenWidth = (int) (self.mContentLayout.getWidth() - 2 * getResources().getDimension(R.dimen.fresh_padding_small));
		List<LinearLayout> rows = new ArrayList<LinearLayout>();
		rows.add(new LinearLayout(this));
		
		int rowWith = 0;
		Logger.d(TAG, "mSku1Layoutchild.size:" + self.mSku1Layout.getChildCount());
		for (int i = 0; i < self.mSku1Layout.getChildCount(); i++) {
			LinearLayout row = rows.get(rows.size() - 1);
			View child = self.mSku1Layout.getChildAt(i);
			
			// Each measured chip adds its width plus 10 for its margin. When the sum passes the
			// available width, a new row starts holding just this chip. For example, with width
			// 300 and three 120-wide chips, the sums are 130, 260 and 390, so the third chip
			// begins row two at 130.
			rowWith += child.getWidth() +10;
			Logger.i(TAG, "screenWidth:" + screenWidth + " rowWith:" + rowWith + " ," + child.getWidth());
			
			if (rowWith > screenWidth) {
				rowWith = child.getWidth() +10;
				row = new LinearLayout(this);
				rows.add(row);
			}
			// Fresh chips are inflated for the rows instead of moving the measured ones, since a
			// view can have only one parent.
			Object[] objects = genearateSkuItem(props.get(i));
			View view = (View) objects[0];
			SS.FreshItemProductSku skuItem = (SS.FreshItemProductSku) objects[1];
			skuItem.mTextView.setText(props.get(i).getValue());
			row.addView(view);

		}
		Logger.d(TAG, "rows.size:" + rows.size());
		
		// Replaces any earlier rows, while mSku1Layout keeps the measuring chips.
		self.mSkuLayout.removeAllViews();
		
		for (LinearLayout linearLayout : rows) {
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			llp.bottomMargin = 10;
			linearLayout.setLayoutParams(llp);
			self.mSkuLayout.addView(linearLayout);
		}
		
		// Wires taps on the newly built chips and restores the preselected option's highlight.
		initSkuOnClickListener();
	}

	@Override
	public void onBackPressed() {
		// With an option chosen, back delivers it through the broadcast, which also finishes;
		// otherwise back behaves normally.
		if(propSku != null){
			sendBroadCastToProductDetail();
		}else{
			super.onBackPressed();
		}
	}
	
	//更新购物车选项的标签
	private void updateCartCountLabels() {
		// The badge shows the cart count from the local cache and is hidden when the count is
		// zero.
		int count = CacheUtils.getProductsCountInCart(this);
		self.mTextUnreadNum.setText(String.valueOf(count));
		self.mLayoutCartUnreadNum.setVisibility(count>0?View.VISIBLE:View.GONE);
		self.mLayoutCartUnreadNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	}
}
