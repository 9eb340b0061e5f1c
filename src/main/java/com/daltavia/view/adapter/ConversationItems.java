package com.daltavia.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Holder of one conversation row (daltavia_item_conversation), its views found by id.
 */
class ConversationItems extends RecyclerView.ViewHolder {
    View root;
    ImageView avatar;
    TextView unread;
    ImageView imgMatchmaker;
    TextView nickname;
    ImageView img_conversation_item_sex;
    ImageView imgVip;
    ImageView iconOnline;
    View layoutAge;
    TextView age;
    TextView height;
    TextView location;
    View textMatchmaker;
    View layout_rose;
    TextView txt_rose;
    View layout_conversation_item_time;
    TextView time;
    TextView source;
    LinearLayout layout_conversation_item_star;

    public ConversationItems(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.conversation_item);
        avatar = itemView.findViewById(R.id.conversation_item_avatar);
        unread = itemView.findViewById(R.id.conversation_item_unread);
        imgMatchmaker = itemView.findViewById(R.id.conversation_item_matchmaker_icon);
        nickname = itemView.findViewById(R.id.conversation_item_nickname);
        img_conversation_item_sex = itemView.findViewById(R.id.conversation_item_sex_icon);
        imgVip = itemView.findViewById(R.id.conversation_item_vip);
        iconOnline = itemView.findViewById(R.id.conversation_item_online);
        layoutAge = itemView.findViewById(R.id.conversation_item_age_layout);
        age = itemView.findViewById(R.id.conversation_item_age);
        height = itemView.findViewById(R.id.conversation_item_height);
        location = itemView.findViewById(R.id.conversation_item_location);
        textMatchmaker = itemView.findViewById(R.id.conversation_item_matchmaker_text);
        layout_rose = itemView.findViewById(R.id.layout_rose);
        txt_rose = itemView.findViewById(R.id.txt_rose);
        layout_conversation_item_time = itemView.findViewById(R.id.layout_conversation_item_time);
        time = itemView.findViewById(R.id.conversation_item_time);
        source = itemView.findViewById(R.id.conversation_item_source);
        layout_conversation_item_star = itemView.findViewById(R.id.conversation_item_star_layout);
    }
}
