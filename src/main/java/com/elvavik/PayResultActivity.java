package com.elvavik;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavik.network.MiApi;
import com.elvavik.network.response.PayDetailResponse;
import com.elvavik.utils.StatUtil;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.Loading;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付结果: what the server says of an order. It asks again whenever the screen comes back to the
 * front, so an order paid in another app shows as paid once the server knows it.
 */
public class PayResultActivity extends BaseActivity {
    private Context context;
    private String outTradeNo;
    private TextView textStatus;
    private TextView textProduct;
    private Loading loading;

    /**
     * @param actionFrom the page the purchase started from, for the statistics
     */
    public static void showDetail(Context context, String outTradeNo, String actionFrom) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("out_trade_no", outTradeNo);
        intent.putExtra("action_from", actionFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        outTradeNo = getIntent().getStringExtra("out_trade_no");
        setContentView(R.layout.mi_activity_pay_result);
        ((TextView) findViewById(R.id.mi_navi_title)).setText("支付结果");
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.mi_navi_left_img).setOnClickListener(close);
        findViewById(R.id.pay_result_done).setOnClickListener(close);
        textStatus = (TextView) findViewById(R.id.pay_result_status);
        textProduct = (TextView) findViewById(R.id.pay_result_product);
        loading = (Loading) findViewById(R.id.pay_result_loading);
        ((TextView) findViewById(R.id.pay_result_order)).setText("订单号：" + outTradeNo);
        StatUtil.count(context, "view_page_pay_result", getIntent().getStringExtra("action_from"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        apiPayDetail();
    }

    private void apiPayDetail() {
        loading.show();
        MiApi.getInstance().payDetail(outTradeNo).enqueue(new Callback<PayDetailResponse>() {
            @Override
            public void onResponse(Call<PayDetailResponse> call, Response<PayDetailResponse> response) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                PayDetailResponse detail = response.body();
                if (response.isSuccessful() && detail != null) {
                    textStatus.setText(detail.paid ? "支付成功" : "未支付");
                    if (detail.product != null) {
                        textProduct.setText(detail.product.name);
                    }
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<PayDetailResponse> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
