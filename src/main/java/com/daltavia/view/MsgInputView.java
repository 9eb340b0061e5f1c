/*
 * Chat input bar. It inflates a data-bound layout into this LinearLayout and sends every click on
 * the send button, text field, audio and camera option icons, gift button and video-invite button
 * through one onClick switch. The send button is enabled only while the field holds text. Sending
 * hands that text to the MsgListerner and then empties the field. The option icons switch to
 * pressed drawables, and clearOptions puts all of them back to normal, so most paths call it
 * first. Field, audio and camera interactions are also reported to the OnFocusChangedListener.
 */
package com.daltavia.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.interfaces.MsgListerner;
import com.daltavia.model.Msg;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemMsgInputBinding;

public class MsgInputView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = MsgInputView.class.getSimpleName();
    private Button send;
    private EditText content;
    private MsgListerner listerner;
    private ImageView btnAudioOption;
    private ImageView btnCameraOption;
    private RelativeLayout optionsArea;
    private AudioRecordButton audioRecordButton;
    private InputMethodManager inputMethodManager;//输入法管理器。
    private AudioRecordButton.AudioButtonListener audioButtonListener;
    /**
     * The no-argument Handler is bound to the Looper of the thread that builds this view; it is
     * used only for the delayed focus request in inputRequireFocus.
     */
    private Handler mHandler = new Handler();
    private OnFocusChangedListener focusChangedListener;
    /**
     * Public so host code can reach views that are not cached in fields, such as the gift button,
     * video-invite button and experience-card counter.
     */
    public DaltaviaItemMsgInputBinding layout;
    private GiftIconViewClickListener giftIconViewClickListener;

    public MsgInputView(Context context) {
        super(context);
        init();
    }

    public MsgInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MsgInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setAudioButtonListener(AudioRecordButton.AudioButtonListener audioButtonListener) {
        this.audioButtonListener = audioButtonListener;
        // audioRecordButton is set in init, and every constructor runs init, so this call can be
        // made any time after construction.
        audioRecordButton.setListener(this.audioButtonListener);
    }

    public void setListerner(MsgListerner listerner) {
        this.listerner = listerner;
    }

    public void setFocusChangedListener(OnFocusChangedListener focusChangedListener) {
        this.focusChangedListener = focusChangedListener;
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this view; the
        // findViewById calls below depend on that.
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_msg_input, this, true);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        send = (Button) findViewById(R.id.input_send_button);
        content = (EditText) findViewById(R.id.input_edit_text);
        optionsArea = (RelativeLayout) findViewById(R.id.input_options_area);

        btnAudioOption = (ImageView) findViewById(R.id.input_btn_audio_option);
        btnCameraOption = (ImageView) findViewById(R.id.input_btn_camera_option);

        audioRecordButton = (AudioRecordButton) findViewById(R.id.input_audio_button);
        layout.btnGift.setOnClickListener(this);
        layout.videoInviteBtn.setOnClickListener(this);

        //发送监听
        send.setOnClickListener(this);
        // Starts disabled because the field starts empty and the watcher fires only when the text
        // changes.
        send.setEnabled(false);

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" enables send; deleting back to an empty field disables it again.
                if (TextUtils.isEmpty(s.toString())) {
                    send.setEnabled(false);
                } else {
                    send.setEnabled(true);
                }
            }
        });
        // A tap on a field that already has focus does not fire the focus listener again, so the
        // click path repeats the same reset and report.
        content.setOnClickListener(this);
        btnAudioOption.setOnClickListener(this);
        btnCameraOption.setOnClickListener(this);

        content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is handled; losing focus does nothing here.
                if (hasFocus) {
                    clearOptions();
                    focusChangedListen(v);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Views whose ids are not listed fall through and are ignored.
        switch (view.getId()) {
            case R.id.input_send_button:

                // 发送点击事件
                listerner.onSend(Msg.Type.Text, content.getEditableText().toString());
                content.getText().clear();
                optionsArea.setVisibility(GONE);
                break;
            case R.id.input_edit_text:
                clearOptions();
                focusChangedListen(view);
                break;
            case R.id.input_btn_audio_option:
                // The listener is told about the clicked icon view, not the text field.
                onChooseOption(Msg.Type.Audio);
                focusChangedListen(view);
                break;
            case R.id.input_btn_camera_option:
                onChooseOption(Msg.Type.Image);
                focusChangedListen(view);
                break;
            case R.id.btn_gift:
                clearOptions();
                // This must come after clearOptions, which has just set the gift icon to its
                // normal drawable.
                layout.btnGift.setImageResource(R.drawable.daltavia_img_gift_icon);
                if (null != giftIconViewClickListener) {
                    giftIconViewClickListener.onClick(view);
                }
                break;
            // Gift and video-invite clicks both go to the same listener, which has to tell them
            // apart by the view id.
            case R.id.videoInviteBtn:
                clearOptions();
                if (null != giftIconViewClickListener) {
                    giftIconViewClickListener.onClick(view);
                }
                break;
        }
    }

    public void setExperienceCardsCount(int count) {
        // A count of 0 or less makes the badge INVISIBLE, so it keeps its space; the text is still
        // set, for example 3 becomes "3".
        layout.experienceCardsCount.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        layout.experienceCardsCount.setText(count + "");
    }

    private void focusChangedListen(View view) {
        // With no listener registered, focus reports are dropped.
        if (null != focusChangedListener) {
            focusChangedListener.onFocusChange(view, true);
        }
    }

    // 设置输入框可输入
    public void inputRequireFocus(final boolean isShowSoftInput) {
        Logger.i(TAG, "inputRequireFocus :: ");
        // If the field is not visible, nothing is scheduled and focus stays where it is.
        if (content.getVisibility() == VISIBLE) {
            Logger.i(TAG, "inputRequireFocus :: content is visible");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    content.requestFocus();
                    // Setting the same text again and then selecting at its length puts the cursor
                    // at the end; for "hello" the selection is 5.
                    content.setText(content.getText());
                    content.setSelection(content.getText().length());

                    // The keyboard is requested only when the caller asks for it and the manager
                    // was obtained in init.
                    if (null != inputMethodManager && isShowSoftInput) {
                        // showSoftInput only shows the keyboard, so one already showing stays up.
                        inputMethodManager.showSoftInput(content, 0);
                    }
                }
            }, 250); // 延时执行
        }
    }

    // 选择更多
    private void onChooseOption(Msg.Type options) {
        // Resetting first leaves only the chosen icon in its pressed state.
        clearOptions();
        switch (options) {
            case Audio:
                btnAudioOption.setImageResource(R.drawable.daltavia_icon_audio_p);
                // Audio opens the options area with the record button. Camera shows no area and
                // instead calls onSend with Image and null content.
                optionsArea.setVisibility(VISIBLE);
                audioRecordButton.setVisibility(VISIBLE);
                break;
            case Image:
                btnCameraOption.setImageResource(R.drawable.daltavia_icon_camera_p);
                listerner.onSend(options, null);
                break;
        }
        // Every option choice hides the keyboard and takes focus away from the field.
        inputClearFocus();
    }

    // 清空菜单选择
    private void clearOptions() {
        btnAudioOption.setImageResource(R.drawable.daltavia_icon_audio_n);
        btnCameraOption.setImageResource(R.drawable.daltavia_icon_camera_n);
        layout.btnGift.setImageResource(R.drawable.daltavia_icon_gift_n);

        // Hides both the options area and the record button, so any open audio panel closes.
        optionsArea.setVisibility(GONE);
        audioRecordButton.setVisibility(GONE);
    }

    private void inputClearFocus() {
        try {
            // Expects the view's context to be an Activity. peekDecorView returns null before the
            // window's decor exists; the NullPointerException that follows is caught, and
            // clearFocus is then skipped.
            inputMethodManager.hideSoftInputFromWindow(((Activity) getContext()).getWindow().peekDecorView().getWindowToken(), 0);
            // 失去焦点
            content.clearFocus();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public void setGiftIconViewClickListener(GiftIconViewClickListener clickListener) {
        giftIconViewClickListener = clickListener;
    }

    /**
     * Receives both gift-button and video-invite clicks.
     */
    public interface GiftIconViewClickListener {
        void onClick(View view);
    }

    /**
     * 聚焦改变监听
     */
    public interface OnFocusChangedListener {
        /**
         * @param view
         * @param isFocusChanged 是否改变了焦点
         */
        void onFocusChange(View view, boolean isFocusChanged);
    }
}
