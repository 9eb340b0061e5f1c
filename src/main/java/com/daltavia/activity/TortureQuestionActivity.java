/*
 * Runs a question-setting flow for one question bank. It fetches questions one at a time from the
 * server and shows one of five input panels depending on the question's meta_type. It then posts
 * the member's answer, which can be a chosen option, typed text, a recorded audio file, a picked
 * photo, or the current location as JSON. Control runs from onCreate to apiGetQuestion, then
 * judgeMetaType and showLayout; a user action leads to apiPostCreateQuestion or
 * apiPostSelectedQuestion, and then afterPostQuestion. That method plays a send animation and
 * either fetches the next question or finishes once the response's number reaches 0.
 * questionsResponse, mUri and the request counter are shared across these steps.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.CreateQuestionResponse;
import com.elvavik.network.response.QuestionsResponse;
import com.elvavik.network.response.SelectedQuestionResponse;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.GeocodeUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.utils.AppBus;
import com.daltavia.view.AudioRecordButton;
import com.daltavia.view.CircleImageView;
import com.daltavia.view.QuestionItemView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 你问我答页
 */

@Instrumented
public class TortureQuestionActivity extends BaseActivity
                                     implements View.OnClickListener,
                                                QuestionItemView.QuestionSelectListener,
                                                GeocodeUtils.GeocodeCallBack, AudioRecordButton.AudioButtonListener {

    /**
     * Hold the first and second entries of the response's desc array; judgeMetaType sets either
     * one to an empty string when the array is too short to supply it.
     */
    private TextView yTextDesc;
    private TextView yTextDesc2;
    /**
     * The next-question text doubles as a busy indicator: apiGetQuestion blanks it with spaces,
     * makes it unclickable and shows this progress bar, and both request callbacks put the label
     * and clickability back.
     */
    private TextView yTextNext;
    private ProgressBar yNextProgressbar;
    private LinearLayout yLayoutQA;
    //语音按钮
    private AudioRecordButton yLayoutAudio;
    //图片按钮
    private ImageView yBtnPhoto;
    private TextView yTextPhoto;
    /**
     * Hidden until a photo has been picked and previewed by getResultData; clicking it uploads
     * that photo through sendPhoto.
     */
    private Button yBtnSendPhoto;
    /**
     * Preview container for the picked photo; judgeMetaType hides it again whenever a new Image
     * question arrives, so the picker button returns.
     */
    private RelativeLayout yLayoutAvatar;
    private CircleImageView yImgAvatar;
    //底部layout
    private LinearLayout yLayoutEdit;
    //编辑输入edit
    private EditText yEdit;
    private TextView yBtnEdit;
    //地图按钮
    private ImageView yImgLocation;
    /**
     * Label of the location send button; it shows a fetching text while a location lookup runs and
     * a sending text while the answer is posted.
     */
    private TextView yBtnLocation;
    private ProgressBar yLocationProgressBar;
    //退出按钮
    private ImageView yBtnClose;

    /**
     * Activity reference used by the network callbacks to build toasts and record stats.
     */
    private Context context;
    private final String TAG = TortureQuestionActivity.class.getSimpleName();
    /**
     * Supplies member_id for every request this screen makes.
     */
    private CurrentMember currentMember;
    /**
     * Uri of the photo chosen in SendPhotoActivity; getResultData sets it and sendPhoto reads it,
     * and it stays set until another pick replaces it.
     */
    private Uri mUri;
    /**
     * Paired with layouts by index, so both lists must be filled in the same order; showLayout
     * relies on position i in one meaning position i in the other.
     */
    List<Integer> layoutIds = new ArrayList<>();
    private List<ViewGroup> layouts = new ArrayList<>();
    /**
     * The question currently on screen: its meta_type picks the panel and is sent with each
     * answer, and its number decides after a successful send whether to finish or fetch again.
     */
    private QuestionsResponse questionsResponse;
    //获取问题拉取的次数
    private int GET_QUESTION_TIMES = 1;
    /**
     * Read from the question_bank_id intent extra, falling back to 0 when the extra is absent, and
     * sent with every fetch and post.
     */
    private int questionBankId; //问题组id
    /**
     * Recreated on every location send; apiGetQuestion clears its listener before loading a new
     * question.
     */
    private GeocodeUtils geocodeUtils;
    /**
     * Created on the first back press and reused afterwards.
     */
    private ExitDialogUtils exitDialogUtils;//退出确认框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before apiGetQuestion, because apiGetQuestion immediately touches
        // yNextProgressbar and yTextNext, which are still null until initView assigns them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_torture_question);

        context = this;
        currentMember = CurrentMember.mine(this);
        // Registration on the app bus is undone in onDestroy.
        AppBus.getInstance().register(this);
        questionBankId = getIntent().getIntExtra("question_bank_id", 0);
        initView();
        apiGetQuestion(); //首次请求问题
        // Listeners are attached after the first fetch is queued; the Retrofit callback runs later
        // on the main thread, so the views are wired by the time it arrives.
        initListener();
        StatUtil.viewPage(context, "questions");
    }

    /**
     * Looks up every view, then gathers the five panel containers into layouts so showLayout can
     * switch between them.
     */
    private void initView() {
        //顶部问题描述
        yTextDesc = (TextView) findViewById(R.id.daltavia_torture_question_desc);
        yTextDesc2 = (TextView) findViewById(R.id.daltavia_torture_question_desc2);
        //下一个问题
        yTextNext = (TextView) findViewById(R.id.daltavia_torture_next);
        yNextProgressbar = (ProgressBar) findViewById(R.id.next_progressbar);
        //退出按钮
        yBtnClose = (ImageView) findViewById(R.id.img_close);
        //问答父布局
        yLayoutQA = (LinearLayout) findViewById(R.id.daltavia_torture_QA_layout);
        //音频
        yLayoutAudio = (AudioRecordButton) findViewById(R.id.daltavia_torture_audio_layout);
        //发图片按钮
        yBtnPhoto = (ImageView) findViewById(R.id.daltavia_torture_send_photo);
        yTextPhoto = (TextView) findViewById(R.id.daltavia_torture_text_send);
        //照片显示控件
        yLayoutAvatar = (RelativeLayout) findViewById(R.id.daltavia_torture_photo);
        yImgAvatar = (CircleImageView) findViewById(R.id.daltavia_torture_img_photo);
        yBtnSendPhoto = (Button) findViewById(R.id.daltavia_torture_btn_send);
        //底部文本编辑按钮
        yLayoutEdit = (LinearLayout) findViewById(R.id.daltavia_torture_edit_bg);
        yEdit = (EditText) findViewById(R.id.daltavia_torture_edit);
        yBtnEdit = (TextView) findViewById(R.id.daltavia_torture_btn_edit);
        //地理位置
        yImgLocation = (ImageView) findViewById(R.id.daltavia_torture_img_location);
        yBtnLocation = (TextView) findViewById(R.id.daltavia_torture_btn_location);
        yLocationProgressBar = (ProgressBar) findViewById(R.id.location_progressbar);

        //加载所有子布局id
        layoutIds.add(R.id.daltavia_torture_QA_layout);
        layoutIds.add(R.id.daltavia_torture_audio_layout);
        layoutIds.add(R.id.daltavia_torture_photo_layout);
        layoutIds.add(R.id.daltavia_torture_edit_layout);
        layoutIds.add(R.id.daltavia_torture_location_layout);
        //将该页面每个子布局添加到list中,方便统一管理
        for (Integer layoutId : layoutIds) {
            // Each listed id must name a ViewGroup in the layout, otherwise this cast throws.
            layouts.add((ViewGroup) findViewById(layoutId));
        }
    }

    //根据获取的信息，实例化各个view
    private void initData() {
        //判断meta_type
        judgeMetaType();
    }

    //拉取问题
    private void apiGetQuestion() {
        // All values are sent as strings, so the int counter and bank id are concatenated into
        // text.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", currentMember.id);
        params.put("times", GET_QUESTION_TIMES + "");
        params.put("question_bank_id", "" + questionBankId);
        Logger.i(TAG, "apiGetQuestions :: params = " + params);
        // Put the next-question control into its busy state so it cannot be clicked again while
        // this request is in flight.
        yNextProgressbar.setVisibility(View.VISIBLE);
        yTextNext.setClickable(false);
        yTextNext.setText("             ");
        // Removes this activity as the listener of the last location lookup, so a location that
        // arrives after the question changes is not posted against the new question.
        if (geocodeUtils != null) {
            geocodeUtils.setGeocodeCallBackListener(null);
        }
        MiApi.getInstance()
                .getQuestions(params)
                .enqueue(new Callback<QuestionsResponse>() {
                    @Override public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                        // Only a successful response replaces questionsResponse and redraws the
                        // panels; an error code leaves the previous question on screen and reports
                        // the HTTP code in a toast.
                        if (response.isSuccessful()) {
                            Logger.i(TAG, "apiGetQuestions :: onResponse Successful " + response.body().toString());
                            questionsResponse = response.body();
                            initData();
                        } else {
                            Logger.i(TAG, "apiGetQuestions :: onResponse " + response.errorBody());
                            Toast.makeText(context, "获取问题失败:" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                        // Both success and error responses restore the next-question control;
                        // onFailure does the same below.
                        yNextProgressbar.setVisibility(View.GONE);
                        yTextNext.setClickable(true);
                        yTextNext.setText(R.string.daltavia_title_next_question);
                    }

                    @Override public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                        Logger.e(TAG, "apiGetQuestions :: onFailure " + t.getMessage());
                        Toast.makeText(context, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
                        yNextProgressbar.setVisibility(View.GONE);
                        yTextNext.setClickable(true);
                        yTextNext.setText(R.string.daltavia_title_next_question);
                    }
                });
        // Runs right after the call is queued, before any response arrives.
        GET_QUESTION_TIMES++;
    }


    //根据获取的meta_type显示对应的子布局
    private void judgeMetaType() {
        //当questionsResponse或questionsResponse.meta_type出现异常
        if (questionsResponse == null || TextUtils.isEmpty(questionsResponse.meta_type)) {
            // A missing response or an empty meta_type ends the screen: the response is cleared, a
            // toast is shown and the activity finishes, with no panel drawn.
            questionsResponse = null;
            Toast.makeText(TortureQuestionActivity.this,
                    getString(R.string.daltavia_dialog_torture_upper), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //判断meta_type
        String meta_type = questionsResponse.meta_type;
        String[] desc = questionsResponse.desc;
        // With desc = {"A"} the first line shows "A" and the second is emptied; with a null or
        // empty array both are emptied.
        yTextDesc.setText((desc == null || desc.length == 0) ? "" : desc[0]);
        yTextDesc2.setText((desc == null || desc.length <= 1) ? "" : desc[1]);
        Logger.i(TAG, "judgeMetaType :: meta_type = " + meta_type);
        // meta_type is compared exactly and case-sensitively against five values. Any other value
        // leaves the previously shown panel visible while the description text has already been
        // updated.
        if ("QA".equals(meta_type)) {            //问答
            showLayout(R.id.daltavia_torture_QA_layout);
            List<QuestionsResponse.Questions> questions = questionsResponse.questions;
            // Clears the option views from the previous QA question before adding the new ones.
            yLayoutQA.removeAllViews();    //防止重复添加
            for (int i = 0; i < questions.size(); i++) {
                // Each option view gets this activity as its selection listener, so tapping one
                // ends up in onQuestionSelected.
                QuestionItemView itemView = new QuestionItemView(TortureQuestionActivity.this, questions.get(i), this);
                yLayoutQA.addView(itemView);
            }
        } else if ("Text".equals(meta_type)) {    //编辑
            // Empties any text left over from an earlier Text question.
            yEdit.getText().clear();
            showLayout(R.id.daltavia_torture_edit_layout);
        } else if ("Audio".equals(meta_type)) {   //音频
            showLayout(R.id.daltavia_torture_audio_layout);
        } else if ("Image".equals(meta_type)) {   //照片
            // Resets the photo panel from preview back to picker state, in case a photo was shown
            // for the previous question.
            if (yLayoutAvatar.getVisibility() == View.VISIBLE) {//照片显示控件
                yLayoutAvatar.setVisibility(View.GONE);
                yBtnSendPhoto.setVisibility(View.GONE);
                yBtnPhoto.setVisibility(View.VISIBLE);
                yTextPhoto.setVisibility(View.VISIBLE);
            }
            showLayout(R.id.daltavia_torture_photo_layout);
        } else if ("Distance".equals(meta_type)) { //距离
            // Restores the location button in case a previous lookup or send left it disabled with
            // a busy label.
            showLayout(R.id.daltavia_torture_location_layout);
            yBtnLocation.setText(R.string.daltavia_torture_send_location);
            yBtnLocation.setClickable(true);
            yLocationProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Makes exactly one panel visible: for the photo id (index 2) layouts[2] becomes VISIBLE and
     * the other four become GONE. An id not in layoutIds hides all five.
     */
    private void showLayout(int id) {
        for (int i = 0; i < layoutIds.size(); i++) {
            if (id == layoutIds.get(i)) {
                layouts.get(i).setVisibility(View.VISIBLE);
            } else {
                layouts.get(i).setVisibility(View.GONE);
            }
        }
        //当输入文本layout显示时，针对编辑图标做相应处理
        if (id == R.id.daltavia_torture_edit_layout) {
            // A new focus listener replaces the old one each time the edit panel is shown; the
            // edit icon is hidden while the field has focus and shown again when it loses focus.
            final View icon = findViewById(R.id.torture_edit_icon);
            yEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    icon.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * Routes all clicks to onClick and recording events to onCancle and onSend.
     */
    private void initListener() {
        //下一个
        yTextNext.setOnClickListener(this);
        //录音按钮
        yLayoutAudio.setListener(this);
        //发图片按钮
        yBtnPhoto.setOnClickListener(this);
        yBtnSendPhoto.setOnClickListener(this);
        //发文本
        yBtnEdit.setOnClickListener(this);
        //发位置
        yImgLocation.setOnClickListener(this);
        yBtnLocation.setOnClickListener(this);
        //文本输入框父布局
        yLayoutEdit.setOnClickListener(this);
        //退出事件
        yBtnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stats are recorded before the action for the next, text, location-button and photo-send
        // paths; the picker, location-icon, edit-background and close paths record none.
        switch (v.getId()) {
            case R.id.daltavia_torture_next://下一题
                StatUtil.count(context, "click_change_others", "questions");
                // Skipping a question is just another fetch; nothing is posted for the skipped
                // one.
                apiGetQuestion();
                break;

            case R.id.daltavia_torture_btn_edit://文本编辑 发送
                StatUtil.count(context, "click_send_question_text", "questions");
                sendEditText();
                break;

            case R.id.daltavia_torture_btn_location://发送当前位置信息
                StatUtil.count(context, "click_send_question_distance", "questions");
                sendLocation();
                break;

            case R.id.daltavia_torture_send_photo://发图片按钮
                // Opens the picker screen; its chosen Uri comes back through onActivityResult and
                // getResultData.
                Intent intent = new Intent(this, SendPhotoActivity.class);
                intent.setAction("action.send.image.msg");
                startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
                break;

            case R.id.daltavia_torture_btn_send://发照片
                StatUtil.count(context, "click_send_question_image", "questions");
                sendPhoto();
                break;

            case R.id.daltavia_torture_img_location://发送地理位置信息
                // The location icon and the location text trigger the same lookup.
                sendLocation();
                break;

            case R.id.daltavia_torture_edit_bg:
                // Toggles the soft keyboard and moves focus into the edit field, so a tap anywhere
                // on the bar behaves like a tap on the field.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                yEdit.requestFocus();
                break;
            case R.id.img_close:
                // Closing goes through the same confirmation dialog as the system back key.
                onBackPressed();
                break;
        }
    }

    //发送文本内容
    private void sendEditText() {
        // Leading and trailing spaces are trimmed, so input made only of whitespace counts as
        // empty and nothing is sent.
        String content = yEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(TortureQuestionActivity.this, "您还未输入问题", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("content", content);
                // The trimmed text is posted as a plain form field; a JSONException from put skips
                // the send.
                apiPostCreateQuestion(null, content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //发送当前地理位置信息
    private void sendLocation() {
        // Shows the fetching state; onGetLocation restores it whatever the lookup returns.
        yBtnLocation.setText("正在获取位置");
        yLocationProgressBar.setVisibility(View.VISIBLE);
        yBtnLocation.setClickable(false);

        // A fresh helper with this activity as listener; the result comes back through
        // onGetLocation.
        geocodeUtils = new GeocodeUtils();
        geocodeUtils.setGeocodeCallBackListener(this);
        geocodeUtils.getLocation(this, false);
    }

    /**
     * Builds one multipart part named content[content]. A non-null file takes priority over
     * content; when the file is null and content is empty, a toast is shown and nothing is sent.
     */
    private void apiPostCreateQuestion(File file, String content) {
        Logger.i(TAG, "apiPostCreateQuestion :: content = " + content);
        final File fFile = file;
        MultipartBody.Part body = null;
        if (fFile != null) {
            // The file is sent as a form-data part under its own file name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fFile);
            body = MultipartBody.Part.createFormData("content[content]", fFile.getName(), requestFile);
        } else if (!TextUtils.isEmpty(content)) {
            // Text and location JSON both travel as a plain form field under the same part name as
            // the file.
            body = MultipartBody.Part.createFormData("content[content]", content);
        }
        if (body == null) {
            Toast.makeText(TortureQuestionActivity.this, R.string.daltavia_toast_create_question_null, Toast.LENGTH_SHORT)
                    .show();
            // Returns before beforePostQuestion runs, so the send buttons are never left disabled
            // on this path.
            return;
        }

        beforePostQuestion();
        Logger.i(TAG, "apiPostCreateQuestion :: body = " + body);
        // The current question's meta_type goes with every answer, so questionsResponse must be
        // loaded before any send path reaches here.
        MiApi.getInstance()
                .postCreateQuestion(questionBankId, currentMember.id, questionsResponse.meta_type, body)
                .enqueue(new Callback<CreateQuestionResponse>() {
                    @Override
                    public void onResponse(Call<CreateQuestionResponse> call,
                                           Response<CreateQuestionResponse> response) {
                        // The uploaded file is deleted on success, on error and on failure alike.
                        deleteFile(fFile);
                        if (response.isSuccessful()) {
                            Logger.i(TAG,
                                     "apiPostCreateQuestion :: onResponse Successful " + response.body().toString());
                            // Records locally that the member has answered at least one question.
                            PrefUtils.putBoolean(context, "torture_question", true);
                            afterPostQuestion(true);
                        } else {
                            Logger.i(TAG,
                                     "apiPostCreateQuestion :: onResponse code = " + response.code() + ", message = " + response
                                             .message());
                            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                            afterPostQuestion(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateQuestionResponse> call, Throwable t) {
                        Logger.e(TAG, "apiPostCreateQuestion :: onFailure " + t.getMessage());
                        deleteFile(fFile);
                        Toast.makeText(context, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
                        afterPostQuestion(false);
                    }
                });
    }

    /**
     * Accepts null and missing files without error; the result of delete is ignored.
     */
    private void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    //点击“发送”时前景色与状态改变
    private void beforePostQuestion() {
        // Disables all three send buttons at once, whichever one started the send, so no second
        // answer can be posted while one is in flight.
        yBtnSendPhoto.setClickable(false);
        yBtnSendPhoto.setText("发送中……");
        yBtnLocation.setText("发送中……");
        yBtnLocation.setClickable(false);
        yBtnEdit.setText("发送中……");
        yBtnEdit.setClickable(false);
    }

    //发送结束时前景色与状态恢复，成功时播放发送动画
    private void afterPostQuestion(boolean isSuccess) {
        // Restores all three send buttons on every outcome; the send animation plays only on
        // success.
        yBtnSendPhoto.setClickable(true);
        yBtnSendPhoto.setText("发送");
        yBtnLocation.setText(R.string.daltavia_torture_send_location);
        yBtnLocation.setClickable(true);
        yBtnEdit.setText("发送");
        yBtnEdit.setClickable(true);

        if (!isSuccess) {
            return;
        }
        final RelativeLayout mainLayout =
                (RelativeLayout) TortureQuestionActivity.this.findViewById(R.id.relativeLayout);
        final RelativeLayout animLayout = (RelativeLayout) findViewById(R.id.send_anim_layout);
        final ImageView ivPaper = (ImageView) findViewById(R.id.paper);
        final ImageView ivLetters = (ImageView) findViewById(R.id.letter);
        final ImageView ivRing = (ImageView) findViewById(R.id.ring);
        // The main screen is hidden and the animation layer shown in its place until the last
        // animation ends.
        mainLayout.setVisibility(View.GONE);
        animLayout.setVisibility(View.VISIBLE);
        ivLetters.setImageResource(R.drawable.anim_letter);
        ivLetters.setVisibility(View.VISIBLE);
        ivPaper.setVisibility(View.VISIBLE);
        ivRing.setVisibility(View.GONE);
        ivRing.setImageResource(R.drawable.anim_ring_start);

        // Four animations run as a chain, each started from the previous one's end: paper to
        // letter, letter to sea, ring growing, then ring fading.
        final Animation paperToLettersAnim =
                AnimationUtils.loadAnimation(TortureQuestionActivity.this, R.anim.daltavia_push_to_letter);
        final Animation lettersToSeaAnim =
                AnimationUtils.loadAnimation(TortureQuestionActivity.this, R.anim.daltavia_push_to_sea);
        final Animation ringToBiggerAnim =
                AnimationUtils.loadAnimation(TortureQuestionActivity.this, R.anim.daltavia_ring_to_bigger);
        final Animation ringToHideAnim =
                AnimationUtils.loadAnimation(TortureQuestionActivity.this, R.anim.daltavia_ring_to_hide);

        paperToLettersAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivPaper.setVisibility(View.GONE);
                // The letter image is swapped to its full version before the letter flies off.
                ivLetters.setImageResource(R.drawable.anim_letter_full);
                ivLetters.startAnimation(lettersToSeaAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        lettersToSeaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivLetters.setVisibility(View.GONE);
                ivRing.setVisibility(View.VISIBLE);
                ivRing.startAnimation(ringToBiggerAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ringToBiggerAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The ring image changes to its end drawable before the ring fades out.
                ivRing.setImageResource(R.drawable.anim_ring_end);
                ivRing.startAnimation(ringToHideAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ringToHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animLayout.setVisibility(View.GONE);
                // The main screen returns with its layout animation replayed.
                mainLayout.setVisibility(View.VISIBLE);
                mainLayout.startLayoutAnimation();

                //问题组都完成后，结束页面
                if (questionsResponse.number == 0) {
                    StatUtil.count(context, "on_finish_questions", "questions");
                    Toast.makeText(context, "恭喜,所有问题已设置完成", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    apiGetQuestion();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Starts the chain; everything after this runs from the animation listeners.
        ivPaper.setVisibility(View.VISIBLE);
        ivPaper.startAnimation(paperToLettersAnim);
    }

    /**
     * Posts the id of the option chosen for a QA question. Unlike apiPostCreateQuestion, it sends
     * plain parameters and no multipart body.
     */
    private void apiPostSelectedQuestion(int questionId) {

        // Disables the send buttons before the request, the same way other answers do.
        beforePostQuestion();

        Map<String, String> params = new HashMap<>();
        params.put("member_id", currentMember.id);
        params.put("question_id", "" + questionId);
        params.put("question_bank_id", "" + questionBankId);
        Logger.i(TAG, "apiGetQuestions :: params = " + params);
        MiApi.getInstance()
                .postSelectedQuestion(params)
                .enqueue(new Callback<SelectedQuestionResponse>() {
                    @Override
                    public void onResponse(Call<SelectedQuestionResponse> call,
                                           Response<SelectedQuestionResponse> response) {
                        if (response.isSuccessful()) {
                            Logger.i(TAG, "apiPostSelectedQuestion :: onResponse Successful " + response.body().toString());
                            PrefUtils.putBoolean(context, "torture_question", true);
                            afterPostQuestion(true);
                        } else {
                            Logger.i(TAG, "apiPostSelectedQuestion :: onResponse " + response.errorBody());
                            // The error response is handed to MiApi.makeText, which produces the
                            // message shown.
                            MiApi.makeText(TortureQuestionActivity.this, response);
                            afterPostQuestion(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<SelectedQuestionResponse> call, Throwable t) {
                        Logger.e(TAG, "apiPostSelectedQuestion :: onFailure " + t.getMessage());
                        Toast.makeText(context, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
                        afterPostQuestion(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE_UPLOAD_IMAGE with RESULT_OK is handled. A cancelled pick is ignored
        // without a message.
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE && resultCode == RESULT_OK) {
            // An OK result without data counts as an error and shows a toast.
            if (data != null) {
                // The picker returns the Uri in the "uri" extra; a missing extra reaches
                // getResultData as null.
                Uri uri = data.getParcelableExtra("uri");
                getResultData(uri);
            } else {
                Toast.makeText(this, "获取图片文件出错", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the picked image through the content resolver and shows it. On success the picker
     * button and label are swapped for the preview and its send button.
     */
    public void getResultData(Uri uri) {
        mUri = uri;
        if (mUri == null) {
            Toast.makeText(TortureQuestionActivity.this, "获取图片失败，请重新选择或选择其他图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The path is only logged; decoding always goes through the content resolver.
        String img_url = uri.getPath();
        Logger.i(TAG, "showPhoto :: img_url = " + img_url);
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(mUri);
            Bitmap bitmap = BitmapFactoryInstrumentation.decodeStream(in);
            yLayoutAvatar.setVisibility(View.VISIBLE);
            yBtnSendPhoto.setVisibility(View.VISIBLE);
            yImgAvatar.setImageBitmap(bitmap);
            yBtnPhoto.setVisibility(View.GONE);
            yTextPhoto.setVisibility(View.GONE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(TortureQuestionActivity.this, "显示图片出错", Toast.LENGTH_SHORT).show();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //用户点击与确认发送
    private void sendPhoto() {
        // Nothing is sent when no photo has been picked.
        if (mUri == null) {
            return;
        }
        File file;
        if (mUri.toString().contains("file://")) {
            file = new File(mUri.toString().replace("file://", ""));
        } else {
            file = new File(FileUtils.getPath(this, mUri));
        }
        apiPostCreateQuestion(file, null);
    }

    //你问我答回调
    @Override
    public void onQuestionSelected(QuestionsResponse.Questions question) {
        // A tap on a QA option posts it immediately, with no separate send button.
        StatUtil.count(context, "click_send_question_qa", "questions");
        Logger.i(TAG, "onQuestionSelected :: question = {id=" + question.id + ", content=" + question.content + "}");
        apiPostSelectedQuestion(question.id);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it only shows the dialog.
        if (exitDialogUtils == null) {
            exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
        }
        exitDialogUtils.show();
        // The dialog texts are set after show on every press.
        exitDialogUtils.mTextContent.setText("提问很快结束，确认退出吗？");
        exitDialogUtils.mStayBtn.setText("取消");
        exitDialogUtils.mLeaveBtn.setText("确定");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate.
        AppBus.getInstance().unregister(this);
    }

    @Override
    public void onGetLocation(Location location, Address address, String uid, String mAddressName) {
        // The location button is restored before the result is checked, so it is usable again even
        // when the lookup returned nothing.
        yBtnLocation.setText(R.string.daltavia_torture_send_location);
        yLocationProgressBar.setVisibility(View.GONE);
        yBtnLocation.setClickable(true);

        if (location == null) {
            Toast.makeText(TortureQuestionActivity.this, "获取位置信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.i(TAG, "onResult :: location = " + location);
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());
        Logger.i(TAG, "onResult :: longitude = " + longitude + ", latitude = " + latitude);

        // The coordinates are posted as a JSON string in the text field, for example
        // {"content":"我的位置","lng":"120.5","lat":"30.25"}, with both numbers stored as strings.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            JSONObject object = new JSONObject();
            try {
                object.put("content", "我的位置");
                object.put("lng", longitude);
                object.put("lat", latitude);
                apiPostCreateQuestion(null, object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(TortureQuestionActivity.this, "获取位置信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A cancelled recording needs no action here.
     */
    @Override
    public void onCancle(AudioRecordButton.Type type) {
    }

    @Override
    public void onSend(Uri uri) {
        // A null recording is ignored without a message.
        if (uri == null) {
            return;
        }
        Logger.i(TAG, "---------音频文件----------" + uri.getPath());
        File file;
        // A file Uri has its scheme stripped, the same way as in sendPhoto; any other Uri uses its
        // path directly.
        if (uri.toString().contains("file://")) {
            file = new File(uri.toString().replace("file://", ""));
        } else {
            file = new File(uri.getPath());
        }
        StatUtil.count(context, "click_send_question_audio", "questions");
        apiPostCreateQuestion(file, null);
    }

    @Override
    protected void onResume() {
        // Umeng session tracking, paired with the call in onPause.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
