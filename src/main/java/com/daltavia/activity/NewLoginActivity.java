/*
 * Runs the phone-number login screen: the user enters an 11-digit number starting with 1, requests
 * an SMS captcha, then submits phone and captcha to authenticate. A WeChat button instead sends an
 * authorization request through the WeChat SDK. onClick dispatches by view id to apiPostCaptcha or
 * apiPostLogin and then hides the keyboard. The captcha request is signed from the sorted
 * characters of phone plus timestamp. A successful login saves member data and opens either
 * MainActivity or NewBaseInfosActivity. Focus changes animate a floating title above each field,
 * using the padding values measured in onCreate.
 */
package com.daltavia.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.PhoneValidateResponse;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.sdk.Config;
import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.CountDownTimerUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.MD5;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.Register;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LogUploader;
import com.daltavia.view.Loading;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewLoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private final String TAG = NewLoginActivity.class.getSimpleName();
    // 标题
    private TextView yTextTitle;
    private ImageButton mBtnBack;
    // 手机号标题
    private TextView mTextPhoneTitle;
    // 手机号码
    private EditText mPhone;
    // 验证码
    private TextView mTextCaptchaTitle;
    private EditText mEditCaptcha;
    // 获取验证码
    private TextView mBtnCaptcha;
    private TextView mBtnRegister;
    private LinearLayout mBtnWechat;
    private Loading mLayoutLoading;
    private Context context;
    private InputMethodManager imm;
    /**
     * Pixel fallbacks for the edit-field padding; onCreate replaces both with values from
     * dimension resources.
     */
    private int padding = 20;
    private int left = 160;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.daltavia_activity_new_login);
        context = this;
        // Adding 0.5f before the int cast rounds to the nearest pixel, e.g. a dimension of 20.6px
        // becomes 21.1 and then 21.
        padding = (int) (getResources().getDimension(R.dimen.daltavia_login_edit_padding) + 0.5f);
        left = (int) (getResources().getDimension(R.dimen.daltavia_login_edit_padding_left) + 0.5f);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        ApplicationUtils.guestOnUmengEvent(this, "on_register_start");
        // Order matters: initData and initListener use the view fields that initView assigns.
        initView();
        initData();
        initListener();
        StatUtil.viewPage(this, "page_auth");
    }

    private void initView() {
        yTextTitle = (TextView) findViewById(R.id.mi_navi_title);
        mBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);

        mTextPhoneTitle = (TextView) findViewById(R.id.daltavia_login_phone_title);
        mPhone = (EditText) findViewById(R.id.daltavia_phone_number);

        mTextCaptchaTitle = (TextView) findViewById(R.id.daltavia_edit_captcha_title);
        mEditCaptcha = (EditText) findViewById(R.id.daltavia_edit_captcha);

        mBtnCaptcha = (TextView) findViewById(R.id.daltavia_btn_captcha);
        mBtnRegister = (TextView) findViewById(R.id.daltavia_btn_register);
        mBtnWechat = (LinearLayout) findViewById(R.id.daltavia_btn_wechat);
        mLayoutLoading = (Loading) findViewById(R.id.daltavia_login_loading);
        // The loading overlay stays hidden until apiPostLogin shows it for the login request.
        mLayoutLoading.hide();
        MobclickAgent.onEvent(this, "visit_login_page");
        // INVISIBLE rather than GONE keeps the button's layout space when WeChat is not supported.
        if (!Config.isSupportWx(NewLoginActivity.this)) {
            mBtnWechat.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        yTextTitle.setText("手机号登录");
    }

    private void initListener() {
        mBtnCaptcha.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnWechat.setOnClickListener(this);
        mPhone.setOnFocusChangeListener(this);
        mEditCaptcha.setOnFocusChangeListener(this);
        mBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both fields are read and trimmed on every click, although only the captcha and login
        // buttons use them.
        String phone = mPhone.getText().toString().trim();
        String captcha = mEditCaptcha.getText().toString().trim();
        switch (view.getId()) {
            case R.id.daltavia_btn_captcha:
                // Returning here skips the statistics and hideSoftInput, so the keyboard stays
                // open while an invalid number is corrected.
                if (!apiPostCaptcha(phone)) return;
                StatUtil.count(NewLoginActivity.this, "click_require_captcha", "page_auth");
                MobclickAgent.onEvent(context, "click_btn_get_captcha");
                break;
            case R.id.daltavia_btn_register:
                // apiPostLogin does its own validation, so the statistics below are counted even
                // when it rejects the input.
                apiPostLogin(phone, captcha);
                StatUtil.count(NewLoginActivity.this, "click_bind", "page_auth");
                MobclickAgent.onEvent(NewLoginActivity.this, "click_btn_phone_login");
                break;
            case R.id.daltavia_btn_wechat:
                // The scope asks for user profile info; the request goes to the API object from
                // ApplicationUtils.initWxApi, and this activity does not receive the reply.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                ApplicationUtils.initWxApi(NewLoginActivity.this).sendReq(req);
                Toast.makeText(NewLoginActivity.this, "正在跳转到微信", Toast.LENGTH_SHORT).show();
                StatUtil.count(NewLoginActivity.this, "click_wechat", "page_auth");
                MobclickAgent.onEvent(NewLoginActivity.this, "click_btn_wechat_login");
                break;
            case R.id.mi_navi_left_img:
                StatUtil.count(NewLoginActivity.this, "click_go_back", "page_auth");
                // hideSoftInput still runs after finish because the switch falls through to it.
                finish();
                break;
        }
        hideSoftInput();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the phone and captcha fields register this listener, so no other ids arrive here.
        switch (view.getId()) {
            case R.id.daltavia_phone_number:
                requestFocusAnimation(view, mTextPhoneTitle, mPhone, hasFocus);
                break;
            case R.id.daltavia_edit_captcha:
                requestFocusAnimation(view, mTextCaptchaTitle, mEditCaptcha, hasFocus);
                break;
        }
    }

    /**
     * Floating-label effect. On gaining focus with the title hidden, the cursor is hidden, the
     * field animates, and the title appears when the animation starts. When it ends, the hint is
     * cleared, the left padding widens to make room for the title, and the cursor returns.
     * Otherwise, if the title is visible and the field is empty, the title animates out: the
     * padding and hint are restored at its start and the title is hidden at its end. A field with
     * text keeps its title.
     */
    private void requestFocusAnimation(final View view, final TextView textView, final EditText editText, boolean isFoucs) {
        final Animation animation = AnimationUtils.loadAnimation(NewLoginActivity.this, R.anim.daltavia_edit_normal_anim);
        if (isFoucs && textView.getVisibility() == View.GONE) {
            editText.setCursorVisible(false);
            editText.startAnimation(animation);
            // The listener is attached after startAnimation yet still gets onAnimationStart,
            // because the animation only begins on the next frame draw.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    textView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    editText.setHint("");
                    editText.setPadding(left, padding, padding, padding);
                    editText.setCursorVisible(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else if (textView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editText.getText())) {
            textView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    editText.setPadding(padding, padding, padding, padding);
                    // The id picks which hint to restore, since one listener serves both fields.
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
     * Returns false only for an invalid number. True means the request was queued, not that the
     * captcha was sent.
     */
    private boolean apiPostCaptcha(String phone) {
        // 验证手机号是否有效
        if (!verifyPhoneNumber(phone)) {
            return false;
        }
        apiPutCaptcha(phone);
        return true;
    }

    private boolean verifyPhoneNumber(String phone) {
        // Matches exactly 11 digits with a leading 1: "12345678901" passes, while "+8612345678901"
        // and "1234" fail.
        boolean isMobliePhone = Pattern.compile("^1\\d{10}$").matcher(phone).matches();
        // The emptiness check comes first, so blank input gets the empty-number message rather
        // than the format error.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.mi_toast_phone_number_null,
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isMobliePhone) {
            Toast.makeText(this, R.string.mi_toast_phone_number_error,
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Sorts the characters by UTF-16 code and rebuilds the string, e.g. "13240" becomes "01234".
     * An empty input yields an empty result.
     */
    private String stringSort(String coded) {
        char[] chars = coded.toCharArray();
        Arrays.sort(chars);
        String result = "";
        for (char aChar : chars) {
            result += aChar;
        }
        return result;
    }

    private void apiPutCaptcha(String phone) {
        // 禁用点击事件
        mBtnCaptcha.setClickable(false);
        mBtnCaptcha.setText(R.string.mi_button_geting_captcha);

        // The timestamp is in whole seconds, and the same string is both signed and sent as a
        // parameter.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String str = phone + timestamp;
        // The sign covers the sorted concatenation, e.g. phone "132" and timestamp "40" give
        // "13240", which is sorted to "01234" before hashing.
        str = stringSort(str);
        String sign = "";
        try {
            sign = MD5.getSign(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("timestamp", timestamp);
        params.put("phone", phone);
        Log.i(TAG, "apiPutCaptcha :: params = " + params);
        MiApi.getInstance().phoneCaptchaNew(params).enqueue(new Callback<PhoneValidateResponse>() {
            @Override
            public void onResponse(Call<PhoneValidateResponse> call, Response<PhoneValidateResponse> response) {
                if (response.isSuccessful()) {
                    Log.i(TAG, "apiPutCaptcha :: onResponse " + response.body());
                    // An HTTP success can still carry a refusal: msg "fail" with the reason text
                    // in result, which is shown as-is.
                    if ("fail".equals(response.body().msg)) {
                        Toast.makeText(context, response.body().result, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
                        // Starts a 30-second countdown on the captcha button, ticking every 1000
                        // ms.
                        new CountDownTimerUtils(context, mBtnCaptcha, 30000, 1000).start();
                    }
                } else {
                    Log.i(TAG, "apiPutCaptcha :: onResponse " + response.message());
                    Toast.makeText(context, R.string.mi_toast_request_captcha_error, Toast.LENGTH_SHORT).show();
                }
                // Runs for every HTTP response, successful or not, restoring the button's
                // clickability and label.
                mBtnCaptcha.setClickable(true);
                mBtnCaptcha.setText(R.string.mi_button_get_captcha);
            }

            @Override
            public void onFailure(Call<PhoneValidateResponse> call, Throwable t) {
                Log.e(TAG, "apiPutCaptcha :: onFailure " + t.getMessage());
                mBtnCaptcha.setClickable(true);
                mBtnCaptcha.setText(R.string.mi_button_get_captcha);
            }
        });
    }

    private void apiPostLogin(String phone, String captcha) {
        if (!verifyPhoneNumber(phone)) {
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            Toast.makeText(this, R.string.mi_toast_captcha_null, Toast.LENGTH_SHORT).show();
            return;
        }
        // The overlay and the disabled login button are undone in both callbacks.
        mLayoutLoading.show();
        mBtnRegister.setClickable(false);

        Map<String, String> params = new HashMap<>();
        // unique_id comes from DeviceUtils.getIMEI and is sent with the phone and captcha.
        params.put("unique_id", DeviceUtils.getIMEI(NewLoginActivity.this));
        params.put("phone", phone);
        params.put("captcha", captcha);
        Logger.i(TAG, "apiPostLogin :: phone = " + phone);
        MiApi.getInstance().phoneAuth(params).enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                mLayoutLoading.hide();
                mBtnRegister.setClickable(true);
                // Retrofit gives a null body for non-2xx responses, so the check below needs both
                // a success status and a body.
                Register mRegister = response.body();
                if (response.isSuccessful() && mRegister != null) {
                    // Persistence order: the register record saves itself, the member is marked
                    // phone-validated, and then CurrentMember stores the register data.
                    mRegister.doSave();
                    Log.i(TAG, "apiPutValidate :: onResponse " + mRegister);
                    // 手机号验证成功
                    CurrentMember currentMember = CurrentMember.mine(context);
                    currentMember.phoneValidate = true;
                    CurrentMember.saveMemberToPref(context, currentMember);
                    CurrentMember.save(context, mRegister);
                    // register_at is stored only when the server includes it.
                    if (mRegister.register_at != null) {
                        PrefUtils.putString(context, "user_register_at", mRegister.register_at);
                        Log.i(TAG, "apiPutValidate : register_at :: " + mRegister.register_at);
                    }
                    MobclickAgent.onEvent(context, "success_phone_login");
                    // 已注册跳转主页，否则跳转个人信息页
                    Intent i = new Intent();
                    // action "login" means an existing account: go to MainActivity with three
                    // profile-completion prefs set true. Any other action goes to
                    // NewBaseInfosActivity and records today's date as register_date.
                    if ("login".equals(mRegister.action)) {
                        i.setClass(context, MainActivity.class);
                        PrefUtils.putBoolean(context, "finish_base_infos", true);
                        PrefUtils.putBoolean(context, "up_avatar_success", true);
                        PrefUtils.putBoolean(context, "finish_tags_infos", true);
                        MobclickAgent.onEvent(NewLoginActivity.this, "on_phone_login_ok");
                        StatUtil.count(NewLoginActivity.this, "click_phone_login_success", "page_auth");
                    } else {
                        i.setClass(context, NewBaseInfosActivity.class);
                        MobclickAgent.onEvent(NewLoginActivity.this, "on_phone_auth_ok");
                        StatUtil.count(NewLoginActivity.this, "click_phone_register_success", "page_auth");
                        PrefUtils.putString(NewLoginActivity.this, "register_date", DateUtils.today());
                    }
                    // After starting the next screen, this activity finishes and
                    // AppUtils.finishActivity is asked to close GuideActivity as well.
                    startActivity(i);
                    finish();
                    AppUtils.finishActivity(context, GuideActivity.class);
                } else if (response.code() == 400) {
                    Toast.makeText(context,
                            R.string.mi_toast_captcha_error,
                            Toast.LENGTH_SHORT).show();
                    MobclickAgent.onEvent(context, "error_phone_login");
                } else if (response.code() == 408) {
                    Toast.makeText(context,
                            "请求失败，连接超时",
                            Toast.LENGTH_SHORT).show();
                    MobclickAgent.onEvent(context, "error_phone_login");
                } else {
                    Toast.makeText(context,
                            "请求失败，错误" + response.code(),
                            Toast.LENGTH_SHORT).show();
                    MobclickAgent.onEvent(context, "error_phone_login");
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                Log.e(TAG, "apiPutValidate :: onFailure " + t.getMessage());
                mLayoutLoading.hide();
                mBtnRegister.setClickable(true);
                Toast.makeText(context,
                        R.string.daltavia_toast_request_failure,
                        Toast.LENGTH_SHORT).show();
            }
        });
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

    /**
     * Uses the decor view's window token to close the keyboard. Clearing focus then fires
     * onFocusChange, which collapses the title of any empty field.
     */
    private void hideSoftInput() {
        View view = getWindow().peekDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        mPhone.clearFocus();
        mEditCaptcha.clearFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard if it is still open when the screen is destroyed.
        hideSoftInput();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty arrays when the permission request is interrupted, so there is
        // nothing to inspect.
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        Logger.i(TAG, "onRequestPermissionsResult:"
                + requestCode + ","
                + grantResults[0] + ","
                + permissions[0]);
        // Only the first permission and result are examined. When write-storage access is granted,
        // LogUploader creates its base directory and "glide_cache".
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_PERMISSIONS
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
            LogUploader.getInstance().mkdirs("");
            LogUploader.getInstance().mkdirs("glide_cache");
        }
    }
}
