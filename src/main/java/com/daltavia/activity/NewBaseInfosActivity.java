/*
 * Runs the registration step where a new member fills in basic profile details before moving on to
 * the avatar upload screen. On create it starts a location lookup and shows a loader. The
 * configuration request is sent either when a GPS place name arrives or, if none has arrived after
 * 800 ms, by a delayed fallback. The returned option lists fill the block list once, through
 * initData. Picking a sex restyles the radio views, sets memberCreate.sex and shows or hides list
 * rows, while each row's listener writes straight into memberCreate or body. Save checks the
 * fields according to sex, then posts body and, on success, stores the member and opens
 * UploadAvatarActivity.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.MemberCreate;
import com.elvavik.model.MemberCreateResponseBody;
import com.elvavik.model.Option;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.sdk.Config;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.GeocodeUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.elvavik.view.BlockListView;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.Configuration;
import com.daltavia.model.Register;
import com.daltavia.utils.ApiUtils;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.PushUtils;
import com.daltavia.view.Loading;

import java.util.List;
import java.util.regex.Pattern;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own geocode callback and as the click listener for the two sex layouts; the save
 * button uses a separate anonymous listener.
 */
public class NewBaseInfosActivity extends BaseActivity implements GeocodeUtils.GeocodeCallBack, View.OnClickListener {
    private static final String TAG = "NewBaseInfosActivity";

    private Context context;
    private ExitDialogUtils exitDialogUtils;

    private ImageButton yBtnBack;
    private Button yBtnSave;
    private BlockListView yBlockList;
    private TextView yTextTitle;

    // 视图——性别
    private RelativeLayout yRadioMale, yRadioFemale;
    private ImageView yImgMale, yImgFemale;

    // 进度条
    private View yView3st, yViewRight;
    // 进度条右侧文字
    private TextView yTextRight;

    // 加载中
    private Loading yBarLoading;

    /**
     * Member stored locally before this step; it supplies the default nickname, the fallback
     * location_id and the auth_id sent on save.
     */
    private CurrentMember currentMember;
    /**
     * Option lists from the server; null until apiGetConfigurations succeeds, and initData needs
     * it non-null, which is why initData is called only from that success branch.
     */
    private Configuration configuration;

    /**
     * Member fields collected from the form; sex is -1 for not chosen, 0 for male and 1 for
     * female.
     */
    private MemberCreate memberCreate;
    /**
     * Request wrapper holding marriage, salary and credentials; memberCreate is attached to it as
     * member just before the create call.
     */
    private MemberCreateResponseBody body;

    private LinearLayout yLayoutMale, yLayoutFemale;

    /**
     * Either the GPS place name from onGetLocation or, when no GPS name came, the province text
     * matched from currentMember.location_id.
     */
    private String location = null;
    /**
     * Age picked in the list; 0 means nothing has been picked yet, which blocks saving.
     */
    private int age = 0;

