package com.daltavia.activity;

import android.os.Bundle;
import android.view.View;

import com.daltavia.utils.HuaweiUtils;
import com.elvavik.BaseActivity;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import android.databinding.DataBindingUtil;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaActivityGuideBinding;

/**
 * First screen of a new member: phone, WeChat or Huawei login and the user agreement, over a
 * moving background. The login screens finish it once a member is signed in.
 */
public class GuideActivity extends BaseActivity {
    DaltaviaActivityGuideBinding self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.daltavia_activity_guide);
        self.btnPhoneLogin.setOnClickListener(new GuidePhoneLoginListener(this));
        self.btnWechatLogin.setOnClickListener(new GuideWechatLoginListener(this));
        self.btnHuaweiLogin.setOnClickListener(new GuideHuaweiLoginListener(this));
        self.btnHuaweiLogin.setVisibility(HuaweiUtils.Companion.getInstance().showLogin(this) ? View.VISIBLE : View.GONE);
        self.txtAgreement.setOnClickListener(new GuideAgreementListener(this));
        self.bg.post(new GuideBgAnimationRunnable(this));
        StatUtil.viewPage(this, "page_guide");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
