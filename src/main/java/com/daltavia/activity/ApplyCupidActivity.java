/*
 * Shows the application screen for becoming a cupid, gated on how much video blind-date time the
 * user has logged. It starts from the CupidApplyInfo passed in the intent; when there is none, it
 * fetches one from MiApi. refreshView renders that info into the instructions, the duration label
 * and the button style, and caches the nested cupid. The apply button re-checks the same duration
 * rule on each tap, then opens EditCupidInfoActivity with that cupid.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.Cupid;
import com.daltavia.model.CupidApplyInfo;
import com.daltavia.utils.WalletsUtils;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyCupidActivity extends BaseActivity {

    private static final String TAG = ApplyCupidActivity.class.getSimpleName();
    private Button btnApply;
    private Context context;
    private ImageButton mBtnBack;
    private TextView mTextTitle, txtRight, txtDuration;
    private RelativeLayout nav;
    private TextView instructions;
    /**
     * Null until it arrives either from the intent or from the network callback; refreshView and
     * the click handler both treat null as "not eligible / nothing to show".
     */
    private CupidApplyInfo info;
    /**
     * Assigned only in refreshView from info.cupid, and handed on as the "cupid" extra when the
     * user proceeds.
     */
    private Cupid cupid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cupid);
        // initView must run before the page-view stat because it is what assigns the context field
        // that StatUtil.viewPage receives.
        initView();
        StatUtil.viewPage(context, "page_apply_cupid");
    }

    private void initView() {

        // getSerializableExtra yields null when the caller sent no "cupid_apply_info" extra, which
        // is what triggers the fetch further down.
        info = (CupidApplyInfo) getIntent().getSerializableExtra("cupid_apply_info");

        context = this;

        nav = (RelativeLayout) findViewById(R.id.navi);
        nav.setBackgroundColor(ContextCompat.getColor(context, R.color.mi_bg_white_color));
        txtRight = (TextView) findViewById(R.id.daltavia_navi_right_text);
        // The right-hand nav text is hidden, so the label set on it is not visible on this screen.
        txtRight.setVisibility(View.GONE);
        txtRight.setText("账单");

        mBtnBack = (ImageButton) findViewById(R.id.daltavia_navi_left_img);
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTextTitle = (TextView) findViewById(R.id.daltavia_navi_title);
        mTextTitle.setText("认证红娘申请");

        btnApply = (Button) findViewById(R.id.btn_apply);
        instructions = (TextView) findViewById(R.id.instructions);

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 判断用户的条件，是否可以申请
                if (info == null || info.blind_date_duration < info.limit_duration) {
                    Toast.makeText(context, "你的条件还不满足申请", Toast.LENGTH_SHORT).show();
                    StatUtil.count(context, "click_can_not_apply_cupid", "page_apply_cupid");
                    return;
                }

                // 进入申请页面
                Intent intent = new Intent(context, EditCupidInfoActivity.class);
                // cupid is whatever refreshView last copied from info.cupid.
                intent.putExtra("cupid", cupid);
                startActivity(intent);
                StatUtil.count(context, "click_apply_cupid", "page_apply_cupid");
            }
        });

        txtDuration = (TextView) findViewById(R.id.txt_dutation);

        // Only fetch when the caller supplied nothing; otherwise the passed-in info is shown
        // as-is.
        if (info == null) {
            apiGetInstructions();
        }

        // Returns at once when info is still null; the fetch callback calls it again once data
        // arrives.
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void refreshView() {
        if (info == null) {
            return;
        }
        // content is interpreted as HTML markup, not plain text.
        instructions.setText(Html.fromHtml(info.content));

        txtDuration.setText("您已参与视频相亲" + WalletsUtils.toTimeStr(info.blind_date_duration));

        cupid = info.cupid;

        // Uses the same >= threshold as the click check, so the bright button appears exactly when
        // a tap will go through.
        if (info.blind_date_duration >= info.limit_duration) {
            btnApply.setBackgroundResource(R.drawable.daltavia_selector_large_btn);
        } else {
            btnApply.setBackgroundResource(R.drawable.daltavia_selector_dark_btn);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 获取红娘申请说明
     */
    private void apiGetInstructions() {

        MiApi.getInstance()
                .getCupidInstructions()
                .enqueue(new Callback<CupidApplyInfo>() {
                    @Override
                    public void onResponse(Call<CupidApplyInfo> call, Response<CupidApplyInfo> response) {
                        if (response.isSuccessful()) {
                            info = response.body();
                            refreshView();
                        } else {
                            // On an error response info stays as it was, so taps keep showing the
                            // not-eligible toast.
                            MiApi.makeErrorText(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<CupidApplyInfo> call, Throwable t) {
                        MiApi.makeExceptionText(context, "请求失败", t);
                    }
                });
    }
}
