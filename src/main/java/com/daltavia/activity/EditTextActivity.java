package com.daltavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.PrefUtils;

import me.daltavia.R;

/**
 * Input of a room's text message (REQUEST_CODE_EDIT_MSG). It starts from the draft in "oldMsg" and
 * always answers with RESULT_CODE_EDIT_MSG: "newMsg" holds the text, "send" tells whether it is to
 * be sent. The text is kept as the draft "input_edit_text"; the room clears it once a message
 * went out.
 */
public class EditTextActivity extends BaseActivity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        editText = findViewById(R.id.editText);
        String oldMsg = getIntent().getStringExtra("oldMsg");
        if (!TextUtils.isEmpty(oldMsg)) {
            editText.setText(oldMsg);
            editText.setSelection(oldMsg.length());
        }
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    Toast.makeText(EditTextActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                finishWithResult(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    private void finishWithResult(boolean send) {
        String msg = editText.getText().toString();
        PrefUtils.putString(this, "input_edit_text", msg);
        Intent data = new Intent();
        data.putExtra("newMsg", msg);
        data.putExtra("send", send);
        setResult(CommonDefine.ResultCode.RESULT_CODE_EDIT_MSG, data);
        finish();
    }
}
