/*
 * Shows rooms in a sectioned list: each LiveLoveType in the list is one section, with a header and
 * its rooms as items and no footer. Section and item counts are read straight from the backing
 * list on each call. onBindSectionHeaderViewHolder sets the header title, and init binds one Room
 * into a LiveListItem: background, visitor count, texts, speaking indicator, avatars and a click
 * that opens the room.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.daltavia.model.V2Member;
import com.daltavia.model.live.Room;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.LiveListItem;
import com.daltavia.view.LiveLoveType;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveViewBinding;
import me.daltavia.databinding.DaltaviaItemVideoHeaderBinding;

public class LiveListAdapter extends SectionedRecyclerViewAdapter {

    private Context context;
    private List<LiveLoveType> list;
    /**
     * Backgrounds cycled by the index computed in init; the array order, not the drawable names,
     * decides which row gets which.
     */
    private int[] bgs = new int[]{R.drawable.daltavia_img_live_item_bg_1, R.drawable.daltavia_img_live_item_bg_4, R.drawable.daltavia_img_live_item_bg_2, R.drawable.daltavia_img_live_item_bg_3};

    public LiveListAdapter(Context context, List<LiveLoveType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    protected int getSectionCount() {
        return list.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return list.get(section).getLiveList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        DaltaviaItemVideoHeaderBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_video_header, parent, false);
        return new HeaderViewHolder(headerBinding);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Footers are turned off in hasFooterInSection, and no holder is built for them.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, int viewType) {
        DaltaviaItemLiveViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_view, parent, false);
        return new LiveListItem(binding);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

        // isLiveVideo picks one of two fixed titles; in both cases the title layout is hidden when
        // the section has no rooms, so an empty section shows no header.
        if (list.get(section).isLiveVideo()) {
            headerViewHolder.binding.txtTitle.setText("视频多人交友");
            headerViewHolder.binding.layoutTitle.setVisibility(list.get(section).getLiveList().size() > 0 ? View.VISIBLE : View.GONE);

        } else {
            headerViewHolder.binding.txtTitle.setText("语音多人交友");
            headerViewHolder.binding.layoutTitle.setVisibility(list.get(section).getLiveList().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        LiveListItem displayItem = (LiveListItem) holder;
        init(displayItem, section, position);
    }

    private void init(LiveListItem item, final int section, final int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        final Room live = list.get(section).getLiveList().get(position);

        // Video rooms cycle by their own position; other rooms continue after the first section's
        // room count. Example: with 3 rooms in section 0, a non-video room at position 2 gets (3 +
        // 2) % 4 = 1, the second drawable.
        int index = -1;
        if ("video".equals(live.mode)) {
            index = position % bgs.length;
        } else {
            index = (list.get(0).getLiveList().size() + position) % bgs.length;
        }
        if (index >= bgs.length) {
            index = 0;
        }
        item.layoutItem.setBackgroundResource(bgs[index]);
        // A zero online count hides the number. For a status equal to the 直播中 literal the larger
        // of active_num and online_num is shown, so active 12 and online 8 give 12人; any other
        // status shows online_num alone.
        if (live.online_num == 0) {
            item.textNumber.setVisibility(View.GONE);
        } else {
            item.textNumber.setVisibility(View.VISIBLE);

            if ("直播中".equals(live.status)) {
                item.textNumber.setText((live.active_num > live.online_num ? live.active_num : live.online_num) + "人");
            } else {
                item.textNumber.setText(live.online_num + "人");
            }
        }
        item.textTheme.setText(live.name);
        // That same status is displayed as 交友中; any other status text is shown unchanged.
        item.textState.setText("直播中".equals(live.status) ? "交友中" : live.status);
        // is_processing sets the state shape here, hides and empties the description, and below
        // decides whether the speaking indicator runs.
        item.stateIcon.setBackgroundResource(live.is_processing ? R.drawable.daltavia_shape_online_1 : R.drawable.daltavia_shape_online_3);
        item.textDesc.setVisibility(live.is_processing ? View.GONE : View.VISIBLE);
        item.textDesc.setText(live.is_processing ? "" : live.desc);
        // presenter must be non-null; an empty live_name is formatted as an empty host name.
        item.textHost.setText(context.getString(R.string.daltavia_love_live_item_host_name, !TextUtils.isEmpty(live.presenter.live_name) ? live.presenter.live_name : ""));
        // The click passes the captured Room to NimLiveUtils.startLive with a null third argument,
        // then counts click_into_room for page_live_love.
        item.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimLiveUtils.startLive(context, live, null);
                StatUtil.count(context, "click_into_room", "page_live_love");
            }
        });

        // Fallback speaking colour, kept when the theme lookup below finds none.
        int color = ContextCompat.getColor(context, R.color.daltavia_bg_translucent_color3);
        // With a null attribute set and no default style, the speaking colour comes from the context
        // theme. If it is absent, the translucent color above is kept.
        TypedArray styledAttributes = context.obtainStyledAttributes(null, R.styleable.LiveAvatarView, 0, 0);

        color = styledAttributes.getColor(R.styleable.LiveAvatarView_speakingColor, color);

        item.iconLiving.setColor(color);
        // Returned once the colour is read; the TypedArray must not be used after this call.
        styledAttributes.recycle();

        // Holders are reused, so each bind either starts the indicator or stops and hides it.
        if (live.is_processing) {
            showSpeakingEffect(item);
        } else {
            item.iconLiving.stop();
            item.iconLiving.setVisibility(View.INVISIBLE);
        }
        String seat = "1";

        // Video rooms show the stage avatar strip and the presenter's avatar without guest text.
        // Other rooms show the guest on seat "1" with avatar and name, or the presenter's avatar
        // with guest text hidden, and remove the strip.
        if ("video".equals(live.mode)) {
            item.avatarListView.setVisibility(View.VISIBLE);
            item.avatarListView.addItems(55, 55, 18, 1, live.getStageAllAvatar());
            item.textGuest.setVisibility(View.INVISIBLE);
            ImageDownloader.getInstance().loadCirCle(item.imageAvatar, live.presenter.avatar_url, R.drawable.mi_user_default_avatar);
        } else {
            V2Member guest = live.getCurrentBlindGuest(seat);
            if (guest != null) {
                item.textGuest.setVisibility(View.VISIBLE);
                ImageDownloader.getInstance().loadCirCle(item.imageAvatar, guest.avatar_url, R.drawable.mi_user_default_avatar);
                item.textGuest.setText(context.getString(R.string.daltavia_love_live_item_guest_name, guest.nickname));
            } else {
                item.textGuest.setVisibility(View.INVISIBLE);
                ImageDownloader.getInstance().loadCirCle(item.imageAvatar, live.presenter.avatar_url, R.drawable.mi_user_default_avatar);
            }
            item.avatarListView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the indicator visible, then starts it at speed 800.
     */
    private void showSpeakingEffect(LiveListItem item) {
        item.iconLiving.setVisibility(View.VISIBLE);
        item.iconLiving.setSpeed(800);
        item.iconLiving.start();
    }

    /**
     * Keeps the header binding so its title text and title layout can be set.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        DaltaviaItemVideoHeaderBinding binding;

        public HeaderViewHolder(DaltaviaItemVideoHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
