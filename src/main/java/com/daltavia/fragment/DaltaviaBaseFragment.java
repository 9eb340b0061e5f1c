package com.daltavia.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.elvavik.model.CurrentMember;

/**
 * Base of the main screen's fragments: the host activity as context and the signed-in member, both
 * set once the fragment is attached, before onCreate runs.
 */
public class DaltaviaBaseFragment extends Fragment {
    protected Context context;
    protected CurrentMember currentMember;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.currentMember = CurrentMember.mine(context);
    }
}
