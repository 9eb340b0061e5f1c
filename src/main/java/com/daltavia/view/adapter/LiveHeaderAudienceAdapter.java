/*
 * Shows up to five chat-room audience avatars plus a trailing "more" tile, each with an optional
 * badge for the member's consume record. getCount reserves a sixth slot once there are at least
 * five members, and getView turns any position from 5 on into that tile. Avatar taps send the
 * member account to OnItemClickListener, while the "more" tile sends null. setTextVisibility
 * formats the badge number and picks its colour tier.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveHeaderAudienceItemBinding;

public class LiveHeaderAudienceAdapter extends BaseAdapter {
    private final String TAG = LiveHeaderAudienceAdapter.class.getSimpleName();
    private List<ChatRoomMember> members;
    private Context context;
    private OnItemClickListener listener;

    public LiveHeaderAudienceAdapter(Context context, List<ChatRoomMember> members, OnItemClickListener listener) {
        this.context = context;
        this.members = members;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With at least five members, six cells are shown: positions 0–4 are avatars and 5 is the
        // more tile. So 3 members give 3 cells, and 8 members give 6.
        return members.size() >= 5 ? 6 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return position < members.size() ? members.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DaltaviaItemLiveHeaderAudienceItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_header_audience_item, null, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (DaltaviaItemLiveHeaderAudienceItemBinding) convertView.getTag();
        }
        // The more tile has no member behind it, so it only sets the image, a null-account click
        // and a hidden badge.
        if (position >= 5) {
            binding.imgAvatar.setImageResource(R.drawable.daltavia_img_more);
            binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                }
            });
            setTextVisibility(binding, "", View.INVISIBLE);
        } else {
            binding.itemLayout.setVisibility(View.VISIBLE);
            binding.imgAvatar.setBackgroundResource(R.drawable.daltavia_img_avatar_bg);
            final ChatRoomMember chatRoomMember = members.get(position);
            ImageDownloader.getInstance().loadCirCle(context, binding.imgAvatar, chatRoomMember.getAvatar(), R.drawable.daltavia_img_avatar_bg);
            binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(chatRoomMember.getAccount());
                    }
                }
            });
            // The record is read from the member extension. A missing key or a non-Integer value
            // throws inside the try, and the badge is hidden.
            Map<String, Object> map = chatRoomMember.getExtension();

            if (map != null) {
                try {
                    int consumeRecord = (int) map.get("consume_record");

                    Logger.i(TAG, "getView :: consumeRecord = " + consumeRecord);
                    if (consumeRecord > 0) {
                        setTextVisibility(binding, consumeRecord + "", View.VISIBLE);
                    } else {
                        setTextVisibility(binding, "", View.INVISIBLE);
                    }
                } catch (Exception e) {
                    setTextVisibility(binding, "", View.INVISIBLE);
                }
            } else {
                setTextVisibility(binding, "", View.INVISIBLE);
            }
        }
        return binding.getRoot();
    }

    private void setTextVisibility(DaltaviaItemLiveHeaderAudienceItemBinding binding, String count, int visibility) {
        // Text colour is reset to white first because only the top tier changes it, and a recycled
        // view may still carry dark red.
        binding.consumeRecord.setTextColor(ContextCompat.getColor(context, R.color.mi_text_white_color));
        // An empty count skips formatting and only sets the text and visibility. Text that does
        // not parse is treated as 0, which gives the lowest tier.
        if (!TextUtils.isEmpty(count)) {
            int consumeRecord = 0;
            try {
                consumeRecord = Integer.parseInt(count);
            } catch (Exception e) {
                // not a number: keep 0
            }
            // Tiers are checked from the highest down. At 10000 and above the value is divided by
            // 10000 and shown with one decimal plus a unit suffix, so 12345 gives "1.2" followed
            // by the suffix. Values from 1000, from 100, and below 100 show unchanged with
            // sky-blue, orange and pink backgrounds.
            if (consumeRecord >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                float total = consumeRecord / 10000f;
                count = df.format(total) + "万";
                binding.consumeRecord.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_dark_red_color));
                binding.consumeRecord.setBackgroundResource(R.drawable.daltavia_shape_radius_yellow);
            } else if (consumeRecord >= 1000) {
                binding.consumeRecord.setBackgroundResource(R.drawable.daltavia_shape_radius_sky_blue);
            } else if (consumeRecord >= 100) {
                binding.consumeRecord.setBackgroundResource(R.drawable.daltavia_shape_radius_orange);
            } else {
                binding.consumeRecord.setBackgroundResource(R.drawable.daltavia_shape_radius_pink);
            }
        }
        binding.consumeRecord.setText(count);
        binding.consumeRecord.setVisibility(visibility);
    }

    /**
     * Receives the tapped member's account, or null when the more tile is tapped.
     */
    public interface OnItemClickListener {
        void onClick(String account);
    }
}
