package com.daltavia.view.adapter;

import android.view.View;

import com.daltavia.view.MsgItem;

/**
 * Row of a message sent by the current member: audio and location are drawn the right way.
 */
public class MsgItemRight extends MsgItem {

    public MsgItemRight(View itemView) {
        super(itemView);
        audio.setType(Type.Right);
        distance.setType(Type.Right);
    }
}
