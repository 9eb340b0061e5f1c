/*
 * Opens NewLoginActivity from the guide screen when the phone login button is tapped.
 */
package com.daltavia.activity;

import android.content.Intent;
import android.view.View;

import com.elvavik.utils.StatUtil;

//手机登录点击事件
class GuidePhoneLoginListener implements View.OnClickListener {
    final GuideActivity activity;

    GuidePhoneLoginListener(GuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewLoginActivity.class);
        activity.startActivity(intent);

        // The tap is counted after the next screen is requested, under the guide page name.
        StatUtil.count(activity, "click_phone_login", "page_guide");
    }
}
