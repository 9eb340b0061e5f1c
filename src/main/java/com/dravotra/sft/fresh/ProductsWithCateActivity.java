/*
 * Shows a paged product list for one category or tag, switching between a list layout and a
 * layered layout, with a title menu to change category and a filter screen to narrow results.
 * onCreate picks the source from the launching intent's action, wires the navigation bar and list,
 * then asks for the first page. Product and category requests go out through VoNetCenter, and both
 * answers come back to onRequestFinished, which fills the list or shows the filter button. Paging
 * state lives in page, xTotalPages and scrollPage. Pull-up, list clicks and onMore advance page
 * while it is below xTotalPages; pull-down, category changes and filter changes reset it to 1. The
 * chosen view type is kept in preferences under "6_products_view_type" and read back on the next
 * start.
 */
package com.dravotra.sft.fresh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dravotra.sft.fresh.base.BaseFragmentActivity;
import com.dravotra.sft.fresh.http.ProductCategoryRequest;
import com.dravotra.sft.fresh.http.ProductCategoryResponse;
import com.dravotra.sft.fresh.http.ProductListRequest;
import com.dravotra.sft.fresh.http.ProductListResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.model.Category;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.model.ProductCategory;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.PrefUtils;
import com.dravotra.sft.fresh.utils.TextUtils;
import com.dravotra.sft.fresh.view.adapter.ProductsListAdapter;
import com.dravotra.view.PullDownView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.ad.cloud.UmengCloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The same instance listens for every VoNetCenter response, for product row clicks and for
 * PullDownView refresh and more callbacks.
 */
