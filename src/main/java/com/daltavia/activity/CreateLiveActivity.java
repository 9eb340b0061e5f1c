/*
 * Lets the user pick a room kind and a room mode from two spinners, enter a room name of at most 8
 * characters, and start a room. The spinner listeners write roomModel and roomTypeModel, and the
 * create button reads them, refusing to go on while either is null. Video rooms start directly
 * through NimLiveUtils. Audio rooms are first created on the server through MiApi and then started
 * with the returned Room. The last submitted name is stored under "video_theme" and prefilled on
 * the next launch.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomRequest;
import com.daltavia.utils.NimLiveUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaActivityCreateLiveBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建相亲 Activity
 *
 */

public class CreateLiveActivity extends BaseActivity {
    private final String TAG = CreateLiveActivity.class.getSimpleName();
    private DaltaviaActivityCreateLiveBinding binding;
    private CurrentMember currentMember;
    /**
     * roomModel holds the kind (VIDEO or AUDIO) and roomTypeModel holds the mode, and a null in
     * either blocks creation. These defaults suit a matchmaker, and initSpinner replaces them for
     * other members.
     */
    private Model roomModel = Model.VIDEO, roomTypeModel = Model.NORMAL_VIDEO_TYPE;
    private ArrayAdapter<String> roomTypeAdapter;
    /**
     * Labels for the kind spinner. The onItemSelected handlers compare against these exact
     * strings, so changing a label without changing the comparisons leaves that choice unmapped.
     */
    private String[] room = new String[]{"视频相亲", "语音相亲"};
    private String[] videoRoomType = new String[]{"私密模式"};
    private String[] audioRoomType = new String[]{"普通模式", "K歌模式",};

