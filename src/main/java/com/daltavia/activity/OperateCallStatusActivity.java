/*
 * Shows a full-width pop-up of actions for one live-room participant, chosen by the
 * "operate_object" extra (guest, vip or audience) and the "call_status" extra. init labels or
 * hides the buttons for that role. Every click shows a toast and closes the activity, as do
 * touches and the back key. finish applies the close animations that recycleActivityStyle reads
 * from the theme in onCreate.
 */
package com.daltavia.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaActivityOperateCallStatusBinding;

public class OperateCallStatusActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = OperateCallStatusActivity.class.getSimpleName();
    private String operateObject;
    private boolean callStatus;
    private int closeEnterAnimation;
    private int closeExitAnimation;
    private DaltaviaActivityOperateCallStatusBinding self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil
                .setContentView(this, R.layout.daltavia_activity_operate_call_status);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // 设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        recycleActivityStyle();

        Intent intent = getIntent();
        operateObject = intent.getStringExtra("operate_object");

        // call_status defaults to true when the extra is absent.
        callStatus = intent.getBooleanExtra("call_status", true);
        init();
        initListener();
    }

    /**
     * Two theme lookups: first the windowAnimationStyle resource, then that style's close enter
     * and exit animations. Each falls back to 0 when missing. Every TypedArray is recycled after
     * use.
     */
    private void recycleActivityStyle() {
        int[] attrsAnim = {android.R.attr.windowAnimationStyle};
        TypedArray typedArray = getTheme().obtainStyledAttributes(attrsAnim);
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        typedArray = getTheme().obtainStyledAttributes(resourceId,
                new int[]{android.R.attr.activityCloseEnterAnimation,
                        android.R.attr.activityCloseExitAnimation});
        closeEnterAnimation = typedArray.getResourceId(0, 0);
        closeExitAnimation = typedArray.getResourceId(1, 0);
        typedArray.recycle();
    }

    private void init() {
        // A missing, empty or unrecognized role leaves the layout's default labels and visibility.
        if (TextUtils.isEmpty(operateObject)) return;
        switch (operateObject) {
            case "guest":
                showGuestItem();
                break;
            case "vip":
                showVipItem();
                break;
            case "audience":
                showAudienceItem();
                break;
        }
    }

    private void initListener() {
        self.daltaviaBtnCancel.setOnClickListener(this);
        self.daltaviaLiveOnCall.setOnClickListener(this);
        self.daltaviaLivePairing.setOnClickListener(this);
        self.daltaviaLiveOutCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_btn_cancel:
                Toast.makeText(this, "点击了取消", Toast.LENGTH_SHORT).show();
                break;
            case R.id.daltavia_live_on_call:
                // The branch is chosen by the current label, because the audience role reuses
                // these buttons for "禁言" (mute) and "举报" (report).
                if ("禁言".equals(self.daltaviaLiveOnCall.getText())) {
                    Toast.makeText(this, "点击了禁言", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "点击了开麦", Toast.LENGTH_SHORT).show();
                    if (callStatus) {
                        self.daltaviaLiveOnCall.setText("关麦");
                    } else {
                        self.daltaviaLiveOnCall.setText("开麦");
                    }
                }
                break;
            case R.id.daltavia_live_pairing:
                Toast.makeText(this, "点击了配对", Toast.LENGTH_SHORT).show();
                break;
            case R.id.daltavia_live_out_call:
                if ("举报".equals(self.daltaviaLiveOutCall.getText())) {
                    Toast.makeText(this, "点击了举报", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "点击了下麦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every click, including cancel, ends by closing the pop-up.
        finish();
    }

    private void showVipItem() {
        // With call_status true the button reads "开麦" (open mic); otherwise it reads "关麦" (close
        // mic).
        if (callStatus) {
            self.daltaviaLiveOnCall.setText("开麦");
        } else {
            self.daltaviaLiveOnCall.setText("关麦");
        }
    }

    private void showGuestItem() {
        // Guests get no pairing action, so the button and its divider are hidden.
        self.daltaviaLivePairing.setVisibility(View.GONE);
        self.daltaviaLivePairingDivider.setVisibility(View.GONE);
        if (callStatus) {
            self.daltaviaLiveOnCall.setText("开麦");
        } else {
            self.daltaviaLiveOnCall.setText("关麦");
        }
    }

    private void showAudienceItem() {
        // Audience members get only mute and report actions, with pairing hidden.
        self.daltaviaLivePairing.setVisibility(View.GONE);
        self.daltaviaLivePairingDivider.setVisibility(View.GONE);
        self.daltaviaLiveOnCall.setText("禁言");
        self.daltaviaLiveOutCall.setText("举报");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event that the views do not consume closes the pop-up.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing the theme's close animations here gives this activity the normal close
        // transition.
        overridePendingTransition(closeEnterAnimation, closeExitAnimation);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish so it uses the same close animation.
        finish();
    }

}
