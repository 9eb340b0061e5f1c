/*
 * Shows the user's invite code, the sharing rules and an HTML share preview, and lets them copy
 * the code or share a rendered image to WeChat. onCreate registers on the event bus, builds the UI
 * and starts two asynchronous requests. The instruction response is stored and initView runs again
 * to fill in the code and rules; the preview response is loaded into a hidden WebView. On a share
 * tap the WebView is rendered to a bitmap, saved as a JPEG and handed to the WeChat helper. A
 * ShareOKEvent then triggers a completion report, and the bus registration is released in
 * onDestroy.
 */
package com.daltavia.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.ShareInstruction;
import com.daltavia.model.SharePreview;
import com.daltavia.model.events.ShareOKEvent;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.LogUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import me.daltavia.R;
import me.daltavia.databinding.ActivityMyInviteCodeBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的邀请码界面
 */

public class MyInviteCodeActivity extends BaseActivity {
    /**
     * Holds the activity itself so the anonymous listeners can reach a Context, since inside them
     * `this` is the listener.
     */
    private Context context;
    private ActivityMyInviteCodeBinding self;
    private CurrentMember currentMember;
    /**
     * Stays null until the instruction request succeeds; checkInviteCode and initView test for
     * this.
     */
    private ShareInstruction shareInstruction;
    /**
     * Stays null until the preview request succeeds, which makes checkSharePreview block sharing.
     */
    private SharePreview sharePreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        currentMember = CurrentMember.mine(this);

