/*
 * Shows one purchasable product as a selectable row. The constructor stores the product and the
 * listener and reads an app style meta value. init then inflates the layout, wires both the row
 * layout and the root text view to report the product on click, and fills the texts. With a null
 * product the clicks are still wired, but the texts stay as inflated.
 */
package com.elvavik.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.interfaces.ProductSelectListener;
import com.elvavik.model.Product;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.DeviceUtils;

import me.daltavia.R;

public class VipItemView extends LinearLayout {

    private TextView time;
    private TextView price;
    private TextView extra;
    private TextView desc;
    private Product product;
    private ProductSelectListener listener;
    private RelativeLayout layout;
    private TextView root;

    private final String appStyle;

    public VipItemView(Context context, Product product, ProductSelectListener listener) {
        super(context);
        this.product = product;
        this.listener = listener;
        appStyle = DeviceUtils.getMetaValue(context, "MI_APP_STYLE");
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.daltavia_item_product_vip, this);
        layout = (RelativeLayout) findViewById(R.id.item_products_layout);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductSelected(product);
            }
        });

        time = (TextView) findViewById(com.dravotra.horoscope.R.id.text_time);
        price = (TextView) findViewById(R.id.text_price);
        extra = (TextView) findViewById(R.id.text_extra);
        desc = (TextView) findViewById(R.id.desc);
        root = (TextView) findViewById(R.id.root);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProductSelected(product);
                }
            }
        });

        if(product == null) {
            return;
        }

        // 充值套餐
        String timeWithDesc = product.sku_count + product.unit + "<font color=\"#474747\">" + product.desc + "</font>";
        time.setText(Html.fromHtml(timeWithDesc));

        // 充值金额
        if (!TextUtils.isEmpty(product.price)) {
            // Everything from the first dot on is cut off, so 30.00 shows as 30 and 30 stays 30;
            // the escaped character is put in front.
            price.setText("\uffe5" + (product.price.contains(".") ? product.price.substring(0, product.price.indexOf(".")) : product.price));
            // 设置推荐套餐背景
            if (product.price.contains("100")){
                extra.setVisibility(VISIBLE);
                layout.setBackgroundResource(R.drawable.daltavia_selector_item_vip_recommend);
            }

            // 限时折扣之类额外信息
            if (!TextUtils.isEmpty(product.extra)){
                root.setText(product.extra);
            }
        }
    }
}
