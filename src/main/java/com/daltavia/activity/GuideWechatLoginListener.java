/*
 * Starts WeChat authorization by sending a SendAuth request through the API object from
 * ApplicationUtils. It tells the user the app is switching over and records the tap in two
 * analytics systems.
 */
package com.daltavia.activity;

import android.view.View;
import android.widget.Toast;

import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.StatUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

//微信登录点击事件
class GuideWechatLoginListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideWechatLoginListener(GuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for the user's profile as well as login.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        ApplicationUtils.initWxApi(activity).sendReq(req);
        Toast.makeText(activity, "正在跳转到微信", Toast.LENGTH_SHORT).show();

        //友盟事件统计
        MobclickAgent.onEvent(activity, "click_btn_wechat_login");
        StatUtil.count(activity, "click_wechat", "page_guide");
    }
}
