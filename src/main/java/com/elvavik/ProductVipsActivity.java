package com.elvavik;

import android.view.View;

import com.elvavik.model.Product;
import com.elvavik.view.VipItemView;
import com.daltavia.activity.ProductRosesActivity;

/**
 * 开通VIP: the shop's VIP products, bought as the roses are (ProductRosesActivity). VIP comes
 * from the server alone, for an order it knows is paid.
 */
public class ProductVipsActivity extends ProductRosesActivity {

    @Override
    protected String pageName() {
        return "page_product_vips";
    }

    @Override
    protected String title() {
        return "开通VIP";
    }

    @Override
    protected String category() {
        return "vip";
    }

    @Override
    protected View productView(Product product) {
        return new VipItemView(context, product, this);
    }
}
