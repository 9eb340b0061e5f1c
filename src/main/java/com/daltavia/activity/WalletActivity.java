/*
 * Shows the user's wallet: the available balance, today's income, pending income and tax deposits,
 * and, for matchmakers, three monthly duration rows. onCreate binds the layout, builds the rows
 * and click handlers, and fetches the durations once, while onResume refetches the bill and the
 * matchmaker-application status on every return to the screen. The `bill` field is the shared
 * state: the wallet fetch and the rose exchange write it, and withdrawal and the exchange dialog
 * read it and refuse to act while it is null. The progress bar's visibility also works as a busy
 * flag, so withdrawal is blocked while a request is loading.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.Bill;
import com.daltavia.model.CashPreview;
import com.daltavia.model.Cupid;
import com.daltavia.model.CupidApplyInfo;
import com.daltavia.model.LiveDuration;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.WalletsUtils;
import com.daltavia.view.TextItemView;

import java.util.Calendar;

import me.daltavia.R;
import me.daltavia.databinding.ActivityWalletBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的钱包页面
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WalletActivity";
    /**
     * Assigned in initView, so it is null until onCreate has called initView; later steps in
     * onCreate rely on that order.
     */
    private Context context;
    private ActivityWalletBinding self;
    private ImageButton mBtnBack;
    private TextView mTextTitle;
    private RelativeLayout nav;
    private CurrentMember currentMember;
    /**
     * Stays null until apiGetInstructions succeeds, and it is passed as-is to the application
     * screen.
     */
    private CupidApplyInfo cupidApplyInfo;

    // 当前账户数据类, 声明为 field 全局变量, 会在接口拉到数据以后被赋值
    private Bill bill;
    /**
     * Kept as a field so that a second tap on the rose button can see whether a dialog is already
     * showing.
     */
    private CustomDialog changeRoseDiaolg;
    /**
     * The three durations start at 0 and are filled by getLiveDuration; refreLiveDuration formats
     * them with WalletsUtils.toTimeStr.
     */
    private int liveTime;
    private int videoTime;
    private int femaleVideoBlindTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every row is reached through this binding, so it must be set before initView and
        // initListener run.
        self = DataBindingUtil.setContentView(this, R.layout.activity_wallet);
        initView();
        initListener();
        // Must come after initView, which sets currentMember and context, both of which this call
        // reads.
        getLiveDuration();
        StatUtil.viewPage(context, "page_wallet");
    }

    /**
     * 初始化界面数据
     */
    private void initView() {
        context = WalletActivity.this;
        // Read once per creation; its sex and isMatchmaker values decide which rows are visible.
        currentMember = CurrentMember.mine(context);

        nav = (RelativeLayout) findViewById(R.id.navi);
        nav.setBackgroundColor(ContextCompat.getColor(context, R.color.mi_bg_white_color));

        mBtnBack = (ImageButton) findViewById(R.id.daltavia_navi_left_img);
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTextTitle = (TextView) findViewById(R.id.daltavia_navi_title);
        mTextTitle.setText("我的钱包");

        // Theme: bar
        int itemBarDivideHeight = (int) (getResources().getDimension(R.dimen.wallet_item_view_bar_divide_height) + 0.5f);
        // Runs with all durations still 0, so matchmakers see their rows at once and the values
        // update after getLiveDuration returns.
        refreLiveDuration();
        // 提现 item
        self.layoutWithdrawal.setTextAndTheme(TextItemView.ItemType.RIGHT_ARROW,
                "提现", null, null, 0, itemBarDivideHeight);

        // 账单 item
        self.layoutBillDetail.setTextAndTheme(TextItemView.ItemType.RIGHT_ARROW,
                "我的账单", null, null, 0, itemBarDivideHeight);

        // 申请认证红娘
        self.layoutApply.setVisibility(currentMember.sex == 1 && !currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        if (self.layoutApply.getVisibility() == View.VISIBLE)
            self.layoutApply.setTextAndTheme(TextItemView.ItemType.RIGHT_ARROW,
                    "申请认证红娘", null, null, 0, itemBarDivideHeight);
        //视频相亲时段明细
        self.videoLiveRewardDetail.setVisibility(currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        // Unlike the other rows, this one gets the bar height in both divider arguments instead of
        // 0 for the first.
        self.videoLiveRewardDetail.setTextAndTheme(TextItemView.ItemType.RIGHT_ARROW,
                "视频相亲时段奖励明细", null, null, itemBarDivideHeight, itemBarDivideHeight);
    }

    /**
     * Rebuilds the three duration rows from the current fields; it is called once during setup and
     * again after each duration fetch.
     */
    private void refreLiveDuration() {
        // Theme: line
        int itemLineDivideHeight = (int) (getResources().getDimension(R.dimen.wallet_item_view_linear_divide_height) + 0.5f);
        // Calendar.MONTH is zero-based, so March gives 2 and adding 1 gives the label number 3.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        self.layoutLiveTime.setVisibility(currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        self.layoutLiveTime.setTextAndTheme(TextItemView.ItemType.PLAIN_TEXT,
                getString(R.string.wallet_live_love_duration_text, "" + currentMonth), null,
                WalletsUtils.toTimeStr(liveTime), 0, itemLineDivideHeight);

        self.layoutVideoTime.setVisibility(currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        self.layoutVideoTime.setTextAndTheme(TextItemView.ItemType.PLAIN_TEXT,
                getString(R.string.wallet_video_live_duration_text, "" + currentMonth), null,
                WalletsUtils.toTimeStr(videoTime), 0, itemLineDivideHeight);

        self.femaleGuestBlindDuration.setVisibility(currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        // The last row of the group passes 0 as its final divider, while the two rows above it use
        // the line height.
        self.femaleGuestBlindDuration.setTextAndTheme(TextItemView.ItemType.PLAIN_TEXT,
                getString(R.string.wallet_female_guest_blind_duration_text, "" + currentMonth), null,
                WalletsUtils.toTimeStr(femaleVideoBlindTime), 0, 0);
    }

    /**
     * 初始化所有点击事件
     */
    private void initListener() {
        // 申请认证红娘
        self.layoutApply.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, ApplyCupidActivity.class);
                // Carries whatever apiGetInstructions last stored, which is null before its first
                // success.
                intent.putExtra("cupid_apply_info", cupidApplyInfo);
                startActivity(intent);
                StatUtil.count(context, "click_apply_cupid", "page_wallet");
            }
        });

        // 去提现
        self.layoutWithdrawal.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // withdrawal only proceeds once the wallet data is ready; otherwise it shows a
                // wait message.
                withdrawal();
                StatUtil.count(context, "click_widthdraw", "page_wallet");
            }
        });
        // 账单
        self.layoutBillDetail.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActivity.this, BillDetailActivity.class));
                StatUtil.count(context, "click_bill_detail", "page_wallet");
            }
        });
        // 视频相亲时光奖励
        self.videoLiveRewardDetail.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActivity.this, VideoLiveRewardDetailActivity.class));
                StatUtil.count(context, "click_video_reward_detail", "page_wallet");
            }
        });
        // 收益提示与玫瑰按钮
        self.layoutTodayMoney.setOnClickListener(this);
        self.layoutUnusableMoney.setOnClickListener(this);
        self.changeRose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_today_money:
                // Both income rows show the same 24-hour review notice and differ only in the stat
                // event they log.
                Toast.makeText(WalletActivity.this, "每笔收益需在24小时审核后才可提现", Toast.LENGTH_SHORT).show();
                StatUtil.count(context, "click_today_income", "page_wallet");
                break;
            case R.id.layout_unusable_money:
                Toast.makeText(WalletActivity.this, "每笔收益需在24小时审核后才可提现", Toast.LENGTH_SHORT).show();
                StatUtil.count(context, "click_waiting_money", "page_wallet");
                break;
            case R.id.changeRose:
                showExchangeRoseDialog();
                StatUtil.count(context, "click_exchange_rose", "page_wallet");
                break;
        }

    }

    /**
     * 提现操作
     */
    private void withdrawal() {
        // 必须等待 getWalletDetail 拉到数据以后才可以进行下一步操作
        if (!self.progressBar.isShowing() && bill != null) {
            // Runs only when no request is loading and a bill has arrived; while
            // apiGetWalletDetail is in flight the progress bar is showing, so a tap gets the wait
            // toast instead.
            apiGetCashDetail();
        } else {
            Toast.makeText(context, "等待页面加载完成后再操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取钱包详情
     */
    private void apiGetWalletDetail() {
        // Showing the bar here also makes withdrawal refuse taps until the response or failure
        // hides it.
        setLoadingViewStatus(true);
        MiApi.getInstance().getBillInfo().enqueue(new Callback<Bill>() {
            @Override
            public void onResponse(Call<Bill> call, Response<Bill> response) {
                // Hidden before checking success, so the bar goes away on error responses too.
                setLoadingViewStatus(false);
                if (response.isSuccessful()) {
                    bill = response.body();
                    // The display is refreshed only on success; on error the previous bill and
                    // texts stay as they were.
                    setWalletDetail();
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Bill> call, Throwable t) {
                // A failed request leaves any bill from an earlier load in place.
                Toast.makeText(context, "获取钱包信息失败" + t.toString(), Toast.LENGTH_SHORT).show();
                setLoadingViewStatus(false);
                Logger.i(TAG, "" + t.toString());
            }
        });
    }

    private void setWalletDetail() {
        // Each amount is formatted by WalletsUtils.getMoney before the currency sign is added.
        self.money.setText("￥" + WalletsUtils.getMoney(bill.avaliable));
        self.todayIncomes.setText("￥" + WalletsUtils.getMoney(bill.today_incomes));// 今日收益
        self.processingMoney.setText("￥" + WalletsUtils.getMoney(bill.processing_money));// 待入账收益
        self.incomeTaxDeposits.setText("￥" + WalletsUtils.getMoney(bill.income_tax_deposits));
        // Made visible here, so the exchange button appears once a bill has been displayed.
        self.changeRose.setVisibility(View.VISIBLE);// 玫瑰按钮
    }

    /**
     * 设置加载条显示状态
     *
     * @param isShow 是否展示加载条状态
     */
    private void setLoadingViewStatus(boolean isShow) {
        // The bar's isShowing state is what withdrawal checks, so every show here needs a matching
        // hide in each callback.
        if (isShow) {
            self.progressBar.show();
        } else {
            self.progressBar.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取当前钱包 cash 详情
        apiGetWalletDetail();
        // 申请认证按钮信息
        apiGetInstructions();

        // 统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 申请红娘获取信息，更新按钮状态
     */
    private void apiGetInstructions() {
        // Skips the request when the apply row is hidden, that is, for members who are not sex 1
        // or are already matchmakers.
        if (self.layoutApply.getVisibility() != View.VISIBLE) {
            return;
        }
        MiApi.getInstance().getCupidInstructions().enqueue(new Callback<CupidApplyInfo>() {
            @Override
            public void onResponse(Call<CupidApplyInfo> call, Response<CupidApplyInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    cupidApplyInfo = response.body();
                    Cupid cupid = cupidApplyInfo.cupid;
                    // With a missing cupid or status the label keeps its current text.
                    if (cupid != null && cupid.status != null) {
                        refreshButton(cupid.status);
                    }
                } else {
                    Logger.i(TAG, "apiGetInstructions onFailure  ");
                }
            }

            @Override
            public void onFailure(Call<CupidApplyInfo> call, Throwable t) {
                Logger.i(TAG, "apiGetInstructions onFailure = " + t.toString());
            }
        });
    }

    /**
     * 设置申请认证红娘状态
     *
     * @param status 状态字符串
     */
    private void refreshButton(String status) {
        // The literal is compared first so a null status cannot throw; any status other than the
        // three listed leaves the label unchanged.
        if ("checking".equals(status)) {
            self.layoutApply.binding.arrowLeftText.setText("审核中");
        } else if ("pass".equals(status)) {
            self.layoutApply.binding.arrowLeftText.setText("已通过");
        } else if ("refused".equals(status)) {
            self.layoutApply.binding.arrowLeftText.setText("已拒绝");
        }
    }

    /**
     * 展示兑换玫瑰对话框
     */
    private void showExchangeRoseDialog() {
        // No dialog without a loaded bill, and no second dialog while one is open.
        if (bill == null || (changeRoseDiaolg != null && changeRoseDiaolg.isShowing())) {
            return;
        }
        // 可兑换的玫瑰数不足 1 时, 兑换失败, 不提供玫瑰兑换
        if (bill.avaliable / 10 < 1) {
            Toast.makeText(context, "钱包余额不足兑换失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (changeRoseDiaolg != null && changeRoseDiaolg.isShowing()) return;

        StatUtil.count(context, "show_exchange_rose_dialog", "page_wallet");
        // 玫瑰对话框
        changeRoseDiaolg = new CustomDialog(context, null,
                CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                StatUtil.count(context, "click_all_exchange_rose", "page_wallet");
                // Only the positive button triggers the exchange; the negative one does nothing
                // extra.
                changeRose();
            }

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
            }
        });
        changeRoseDiaolg.btnPositive.setText("确认兑换");
        changeRoseDiaolg.btnNegative.setText("取消");
        // The text fills in the formatted balance and the rose count, which is the balance divided
        // by 10.
        changeRoseDiaolg.textContent.setText(context.getString(R.string.exchange_rose_desc,
                "" + WalletsUtils.getMoney(bill.avaliable), "" + (bill.avaliable / 10)));

    }

    /**
     * 兑换玫瑰
     */
    private void changeRose() {
        // No amount is sent from here; the returned Bill replaces the local one.
        MiApi.getInstance().exchangeRose().enqueue(new Callback<Bill>() {
            @Override
            public void onResponse(Call<Bill> call, Response<Bill> response) {
                // Skips all UI work if the activity's context no longer exists when the reply
                // arrives.
                if (!AppUtils.contextExist(context)) return;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Toast.makeText(context, "兑换成功，玫瑰已发放到玫瑰余额", Toast.LENGTH_SHORT).show();
                        // The new bill is applied only when the body is non-null, then the amounts
                        // are redrawn from it.
                        bill = response.body();
                        setWalletDetail();
                    }
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Bill> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }


    /**
     * 获取提现预览, 成功后跳转到提现页面
     */
    private void apiGetCashDetail() {
        setLoadingViewStatus(true);
        // After the context check, success opens the withdraw screen and failure shows the error.
        MiApi.getInstance().getCashPreview(0).enqueue(new Callback<CashPreview>() {
            @Override
            public void onResponse(Call<CashPreview> call, Response<CashPreview> response) {
                if (!AppUtils.contextExist(context)) return;
                // 1. 如果 get cash 成功, 跳转到提现页面
                if (response.isSuccessful()) {
                    Intent intent = new Intent(WalletActivity.this, WithdrawActivity.class);
                    // The amount passed on comes from the cached bill, not from the preview
                    // response body.
                    intent.putExtra("avaliable_cash", bill.avaliable);
                    startActivity(intent);
                }
                // 2. 如果 get cash 失败, 提示错误信息
                else {
                    MiApi.makeErrorText(context, response);
                }
                // 3. 取消 loading 界面
                setLoadingViewStatus(false);
            }

            @Override
            public void onFailure(Call<CashPreview> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                MiApi.makeExceptionText(context, "请求失败", t);
                setLoadingViewStatus(false);
            }
        });
    }

    /**
     * 获取直播时长
     */
    private void getLiveDuration() {
        // Non-matchmakers skip the call; their duration rows are hidden anyway.
        if (!currentMember.isMatchmaker)
            return;
        MiApi.getInstance().getLiveDuration().enqueue(new Callback<LiveDuration>() {
            @Override
            public void onResponse(Call<LiveDuration> call, Response<LiveDuration> response) {
                if (!AppUtils.contextExist(context)) return;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        LiveDuration liveDuration = response.body();
                        // The audio duration feeds the first row, the video duration the second,
                        // and the female-connected duration the third.
                        liveTime = liveDuration.getAudio_live_duration();
                        videoTime = liveDuration.getVideo_live_duration();
                        femaleVideoBlindTime = liveDuration.getFemale_connected_duration();
                        // Redraws the rows with the new values while keeping the same month labels
                        // and visibility.
                        refreLiveDuration();
                    }
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<LiveDuration> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                MiApi.makeExceptionText(context, "请求失败:", t);
            }
        });
    }
}
