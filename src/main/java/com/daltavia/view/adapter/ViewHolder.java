/*
 * Holds the text and avatar views of one bill-style row, found once by id in the constructor and
 * cast to their types so an adapter can fill them without looking them up again on each bind.
 */
package com.daltavia.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltavia.view.CircleImageView;

import me.daltavia.R;

class ViewHolder extends RecyclerView.ViewHolder {
    TextView txtTime;
    TextView txtSource;
    TextView txtDetailTime;
    TextView txtProgress;
    CircleImageView imgAvatar;
    TextView txtDesc;

    public ViewHolder(View itemView) {
        super(itemView);
        txtTime = (TextView) itemView.findViewById(R.id.txt_time);
        txtSource = (TextView) itemView.findViewById(R.id.bill_txt_source);
        txtDetailTime = (TextView) itemView.findViewById(R.id.bill_detail_time);
        txtProgress = (TextView) itemView.findViewById(R.id.bill_txt_progress);
        imgAvatar = (CircleImageView) itemView.findViewById(R.id.bill_avatar);
        txtDesc = (TextView) itemView.findViewById(R.id.txt_desc);
    }
}
