/*
 * A RecyclerView holder for one live room row: the constructor takes the generated binding once
 * and copies its child views into public final fields, so an adapter can fill the theme, state,
 * host, guest, avatars and wave view without looking views up on every bind.
 */
package com.daltavia.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.databinding.DaltaviaItemLiveViewBinding;

public class LiveListItem extends RecyclerView.ViewHolder {

    public final RelativeLayout layoutItem;
    public final TextView textNumber;
    public final View stateIcon;
    public final TextView textState;
    public final TextView textTheme;
    public final TextView textDesc;
    public final ImageView imageAvatar;
    public final TextView textHost;
    public final TextView textGuest;
    public final AvatarListView avatarListView;
    public final WaveView iconLiving;

    /**
     * The binding's root becomes itemView through super.
     */
    public LiveListItem(DaltaviaItemLiveViewBinding binding) {
        super(binding.getRoot());
        layoutItem = binding.daltaviaLoveLiveItemLayout;
        textNumber = binding.daltaviaLoveLiveItemNumber;
        stateIcon = binding.stateIcon;
        textState = binding.daltaviaLoveLiveItemState;
        textTheme = binding.daltaviaLoveLiveItemTheme;
        textDesc = binding.daltaviaLoveLiveItemDesc;
        imageAvatar = binding.daltaviaLoveLiveItemAvatar;
        textHost = binding.daltaviaLoveLiveItemHost;
        textGuest = binding.daltaviaLoveLiveItemGuest;
        iconLiving = binding.iconLiving;
        avatarListView = binding.avatarListView;
    }
}