        self = DataBindingUtil.setContentView(this, R.layout.activity_my_invite_code);
        AppBus.getInstance().register(this);
        initView();
        apiGetInstruction();
        apiGetSharePreview();
        StatUtil.viewPage(context, "page_my_invite_code");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics agent can record this page's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs twice: once from onCreate with no instruction data, then again from the instruction
     * callback. Each run sets the listeners again and fills in the code and rules once the data
     * exists.
     */
    private void initView() {
        self.navi.miNaviDivider.setVisibility(View.GONE);
        self.navi.itemLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.mi_bg_white_color));
        self.navi.miNaviTitle.setText("分享好友");
        self.navi.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.navi.miNaviRight.setText("分享历史");
        self.navi.miNaviRight.setVisibility(View.VISIBLE);
        self.navi.miNaviRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SharedHistoryActivity.class);
                startActivity(intent);
            }
        });

        // 分享按钮点击事件，显示分享菜单
        self.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.shareMenu.getRoot().setVisibility(View.VISIBLE);
                StatUtil.count(context, "click_share_button", "page_my_invite_code");
            }
        });
        self.shareMenu.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.shareMenu.getRoot().setVisibility(View.GONE);
            }
        });
        // Tapping the dimmed backdrop closes the menu; the bottom panel below swallows its own
        // taps so they never reach this handler.
        self.shareMenu.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.shareMenu.getRoot().setVisibility(View.GONE);
            }
        });
        self.shareMenu.bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，避免菜单被关闭
            }
        });
        self.shareMenu.wxFriend.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkSharePreview()) return;
                StatUtil.count(context, "click_wx_friend_menu", "page_my_invite_code");
                // The last argument is 0 for the friend item and 1 for the moments item below; the
                // image is rendered fresh on each tap.
                ApplicationUtils.shareImageToWX(context, getShareBitmap(), 0);
                self.shareMenu.getRoot().setVisibility(View.GONE);
            }
        });
        self.shareMenu.wxCircle.icon.setImageResource(R.drawable.icon_wx_circle);
        self.shareMenu.wxCircle.txtTitle.setText("朋友圈");
        self.shareMenu.wxCircle.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkSharePreview()) return;
                StatUtil.count(context, "click_wx_circle_menu", "page_my_invite_code");
                ApplicationUtils.shareImageToWX(context, getShareBitmap(), 1);
                self.shareMenu.getRoot().setVisibility(View.GONE);
            }
        });

        // 背景
        boolean isFemale = currentMember.isMatchmaker || currentMember.is_baby_cupid;
        // The male background is used only when the member is not a matchmaker, not a baby cupid
        // and isFemale() is false; a male matchmaker, for example, gets the female background.
        self.layoutBg.setBackgroundResource((!isFemale && !currentMember.isFemale()) ?
                R.drawable.invite_code_bg_male : R.drawable.invite_code_bg_female);

        // 邀请码
        self.code.setText("我的邀请码：");
        self.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check guarantees a non-empty invite_code before it is copied below.
                if (!checkInviteCode()) return;
                StatUtil.count(context, "click_copy_invite_code_button", "page_my_invite_code");
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", shareInstruction.invite_code));
                Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });
        // False on the first call from onCreate, so only the label prefix shows until the request
        // returns.
        if (shareInstruction != null) {
            self.code.setText("我的邀请码：" + shareInstruction.invite_code);
            String instruction = "";
            // Each rule is followed by a blank line, so rules ["A","B"] become "A\n\nB\n\n".
            for (String ins : shareInstruction.rules) {
                instruction += ins + "\n\n";
            }
            self.textInstruction.setText(instruction);
        }

        self.webViewShare.getSettings().setDefaultTextEncodingName("utf-8");
    }

    // 判断邀请内容是否获取成功
    private boolean checkSharePreview() {
        // A missing preview starts a new request but still returns false, so the user must tap
        // again after it arrives.
        if (sharePreview == null) {
            apiGetSharePreview();
            Toast.makeText(context, "邀请内容获取失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    // 判断邀请码是否获取成功
    private boolean checkInviteCode() {
        // Treats an empty code the same as a missing response and fetches again.
        if (shareInstruction == null || TextUtils.isEmpty(shareInstruction.invite_code)) {
            apiGetInstruction();
            Toast.makeText(context, "暂无邀请码，请稍后再试", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    // 获取邀请码及分享规则
    private void apiGetInstruction() {
        MiApi.getInstance().getShareInstruction().enqueue(new Callback<ShareInstruction>() {
            @Override
            public void onResponse(Call<ShareInstruction> call, Response<ShareInstruction> response) {
                // Only a successful response updates the field; failures are ignored, so the field
                // stays null and the next copy tap retries.
                if (response.isSuccessful()) {
                    shareInstruction = response.body();
                    initView();
                }
            }

            @Override
            public void onFailure(Call<ShareInstruction> call, Throwable t) {

            }
        });
    }

    // 获取分享预览界面
    private void apiGetSharePreview() {
        MiApi.getInstance().getSharePreview().enqueue(new Callback<SharePreview>() {
            @Override
            public void onResponse(Call<SharePreview> call, Response<SharePreview> response) {
                if (response.isSuccessful()) {
                    sharePreview = response.body();
                    // The HTML is loaded with no base URL as UTF-8 text into the WebView that
                    // getShareBitmap later captures.
                    self.webViewShare.loadDataWithBaseURL(null, sharePreview.html, "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailure(Call<SharePreview> call, Throwable t) {

            }
        });
    }

    /**
     * The WebView is made visible only for the capture and hidden again before returning. Any
     * exception is printed and swallowed, so the result is null if scaling did not finish.
     */
    private Bitmap getShareBitmap() {
        Bitmap bitmap = null;
        OutputStream fOut = null;
        self.webViewShare.setVisibility(View.VISIBLE);
        try {
            WebView view = self.webViewShare;
            // Lays the view out at screen size minus the status bar; a 1080×1920 screen with a 60
            // px status bar gives 1080×1860.
            view.layout(0, 0, getViewWidth(), getViewHeight() - PrefUtils.getStatusBarHeight(this));
            view.setDrawingCacheEnabled(true);
            // The drawing cache is scaled to a fixed width of 480, with the height taken from
            // PrefUtils for that width.
            bitmap = Bitmap.createScaledBitmap(view.getDrawingCache(), 480, PrefUtils.getScaledHeight(this, 480), true);

            File folder = new File(LogUploader.getInstance().getSDDataPath());
            folder.mkdirs();
            File f = new File(LogUploader.getInstance().getSharePagePath());
            // Any earlier share image at the same path is removed so a new file is created for
            // this capture.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            fOut = new FileOutputStream(f);
            // Writes the image as a JPEG at quality 50 to the share-page path; the bitmap itself
            // is what gets returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
            fOut.flush();

            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }
        self.webViewShare.setVisibility(View.GONE);

        return bitmap;
    }

    /**
     * Returns the default display's width in pixels from its DisplayMetrics.
     */
    private int getViewWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        return width;
    }

    /**
     * Returns the full display height in pixels; the caller subtracts the status bar height.
     */
    private int getViewHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int height = metrics.heightPixels;
        return height;
    }

    /**
     * Delivered by Otto because onCreate registered this activity; it reports the share to the
     * server and ignores both success and failure.
     */
    @Subscribe
    public void onWxShareOKEvent(ShareOKEvent event) {
        MiApi.getInstance().shareOK().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus stops delivering events to a destroyed
        // activity.
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
