package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.model.Team;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.NaviBar;
import com.elvavik.TestApp;
import com.elvavik.common.CommonUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.daltavia.R;

/** A team's chat, opened with the team as the team list hands it, its messages through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamConversationActivityTest {
    private Team team;

    @Before
    public void signInToTheTeam() throws Exception {
        TestApp.signIn(TestApp.member("阿明", 1));
        NimLiveUtils.doLiveLogin(RuntimeEnvironment.getApplication(), null, true);
        JsonObject kept = new JsonObject();
        kept.addProperty("name", "周末爬山");
        kept.addProperty("tid", "tid-" + System.nanoTime());
        team = CommonUtils.gson().fromJson(TestApp.backend().keep("teams", kept), Team.class);
    }

    private TeamConversationActivity open() {
        return Robolectric.buildActivity(TeamConversationActivity.class, new Intent().putExtra("team", team)).setup().get();
    }

    private static boolean shows(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return holds(list, text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void messageOfAnotherMemberAppearsWithHerName() throws Exception {
        TeamConversationActivity chat = open();
        IMMessage hers = MessageBuilder.createTextMessage(team.tid, SessionTypeEnum.Team, "大家好");
        hers.setFromAccount(TestApp.member("小红", 2).get("id").getAsString());
        hers.setRemoteExtension(Collections.<String, Object>singletonMap("nickname", "小红"));
        NIMClient.getService(MsgService.class).sendMessage(hers, false);
        await(() -> shows(chat, "大家好"));

        assertTrue(shows(chat, "大家好"));
        assertTrue(shows(chat, "小红"));
    }

    @Test
    public void membersButtonListsTheTeamsMembers() throws Exception {
        for (String[] place : new String[][]{{"队长", "owner"}, {"小丽", "common"}}) {
            JsonObject kept = new JsonObject();
            kept.add("member_id", TestApp.member(place[0], 1).get("id"));
            kept.addProperty("role", place[1]);
            TestApp.backend().keep("teams/" + team.id + "/members", kept);
        }
        TeamConversationActivity chat = open();
        ((NaviBar) chat.findViewById(R.id.naviBar)).rightText.performClick();
        TeamMemberActivity members = Robolectric.buildActivity(TeamMemberActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        await(() -> shows(members, "队长") && shows(members, "小丽"));

        assertTrue(shows(members, "队长"));
        assertTrue(shows(members, "小丽"));
    }

    @Test
    public void textSentIsKeptByTheImServiceForTheTeam() throws Exception {
        TeamConversationActivity chat = open();
        ((EditText) chat.findViewById(R.id.input_edit_text)).setText("周六见");
        chat.findViewById(R.id.input_send_button).performClick();
        await(() -> shows(chat, "周六见"));
        assertTrue(shows(chat, "周六见"));

        TeamConversationActivity again = open();
        await(() -> shows(again, "周六见"));
        assertTrue(shows(again, "周六见"));
    }
}
