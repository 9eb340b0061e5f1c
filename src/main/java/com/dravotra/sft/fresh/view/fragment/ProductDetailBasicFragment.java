/*
 * Shows the basic tab of a product detail screen: an image gallery with page dots, the title,
 * prices, labels, a sold-out mask, a favourite toggle and a spec (SKU) selector. Once the view is
 * inflated, it draws whatever product the host has set. It then shows a locally cached copy if
 * there is one, and also requests fresh data from the network. Each arrival replaces `product`,
 * clears its SKU, redraws the screen and broadcasts the product under "action_detail_tab_detail".
 * A receiver registered between attach and detach handles ACTION_SKU_SELECT broadcasts by copying
 * the chosen SKU and props into both this fragment's product and the host's product. The host must
 * be a ProductDetailActivity, because its pager, buy button and product are used directly.
 */
package com.dravotra.sft.fresh.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravotra.sft.fresh.ProductDetailActivity;
import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.SelectSkuActivity;
import com.dravotra.sft.fresh.http.ProductDetailRequest;
import com.dravotra.sft.fresh.http.ProductDetailResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.model.Image;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.model.ProductProp;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.ResUtils;
import com.dravotra.sft.fresh.utils.TextUtils;
import com.dravotra.sft.fresh.utils.cache.ImageDownloader;
import com.dravotra.sft.fresh.utils.cache.ImageOptions;
import com.dravotra.view.BannerLayout;

