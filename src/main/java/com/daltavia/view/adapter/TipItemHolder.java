/*
 * Holds a row whose item view is bound once to its generated data-binding class when the holder is
 * created.
 */
package com.daltavia.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.daltavia.databinding.DaltaviaShowAddDataBinding;

/**
 * Holder whose item view is bound to DaltaviaShowAddDataBinding.
 */
class TipItemHolder extends RecyclerView.ViewHolder {
    DaltaviaShowAddDataBinding layout;

    public TipItemHolder(View itemView) {
        super(itemView);
        layout = DataBindingUtil.bind(itemView);
    }
}
