/*
 * Dialog body that shows either two tappable items or a block of text under a title, and reports
 * item taps to a listener. setViewStyle picks the mode: ITEM_CONTENT shows the item layout, hides
 * the title and text, and attaches click handling to both items; TEXT_CONTENT shows the text and
 * hides the items. onClick maps the delete and watch views to ItemType values for the registered
 * listener.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewCustomDialogContentBinding;

public class CustomDialogContentView extends LinearLayout implements View.OnClickListener {
    private DaltaviaViewCustomDialogContentBinding binding;
    private OnItemClickListener listener;

    public enum ItemType{
        WATCH,
        DELETE,
        DISMISS
    }

    public enum ViewType{
        ITEM_CONTENT,
        TEXT_CONTENT
    }

    public CustomDialogContentView(Context context) {
        super(context);
        init();
    }
    public CustomDialogContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // The layout is inflated unattached and then added with addView, so its root gets default
        // LinearLayout params.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_custom_dialog_content,this,false);
        addView(binding.getRoot());
    }

    public TextView getTitle(){
        return binding.daltaviaViewCustomContentTitle;
    }

    public TextView getFirstItem() {
        return binding.daltaviaViewCustomContentWatch;
    }

    public TextView getSecondItem() {
        return binding.daltaviaViewCustomContentDelete;
    }

    public void setViewStyle(ViewType dialogViewType, String title) {
        // The title text is set in both modes, although ITEM_CONTENT then hides the title.
        binding.daltaviaViewCustomContentTitle.setText(title);
        switch (dialogViewType) {
            case ITEM_CONTENT:
                binding.daltaviaViewCustomContentLayout.setVisibility(VISIBLE);
                binding.daltaviaViewCustomContent.setVisibility(GONE);
                binding.daltaviaViewCustomContentTitle.setVisibility(GONE);
                // Click handling is wired only in item mode, so taps on the items do nothing until
                // setViewStyle is called with ITEM_CONTENT.
                binding.daltaviaViewCustomContentWatch.setOnClickListener(this);
                binding.daltaviaViewCustomContentDelete.setOnClickListener(this);
                break;
            case TEXT_CONTENT:
                binding.daltaviaViewCustomContent.setVisibility(VISIBLE);
                binding.daltaviaViewCustomContentLayout.setVisibility(GONE);
                break;

            default:
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_view_custom_content_delete:
                // A listener must be set through setOnItemClickListener before the items can be
                // tapped.
                listener.clickItem(ItemType.DELETE);
                break;
            case R.id.daltavia_view_custom_content_watch:
                listener.clickItem(ItemType.WATCH);
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void clickItem(ItemType type);
    }
}
