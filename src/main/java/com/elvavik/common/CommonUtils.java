/*
 * Static helpers used across the app: navigation that builds Intents with extras, formatting for
 * time, distance and image URLs, a lazily built Gson, and retrofit calls that resolve a
 * conversation before opening it. Most navigation helpers first check AppUtils.contextExist and
 * return silently when it fails. The two gotoConversation overloads chain together. The member-id
 * version, or gotoMatchmakerConversation for matchmakers, asks the server for a conversation and,
 * on a successful non-null body, calls the int version with its id.
 */
package com.elvavik.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.orm.SugarRecord;
import com.elvavik.ProductVipsActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.sobot.SobotMainActivity;
import com.elvavik.utils.BlackUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.daltavia.activity.ConversationActivity2;
import com.daltavia.activity.GiftGivingDetailActivity;
import com.daltavia.activity.MemberDetailActivity;
import com.daltavia.activity.MomentActivity;
import com.daltavia.activity.ProductRosesActivity;
import com.daltavia.activity.TeamDescribeActivity;
import com.daltavia.model.ConversationUnreadCount;
import com.daltavia.model.NewConversation;
import com.daltavia.model.msgs.Distance;
import com.daltavia.utils.AppUtils;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class CommonUtils {
    private static final String TAG = "CommonUtils";
    /**
     * Cached instance returned by gson(); null until gson() is first called.
     */
    static Gson gson;

    /**
     * Makes Gson skip only the field named "id" declared directly on the given class. Built with
     * SugarRecord.class, it leaves the record id out when writing and reading JSON; it never skips
     * a whole class.
     */
    private static class SugarExclusionStrategy implements ExclusionStrategy {
        private Class<?> clazz;

        public SugarExclusionStrategy(Class<?> clazz) {
            this.clazz = clazz;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return (f.getDeclaringClass().equals(clazz) && f.getName().equals("id"));
        }

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }
    }

    /**
     * Uses Context.getDrawable on API 21 and later and Resources.getDrawable below that.
     */
    public static Drawable getDrawableFromResource(View view, int drawableResItem) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = view.getContext().getDrawable(drawableResItem);
        } else {
            drawable = view.getResources().getDrawable(drawableResItem);
        }
        return drawable;
    }

    /**
     * Builds the Gson once, with the exclusion strategy registered for both serialization and
     * deserialization, and returns the same instance afterwards.
     */
    public static Gson gson() {
        if (gson == null) {
            SugarExclusionStrategy strategy = new SugarExclusionStrategy(SugarRecord.class);
            gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(strategy)
                    .addSerializationExclusionStrategy(strategy).create();
        }
        return gson;
    }

    /**
     * Opens the customer-service web page, passing its address as the "address" extra. The params
     * query value is a JSON object whose keys are URL-encoded Chinese labels and whose values give
     * the app name, channel, member id, paying status and blacklist status.
     */
    public static void goCustomerService(Context context) {
        CurrentMember currentMember = CurrentMember.mine(context);
        Intent intent = new Intent(context, SobotMainActivity.class);

        //应用名称、渠道
        String channel = DeviceUtils.getMetaValue(context, "UMENG_CHANNEL");
        JSONObject jsonObject = new JSONObject();
        String sobotUrl = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";
        try {
            jsonObject.put("Tag", "daltavia-6.5.8.3");//版本号
            jsonObject.put(URLEncoder.encode("应用名", "UTF-8"), URLEncoder.encode(DeviceUtils.getAppName(context), "UTF-8"));
            jsonObject.put(URLEncoder.encode("渠道", "UTF-8"), channel);
            jsonObject.put(URLEncoder.encode("用户ID", "UTF-8"), currentMember.id);
            // Reported as paying when either msgPrivilege or is_vip is true.
            jsonObject.put(URLEncoder.encode("是否付费用户", "UTF-8"), URLEncoder.encode((!currentMember.msgPrivilege
                    && !currentMember.is_vip) ? "否" : "是", "UTF-8"));
            jsonObject.put(URLEncoder.encode("是否黑名单用户", "UTF-8"), URLEncoder.encode(new BlackUtils(context).isDanger(false) ? "是" : "否", "UTF-8"));

            // jsonObject is always a JSONObject here, so the ternary always uses the
            // instrumentation helper's toString.
            sobotUrl += "&params=" + (!(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i(TAG, "goCustomerService :: sobotUrl = " + sobotUrl);

        intent.putExtra("address", sobotUrl);
        context.startActivity(intent);
    }

    public static void gotoMemberDetail(Context context, String id, String detailFrom) {
        gotoMemberDetail(context, id, detailFrom, null);
    }

    /**
     * actionFrom may be null; it is still added as an extra, and the three-argument overload
     * passes null.
     */
    public static void gotoMemberDetail(Context context, String id, String detailFrom, String actionFrom) {
        Intent intent = new Intent();
        intent.putExtra("target_id", id);
        intent.putExtra("detail_from", detailFrom);
        intent.putExtra("action_from", actionFrom);
        intent.setClass(context, MemberDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * senceId is sent as "team_id" and pageId as "video_room_id".
     */
    public static void gotoMemberDetailWithPageId(Context context, String id, String detailFrom, String senceId, String pageId) {
        Intent intent = new Intent();
        intent.putExtra("target_id", id);
        intent.putExtra("detail_from", detailFrom);
        intent.putExtra("team_id", senceId);
        intent.putExtra("video_room_id", pageId);
        intent.setClass(context, MemberDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 格式化时间
     *
     * @param mms：毫秒数
     * @return
     */
    public static String milisecToTime(long mms) {
        // Rounds to the nearest whole second before splitting: 3,725,600 ms gives 3726 s, shown as
        // 01:02:06. Hours do not wrap, so 90,000 s shows as 25:00:00.
        int intms = (int) (((double) mms / 1000) + 0.5);
        int ss = intms % 60;
        int minute = (intms / 60) % 60;
        int hour = intms / 3600;

        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, ss);
    }

    /**
     * Rewrites an image URL by dropping everything from its first "@" and appending a size suffix;
     * a URL that TextUtils.isEmpty reports as empty comes back unchanged.
     */
    public static String resizeUrl(String url, int width, int height) {
        if (!TextUtils.isEmpty(url)) {
            // Example without "checking": width 200 and height 300 turn "a.jpg@x" into
            // "a.jpg@1c_1e_200w_300h"; height 0 gives "a.jpg@200w"; width and height both 0 give
            // "a.jpg".
            if (!url.contains("checking") && url.split("@").length > 0) { // 非审核中
                String comUrl = url.split("@")[0];
                if (height > 0) {
                    url = comUrl + "@1c_1e_" + (width > 0 ? width + "w_" : "") + height + "h";
                } else {
                    url = comUrl + (width > 0 ? "@" + width + "w" : "");
                }
            } else if (url.contains("@!checking")) { // 审核中
                String comUrl = url.split("@")[0];
                if (height > 0) {
                    url = comUrl + "@" + (width > 0 ? width + "w_" : "") + height + "h_1e_1c_25-25bl";
                } else { // 仅缩放width
                    url = comUrl + "@" + (width > 0 ? width + "w_" : "") + "1e_1c_25-25bl";
                }
            }
        }
        return url;
    }

    public static String round(float f) {
        // Uses the default locale, so the decimal separator can differ between devices.
        return String.format("%.2f", f);
    }

    public static String calcDistance(Distance disFrom, Distance disTo) {
        Location fromL = new Location("");
        fromL.setLatitude(disFrom.lat);
        fromL.setLongitude(disFrom.lng);
        Location toL = new Location("");
        toL.setLatitude(disTo.lat);
        toL.setLongitude(disTo.lng);
        // distanceTo gives meters; anything above 1000 m is shown in km, so 2345.6 m becomes
        // "2.35km" and 800 m becomes "800.00m".
        float distance = fromL.distanceTo(toL);
        String distanceStr = "";
        distanceStr += distance > 1000 ? round(distance / 1000) + "km" : round(distance) + "m";
        return distanceStr;
    }

    public static String defaultAvatarUrl(boolean gender) {
        // true selects the female image, false the male one.
        return gender ? "http://img.avatars.example/public/avatars/default/female.jpg"
                : "http://img.avatars.example/public/avatars/default/male.jpg";
    }

    public static String formatTime(Date date) {
        // Dates from today show only hour and minute; other dates add year, month and day.
        String pattern = DateUtils.isToday(date) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return DateUtils.formatDate(date, pattern);
    }

    public static void gotoBuyRose(Context context, String pageFrom) {
        Intent intent = new Intent(context, ProductRosesActivity.class);
        intent.putExtra("action_from", pageFrom);
        context.startActivity(intent);
    }

    public static void gotoBuyVip(Context context, String pageFrom) {
        Intent intent = new Intent(context, ProductVipsActivity.class);
        intent.putExtra("action_from", pageFrom);
        context.startActivity(intent);
    }

    public static void gotoGiftList(Context context, String memberId) {
        // Starts nothing when the context is gone or memberId is empty.
        if (!AppUtils.contextExist(context) || TextUtils.isEmpty(memberId)) {
            return;
        }

        Intent intent = new Intent(context, GiftGivingDetailActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    public static CharSequence fromHtml(String htmlText) {
        if (TextUtils.isEmpty(htmlText)) {
            return "";
        }
        // API 24 and later pass the compact mode flag; older versions use the one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT);
        }
        return Html.fromHtml(htmlText);
    }

    public static void hintSoftInput(Activity activity, EditText vEdit) {
        if (activity == null) {
            return;
        }

        // Hides the keyboard using the decor view's window token, then clears and unfocuses vEdit
        // when one is given.
        View view = activity.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (vEdit != null) {
            vEdit.setText("");
            vEdit.clearFocus();
        }
    }

    public static void gotoConversation(Context context, int conversationId, String pageFrom) {
        if (!AppUtils.contextExist(context)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("conversation_id", conversationId);
        intent.putExtra("detail_from", pageFrom);
        intent.setClass(context, ConversationActivity2.class);
        context.startActivity(intent);
    }

    /**
     * Needs a non-empty memberId and a live context. Matchmakers get a free-chat conversation and
     * others a chat search. A successful response with a body opens the screen by id; an error
     * response shows the server's error text; a failed call shows a request-failed message.
     */
    public static void gotoConversation(final Context context, String memberId, final String pageFrom) {
        CurrentMember mine = CurrentMember.mine(context);
        if (TextUtils.isEmpty(memberId) || !AppUtils.contextExist(context)) {
            return;
        }

        if (mine != null && mine.isMatchmaker) {
            gotoMatchmakerConversation(context, memberId);
        } else {
            MiApi.getInstance().searchChat(memberId).enqueue(new Callback<NewConversation>() {
                @Override
                public void onResponse(Call<NewConversation> call, Response<NewConversation> response) {
                    // Checked again because the callback arrives later, and the screen may be gone
                    // by then.
                    if (!AppUtils.contextExist(context)) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            gotoConversation(context, response.body().getId(), pageFrom);
                        }
                    } else {
                        MiApi.makeErrorText(context, response);
                    }
                }

                @Override
                public void onFailure(Call<NewConversation> call, Throwable t) {
                    if (!AppUtils.contextExist(context)) return;
                    MiApi.makeExceptionText(context, "请求失败", t);
                }
            });
        }
    }

    public static void gotoMatchmakerConversation(final Context context, String memberId) {
        MiApi.getInstance().matchmakerFreeChat(memberId).enqueue(new Callback<NewConversation>() {
            @Override
            public void onResponse(Call<NewConversation> call, Response<NewConversation> response) {
                if (!AppUtils.contextExist(context)) return;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The matchmaker path passes no page source to the conversation screen.
                        gotoConversation(context, response.body().getId(), null);
                    }
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<NewConversation> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    public static void getConversationUnreadCount(final ConversationUnreadCountListener listener) {
        MiApi.getInstance().getConversationUnreadCount().enqueue(new Callback<ConversationUnreadCount>() {
            @Override
            public void onResponse(Call<ConversationUnreadCount> call, Response<ConversationUnreadCount> response) {
                // Calls back only on a successful response with a body and a non-null listener;
                // failures are ignored, so the listener may never be called.
                if (response.isSuccessful() && response.body() != null && listener != null) {
                    listener.onBack(response.body().getCount());
                }
            }

            @Override
            public void onFailure(Call<ConversationUnreadCount> call, Throwable t) {
            }
        });
    }

    public interface ConversationUnreadCountListener {
        void onBack(int count);
    }

    public static void gotoTeamDescribe(Context context, int teamId) {
        if (!AppUtils.contextExist(context)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("team_id", teamId);
        intent.setClass(context, TeamDescribeActivity.class);
        context.startActivity(intent);
    }

    public static void gotoMemberMoment(Context context, String id) {
        if (!AppUtils.contextExist(context)) {
            return;
        }
        Intent intent = new Intent();
        // The id is sent as the "member_id" extra, after the same context check used by the other
        // navigation helpers.
        intent.putExtra("member_id", id);
        intent.setClass(context, MomentActivity.class);
        context.startActivity(intent);
    }

}
