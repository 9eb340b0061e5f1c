package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.elvavik.AgreementActivity;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.model.ApiResult;
import com.daltavia.model.CashPreview;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.WalletsUtils;

import me.daltavia.R;
import me.daltavia.databinding.ActivityWithdrawBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现: the preview of withdrawing the available income (extra avaliable_cash, in fen) to the bound
 * Alipay account, what arrives after fee and tax, and the request itself. The account row opens
 * BundlingActivity; the preview is fetched again on every resume, so a new binding shows on return.
 */
public class WithdrawActivity extends BaseActivity {
    private Context context;
    private ActivityWithdrawBinding self;
    private int avaliableCash;
    private CashPreview cashPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_withdraw);
        context = this;
        avaliableCash = getIntent().getIntExtra("avaliable_cash", 0);
        self.navi.daltaviaNaviTitle.setText(R.string.withdraw_title);
        self.navi.daltaviaNaviLeftImg.setVisibility(View.VISIBLE);
        self.navi.daltaviaNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form needs the preview's certification; nothing opens before it has loaded.
                if (cashPreview == null) return;
                Intent intent = new Intent(context, BundlingActivity.class);
                intent.putExtra("cash_preview", cashPreview);
                startActivity(intent);
                StatUtil.count(context, "click_binding_alipy", "page_withdraw");
            }
        });
        self.layoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (self.progressBar.isShowing()) return;
                if (WalletsUtils.isCanWithdrawCash(context, cashPreview)) {
                    showConfirmDialog();
                }
                StatUtil.count(context, "click_confirm_withdraw", "page_withdraw");
            }
        });
        self.txtAgreement.setText(R.string.withdraw_agreement);
        self.txtAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AgreementActivity.class));
            }
        });
        showPreview();
        StatUtil.viewPage(context, "page_withdraw");
    }

    @Override
    protected void onResume() {
        super.onResume();
        apiGetCashPreview();
    }

    private void apiGetCashPreview() {
        self.progressBar.show();
        MiApi.getInstance().getCashPreview(avaliableCash).enqueue(new Callback<CashPreview>() {
            @Override
            public void onResponse(Call<CashPreview> call, Response<CashPreview> response) {
                if (!AppUtils.contextExist(context)) return;
                self.progressBar.hide();
                if (response.isSuccessful() && response.body() != null) {
                    cashPreview = response.body();
                    showPreview();
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<CashPreview> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                self.progressBar.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    private void showPreview() {
        int amount = cashPreview == null ? avaliableCash : cashPreview.amount;
        int fee = cashPreview == null ? 0 : cashPreview.management_fee;
        int tax = cashPreview == null ? 0 : cashPreview.tax;
        self.cashAmount.setText(getString(R.string.withdraw_money, WalletsUtils.getMoney(amount)));
        self.cashManagementFee.setText(getString(R.string.withdraw_money, WalletsUtils.getMoney(fee)));
        self.cashTax.setText(getString(R.string.withdraw_money, WalletsUtils.getMoney(tax)));
        self.cashAmountArrival.setText(getString(R.string.withdraw_money, WalletsUtils.getMoney(Math.max(0, amount - fee - tax))));

        // The account row tells where the binding stands: unbound, in review, refused, or the
        // account itself once it has passed.
        if (!WalletsUtils.isInfoFillCompleted(cashPreview)) {
            self.alipayAuth.setText(R.string.withdraw_unbound);
        } else if (WalletsUtils.infoIsChecking(cashPreview)) {
            self.alipayAuth.setText(R.string.withdraw_checking);
        } else if (WalletsUtils.infoIsRefused(cashPreview)) {
            self.alipayAuth.setText(R.string.withdraw_refused);
        } else {
            self.alipayAuth.setText(cashPreview.real_name_certification.alipay_login);
        }
    }

    private void showConfirmDialog() {
        CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                apiCashRequest();
            }

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
            }
        });
        dialog.textContent.setText(getString(R.string.withdraw_confirm, WalletsUtils.getMoney(cashPreview.amount)));
    }

    private void apiCashRequest() {
        self.progressBar.show();
        MiApi.getInstance().cashRequests(cashPreview.amount).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (!AppUtils.contextExist(context)) return;
                self.progressBar.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(context, R.string.withdraw_success, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                self.progressBar.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
