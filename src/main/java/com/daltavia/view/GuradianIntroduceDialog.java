/*
 * Shows a short explanatory prompt by reusing the send-gift prompt layout: the title and second
 * description are made visible and the first description is hidden. Both the commit button and the
 * close area only dismiss it.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.daltavia.utils.AppUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewPromptSendGiftBinding;

/**
 * 护花使者说明框
 */

public class GuradianIntroduceDialog extends AlertDialog {
    /**
     * Binding for the shared prompt layout, created in onCreate.
     */
    private DaltaviaViewPromptSendGiftBinding self;

    public GuradianIntroduceDialog(@NonNull Context context) {
        super(context);
    }

    protected GuradianIntroduceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected GuradianIntroduceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_prompt_send_gift
                , null, false);
        setContentView(self.getRoot());
        AppUtils.setDialogTheme(this, 0.8, 0.38);
        init();
    }

    /**
     * The visibility changes adapt the shared layout to this dialog's text; whatever a visibility
     * is not set for here is left as the layout declares it.
     */
    private void init(){
        self.textTitle.setVisibility(View.VISIBLE);
        self.textDesc.setVisibility(View.GONE);
        self.textDesc2.setVisibility(View.VISIBLE);
        self.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        self.layoutClose.setOnClickListener(v -> dismiss());
    }
}
