package com.daltavia.utils;

import android.content.Context;

import com.elvavik.model.BaseMember;
import com.elvavik.model.PutMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.UploadMemberResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.service.GetuiIntentService;
import com.elvavik.utils.Logger;
import com.igexin.sdk.PushManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushUtils {
    private static final String TAG = "PushUtils";

    /**
     * Starts the Getui push client; its client id and messages then reach GetuiIntentService.
     */
    public static void initGetui(Context context) {
        Context app = context.getApplicationContext();
        PushManager.getInstance().initialize(app);
        PushManager.getInstance().registerPushIntentService(app, GetuiIntentService.class);
    }

    /**
     * Uploads a new Getui client id as the member's push id. A null member id means the signed-in
     * member (MiApi.memberid); without one nothing is sent, and the id kept under "getui_cid" goes
     * up with the next ApiUtils.apiUploadPushId.
     */
    public static void sendGeTuiCId(String cid, String memberId, String token) {
        String id = memberId != null ? memberId : MiApi.memberid;
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(id)) {
            return;
        }
        PutMember putMember = new PutMember();
        putMember.setId(id);
        putMember.setToken(token);
        BaseMember baseMember = new BaseMember();
        baseMember.setPushChannel("getui");
        baseMember.setPushId(cid);
        putMember.setBaseMember(baseMember);
        MiApi.getInstance().uploadMember(id, putMember).enqueue(new Callback<UploadMemberResponse>() {
            @Override
            public void onResponse(Call<UploadMemberResponse> call, Response<UploadMemberResponse> response) {
                Logger.i(TAG, "sendGeTuiCId :: " + response.code());
            }

            @Override
            public void onFailure(Call<UploadMemberResponse> call, Throwable t) {
                Logger.e(TAG, "sendGeTuiCId :: onFailure " + t.getMessage());
            }
        });
    }
}
