/*
 * Lists cupids in a RecyclerView, one row per entry with nickname, circular avatar and an optional
 * tag line. Unlike the grid adapter in the conversation header, it accepts null entries and resets
 * such rows. It uses Android's TextUtils, so a null or empty tag hides the tag line and sets empty
 * text. Avatar taps go to an optional ClickListener.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.Cupid;

import java.util.List;

import me.daltavia.R;

public class CupidListAdapter extends RecyclerView.Adapter {
    private List<Cupid> list;
    private Context context;
    private ClickListener listener;

    public CupidListAdapter(List<Cupid> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.daltavia_item_video_baby_mm, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder viewHolder = (MyViewHolder) holder;
        // A null entry clears the row and returns early, so nothing from a recycled holder stays.
        if (list.get(position) == null) {
            viewHolder.txtNickname.setText("");
            viewHolder.imgAvatar.setImageResource(R.drawable.mi_img_avatar_default);
            viewHolder.txtTips.setText("");
            viewHolder.txtTips.setVisibility(View.GONE);
            viewHolder.imgAvatar.setOnClickListener(null);
            return;
        }

        viewHolder.txtNickname.setText("" + list.get(position).member.nickname);
        ImageDownloader.getInstance().loadCirCle(context, viewHolder.imgAvatar, list.get(position).member.avatar_url, R.drawable.mi_img_avatar_default);

        viewHolder.txtTips.setVisibility(!TextUtils.isEmpty(list.get(position).tag) ? View.VISIBLE : View.GONE);
        viewHolder.txtTips.setText(TextUtils.isEmpty(list.get(position).tag) ? "" : list.get(position).tag);

        // The listener is read when the tap happens and receives the entry at the bound position,
        // so setListener may come after binding.
        viewHolder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.clickAvatar(list.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three child views once per holder so each bind skips repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNickname;
        private ImageView imgAvatar;
        private TextView txtTips;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtNickname = (TextView) itemView.findViewById(R.id.cupid_nickname);
            imgAvatar = (ImageView) itemView.findViewById(R.id.cupid_avatar);
            txtTips = (TextView) itemView.findViewById(R.id.cupid_tips);
        }
    }

    public interface ClickListener {
        void clickAvatar(Cupid cupid);
    }
}
