/*
 * Loads one member's profile from the server, shows it as editable rows in two block lists (basic
 * info and partner requirements), collects each pick the user makes, and posts the picks back on
 * commit. Showing the dialog runs onCreate, which builds the binding and reads the option
 * configuration; getMemberInfo must only run after that, because it touches the binding at once
 * and its callback builds the rows from the configuration. Row listeners write integer choices
 * into params and text choices into stringParams, so only rows the user touched are sent, along
 * with the remark. setVideoRoomId must be called before the profile arrives for the avatar row to
 * appear.
 */
package com.daltavia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.elvavik.model.Option;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.BlockListView;
import com.daltavia.model.Configuration;
import com.daltavia.model.Grade;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemGuestInfoBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestInfoDialog extends Dialog {
    private static String TAG = GuestInfoDialog.class.getSimpleName();
    /**
     * View binding created in onCreate; it is null until the dialog is shown, so anything that
     * uses it earlier throws.
     */
    private DaltaviaItemGuestInfoBinding self;
    private Configuration configuration;
    private V2Member member;
    /**
     * Birthday as yyyy-MM-dd text, reset on each refresh and replaced by the date picker's
     * selection.
     */
    private String birthday;
    private InputMethodManager inputMethodManager;
    /**
     * Room id as text; refreshView reads it to decide whether to add the avatar row, and the
     * avatar listener parses it as an int, so non-numeric text would throw inside that listener.
     */
    private String videoRoomId;
    /**
     * Integer-valued form fields keyed by server field names such as "member_detail[salary]";
     * entries are added only by row listeners and are never cleared, so earlier picks stay for the
     * life of this dialog instance.
     */
    private Map<String, Integer> params = new HashMap<>();
    /**
     * Text-valued form fields (grade, birthday, remarks); updateMemberInfo adds the remark on
     * every commit.
     */
    private Map<String, String> stringParams = new HashMap<>();

    public GuestInfoDialog(@NonNull Context context) {
        super(context);
    }

    public GuestInfoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected GuestInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        self = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_guest_info
                , null, false);
        setContentView(self.getRoot());
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        AppUtils.setDialogTheme(this, 0.8, 0.8);
        // Supplies the option lists for most rows; refreshView uses it without a null check.
        configuration = PrefUtils.getConfig(getContext());
        self.baseInfoList.setLeftImgVisible(false);
        self.friendsList.setLeftImgVisible(false);
    }

    /**
     * Builds every row from the loaded member, using empty text where a field is missing; each
     * listener records only the single field it owns.
     */
    private void refreshView(V2Member member) {
        if (member == null) {
            return;
        }
        self.friendsList.setVisibility(View.VISIBLE);
        self.baseInfoList.setVisibility(View.VISIBLE);
        birthday = DateUtils.formatDate(member.birthday, "yyyy-MM-dd");
        self.baseInfoList.addTwinStageItem("职业", member.detail != null ? member.detail.getProfession() : "", configuration.getNewProfession(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_detail[profession]", option.getValue());
            }
        });
        // Grade options use the position i as value and the grade's valueName as text, e.g. option
        // 2 is (2, Grade.getGrade(2).valueName).
        List<Option> list = new ArrayList<>();
        for (int i = 0; i < Grade.values().length; i++) {
            list.add(new Option(i, Grade.getGrade(i).valueName));
        }
        Grade grade = Grade.getGrade(member.grade);
        self.baseInfoList.addItem("评分", grade != null ? grade.valueName : "", list, new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                // The picked position is mapped back to a Grade and its value string is sent, not
                // the index; an unknown position sends "".
                Grade grade = Grade.getGrade(option.getValue());
                stringParams.put("member[grade]", grade != null ? grade.value : "");
            }
        });

        // Avatar-versus-person row exists only while a room id is set; its options are 0 not
        // verified, 1 same, 2 different.
        if (!TextUtils.isEmpty(videoRoomId)) {
            List<Option> list1 = new ArrayList<>();
            list1.add(new Option(0, "未认证"));
            list1.add(new Option(1, "相同"));
            list1.add(new Option(2, "不同"));
            // The starting text is only ever "same" or "not verified", because the member carries
            // just a success flag.
            self.baseInfoList.addItem("头像与本人", member.video_auth_success ? "相同" : "未认证", list1
                    , new BlockListView.SelectListener() {
                        @Override
                        public void onChanged(Option option) {
                            params.put("avatar_result", option.getValue());
                            // The room id goes along with every avatar result so the server can
                            // tie the result to the room.
                            params.put("video_room_id", Integer.parseInt(videoRoomId));
                        }
                    });
        }

        self.baseInfoList.addItem("月收入", member.detail != null ? member.detail.getSalary() : "", configuration.getSalarys(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_detail[salary]", option.getValue());
            }
        });
        self.baseInfoList.addItem("家乡", !TextUtils.isEmpty(member.hometown) ? member.hometown : "", configuration.getProvince(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member[hometown_id]", option.getValue());
            }
        });
        self.baseInfoList.addItem("婚姻状况", member.detail != null ? member.detail.getMarriage() : "", configuration.getMarriages(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_detail[marriage]", option.getValue());
            }
        });

        // Day choices come from the birth year derived from member.age; the picker hands back the
        // full date as one string.
        self.baseInfoList.addThreeStageItem("生日", DateUtils.formatDate(member.birthday, "yyyy-MM-dd"), member.age
                , DateUtils.getYearList(), DateUtils.getMonthAndDay(DateUtils.getBirthdayYear(member.age)), new BlockListView.SelectListener2() {
                    @Override
                    public void onChanged(String select) {
                        birthday = select;
                        stringParams.put("member[birthday]", birthday);
                    }
                });

        // Requirement fields stay empty when the member has no relationship proposal.
        String age = "", location = "", height = "", salary = "", remarks = "";
        if (member.relationship_proposal != null) {
            age = member.relationship_proposal.getAge();
            location = member.relationship_proposal.getLocation();
            height = member.relationship_proposal.getHeight();
            salary = member.relationship_proposal.getSalary();
            remarks = !TextUtils.isEmpty(member.relationship_proposal.remarks) ? member.relationship_proposal.remarks : "";
        }
        self.editRemark.setText(remarks);
        // Puts the cursor after existing remark text; skipped for an empty remark.
        if (!TextUtils.isEmpty(remarks)) {
            self.editRemark.setSelection(remarks.length());
        }

        // Range row: the listener gets one Option with the start in its value and the end as its
        // text, e.g. value 25 and text "30" send start_age 25 and end_age 30; a non-numeric text
        // would throw in Integer.valueOf.
        self.friendsList.addItem2("年龄要求", age, configuration.getAge(), configuration.getAge(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_relation_proposal[start_age]", option.getValue());
                params.put("member_relation_proposal[end_age]", Integer.valueOf(option.getText()));
            }
        });
        List<Option> list2 = new ArrayList<>();
        // A leading "no limit" choice with value 0, so picking it sends location_id 0.
        list2.add(0, new Option(0, "不限"));
        list2.addAll(configuration.getProvince());
        self.friendsList.addItem("地域要求", location, list2, new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_relation_proposal[location_id]", option.getValue());
            }
        });
        self.friendsList.addItem2("身高要求", height, configuration.getHeights(), configuration.getHeights(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_relation_proposal[start_height]", option.getValue());
                params.put("member_relation_proposal[end_height]", Integer.valueOf(option.getText()));
            }
        });
        self.friendsList.addItem("最低收入", salary, configuration.getSalarys(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_relation_proposal[lowest_salary]", option.getValue());
            }
        });
        // Commit is wired only here, after a member has loaded, so updateMemberInfo always has
        // member.id available.
        self.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMemberInfo();
                StatUtil.count(getContext(), "click_commit_guest_info", "page_guest_info");
            }
        });

        // Tapping anywhere on the remark area focuses the text field and toggles the soft
        // keyboard.
        self.layoutRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMethodManager != null) {
                    self.editRemark.setFocusable(true);
                    self.editRemark.requestFocus();
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * An empty id is ignored. The spinner is hidden on every outcome, but the rows are built only
     * for a successful response; refreshView returns on a null body.
     */
    public void getMemberInfo(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        self.loading.show();
        Call<V2Member> call = MiApi.getInstance().getMemberInfo(memberId, "default", null);
        call.enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (response.isSuccessful()) {
                    member = response.body();
                    refreshView(member);
                }
                self.loading.hide();
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
                self.loading.hide();
            }
        });
    }

    /**
     * The trim only tests for blank input: whitespace-only text is sent as "", while other text is
     * sent untrimmed. Any HTTP response, success or error, hides the spinner and closes the
     * dialog; a network failure keeps it open so the user can commit again.
     */
    private void updateMemberInfo() {
        self.loading.show();
        String remarks = !TextUtils.isEmpty(self.editRemark.getText().toString().trim()) ? self.editRemark.getText().toString() : "";
        stringParams.put("member_relation_proposal[remarks]", remarks);
        Call<V2Member> call = MiApi.getInstance().updateMember(member.id, params, stringParams);
        call.enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (response.isSuccessful()) {
                    // A successful status with an empty body still closes the dialog, just without
                    // the confirmation toast.
                    if (response.body() != null) {
                        Toast.makeText(getContext(), "信息保存成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    MiApi.makeErrorText(getContext(), response);
                }
                self.loading.hide();
                dismiss();
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
                MiApi.makeExceptionText(getContext(), "请求失败：", t);
                self.loading.hide();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs a page view each time the dialog is shown.
        StatUtil.viewPage(getContext(), "page_guest_info");
    }

    /**
     * Must be set before the profile response arrives; refreshView reads it only once.
     */
    public void setVideoRoomId(String roomId) {
        videoRoomId = roomId;
    }
}
