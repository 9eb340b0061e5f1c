package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.elvavik.BaseActivity;
import com.elvavik.model.PushMsg;
import com.elvavik.service.PushNotifyService;
import com.elvavik.utils.StatUtil;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaActivityMsgCenterBinding;

/**
 * Message center, opened from a push notification (action getui_push_msg): shows the pushed
 * message (extra push_msg) and counts the notification click (extra notify_from).
 */
public class MsgCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaltaviaActivityMsgCenterBinding self = DataBindingUtil.setContentView(this, R.layout.daltavia_activity_msg_center);
        self.naviBar.title.setText(R.string.msg_center_title);
        self.naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PushMsg pushMsg = (PushMsg) getIntent().getSerializableExtra("push_msg");
        if (pushMsg != null) {
            self.msgContent.setText(pushMsg.desc);
        }
        PushNotifyService.Companion.statClickNotify(getIntent(), this);
        StatUtil.viewPage(this, "page_msg_center");
    }
}