import org.apache.http.HttpStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailBasicFragment extends Fragment implements VoListener {
	
	private static final String TAG = ProductDetailBasicFragment.class.getSimpleName();
	private Context context;
	/**
	 * Set by the host before the view is created; while it is null, nothing is drawn and no
	 * request is sent.
	 */
	public Product product;
	private SS.FreshItemProductDetailTabBasic self;
	private List<Image> photos = new ArrayList<Image>();
	/**
	 * Becomes true once cached or network data has arrived; until then the price views stay
	 * invisible.
	 */
	private boolean after_api = false;
	/**
	 * Set from the product labels in refreshProuctInfo and reused by refreshSelectSku, so
	 * redrawing the SKU keeps a sold-out label in effect.
	 */
	private boolean boolSaleOut = false;
	
	//监听SKU update
	public static final String ACTION_SKU_SELECT = "action_sku_select";
	/**
	 * The filter and receiver are created with the fragment, registered in onAttach and
	 * unregistered in onDetach.
	 */
	private IntentFilter intentFilter = new IntentFilter(ACTION_SKU_SELECT);
	private ProductReceiver productReceiver = new ProductReceiver();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate ::");
		super.onCreate(savedInstanceState);
		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fresh_item_product_detail_tab_basic, container, false);
		self = new SS.FreshItemProductDetailTabBasic(view);
		// Casts the host to ProductDetailActivity to hand the gallery its pager; any other host
		// type fails here.
		self.mContentGallery.setmViewPager(((ProductDetailActivity)getActivity()).self.mPager);
		// Draws the product already held first, so the screen is filled while the cache lookup and
		// the request run.
		refreshProuctInfo();
		apiGetProductData();
		return view;
	}
	
	private void refreshProuctInfo() {
		if(product == null) return ;
		// 刷新Gallery数据
		refreshProductImages();
		addBannerPagerPoints();
		// 设置标题
		if(!TextUtils.isEmpty(product.getTitle()))
			self.mContentDesc.setText((new StringBuilder(product.getTitle())) + "");
		else
			self.mContentDesc.setText("");
		// 设置现价
		self.mContentPriceCoupon.setText("￥"+product.getRetail_price());
		self.mContentPriceOrginal.setText("￥"+product.getMarket_price());
		// The struck-through market price shows only when it is above retail: market 12 and retail
		// 9.9 shows it, and equal prices hide it.
		self.mContentPriceOrginal.setVisibility(product.getMarket_price()>product.getRetail_price() ? View.VISIBLE:View.GONE);
		self.mContentPriceOrginal.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 中间加上线
		// 是否为新品
		self.mImgIconNew.setVisibility(View.GONE);
		self.mTextLabels.setVisibility(View.GONE);
		// After data has loaded, the visibility set above is replaced: the market price shows
		// unless it is 0, so equal prices also show it.
		if(after_api){
			Logger.i(TAG, "refreshProuctInfo :: set visible");
			self.mContentPriceCoupon.setVisibility(View.VISIBLE);
			self.mContentPriceLabel.setVisibility(View.VISIBLE);
			self.mContentPriceOrginal.setVisibility(product.getMarket_price()==0?View.INVISIBLE:View.VISIBLE);
		}else{
			//在还没有调用接口时. 先设置价格不可见, 设置后在改变.
			Logger.i(TAG, " refreshProuctInfo :: set invisible");
			self.mContentPriceCoupon.setVisibility(View.INVISIBLE);
			self.mContentPriceLabel.setVisibility(View.INVISIBLE);
			self.mContentPriceOrginal.setVisibility(View.INVISIBLE);//划线价格
		}
		// Clears any sold-out state left from an earlier draw before the labels are scanned again.
		processProductOutofState(false);
		boolSaleOut = false;
		if(product.getLabels() != null && product.getLabels().length > 0){
			boolean boolNew = false;
			String label = null;
			// Each label is matched by substring. A label containing the "new" string shows the
			// icon, one containing the "sale out" string marks the product sold out, and any other
			// label becomes the text label, with the last such label winning.
			for(String temp : product.getLabels()){
				if(temp.contains(getActivity().getString(R.string.fresh_product_label_new))){
					boolNew = true;
				}else if(temp.contains(getActivity().getString(R.string.fresh_product_label_saleout))){
					boolSaleOut = true;
				}else{
					label = temp;
				}
			}
			self.mImgIconNew.setVisibility(boolNew?View.VISIBLE:View.GONE);
			processProductOutofState(boolSaleOut);
			self.mTextLabels.setVisibility(label==null?View.GONE:View.VISIBLE);
			self.mTextLabels.setText(label==null?"":label);
		}
		// The final stock state combines the product's own flag with the sale-out label, replacing
		// the label-only call above.
		processProductOutofState(product.isOut_of_stock() || boolSaleOut);
		
		//选择规格
		refreshSelectSku();
		Logger.d(TAG, "refreshProductInfo :: After refreshSelectSku");
		// A favourite is stored as a cached object under "20_FAVORITE_PRODUCT_" plus the product
		// id; its presence means favourited.
		Product favour_product = CacheUtils.getFreshObjectFromDB(context, 
        		"20_FAVORITE_PRODUCT_" +product.getId(), Product.class);
		self.mBtnFavorite.setImageResource(favour_product!=null?R.drawable.fresh_favoured_icon:R.drawable.fresh_favour_icon);
		self.mTextFavorite.setText(favour_product==null?R.string.fresh_product_detail_favorite:R.string.fresh_product_detail_favorited);
		self.mLayoutFavorite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the store again on each click rather than trusting the icon. It removes
				// the entry if present, and otherwise saves the product only if it has a title.
				Product favour_product = CacheUtils.getFreshObjectFromDB(context, 
		        		"20_FAVORITE_PRODUCT_" +product.getId(), Product.class);
				Logger.d(TAG, "refreshProductInfo :: onClick :: product = " + product);
				if(favour_product != null) {
					// remove
					CacheUtils.removeFreshObjectFromDB(context, "20_FAVORITE_PRODUCT_"+product.getId());
					self.mBtnFavorite.setImageResource(R.drawable.fresh_favour_icon);
					self.mTextFavorite.setText(R.string.fresh_product_detail_favorite);
				}
				else if(product != null && product.getTitle() != null) {
					// add to favorite
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("product_id", product.getId() + "");
					// Records an analytics event carrying the product id before saving the
					// favourite.
					AgentImpl.getAgentImpl().onEvent(context, "from_productdetail_addtofav", map);
					CacheUtils.saveFreshObjectToDB(getActivity(), "20_FAVORITE_PRODUCT_" +product.getId(), product);
					self.mBtnFavorite.setImageResource(R.drawable.fresh_favoured_icon);
					self.mTextFavorite.setText(R.string.fresh_product_detail_favorited);
				}
			}
		});
	}
	
	/**
	 * 刷新Gallery数据和View
	 */
	private void refreshProductImages() {
		if (product != null) {
			Logger.d(TAG, "Product photos => "+photos);
			// The shared list is rebuilt on every refresh. When there are no photos, it falls back
			// to the grid image, so it always holds at least one entry.
			photos.clear();
			if (product.getPhotos() != null && product.getPhotos().length > 0) {
				for (String url : product.getPhotos()) {
					photos.add(new Image(url));
				}
			} else {
				photos.add(new Image(product.getImg_grid_url()));
			}
				
			if(photos != null && photos.size() > 0){
				// Only page 0 is downloaded here; other pages are fetched by the page-change
				// listener below.
				self.mContentGallery.setPageCountForProDetail(photos.size(), 0);
				ImageDownloader.download(self.mContentGallery.getPage(0),photos.get(0).getUrl(),
						ImageOptions.cacheInMemoryOnDiskWithRGB_565(0));
			}
		}
	}
	
	private void addBannerPagerPoints(){
		/*
		 * 小图标 
		 * */
		self.mGalleryPagePoint.removeAllViews();
		// Dots are built for every photo but hidden when there is only one.
		self.mGalleryPagePoint.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
		for (int i = 0; i < photos.size(); i++) {
			ImageView point = new ImageView(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.fresh_padding_medium),
					(int)getResources().getDimension(R.dimen.fresh_padding_medium));
			lp.leftMargin = (int) getResources().getDimension(R.dimen.fresh_padding_min);
			point.setLayoutParams(lp);
			point.setScaleType(ImageView.ScaleType.FIT_XY);
			point.setImageResource(i == 0 ? R.drawable.fresh_shape_point_oval_white : R.drawable.fresh_shape_point_oval_gray);
			self.mGalleryPagePoint.addView(point);
		}
		
		// On a page change, the dot at that position turns white and the rest turn gray, then that
		// page's image is downloaded.
		self.mContentGallery.setOnPageChangedListener(new BannerLayout.OnPageChangedListener() {
			@Override
			public void onPageChanged(int position) {
				Logger.d(TAG, "galleryOnItemSelected:"+position);
				for(int i = 0; i < self.mGalleryPagePoint.getChildCount(); i++) {
	        		ImageView point = (ImageView) self.mGalleryPagePoint.getChildAt(i);
		        	point.setImageResource(i == position ? R.drawable.fresh_shape_point_oval_white : R.drawable.fresh_shape_point_oval_gray);
	        	}
				if (position == 0) {
					ImageDownloader.download(self.mContentGallery.getPage(position),photos.get(position).getUrl(),
							ImageOptions.cacheInMemoryOnDiskWithRGB_565(0));
				}else{
					ImageDownloader.download(self.mContentGallery.getPage(position),photos.get(position).getUrl(),
							ImageOptions.cacheInMemoryOnDiskWithRGB_565(0));
				}
			}
		});
	}

	private void refreshSelectSku(){
		Logger.i(TAG, "refreshSelectSku ::");
		// Runs only when the product has props; otherwise the label and prices keep the
		// product-level values.
		if(product!=null && product.getProps()!=null && product.getProps().size()>0){
			Logger.i(TAG, "===props:"+product.getProps());
			Logger.i(TAG, "===sku:"+product.getSku());
			self.mSkuLabel.setTextColor(getResources().getColor(R.color.fresh_color_text_dark));
			ProductProp prop = product.getSku();
			// With no SKU chosen, the first prop is used and stored, so later draws and the SKU
			// screen see a selection.
			if(prop==null){
				prop = product.getProps().get(0);
			}
			product.setSku(prop);
			self.mSkuLabel.setText((new StringBuilder(getString(R.string.fresh_product_sku_already_select_label))).append("：").append(prop.getValue()) + "");
			self.mContentPriceCoupon.setText("￥"+prop.getRetail_price());
			self.mContentPriceOrginal.setText("￥"+prop.getMarket_price());
			self.mContentPriceOrginal.setVisibility(prop.getMarket_price()>prop.getRetail_price() ? View.VISIBLE:View.GONE);
			self.mContentPriceOrginal.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 中间加上线
			// The product counts as sold out if the product, the selected SKU or the sale-out
			// label says so.
			processProductOutofState(product.isOut_of_stock() || prop.isOut_of_stock() || boolSaleOut);
			// A zero retail price disables the host's buy button; this method never re-enables it.
			if(product.getSku()!=null && product.getSku().getRetail_price()==0){
				// 价格为0时禁止购买
				((ProductDetailActivity)getActivity()).self.mBtnProductBuy.setEnabled(false);
			}
		}
		
		self.mContentSkuLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no props, a toast is shown; otherwise SelectSkuActivity opens with the
				// product. Selection updates reach this fragment through the ACTION_SKU_SELECT
				// receiver.
				if (product == null || product.getProps() == null || product.getProps().size() < 1) {
					Toast.makeText(getActivity(), 
							getString(R.string.fresh_product_sku_no_avaliable_select_label), Toast.LENGTH_SHORT).show();
				} else {
					Intent sku_intent = new Intent(getActivity(), SelectSkuActivity.class);
					sku_intent.setAction("action_none");
					sku_intent.putExtra("product", product);
					getActivity().startActivity(sku_intent);
					getActivity().overridePendingTransition(R.anim.fresh_bottom_in, R.anim.fresh_hold);
				}
			}
		});
	}
	
	@SuppressLint("NewApi") 
	private void processProductOutofState(boolean out_of_stock){
		ProductDetailActivity pActivity = ((ProductDetailActivity)getActivity());
		if(out_of_stock){
			self.mImgProductSaleOut.setVisibility(View.VISIBLE);
			pActivity.updateBuyAndCartState(product, false);
			self.mMaskView.setVisibility(View.VISIBLE);
			self.mScrollView.setEnabled(false);
			self.mLayoutFavorite.setEnabled(false);
			self.mContentSkuLayout.setEnabled(!product.isOut_of_stock());
		}else{
			self.mImgProductSaleOut.setVisibility(View.GONE);
			pActivity.updateBuyAndCartState(product, true);
			self.mMaskView.setVisibility(View.GONE);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				self.mScrollView.setAlpha(1.0f);
			}
			self.mScrollView.setEnabled(true);
			self.mLayoutFavorite.setEnabled(true);
			self.mContentSkuLayout.setEnabled(true);
		}
	}
	
	private void apiGetProductData() {
		if(product != null) {
			// Looks up a cached copy by id; the progress bar shows only when none is found.
			Product favourProduct = CacheUtils.getProuctFromDB(getActivity(), product.getId());
			self.mProgressBar.setVisibility(favourProduct != null ?View.GONE:View.VISIBLE);  // 已缓存时， 不显示缓冲进度条
			// Load from cache firstly, Then reload from network.
			Logger.d(TAG, "apiGetProductData :: favorite product = " + favourProduct);
			if (favourProduct != null) {
				after_api = true;
				product = favourProduct;
				// A cached product with more than one prop has its SKU cleared, so
				// refreshSelectSku falls back to the first prop.
				if(product.getProps() != null && product.getProps().size()>1){
					//去掉默认选项
					product.setSku(null);  
				}
				refreshProuctInfo();
				Logger.i(TAG, "product.json" + product.json);
				sendBroadCast(product);
				ProductDetailActivity pActivity = ((ProductDetailActivity)getActivity());
				// Copies props, the first prop as SKU, the detail link and the json from the
				// cached copy into the host's product.
				if(product.getProps() != null && product.getProps().size() > 0){
					pActivity.getProduct().setProps(product.getProps());
					pActivity.getProduct().setSku(product.getProps().get(0));
				}
				pActivity.getProduct().setDetail_link(product.getDetail_link());
				pActivity.getProduct().json = product.json;
			}
			// The network request is sent even after a cache hit, so cached data is later replaced
			// by the response.
			ProductDetailRequest request = new ProductDetailRequest();
			request.setId((product != null ? product.getId() : 0) + "");
			request.setShouldCache(true);
			VoNetCenter.doRequest(context, request, this);
		}
	}
	
	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.i(TAG, "onResponse :: response = " + response);
		// Set before the isAdded check, so a response that arrives after detach still marks data
		// as loaded.
		after_api = true;
		if(!isAdded()) return ;
		self.mProgressBar.setVisibility(View.GONE);
		if(response == null || !(response instanceof ProductDetailResponse)) return;
		else if (response.getResultType() == ResultType.SUCCESS || response.getStatusCode() == HttpStatus.SC_NOT_MODIFIED) {
			ProductDetailResponse product_response = (ProductDetailResponse) response;
			Product newProduct = product_response.getProduct();
			Logger.i(TAG, "The response newProduct => " + newProduct);
			if(newProduct != null) {
				ProductDetailActivity pActivity = ((ProductDetailActivity)getActivity());
				pActivity.setProduct(newProduct);
				pActivity.getProduct().setDetail_link(newProduct.getDetail_link());
				product = newProduct;
				// Clearing the SKU makes refreshSelectSku select the first prop again.
				product.setSku(null);
				refreshProuctInfo(); //刷新界面
				sendBroadCast(newProduct);
			}
		} else {
			Toast.makeText(getActivity(), ResUtils.getInstance(context).getRString(response.getResultType().resName), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void sendBroadCast(Product newProduct) {
		Logger.i(TAG, "sendBroadCast :: product = " + newProduct);
		// Any exception while broadcasting is printed and swallowed.
		try {
			Intent itTime = new Intent();
			itTime.setAction("action_detail_tab_detail");
			itTime.putExtra("product", newProduct);
			getActivity().sendBroadcast(itTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AgentImpl.getAgentImpl().onPageStart(ProductDetailBasicFragment.class.getSimpleName());
		// The banner size is recomputed on every resume.
		adjustBannerHeight();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AgentImpl.getAgentImpl().onPageEnd(ProductDetailBasicFragment.class.getSimpleName());
	}
	
	private void adjustBannerHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The gallery is made square, with height equal to screen width: a 1080-pixel-wide screen
		// gives 1080. The safe layout is scaled at 90 per 720, so 1080 gives 135.
		float rate = metrics.widthPixels;
		self.mContentGallery.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(rate)));
		self.mContentGallery.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(rate)));
		self.mContentGallery.invalidate();
		
		RelativeLayout.LayoutParams safeLays = (RelativeLayout.LayoutParams) self.mSafeLayout.getLayoutParams();
		safeLays.height = (int)((90f * rate) / 720f);
		self.mSafeLayout.setLayoutParams(safeLays);
		self.mSafeLayout.invalidate();
	}
	
	@Override
	public void onAttach(Activity activity) {
		Logger.d(TAG, "onAttach:");
		super.onAttach(activity);
		try {
			// Exceptions are swallowed here and in onDetach; for example, unregistering a receiver
			// that is not registered throws IllegalArgumentException, which is caught.
			getActivity().registerReceiver(productReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDetach() {
		Logger.d(TAG, "onDetach:");
		super.onDetach();
		try {
			getActivity().unregisterReceiver(productReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private class ProductReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.i(TAG, "receive,intent:" + intent.getAction());
			if(intent != null && ACTION_SKU_SELECT.equals(intent.getAction())) {
				try {
					// Copies the chosen SKU and props into both this fragment's product and the
					// host's product, then redraws the SKU area. Any exception, such as a missing
					// extra, is logged.
					Product tempProduct = (Product)intent.getSerializableExtra("product");
					product.setSku(tempProduct.getSku());
					product.setProps(tempProduct.getProps());
					ProductDetailActivity pActivity = ((ProductDetailActivity) getActivity());
					pActivity.getProduct().setProps(tempProduct.getProps());
					pActivity.getProduct().setSku(tempProduct.getSku());
					refreshSelectSku();
				} catch (Exception e) {
					Logger.d(TAG, "receive,exception:" + e.getMessage());
					e.printStackTrace();
				}
			}// end if.
		}
	}
}
