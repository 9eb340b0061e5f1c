package com.daltavia.view.adapter;

import android.view.View;

import com.daltavia.view.MsgItem;

/**
 * Row of a message received: audio and location are drawn the left way.
 */
public class MsgItemLeft extends MsgItem {

    public MsgItemLeft(View itemView) {
        super(itemView);
        audio.setType(Type.Left);
        distance.setType(Type.Left);
    }
}
