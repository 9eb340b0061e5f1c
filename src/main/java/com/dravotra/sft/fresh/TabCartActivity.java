/*
 * Shows the shopping cart as a list, loading it from the local cart cache when the activity is
 * created and again on every resume. It keeps the checked-items total, the select-all box and the
 * edit, delete and order buttons in step with that list. Every change the adapter reports runs
 * observerDataSetChanged, which recomputes the total and the button states. Ordering copies the
 * checked products into the want-to-buy cache and opens order creation. Batch delete opens a
 * confirmation screen with request code 200; on a positive result the checked products are removed
 * from the list and the database. A server cart response is written into the cart cache, not into
 * the list.
 */
package com.dravotra.sft.fresh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.dravotra.sft.fresh.http.CartsGetRequest;
import com.dravotra.sft.fresh.http.CartsGetResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.http.volley.VoRequestManager;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.view.adapter.CartAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabCartActivity extends Activity implements
		ViewPager.OnPageChangeListener, VoListener {

	private static final String TAG = TabCartActivity.class.getSimpleName();
	
	private CartAdapter mCartAdapter;
	private Context context;
	/**
	 * Starts as this activity and becomes the parent when the activity is hosted inside one; page
	 * jumps through JumpManager.openPage use it.
	 */
	private Activity activity;
	/**
	 * Filled and emptied in place and never reassigned, so the reference handed to CartAdapter in
	 * onCreate stays the list mutated here.
	 */
	private List<Product> mProducts = new ArrayList<Product>();

	/**
	 * Mirrored into mCartAdapter.editMode; it decides whether the order button or the delete
	 * button is shown.
	 */
	private boolean editMode = false;
	/**
	 * Built from this activity; its fields are the views every method here shows, hides and fills.
	 */
	private SS.FreshActivityTabCart self;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate :: savedInstanceState = " + savedInstanceState);
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		if (getParent() != null)
			activity = getParent();
		self = new SS.FreshActivityTabCart(this);
		
		// cache first.
		List<Product> products = CacheUtils.getProductsFromCart(context);
		Logger.i(TAG, "onCreateView :: cache products=" + products);
		mProducts.clear();
		// Only a non-empty cache switches to the list here; the empty view is otherwise settled by
		// calculateProductTotalPrice further down.
		if (products != null && products.size() > 0) {
			mProducts.addAll(products);
			self.mLayoutEmpty.setVisibility(View.GONE);
			self.mListView.setVisibility(View.VISIBLE);
		}

		editMode = false;

		mCartAdapter = new CartAdapter(context, mProducts, editMode);
		self.mListView.setAdapter(mCartAdapter);

		final boolean isShowBack = getIntent().getBooleanExtra(
				"com.dravotra.sft.fresh.show.back", false);
		if (isShowBack) {
			self.mFreshNaviBack.setVisibility(View.VISIBLE);
			self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else {
			self.mFreshNaviBack.setVisibility(View.GONE);
		}

		updateOrderOKAndDeleteButton();

		self.mBtnEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label is set for the mode being entered, then the new mode is pushed to the
				// adapter and the button row is redrawn.
				if (editMode) {
					self.mBtnEdit.setText("编辑");
				} else {
					self.mBtnEdit.setText("完成");
				}
				editMode = !editMode;
				
				mCartAdapter.editMode = editMode;
				mCartAdapter.notifyDataSetChanged();
				
				updateOrderOKAndDeleteButton();
				
			}
		});

		self.mBtnGoShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(context,
						ProductsWithCateActivity.class);
				mIntent.setAction("ACTION_OPEN_PRODUCTS");
				JumpManager.openPage(activity, mIntent);
				AgentImpl.getAgentImpl().onEvent(context,
						"from_cart_goshopping_to_productlist");
			}
		});

		// Starts checked. A click copies the box's new state onto every product, and the adapter
		// notification then runs observerDataSetChanged, which re-derives the box from all
		// products.
		self.mCheckSelectAll.setChecked(true);
		self.mCheckSelectAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.i(TAG, "onCreateView :: onClick ::");
				for (int i=0; i<mProducts.size(); i++) {
					Product mProduct = mProducts.get(i);
					mProduct.checked = self.mCheckSelectAll.isChecked();
				}
				mCartAdapter.notifyDataSetChanged();
				
			}
		});

		// Runs once before the observer is registered, so the first total and empty-state views do
		// not wait for an adapter change.
		calculateProductTotalPrice();
		mCartAdapter.registerDataSetObserver(new DataSetObserver() {

			@Override
			public void onChanged() {
				observerDataSetChanged();
				super.onChanged();
			}

		});

		self.mBtnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 选中的商品
				List<Product> ckeckedProducts = new ArrayList<Product>();
				for (Product product : mProducts) {
					if (product.checked) {
						ckeckedProducts.add(product);
					}
				}
				// With nothing checked the user is warned and stays on the cart.
				if (ckeckedProducts == null || ckeckedProducts.size() == 0) {
					Logger.w(TAG, "onClick :: selectedProducts is empty");
					Toast.makeText(context, R.string.fresh_cart_no_product,
							Toast.LENGTH_SHORT).show();
					return;
				}
				// The float total is compared as is, so only a checked total of zero blocks
				// ordering.
				float calculateProductTotalPrice = calculateProductTotalPrice();
				if (calculateProductTotalPrice == 0) {
					Toast.makeText(context,
							R.string.fresh_product_toast_0yg_only,
							Toast.LENGTH_SHORT).show();
					return;
				}
				
				// The checked products reach order creation through the want-to-buy cache, not
				// through intent extras.
				CacheUtils.addProductsToWantToBuy(context, ckeckedProducts);

				AgentImpl.getAgentImpl().onEvent(context,
						"from_cart_to_ordercreate");

				Intent mIntent = new Intent(
						"ACTION_CREATE_ORDER_FROM_CART");
				mIntent.setClass(context, OrderCreateActivity.class);
				JumpManager.openPage(activity, mIntent);
			}
		});
	}

	/**
	 * In edit mode Delete replaces Order; Edit shows only for a non-empty list. The delete
	 * listener is installed again on each call, and its request code 200 is the one
	 * onActivityResult checks.
	 */
	private void updateOrderOKAndDeleteButton() {
		self.mBtnEdit.setVisibility(mProducts!=null && mProducts.size()>0 ? View.VISIBLE : View.GONE);
		self.mBtnOK.setVisibility(editMode ? View.GONE : View.VISIBLE);
		self.mBtnDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
		if (editMode == false) {
			self.mBtnEdit.setText("编辑");
		} else {
			self.mBtnEdit.setText("完成");
		}
		
		self.mBtnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(context, BatchDeleteActivity.class);
				startActivityForResult(mIntent, 200);
			}
		});
	}

	@Override
	public void onResume() {
		Logger.i(TAG, "onResume :: ");
		
		List<Product> products = CacheUtils.getProductsFromCart(context);
		// Only a non-empty cache replaces mProducts; a null or empty cache shows the empty layout
		// but leaves mProducts as it was.
		if (products != null && products.size() > 0) {
			mProducts.clear();
			mProducts.addAll(products);
			self.mLayoutEmpty.setVisibility(View.GONE);
			self.mListView.setVisibility(View.VISIBLE);
		} else {
			self.mLayoutEmpty.setVisibility(View.VISIBLE);
			self.mListView.setVisibility(View.GONE);
		}
		
		// Runs after the reload so the total reflects the fresh cache.
		calculateProductTotalPrice();
		updateOrderOKAndDeleteButton();
		super.onResume();
		AgentImpl.getAgentImpl().onPageStart(TAG);

	}

	@Override
	public void onPause() {
		Logger.i(TAG, "onPause :: ");
		super.onPause();
		AgentImpl.getAgentImpl().onPageEnd(TAG);
	}

	@Override
	public void onStop() {
		Logger.i(TAG, "onStop :: ");
		// Cancels pending requests carrying this tag, the same tag apiGetCartsFromServer sets.
		VoRequestManager.getRequestQueue().cancelAll(TAG);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Logger.i(TAG, "onDestroy :: ");
		super.onDestroy();
	}
	
	/**
	 * Asks the server for this device's cart, keyed by the device ID; the answer arrives in
	 * onRequestFinished.
	 */
	private void apiGetCartsFromServer() {
		CartsGetRequest request = new CartsGetRequest();
		request.setDeviceId(MiscUtils.getIMEI(context));
		request.setTag(TAG);
		VoNetCenter.doRequest(context, request, this);
	}

	/**
	 * Sets the empty or list layout from the cache, then sums only checked products of mProducts
	 * into a count and a price and shows them.
	 */
	private float calculateProductTotalPrice() {
		Logger.i(TAG, "calculateProductTotalPrice ::");
		// 判断购物车是否为空
		List<Product> products = CacheUtils.getProductsFromCart(context);
		if (products != null && products.size() > 0) {
			Logger.d(TAG, "Cart products is full");
			self.mLayoutEmpty.setVisibility(View.GONE);
			self.mListView.setVisibility(View.VISIBLE);
			self.mBottomLayout.setVisibility(View.VISIBLE);
		} else {
			Logger.w(TAG, "Cart products is empty");
			self.mLayoutEmpty.setVisibility(View.VISIBLE);
			self.mListView.setVisibility(View.GONE);
			self.mBottomLayout.setVisibility(View.GONE);
		}

		// Returns -1 only when mProducts is empty. For example, checked items of 2 at 3.5 and 1 at
		// 10.0 give totalNum 3 and 17.0, and unchecked items add 0.
		if (mProducts != null && mProducts.size() > 0) {
			int totalNum = 0;
			float totalPrice = 0;
			for (Product product:mProducts) {
				totalNum+=product.checked?product.getSku().getQuantity():0;
				totalPrice += product.checked?product.getSku().getRetail_price() * product.getSku().getQuantity():0.0f;
			}
			
			self.mTextTotalNum.setText(String.format(
					getString(R.string.fresh_order_create_label_total2),
					totalPrice));
			// The total label hides when nothing is checked, which is when totalNum is 0.
			self.mTextTotalNum.setVisibility(totalNum > 0 ? View.VISIBLE
					: View.GONE);
			return totalPrice;
		}
		return -1;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "requestCode:" + requestCode + ",resultCode:"
				+ resultCode + "data:" + data);
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 200 with a true "delete" extra acts; a cancelled screen or missing data
		// changes nothing.
		if (requestCode==200 && data!=null && data.getBooleanExtra("delete", false)) {//批量删除成功
			if(mProducts!=null && mProducts.size()>0){
				// Checked products are gathered first because removing from mProducts inside its
				// own for-each would throw ConcurrentModificationException.
				List<Product> selectedProducts = new ArrayList<Product>();
				for (Product product : mProducts) {
					if (product.checked) {
						selectedProducts.add(product);
					}
				}
				for (Product product : selectedProducts) {
					mProducts.remove(product);
				}
				
				
				try {
					for (Product mProduct : selectedProducts) {
						// Each row key is "13_CARTS" followed by the product id and SKU id. An
						// exception stops the remaining deletions and the broadcast, but it is
						// only printed.
						CacheUtils.removeFreshObjectFromDB(
								context,
								"13_CARTS" + mProduct.getId()
										+ mProduct.getSku().getId());
					}
					context.sendBroadcast(new Intent(
							"ACTION_CART_PROUCTS_CHANGED"));

				} catch (Exception exception) {
					exception.printStackTrace();
				}
				// The notification runs observerDataSetChanged, which recomputes the total and
				// button states for the shortened list.
				mCartAdapter.notifyDataSetChanged();

			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * The select-all box ends up checked only when every product is checked, so an empty list
	 * leaves it checked. Edit visibility is first set from the list size, then overridden by the
	 * selection: with three products and none checked, Edit hides and Delete is disabled.
	 */
	private void observerDataSetChanged() {
		self.mBtnEdit.setVisibility(mProducts!=null && mProducts.size()>0 ? View.VISIBLE : View.GONE);
		calculateProductTotalPrice();
		List<Product> selectedProducts = new ArrayList<Product>();
		boolean isSellectAll = true;
		for (Product product : mProducts) {
			if (product.checked) {
				selectedProducts.add(product);
			}else{
				isSellectAll=false;
			}
		}
		self.mCheckSelectAll.setChecked(isSellectAll);
		if (selectedProducts.size()==0) {
			self.mBtnEdit.setVisibility(View.GONE);
			self.mBtnDelete.setEnabled(false);
		}else{
			self.mBtnDelete.setEnabled(true);
			self.mBtnEdit.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.i(TAG, "onRequestFinished :: response = " + response);
		if (response == null)
			return;
		if (response != null && response instanceof CartsGetResponse) {
			CartsGetResponse r = (CartsGetResponse) response;
			// 设置购物车
			if (r != null && r.getProducts() != null) {
				for (Product product : r.getProducts()) {
					CacheUtils.addOrUpdateProductToCart(context, product);
				}
			}
		}
	}

}
