/*
 * Fills two rows of a guardian gift panel from lists of Gift. Each add method clears its row, then
 * inflates one item per gift, showing the gift's count as text and loading its icon into a
 * circular image. The guardian row takes every gift in the list, while the normal row shows at
 * most the first three.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.elvavik.utils.ImageDownloader;
import com.daltavia.model.live.Gift;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemGuradianGift2Binding;
import me.daltavia.databinding.DaltaviaItemGuradianGiftBinding;
import me.daltavia.databinding.DaltaviaViewGuardianGiftBinding;

public class GuardianGiftView extends RelativeLayout {

    private DaltaviaViewGuardianGiftBinding binding;

    public GuardianGiftView(Context context) {
        super(context);
        init();
    }

    public GuardianGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuardianGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_guardian_gift, this, true);
    }


    public void addGuardGiftItem(List<Gift> list) {
        // A null or empty list returns before clearing, so the row keeps the items it already
        // shows.
        if (list == null || list.size() == 0) {
            return;
        }
        // The row is cleared first, so each call replaces its items instead of appending.
        binding.layoutGuradianGift.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // The parent is passed so the item gets the row's layout parameters, but it is
            // attached explicitly below.
            DaltaviaItemGuradianGiftBinding itemGiftBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_guradian_gift, binding.layoutGuradianGift, false);
            // Concatenating with an empty string passes the count as text, not as an int that
            // setText would read as a resource id.
            itemGiftBinding.textCount.setText(list.get(i).gift_count + "");
            // The default avatar image is given as the fallback drawable for the circular icon
            // load.
            ImageDownloader.getInstance().loadCirCle(getContext(),itemGiftBinding.imageGift,list.get(i).icon_url+"", R.drawable.mi_img_avatar_default);
            binding.layoutGuradianGift.addView(itemGiftBinding.getRoot());
        }
    }

    public void addNormalGiftItem(List<Gift> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        binding.layoutNormalGift.removeAllViews();
        // 最多显示3个
        for (int i = 0; i < (list.size() > 3 ? 3 : list.size()); i++) {
            DaltaviaItemGuradianGift2Binding itemGiftBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_guradian_gift2, binding.layoutNormalGift, false);
            itemGiftBinding.textCount.setText(list.get(i).gift_count + "");
            ImageDownloader.getInstance().loadCirCle(getContext(),itemGiftBinding.imageGift,list.get(i).icon_url+"", R.drawable.mi_img_avatar_default);
            binding.layoutNormalGift.addView(itemGiftBinding.getRoot());
        }
    }

}
