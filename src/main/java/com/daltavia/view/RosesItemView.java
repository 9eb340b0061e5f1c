/*
 * One purchasable product row. The label shows the product name, and the button shows the
 * product's extra text or, when that is empty, "￥" followed by the integer part of the price. Taps
 * on the row layout and on the button both go to one onClick, which passes the product to the
 * listener.
 */
package com.daltavia.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.interfaces.ProductSelectListener;
import com.elvavik.model.Product;
import com.elvavik.notification.utils.TextUtils;

import me.daltavia.R;

public class RosesItemView extends LinearLayout implements View.OnClickListener {
    private TextView amount;
    private Button buy;
    private ProductSelectListener listener;
    private RelativeLayout layout;
    private Product product;
    private final String TAG = RosesItemView.class.getSimpleName();

    public RosesItemView(Context context, Product product, ProductSelectListener listener) {
        super(context);
        this.product = product;
        this.listener = listener;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.daltavia_item_product_roses, this);
        this.layout = (RelativeLayout) findViewById(R.id.item_products_layout);
        this.layout.setOnClickListener(this);
        this.amount = (TextView) findViewById(R.id.daltavia_roses_amount);
        // The product must be non-null, because init reads its fields without checking.
        this.amount.setText(this.product.name);
        this.buy = (Button) findViewById(R.id.daltavia_roses_buy_btn);
        if (!TextUtils.isEmpty(this.product.extra)) {
            this.buy.setText(this.product.extra);
        } else {
            // Examples: "6.00" shows as "￥6", "6.50" also as "￥6", since everything after the
            // first dot is dropped, and "12" stays "￥12".
            String price = this.product.price;
            // Show only the integer part of the price
            String shownPrice = !android.text.TextUtils.isEmpty(price) && price.contains(".")
                    ? price.substring(0, price.indexOf(".")) : price;
            this.buy.setText("￥" + shownPrice);
        }
        this.buy.setOnClickListener(this);
    }

    /**
     * Both ids lead to the same selection; the listener is not null-checked, so a null listener
     * throws on tap.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_products_layout:
            case R.id.daltavia_roses_buy_btn:
                this.listener.onProductSelected(this.product);
                return;
            default:
                return;
        }
    }
}
