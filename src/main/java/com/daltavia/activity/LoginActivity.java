/*
 * Drives a phone-number screen with two flows, chosen by the "login_type" extra: plain login by
 * SMS captcha, or "validate", which binds a phone to the member returned by CurrentMember.mine,
 * with "page_from" equal to "me_page" marking a re-verification opened from the profile side.
 * onCreate reads both extras, then runs initView, initData and initListener in that order, so
 * later steps can override labels and visibility set by earlier ones. Clicks go through onClick
 * into apiPostCaptcha or apiPostLogin, which check input and send Retrofit calls through MiApi;
 * their callbacks update the stored member, toast errors, and start the next screen before
 * finishing. Focus changes drive a floating-label animation on both input fields.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.AgreementActivity;
import com.elvavik.BaseActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Login;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.PhoneValidateResponse;
import com.elvavik.utils.CountDownTimerUtils;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.ApiResult;
import com.daltavia.view.Loading;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own clicks and focus changes; initListener registers this instance on the captcha
 * button, submit button, checkbox, agreement link and both input fields.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private final String TAG = LoginActivity.class.getSimpleName();
    private ImageButton mBtnBack;
    private TextView mTitle;
    private TextView mDescribe;
    private TextView mTextPhoneTitle;
    private EditText mPhone;
    private TextView mTextCaptchaTitle;
    private EditText mEditCaptcha;
    private TextView mBtnCaptcha;
    private TextView mBtnRegister;
    /**
     * Member snapshot loaded once in onCreate; its sex decides labels and navigation, and its
     * token and id sign the bind-captcha request.
     */
    private CurrentMember currentMember;
    private LinearLayout mLayoutCheckbox;
    private RelativeLayout mBtnCheckbox;
    private ImageView mImgCheckBox;
    private TextView mTextAgreement;
    private ExitDialogUtils exitDialogUtils;
    /**
     * Null, "login" or "validate"; only "validate" switches to the bind endpoints, and any other
     * value takes the login path.
     */
    private String loginType;
    private String fromPage;
    private Loading mLayoutLoading;
    private RelativeLayout mLayoutNavibar;
    private RelativeLayout mLayoutLogin;
    private RelativeLayout mLayoutPhoneChange;
    private TextView mTxtValidatedPhone;
    private TextView mBtnChangePhone;
    private Context context;
    /**
     * Vertical and right padding of the input fields, replaced in onCreate from a dimension
     * resource; this starting value applies only until then.
     */
    private int padding = 20;
    /**
     * Left padding used while a floating title is shown above a field, so the typed text clears
     * the title; replaced in onCreate like padding.
     */
    private int left = 160;
    /**
     * Runs the delayed keyboard hide; onDestroy clears its pending callbacks.
     */
    private Handler handler = new Handler();

    /**
     * Agreement checkbox state, starting checked; only the "validate" submit path requires it to
     * be true.
     */
    private boolean choosed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_login);
        context = this;
        currentMember = CurrentMember.mine(this);
        loginType = getIntent().getStringExtra("login_type");
        fromPage = getIntent().getStringExtra("page_from");

        // Adding 0.5 before the int cast rounds to the nearest pixel: 20.4 px becomes 20, 20.6 px
        // becomes 21.
        padding = (int) (getResources().getDimension(R.dimen.daltavia_login_edit_padding) + 0.5f);
        left = (int) (getResources().getDimension(R.dimen.daltavia_login_edit_padding_left) + 0.5f);

        initView();
        initData();
        initListener();

        // Analytics page name follows the flow, so "bind_phone" and "login" are counted
        // separately.
        if ("validate".equals(loginType)) {
            StatUtil.viewPage(this, "bind_phone");
        } else {
            StatUtil.viewPage(this, "login");
        }
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.daltavia_login_title);
        mBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
        mDescribe = (TextView) findViewById(R.id.daltavia_login_describe);
        mTextPhoneTitle = (TextView) findViewById(R.id.daltavia_login_phone_title);
        mPhone = (EditText) findViewById(R.id.daltavia_phone_number);
        mTextCaptchaTitle = (TextView) findViewById(R.id.daltavia_edit_captcha_title);
        mEditCaptcha = (EditText) findViewById(R.id.daltavia_edit_captcha);
        mBtnCaptcha = (TextView) findViewById(R.id.daltavia_btn_captcha);
        mBtnRegister = (TextView) findViewById(R.id.daltavia_btn_register);
        mLayoutCheckbox = (LinearLayout) findViewById(R.id.daltavia_checkbox_layout);
        mBtnCheckbox = (RelativeLayout) findViewById(R.id.daltavia_checkbox_child_layout);
        mImgCheckBox = (ImageView) findViewById(R.id.daltavia_reg_checkbox_choose);
        mTextAgreement = (TextView) findViewById(R.id.daltavia_reg_agreement);
        mLayoutNavibar = (RelativeLayout) findViewById(R.id.daltavia_login_navibar);
        mLayoutLogin = (RelativeLayout) findViewById(R.id.login_layout);
        mLayoutPhoneChange = (RelativeLayout) findViewById(R.id.show_phone_layout);
        mTxtValidatedPhone = (TextView) findViewById(R.id.validated_phone);
        mBtnChangePhone = (TextView) findViewById(R.id.btn_change);
        mLayoutLoading = (Loading) findViewById(R.id.daltavia_login_loading);
        mLayoutLoading.hide();

        // The verify navbar appears only when binding outside the profile flow; the profile flow
        // sets up its own navbar in initData.
        if ("validate".equals(loginType) && !"me_page".equals(fromPage)) {
            mLayoutNavibar.setVisibility(View.VISIBLE);
            mBtnBack.setVisibility(View.VISIBLE);
            TextView mTextMiNavi = (TextView) findViewById(R.id.mi_navi_title);
            mTextMiNavi.setText("验证");
            TextView mTextProcess = (TextView) findViewById(R.id.mi_navi_right);
            // sex 1 shows the "1/4" step counter; any other value hides back and the checkbox and
            // relabels the screen as phone verification.
            if (currentMember.sex == 1) {
                mTextProcess.setVisibility(View.VISIBLE);
                mTextProcess.setText("1/4");
            } else {
                mBtnBack.setVisibility(View.GONE);
                mLayoutCheckbox.setVisibility(View.GONE);
                mTextMiNavi.setText("手机认证");
                mBtnRegister.setText("认证");
            }
        }
        // The navbar back button goes through onBackPressed, so it also gets the exit confirmation
        // in the binding flow.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs after initView and can override its labels; in the profile flow with a known phone it
     * shows that phone and keeps the keyboard closed.
     */
    private void initData() {
        if ("login".equals(loginType)) {
            mBtnRegister.setText("登录");
            mLayoutCheckbox.setVisibility(View.GONE);
        }

        if ("me_page".equals(fromPage)) {
            mLayoutNavibar.setVisibility(View.VISIBLE);
            mBtnRegister.setText("认证");
            TextView mTextMiNavi = (TextView) mLayoutNavibar.findViewById(R.id.mi_navi_title);
            mTextMiNavi.setText("手机认证");
            mLayoutCheckbox.setVisibility(View.GONE);
            // When this extra is empty or missing, the form stays visible and the keyboard opens
            // as in the other flows.
            String validatedPhone = getIntent().getStringExtra("validated_phone");
            if (!TextUtils.isEmpty(validatedPhone)) {
                hideSoftInput();
                mLayoutLogin.setVisibility(View.GONE);
                mLayoutPhoneChange.setVisibility(View.VISIBLE);
                mTxtValidatedPhone.setText(validatedPhone);
                // The change button swaps the read-only phone panel back to the input form and
                // brings up the keyboard.
                mBtnChangePhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLayoutLogin.setVisibility(View.VISIBLE);
                        mLayoutPhoneChange.setVisibility(View.GONE);
                        showSoftInput();
                    }
                });
                // Returning here skips the showSoftInput at the end, so the keyboard stays hidden
                // while the known phone is displayed.
                return;
            }
        }
        showSoftInput();
    }

    private void initListener() {
        mBtnCaptcha.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnCheckbox.setOnClickListener(this);
        mTextAgreement.setOnClickListener(this);
        mPhone.setOnFocusChangeListener(this);
        mEditCaptcha.setOnFocusChangeListener(this);
    }

    /**
     * Both fields are read and trimmed on every click, so a number typed with spaces around it
     * still passes the phone check.
     */
    @Override
    public void onClick(View v) {
        String mPhoneNumber = mPhone.getText().toString().trim();
        String mPhoneCaptch = mEditCaptcha.getText().toString().trim();
        switch (v.getId()) {
            case R.id.daltavia_checkbox_child_layout:
                // Toggling only flips the flag and the checkmark image; nothing is sent until
                // submit reads choosed.
                choosed = !choosed;
                Logger.i(TAG, "onClick :: choosed = " + choosed);
                if (choosed) {
                    mImgCheckBox.setVisibility(View.VISIBLE);
                } else {
                    mImgCheckBox.setVisibility(View.GONE);
                }
                break;
            case R.id.daltavia_btn_captcha:
                // The captcha stat is counted only when apiPostCaptcha returns true, meaning the
                // number passed the format check, not that the request succeeded.
                if (apiPostCaptcha(mPhoneNumber)) {
                    if ("validate".equals(loginType)) {
                        StatUtil.count(this, "click_require_captcha", "bind_phone");
                    } else {
                        StatUtil.count(this, "click_require_captcha", "login");
                    }
                }
                break;
            case R.id.daltavia_btn_register:
                // Unlike the captcha button, the submit stat is counted before any input check.
                if ("validate".equals(loginType)) {
                    StatUtil.count(this, "click_bind", "bind_phone");
                } else {
                    StatUtil.count(this, "click_login", "login");
                }
                apiPostLogin(mPhoneNumber, mPhoneCaptch);
                break;
            case R.id.daltavia_reg_agreement:
                Intent intent1 = new Intent(this, AgreementActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Only the two input fields have this listener; each is paired with its own title view.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.daltavia_edit_captcha:
                requestFocusAnimation(v, mTextCaptchaTitle, mEditCaptcha, hasFocus);
                break;
            case R.id.daltavia_phone_number:
                requestFocusAnimation(v, mTextPhoneTitle, mPhone, hasFocus);
                break;
            default:
                break;
        }
    }

    /**
     * Floating-label effect: on focus a hidden title slides in above the field; when the field is
     * empty and its title is showing, the title animates away and the hint returns. Both branches
     * use the same animation resource and react through its start and end callbacks.
     */
    private void requestFocusAnimation(View view, final TextView textView, final EditText editText, boolean hasFocus) {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.daltavia_edit_normal_anim);
        // Expands only if the title is hidden; the cursor is hidden during the animation and
        // restored in onAnimationEnd.
        if (hasFocus && textView.getVisibility() == View.GONE) {
            editText.setCursorVisible(false);
            editText.startAnimation(animation);
            // The listener is attached right after startAnimation, still before the next frame
            // draws the animation, so onAnimationStart still fires.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    textView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    editText.setHint("");
                    // Wider left padding moves the text clear of the now-visible title; the hint
                    // is cleared because the title replaces it.
                    editText.setPadding(left, padding, padding, padding);
                    editText.setCursorVisible(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (textView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editText.getText())) {
            // Collapses whenever the title is showing and the field is empty; this check does not
            // look at hasFocus.
            textView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Uniform padding and the hint are restored at the start, so the field looks
                    // normal while the title fades out.
                    editText.setPadding(padding, padding, padding, padding);
                    if (view.getId() == R.id.daltavia_phone_number) {
                        editText.setHint("手机号");
                    } else {
                        editText.setHint("验证码");
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * Returns false only when the number fails verifyPhoneNumber; otherwise it sends the request
     * and returns true at once, before any response.
     */
    private boolean apiPostCaptcha(String mPhoneNumber) {
        if (!verifyPhoneNumber(mPhoneNumber)) {
            return false;
        }
        if ("validate".equals(loginType)) {
            apiPutCaptcha(mPhoneNumber);
        } else {
            // Login captcha request; on success a 30-second countdown with 1-second ticks starts
            // on the captcha button.
            MiApi.getInstance().getLoginCaptcha(mPhoneNumber).enqueue(new Callback<ApiResult>() {
                @Override
                public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                    if (response.isSuccessful()) {
                        Toast.makeText(LoginActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        new CountDownTimerUtils(LoginActivity.this, mBtnCaptcha, 30 * 1000, 1000).start();
                    } else {
                        MiApi.makeErrorText(context, response);
                    }
                }

                @Override
                public void onFailure(Call<ApiResult> call, Throwable t) {
                    MiApi.makeExceptionText(context, "请求失败", t);
                }
            });
        }
        return true;
    }

    /**
     * Shows a toast for the first problem found and returns false; an empty string gets the
     * empty-number message rather than the format one.
     */
    private boolean verifyPhoneNumber(String mPhoneNumber) {
        // Accepts exactly 11 digits starting with 1: "1" followed by ten digits passes, while ten
        // digits or a leading 2 fails.
        boolean isPhone = Pattern.compile("^1\\d{10}$").matcher(mPhoneNumber).matches();
        if (TextUtils.isEmpty(mPhoneNumber)) {
            Toast.makeText(LoginActivity.this, R.string.mi_toast_phone_number_null, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isPhone) {
            Toast.makeText(LoginActivity.this, R.string.mi_toast_phone_number_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Bind-flow captcha request, signed with the member token and id; the button stays disabled
     * with a fetching label until the request completes.
     */
    private void apiPutCaptcha(String mPhoneNumber) {
        mBtnCaptcha.setClickable(false);
        mBtnCaptcha.setText(R.string.mi_button_geting_captcha);
        Log.i(TAG, "apiPutCaptcha :: id = " + currentMember.id + ", phone = " + mPhoneNumber);
        MiApi.getInstance().phoneCaptchaV2(currentMember.token, currentMember.id, mPhoneNumber).enqueue(new Callback<PhoneValidateResponse>() {
            @Override
            public void onResponse(Call<PhoneValidateResponse> call, Response<PhoneValidateResponse> response) {
                if (response.isSuccessful()) {
                    Log.i(TAG, "apiPutCaptcha :: onResponse " + response.body());
                    // A successful HTTP response can still carry msg "fail", in which case the
                    // server's result text is shown instead of starting the countdown.
                    if ("fail".equals(response.body().msg)) {
                        Toast.makeText(LoginActivity.this, response.body().result, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        new CountDownTimerUtils(LoginActivity.this, mBtnCaptcha, 30 * 1000, 1000).start();
                    }
                } else {
                    Log.i(TAG, "apiPutCaptcha :: onResponse " + response.errorBody());
                    Toast.makeText(LoginActivity.this, R.string.mi_toast_request_captcha_error, Toast.LENGTH_SHORT).show();
                }
                // Re-enables the button and restores its label on every response, success or error
                // alike.
                mBtnCaptcha.setClickable(true);
                mBtnCaptcha.setText(R.string.mi_button_get_captcha);
            }

            @Override
            public void onFailure(Call<PhoneValidateResponse> call, Throwable t) {
                Log.e(TAG, "apiPutCaptcha :: onFailure " + t.getMessage());
                // A network failure only logs and restores the button; no toast is shown here.
                mBtnCaptcha.setClickable(true);
                mBtnCaptcha.setText(R.string.mi_button_get_captcha);
            }
        });
    }

    /**
     * Submit handler: checks the number, then requires a captcha, then branches on loginType; only
     * the "validate" branch requires the agreement checkbox.
     */
    private void apiPostLogin(String mPhoneNumber, String mPhoneCaptch) {
        if (!verifyPhoneNumber(mPhoneNumber)) {
            return;
        } else if (TextUtils.isEmpty(mPhoneCaptch)) {
            Toast.makeText(LoginActivity.this, R.string.mi_toast_captcha_null, Toast.LENGTH_SHORT).show();
            return;
        }
        if ("validate".equals(loginType)) {
            if (!choosed) {
                Toast.makeText(LoginActivity.this, R.string.daltavia_toast_checkbox_no_choose, Toast.LENGTH_SHORT).show();
            } else {
                apiPutValidate(mPhoneNumber, mPhoneCaptch);
            }
        } else {
            // The loading overlay is hidden in both onResponse and onFailure, so it never stays up
            // after the call ends.
            mLayoutLoading.show();
            MiApi.getInstance().login(mPhoneNumber, mPhoneCaptch).enqueue(new Callback<Login>() {
                @Override
                public void onResponse(Call<Login> call, Response<Login> response) {
                    if (response.isSuccessful()) {
                        Login login = response.body();
                        // The login body is saved first and then read back, so the phoneValidate
                        // flag is set on the newly stored member rather than on the snapshot taken
                        // in onCreate.
                        CurrentMember.save(LoginActivity.this, login);
                        CurrentMember currentMember = CurrentMember.mine(LoginActivity.this);
                        currentMember.phoneValidate = true;
                        CurrentMember.saveMemberToPref(LoginActivity.this, currentMember);
                        // Marks tags, base info and avatar as done, so these later steps count as
                        // complete for an account that logs in.
                        PrefUtils.putBoolean(context, "finish_tags_infos", true);
                        PrefUtils.putBoolean(context, "finish_base_infos", true);
                        PrefUtils.putBoolean(context, "up_avatar_success", true);
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        // finish removes this screen, so back from MainActivity does not return to
                        // login.
                        finish();
                    } else {
                        MiApi.makeErrorText(context, response);
                    }
                    mLayoutLoading.hide();
                }

                @Override
                public void onFailure(Call<Login> call, Throwable t) {
                    MiApi.makeExceptionText(context, "请求失败", t);
                    mLayoutLoading.hide();
                }
            });
        }
    }

    /**
     * Sends id, token, phone and captcha as a form map, with the id also passed on its own as the
     * first argument.
     */
    private void apiPutValidate(String mPhoneNumber, String mPhoneCaptch) {
        mLayoutLoading.show();
        Map<String, String> map = new HashMap<>();
        map.put("id", CurrentMember.mine(this).id);
        map.put("token", CurrentMember.mine(this).token);
        map.put("phone", mPhoneNumber);
        map.put("captcha", mPhoneCaptch);
        MiApi.getInstance().phoneValidate(CurrentMember.mine(this).id, map).enqueue(new Callback<PhoneValidateResponse>() {
            @Override
            public void onResponse(Call<PhoneValidateResponse> call, Response<PhoneValidateResponse> response) {
                mLayoutLoading.hide();
                if (response.isSuccessful()) {
                    Log.i(TAG, "apiPutValidate :: onResponse " + response.body());
                    StatUtil.stat(LoginActivity.this, "phone_validate", null);
                    // A fresh copy of the member is updated and saved, so other stored fields stay
                    // as currently persisted.
                    CurrentMember mine = CurrentMember.mine(LoginActivity.this);
                    mine.phoneValidate = true;
                    CurrentMember.saveMemberToPref(LoginActivity.this, mine);
                    // Outside the profile flow, the next screen depends on the snapshot's sex: 0
                    // goes to MainActivity, any other value to avatar upload marked as coming from
                    // registration.
                    if (!"me_page".equals(fromPage)) {
                        Intent intent = new Intent();
                        if (currentMember.sex == 0) {
                            intent.setClass(LoginActivity.this, MainActivity.class);
                        } else {
                            intent.setClass(LoginActivity.this, UploadAvatarActivity.class);
                            intent.putExtra("app_type", "daltavia");
                            intent.putExtra("upload_avatar_from", "register");
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(LoginActivity.this, R.string.mi_toast_validate_request_success, Toast.LENGTH_SHORT).show();
                    }
                    // Runs in both branches, so a successful bind always closes this screen.
                    finish();
                } else if (response.code() == 400) {
                    // Status 400 is shown as a wrong captcha; a 408 timeout and any other code use
                    // register or validate wording chosen by fromPage.
                    Toast.makeText(LoginActivity.this, R.string.mi_toast_captcha_error, Toast.LENGTH_SHORT).show();
                } else if (response.code() == 408 && !"me_page".equals(fromPage)) {
                    Toast.makeText(LoginActivity.this, R.string.mi_toast_register_request_timeout, Toast.LENGTH_SHORT).show();
                } else if (response.code() == 408 && "me_page".equals(fromPage)) {
                    Toast.makeText(LoginActivity.this, R.string.mi_toast_validate_request_timeout, Toast.LENGTH_SHORT).show();
                } else if (!"me_page".equals(fromPage)) {
                    // The status code goes into the message as text, so a 500 response formats
                    // "500" into the string.
                    Toast.makeText(LoginActivity.this, getString(R.string.mi_toast_register_other_error, "" + response.code()), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, getString(R.string.mi_toast_validate_other_error, "" + response.code()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PhoneValidateResponse> call, Throwable t) {
                Log.e(TAG, "apiPutValidate :: onFailure " + t.getMessage());
                mLayoutLoading.hide();
                Toast.makeText(LoginActivity.this, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Umeng analytics session tracking, paired with onPause.
     */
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

    /**
     * The stat is counted first; then only the binding flow outside the profile page asks for
     * confirmation instead of closing.
     */
    @Override
    public void onBackPressed() {
        if ("validate".equals(loginType)) {
            StatUtil.countOnSelected(this, "cancel", "bind_phone");
        } else {
            StatUtil.countOnSelected(this, "cancel", "login");
        }

        if ("validate".equals(loginType) && !"me_page".equals(fromPage)) {
            // The dialog is built on first use and reused on later back presses.
            if (exitDialogUtils == null) {
                exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
            }
            exitDialogUtils.show();

            // The message is set after show, so each press picks its text from sex: 0 gets the
            // verification wording, any other value the registration wording.
            if (currentMember.sex == 0) {
                exitDialogUtils.mTextContent.setText("未完成认证，是否退出?");
            } else {
                exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears focus, then hides the keyboard 100 ms later through handler, using the decor view's
     * window token.
     */
    private void hideSoftInput() {
        mTxtValidatedPhone.clearFocus();
        mEditCaptcha.clearFocus();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
            }
        }, 100);
    }

    /**
     * Asks the input method to show for the decor view.
     */
    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getWindow().peekDecorView(), 0);
    }

    @Override
    protected void onDestroy() {
        // Pending handler tasks are removed before hideSoftInput runs.
        handler.removeCallbacksAndMessages(null);
        hideSoftInput();
        super.onDestroy();
    }
}
