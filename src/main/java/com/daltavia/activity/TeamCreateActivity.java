package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Option;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.BlockListView;
import com.daltavia.model.Configuration;
import com.daltavia.model.Team;
import com.daltavia.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

import me.daltavia.R;
import me.daltavia.databinding.ActivityTeamCreateBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a team: a cover picked from the gallery, a name, a description, the region and whether
 * anyone may join (public) or the owner lets them in (private). The new team's page opens after.
 */
public class TeamCreateActivity extends BaseActivity {

    private static final int REQUEST_GALLERY = 1;
    private Context context;
    private ActivityTeamCreateBinding self;
    private String coverPath;
    private int locationId;
    private String status = "public";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        self = DataBindingUtil.setContentView(this, R.layout.activity_team_create);
        self.titleBar.setMiddleTitle("创建群组");
        self.titleBar.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.loading.hide();
        View.OnClickListener pickCover = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openGallery(TeamCreateActivity.this, REQUEST_GALLERY);
            }
        };
        self.imgTeamAvatar.setOnClickListener(pickCover);
        self.imgAddTeamAvatar.setOnClickListener(pickCover);
        Configuration configuration = PrefUtils.getConfig(this);
        self.listLocation.addItem("地区", "全国", configuration != null && configuration.getProvinces() != null
                ? configuration.getProvince() : new ArrayList<Option>(), new BlockListView.SelectListener() {
            @Override
            public void onChanged(Option option) {
                locationId = option.getValue();
            }
        });
        self.imgPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus("public");
            }
        });
        self.imgPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus("private");
            }
        });
        setStatus(status);
        self.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTeam();
            }
        });
        StatUtil.viewPage(this, "page_team_create");
    }

    private void setStatus(String status) {
        this.status = status;
        self.imgPublic.setImageResource("public".equals(status) ? R.drawable.daltavia_icon_sex_select : 0);
        self.imgPrivate.setImageResource("private".equals(status) ? R.drawable.daltavia_icon_sex_select : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GALLERY || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : FileUtils.getPath(this, uri);
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            coverPath = path;
            ImageDownloader.getInstance().load(this, self.imgTeamAvatar, Uri.fromFile(new File(path)).toString(), R.drawable.mi_user_default_avatar);
        }
    }

    private void createTeam() {
        String name = self.editTeamName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入群组名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (coverPath == null) {
            Toast.makeText(this, "请选择群组头像", Toast.LENGTH_SHORT).show();
            return;
        }
        File cover = new File(coverPath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("team[avatar]", cover.getName(), RequestBody.create(MediaType.parse("image/*"), cover));
        self.loading.show();
        MiApi.getInstance().apiCreatTeam(CurrentMember.mine(this).id, name, self.editTeamDesc.getText().toString().trim(),
                part, locationId, 0, status).enqueue(new Callback<Team>() {
            @Override
            public void onResponse(Call<Team> call, Response<Team> response) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                if (response.isSuccessful() && response.body() != null) {
                    StatUtil.count(context, "creat_team_success", "page_team_create");
                    CommonUtils.gotoTeamDescribe(context, response.body().id);
                    finish();
                } else {
                    MiApi.makeText(context, response);
                }
            }

            @Override
            public void onFailure(Call<Team> call, Throwable t) {
                if (!AppUtils.contextExist(context)) return;
                self.loading.hide();
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }
}
