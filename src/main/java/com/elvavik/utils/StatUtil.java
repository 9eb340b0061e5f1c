/*
 * Reports analytics events by building a parameter map and sending it asynchronously through
 * StatApi over Retrofit. Small helpers prefix a category and hand it with a name to count, which
 * joins both into one action string for stat. Both stat variants read the same stored fields from
 * preferences and add each one only when it holds a real value. They ignore the server's reply and
 * any failure.
 */
package com.elvavik.utils;

import android.content.Context;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.StatApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatUtil {

    private static final String TAG = StatUtil.class.getSimpleName();

    /**
     * 进入页面
     */
    public static void viewPage(Context context, String page) {
        count(context, "view", page);
    }

    /**
     * @param page 在哪个页面
     * @param type 点击的对象
     */
    public static void countOnClickOption(Context context, String page, String type) {
        count(context, "click_option_" + page, type);
    }


    /**
     * 点击选择框后的统计
     */
    public static void countOnSelected(Context context, String category, String action) {
        count(context, "on_selected_" + category, action);
    }

    /**
     * 推荐对象在展示时统计一次
     */
    public static void onShow(Context context, String category, String memberId) {
        count(context, "on_show_member_" + category, memberId);
    }

    /**
     * @param actionCategory 一级名称
     * @param actionName     二级名称
     */
    public static void count(Context context, String actionCategory, String actionName) {
        // A null name sends the category alone; otherwise the two are joined with @, so
        // countOnClickOption(ctx, "home", "avatar") sends click_option_home@avatar.
        if (actionName == null) {
            stat(context, actionCategory);
        } else {
            stat(context, actionCategory + "@" + actionName);
        }

    }

    /**
     * @param actionName 统计文案
     */
    public static void stat(final Context context, final String actionName) {

        // A member with no id is reported by device, as "device_id:" plus the IMEI, so events sent
        // before login still carry a user.
        String user = TextUtils.isEmpty(CurrentMember.mine(context).id) ? "device_id:" + MiscUtils.getIMEI(context) : CurrentMember.mine(context).id;
        String bucket = PrefUtils.getString(context, "user_bucket");
        String user_first_bought_member = PrefUtils.getString(context, "user_first_paid_at");
        String user_register = PrefUtils.getString(context, "user_register_at");
        Logger.i(TAG, "apiDataStat :: actionName=== " + actionName + "," + bucket + "," + user_first_bought_member + "," + user_register);

        Map<String, String> map = new HashMap<>();
        map.put("user", user);
        map.put("app", MiscUtils.getMetaValue(context, "MI_API_KEY"));
        map.put("action", actionName);
        map.put("channel", MiscUtils.getMetaValue(context, "UMENG_CHANNEL"));
        map.put("sex", CurrentMember.mine(context).sex + "");
        // Preferences may hold an empty value or the literal text "null"; either one leaves the
        // key out of the request.
        if (null != bucket && bucket.length() > 0 && !bucket.equals("null")) {//传递字符串过去
            map.put("bucket", bucket);
        }

        // "0" is skipped here too, so only a real stored first-payment value is sent.
        if (null != user_first_bought_member && user_first_bought_member.length() > 0 && !user_first_bought_member.equals("null") && !user_first_bought_member.equals("0")) {//传递字符串过去
            map.put("first_paid_at", user_first_bought_member);
        }
        if (null != user_register && user_register.length() > 0 && !user_register.equals("null")) {
            map.put("register_at", user_register);
        }

        // Both callbacks are empty, so the request is fire-and-forget and its outcome never
        // reaches the caller.
        StatApi.Companion.getInstance().apiStat(map).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * Passes 1 as the sex argument to the four-argument overload.
     */
    public static void stat(final Context context, final String actionName, String userId) {
        stat(context, actionName, userId, 1);
    }

    /**
     * Unlike the two-argument stat, the user comes from userId or, when it is null, from
     * PrefUtils.getMyUserId, with no device fallback. sex goes to apiStat as its own argument,
     * while the map's sex field still comes from CurrentMember, so the two can differ.
     */
    public static void stat(final Context context, final String actionName, String userId, int sex) {

        String user = userId == null ? PrefUtils.getMyUserId(context) : userId;
        String bucket = PrefUtils.getString(context, "user_bucket");
        String user_first_bought_member = PrefUtils.getString(context, "user_first_paid_at");
        String user_register = PrefUtils.getString(context, "user_register_at");
        Logger.i(TAG, "apiDataStat :: actionName=== " + actionName + "," + bucket + "," + user_first_bought_member + "," + user_register);

        Map<String, String> map = new HashMap<>();
        map.put("user", user);
        map.put("app", MiscUtils.getMetaValue(context, "MI_API_KEY"));
        map.put("action", actionName);
        map.put("channel", MiscUtils.getMetaValue(context, "UMENG_CHANNEL"));
        map.put("sex", CurrentMember.mine(context).sex + "");
        if (null != bucket && bucket.length() > 0 && !bucket.equals("null")) {//传递字符串过去
            map.put("bucket", bucket);
        }

        if (null != user_first_bought_member && user_first_bought_member.length() > 0 && !user_first_bought_member.equals("null") && !user_first_bought_member.equals("0")) {//传递字符串过去
            map.put("first_paid_at", user_first_bought_member);
        }
        if (null != user_register && user_register.length() > 0 && !user_register.equals("null")) {
            map.put("register_at", user_register);
        }

        StatApi.Companion.getInstance().apiStat(map, sex).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }
}
