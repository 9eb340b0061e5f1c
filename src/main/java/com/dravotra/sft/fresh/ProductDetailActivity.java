package com.dravotra.sft.fresh;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dravotra.sft.fresh.base.BaseFragmentActivity;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.IdUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.view.adapter.ProductPagerAdapter;
import com.umeng.ad.cloud.UmengCloud;

import java.util.HashMap;

public class ProductDetailActivity extends BaseFragmentActivity {

    private static final String TAG = ProductDetailActivity.class.getSimpleName();

    public SS.FreshActivityProductDetail self;
    private ProductPagerAdapter mProductPagerAdapter;
    /**
     * Read from the intent, but in this class it is only logged.
     */
    private boolean isFromNotification = false;
    private Product mProduct;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate :: ");
        super.onCreate(savedInstanceState);
        context = this;

        self = new SS.FreshActivityProductDetail(this);

        AgentImpl.getAgentImpl().openActivityDurationTrack(false);
        final Uri data = getIntent().getData();
        final Uri mUri = Uri.parse("view://product");
        // Only the scheme is compared with "view", so any host or path with that scheme is
        // accepted.
        if (data != null && data.getScheme().equals(mUri.getScheme())) {
            String mIm_view_id = data.getQueryParameter("id");
            // An id whose length is not 32 goes through IdUtils.encryptProductIdFromJNI and logs
            // the deep-link event; a 32-character id is used unchanged. For example, "123" is
            // converted, but a 32-character id is kept as is.
            if (mIm_view_id != null && mIm_view_id.length() != 32) {
                mProduct = new Product();
                mIm_view_id = IdUtils.encryptProductIdFromJNI(mIm_view_id);
                mProduct.setId(mIm_view_id);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("product_id", mProduct.getId() + "");
                AgentImpl.getAgentImpl().onEvent(context, "from_im_to_productdetail", map);
            } else if (mIm_view_id != null) {
                mProduct = new Product();
                mProduct.setId(mIm_view_id);
            }
        }
        // The extra is used only when the deep link gave no product. It may still be null, and
        // then refreshProductBuyAddCart sets no click listeners.
        if (mProduct == null) {
            mProduct = (Product) getIntent().getSerializableExtra("product");
        }
        isFromNotification = getIntent().getBooleanExtra("from_notification", false);
        Logger.d(TAG, "onCreate :: Product = " + mProduct + " isFromNotification = " + isFromNotification);
        mProductPagerAdapter = new ProductPagerAdapter(this, getSupportFragmentManager(), mProduct);

        self.mPager.setAdapter(mProductPagerAdapter);

