package com.elvavik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvavik.network.MiApi;
import com.elvavik.utils.StatUtil;
import com.daltavia.view.NaviBar;

import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user agreement: the paragraphs that the server serves, one after another under a title bar.
 */
public class AgreementActivity extends BaseActivity {

    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_agreement);
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.agreement_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content = (TextView) findViewById(R.id.agreement_content);
        MiApi.getInstance().getAgreements().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (isFinishing()) return;
                if (response.isSuccessful() && response.body() != null) {
                    content.setText(TextUtils.join("\n\n", response.body()));
                } else {
                    MiApi.makeErrorText(AgreementActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                if (isFinishing()) return;
                MiApi.makeExceptionText(AgreementActivity.this, "请求失败", t);
            }
        });
        StatUtil.viewPage(this, "page_agreement");
    }
}
