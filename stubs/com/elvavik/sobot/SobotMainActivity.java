/*
 * Stand-in for the customer service chat (Sobot), a vendor's service that can't be had: a plain
 * screen that says so. CommonUtils.goCustomerService opens it with the chat's address ("address").
 */
package com.elvavik.sobot;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavik.BaseActivity;
import com.elvavik.utils.Logger;

import me.daltavia.R;

public class SobotMainActivity extends BaseActivity {
    private static final String TAG = "SobotMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_sobot);
        ((TextView) findViewById(R.id.mi_navi_title)).setText("在线客服");
        findViewById(R.id.mi_navi_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Logger.i(TAG, "address = " + getIntent().getStringExtra("address"));
    }
}
