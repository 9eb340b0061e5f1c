package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.model.Conversation;
import com.daltavia.view.NaviBar;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.common.CommonUtils;
import com.elvavik.network.MiApi;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

/** The older chat, opened with the Conversation that the conversation list hands it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Test
    public void openedWithoutAChatTheScreenClosesAsItOpens() throws Exception {
        TestApp.signIn(TestApp.member("阿亮", 1));
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, new Intent()).create();
        assertTrue(chat.get().isFinishing());
        chat.destroy();
    }

    @Test
    public void reportOnTheOtherMemberReachesTheBackend() throws Exception {
        JsonObject me = TestApp.member("阿强", 1);
        JsonObject her = TestApp.member("小芳", 2);
        TestApp.signIn(me);
        JsonArray ids = new JsonArray();
        ids.add(me.get("id"));
        ids.add(her.get("id"));
        JsonObject chat = new JsonObject();
        chat.add("member_ids", ids);
        backend.keep("chats", chat);
        JsonObject conversation = new JsonObject();
        conversation.add("id", chat.get("id"));
        conversation.add("member", side(her));
        conversation.add("female_member", side(her));
        conversation.add("male_member", side(me));
        Intent open = new Intent().putExtra("conversation", CommonUtils.gson().fromJson(conversation, Conversation.class));
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();

        ((NaviBar) activity.findViewById(R.id.conversation_navi)).rightImage.performClick();
        assertTrue(activity.findViewById(R.id.daltavia_navi_report).isShown());
        activity.findViewById(R.id.daltavia_navi_report).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        dialog.editTextContent.setText("照片不符");
        dialog.btnPositiveBig.performClick();
        await(() -> "已举报".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject report = backend.records("reports").get(0);
        assertEquals(her.get("id").getAsString(), report.get("reported_member_id").getAsString());
        assertTrue(report.get("reason").getAsString(), report.get("reason").getAsString().endsWith(" -> 照片不符"));
    }

    @Test
    public void maleMemberSpendsARoseOnFreeChatThenSendsText() throws Exception {
        JsonObject me = TestApp.member("阿明", 0);
        me.addProperty("rose_count", 3);
        TestApp.signIn(me);
        int chatId = MiApi.getInstance().searchChat(TestApp.member("小丽", 1).get("id").getAsString()).execute().body().getId();
        Conversation listed = MiApi.getInstance().getConversations(0, null, null).execute().body()[0]; // as the list hands it over
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, new Intent().putExtra("conversation", listed)).setup().get();
        await(() -> activity.findViewById(R.id.conversation_service_area).isShown());

        activity.findViewById(R.id.conversation_btn_free_chat).performClick();
        await(() -> activity.findViewById(R.id.conversation_input_area).isShown());
        assertTrue("a rose opens the input area", activity.findViewById(R.id.conversation_input_area).isShown());
        ((EditText) activity.findViewById(R.id.input_edit_text)).setText("你好");
        activity.findViewById(R.id.input_send_button).performClick();
        RecyclerView list = activity.findViewById(R.id.msgs_list);
        await(() -> shows(list, "你好"));

        assertTrue("the sent text shows in the chat", shows(list, "你好"));
        assertEquals("你好", backend.records("conversations/" + chatId + "/msgs").get(0).getAsJsonObject("text").get("content").getAsString());
        assertEquals(2, backend.records("members").stream().filter(m -> m.get("id").equals(me.get("id"))).findFirst().get().get("rose_count").getAsInt());
    }

    /** Whether a shown row of the laid-out list shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 1280);
        }
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static JsonObject side(JsonObject member) {
        JsonObject side = new JsonObject();
        side.add("id", member.get("id"));
        side.add("nickname", member.get("nickname"));
        side.add("sex", member.get("sex"));
        return side;
    }
}
