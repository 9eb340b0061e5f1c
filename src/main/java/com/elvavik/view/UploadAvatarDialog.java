/*
 * Shows a dialog with two buttons built from an inflated layout. The left button starts the avatar
 * upload through VipUtils with the dialog's context and then closes the dialog; the right button
 * only closes it. The buttons are looked up and wired in onCreate, so they exist only once the
 * dialog has been shown.
 */
package com.elvavik.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.elvavik.common.VipUtils;

import me.daltavia.R;

public class UploadAvatarDialog extends AlertDialog implements View.OnClickListener {

    private Button mButtonLeft;
    private Button mButtonRight;
    private Context context;


    public UploadAvatarDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.mi_upload_avatar, null);
        mButtonLeft = (Button) v.findViewById(R.id.mi_dialog_button_left);
        mButtonRight = (Button) v.findViewById(R.id.mi_dialog_button_right);
        mButtonLeft.setOnClickListener(this);
        mButtonRight.setOnClickListener(this);
        // Back presses and outside taps cannot close the dialog, so one of the two buttons is the
        // only way out.
        setCancelable(false);
        setContentView(v);
    }

    private void uploadAvatar() {
        VipUtils.doUploadAvatar(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mi_dialog_button_left) {
            uploadAvatar();
            this.dismiss();
        } else if (v.getId() == R.id.mi_dialog_button_right) {
            this.dismiss();
        }
    }
}
