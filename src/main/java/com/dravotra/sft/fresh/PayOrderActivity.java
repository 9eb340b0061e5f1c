/*
 * Runs an Alipay payment for one order passed in by intent. onCreate copies the order id, number,
 * amount and product name into static fields, rounds the amount to two decimals and takes the
 * device IMEI as the user id. It then sends the URL-encoded order string through VoNetCenter, with
 * this activity as listener. A 200 AlipayRsaResponse hands its getRsa() string to the AliPay SDK
 * on a worker thread, whose result goes to mHandler, which shows it and closes the page. The
 * static fields are read by getBasicOrderInfo, so they must be set before apiSignOrderByRsa runs.
 */
package com.dravotra.sft.fresh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alipay.android.app.lib.Result;
import com.alipay.android.app.sdk.AliPay;
import com.dravotra.sft.fresh.http.AlipayRsaRequest;
import com.dravotra.sft.fresh.http.AlipayRsaResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.utils.ApplicationUtils;
import com.dravotra.sft.fresh.utils.DateUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.MiscUtils;
import com.dravotra.sft.fresh.utils.NumUtils;
import com.dravotra.sft.fresh.utils.TextUtils;

import java.net.URLEncoder;
import java.util.Date;

public class PayOrderActivity
    extends Activity
    implements VoListener
{
    private static final String TAG = PayOrderActivity.class.getSimpleName();
    /**
     * These static values are overwritten by every onCreate and read later when the order string
     * is built, so a second instance replaces the first one's order.
     */
    public static       float   APP_ORDER_PAY_V    = 0f;
    public static       String  APP_USER_ID_V      = null;
    public static       String  APP_ORDER_ID_V     = null;
    public static       String  APP_ORDER_NUM_V    = null;
    public static       String  APP_PRODUCT_NAME_V = null;
    public static final String  APP_ORDER_ID       = "app_order_id";
    public static final String  APP_ORDER_NUM      = "app_order_num";
    public static final String  APP_ORDER_PAY      = "app_order_pay";
    public static final String  APP_PRODUCT_NAME   = "app_product_name";
    public static final String  APP_USER_ID        = "app_user_id";

    /**
     * Values for msg.what; mHandler treats both codes the same way.
     */
    private static final int RQF_PAY                 = 1;
    private static final int RQF_LOGIN               = 2;

    private SS.FreshActivityPayOrder self;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationUtils.activityStateChange(this, ApplicationUtils.ActivityState.ON_CREATE);
        super.onCreate(savedInstanceState);
        self = new SS.FreshActivityPayOrder(this);

        APP_ORDER_ID_V = getIntent().getStringExtra(APP_ORDER_ID);
        APP_ORDER_NUM_V = getIntent().getStringExtra(APP_ORDER_NUM);
        // A missing amount extra yields 0f.
        APP_ORDER_PAY_V = getIntent().getFloatExtra(APP_ORDER_PAY, 0f);
        APP_PRODUCT_NAME_V = getIntent().getStringExtra(APP_PRODUCT_NAME);
        APP_USER_ID_V = MiscUtils.getIMEI(this);
        Logger.d(TAG, "pay order value:"+APP_ORDER_PAY_V);
        APP_ORDER_PAY_V = NumUtils.formatFloat(APP_ORDER_PAY_V, 2);
        Logger.d(TAG, "pay order value formated:"+APP_ORDER_PAY_V);

        // The sign request starts at once with no user input; its reply arrives in
        // onRequestFinished.
        apiSignOrderByRsa();
    }

    public void touchToFinish(View v) {
        JumpManager.finishPage(this, R.anim.fresh_alpha_out);
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     * 
     */
    @SuppressLint("HandlerLeak")
    private void gotoAlipayQuickOrder(String info) {
        String orderInfo = info;

        try {
            // AliPay.pay returns the result string directly, so it is called on a worker thread,
            // and the result reaches the main thread through mHandler.
            Thread payThread = new Thread() {
                public void run() {
                    AliPay alipay = new AliPay(PayOrderActivity.this, mHandler);
                    String result = alipay.pay(orderInfo); // 得到支付结果字符串

                    Log.i(TAG, "result = " + result);
                    Message msg = new Message(); // 传递结果给Handler对象
                    msg.what = RQF_PAY;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            payThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(PayOrderActivity.this, "支付系统繁忙，请稍后再试",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Result resultObj = new Result((String) msg.obj);
            switch (msg.what) {
                case RQF_PAY:
                // RQF_LOGIN takes the same path as RQF_PAY: a non-empty result is shown as a
                // toast, and the page closes either way.
                case RQF_LOGIN: {
                    // 处理支付结果
                    if (resultObj != null && !TextUtils.isEmpty(resultObj.getResult())) {
                        Toast.makeText(PayOrderActivity.this, resultObj.getResult(), Toast.LENGTH_SHORT).show();
                    }
                    JumpManager.finishPage(PayOrderActivity.this, R.anim.fresh_alpha_out);
                }
                break;
                default:
                    break;
            }

        }
    };

    /**
     * 获取完整订单信息
     * 
     */
    private String getBasicOrderInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("out_trade_no=\"");
        // out_trade_no is the current time to the second, then a random number from 0 to 999 that
        // is not zero-padded (so the length varies), then "_" and the order id.
        sb.append(DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ((int) (Math.random() * 1000)) + "_"
                + APP_ORDER_ID_V);
        sb.append("\"&subject=\"");
        sb.append(APP_PRODUCT_NAME_V);
        sb.append("\"&body=\"");
        	// The body packs order, device and app details as key=value pairs joined by ^. The
        	// positional %n$s indexes must match the argument order, and the channel comes from
        	// the UMENG_CHANNEL meta-data.
        	sb.append(String.format("order_id=%1$s^order_num=%2$s^user_id=%3$s^app_package=%4$s^app_name=%5$s^app_vname=%6$s^app_vcode=%7$s^device_brand=%8$s^device_model=%9$s^device_sdk=%10$s^app_channel=%11$s^client_ip=client_ip_xxxxx^client_area=client_area_xxxxx",
        		APP_ORDER_ID_V, APP_ORDER_NUM_V, APP_USER_ID_V, this.getApplication().getPackageName(), this.getString(R.string.fresh_app_name), MiscUtils.getAppVersion(this), MiscUtils.getAppVersionCode(this), Build.BRAND, Build.MODEL, MiscUtils.getSDKVer(), MiscUtils.getMetaValue(this, "UMENG_CHANNEL")));
        sb.append("\"&total_fee=\"");
        sb.append(NumUtils.formatFloat(APP_ORDER_PAY_V, 2));
        sb.append("\"");
        // The result has the form out_trade_no="..."&subject="..."&body="..."&total_fee="...",
        // with each value wrapped in double quotes.
        return new String(sb);
    }

    private void apiSignOrderByRsa() {
        AlipayRsaRequest request = new AlipayRsaRequest();
        try {
            // The whole order string is UTF-8 URL-encoded into the "data" parameter. If encoding
            // throws, the request is still sent, but without that parameter.
            request.getParams().put("data", URLEncoder.encode(getBasicOrderInfo(), "utf-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        VoNetCenter.doRequest(this, request, this);
    }

    @Override
    public void onRequestFinished(FreshResponse response) {
        // Payment proceeds only on a non-null response with status 200 of type AlipayRsaResponse;
        // any other outcome shows a toast and closes the page.
        if (response != null && response.getStatusCode() == 200 && (response instanceof AlipayRsaResponse)) {
            AlipayRsaResponse rsar = (AlipayRsaResponse) response;
            gotoAlipayQuickOrder(rsar.getRsa());
        } else {
            Toast.makeText(this, "支付暂不可用，请稍后再试", Toast.LENGTH_SHORT).show();
            JumpManager.finishPage(this, R.anim.fresh_alpha_out);
        }
    }

    @Override
    protected void onStop() {
        ApplicationUtils.activityStateChange(this, ApplicationUtils.ActivityState.ON_STOP);
        super.onStop();
    }

}
