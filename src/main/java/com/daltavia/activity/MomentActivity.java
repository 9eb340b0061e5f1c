package com.daltavia.activity;

import android.os.Bundle;
import android.view.View;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.daltavia.fragment.MomentFragment;
import com.daltavia.view.NaviBar;

import me.daltavia.R;

/**
 * One member's moments (extra member_id): a title bar over MomentFragment in member mode. Only the
 * current member's own page offers creating a moment.
 */
public class MomentActivity extends BaseActivity {

    private MomentFragment momentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_moment);
        String memberId = getIntent().getStringExtra("member_id");
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.moment_title);
        naviBar.leftImage.setOnClickListener(new MomentBackClickListener(this));
        if (memberId != null && memberId.equals(CurrentMember.mine(this).id)) {
            naviBar.rightText.setText(R.string.moment_create);
            naviBar.rightText.setVisibility(View.VISIBLE);
            naviBar.rightText.setOnClickListener(new MomentCreateClickListener(this));
        }
        momentFragment = new MomentFragment();
        momentFragment.setTargetMemberId(memberId, "page_member_moment");
        getSupportFragmentManager().beginTransaction().replace(R.id.momentContainer, momentFragment).commit();
    }

    public void creatMoment() {
        momentFragment.creatMoment();
    }
}