        self.mTabs.setViewPager(self.mPager);
        refreshProductBuyAddCart();
    }

    private void refreshProductBuyAddCart() {
        Logger.i(TAG, "refreshProductBuyAddCart :: mProduct = " + mProduct);
        if (mProduct != null) {
            updateBuyAndCartStateByProduct(mProduct);
            self.mBtnProductBuy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Logger.i(TAG, "product = " + mProduct);
                    // When popSelectSku is true, the product goes to SelectSkuActivity with
                    // action_buynow. Otherwise the quantity is set to at least 1, the product is
                    // cached as want-to-buy, and OrderCreateActivity opens.
                    if (popSelectSku(mProduct)) {
                        Toast.makeText(context, R.string.fresh_product_detail_select_sku, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, SelectSkuActivity.class);
                        intent.setAction("action_buynow");
                        intent.putExtra("product", mProduct);
                        JumpManager.openPage(context, intent);
                        overridePendingTransition(R.anim.fresh_bottom_in, R.anim.fresh_hold);
                    } else {
                        Logger.d(TAG, "refreshProductBuyAddCart :: Buy product = " + mProduct);
                        // 设置一下sku的数量
                        mProduct.getSku().setQuantity((mProduct.getSku().getQuantity() >= 1) ? mProduct.getSku()
                                .getQuantity() : 1);
                        // 加入到商品buy的table中
                        CacheUtils.addProductToWantToBuy(context, mProduct);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("product_id", mProduct.getId());
                        AgentImpl.getAgentImpl().onEvent(context, "from_productdetail_to_ordercreate", map);
                        JumpManager.openPage(context, OrderCreateActivity.class);
                    }
                }
            });
            self.mBtnProductAddCart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Logger.i(TAG, "product = " + mProduct);
                    if (popSelectSku(mProduct)) {
                        Toast.makeText(context, R.string.fresh_product_detail_select_sku, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, SelectSkuActivity.class);
                        intent.setAction("action_addtocart");
                        intent.putExtra("product", mProduct);
                        // Unlike the buy path, this opens the picker with startActivity directly
                        // rather than JumpManager.openPage; both paths then apply the bottom-in
                        // transition.
                        startActivity(intent);

                        overridePendingTransition(R.anim.fresh_bottom_in, R.anim.fresh_hold);
                    } else {
                        Logger.d(TAG, "refreshProductBuyAddCart :: Cart product = " + mProduct);
                        // 设置一下sku的数量
                        mProduct.getSku().setQuantity((mProduct.getSku().getQuantity() >= 1) ? mProduct.getSku()
                                .getQuantity() : 1);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("product_id", mProduct.getId());
                        AgentImpl.getAgentImpl().onEvent(context, "from_productdetail_addtocart", map);
                        // Adds the product or updates it in the cart, then refreshes the badge and
                        // opens the cart.
                        CacheUtils.addOrUpdateProductToCart(context, mProduct);
                        Toast.makeText(context, R.string.fresh_product_detail_cart_success, Toast.LENGTH_SHORT).show();
                        updateCartCount();
                        gotoCartActivity();
                    }
                }
            });
        }
    }

    /**
     * Returns false only when the product is auto_pick_up and already has a SKU. It returns true
     * for auto_pick_up without a SKU and for any product that is not auto_pick_up.
     */
    private boolean popSelectSku(Product product) {
        if (product.isAuto_pick_up()) {
            if (product.getSku() != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public Product getProduct() {
        return mProduct;
    }

    public void setProduct(Product product) {
        // mProductPagerAdapter is created in onCreate, so this must be called after onCreate.
        mProduct = product;
        mProductPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AgentImpl.getAgentImpl().onResume(this);
        updateCartCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AgentImpl.getAgentImpl().onPause(this);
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
        UmengCloud.start(getApplicationContext(),
                MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"),
                MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
        UmengCloud.postData(getApplicationContext(),
                MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"),
                MiscUtils.getMetaValue(getApplicationContext(), "aihuo_api_key"));
    }

    public ProductPagerAdapter getProductPagerAdapter() {
        return mProductPagerAdapter;
    }

    /**
     * 更新购物车商品数量
     */
    private void updateCartCount() {
        // The badge container is always made visible, but the number is hidden when the count is 0
        // or less. Tapping the container opens the cart.
        int count = CacheUtils.getProductsCountInCart(this);
        self.mTextUnreadNum.setText(count + "");
        self.mLayoutCartUnreadNum.setVisibility(View.VISIBLE);
        self.mTextUnreadNum.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        // Called on every resume and after every add; each call replaces the previous listener.
        self.mLayoutCartUnreadNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoCartActivity();
            }
        });
    }

    private void gotoCartActivity() {
        AgentImpl.getAgentImpl().onEvent(context, "from_productdetail_gotocart");
        final Intent intent = new Intent();
        intent.setClass(context, TabCartActivity.class);
        intent.putExtra("com.dravotra.sft.fresh.show.back", true);
        JumpManager.openPage(context, intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDeal = false;
        // Back closes the page through JumpManager.finishPage instead of the default handling, and
        // the event is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JumpManager.finishPage(this);
            isDeal = true;
        } else {
            isDeal = super.onKeyDown(keyCode, event);
        }
        return isDeal;
    }

    private void updateBuyAndCartStateByProduct(Product product) {
        Logger.i(TAG, "updateBuyAndCartState :: ");
        if (product == null) {
            updateBuyAndCartState(product, false);
        } else if (product.getProps() != null && product.getProps().size() != 0) {
            updateBuyAndCartState(product, true);
        } else {
            updateBuyAndCartState(product, false);
        }
    }

    public void updateBuyAndCartState(Product product, boolean show) {
        self.mBtnProductAddCart.setEnabled(show);
        self.mBtnProductBuy.setEnabled(show);
        if (product != null && product.getSku() != null) {
            // 商品规定为价格为0时不能购买
            if (product.getSku().getRetail_price() == 0) {
                self.mBtnProductBuy.setEnabled(false);
            }
        }
    }
}
