package com.daltavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.NimLiveUtils;
import com.elvavik.BaseActivity;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;

import me.daltavia.R;

/**
 * The daily reception room: a new member's first visit of the day is invited into a matchmaker's
 * video room (extra video_room). Entering opens the room; skipping goes on to the main screen.
 */
public class MatchMakerReceptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_match_maker_reception);
        final VideoRoom videoRoom = (VideoRoom) getIntent().getSerializableExtra("video_room");
        if (videoRoom.member != null) {
            ((TextView) findViewById(R.id.nickname)).setText(videoRoom.member.nickname);
            ImageDownloader.getInstance().loadCirCle(this, (ImageView) findViewById(R.id.avatar), videoRoom.member.avatar_url, R.drawable.mi_img_avatar_default_gray);
        }
        ((TextView) findViewById(R.id.room_name)).setText(videoRoom.name);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimLiveUtils.startVideoLive(MatchMakerReceptionActivity.this, videoRoom, null);
                finish();
            }
        });
        findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MatchMakerReceptionActivity.this, MainActivity.class));
                finish();
            }
        });
        StatUtil.viewPage(this, "page_match_maker_reception");
    }
}
