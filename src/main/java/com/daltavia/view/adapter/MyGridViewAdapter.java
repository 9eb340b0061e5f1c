/*
 * Shows moment images in a grid and opens them on tap. Member-moment mode is set through
 * setLoadCornerImg. In that mode each cell loads a rounded image, with a play icon for video
 * moments, and a tap opens the target member's moments. Otherwise a plain image loads, and a tap
 * gathers every URL into imgList and opens ImageViewerActivity at the tapped position.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.common.CommonUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.ImageViewerActivity;
import com.daltavia.model.MomentImage;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemMomentBinding;

public class MyGridViewAdapter extends BaseAdapter {
    private Context context;
    private boolean isMemberMoment;
    /**
     * setList copies items into this list, so later changes to the caller's list do not show here.
     */
    private List<MomentImage> list = new ArrayList<>();
    /**
     * Reused on every tap: it is cleared and refilled with the current URLs before being handed to
     * the viewer.
     */
    private ArrayList<String> imgList;
    private String targetId;

    class ViewHolder {
        DaltaviaItemMomentBinding binding;

        public ViewHolder(DaltaviaItemMomentBinding binding) {
            this.binding = binding;
        }
    }

    public MyGridViewAdapter(Context context) {
        this.context = context;
        imgList = new ArrayList<>();
    }

    public void setList(List<MomentImage> list) {
        this.list.clear();
        // Copies the items and then refreshes the grid; the argument must not be null.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * getView reads the mode while binding and the tap handler reads it again on click, so
     * changing it affects taps on cells already shown.
     */
    public void setLoadCornerImg(boolean isMemberMoment, String targetId) {
        this.isMemberMoment = isMemberMoment;
        this.targetId = targetId;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the item's root layout params are not resolved
            // against the grid.
            DaltaviaItemMomentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_moment, null, false);
            convertView = binding.getRoot();
            holder = new ViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isMemberMoment) {
            // Prefixing "" turns a null url into the text "null" instead of passing null; 15 is
            // the corner value handed to loadWithCorner.
            ImageDownloader.getInstance().loadWithCorner(context, holder.binding.imgContent, "" + list.get(position).url, 15);
            holder.binding.imgPlay.setVisibility("video".equals(list.get(position).moment_type) ? View.VISIBLE : View.GONE);
        } else {
            ImageDownloader.getInstance().load(context, holder.binding.imgContent, "" + list.get(position).url,
                    R.drawable.mi_img_avatar_default);
        }
        holder.binding.imgContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isMemberMoment) {
                    CommonUtils.gotoMemberMoment(context, targetId);
                    StatUtil.count(context, "click_member_moment", "member_detail");
                } else {
                    imgList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // Rebuilt from the whole list, so the viewer gets every image in grid
                        // order.
                        imgList.add("" + list.get(i).url);
                    }
                    StatUtil.count(context, "click_photos", "page_moment");
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putStringArrayListExtra("imgList", imgList);
                    // position is captured as final from getView, so the viewer opens at the
                    // tapped image's index.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
}
