package com.elvavik;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.model.Option;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.BlockListView;
import com.daltavia.model.Configuration;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.Loading;
import com.daltavia.view.NaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the current member's own profile: the basic information (action edit.member.basic, and
 * the default) or the partner requirements (action edit.member.relationProposal). Only the rows
 * changed are sent, integer choices in params and text ones in stringParams, as GuestInfoDialog
 * sends them.
 */
public class EditInfoActivity extends BaseActivity {

    private Context context;
    private Configuration configuration;
    private BlockListView infoList;
    private Loading loading;
    private boolean relationProposal;
    private V2Member member;
    private Map<String, Integer> params = new HashMap<>();
    private Map<String, String> stringParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_edit_info);
        context = this;
        configuration = PrefUtils.getConfig(this);
        relationProposal = "edit.member.relationProposal".equals(getIntent().getAction());
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(relationProposal ? R.string.edit_info_relation_proposal : R.string.edit_info_basic);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        infoList = (BlockListView) findViewById(R.id.infoList);
        infoList.setLeftImgVisible(false);
        loading = (Loading) findViewById(R.id.loading);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMemberInfo();
            }
        });
        apiGetMyInfo();
        StatUtil.viewPage(this, relationProposal ? "page_edit_relation_proposal" : "page_edit_member_basic");
    }

    private void apiGetMyInfo() {
        loading.show();
        MiApi.getInstance().getMyInfo().enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                if (response.isSuccessful() && response.body() != null) {
                    member = response.body();
                    if (relationProposal) {
                        addRelationProposalItems();
                    } else {
                        addBasicItems();
                    }
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    private void addBasicItems() {
        infoList.addTwinStageItem("职业", member.detail != null ? member.detail.getProfession() : "", configuration.getNewProfession(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_detail[profession]", option.getValue());
            }
        });
        infoList.addItem("月收入", member.detail != null ? member.detail.getSalary() : "", configuration.getSalarys(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_detail[salary]", option.getValue());
            }
        });
        infoList.addItem("家乡", !TextUtils.isEmpty(member.hometown) ? member.hometown : "", configuration.getProvince(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member[hometown_id]", option.getValue());
            }
        });
        infoList.addItem("婚姻状况", member.detail != null ? member.detail.getMarriage() : "", configuration.getMarriages(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_detail[marriage]", option.getValue());
            }
        });
        infoList.addThreeStageItem("生日", DateUtils.formatDate(member.birthday, "yyyy-MM-dd"), member.age,
                DateUtils.getYearList(), DateUtils.getMonthAndDay(DateUtils.getBirthdayYear(member.age)), new BlockListView.SelectListener2() {
                    @Override
                    public void onChanged(String select) {
                        stringParams.put("member[birthday]", select);
                    }
                });
    }

    private void addRelationProposalItems() {
        String age = "", location = "", height = "", salary = "";
        if (member.relationship_proposal != null) {
            age = member.relationship_proposal.getAge();
            location = member.relationship_proposal.getLocation();
            height = member.relationship_proposal.getHeight();
            salary = member.relationship_proposal.getSalary();
        }
        // For range rows the option value is the lower bound and its text the upper bound.
        infoList.addItem2("年龄要求", age, configuration.getAge(), configuration.getAge(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_relation_proposal[start_age]", option.getValue());
                params.put("member_relation_proposal[end_age]", Integer.valueOf(option.getText()));
            }
        });
        List<Option> locations = new ArrayList<>();
        locations.add(new Option(0, "不限"));
        locations.addAll(configuration.getProvince());
        infoList.addItem("地域要求", location, locations, new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_relation_proposal[location_id]", option.getValue());
            }
        });
        infoList.addItem2("身高要求", height, configuration.getHeights(), configuration.getHeights(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_relation_proposal[start_height]", option.getValue());
                params.put("member_relation_proposal[end_height]", Integer.valueOf(option.getText()));
            }
        });
        infoList.addItem("最低收入", salary, configuration.getSalarys(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                params.put("member_relation_proposal[lowest_salary]", option.getValue());
            }
        });
    }

    private void updateMemberInfo() {
        if (member == null) {
            return;
        }
        loading.show();
        MiApi.getInstance().updateMember(member.id, params, stringParams).enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CurrentMember.save(context, response.body());
                    }
                    Toast.makeText(context, "信息保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                loading.hide();
                MiApi.makeExceptionText(context, "请求失败：", t);
            }
        });
        StatUtil.count(context, "click_commit_member_info", relationProposal ? "page_edit_relation_proposal" : "page_edit_member_basic");
    }
}
