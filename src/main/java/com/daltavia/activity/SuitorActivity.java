package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.elvavik.BaseActivity;
import com.elvavik.utils.StatUtil;
import com.daltavia.fragment.FemaleHomeCardFragment;
import com.daltavia.model.Member;

import me.daltavia.R;
import me.daltavia.databinding.ActivitySuitorBinding;

/**
 * The card of a member who pursued the current member (extra suitor, from the float view). Liking
 * or passing the card closes the page, as does the close button.
 */
public class SuitorActivity extends BaseActivity {

    private FemaleHomeCardFragment fragment;
    private Member suitor;
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySuitorBinding self = DataBindingUtil.setContentView(this, R.layout.activity_suitor);
        suitor = (Member) getIntent().getSerializableExtra("suitor");
        fragment = (FemaleHomeCardFragment) getSupportFragmentManager().findFragmentById(R.id.cardContainer);
        boolean restored = fragment != null;
        if (!restored) {
            fragment = new FemaleHomeCardFragment();
        }
        fragment.setMembersFrom(FemaleHomeCardFragment.MEMBERS_FROM_FOLLOW_DETAIL);
        fragment.setClickCardInterface(new SuitorCardClickListener(this, fragment));
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.cardContainer, fragment).commit();
        }
        self.btnClose.setOnClickListener(new SuitorFinishClickListener(this));
        StatUtil.viewPage(this, "suitor_activity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The card's views exist once the fragment has its view, which happens as the page starts.
        if (!loaded && suitor != null) {
            loaded = true;
            fragment.getMember(suitor);
        }
    }
}
