package com.daltavia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elvavik.BaseActivity;
import com.daltavia.fragment.FriendsFragment;
import com.daltavia.fragment.FriendsRequestInFragment;
import com.daltavia.fragment.FriendsRequestOutFragment;
import com.daltavia.view.NaviBar;

import me.daltavia.R;

/**
 * My friends: three tabs, the friends, the friend requests received and the requests sent. Each
 * tab's fragment is added the first time it is shown and kept, hidden, while another tab shows;
 * the fragments report the counts for the title and the received tab.
 */
public class FriendsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private NaviBar naviBar;
    private RadioButton requestInTab;
    private Fragment[] fragments;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_friends);
        naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.friends_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestInTab = (RadioButton) findViewById(R.id.friends_tab_request_in);
        fragments = new Fragment[]{new FriendsFragment(), new FriendsRequestInFragment(), new FriendsRequestOutFragment()};
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(fragments[i].getClass().getName());
            if (restored != null) {
                fragments[i] = restored;
                if (!restored.isHidden()) {
                    current = restored;
                }
            }
        }
        RadioGroup tabs = (RadioGroup) findViewById(R.id.friends_tabs);
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.friends_tab_friends);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.friends_tab_request_in) {
            showFragment(fragments[1]);
        } else if (checkedId == R.id.friends_tab_request_out) {
            showFragment(fragments[2]);
        } else {
            showFragment(fragments[0]);
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.friends_content, fragment, fragment.getClass().getName());
        }
        transaction.commit();
        current = fragment;
    }

    /**
     * Shows the number of friends in the title.
     */
    public void notifyTitleBar(int totalCount) {
        naviBar.title.setText(getString(R.string.friends_title_count, totalCount));
    }

    /**
     * Shows the number of friend requests received on their tab; none shows the plain name.
     */
    public void notifyFriendsRequestInCount(int count) {
        requestInTab.setText(count > 0 ? getString(R.string.friends_tab_request_in_count, count) : getString(R.string.friends_tab_request_in));
    }
}
