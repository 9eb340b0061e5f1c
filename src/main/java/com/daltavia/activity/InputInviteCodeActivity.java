/*
 * Lets the member enter an invite code and submit it to claim a reward. onCreate picks one of two
 * input layouts by member role and adds it to the content container. It keeps that layout's text
 * field and button in editText and btnOpen, which the click handler reads. A non-empty code is
 * lowercased and sent through MiApi. On success, a ShareGetRewardEvent is posted on AppBus, a
 * preference flag records that a code was filled in, and the screen closes.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.events.ShareGetRewardEvent;
import com.daltavia.utils.AppBus;

import me.daltavia.R;
import me.daltavia.databinding.ActivityInputInviteCodeBinding;
import me.daltavia.databinding.LayoutInviteCodeFemaleBinding;
import me.daltavia.databinding.LayoutInviteCodeMaleBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 输入邀请码 Activity
 *
 */

public class InputInviteCodeActivity extends BaseActivity {
    private ActivityInputInviteCodeBinding binding;
    private CurrentMember currentMember;
    //controller
    private ImageView btnOpen;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_invite_code);
        // The included navigation bar gets a white background from resources and a visible back
        // image that only finishes this screen.
        binding.navi.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.mi_bg_white_color));
        currentMember = CurrentMember.mine(this);

        binding.navi.daltaviaNaviTitle.setText("输入邀请码");
        binding.navi.daltaviaNaviLeftImg.setVisibility(View.VISIBLE);
        binding.navi.daltaviaNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputInviteCodeActivity.this.finish();
            }
        });

        // The male layout is used only for members who are not female, not matchmakers and not
        // baby cupids; all others get the female layout. Both layouts must provide editText and
        // btnOpen, because the rest of the screen reads only those two views.
        if ((!currentMember.isFemale()) && !currentMember.isMatchmaker && !currentMember.is_baby_cupid) {
            LayoutInviteCodeMaleBinding inviteCodeMaleBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_invite_code_male, binding.content, false);
            binding.content.addView(inviteCodeMaleBinding.getRoot());
            editText = inviteCodeMaleBinding.editText;
            btnOpen = inviteCodeMaleBinding.btnOpen;
        } else {
            LayoutInviteCodeFemaleBinding inviteCodeFemaleBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_invite_code_female, binding.content, false);
            binding.content.addView(inviteCodeFemaleBinding.getRoot());
            editText = inviteCodeFemaleBinding.editText;
            btnOpen = inviteCodeFemaleBinding.btnOpen;
        }
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed on untrimmed, and the empty check happens in
                // apiInputInviteCode. The tap is counted even when that check rejects the input.
                String inviteCode = editText.getText().toString();
                apiInputInviteCode(inviteCode);
                StatUtil.count(InputInviteCodeActivity.this, "click_receive_reward_button", "page_input_invite_code");
            }
        });
        StatUtil.viewPage(this, "page_input_invite_code");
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

    private void apiInputInviteCode(String inviteCode){
        if(TextUtils.isEmpty(inviteCode)){
            Toast.makeText(this, "请输入邀请码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Lowercasing makes entry case-insensitive on this side; for example, "AB12" is sent as
        // "ab12".
        MiApi.getInstance().fillInInviteCode(inviteCode.toLowerCase()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
                if (response.isSuccessful()) {
                    // The event and the flag happen only on a successful response. A failure
                    // leaves the screen open so the code can be corrected.
                    AppBus.getInstance().post(new ShareGetRewardEvent());
                    PrefUtils.putBoolean(InputInviteCodeActivity.this, "filled_in_invite_code", true);
                    InputInviteCodeActivity.this.finish();
                } else {
                    // Error responses and network failures both show a toast through MiApi and
                    // keep the user on this screen.
                    MiApi.makeErrorText(InputInviteCodeActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                MiApi.makeExceptionText(InputInviteCodeActivity.this, "输入邀请码异常", t);
            }
        });
    }
}
