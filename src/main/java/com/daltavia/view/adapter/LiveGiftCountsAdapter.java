/*
 * Shows a list of gift count options and highlights the one equal to the selected count, which
 * starts at 1. setSelectedCount only stores the value; the highlight changes the next time rows
 * are rebuilt through getView.
 */
package com.daltavia.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemLiveGiftRoseCountItemBinding;

public class LiveGiftCountsAdapter extends BaseAdapter {
    private static final String TAG = "LiveGiftCountsAdapter";
    private Context context;
    private List<Integer> countArray;
    /**
     * Compared by value against list entries, so it highlights every row holding that number, or
     * none if no row does.
     */
    private int selectedCount = 1;

    public LiveGiftCountsAdapter(Context context, List<Integer> countArray) {
        this.context = context;
        this.countArray = countArray;
    }

    @Override
    public int getCount() {
        return countArray.size();
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public Object getItem(int position) {
        return position < countArray.size() ? countArray.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DaltaviaItemLiveGiftRoseCountItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_item_live_gift_rose_count_item, null, false);
            // The binding is kept as the root's tag so recycled views skip inflation.
            binding.getRoot().setTag(binding);
        } else {
            binding = (DaltaviaItemLiveGiftRoseCountItemBinding) convertView.getTag();
        }

        binding.textCount.setText("" + String.valueOf(countArray.get(position)));

        // The Integer entry is unboxed, so the comparison is by value. The selected row gets a
        // yellow background with black text; others get a transparent background with white text,
        // which also resets recycled rows.
        if (selectedCount == countArray.get(position)) {
            binding.textCount.setBackgroundResource(R.color.daltavia_stroke_yellow_color);
            // The theme-aware getColor overload exists only from API 23; older devices use the
            // deprecated form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.textCount.setTextColor(context.getResources().getColor(R.color.mi_text_black_color, context.getTheme()));
            } else {
                binding.textCount.setTextColor(context.getResources().getColor(R.color.mi_text_black_color));
            }
        } else {
            binding.textCount.setBackgroundResource(android.R.color.transparent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.textCount.setTextColor(context.getResources().getColor(R.color.mi_text_white_color, context.getTheme()));
            } else {
                binding.textCount.setTextColor(context.getResources().getColor(R.color.mi_text_white_color));
            }
        }
        return binding.getRoot();
    }
}
