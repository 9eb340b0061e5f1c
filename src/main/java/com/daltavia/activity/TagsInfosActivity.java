/*
 * Shows a screen where the user picks character and interest tags, then saves them to the server.
 * `onCreate` sets up the views, then chains two requests: `getMyInfo`, then `getConfigurations`.
 * When the configuration arrives, `initData` builds one list per tag group and pre-marks the
 * options that match the member's existing tags. The save button sends the chosen characters as
 * type 1 and, only after that succeeds, the chosen interests as type 2. The shared `flag` field
 * counts these two requests. When the second request succeeds the screen closes; when it was not
 * opened from the me page, it also records completion and opens `MainActivity` first.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Option;
import com.elvavik.model.Tag;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.Configuration;
import com.daltavia.model.V2Member;
import com.daltavia.view.Loading;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagsInfosActivity extends BaseActivity {

    private String TAG = TagsInfosActivity.class.getSimpleName();

    private Context context;

    private ImageButton yBtnBack;
    private TextView    yTextTitle;
    private TextView    yTextBarRight;
    private Loading     yBarLoading;
    private ListView    yListCharacter;
    private ListView    yListHobby;
    private Button      yBtnSave     ;

    /**
     * `flag` counts the `setTags` requests sent in the current save sequence and is reset to 0 on
     * each valid save. `once` makes the registration event fire at most once per instance of this
     * activity.
     */
    private int           flag = 0, once = 1;
    private CurrentMember currentMember;
    private V2Member member;
    private List<Option> characters;
    private List<Option> interests;
    /**
     * Kept as a field rather than a local because the second `setTags` call reads it from inside
     * the first request's callback.
     */
    private List<Option> selectedInterests = new ArrayList<>();
    private TagListAdapter charactersAdapter;
    private TagListAdapter interestsAdapter;

    private ExitDialogUtils exitDialogUtils;
    /**
     * Page name used for statistics; `initView` replaces it when the screen is opened from the me
     * page.
     */
    private String page = "info_tags";
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_tags_infos);
        StatusBarUtils.initActivityStatusBarColor(this);

        currentMember = CurrentMember.mine(this);
        context = this;

        Intent intent = getIntent();
        // The value "me_page" means editing an existing profile. Any other value, including null
        // when the extra is absent, means the registration flow.
        fromPage = intent.getStringExtra("page_from");

        // `initView` must run first because `apiGetMemberInfo` shows `yBarLoading` and
        // `initListenr` attaches listeners to views found there.
        initView();
        apiGetMemberInfo();
        initListenr();

        // Runs after `initView`, so the statistics record the page name as possibly changed there.
        StatUtil.viewPage(this, page);

    }

    private void initView() {
        yBtnBack       = (ImageButton) findViewById(R.id.mi_navi_left_img);
        yBtnBack.setVisibility(View.GONE);
        yTextTitle     = (TextView)    findViewById(R.id.mi_navi_title);
        yTextTitle.setText("个性标签");
        yListCharacter = (ListView)    findViewById(R.id.daltavia_tags_character_list);
        yListHobby     = (ListView)    findViewById(R.id.daltavia_tags_hobby_list);
        yBtnSave       = (Button)      findViewById(R.id.daltavia_tags_btn_save);
        yBarLoading    = (Loading)     findViewById(R.id.daltavia_tags_loading);
        yBarLoading.hide();

        // In the registration flow the progress indicator is shown and the top text hidden; in the
        // me-page flow only the page name changes.
        if( !"me_page".equals(fromPage) ){
            findViewById(R.id.daltavia_tags_progress  ).setVisibility(View.VISIBLE);
            findViewById(R.id.daltavia_tags_top_text  ).setVisibility(View.GONE);
        }else{
            page = "me_page_info_tags";
        }
    }

    /**
     * The loading bar is hidden on every outcome; the configuration is fetched only after a
     * successful member response.
     */
    private void apiGetMemberInfo() {
        yBarLoading.show();
        MiApi.getInstance()
                .getMyInfo()
                .enqueue(new Callback<V2Member>() {
                    @Override
                    public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                        if (response.isSuccessful()) {
                            // The configuration request is enqueued before `member` is assigned.
                            // Retrofit delivers the configuration callback later on the main
                            // thread, after this callback returns, so `initData` sees the assigned
                            // `member`.
                            apiGetConfigurations();
                            // A successful but empty body still loads the configuration; `member`
                            // then stays null and no options are pre-marked.
                            if (response.body() != null) {
                                member = response.body();
                            }
                        } else {
                            MiApi.makeErrorText(TagsInfosActivity.this, response);
                        }
                        yBarLoading.hide();
                    }

                    @Override
                    public void onFailure(Call<V2Member> call, Throwable t) {
                        MiApi.makeExceptionText(TagsInfosActivity.this, "请求失败", t);
                        yBarLoading.hide();
                    }
                });
    }

    private void apiGetConfigurations() {
        MiApi.getInstance()
                .getConfigurations()
                .enqueue(new Callback<Configuration>() {
                    @Override
                    public void onResponse(Call<Configuration> call, Response<Configuration> response) {
                        yBarLoading.hide();
                        if (response.isSuccessful()) {
                            Configuration configuration = response.body();
                            // With no body, the adapters stay null and the save button does
                            // nothing.
                            if (configuration == null) {
                                return;
                            }

                            characters = configuration.getCharacter();
                            interests = configuration.getInterest();

                            initData();
                        } else {
                            MiApi.makeErrorText(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<Configuration> call, Throwable t) {
                        MiApi.makeExceptionText(context, "请求失败", t);
                        yBarLoading.hide();
                    }
                });
    }

    private void initData() {
        initInterests();
        initCharacters();
    }

    /**
     * Builds a selection list parallel to `characters`: entry i becomes true when option i's text
     * equals the value of any of the member's tags in this group. For example, options [A, B, C]
     * with tag values [C] give [false, false, true]; a duplicate tag just sets the same entry true
     * again.
     */
    private void initCharacters() {
        List<Tag> tagList = new ArrayList<>();
        if (member != null) {
            tagList = member.getTags("性格特点");
        }

        // With no options, no adapter is created, so saving stays disabled.
        if (characters == null) {
            return;
        }

        List<Boolean> selected = new ArrayList<>();
        String[] texts = new String[characters.size()];
        for (int i = 0; i < characters.size(); i++) {
            texts[i] = characters.get(i).getText();
            selected.add(false);

            for (int j = 0; j < tagList.size(); j++) {
                if (texts[i].equals(tagList.get(j).getValue())) {
                    selected.set(i, true);
                }
            }
        }

        charactersAdapter = new TagListAdapter(selected, characters);
        yListCharacter.setAdapter(charactersAdapter);
    }

    /**
     * Same matching as `initCharacters`, for the interests group and `yListHobby`.
     */
    private void initInterests() {
        List<Tag> tagList = new ArrayList<>();
        if (member != null) {
            tagList = member.getTags("个人爱好");
        }

        if (interests == null) {
            return;
        }

        List<Boolean> selected = new ArrayList<>();
        String[] texts = new String[interests.size()];
        for (int i = 0; i < interests.size(); i++) {
            texts[i] = interests.get(i).getText();
            selected.add(false);

            for (int j = 0; j < tagList.size(); j++) {
                if (texts[i].equals(tagList.get(j).getValue())) {
                    selected.set(i, true);
                }
            }
        }
        interestsAdapter = new TagListAdapter(selected, interests);
        yListHobby.setAdapter(interestsAdapter);
    }

    private void initListenr() {

        yBtnBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onBackPressed();
            }
        });

        yBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatUtil.count(TagsInfosActivity.this, "click_save", page);

                // The adapters exist only after the configuration has loaded; until then the tap
                // is counted but nothing is saved.
                if (charactersAdapter == null || interestsAdapter == null) {
                    return;
                }

                List<Boolean> charactersSelected = charactersAdapter.getSelected();
                List<Boolean> interestsSelected = interestsAdapter.getSelected();
                List<Option> selectedCharacters = new ArrayList<>();

                if (charactersSelected != null) {
                    for (int i = 0; i < charactersSelected.size(); i++) {
                        // Index i in the selection list refers to `characters.get(i)`, because
                        // both lists were built in the same order in `initCharacters`.
                        if (charactersSelected.get(i) == true) {
                            selectedCharacters.add(characters.get(i));
                        }
                    }
                }

                // Cleared on each save so that a repeated tap does not accumulate options from the
                // previous attempt.
                selectedInterests.clear();
                if (interestsSelected != null) {
                    for (int i = 0; i < interestsSelected.size(); i++) {
                        if (interestsSelected.get(i) == true) {
                            selectedInterests.add(interests.get(i));
                        }
                    }
                }

                // Interests are checked first, so when both groups are empty only the interests
                // message appears.
                if (selectedInterests.size() == 0 ){
                    Toast.makeText(TagsInfosActivity.this, "忘记选择爱好了吗",
                            Toast.LENGTH_SHORT).show();
                }else if (selectedCharacters.size() == 0 ){
                    Toast.makeText(TagsInfosActivity.this, "忘记选择性格了吗",
                            Toast.LENGTH_SHORT).show();
                }else{
                    // Restart the two-step save: characters first, then interests
                    flag = 0;
                    setTags(1, selectedCharacters);
                    Toast.makeText(TagsInfosActivity.this, "正在保存当前修改",
                            Toast.LENGTH_SHORT).show();
                }

                Logger.i(TAG, "initListenr :: yBtnSave onClick :: charactersSelected = " + charactersSelected.toString() +
                        ", selectedCharacters = " + selectedCharacters +
                        ", interestsSelected = " + interestsSelected +
                        ", selectedInterests = " + selectedInterests);
            }
        });

    }

    /**
     * Lays out options four to a row. Each tag's selection is kept in the list passed to the
     * constructor, which is changed in place, so `getSelected` returns the live state the activity
     * reads on save.
     */
    private class TagListAdapter extends BaseAdapter {
        private List<Boolean> selected;
        private List<Option> characters;

        public TagListAdapter(List<Boolean> selected, List<Option> characters) {
            this.selected = selected;
            this.characters = characters;
        }

        /**
         * Rows are ceil(size / 4); for example, 10 options give ceil(2.5) = 3 rows, and the last
         * row shows only two tags.
         */
        @Override
        public int getCount() {
            if (characters == null) {
                return 0;
            }
            // Four tags per row
            return (int) Math.ceil(characters.size() / 4.0);
        }

        @Override
        public Object getItem(int position) {
            // Rows have no single item object; the selection is read through `getSelected`
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Logger.i(TAG, "TagListAdapter :: getView :: position = " + position);
            // A fresh row is inflated on every call, so the listeners and colours set below always
            // belong to this position.
            View view = LayoutInflater.from(TagsInfosActivity.this).inflate(R.layout.daltavia_item_tags, null);
            final TextView text1 = (TextView) view.findViewById(R.id.daltavia_tags_item_text_1);
            final TextView text2 = (TextView) view.findViewById(R.id.daltavia_tags_item_text_2);
            final TextView text3 = (TextView) view.findViewById(R.id.daltavia_tags_item_text_3);
            final TextView text4 = (TextView) view.findViewById(R.id.daltavia_tags_item_text_4);

            // Row `position` covers options position*4 through position*4+3; for example, row 2
            // covers indices 8 to 11. Slots past the end of the list are hidden.
            final int index1 = position * 4;
            final int index2 = index1 + 1;
            final int index3 = index1 + 2;
            final int index4 = index1 + 3;

            if( index1 < characters.size() ){
                text1.setVisibility(View.VISIBLE);
                text1.setText(characters.get(index1).getText());
                setState(index1, text1);

                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.i(TAG, "TagListAdapter :: getView :: onClick index1 = " + index1);
                        setSelectedState(index1, text1);
                    }
                });
            }else{
                text1.setVisibility(View.GONE);
            }

            if( index2 < characters.size() ){
                text2.setVisibility(View.VISIBLE);
                text2.setText(characters.get(index2).getText());
                setState(index2, text2);

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.i(TAG, "TagListAdapter :: getView :: onClick index2 = " + index2);
                        setSelectedState(index2, text2);
                    }
                });
            }else{
                text2.setVisibility(View.GONE);
            }

            if( index3 < characters.size() ){
                text3.setVisibility(View.VISIBLE);
                text3.setText(characters.get(index3).getText());
                setState(index3, text3);

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.i(TAG, "TagListAdapter :: getView :: onClick index3 = " + index3);
                        setSelectedState(index3, text3);
                    }
                });
            }else{
                text3.setVisibility(View.GONE);
            }

            if( index4 < characters.size() ){
                text4.setVisibility(View.VISIBLE);
                text4.setText(characters.get(index4).getText());
                setState(index4, text4);

                text4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.i(TAG, "TagListAdapter :: getView :: onClick index4 = " + index4);
                        setSelectedState(index4, text4);
                    }
                });
            }else{
                text4.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Flips the stored flag for this option and repaints the tag to match.
         */
        private void setSelectedState(int index, TextView text) {
            selected.set(index, !selected.get(index));
            setState(index, text);
        }

        /**
         * Selected tags get the chosen background and yellow text; unselected tags get the normal
         * background and dark gray text.
         */
        private void setState(int index, TextView text) {
            if (selected.get(index)) {
                text.setBackgroundResource(R.drawable.daltavia_shape_tag_choose_bg);
                text.setTextColor(getResources().getColor(R.color.daltavia_text_yellow_color));
            } else {
                text.setBackgroundResource(R.drawable.daltavia_shape_tag_normal_bg);
                text.setTextColor(getResources().getColor(R.color.mi_text_dark_gray_color));
            }
        }

        /**
         * Rows are disabled as a whole, so a tap on a row does nothing. Only the click listeners
         * on the individual tag views react.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Returns the same list the adapter mutates, not a snapshot.
         */
        public List<Boolean> getSelected() {
            return selected;
        }
    }

    /**
     * Sends the numeric values of the given options for one tag type. `flag` is incremented before
     * the request, so each callback sees how many requests this save has issued. Trace: save sets
     * `flag` to 0; `setTags(1)` makes it 1; success at 1 calls `setTags(2)`, making it 2; success
     * of type 2 at 2 completes the flow.
     */
    private void setTags(final int type, List<Option> optionList) {
        int[] values = new int[optionList.size()];
        for (int i = 0; i < optionList.size(); i++) {
            values[i] = optionList.get(i).getValue();
        }

        flag = flag + 1 ;
        MiApi.getInstance()
                .setTags(currentMember.id, currentMember.token, type, values)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            if ( flag == 1) {
                                // Starts the interests request only after the characters request
                                // succeeded.
                                setTags(2, selectedInterests);
                            }
                            if ( type == 2 && flag == 2 ) {

                                // Registration flow: records the event once, stores the completion
                                // preference and opens `MainActivity` before this screen closes.
                                if( !"me_page".equals(fromPage) ){
                                    if( once == 1 ){
                                        MobclickAgent.onEvent(TagsInfosActivity.this, "member_register_success");
                                        once = 0;
                                    }
                                    PrefUtils.putBoolean(context, "finish_tags_infos", true);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    startActivity(intent);

                                }
                                // Closes the screen in both flows once the interests are saved.
                                finish();
                            }
                        } else {
                            // On an error the chain stops here; the next tap on save resets `flag`
                            // and starts again with characters.
                            MiApi.makeErrorText(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        MiApi.makeExceptionText(context, "请求失败", t);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When opened from the me page, back behaves normally. During registration it asks for
        // confirmation with a dialog created on first use and reused afterwards.
        if( "me_page".equals(fromPage) ){
            super.onBackPressed();
        }else{
            if (exitDialogUtils == null) {
                exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
            }
            exitDialogUtils.show();
            // The message is set after `show`, on the dialog's content text view.
            exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with `onPause` so that the analytics SDK can track time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
