package com.daltavia.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elvavik.BaseActivity;
import com.elvavik.view.CustomDialog;

import me.daltavia.R;

/**
 * Shown when the chat account was signed in on another device: one dialog that either signs in
 * here again and returns to the main screen, or logs out (NimKickoutDialogCallback).
 */
public class NimKickoutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomDialog dialog = new CustomDialog(this, null, CustomDialog.DialogType.CONFIRM_WITH_TITLE, new NimKickoutDialogCallback(this));
        // Only the two buttons close it.
        dialog.setCancelable(false);
        dialog.textHeader.setText(R.string.nim_kickout_title);
        dialog.textContent.setText(R.string.nim_kickout_content);
        dialog.btnPositive.setText(R.string.nim_kickout_relogin);
        dialog.btnNegative.setText(R.string.nim_kickout_exit);
    }

    /**
     * Brings the main screen back to the front, or starts it if it is gone.
     */
    public void resumeMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }
}