    // 保证数据初始化只执行一次
    private boolean dataInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_new_base_infos);
        StatusBarUtils.initActivityStatusBarColor(this);
        body = new MemberCreateResponseBody();
        memberCreate = new MemberCreate();
        // Starts unset so the save check can tell "no pick" apart from male (0).
        memberCreate.sex = -1;
        currentMember = CurrentMember.mine(this);
        context = this;

        // The lookup's result arrives in onGetLocation, which requests configuration only when it
        // gets a non-empty place name.
        GeocodeUtils utils = new GeocodeUtils();
        utils.setGeocodeCallBackListener(this);
        utils.getLocation(context, true);

        initView();
        getSex();
        initListenr();

        // Hidden again in both the success and the failure callback of the configuration request.
        yBarLoading.show();
        // 设置延时来获取 gps 定位
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If GPS answered first, the request is already sent and this skips it; if GPS
                // answers later, a second request goes out, and initData's flag stops the list
                // being built twice, so that later place name is not applied.
                if (TextUtils.isEmpty(location)) {
                    // 获取不到 gps 定位时直接请求配置
                    apiGetConfigurations();
                }
            }
        }, 800);
        /**
         * 填写基本信息
         */
        StatUtil.viewPage(this, "basic_info_register");

        // 请求通话权限
        if (AppUtils.isYDTT(this)) {
            AppUtils.hasPhonePermission(this);
        }
    }

    /**
     * <p>网络获取相关数据</p>
     */
    private void apiGetConfigurations() {
        // Can run twice, once from the GPS result and once from the delayed fallback; every
        // success calls initData, which builds only once.
        MiApi.getInstance().getConfigurations().enqueue(new Callback<Configuration>() {
            @Override
            public void onResponse(Call<Configuration> call, Response<Configuration> response) {
                yBarLoading.hide();
                if (response.isSuccessful()) {
                    // Replaced on every success; the save handler later reads its salary list.
                    configuration = response.body();
                    // 初始化数据
                    initData();
                } else {
                    // 错误信息处理
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Configuration> call, Throwable t) {
                MiApi.makeExceptionText(NewBaseInfosActivity.this.context, "请求失败", t);
                yBarLoading.hide();
            }
        });
    }

    /**
     * <p>获取布局中的控件</p>
     */
    private void initView() {
        yBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
        // The navigation back icon is hidden, so leaving goes through onBackPressed and its exit
        // dialog.
        yBtnBack.setVisibility(View.GONE);

        yBtnSave = (Button) findViewById(R.id.daltavia_infos_btn_save);
        yTextTitle = (TextView) findViewById(R.id.mi_navi_title);
        yTextTitle.setText("基本信息");

        yBlockList = (BlockListView) findViewById(R.id.daltavia_infos_block_list);
        // The header is hidden here and again on every hideMaleItem call.
        yBlockList.getHeaderLayout().setVisibility(View.GONE);

        yRadioMale = (RelativeLayout) findViewById(R.id.daltavia_infos_male_radio_layout);
        yImgMale = (ImageView) findViewById(R.id.daltavia_infos_male_radio);

        yRadioFemale = (RelativeLayout) findViewById(R.id.daltavia_infos_female_radio_layout);
        yImgFemale = (ImageView) findViewById(R.id.daltavia_infos_female_radio);

        yBarLoading = (Loading) findViewById(R.id.daltavia_infos_loading);

        yView3st = findViewById(R.id.daltavia_infos_progress_3st_view);
        yViewRight = findViewById(R.id.daltavia_infos_progress_right_view);
        yTextRight = (TextView) findViewById(R.id.daltavia_infos_progress_right_text);

        yLayoutMale = (LinearLayout) findViewById(R.id.daltavia_infos_male_layout);
        yLayoutFemale = (LinearLayout) findViewById(R.id.daltavia_infos_female_layout);
    }

    /**
     * <p>获取到相关信息后进行数据填充和初始化</p>
     */
    synchronized private void initData() {
        // Guards against the two possible configuration responses; synchronized together with this
        // flag makes the body below run at most once.
        if (dataInited)
            return;

        memberCreate.nickname = currentMember.nickname;
        // memberCreate.nickname is pre-filled just above, so a nickname left untouched still
        // counts as filled on save.
        yBlockList.addItem("昵称", currentMember.nickname, new BlockListView.TextListener() {
            @Override
            public boolean onTextChanged(String nickName) {
                // Accepts 1 to 8 characters, each in U+4E00..U+9FA5; for example, a 9-character
                // name or one containing a Latin letter fails, returns false with a toast and
                // leaves memberCreate.nickname unchanged.
                String regex = "^[\\u4e00-\\u9fa5]{1,8}$"; // 输入 8 个字以内的中文
                Pattern pattern = Pattern.compile(regex);

                if (pattern.matcher(nickName).matches()) {
                    StatUtil.countOnSelected(context, "nickname", "basic_info_register");
                    memberCreate.nickname = nickName;
                    return true;
                }
                Toast.makeText(context, "请输入8个字以内的中文", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // The default "24" is only display text; age and birthday are set only when onChanged
        // fires.
        yBlockList.addItem("年龄", null, "24", configuration.getAge(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                StatUtil.countOnSelected(context, "age", "basic_info_register");
                // Age comes from the option text, not its value; for example, text "30" gives age
                // 30, and DateUtils.getBirthday derives the birthday from it.
                age = Integer.parseInt(option.getText());
                memberCreate.birthday = DateUtils.getBirthday(age);
            }
        });

        yBlockList.addItem("身高", null, "170", configuration.getHeights(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                StatUtil.countOnSelected(context, "height", "basic_info_register");
                // Height stores the option value; for a male it is overwritten with 170 on save.
                memberCreate.height = option.getValue();
            }
        });

        yBlockList.addItem("婚姻状况", null, "未婚", configuration.getMarriages(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                StatUtil.countOnSelected(context, "marriage", "basic_info_register");
                // Marriage goes into body, not memberCreate, and the save check does not look at
                // it.
                body.marriage = option.getValue();
            }
        });

        yBlockList.addItem("收入", null, "4000-6000", configuration.getSalarys(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                StatUtil.countOnSelected(context, "salary", "basic_info_register");
                // Salary 0 means not picked; on save a male gets a default, while every other case
                // is rejected.
                body.salary = option.getValue();
            }
        });
        List<Option> provinces = configuration.getProvince();
        Logger.i(TAG, "initData :: location = " + location + ", location_id = " + currentMember.location_id);
        // A GPS place name takes precedence over the stored location_id when one is present.
        if (!TextUtils.isEmpty(location)) {
            for (Option option : provinces) {
                // 定位名称与省份名称互相包含即视为匹配
                if (option.getText().contains(location) || location.contains(option.getText())) {
                    Logger.i(TAG, "initData :: GPS location is useful, locationId = " + option.getValue());
                    memberCreate.location_id = option.getValue();
                    break;
                }
            }
        } else {
            // Without GPS, the stored location_id selects the province, and that province's text
            // becomes the shown location; if no option matches, location stays null.
            for (Option option : provinces) {
                if (option.getValue() == currentMember.location_id) {
                    location = option.getText();
                    memberCreate.location_id = option.getValue();
                    break;
                }
            }
        }
        // Shows location as the current value; picking another province replaces
        // memberCreate.location_id.
        yBlockList.addItem("所在地", location, configuration.getProvince(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                StatUtil.countOnSelected(context, "location", "basic_info_register");
                memberCreate.location_id = option.getValue();
            }
        });

        dataInited = true;

        // Applies the female layout if female was already picked, otherwise the male layout;
        // visibility is updated again whenever a sex is picked.
        hideMaleItem(memberCreate.sex == 1 ? 1 : 0);
    }

    /**
     * <p>初始化视图控件的监听器</p>
     */
    private void initListenr() {
        // 点击保存
        yBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(context, "click_save", "basic_info_register");
                Logger.i(TAG, "initListenr :: onClick :::: sex = " + memberCreate.sex
                        + ", location_id = " + memberCreate.location_id);

                // sex -1 (nothing picked) falls through to the else branch and is rejected there.
                if (memberCreate.sex == 0) {  // 如果是男性
                    // A male only needs nickname, age and location; salary and height are filled
                    // in below.
                    if (TextUtils.isEmpty(memberCreate.nickname) || age == 0 || memberCreate.location_id == 0) {
                        Toast.makeText(context, R.string.mi_toast_infos_save_not_complete, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 男性的身高默认为 170，收入未选择时取第三档
                    if (body.salary == 0) {
                        // For example, with five salary options the third option's value is used;
                        // with two or fewer options, or no configuration, 3 is used.
                        body.salary = configuration != null
                                && configuration.getSalarys() != null
                                && configuration.getSalarys().size() > 2
                                ? configuration.getSalarys().get(2).getValue()
                                : 3;
                    }
                    // Overrides any height the male picked.
                    memberCreate.height = 170;
                } else {
                    // Any case other than male must fill every field, and the sex == -1 test here
                    // catches the case where no sex was picked.
                    if (TextUtils.isEmpty(memberCreate.nickname) || age == 0 || body.salary == 0
                            || memberCreate.height == 0 || memberCreate.location_id == 0 || memberCreate.sex == -1) {
                        Toast.makeText(context, R.string.mi_toast_infos_save_not_complete, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Logger.i(TAG, "initListenr :: onClick :::::::: sex = " + memberCreate.sex
                        + ", location_id = " + memberCreate.location_id);
                // 注册
                apiCreateMembers();
            }
        });
        // 性别监听
        yLayoutMale.setOnClickListener(this);
        yLayoutFemale.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // changeViewStyle records the sex, then hideMaleItem adjusts the rows; if the list is
        // still empty, the rows are left alone and initData applies the sex later from
        // memberCreate.sex.
        switch (v.getId()) {
            case R.id.daltavia_infos_male_layout:
                changeViewStyle(v);
                hideMaleItem(0);
                break;
            case R.id.daltavia_infos_female_layout:
                changeViewStyle(v);
                hideMaleItem(1);
                break;
        }
    }

    /**
     * <p>改变性别选择样式</p>
     *
     * @param v view
     */
    private void changeViewStyle(View v) {
        // yView3st, yViewRight and yTextRight are shown only when female is picked.
        if (v.getId() == R.id.daltavia_infos_male_layout) {
            yRadioMale.setBackgroundResource(R.drawable.daltavia_shape_yellow_ring_s);
            yImgMale.setImageResource(R.drawable.daltavia_icon_sex_select);
            yRadioFemale.setBackgroundResource(0);
            yImgFemale.setImageResource(R.drawable.daltavia_shape_gray_ring_s);
            yView3st.setVisibility(View.GONE);
            yViewRight.setVisibility(View.GONE);
            yTextRight.setVisibility(View.GONE);

            memberCreate.sex = 0;
        } else {
            yRadioFemale.setBackgroundResource(R.drawable.daltavia_shape_yellow_ring_s);
            yImgFemale.setImageResource(R.drawable.daltavia_icon_sex_select);
            yRadioMale.setBackgroundResource(0);
            yImgMale.setImageResource(R.drawable.daltavia_shape_gray_ring_s);
            yView3st.setVisibility(View.VISIBLE);
            yViewRight.setVisibility(View.VISIBLE);
            yTextRight.setVisibility(View.VISIBLE);

            memberCreate.sex = 1;
        }
        // Updates the height row's default text to 160 for female and 170 for male.
        yBlockList.changeHeightDefaultText(true, memberCreate.sex == 1 ? "160" : "170");
    }

    /**
     * <p>注册用户信息</p>
     */
    private void apiCreateMembers() {
        // Credentials and push fields are filled right before sending, so each save press reads
        // the current preference values.
        body.api_key = Config.getMiApiKey(this);
        body.channel_key = DeviceUtils.getMetaValue(this, "UMENG_CHANNEL");
        body.auth_id = currentMember.auth_id;
        // Empty string when no push id has been stored.
        memberCreate.push_id = PrefUtils.getString(this, "getui_cid", "");
        memberCreate.push_channel = "getui";
        body.member = memberCreate;

        Logger.i(TAG, "apiCreateMembers :: body = " + body);
        Toast.makeText(this.context, "正在保存当前修改", Toast.LENGTH_SHORT).show();
        MiApi.getInstance().newCreateMember(body).enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Register register = response.body();
                // A success code with a null body falls to the last branch and shows that code,
                // for example 200.
                if (response.isSuccessful() && register != null) {
                    Logger.i(TAG, "apiCreateMembers :: onResponse " + register);
                    // These flags are written before the member is saved and the next screen
                    // opens.
                    PrefUtils.putBoolean(context, "getui_cid_uploaded", true);

                    // 标记基本信息已填写完成
                    PrefUtils.putBoolean(context, "finish_base_infos", true);

                    // 设置用户的注册时间
                    if (register.register_at != null) {
                        PrefUtils.putString(context, "user_register_at", register.register_at);
                        Log.i(TAG, "apiCreateMembers : register_at :: " + register.register_at);
                    }
                    // 注册完成后上传设备 id
                    ApiUtils.getInstance(NewBaseInfosActivity.this).apiPostDevices(NewBaseInfosActivity.this, register.user_id);
                    // 保存用户信息
                    register.doSave();
                    // 保存当前用户
                    CurrentMember.save(context, register);
                    // 初始化个推
                    PushUtils.initGetui(context);

                    MobclickAgent.onEvent(NewBaseInfosActivity.this, "create_member_success");

                    Intent intent = new Intent(context, UploadAvatarActivity.class);
                    intent.putExtra("app_type", "daltavia");
                    intent.putExtra("upload_avatar_from", "register");
                    startActivity(intent);
                    // finish removes this step, so going back from the avatar screen does not
                    // return here.
                    finish();
                } else if (response.code() == 408) {
                    Toast.makeText(context, R.string.mi_register_request_timeout, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, getString(R.string.mi_register_other_error, "" + response.code()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                Logger.e(TAG, "apiRegister :: onFailure " + t.getMessage());
                Toast.makeText(context, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; the dialog is built on
        // the first press and reused after that.
        if (exitDialogUtils == null)
            exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
        exitDialogUtils.show();
        // The message text is set after show, on every press.
        exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
    }

    @Override
    public void onGetLocation(Location location, Address address, String locationName, String extra) {
        Logger.i(TAG, "initData :: GPS location = " + locationName);
        // Empty names are ignored, leaving the 800 ms fallback to request configuration.
        if (!TextUtils.isEmpty(locationName)) {
            this.location = locationName;
            apiGetConfigurations();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts Umeng page timing, which onPause ends.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    /**
     * <p>根据渠道配置的性别决定是否显示男性选项</p>
     */
    private void getSex() {
        // Only the meta value "female" hides the male option; a missing value or any other value
        // keeps it visible and clickable.
        if (MiscUtils.getMetaValue(context, "SEX") != null) {
            if ("female".equals(MiscUtils.getMetaValue(context, "SEX"))) {
                yLayoutMale.setVisibility(View.GONE);
                yLayoutMale.setClickable(false);
            } else {
                yLayoutMale.setVisibility(View.VISIBLE);
                yLayoutMale.setClickable(true);
            }
        } else {
            yLayoutMale.setVisibility(View.VISIBLE);
            yLayoutMale.setClickable(true);
        }
    }

    /**
     * <p>隐藏或显示男性用户不用填写的条目</p>
     * @param type 0 表示男性，1 表示女性
     */
    private void hideMaleItem(int type) {
        // Both headers are hidden on every call, not only at setup.
        yBlockList.getHeaderLayout().setVisibility(View.GONE);
        yBlockList.getHeaderTopLayout().setVisibility(View.GONE);

        // The list is empty until initData runs; a sex picked before that is applied when initData
        // calls this method.
        if (yBlockList.getChildCount() == 0)
            return;

        int index = 0;
        for (index = 0; index < yBlockList.getChildCount(); index ++) {
            // For male, children 0 to 3 and child 7 stay visible and the rest are hidden; for
            // example, with eight children, indices 4, 5 and 6 are hidden. For female, every child
            // is shown.
            if (type == 0)
                yBlockList.getChildAt(index).setVisibility((index > 3 && index != 7) ? View.GONE : View.VISIBLE);
            else
                yBlockList.getChildAt(index).setVisibility(View.VISIBLE);

        }
    }
}
