package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.elvavik.network.MiApi;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

/** A team's chat, opened with the team as the team list hands it, its messages through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamConversationActivityTest {
    private JsonObject me;
    private Team team;

    @Before
    public void signInToTheTeam() throws Exception {
        me = TestApp.member("阿明", 1);
        TestApp.signIn(me);
        NimLiveUtils.doLiveLogin(RuntimeEnvironment.getApplication(), null, true);
        JsonObject kept = new JsonObject();
        kept.add("member_id", me.get("id")); // its owner
        kept.addProperty("name", "周末爬山");
        kept.addProperty("tid", "tid-" + System.nanoTime());
        team = CommonUtils.gson().fromJson(TestApp.backend().keep("teams", kept), Team.class);
    }

    private TeamConversationActivity open() {
        return Robolectric.buildActivity(TeamConversationActivity.class, new Intent().putExtra("team", team)).setup().get();
    }

    private static boolean shows(Activity screen, String text) {
        return row(screen, text) != null;
    }

    /** The shown row of the screen's list that holds the text, or null. */
    private static View row(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The member's place in the team. */
    private JsonObject place(JsonObject member, String role) throws Exception {
        JsonObject kept = new JsonObject();
        kept.add("member_id", member.get("id"));
        kept.addProperty("role", role);
        return TestApp.backend().keep("teams/" + team.id + "/members", kept);
    }

    /** On the member list, the member's manage button, then an item of the menu of her card. */
    private static void manage(Activity members, String nickname, String item) throws Exception {
        await(() -> shows(members, nickname));
        row(members, nickname).findViewById(R.id.manageButton).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        await(() -> nickname.contentEquals(((TextView) card.findViewById(R.id.daltavia_dialog_manage_name)).getText()));
        card.findViewById(R.id.moreManage).performClick();
        TestApp.choose(item);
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
    public void aJoiningMemberAndAGiftsGiverAreNamedInTheChat() throws Exception {
        place(me, "owner");
        JsonObject her = TestApp.member("小丽", 1), cake = new JsonObject();
        her.addProperty("rose_count", 100);
        TestApp.signIn(her); // before the chat opens: a request of the chat's in flight could sign the app in again as the owner
        MiApi.getInstance().requestJoinTeam(String.valueOf(team.id), her.get("id").getAsString()).execute(); // a public team lets her in at once
        TeamConversationActivity chat = open();
        await(() -> shows(chat, "小丽已加入群"));
        assertTrue(shows(chat, "小丽已加入群"));

        cake.addProperty("name", "蛋糕");
        cake.addProperty("price", 10);
        TestApp.backend().keep("gifts", cake);
        MiApi.getInstance().sendGift(cake.get("id").getAsInt(), me.get("id").getAsString(), "team", String.valueOf(team.id), 3, "TEAM_CONVERSATION").execute(); // as the chat's gift panel sends it
        await(() -> shows(chat, "小丽@送阿明【蛋糕x3】"));
        assertTrue(shows(chat, "小丽@送阿明【蛋糕x3】"));
    }

    @Test
    public void membersButtonListsTheTeamsMembers() throws Exception {
        place(TestApp.member("队长", 1), "owner");
        place(TestApp.member("小丽", 1), "common");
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

    @Test
    public void ownerMakesAManagerRemovesAMemberAndAnInvitedFriendJoinsFromTheChat() throws Exception {
        place(me, "owner");
        place(TestApp.member("小丽", 1), "common");
        place(TestApp.member("小芳", 1), "common");
        Team mine = MiApi.getInstance().getMyTeams(null).execute().body().get(0); // as the team list hands it
        TeamMemberActivity members = Robolectric.buildActivity(TeamMemberActivity.class, new Intent().putExtra("team", mine)).setup().get();
        manage(members, "小丽", "设置管理");
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        manage(members, "小芳", "移除");
        await(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        TeamMemberActivity again = Robolectric.buildActivity(TeamMemberActivity.class, new Intent().putExtra("team", mine)).setup().get();
        await(() -> shows(again, "管理员"));
        assertTrue(shows(again, "管理员") && shows(again, "小丽"));
        assertFalse(shows(again, "小芳"));

        JsonObject friend = TestApp.member("小王", 1), friendship = new JsonObject();
        friendship.add("member_id", me.get("id"));
        friendship.add("target_id", friend.get("id"));
        TestApp.backend().keep("friends", friendship);
        TeamInviteActivity invite = Robolectric.buildActivity(TeamInviteActivity.class, new Intent().putExtra("team_id", team.id)).setup().get();
        await(() -> shows(invite, "小王"));
        row(invite, "小王").findViewById(R.id.text_invite).performClick();
        await(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());

        TestApp.signIn(friend);
        ConversationActivity2 chat = ConversationActivity2Test.chatWith(me);
        await(() -> ConversationActivity2Test.shows(chat, "同意"));
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // the chat itself, opened from the member's page
        }
        ConversationActivity2Test.laidOut(chat).findViewById(R.id.btn_agree).performClick();
        await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent joined = shadowOf(chat).getNextStartedActivity();
        assertEquals(TeamConversationActivity.class.getName(), joined.getComponent().getClassName());
        assertTrue(((Team) joined.getSerializableExtra("team")).is_team_member);
    }
}
