/*
 * Hosts a live video room in one fragment, picked from the "video_room_model" intent extra: a
 * team-room fragment or a regular video fragment. onCreate adds it to the layout container and
 * keeps it through its interface. Back presses, new intents, permission results and finishing are
 * all passed to that fragment. The activity reports resume and pause to analytics and clears a
 * stored input-text preference on finish and on destroy.
 */
package com.daltavia.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.WindowManager;

import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.fragment.TeamLiveVideoFragment;
import com.daltavia.fragment.VideoBaseFragment;
import com.daltavia.interfaces.LiveVideoActivtyInterface;
import com.daltavia.interfaces.VideoBaseFragmentInterface;
import com.daltavia.model.live.VideoRoom;

import me.daltavia.R;
import me.daltavia.databinding.ActivityLiveVideoBinding;

public class LiveVideoActivity2 extends AgoraBaseActivity implements LiveVideoActivtyInterface {
    public ActivityLiveVideoBinding self;
    protected final String TAG = LiveVideoActivity2.class.getSimpleName();
    private FragmentManager fragmentManager;
    /**
     * Set once in onCreate. Most methods call it without a null check, so they depend on onCreate
     * having run first.
     */
    private VideoBaseFragmentInterface fragmentInterface;
    private final String VIDEO_FRAGMENT_TAG = "video_fragment_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        self = DataBindingUtil.setContentView(this, R.layout.activity_live_video);

        String model = getIntent().getStringExtra("video_room_model");
        Logger.i(TAG, "onCreate :: model = " + model);
        // Only the exact string "team_video_room" selects the team fragment. A missing extra
        // (null) or any other value falls back to the regular fragment.
        if ("team_video_room".equals(model)) {//团战房间
            fragmentInterface = new TeamLiveVideoFragment();
        } else {//普通房间
            fragmentInterface = new VideoBaseFragment();
        }

        fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The cast requires each implementation of the interface to also be a platform Fragment.
        // The tag lets the fragment manager look it up later.
        ft.add(R.id.fragmentLayout, (Fragment) fragmentInterface, VIDEO_FRAGMENT_TAG);
        ft.commit();
    }

    /**
     * Not calling super stops the framework from writing view and fragment state into outState, so
     * a recreated activity holds only the fragment that onCreate adds.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    /**
     * 将视频权限结果转交给当前的视频 fragment 处理
     */
    @Override
    protected void setPermissionResult(boolean isAllSuccess) {
        fragmentInterface.setPermissionResult(isAllSuccess);
    }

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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fragmentInterface.onNewIntent(intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finish() {
        Logger.writeLog(TAG, "finish:" + this);
        // The fragment is notified before super.finish runs. The input text is cleared here as
        // well as in onDestroy.
        fragmentInterface.activityFinished();
        PrefUtils.putString(this, "input_edit_text", "");
        super.finish();
    }

    /**
     * Super is not called, so the back key never closes the activity by itself. Whether to leave
     * is up to the fragment.
     */
    @Override
    public void onBackPressed() {
        fragmentInterface.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        PrefUtils.putString(this, "input_edit_text", "");
        super.onDestroy();
    }

    /**
     * Unlike the lifecycle methods, these three accessors check for a missing fragment. The
     * getters return null in that case.
     */
    public void stopLive() {
        if (fragmentInterface != null) {
            fragmentInterface.stopLive();
        }
    }

    public VideoRoom getVideoRoom() {
        if (fragmentInterface != null) {
            return fragmentInterface.getVideoRoom();
        }
        return null;
    }

    public CustomDialog getExitDialog() {
        if (fragmentInterface != null) {
            return fragmentInterface.getExitDialog();
        }
        return null;
    }
}
