/*
 * Holds one gift list row: the constructor passes the row binding's root to
 * RecyclerView.ViewHolder and keeps five of its child views in final fields, so an adapter can
 * fill them without looking them up again.
 */
package com.daltavia.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.databinding.DaltaviaItemGiftViewBinding;

public class GiftListItem extends RecyclerView.ViewHolder {

    public final LinearLayout layout;
    public final ImageView img;
    public final ImageView icon;
    public final TextView desc;
    public final TextView number;

    public GiftListItem(DaltaviaItemGiftViewBinding binding) {
        super(binding.getRoot());
        layout = binding.daltaviaItemGiftLayout;
        img = binding.daltaviaItemGiftImg;
        icon = binding.leftIcon;
        desc = binding.daltaviaItemGiftDesc;
        number = binding.daltaviaItemGiftNumber;
    }
}
