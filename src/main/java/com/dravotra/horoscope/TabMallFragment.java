/*
 * A shop home tab that inflates its layout into a FreshItemTabMall holder and sizes the banner,
 * menu, section, category and brand views from the screen width. It fills the menu, section and
 * category adapters with placeholder items, then sends a home-data request through VoNetCenter
 * with itself as the listener. onRequestFinished passes the returned lists to updateUI, which
 * swaps adapter data, recomputes heights, restarts the banner auto-scroll and shows the error
 * layout when every list is empty. A Handler drives the banner auto-scroll between onResume and
 * onPause. onStop cancels tagged requests and marks an interrupted fetch so onResume repeats it.
 */
package com.dravotra.horoscope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravotra.sft.fresh.CallActivity;
import com.dravotra.sft.fresh.SearchActivity;
import com.dravotra.sft.fresh.SS.FreshItemTabMall;
import com.dravotra.sft.fresh.http.HomeRequest;
import com.dravotra.sft.fresh.http.HomeResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.http.volley.VoRequestManager;
import com.dravotra.sft.fresh.model.Banner;
import com.dravotra.sft.fresh.model.Category;
import com.dravotra.sft.fresh.model.HomeBrand;
import com.dravotra.sft.fresh.model.HomeMenu;
import com.dravotra.sft.fresh.model.HomeSection;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.BlackUtils;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.PrefUtils;
import com.dravotra.sft.fresh.utils.TextUtils;
import com.dravotra.sft.fresh.view.adapter.MallBannerAdapter;
import com.dravotra.sft.fresh.view.adapter.MallBrandAdapter;
import com.dravotra.sft.fresh.view.adapter.MallCategoryAdapter;
import com.dravotra.sft.fresh.view.adapter.MallMenuAdapter;
import com.dravotra.sft.fresh.view.adapter.MallSectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabMallFragment extends Fragment implements VoListener{

	/**
	 * Serves as the log tag and as the request tag, so onStop cancels exactly the requests sent by
	 * apiGetHomeData.
	 */
	private static final String TAG = TabMallFragment.class.getSimpleName();

	/**
	 * Milliseconds between automatic banner advances, so 5000 is five seconds per page.
	 */
	private static final int BANNER_SCROLL_INTERNAL = 5000;

	private Context context;

	private int screenWidth;

	/**
	 * Assigned in onCreateView; every init, reset and callback dereferences it, so none may run
	 * before the view exists.
	 */
	private FreshItemTabMall self;

	private MallBannerAdapter 	bannerAdapter;

	private MallMenuAdapter 		menuAdapter;

	private MallSectionAdapter	sectionAdapter;

	private MallCategoryAdapter categoryAdapter;

	private MallBrandAdapter    brandAdapter;
	
	private List<Banner> banners = new ArrayList<Banner>();
	
	/**
	 * Shared by bannerRunnable and the page-change listener, so after a manual swipe the
	 * auto-scroll continues from the page the user chose.
	 */
	private int bannerPos = 0;

	/**
	 * True from the moment a request is sent until onRequestFinished; onStop turns a still-pending
	 * request into homeRequestCancelled.
	 */
	private boolean homeRequestPending = false;

	/**
	 * Set only when onStop interrupts a pending request; onResume checks it to fetch again.
	 */
	private boolean homeRequestCancelled = false;
	
	private final Handler bannerHandler = new Handler();
	
	/**
	 * Each run is one tick that reschedules itself, so exactly one chain must be posted at a time.
	 */
	private final Runnable bannerRunnable = new Runnable(){

		@Override
		public void run() {
			if( banners == null || banners.size() == 0 ){
				// Ends the loop when there are no banners, so an empty list never reaches
				// setCurrentItem.
				bannerHandler.removeCallbacks( bannerRunnable );
			}
			else{
				bannerPos ++;
				// Wraps around, so with three banners the position goes 0, 1, 2, 0.
				if( bannerPos >= banners.size() ){
					bannerPos = 0;
				}
				self.mBannerViewpager.setCurrentItem( bannerPos, true );
				self.mBannerIndicator.setCurrentItem( bannerPos );
				// Schedules the next tick; onPause removes it to stop the chain.
				bannerHandler.postDelayed( bannerRunnable, BANNER_SCROLL_INTERNAL );
			}
		}	
	};

	/**
	 * Start empty and receive placeholders in the init methods; onRequestFinished replaces them
	 * with server lists.
	 */
	private List<HomeMenu>     menus      = new ArrayList<HomeMenu>();
	private List<HomeSection>  sections	  = new ArrayList<HomeSection>();
	private List<Category>     categories = new ArrayList<Category>();
	private List<HomeBrand>	   brands     = new ArrayList<HomeBrand>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG, "onCreate :: savedInstanceState = " + savedInstanceState);
		super.onCreate(savedInstanceState);
		// The hosting activity is kept as the context for adapters, intents, preferences and
		// requests.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fresh_item_tab_mall, null);
		self = new FreshItemTabMall(view);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Width in pixels drives every height computed by the reset methods.
		screenWidth = displayMetrics.widthPixels;

		// Each init needs self; apiGetHomeData runs after all adapters exist because a response
		// calls their setters.
		initNavibar();

		initBanner();

		initMenu();

		initSection();

		initCategory();

		initBrand();

		// The error layout doubles as a retry button that resends the request.
		self.mLayoutError.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				apiGetHomeData();
			}
		});

		apiGetHomeData();

		Logger.i(TAG, "onCreate :: viewpager = " + self.mBannerViewpager );
		Logger.i(TAG, "onCreate :: listview = " + self.mSectionListview);
		return view;
	}

	/**
	 * init the banner view
	 */
	private void initBanner() {
		bannerAdapter = new MallBannerAdapter(context, banners);
		self.mBannerViewpager.setAdapter(bannerAdapter);
		self.mBannerIndicator.setViewPager(self.mBannerViewpager, 0);

		self.mBannerViewpager.setOnPageChangeListener( new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrolled(int position, float positionOffset,	int positionOffsetPixels) {				
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps bannerPos in step with swipes so the next auto tick advances from the
				// visible page.
				bannerPos = position;
				self.mBannerIndicator.setCurrentItem( bannerPos );
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		resetBannerHeight();
	}
	
	private void resetBannerHeight(){
		// Height is 0.4375 of the width, so a 720 px screen gives a 315 px banner.
		int bannerHeight = (int) ( screenWidth * 0.4375f );
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) self.mBannerViewpager.getLayoutParams();
		params.height = bannerHeight;
		self.mBannerViewpager.setLayoutParams(params);		
	}

	/**
	 * init the menu grid view
	 */
	private void initMenu() {
		// One instance added three times; these are placeholders until the server data arrives.
		HomeMenu item =  new HomeMenu();
		for( int idx = 0; idx < 3; idx++ ){
			menus.add( item );
		}

		menuAdapter = new MallMenuAdapter(context, menus);
		self.mMenuGridview.setAdapter(menuAdapter);

		resetMenuHeight();
	}

	private void resetMenuHeight(){
		float spaceWidth = getResources().getDimension(R.dimen.fresh_mall_spacing);
		// Width minus two spacings is split into three cells, and the height equals one cell
		// width, giving one row of square items; 720 px with 20 px spacing gives 680/3 = 226.
		float menuWidth = screenWidth - spaceWidth * 2;
		int menuItemWidth = (int)(menuWidth/3.0f);

		int menuHeight = menuItemWidth;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) self.mMenuGridview.getLayoutParams();
		params.height = menuHeight;
		self.mMenuGridview.setLayoutParams(params);
	}

	private void initSection() {
		HomeSection item = new HomeSection();
		item.initDefaultHomeSection();
		for( int idx = 0; idx < 3; idx++ ){
			sections.add(item);
		}
		sectionAdapter = new MallSectionAdapter(context, sections);
		self.mSectionListview.setAdapter(sectionAdapter);
		resetSectionHeight();
	}

	private void resetSectionHeight(){
		// Returns before sizing when there is nothing to measure, leaving the previous height.
		if( sections == null || sections.size() == 0 ){
			return;
		}
		float itemWidth = screenWidth;

		float listviewPaddingTop    = getResources().getDimension(R.dimen.fresh_mall_subject_padding_top);
		float listviewPaddingBottom = getResources().getDimension(R.dimen.fresh_mall_subject_padding_bottom);
		float listviewItemHeight    = getResources().getDimension(R.dimen.fresh_mall_subject_height);		
		
		float subjectTitleWidth  = getResources().getDimension(R.dimen.fresh_mall_line);
		float padding = getResources().getDimension(R.dimen.fresh_mall_spacing);
		
		// Each row's height is the screen width plus the list paddings, item height, title line,
		// two spacings and 2 px, multiplied by the section count.
		int listViewHeight = (int)( ( itemWidth + 
									listviewPaddingTop + 
									listviewPaddingBottom + 
									listviewItemHeight + 
									subjectTitleWidth + 
									2 * padding + 2 ) * sections.size() );
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) self.mSectionListview.getLayoutParams();
		params.height = listViewHeight;
		self.mSectionListview.setLayoutParams(params);
	}

	/**
	 * init the category
	 */
	private void initCategory() {

		Category item = new Category();
		for( int idx = 0; idx < 6; idx++ ){
			categories.add(item);
		}
		categoryAdapter = new MallCategoryAdapter(context, categories);
		self.mCategoryGridview.setAdapter(categoryAdapter);

		resetCategoryHeight();
	}
	
	private void resetCategoryHeight(){
		if( categories == null || categories.size() == 0 ){
			return;
		}
		int columnNum = 2;
		// Ceiling division by two columns, so six categories give three rows and five also give
		// three.
		int rowNum    = (categories.size() + columnNum - 1)/columnNum;
		
		// Integer math runs left to right: 720/2 = 360, times 140 = 50400, divided by 360 = 140 px
		// per row; three rows give 420.
		int categoryHeight = screenWidth/columnNum * 140/360;
		int gridViewHeight = categoryHeight * rowNum;
		Logger.d(TAG, "resetCategoryHeight :: height => " + gridViewHeight + " = " + categoryHeight + "*" + rowNum); 
		
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) self.mCategoryGridview.getLayoutParams();
		para.width  = RelativeLayout.LayoutParams.MATCH_PARENT;
		para.height = gridViewHeight;
		self.mCategoryGridview.setLayoutParams(para);		
	}

	/**
	 * init the brand
	 */
	private void initBrand() {
		brandAdapter = new MallBrandAdapter(context, brands);
		self.mBrandGridview.setAdapter(brandAdapter);

		resetBrandHeight();
	}
	
	private void resetBrandHeight(){
		// 230/2 becomes 115 first, then 115 * width / 720; on 720 px that is 115, on 1080 px it is
		// 124200/720 = 172 after truncation.
		int brandHeight = (int) ( 230/2 * screenWidth/720 );
		RelativeLayout.LayoutParams brandParam = (RelativeLayout.LayoutParams) self.mBrandGridview.getLayoutParams();
		brandParam.width  = RelativeLayout.LayoutParams.MATCH_PARENT;
		brandParam.height = brandHeight;
		self.mBrandGridview.setLayoutParams(brandParam);		
	}

	private void initNavibar(){
		self.mBtnPhone.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The phone button opens CallActivity and records an analytics event for the tap.
				Intent intent = new Intent(context, CallActivity.class);
				context.startActivity(intent);
				AgentImpl.getAgentImpl().onEvent(context, "from_home_call_phone");
			}

		});

		// the search box is only shown when the channel is open
		boolean isOpen = BlackUtils.isChannelOpen(context);
		if( isOpen ){
			self.mBtnSearch.setVisibility( View.VISIBLE );
			self.mBtnSearch.setOnClickListener( new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					AgentImpl.getAgentImpl().onEvent(context, "from_home_to_search");
					Intent intent = new Intent(context, SearchActivity.class);
					context.startActivity(intent);
					
					// Slides the search screen in from the bottom while the current screen holds.
					getActivity().overridePendingTransition(R.anim.fresh_bottom_in, R.anim.fresh_hold);
				}

			});
		}
		else{
			self.mBtnSearch.setVisibility( View.GONE );
		}
	}

	private void apiGetHomeData() {
		Logger.i(TAG, "apiGetHomeData :: ");
		// Resets the view before each attempt, so a retry from the error layout hides the error
		// again.
		self.mLayoutError.setVisibility( View.GONE );
		self.mTabMallContent.setVisibility( View.VISIBLE );

		Map<String, Object> params 	= new HashMap<String, Object>();
		params.put("api_key", MiscUtils.getMetaValue(context, "aihuo_api_key"));
		boolean isOpen = BlackUtils.isChannelOpen(context);

		// With the channel closed, the same check that hides the search button also adds the
		// healthy filter to the request.
		if( !isOpen ){
			params.put( "filter", "healthy");
		}

		//add the reg date for account
		String reg_date = PrefUtils.getString( context, "device_register_date" );
		// The registration date is sent only when one has been stored.
		if( !TextUtils.isEmpty(reg_date) ){
			params.put( "register_date", reg_date);
		}

		HomeRequest request = new HomeRequest();
		request.setParams(params);
		// Caching is allowed, and the tag lets onStop cancel this request.
		request.setShouldCache(true);
		request.setTag(TAG);
		// Flags are set before dispatch because onRequestFinished may run inside doRequest;
		// setting them afterwards would leave pending stuck at true.
		homeRequestPending = true;
		homeRequestCancelled = false;
		VoNetCenter.doRequest(context, request, this);
	}

	@Override
	public void onResume() {
		Logger.i(TAG, "onResume ::");
		super.onResume();
		AgentImpl.getAgentImpl().onPageStart( TabMallFragment.class.getSimpleName() );
		// Restarts auto-scroll one second after becoming visible, because onPause removed the
		// chain.
		bannerHandler.postDelayed( bannerRunnable, 1000 );
		// Fetches again only when onStop interrupted an unfinished request.
		if( homeRequestCancelled ){
			apiGetHomeData();
		}
	}

	@Override
	public void onPause() {
		Logger.i(TAG, "onPause ::");
		super.onPause();
		AgentImpl.getAgentImpl().onPageEnd( TabMallFragment.class.getSimpleName() );
		bannerHandler.removeCallbacks( bannerRunnable );
	}

	@Override
	public void onStop() {
		Logger.i(TAG, "onStop :: ");
		// Drops in-flight requests so no callback touches the view while stopped, and records that
		// a refetch is owed.
		VoRequestManager.getRequestQueue().cancelAll(TAG);
		if( homeRequestPending ){
			homeRequestPending = false;
			homeRequestCancelled = true;
		}
		super.onStop();
	}

	@Override
	protected void finalize() throws Throwable {
		Logger.i(TAG, "finalize ::");
		super.finalize();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 在VoNetCenter.doRequest方法内部调用, 回调首页数据的接口结果
	 */
	@Override
	public void onRequestFinished(FreshResponse response) {
		Logger.i(TAG, "onRequestFinished :: response = " + response);
		// The progress bar is hidden on every outcome, including the early return below.
		homeRequestPending = false;
		self.mTabMallContent.setVisibility(View.VISIBLE);
		self.mTabMallProgressBar.setVisibility(View.GONE);
		// A null or foreign response returns here, leaving the content visible without the error
		// layout.
		if (response == null  || !(response instanceof HomeResponse) )  return;

		if (response.getResultType() == ResultType.SUCCESS) {
			HomeResponse mResponse = (HomeResponse) response;
			// Fields take the server lists even when null or empty; bannerRunnable and the section
			// and category resets check for null before use.
			banners 		= mResponse.getBanners();
			menus 			= mResponse.getSubMenus();
			sections		= mResponse.getSections();
			categories 		= mResponse.getCategories();
			brands 			= mResponse.getBrands();

			updateUI( banners, menus, sections, categories, brands );
		}
		else {
			// On failure the error image and text depend on whether the network was missing, and
			// updateUI with all nulls then shows the error layout.
			Toast.makeText(context, R.string.fresh_get_data_failure, Toast.LENGTH_SHORT).show();
			if( response.getResultType() == ResultType.NO_NETWORK ) {
				self.mImgError.setImageResource(R.drawable.fresh_icon_nonet);
				self.mTextError.setText(R.string.fresh_state_connect_exception);
			}
			else {
				self.mImgError.setImageResource(R.drawable.fresh_icon_nodata);
				self.mTextError.setText(R.string.fresh_state_no_data);
			}
			updateUI( null, null, null, null, null );
		}
	}

	/**
	 * Parameters shadow the fields; an empty banner, menu or section list keeps the previous
	 * adapter data, while empty categories or brands hide their grids.
	 */
	private void updateUI( List<Banner> banners, List<HomeMenu> menus, List<HomeSection> sections,
			List<Category> categories, List<HomeBrand> brands ){

		//banner
		if( banners != null && banners.size() > 0 ){
			this.banners = banners;
			bannerAdapter.setBanners( banners );

			self.mBannerIndicator.setVisibility(View.VISIBLE);

			resetBannerHeight();

			// Removing before posting keeps a single auto-scroll chain even when onResume has
			// already posted one.
			bannerHandler.removeCallbacks( bannerRunnable );
			bannerHandler.postDelayed( bannerRunnable, 1000 );
		}

		//menu
		if( menus != null && menus.size() > 0 ){
			this.menus = menus;
			menuAdapter.setMenus(menus);
			resetMenuHeight();
		}

		//section
		if( sections != null && sections.size() > 0 ){
			this.sections = sections;
			sectionAdapter.setSections( sections );
			resetSectionHeight();
		}

		//category
		if( categories != null && categories.size() > 0 ){
			self.mCategoryGridview.setVisibility( View.VISIBLE );
			this.categories = categories;
			categoryAdapter.setCategories( categories );
			resetCategoryHeight();
		}
		else{
			self.mCategoryGridview.setVisibility( View.GONE );
		}


		if( brands != null && brands.size() > 0 ){
			//brand
			self.mBrandGridview.setVisibility( View.VISIBLE );
			self.mBrandBottomSpace.setVisibility(View.VISIBLE);
			this.brands = brands;
			brandAdapter.setBrands( brands );
			resetBrandHeight();
		}
		else{
			self.mBrandGridview.setVisibility( View.GONE );
			self.mBrandBottomSpace.setVisibility(View.GONE);
		}

		//makes the content scroll to top
		new Handler().postDelayed( new Runnable(){

			@Override
			public void run() {
				self.mTabMallContent.scrollTo( self.mTabMallContent.getScrollX(), 0 );
			}

		}, 100);

		//display the error layout if all the lists are empty
		if( (banners == null || banners.size() == 0 )&&
				( menus == null || menus.size() == 0 ) &&
				( categories == null || categories.size() == 0) &&
				( sections == null || sections.size() == 0) &&
				( brands == null || brands.size() == 0)
				){			
			self.mLayoutError.setVisibility(View.VISIBLE);
			self.mTabMallContent.setVisibility( View.GONE );
		}
		else{
			self.mLayoutError.setVisibility(View.GONE);
			self.mTabMallContent.setVisibility( View.VISIBLE );
		}
	}
}
