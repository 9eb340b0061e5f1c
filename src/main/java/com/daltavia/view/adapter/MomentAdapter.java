/*
 * Shows a feed of moments, optionally led by one banner row. The banner is on only if both the
 * caller's flag and the HuaweiUtils showLogin check pass at construction, and then each moment's
 * adapter position is its list index plus one, which getItemViewType, getItemCount and
 * onBindViewHolder all account for. Moments are rendered by a MomentItemView built in code, each
 * given a MyGridViewAdapter stored per moment_id.
 */
package com.daltavia.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvavik.DetailWebViewActivity;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.PrefUtils;
import com.daltavia.model.Moment;
import com.daltavia.utils.HuaweiUtils;
import com.daltavia.view.MomentItemView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.ItemMomentBannersBinding;

public class MomentAdapter extends RecyclerView.Adapter {

    public static String TAG = "MomentAdapter";

    private List<Moment> list;
    private Context context;
    private Map<String, MyGridViewAdapter> adapterMap;

    /**
     * View types: the banner at position 0 when enabled, and a moment everywhere else.
     */
    private final int VIEW_TYPE_BANNER = 0;
    private final int VIEW_TYPE_NORMAL = 1;
    private boolean showBanner;
    private MomentItemView.OnClickViewListener listener;

    /**
     * The current time in milliseconds is appended once, when the adapter is built, so each new
     * adapter requests a different URL from the last.
     */
    private String bannerUrl = "http://img.media-host.example/zc/20180914154431.jpg?t=" + new Date().getTime();

    public MomentAdapter(Activity context, List<Moment> list, boolean showBanner, MomentItemView.OnClickViewListener listener) {
        this.list = list;
        this.context = context;
        adapterMap = new HashMap<>();
        // Fixed for the adapter's life; a later change in either input takes effect only with a
        // new adapter.
        this.showBanner = HuaweiUtils.Companion.getInstance().showLogin(context) && showBanner;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (showBanner && position == 0) return VIEW_TYPE_BANNER;
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BANNER) {
            ItemMomentBannersBinding itemMomentBannersBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_moment_banners, parent, false);
            return new BannersViewHolder(itemMomentBannersBinding);
        }
        // Moment rows are full width and as tall as their content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MomentItemView itemView = new MomentItemView(context);
        itemView.setLayoutParams(params);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (showBanner && position == 0 && holder instanceof BannersViewHolder) {
            BannersViewHolder bannersViewHolder = (BannersViewHolder) holder;
            // The cast requires the banner's layout params to be LinearLayout ones.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannersViewHolder.binding.banner.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height follows the screen width at a fixed ratio; a 1080-pixel-wide screen gives 538
            // once the cast truncates.
            layoutParams.height = (int) (PrefUtils.getScreenWidth(context) * 0.49861112F);
            bannersViewHolder.binding.banner.setLayoutParams(layoutParams);
            ImageDownloader.getInstance().load(context, bannersViewHolder.binding.banner, bannerUrl, R.drawable.mi_img_avatar_default);

            // Opens DetailWebViewActivity on a page bundled in the app's assets.
            bannersViewHolder.binding.banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailWebViewActivity.class);
                    intent.putExtra("url", "file:///android_asset/seven.html");
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            // Shifts past the banner: with the banner on, position 3 binds moment 2.
            int index = showBanner ? position - 1 : position;
            String moment_id = list.get(index).moment_id;
            // Grid adapters are stored by moment_id and reused on later binds, so moments with the
            // same id share one adapter.
            MyGridViewAdapter adapter = adapterMap.get(moment_id);

            if (adapter == null) {
                adapter = new MyGridViewAdapter(context);
                adapterMap.put(moment_id, adapter);
            }

            ((ItemViewHolder) holder).momentItemView.setView(context, list.get(index), index, adapter, "page_moment", listener);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner, so 10 moments give 11 rows.
        return showBanner ? list.size() + 1 : list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        MomentItemView momentItemView;

        public ItemViewHolder(MomentItemView itemView) {
            super(itemView);
            this.momentItemView = itemView;
        }
    }

    class BannersViewHolder extends RecyclerView.ViewHolder {
        ItemMomentBannersBinding binding;

        public BannersViewHolder(ItemMomentBannersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
