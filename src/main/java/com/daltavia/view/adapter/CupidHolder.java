/*
 * Holds the cupid header row, binding its inflated root so ConversationAdapter can reach the grid
 * through binding fields.
 */
package com.daltavia.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.daltavia.databinding.DaltaviaViewHeaderBabyMmBinding;

class CupidHolder extends RecyclerView.ViewHolder{
    DaltaviaViewHeaderBabyMmBinding layout;

    public CupidHolder(View itemView) {
        super(itemView);
        layout = DataBindingUtil.bind(itemView);
    }
}
