/*
 * On tap, starts a Huawei ID sign-in through HMSAgent and hands the result to a
 * GuideHuaweiSignInHandler that refers back to this listener.
 */
package com.daltavia.activity;

import android.view.View;

import com.huawei.android.hms.agent.HMSAgent;

class GuideHuaweiLoginListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideHuaweiLoginListener(GuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HMSAgent.Hwid.signIn(true, new GuideHuaweiSignInHandler(this));
    }
}
