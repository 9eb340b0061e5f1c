package com.daltavia.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.databinding.DaltaviaItemDialogViewBinding;

/**
 * Row of a live-room member list (daltavia_item_dialog_view).
 */
public class DialogItem extends RecyclerView.ViewHolder {
    public ImageView imageAvatar;
    public TextView textNickname;
    public ImageView imgMatchmaker;
    public ImageView ImgVip;
    public TextView textAge;
    public TextView textHeight;
    public TextView textProvince;
    public TextView textNumber;
    public TextView textRosesAmount;
    public ImageView imageRose;
    public RelativeLayout layoutCheck;
    public RelativeLayout layoutItem;

    public DialogItem(DaltaviaItemDialogViewBinding binding) {
        super(binding.getRoot());
        imageAvatar = binding.daltaviaDialogItemAvatar;
        textNickname = binding.daltaviaDialogItemNickname;
        imgMatchmaker = binding.daltaviaDialogMatchmakerIcon;
        ImgVip = binding.daltaviaDialogItemVip;
        textAge = binding.daltaviaDialogItemAge;
        textHeight = binding.daltaviaDialogItemHeight;
        textProvince = binding.daltaviaDialogItemProvince;
        textNumber = binding.daltaviaDialogItemNumber;
        textRosesAmount = binding.daltaviaDialogItemRosesAmount;
        imageRose = binding.daltaviaDialogItemRose;
        layoutCheck = binding.daltaviaDialogItemCheck;
        layoutItem = binding.daltaviaDialogItemLayout;
    }
}
