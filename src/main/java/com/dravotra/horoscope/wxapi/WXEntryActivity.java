package com.dravotra.horoscope.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.daltavia.model.Register;
import com.daltavia.model.events.ShareOKEvent;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.HuaweiUtils;
import com.elvavik.network.MiApi;
import com.elvavik.sdk.Config;
import com.elvavik.utils.ApplicationUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Where WeChat answers the app (the SDK starts <application id>.wxapi.WXEntryActivity). A sign-in's
 * code signs in at the backend and goes on as the Huawei sign-in does; a share tells the screen
 * that shared (ShareOKEvent). A refused or other answer only closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ApplicationUtils.initWxApi(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            wxLogin(((SendAuth.Resp) resp).code);
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendMessageToWX.Resp) {
            AppBus.getInstance().post(new ShareOKEvent());
        }
        finish();
    }

    private void wxLogin(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("api_key", Config.getMiApiKey(this));
        MiApi.getInstance().wxAuth(params).enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Register res = response.body();
                if (response.isSuccessful() && res != null && res.authSuccess()) {
                    HuaweiUtils.Companion.getInstance().signedIn(WXEntryActivity.this, res);
                } else {
                    MiApi.makeErrorText(WXEntryActivity.this, response);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                Toast.makeText(WXEntryActivity.this, "请求失败:" + t.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
