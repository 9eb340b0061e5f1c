/*
 * Shows the tracking history for one order passed in the launching intent: cached entries are
 * shown at once, then a network query replaces them. onCreate fills mExpressData from the
 * per-order cache and binds the adapter before starting the request. onRequestFinished rebuilds
 * the list with the newest entry first, refreshes the adapter and rewrites the cache. The list and
 * the adapter share mExpressData, so any change to it must be followed by notifyDataSetChanged.
 */
package com.dravotra.sft.fresh;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravotra.sft.fresh.http.ExpressInfoRequest;
import com.dravotra.sft.fresh.http.ExpressInfoResponse;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.http.volley.VoListener;
import com.dravotra.sft.fresh.http.volley.VoNetCenter;
import com.dravotra.sft.fresh.model.ExpressData;
import com.dravotra.sft.fresh.model.Order;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 物流详情页
 */
public class ExpressInfoActivity extends SwipeBackActivity implements VoListener {

    private static final String TAG = ExpressInfoActivity.class.getSimpleName();
    private Context context;
    private SS.FreshActivityExpressInfo self;

    private Order mOrder;

    /**
     * Ordered newest first: row 0 is treated as the current state and is highlighted by getView.
     */
    private List<ExpressData> mExpressData = new ArrayList<ExpressData>();

    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SS.FreshItemExpressinfo item;
            // Recycled rows reuse the holder stored in the view tag, so inflation and lookup
            // happen once per row view.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.fresh_item_expressinfo, null);
                item = new SS.FreshItemExpressinfo(convertView);
                convertView.setTag(item);
            } else {
                item = (SS.FreshItemExpressinfo) convertView.getTag();
            }

            ExpressData tag = (ExpressData) getItem(position);
            item.mImgIconExpressState.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Derived from the line above, so exactly one of the two icons is visible: the
            // coloured one on row 0, the gray one on every other row.
            item.mImgIconExpressStateGray.setVisibility((item.mImgIconExpressState.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);

            item.mTextExpressState.setText(tag.getContent());
            item.mTextExpressTime.setText(tag.getTime());
            // INVISIBLE rather than GONE keeps the first row aligned with the rest while hiding
            // the line above it.
            item.mTopVLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

            item.mTextExpressState.setTextColor(position == 0 ? getResources().getColor(R.color.fresh_color_green) : getResources().getColor(R.color.fresh_color_text_light_dark));
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return mExpressData.get(position);
        }

        @Override
        public int getCount() {
            return mExpressData.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        self = new SS.FreshActivityExpressInfo(this);
        // The intent must carry a non-null Order under "order"; its id forms the cache key and its
        // express fields fill the header.
        mOrder = (Order) getIntent().getSerializableExtra("order");

        // 1. 获取缓存
        List<ExpressData> cacheData = CacheUtils.getFreshObjectsFromPrefs(this, "22_EXPRESS_INFO" + mOrder.getId(), ExpressData.class);
        // A null or empty cache leaves the list empty until the network response arrives.
        if (cacheData != null && cacheData.size() > 0) {
            mExpressData.addAll(cacheData);
        }

        self.mListView.setAdapter(mAdapter);
        self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpManager.finishPage(ExpressInfoActivity.this);
            }
        });

        self.mTextExpressNum.setText(mOrder.getExpress_number());
        // Shows the enum constant name until a response supplies the display name; the request
        // instead sends the type's name field.
        self.mTextComName.setText(mOrder.getExpressType().name());
        // Only these two types set an icon; others keep whatever the layout defines.
        if (mOrder.getExpressType() == Order.ExpressType.SHUN_FENG) {
            self.mImgIconCom.setImageResource(R.drawable.fresh_icon_express_shunfeng);
        }
        if (mOrder.getExpressType() == Order.ExpressType.YUAN_TONG) {
            self.mImgIconCom.setImageResource(R.drawable.fresh_icon_express_yuantong);
        }

        // 2. 从网络获取
        apiGetExpressData();
    }

    private void apiGetExpressData() {
        ExpressInfoRequest mExpressInfoRequest = new ExpressInfoRequest();
        mExpressInfoRequest.getParams().put("com", mOrder.getExpressType().name);
        mExpressInfoRequest.getParams().put("nu", mOrder.getExpress_number());
        // The reply arrives later through onRequestFinished, since this activity is passed as the
        // listener.
        VoNetCenter.doRequest(this, mExpressInfoRequest, this);
    }

    @Override
    public void onRequestFinished(FreshResponse freshResponse) {
        Logger.i(TAG, "onResponse :: response = " + freshResponse);
        // The instanceof test alone already rejects null.
        if (freshResponse != null && freshResponse instanceof ExpressInfoResponse) {
            ExpressInfoResponse mom = (ExpressInfoResponse) freshResponse;
            // An empty result leaves the cached list on screen and the cache untouched.
            if (mom.getExpressInfo() != null && mom.getExpressInfo().getDatas().size() > 0) {
                mExpressData.clear();

                // 3. 置换缓存
                if ("asc".equals(mom.getExpressInfo().getOrd().toLowerCase())) {
                    for (int i = mom.getExpressInfo().getDatas().size() - 1; i >= 0; i--) {
                        mExpressData.add(mom.getExpressInfo().getDatas().get(i));
                    }
                } else {
                    mExpressData.addAll(mom.getExpressInfo().getDatas());
                }
                mAdapter.notifyDataSetChanged();
                // Saved after reordering, so the cache is already newest first and onCreate
                // restores it without sorting.
                CacheUtils.saveFreshObjectsToPrefs(this, "22_EXPRESS_INFO" + mOrder.getId(), mExpressData);

                self.mTextComName.setText(mom.getExpressInfo().getExpTextName());
                // The mail number is kept as the view's tag; the visible text stays the order's
                // express number.
                self.mTextExpressNum.setTag(mom.getExpressInfo().getMailNo());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded as a pair so the agent sees each visit begin and end.
        AgentImpl.getAgentImpl().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AgentImpl.getAgentImpl().onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routed through JumpManager so back behaves like the navigation button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JumpManager.finishPage(this);
            // Returning true consumes the key so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
