package com.elvavik.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.daltavia.R;

public class ExitDialogUtils extends AlertDialog implements View.OnClickListener {
    private Context context;
    public TextView mTextContent;
    public Button mStayBtn;
    public Button mLeaveBtn;
    private PositiveClickListener listener;

    public ExitDialogUtils(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    public ExitDialogUtils(Context context, int themeId, PositiveClickListener listener) {
        super(context, themeId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The public views are assigned only here, so they are null until the dialog is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.mi_dialog_exit, null);
        mTextContent = (TextView) view.findViewById(R.id.mi_dialog_exit_content);
        mStayBtn = (Button) view.findViewById(R.id.mi_dialog_exit_stay);
        mLeaveBtn = (Button) view.findViewById(R.id.mi_dialog_exit_leave);
        mStayBtn.setOnClickListener(this);
        mLeaveBtn.setOnClickListener(this);

        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Stay only dismisses the dialog; the listener is not called.
        if (v.getId() == R.id.mi_dialog_exit_stay) {
            dismiss();
        } else if (v.getId() == R.id.mi_dialog_exit_leave) {
            if (listener != null) {
                listener.onPositiveClick();
            }
            ((Activity) context).finish();
        }
    }

    public interface PositiveClickListener {
        void onPositiveClick();
    }
}
