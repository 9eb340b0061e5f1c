/*
 * Shows a swipe-back screen that lists bank payment details. onCreate wires the back button and
 * title through self, then reads one string array per bank from resources and hands the list to a
 * PayAdatper on mPayListview. onPause and onResume forward to the AgentImpl agent. The first
 * resume schedules mPayScroll to scroll back to the top, so the page opens at its start.
 */
package com.dravotra.sft.fresh;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.ResUtils;
import com.dravotra.sft.fresh.view.adapter.PayAdatper;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class PayHelpActivity
    extends SwipeBackActivity
    implements AdapterView.OnItemClickListener
{
    private static final String TAG = PayHelpActivity.class.getSimpleName();

    public static final int    ICON     = 0;
    public static final int    HOLDER   = 1;
    public static final int    BANK_NAME = 2;
    public static final int    ACCOUNT    = 3;
    public static final int    IMG        = 4;

    private SS.FreshActivityPayHelp self;
    private PayAdatper adatper;
    private List<String[]> banks = new ArrayList<String[]>();
    private Context context;
    /**
     * Stays true until the end of the first onResume, so the scroll reset below runs once per
     * activity instance.
     */
    private boolean firstInit = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // self must exist before initNaviBar and initListView run, because both read their views
        // from it.
        self = new SS.FreshActivityPayHelp(this);
        context = this;
        initNaviBar();
        initListView();
    }

    private void initNaviBar() {
        self.mFreshNaviBack.setVisibility(View.VISIBLE);
        self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.mFreshNaviTitle.setText(getTitle());
    }

    private void initListView() {
        // Each entry of fresh_bank_data is a resource name that ResUtils turns into another
        // string-array id, and that array becomes one row. With two names, banks ends up holding
        // two arrays in the same order.
        String[] bankNames = getResources().getStringArray(R.array.fresh_bank_data);
        for (int i = 0 ; i < bankNames.length ; i ++ ) {
            String[] bankInfo = getResources().getStringArray(ResUtils.getInstance(context).getRArray(bankNames[i]));
            banks.add(bankInfo);
        }
        self.mPayListview.setSelector(R.drawable.fresh_shape_transparent_bg);
        adatper = new PayAdatper(context, banks);
        self.mPayListview.setAdapter(adatper);
        self.mPayListview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        AgentImpl.getAgentImpl().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AgentImpl.getAgentImpl().onResume(this);
        Logger.d(TAG, "onResume :: x,y:" + self.mPayScroll.getScrollX() + "," +
                self.mPayScroll.getScrollY());
        if (firstInit) {
            // Posting with a 100 ms delay lets the reset run after the work already queued on the
            // main thread. It keeps the current x offset and sets y to 0.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    self.mPayScroll.scrollTo(self.mPayScroll.getScrollX(), 0);
                }
            }, 100);
        }
        // Cleared after the first resume, so coming back from another screen keeps the user's
        // scroll position.
        firstInit = false;
    }

}
