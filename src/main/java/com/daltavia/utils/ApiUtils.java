/*
 * Uploads the signed-in member's push id and the device details to the backend through MiApi.
 * getInstance stores the application context in a static field that both upload methods read, so
 * it must be called before either of them. apiUploadPushId checks a saved "already uploaded" flag
 * and requires a non-empty member id, token and push id. It then sends the member update
 * asynchronously and starts apiPostDevices without waiting for that result. A successful member
 * upload sets the flag and starts a BlackUtils check.
 */
package com.daltavia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elvavik.model.BaseMember;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.PutMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.UploadDevicesResponse;
import com.elvavik.network.response.UploadMemberResponse;
import com.elvavik.utils.BlackUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * API 相关
 */

public class ApiUtils {

    private final String TAG = ApiUtils.class.getSimpleName();
    private static Context mContext;
    private static ApiUtils apiUtils;

    private ApiUtils() {
    }

    public static ApiUtils getInstance(Context context) {
        // The context is replaced on every call, not only the first, and the application context
        // is kept so the static field does not hold an Activity.
        mContext = context.getApplicationContext();
        if (apiUtils == null) {
            synchronized (ApiUtils.class) {
                if (apiUtils == null) {
                    apiUtils = new ApiUtils();
                }
            }
        }
        return apiUtils;
    }

    /* 上传对应通道跟个推id */
    public void apiUploadPushId(boolean force) {
        CurrentMember mine = CurrentMember.mine(mContext);
        String memberID = mine.id;
        String token = mine.token;
        // The flag is written true only by a successful upload below, so after one success a later
        // non-forced call returns at the next check. A failed or non-2xx upload leaves it false,
        // and the next call retries.
        boolean cid_uploaded = PrefUtils.getBoolean(mContext, "getui_cid_uploaded", false);
        String cId = PrefUtils.getString(mContext, "getui_cid", "");

        if (!force && cid_uploaded) {
            return;
        }

        // Any empty value, such as no push id saved yet, stops both uploads, apiPostDevices
        // included.
        if (TextUtils.isEmpty(memberID) || TextUtils.isEmpty(token) || TextUtils.isEmpty(cId)) {
            return;
        }

        PutMember putMember = new PutMember();
        BaseMember baseMember = new BaseMember();
        putMember.setId(memberID);
        putMember.setToken(token);
        baseMember.setPushChannel("getui");
        baseMember.setPushId(cId);
        putMember.setBaseMember(baseMember);

        Logger.i(TAG, "apiPutMembers :: putMember =  " + putMember);
        MiApi.getInstance().uploadMember(memberID, putMember).enqueue(new Callback<UploadMemberResponse>() {
            @Override
            public void onResponse(Call<UploadMemberResponse> call, Response<UploadMemberResponse> response) {
                // isSuccessful covers 2xx codes only; any other code falls through silently and
                // leaves the flag unset.
                if (response.isSuccessful()) {
                    Logger.d(TAG, "apiPutMembers :: onResponse " + response.body());
                    PrefUtils.putBoolean(mContext, "getui_cid_uploaded", true);

                    BlackUtils blackUtils = new BlackUtils(mContext.getApplicationContext());
                    blackUtils.startCheck(null);
                }
            }

            @Override
            public void onFailure(Call<UploadMemberResponse> call, Throwable t) {
                Logger.e(TAG, "apiPutMembers :: onFailure " + t.getMessage());
            }
        });

        // Runs right after enqueueing, so the device upload goes out alongside the member update
        // and whether or not that update succeeds.
        apiPostDevices(mContext, memberID);
    }

    /* 上传设备信息 */
    public void apiPostDevices(Context context, String memberId) {

        // A raw map of string keys sent to uploadDevices; memberId is not checked here, so a null
        // or empty id is sent as it is.
        Map params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("device_id", DeviceUtils.getIMEI(context));
        params.put("app_version", DeviceUtils.getVersionCode(context));
        params.put("os_version_name", DeviceUtils.getBuildVersion());
        // Joins manufacturer and model with "@", e.g. manufacturer "X" and model "Y1" give "X@Y1".
        params.put("brand", DeviceUtils.getDeviceManufacturers() + "@" + DeviceUtils.getDeviceModel());
        params.put("os_type", "android");

        Logger.i(TAG, "apiPostDevices :: params =  " + params);
        MiApi.getInstance().uploadDevices(params).enqueue(new Callback<UploadDevicesResponse>() {
            @Override
            public void onResponse(Call<UploadDevicesResponse> call, Response<UploadDevicesResponse> response) {
                // Both outcomes are only logged; there is no retry and no saved state for device
                // uploads.
                if (response.isSuccessful()) {
                    Logger.i(TAG, "apiPostDevices :: onResponse " + response.body());
                } else {
                    Logger.i(TAG, "apiPostDevices :: onResponse " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UploadDevicesResponse> call, Throwable t) {
                Logger.e(TAG, "apiPostDevices :: onFailure " + t.getMessage());
            }
        });
    }
}