public class ProductsWithCateActivity extends BaseFragmentActivity implements VoListener,
        AdapterView.OnItemClickListener, PullDownView.OnPullDownListener {

    private static final String TAG = ProductsWithCateActivity.class.getSimpleName();

    public static final String ACTION_PRODUCTS_VIEW_TYPE_LIST = "ACTION_PRODUCTS_VIEW_TYPE_LIST";
    public static final String ACTION_PRODUCTS_VIEW_TYPE_LAYER = "ACTION_PRODUCTS_VIEW_TYPE_LAYER";
    public static final String ACTION_OPEN_PRODUCTS = "ACTION_OPEN_PRODUCTS";
    public static final String ACTION_PRODUCTS_CATEGORY_CHANGED = "ACTION_PRODUCTS_CATEGORY_CHANGED";
    /**
     * Sent as per_page, and also the divisor updatePageNo uses to turn a row position into a page
     * number.
     */
    private static final int PAGE_PER = 10;

    /**
     * Bundle keys under which onSaveInstanceState stores the two image-loader pause flags and
     * onRestoreInstanceState reads them back.
     */
    protected static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
    protected static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";

    /**
     * The category whose products are shown. It is replaced from the title menu, and for
     * ACTION_OPEN_PRODUCTS it is built from the intent's tag.
     */
    public Category category;

    private SS.FreshActivityProductsWithCate self;
    private Context context;

    /**
     * Starts as LAYER; updateViewType overrides it with the stored preference before the adapter
     * is created.
     */
    public ViewType mCurrentViewType = ViewType.LAYER;
    private ProductsListAdapter adapter;

    /**
     * Holds every loaded page in order. The adapter is given this same list, so it is cleared in
     * place rather than replaced.
     */
    private List<Product> products = new ArrayList<Product>();
    /**
     * categoryList ends up holding only the current category, while cachedCategoryList keeps the
     * full cached set that the title menu draws from.
     */
    private List<Category> categoryList;
    private List<Category> cachedCategoryList;
    private ProductCategory productCategory;

    /**
     * page is 1-based and names the page last requested; xTotalPages comes from the x-total-pages
     * response header, and 0 means unknown; scrollPage is the page shown in the footer while
     * scrolling.
     */
    private int page = 1;
    private int xTotalPages = 0;
    private int scrollPage = 1;

    public static enum ViewType {
        /**
         * name is both the intent action passed to viewModelChanged and the value saved in
         * preferences.
         */
        LIST(ACTION_PRODUCTS_VIEW_TYPE_LIST), LAYER(ACTION_PRODUCTS_VIEW_TYPE_LAYER);
        public final String name;

        ViewType(String name) {
            this.name = name;
        }
    }

    /**
     * Filter choices returned by ProductsFilterActivity. apiGetProductCategory clears them, and
     * apiGetProductsData sends the non-empty ones.
     */
    public String filter_sels_category;
    public String filter_sels_brand;
    public String filter_sels_price;

    /**
     * Passed to the PauseOnScrollListener in initListView: by default image loading pauses only
     * during a fling.
     */
    protected boolean pauseOnScroll = false;
    protected boolean pauseOnFling = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate ::" + getIntent().getAction());

        super.onCreate(savedInstanceState);
        self = new SS.FreshActivityProductsWithCate(this);
        context = this;
        // Both lists read the same cached home categories. They are two separate reads, so
        // trimming categoryList below leaves cachedCategoryList whole.
        categoryList = CacheUtils.getFreshObjectsFromPrefs(this, "18_HOME_CATEGORYS",
                Category.class);
        cachedCategoryList = CacheUtils.getFreshObjectsFromPrefs(this, "18_HOME_CATEGORYS",
                Category.class);
        category = (Category) getIntent().getSerializableExtra("category");

        initNaviBar();

        if (ACTION_OPEN_PRODUCTS.equals(getIntent().getAction())) {
            Logger.i(TAG, "onCreate :: From product || Search || Cart Activity");
            // Opened from a product, search or cart screen, so there is no category object. A
            // synthetic one is built from the tag, falling back to the hot-products string, with
            // the title's hashCode as its id. This branch hides the filter and makes no category
            // request.
            categoryList = new ArrayList<Category>();
            category = new Category();
            String tag = getIntent().getStringExtra("tag");
            category.setTitle(TextUtils.isEmpty(tag) ? getString(R.string.fresh_home_products_tag_hot)
                    : tag);
            category.setId(category.getTitle().hashCode() + "");
            categoryList.add(category);

            self.mFilterLayout.setVisibility(View.GONE);
        } else {
            Logger.i(TAG, "onCreate :: From home category");
            // The title menu is wired only when cached home categories exist; without them the
            // title stays plain text.
            if (categoryList != null) {
                categoryList.clear();
                categoryList.add(category);
                self.mImgTitleArrow.setVisibility(View.VISIBLE);
                self.mFreshNaviTitle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        makeMenuWindow(ProductsWithCateActivity.this);

                    }
                });
                self.mImgTitleArrow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        makeMenuWindow(ProductsWithCateActivity.this);

                    }
                });
            }
            self.mFilterLayout.setVisibility(View.VISIBLE);
            self.mFilterLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    self.mFilterImg.performClick();

                    AgentImpl.getAgentImpl().onEvent(context, "from_productlist_to_filter");

                    Intent intent = new Intent(context, ProductsFilterActivity.class);
                    intent.putExtra("product_category", productCategory);
                    // Request code 4 is what onActivityResult checks for when it reads the chosen
                    // filters back.
                    startActivityForResult(intent, 4);
                }
            });
            // Fetches the filter options for this category; the filter button stays hidden until
            // the response shows it.
            apiGetProductCategory();
        }

        // Falls back to the category name when the title is empty.
        self.mFreshNaviTitle.setText(TextUtils.isEmpty(category.getTitle()) ? category.getName()
                : category.getTitle());

        // Must run before initListView, because the adapter takes mCurrentViewType at
        // construction.
        updateViewType();
        // The page footer starts hidden; the scroll listener and updatePageNo show it later.
        self.mFooterPagerLayout.setVisibility(View.GONE);
        initListView();
        apiGetProductsData();

        // Tapping the error layout retries from the first page.
        self.mLayoutError.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                page = 1;
                apiGetProductsData();
            }
        });
    }

    private void initNaviBar() {
        // Both stay hidden unless onCreate's home-category branch turns them on.
        self.mImgTitleArrow.setVisibility(View.GONE);
        self.mFilterLayout.setVisibility(View.GONE);

        self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpManager.finishPage(ProductsWithCateActivity.this);
            }
        });

        self.mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two types. The stored preference is updated only after the
                // adapter has been switched through viewModelChanged.
                mCurrentViewType = mCurrentViewType == ViewType.LIST ? ViewType.LAYER
                        : ViewType.LIST;

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("list_type", mCurrentViewType.name);
                AgentImpl.getAgentImpl().onEvent(context, "from_productlist_change_viewtype", map);

                // The button shows the icon of the other type, the one a tap will switch to.
                self.mBtnRight
                        .setImageResource(mCurrentViewType == ViewType.LAYER ? R.drawable.fresh_selector_products_list
                                : R.drawable.fresh_selector_products_layer);
                Intent intent = new Intent(mCurrentViewType.name);
                viewModelChanged(intent);

                cacheLastViewType();
            }
        });
    }

    private void initListView() {
        // The adapter holds a reference to products, so later addAll and clear calls show up after
        // notifyDataSetChanged.
        adapter = new ProductsListAdapter(context, products, mCurrentViewType);

        ListView listView = self.mPullDownView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        self.mPullDownView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // reset load
                page = 1;
                // page is reset before the request, so updateUI clears the old rows when page 1
                // arrives.
                adapter.notifyDataSetChanged();
                apiGetProductsData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.d(TAG, "onPullUpToRefresh :: Load more " + page + ","
                        + xTotalPages);
                // More pages remain only while page is below xTotalPages. For example, with page 3
                // of 3 the request is skipped.
                if (page < xTotalPages) {
                    page++;
                    apiGetProductsData();
                } else {
                    // With nothing left to load, the pull indicator is still ended, after a 50 ms
                    // delay posted on a new Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            self.mPullDownView.onRefreshComplete();
                        }
                    }, 50);
                }

            }
        });

        // Pauses ImageLoader according to the two flags, and also drives the page footer through
        // the ScrollListener overrides.
        listView.setOnScrollListener(new ScrollListener(ImageLoader.getInstance(),
                pauseOnScroll, pauseOnFling));
    }

    private void apiGetProductCategory() {
        // Any filters from the previous category are dropped, so the next product request is
        // unfiltered.
        filter_sels_category = null;
        filter_sels_brand = null;
        filter_sels_price = null;
        self.mFilterLayout.setVisibility(View.GONE);
        if (category != null) {
            // Home categories are looked up by name, tag-opened lists by title, matching the tag
            // that apiGetProductsData sends.
            String tag = category.getName();
            if (ACTION_OPEN_PRODUCTS.equals(getIntent().getAction())) {
                tag = category.getTitle();
            }
            ProductCategoryRequest request = new ProductCategoryRequest();
            request.getParams().put("tag", tag);
            request.setTag(TAG);
            request.setShouldCache(true);
            VoNetCenter.doRequest(context, request, this);
        }
    }

    /**
     * Builds and shows a dropdown of the cached categories under the title, flipping the title
     * arrow up while it is open and back down on dismiss.
     */
    private PopupWindow makeMenuWindow(Context context) {
        final PopupWindow mPopupWindow = new PopupWindow(context);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.fresh_popover_background));
        ListView listView = new ListView(this);
        final MenuAdapter menuAdapter = new MenuAdapter(this);
        listView.setAdapter(menuAdapter);

        listView.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        listView.setFadingEdgeLength(0);
        listView.setDivider(null);
        listView.setSelector(R.drawable.fresh_selector_darkbg_selection);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menuAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
                // position indexes cachedCategoryList directly, since MenuAdapter draws its rows
                // from that same list.
                category = cachedCategoryList.get(position);
                self.mFreshNaviTitle.setText(TextUtils.isEmpty(category.getTitle()) ? category
                        .getName() : category.getTitle());
                // The category request runs first and clears the filters, so the reload triggered
                // next fetches the new category without them.
                apiGetProductCategory();
                viewModelChanged(new Intent(ACTION_PRODUCTS_CATEGORY_CHANGED));
            }
        });
        mPopupWindow.setContentView(listView);
        // The width is a fixed 200 pixels, not scaled by density. The -100 offset below shifts the
        // menu left of its anchor.
        mPopupWindow.setWidth(200);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);

        self.mImgTitleArrow.setImageResource(R.drawable.fresh_nav_arrow_up);

        mPopupWindow.showAsDropDown(self.mFreshNaviTitle2, -100, 0);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                self.mImgTitleArrow.setImageResource(R.drawable.fresh_nav_arrow_down);
            }
        });
        return mPopupWindow;
    }

    /**
     * Handles three actions: the two view-type actions switch the adapter layout and recompute the
     * footer page, and the category-changed action drops all rows and reloads from page 1. Other
     * actions are ignored.
     */
    private void viewModelChanged(Intent intent) {
        if (intent == null) {
            Logger.w(TAG, "viewModelChanged :: intent is null");
            return;
        }
        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            Logger.w(TAG, "viewModelChanged :: action is empty");
            return;
        }
        if (ACTION_PRODUCTS_VIEW_TYPE_LIST.equals(action)) {
            adapter.currentViewType = ViewType.LIST;
            adapter.notifyDataSetChanged();
            // The same last visible row maps to a different page after a layout switch, so the
            // footer is recomputed.
            updatePageNo(self.mPullDownView.getRefreshableView().getLastVisiblePosition());
        } else if (ACTION_PRODUCTS_VIEW_TYPE_LAYER.equals(action)) {
            adapter.currentViewType = ViewType.LAYER;
            adapter.notifyDataSetChanged();
            updatePageNo(self.mPullDownView.getRefreshableView().getLastVisiblePosition());
        } else if (ACTION_PRODUCTS_CATEGORY_CHANGED.equals(intent.getAction())) {
            products.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            // xTotalPages is zeroed before updatePageNo runs, so that call hides the footer until
            // a new header arrives.
            xTotalPages = 0;
            apiGetProductsData();
            updatePageNo(self.mPullDownView.getRefreshableView().getSelectedItemPosition());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 4 that carry data are used. A cancelled filter screen with
        // no data leaves the current filters untouched.
        if (requestCode == 4 && data != null) {
            filter_sels_category = data.getStringExtra("category");
            filter_sels_brand = data.getStringExtra("brand");
            filter_sels_price = data.getStringExtra("price");
            viewModelChanged(new Intent(ACTION_PRODUCTS_CATEGORY_CHANGED));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateViewType() {
        // An absent or unrecognized stored value leaves mCurrentViewType at its current value,
        // which is LAYER on a fresh start.
        String viewType = CacheUtils.getCacheFromPrefs(this,
                "6_products_view_type", null);
        if (ViewType.LAYER.name.equals(viewType)) {
            mCurrentViewType = ViewType.LAYER;
        } else if (ViewType.LIST.name.equals(viewType)) {
            mCurrentViewType = ViewType.LIST;
        }
        self.mBtnRight
                .setImageResource(mCurrentViewType == ViewType.LAYER ? R.drawable.fresh_selector_products_list
                        : R.drawable.fresh_selector_products_layer);
    }

    private void cacheLastViewType() {
        CacheUtils.saveCacheToPrefs(this, "6_products_view_type",
                mCurrentViewType.name);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The defaults match the field initializers: no pause while touch-scrolling, pause
            // while flinging.
            pauseOnScroll = savedInstanceState.getBoolean(STATE_PAUSE_ON_SCROLL, false);
            pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING, true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
        outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        AgentImpl.getAgentImpl().onPause(this);
    }

    @Override
    protected void onResume() {
        // The grid width is recomputed before the redraw so the adapter lays out items with the
        // current screen width, for example after a rotation.
        adjustGridProductHeight();
        adapter.notifyDataSetChanged();

        super.onResume();

        AgentImpl.getAgentImpl().onResume(this);
    }

    @Override
    protected void onStop() {
        Logger.i(TAG, "onStop ::");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy ::");
        super.onDestroy();
        
        // After the activity is torn down, UmengCloud.start is called with the same manifest
        // meta-data value for both of its key arguments.
        UmengCloud.start(getApplicationContext(), MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key")
                , MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
    }

    /**
     * Converts a row position into a 1-based page for the footer. In LIST each row counts as one
     * product: row 25 gives 25 / 10 + 1 = 3, and row 20 gives exactly 2. Otherwise each row counts
     * as two products: row 7 gives 14 / 10 + 1 = 2. Row 0 gives page 0.
     */
    private void updatePageNo(int lastVisibleItem) {
        Logger.i(TAG, "updatePageNo :: lastVisibleItem = " + lastVisibleItem);

        // Without a known page count, the footer is hidden rather than showing "x of 0".
        if (xTotalPages > 0) {
            self.mFooterPagerLayout.setVisibility(View.VISIBLE);

            if (adapter.currentViewType == ViewType.LIST) {
                if (lastVisibleItem % PAGE_PER == 0) {
                    scrollPage = lastVisibleItem / PAGE_PER;
                } else {
                    scrollPage = lastVisibleItem / PAGE_PER + 1;
                }
            } else {
                if (lastVisibleItem * 2 % PAGE_PER == 0) {
                    scrollPage = lastVisibleItem * 2 / PAGE_PER;
                } else {
                    scrollPage = lastVisibleItem * 2 / PAGE_PER + 1;
                }
            }
            self.mFooterPagerText.setText(String.format(
                    getString(R.string.fresh_products_footer_page_label), scrollPage,
                    xTotalPages));

            Logger.d(TAG, "updatePageNo :: " + self.mFooterPagerText.getText());
        } else {
            self.mFooterPagerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the adapter's grid item width to half the screen width minus two small paddings. For
     * example, 1080 px with an 8 px padding gives 540 - 16 = 524.
     */
    private void adjustGridProductHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int padding = (int) context.getResources().getDimension(R.dimen.fresh_padding_small);
        int gridWidth = (outMetrics.widthPixels / 2) - 2 * padding;
        adapter.gridItemWidth = gridWidth;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through JumpManager.finishPage, like the navigation back button, instead
            // of the default finish.
            JumpManager.finishPage(this);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Builds one page request from page, PAGE_PER, the stored device register date, the filter
     * fields and the category tag. The result is handled asynchronously in onRequestFinished and
     * updateUI.
     */
    private void apiGetProductsData() {
        Logger.i(TAG, "apiGetProductsData :: ");

        // The full-screen spinner appears only for a first load with no rows; later pages rely on
        // the pull indicator.
        if (page == 1 && products.size() == 0) {
            self.mProgressBar.setVisibility(View.VISIBLE);
        }
        self.mLayoutError.setVisibility(View.GONE);
        ProductListRequest request = new ProductListRequest();
        request.getParams().put("page", page);
        request.getParams().put("per_page", ProductsWithCateActivity.PAGE_PER);
        String registerDate = PrefUtils.getString(context, "device_register_date");
        if (!TextUtils.isEmpty(registerDate)) {
            request.getParams().put("register_date", registerDate);
        }

        String cate = TextUtils.isEmpty(filter_sels_category) ? "" : filter_sels_category;
        if (!TextUtils.isEmpty(cate)) {
            request.getParams().put("tags[]", cate);
        }
        String brand = TextUtils.isEmpty(filter_sels_brand) ? "" : filter_sels_brand;
        if (!TextUtils.isEmpty(brand)) {
            // A category picked too stays in tags[] beside the brand.
            request.getParams().put("tags[]", TextUtils.isEmpty(cate) ? brand : Arrays.asList(cate, brand));
        }
        String price = TextUtils.isEmpty(filter_sels_price) ? "" : filter_sels_price;
        // The price filter is "min-max". "100-200" sends both bounds, "500-" splits to one part
        // and sends only min_price, and "-200" sends only max_price.
        String min_price = TextUtils.isEmpty(price) ? "" : price.split("-")[0];
        if (!TextUtils.isEmpty(min_price)) {
            request.getParams().put("min_price", min_price);
        }
        String max_price = TextUtils.isEmpty(price) ? "" : price.split("-").length > 1 ? price
                .split("-")[1] : "";
        if (!TextUtils.isEmpty(max_price)) {
            request.getParams().put("max_price", max_price);
        }

        // The tag is chosen the same way as in apiGetProductCategory: by name for home categories,
        // by title for tag-opened lists.
        String tag = category.getName();
        if (ACTION_OPEN_PRODUCTS.equals(((ProductsWithCateActivity) context).getIntent().getAction())) {
            tag = category.getTitle();
        }
        if (category != null && !TextUtils.isEmpty(category.getTitle())) {
            request.getParams().put("tag", tag);
            // The "all categories" string is sent as an empty tag, as is a category with no title.
            if (getString(R.string.fresh_home_cat_all).equals(tag)) {
                request.getParams().put("tag", "");
            }
        } else {
            request.getParams().put("tag", "");
        }
        request.setShouldCache(true);
        VoNetCenter.doRequest(context, request, this);
    }

    /**
     * Applies one product page: it picks the error image and text ahead of time, reads the page
     * count, merges the products and toggles between the list and the error layout.
     */
    private void updateUI(ProductListResponse response) {
        Logger.i(TAG, "updateUI :: page = " + page);

        if (response != null && response.getResultType() == ResultType.NO_NETWORK) {
            self.mImgError.setImageResource(R.drawable.fresh_icon_nonet);
            self.mTextError.setText(R.string.fresh_state_connect_exception);
        } else {
            self.mImgError.setImageResource(R.drawable.fresh_icon_nodata);
            self.mTextError.setText(R.string.fresh_state_no_data);
        }

        // Header names are compared case-insensitively. A value that does not parse as an integer
        // leaves the previous xTotalPages in place.
        if (response.getHeaders() != null) {
            for (Map.Entry<String, String> entry : response.getHeaders().entrySet()) {
                if ("x-total-pages".equals(entry.getKey().toLowerCase())) {
                    try {
                        xTotalPages = Integer.valueOf(entry.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Keeps page within the server's count. For example, if page 4 was requested and the
        // header says 3 pages, page becomes 3.
        if (page > xTotalPages) {
            page = xTotalPages;
        }

        List<Product> newProducts = response.getProducts();
        Logger.d(TAG, "updateUI :: newProducts = " + newProducts);

        // Page 1 replaces the rows; any later page appends to them.
        if (page == 1 && products != null) {
            products.clear();
        }
        if (newProducts != null && newProducts.size() > 0) {
            products.addAll(newProducts);
        } else {
            Logger.d(TAG, "updateUI :: newProducts is empty");
        }

        adapter.setProducts(products);
        adapter.notifyDataSetChanged();
        self.mPullDownView.onRefreshComplete();
        // An empty result swaps the list for the error layout prepared above.
        if (products == null || products.size() == 0) {
            self.mLayoutError.setVisibility(View.VISIBLE);
            self.mPullDownView.setVisibility(View.GONE);
        } else {
            self.mPullDownView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestFinished(FreshResponse response) {
        Logger.i(TAG, "onResponse :: response = " + response);

        self.mProgressBar.setVisibility(View.GONE);
        if (response != null && response instanceof ProductListResponse) {
            ProductListResponse mResponse = (ProductListResponse) response;
            updateUI(mResponse);
        } else if (response != null && response instanceof ProductCategoryResponse) {
            ProductCategoryResponse mResponse = (ProductCategoryResponse) response;
            productCategory = mResponse.getProductCategory();
            // The filter button shows only when the category has at least one price range;
            // otherwise it is INVISIBLE, so it keeps its layout space.
            if (productCategory != null && productCategory.getPrices() != null
                    && productCategory.getPrices().length > 0) {
                self.mFilterLayout.setVisibility(View.VISIBLE);
            } else {
                self.mFilterLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Rows of the title dropdown, read straight from cachedCategoryList. The row whose title
     * equals the current navigation title is highlighted.
     */
    public class MenuAdapter extends BaseAdapter {
        Context context;

        public MenuAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A missing cache yields an empty menu instead of failing in the list.
            return cachedCategoryList != null ? cachedCategoryList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return cachedCategoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SS.FreshItemMenu header;
            // Recycled rows reuse the holder stored in their tag instead of inflating a new
            // layout.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.fresh_item_menu, null);
                header = new SS.FreshItemMenu(convertView);
                convertView.setTag(header);
            } else {
                header = (SS.FreshItemMenu) convertView.getTag();
            }
            Category category = cachedCategoryList.get(position);
            header.mText.setText(category.getTitle());
            // Matching is by title only. When the navigation title shows a category's name because
            // its title was empty, no row is highlighted.
            boolean currentSelected = category.getTitle().equals(
                    self.mFreshNaviTitle.getText().toString());
            if (currentSelected) {
                header.mText.setBackgroundColor(Color.argb(170, 0, 0, 0));
                header.mText.setTextColor(getResources().getColor(R.color.fresh_color_orange));
            } else {
                header.mText.setTextColor(Color.WHITE);
                header.mText.setBackgroundResource(R.drawable.fresh_shape_transparent_bg);
            }
            return convertView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one: position 1 opens products[0]. Position 0, positions past the
        // last product and every click outside LIST view fall to the load-more branch.
        if (position <= products.size() && position > 0 && adapter.currentViewType == ViewType.LIST) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("product", products.get(position - 1));
            JumpManager.openPage(context, intent);

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("product_id", products.get(position - 1).getId() + "");
            AgentImpl.getAgentImpl().onEvent(context, "from_productlist_to_productdetail", map);
        } else {
            // load more
            Logger.d(TAG, "onItemClick :: Load more");
            if (page < xTotalPages) {
                page++;
                apiGetProductsData();
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        adapter.notifyDataSetChanged();
        apiGetProductsData();
    }

    @Override
    public void onMore() {
        // load more
        Logger.d(TAG, "onMore :: Load more");
        if (page < xTotalPages) {
            page++;
            apiGetProductsData();
        }
    }

    /**
     * Extends the image loader's pause-on-scroll behaviour to also show the page footer while the
     * list moves and keep its page number current.
     */
    private class ScrollListener extends PauseOnScrollListener {

        /**
         * @param imageLoader Image loader for pause/resume work
         * @param pauseOnScroll Whether pause ImageLoader during touch scrolling
         * @param pauseOnFling Whether pause ImageLoader during fling
         */
        public ScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
            super(imageLoader, pauseOnScroll, pauseOnFling);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The page footer shows only while the list is moving.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                self.mFooterPagerLayout.setVisibility(View.GONE);
            } else {
                self.mFooterPagerLayout.setVisibility(View.VISIBLE);
            }
            // The parent call must still run so ImageLoader is paused or resumed for the new
            // scroll state.
            super.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // Turns the visible range into the position of the last visible row. For example,
            // first 3 with 5 visible gives 8, reduced to 7; values of 2 or less are left as they
            // are.
            int lastVisibleItem = firstVisibleItem + visibleItemCount;
            if (lastVisibleItem > 2) {
                lastVisibleItem--;
            }
            updatePageNo(lastVisibleItem);
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

}
