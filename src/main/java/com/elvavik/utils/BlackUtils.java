package com.elvavik.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.MembersCheckResponse;
import com.daltavia.model.TempLog;
import com.daltavia.utils.MacAddressUtils;

import java.net.URLEncoder;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlackUtils {
    private final static String TAG = BlackUtils.class.getSimpleName();
    private Context context;
    private BlackUtils.BlackListener callback;
    private int provinceId;
    private boolean checking = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    public BlackUtils(Context context) {
        this.context = context;
        Log.i(TAG, "new BlackUtils " + this);
    }

    /**
     * def is returned only while no check result has been stored yet.
     */
    public boolean isDanger(boolean def) {
        return PrefUtils.getBoolean(context, "is_city_channel_blackv10", def);
    }

    /**
     * Becomes true once any successful check has written the danger flag.
     */
    public boolean isChecked() {
        return PrefUtils.keyExist(context, "is_city_channel_blackv10");
    }

    private String city;

    public void startCheck(BlackListener callback) {
        CookieSyncManager.createInstance(context);
        try {
            MiApi.imei = MiscUtils.getIMEI(context);
            MiApi.channel = URLEncoder.encode(MiscUtils.getMetaValue(context, "UMENG_CHANNEL"), "utf-8");
            MiApi.mac = MacAddressUtils.getMacAddress(context);
            MiApi.wifimac = MacAddressUtils.getConnectedWifiMacAddress(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<CellLocationUtils.CellIDInfo> cellIdInfos = CellLocationUtils.getCellIDInfo(context.getApplicationContext());
        if (cellIdInfos != null && cellIdInfos.size() > 0) {
            PrefUtils.putString(context, "cell_info_bs", cellIdInfos.get(0).bs());
            PrefUtils.putString(context, "cell_info_bs_type", cellIdInfos.get(0).radioType);
        }

        // Read back from prefs so the last stored cell string is still used when no fresh cell
        // info was found above.
        String bs = PrefUtils.getString(context, "cell_info_bs");
        String bsType = PrefUtils.getString(context, "cell_info_bs_type");


        try {
            // URL-encoded because the value is carried on MiApi requests; the pair has the form
            // type then "," then the bs string.
            MiApi.cellinfobs = URLEncoder.encode(bsType + "," + bs, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag blocks a second request while one is in flight; it is cleared only in
        // onResponse after the callback runs.
        if (!checking) {
            String memberId = CurrentMember.mine(context).id;
            if (TextUtils.isEmpty(memberId)) {
                return;
            }
            Log.i(TAG, "startCheck:" + this);
            this.callback = callback;
            this.checking = true;
            if (!TextUtils.isEmpty(bs)) {
                memberCheck(bs, bsType);
            } else {
                // "-1" marks that no cell information is known.
                memberCheck("-1", null);
            }
        }
    }

    public interface BlackListener {
        void afterCheckMember(boolean isDanger, int provinceId, int cityId, String district);
    }

    private void memberCheck(String bs, String bsType) {
        if (TextUtils.isEmpty(PrefUtils.getMyUserId(context))) {
            return;
        }
        saveLog("bs:" + bs + ",bsType:" + bsType + "," + MiscUtils.getMetaValue(context, "UMENG_CHANNEL"));
        MiApi.getInstance().checkBlack(PrefUtils.getMyUserId(context), 0, bs, bsType).enqueue(new Callback<MembersCheckResponse>() {
            @Override
            public void onResponse(Call<MembersCheckResponse> call, Response<MembersCheckResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                MembersCheckResponse body = response.body();
                if (null == body) {
                    return;
                }
                // The flag is stored before the listener runs, so isDanger and isChecked already
                // reflect this result inside afterCheckMember.
                PrefUtils.putBoolean(context, "is_city_channel_blackv10", body.isDanger());
                PrefUtils.putString(context, "cellinfo_address", body.getAddress());
                saveLog("结果:" + body.isDanger() + "," + body.getAddress());
                if (callback != null) {
                    callback.afterCheckMember(body.isDanger(), body.getProvinceId(), body.getCityId(), body.getAddress());
                }
                checking = false;
            }

            @Override
            public void onFailure(Call<MembersCheckResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Always saves the log on the main thread: directly when already on it, otherwise posted
     * through the main-looper handler.
     */
    private void saveLog(final String msg) {
        try {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                new TempLog("黑名单检查-" + msg).save();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        new TempLog("黑名单检查-" + msg).save();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