    /**
     * One enum serves both fields: VIDEO and AUDIO are only put in roomModel, and the *_TYPE
     * values only in roomTypeModel.
     */
    private enum Model { VIDEO, AUDIO, NORMAL_VIDEO_TYPE, PRIVATE_VIDEO_TYPE, NORMAL_AUDIO_TYPE, SONG_AUDIO_TYPE, LIVE_VIDEO_TYPE }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.daltavia_activity_create_live);
        currentMember = CurrentMember.mine(this);
        initSpinner();
        initEditText();
        initButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Builds the kind spinner from the member's role and permission, then fills the mode spinner
     * to match the default kind. It needs currentMember, which onCreate loads first.
     */
    private void initSpinner(){
        // Members who are not matchmakers are offered only the audio kind, so both fields are
        // reset to audio defaults before the adapter is built from room.
        if(!currentMember.isMatchmaker){
            room = new String[]{"语音相亲" };
            roomModel = Model.AUDIO;
            roomTypeModel = Model.NORMAL_AUDIO_TYPE;
        }
        // The extra audio mode is added only when a permission object exists and allows video
        // rooms. That mode maps to LIVE_VIDEO_TYPE and is sent as mode "video".
        if(currentMember.permission != null && currentMember.permission.getRoom_video()){
            audioRoomType = new String[]{"普通模式", "K歌模式","7人交友场" };
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, room);
        binding.roomSpinner.setAdapter(adapter);
        binding.roomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each kind resets roomTypeModel to its normal mode before the mode spinner is
                // rebuilt. The mode spinner's own listener then sets it from the mode actually
                // selected.
                if(position < room.length){
                    String selected = room[position];
                    if("视频相亲".equals(selected)){
                        roomModel = Model.VIDEO;
                        roomTypeModel = Model.NORMAL_VIDEO_TYPE;
                        setRoomTypeSpinner(videoRoomType);
                    }else if("语音相亲".equals(selected)){
                        roomModel = Model.AUDIO;
                        roomTypeModel = Model.NORMAL_AUDIO_TYPE;
                        setRoomTypeSpinner(audioRoomType);
                    }else{
                        setRoomTypeSpinner(new String[]{});
                    }
                }else{
                    roomModel = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                roomModel = null;
                setRoomTypeSpinner(new String[]{});
            }
        });
        // Fills the mode spinner once at start. It uses the same role test as above, so the mode
        // list matches the only or default kind.
        setRoomTypeSpinner(currentMember.isMatchmaker ? videoRoomType : audioRoomType);
    }

    /**
     * Replaces the mode spinner's adapter and listener for the given labels. The listener captures
     * roomType, so it compares against the same array the adapter shows.
     */
    private void setRoomTypeSpinner(final String[] roomType){
        if(roomType == null || roomType.length == 0){
            roomTypeModel = null;
        }
        roomTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, roomType);
        binding.roomTypeSpinner.setAdapter(roomTypeAdapter);
        binding.roomTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Labels are read per kind, so the normal-mode label maps to NORMAL_VIDEO_TYPE
                // under VIDEO and to NORMAL_AUDIO_TYPE under AUDIO. A label unknown for the
                // current kind clears the mode.
                if(position < roomType.length){
                    String selected = roomType[position];
                    if(roomModel == Model.VIDEO){
                        if("普通模式".equals(selected)){
                            roomTypeModel = Model.NORMAL_VIDEO_TYPE;
                        }else if("私密模式".equals(selected)){
                            roomTypeModel = Model.PRIVATE_VIDEO_TYPE;
                        }else{
                            roomTypeModel = null;
                        }
                    }else if(roomModel == Model.AUDIO){
                        if("普通模式".equals(selected)){
                            roomTypeModel = Model.NORMAL_AUDIO_TYPE;
                        }else if("K歌模式".equals(selected)){
                            roomTypeModel = Model.SONG_AUDIO_TYPE;
                        }else if("7人交友场".equals(selected)){
                            roomTypeModel = Model.LIVE_VIDEO_TYPE;
                        }else{
                            roomTypeModel = null;
                        }
                    }else{
                        roomTypeModel = null;
                    }
                }else{
                    roomTypeModel = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                roomTypeModel = null;
            }
        });
    }

    /**
     * Attaches a length warning to the name field and restores the last used name. The warning
     * only shows a toast; the click handler enforces the limit.
     */
    private void initEditText(){
        binding.daltaviaLiveCreateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String edit = s.toString();
                if(!TextUtils.isEmpty(edit) && edit.length() > 8){
                    Toast.makeText(CreateLiveActivity.this, "相亲房间名称不能超过8个字", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Prefilled from the name saved on the previous submit. The cursor is placed at the end,
        // so typing appends to it.
        String text = PrefUtils.getString(this, "video_theme");
        if(!TextUtils.isEmpty(text)){
            binding.daltaviaLiveCreateEdit.setText(text);
            binding.daltaviaLiveCreateEdit.setSelection(text.length());
            binding.daltaviaLiveCreateEdit.requestFocus();
        }
    }

    private void initButton(){
        binding.daltaviaLiveCreateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: kind, mode, empty name, then length, and only the first
                // failure is reported. The name is trimmed first, so " abc " counts as 3
                // characters.
                String edit = binding.daltaviaLiveCreateEdit.getText().toString().trim();
                if(roomModel == null){
                    Toast.makeText(CreateLiveActivity.this, "请选择一个相亲房间类型", Toast.LENGTH_SHORT).show();
                }else if(roomTypeModel == null){
                    Toast.makeText(CreateLiveActivity.this, "请选择相亲房间模式", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(edit)){
                    Toast.makeText(CreateLiveActivity.this, "请输入相亲房间名称", Toast.LENGTH_SHORT).show();
                }else if(edit.length() > 8){
                    Toast.makeText(CreateLiveActivity.this, "相亲房间名称不能超过8个字", Toast.LENGTH_SHORT).show();
                }else{
                    if(roomModel == Model.VIDEO){
                        apiCreateVideoRoom(edit);
                    }else{
                        apiCreateRoom(edit);
                    }
                    // The name is saved right after dispatch, before the audio request answers, so
                    // it is kept even if creation then fails.
                    PrefUtils.putString(CreateLiveActivity.this, "video_theme", edit);
                }
            }
        });
    }

    private void apiCreateRoom(String edit){
        RoomRequest request = new RoomRequest();
        Room room = new Room();
        room.name = edit;
        // SONG_AUDIO_TYPE gives "ktv", LIVE_VIDEO_TYPE gives "video", and NORMAL_AUDIO_TYPE or
        // anything else gives "common". For example, picking the karaoke label sends mode "ktv".
        room.mode = roomTypeModel == Model.SONG_AUDIO_TYPE ? "ktv" : (roomTypeModel == Model.LIVE_VIDEO_TYPE ? "video" : "common");
        request.room = room;
        Logger.i(TAG, "apiCreateRoom :: member_id = " + currentMember.id + ", room = " + room);
        MiApi.getInstance().postCreateRoom(currentMember.id, request).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, retrofit2.Response<Room> response) {
                // A successful status with an empty body is reported as a failure and keeps the
                // screen open. Non-successful responses are handed to MiApi for the message.
                if(response.isSuccessful()){
                    if(response.body() != null){
                        Toast.makeText(CreateLiveActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                        NimLiveUtils.startLive(CreateLiveActivity.this, response.body(), null);
                        CreateLiveActivity.this.finish();
                    }else{
                        Toast.makeText(CreateLiveActivity.this, "创建失败，返回数据为空", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    MiApi.makeText(CreateLiveActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {
                Logger.i(TAG, "apiCreateRoom :: onFailure :: message = " + t.getMessage());
                MiApi.makeExceptionText(CreateLiveActivity.this, "创建失败", t);
            }
        });
    }

    /**
     * Starts a themed video room using the name as the theme, with the private flag taken from the
     * mode. No server call is made here, and the screen closes at once.
     */
    private void apiCreateVideoRoom(String edit){
        NimLiveUtils.startThemeVideoLive(this, null, edit, roomTypeModel == Model.PRIVATE_VIDEO_TYPE);
        this.finish();
    }
}
