/*
 * Shows the user's favourite products from the local database cache, 20 rows per page, in either a
 * list or a grid. Both adapters wrap the one mProducts list, and each load updates both footers
 * together. The visible layout is first taken from the host FavoriteActivity's mCurrentViewType,
 * then switched by view-type broadcasts received between onAttach and onDetach. The footer
 * handlers advance the page counter before calling localGetProductsData, which only reads the
 * current page. Tapping the empty-state layout opens the product catalogue screen.
 */
package com.dravotra.sft.fresh.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dravotra.sft.fresh.FavoriteActivity;
import com.dravotra.sft.fresh.ProductDetailActivity;
import com.dravotra.sft.fresh.ProductsWithCateActivity;
import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Category;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.view.FooterView;
import com.dravotra.sft.fresh.view.adapter.FavoriteProductGridAdapter;
import com.dravotra.sft.fresh.view.adapter.FavoriteProductListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteProductFragment extends Fragment {

    private static final String TAG = FavoriteProductFragment.class.getSimpleName();
    private Context context;
    private SS.FreshItemFavoriteProduct self;
    public Category mCategory;

    private FavoriteProductGridAdapter mProductsGridAdapter;
    private FavoriteProductListAdapter mProductsListAdapter;
    /**
     * Starts with the list action only; onAttach adds the layer action so the receiver hears both
     * view-type broadcasts.
     */
    private IntentFilter mIntentFilter = new IntentFilter("ACTION_PRODUCTS_VIEW_TYPE_LIST");
    private ProductsReceiver mReceiver = new ProductsReceiver();
    /**
     * Backing list for both the list and grid adapters; it is only cleared or appended, so both
     * stay in step after a notify.
     */
    private List<Product> mProducts = new ArrayList<Product>();
    /**
     * The list and the grid each have their own footer, and localGetProductsData always updates
     * both to the same state.
     */
    private FooterView mListFooterView = new FooterView();
    private FooterView mGridFooterView = new FooterView();
    /**
     * One-based page to read next; unlike the article screen, callers advance it, not the loader.
     */
    private int page = 1;
    private final int per = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fresh_item_favorite_product, null);
        self = new SS.FreshItemFavoriteProduct(view);

        //初始化列表控件
        page = 1;
        mProducts.clear();
        mProductsListAdapter = new FavoriteProductListAdapter(getActivity(), mProducts);
        mProductsGridAdapter = new FavoriteProductGridAdapter(getActivity(), mProducts);
        self.mListView.addFooterView(mListFooterView.instance(getActivity()));
        mListFooterView.startLoading();
        self.mGridViewFooter.removeAllViews();
        self.mGridViewFooter.addView(mGridFooterView.instance(getActivity()));
        mGridFooterView.startLoading();
        self.mListView.setAdapter(mProductsListAdapter);
        self.mGridView.setAdapter(mProductsGridAdapter);

        // The cast requires the host to be a FavoriteActivity; any other host throws
        // ClassCastException here.
        FavoriteActivity activity = (FavoriteActivity) getActivity();
        // LAYER shows the grid with its centre line; LIST shows the list; the receiver below
        // toggles the same three views.
        self.mGridView.setVisibility(activity.mCurrentViewType == ProductsWithCateActivity.ViewType.LAYER ? View.VISIBLE : View.GONE);
        self.mLineCenter.setVisibility(activity.mCurrentViewType == ProductsWithCateActivity.ViewType.LAYER ? View.VISIBLE : View.GONE);
        self.mListView.setVisibility(activity.mCurrentViewType == ProductsWithCateActivity.ViewType.LIST ? View.VISIBLE : View.GONE);

        mProductsListAdapter.notifyDataSetChanged();
        mProductsGridAdapter.notifyDataSetChanged();

        self.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions inside the product count are real items; anything past it is the
                // footer row added above.
                if (position < mProducts.size()) {
                    // 列表条目点击事件
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("product", (Serializable) mProducts.get(position));
                    JumpManager.openPage(getActivity(), intent);
                    
                    // 友盟自定义事件：从收藏列表跳转到单品详情，Key为product_id
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The product id is sent as a string because the event map holds only string
                    // values.
                    map.put("product_id", mProducts.get(position).getId()+"");
                    AgentImpl.getAgentImpl().onEvent(getActivity(), "from_myfav_to_productdetail", map);
                } else {
                    // 列表页脚
                    mListFooterView.startLoading();
                    // The page must advance here because localGetProductsData reads the current
                    // page and does not advance it.
                    page += 1;
                    localGetProductsData();
                }
            }
        });
        // The grid footer sits in its own container outside the grid, so it uses a plain click
        // listener rather than item clicks.
        self.mGridViewFooter.setOnClickListener(new View.OnClickListener() {                	
            @Override
            public void onClick(View v) {
                // Grid页脚
                mGridFooterView.startLoading();
                page += 1;
                localGetProductsData();
            }
        });

        self.mFooterPagerLayout.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
		AgentImpl.getAgentImpl().onPageStart(FavoriteProductFragment.class.getSimpleName());
        // Starting again from page 1 makes the loader clear and reread, dropping products
        // unfavourited elsewhere.
        page = 1;
        localGetProductsData();
        adjustGridProductHeight();
        mProductsListAdapter.notifyDataSetChanged();
        mProductsGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
		AgentImpl.getAgentImpl().onPageEnd(FavoriteProductFragment.class.getSimpleName());
    }

    private void adjustGridProductHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Half of the screen width after the large padding; for example (1080 - 40) / 2 gives 520
        // pixels per column.
        int gridWith = (int) (outMetrics.widthPixels - getResources().getDimension(R.dimen.fresh_padding_large))/ 2;// 两侧边距以内
        // The adapters are notified right after this in onResume, so grid items pick up the new
        // width.
        mProductsGridAdapter.gridItemWidth = gridWith;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            // The layer action is added at attach so the one receiver handles both list and grid
            // broadcasts; errors during registration are swallowed.
            mIntentFilter.addAction("ACTION_PRODUCTS_VIEW_TYPE_LAYER");
            getActivity().registerReceiver(mReceiver, mIntentFilter);
        } catch (Exception e) {
        }
        super.onAttach(activity);
    }
    @Override
    public void onDetach() {
        try {
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void localGetProductsData() {
        // Offset is (page-1)*per; page 2 reads rows 20 to 39.
        List<Product> products = CacheUtils
                .getFreshObjectListFromDB(getActivity(), "20_FAVORITE_PRODUCT_",
                        Product.class, (page - 1) * per, per);

        // Page 1 replaces the list instead of appending to it.
        if (page == 1) mProducts.clear();

        if (products != null && products.size() > 0) {
            mProducts.addAll(products);
            // A full page of 20 keeps both footers as tap-to-load rows; a shorter or empty page
            // hides both, ending paging.
            if (products.size() == per) {
                mListFooterView.stopLoading();
                mGridFooterView.stopLoading();
            } else {
                mListFooterView.setFooterGone();
                mGridFooterView.setFooterGone();
            }
        } else {
            mListFooterView.setFooterGone();
            mGridFooterView.setFooterGone();
        }

        mProductsGridAdapter.notifyDataSetChanged();
        mProductsListAdapter.notifyDataSetInvalidated();

        // The empty state depends on the whole accumulated list, not on the last page read.
        if (mProducts.size() == 0) {
            self.mTextError.setText(R.string.fresh_state_no_favo);
            self.mLayoutError.setVisibility(View.VISIBLE);
        } else {
            self.mLayoutError.setVisibility(View.GONE);
        }

        self.mLayoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no favourites, tapping the empty-state layout opens the product catalogue
                // with the ACTION_OPEN_PRODUCTS action.
                Intent intent = new Intent(getActivity(), ProductsWithCateActivity.class);
                intent.setAction("ACTION_OPEN_PRODUCTS");
                JumpManager.openPage(getActivity(), intent);
            }
        });

    }

    /**
     * Switches between the list and grid layouts by intent action; the two checks are independent,
     * so any other action changes nothing.
     */
    private class ProductsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "ACTION_PRODUCTS_VIEW_TYPE_LIST".equals(intent.getAction())) {
                self.mGridView.setVisibility(View.GONE);
                self.mLineCenter.setVisibility(View.GONE);
                self.mListView.setVisibility(View.VISIBLE);
            }
            if (intent != null && "ACTION_PRODUCTS_VIEW_TYPE_LAYER".equals(intent.getAction())) {
                self.mGridView.setVisibility(View.VISIBLE);
                self.mLineCenter.setVisibility(View.VISIBLE);
                self.mListView.setVisibility(View.GONE);
            }
        }
    }
}
