/*
 * Click handler for the guide screen that opens AgreementActivity, using the owning GuideActivity
 * as the launch context.
 */
package com.daltavia.activity;

import android.content.Intent;
import android.view.View;

import com.elvavik.AgreementActivity;

class GuideAgreementListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideAgreementListener(GuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        activity.startActivity(intent);
    }
}
