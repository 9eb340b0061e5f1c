package com.daltavia.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.alipay.android.app.lib.Result;
import com.alipay.android.app.sdk.AliPay;
import com.elvavik.BaseActivity;
import com.elvavik.PayResultActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.interfaces.ProductSelectListener;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.PayMethod;
import com.elvavik.model.Product;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.PayResponse;
import com.elvavik.network.response.ProductsResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.sdk.Config;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.HuaweiUtils;
import com.daltavia.view.RosesItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaActivityProductRosesBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购买玫瑰: the shop's rose products. A tap on one creates an order for the chosen pay method and
 * hands it to that method's SDK (Huawei's through HuaweiUtils); PayResultActivity then shows what
 * the server says of the order. Roses come from the server alone, for an order it knows is paid.
 * ProductVipsActivity shows the VIP products the same way.
 */
public class ProductRosesActivity extends BaseActivity implements ProductSelectListener {
    protected Context context;
    protected DaltaviaActivityProductRosesBinding self;
    private String actionFrom;
    private String[] payMethodNames = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        actionFrom = getIntent().getStringExtra("action_from");
        self = DataBindingUtil.setContentView(this, R.layout.daltavia_activity_product_roses);
        initView();
        apiGetProducts();
        StatUtil.viewPage(context, pageName());
    }

    protected String pageName() {
        return "page_product_roses";
    }

    protected String title() {
        return "购买玫瑰";
    }

    /**
     * The products' category on the server.
     */
    protected String category() {
        return "rose";
    }

    protected View productView(Product product) {
        return new RosesItemView(context, product, this);
    }

    private void initView() {
        self.daltaviaRosesNavi.miNaviTitle.setText(title());
        self.daltaviaRosesNavi.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.daltaviaCustomerService.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.goCustomerService(context);
            }
        });
        self.banner.setVisibility(View.GONE);
        self.daltaviaRosesPrivilegeLayout.setVisibility(View.GONE);
    }

    private void apiGetProducts() {
        self.roseLoading.show();
        Map<String, String> params = new HashMap<>();
        params.put("member_id", CurrentMember.mine(context).id);
        params.put("category", category());
        MiApi.getInstance().products(params).enqueue(new Callback<ProductsResponse>() {
            @Override
            public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
                if (!AppUtils.contextExist(context)) return;
                self.roseLoading.hide();
                if (response.isSuccessful() && response.body() != null) {
                    showProducts(response.body());
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<ProductsResponse> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                self.roseLoading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    private void showProducts(ProductsResponse res) {
        if (res.pay_methods != null) {
            payMethodNames = res.pay_methods;
        }
        self.daltaviaRosesListLayout.removeAllViews();
        if (res.products != null) {
            for (Product product : res.products) {
                self.daltaviaRosesListLayout.addView(productView(product));
            }
        }
        if (!TextUtils.isEmpty(res.banner)) {
            self.banner.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().load(context, self.banner, res.banner);
        }
        if (!TextUtils.isEmpty(res.privilege)) {
            self.daltaviaRosesPrivilegeLayout.setVisibility(View.VISIBLE);
            self.daltaviaRosesPrivilege.setText(res.privilege);
        }
    }

    @Override
    public void onProductSelected(final Product product) {
        if (product == null) {
            return;
        }
        StatUtil.count(context, "click_product_" + category(), product.id);
        if (HuaweiUtils.Companion.getInstance().showPay(this)) {
            HuaweiUtils.Companion.getInstance().pay(this, product);
            return;
        }
        final PayMethod[] methods = PayMethod.filter(context, payMethodNames);
        if (methods.length == 0) {
            Toast.makeText(context, "暂无可用的支付方式", Toast.LENGTH_SHORT).show();
        } else if (methods.length == 1) {
            apiPay(methods[0], product);
        } else {
            List<String> names = new ArrayList<>();
            for (PayMethod method : methods) {
                names.add(method.name);
            }
            CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.SELECT, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    apiPay(methods[dialog.SELECT_INDEX], product);
                }

                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                }
            });
            dialog.textHeader.setText("选择支付方式");
            dialog.setSelectItems(names);
        }
    }

    private void apiPay(final PayMethod method, Product product) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", CurrentMember.mine(context).id);
        params.put("product_id", product.id);
        MiApi.getInstance().pay(method.key, params).enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
                if (!AppUtils.contextExist(context)) return;
                if (response.isSuccessful() && response.body() != null) {
                    launchPay(method, response.body());
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                MiApi.makeExceptionText(context, "支付失败", t);
            }
        });
    }

    /**
     * Hands the order to the pay method's SDK, then opens its result page, which asks the server
     * again whenever it comes back to the front.
     */
    private void launchPay(PayMethod method, final PayResponse res) {
        if (PayMethod.alipay.key.equals(method.key) && !TextUtils.isEmpty(res.alipay)) {
            // Alipay's SDK blocks until the payment ends, so it runs off the main thread.
            final Handler handler = new Handler();
            new Thread() {
                @Override
                public void run() {
                    final String result = new AliPay(ProductRosesActivity.this, handler).pay(res.alipay);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!AppUtils.contextExist(context)) return;
                            String memo = new Result(result).getResult();
                            if (!TextUtils.isEmpty(memo)) {
                                Toast.makeText(context, memo, Toast.LENGTH_SHORT).show();
                            }
                            PayResultActivity.showDetail(context, res.out_trade_no, actionFrom);
                        }
                    });
                }
            }.start();
            return;
        }
        if (PayMethod.wxpay.key.equals(method.key) && res.weixin != null) {
            String appId = Config.getWxPayAppId(context);
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            api.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = res.weixin.get("partnerid");
            req.prepayId = res.weixin.get("prepayid");
            req.nonceStr = res.weixin.get("noncestr");
            req.timeStamp = res.weixin.get("timestamp");
            req.packageValue = res.weixin.get("package");
            req.sign = res.weixin.get("sign");
            api.sendReq(req);
        }
        PayResultActivity.showDetail(context, res.out_trade_no, actionFrom);
    }
}
