// Stand-in for the WeChat open SDK's factory and for WeChat itself, which this machine can't have:
// the served SDK hands each request to the WeChat app, and takes answers only from it. Here a
// request is answered at once, where WeChat answers the app: <package>.wxapi.WXEntryActivity, or
// WXPayEntryActivity for a payment, when the app has that screen. A sign-in succeeds with one
// account for the run, whose code is made here; a share succeeds; a payment is not made (ERR_COMM).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public final class WXAPIFactory {
    /** The WeChat account of this device: the code its sign-ins answer, made once a run. */
    private static final String ACCOUNT_CODE = UUID.randomUUID().toString();
    private static final String EXTRA_RESP = "_wxapi_resp";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp;
                if (req instanceof SendAuth.Req) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = ACCOUNT_CODE;
                    auth.state = ((SendAuth.Req) req).state;
                    resp = auth;
                } else if (req instanceof PayReq) {
                    resp = new PayResp();
                    resp.errCode = BaseResp.ErrCode.ERR_COMM;
                } else {
                    resp = new SendMessageToWX.Resp();
                }
                resp.transaction = req.transaction;
                String entry = req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                Intent answer = new Intent().setClassName(context, context.getPackageName() + entry)
                        .putExtra(EXTRA_RESP, resp).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context.getPackageManager().resolveActivity(answer, 0) != null) {
                    context.getApplicationContext().startActivity(answer);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = (BaseResp) intent.getSerializableExtra(EXTRA_RESP);
                if (resp == null) {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
