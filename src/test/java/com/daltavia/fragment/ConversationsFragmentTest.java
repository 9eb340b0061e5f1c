package com.daltavia.fragment;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.activity.ConversationActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.model.Conversation;
import com.elvavik.TestApp;
import com.elvavik.network.MiApi;
import com.elvavik.service.GetuiIntentService;
import com.elvavik.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import me.daltavia.R;

/** The matchmaker's 消息 tab: her chats, each opening the older chat. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void matchmakersTabListsHerChatWhichOpensFromItsRow() throws Exception {
        JsonObject matchmaker = TestApp.member("王红娘", 1);
        matchmaker.addProperty("is_matchmaker", true);
        TestApp.signIn(matchmaker);
        int chatId = MiApi.getInstance().searchChat(TestApp.member("小美", 1).get("id").getAsString()).execute().body().getId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.mTabHost.setCurrentTab(PrefUtils.getInt(main, "tab_index_msg")); // the messages tab, as a message notification opens it
        await(() -> row(main, "小美") != null);

        assertNotNull("the tab shows the chat", row(main, "小美"));
        row(main, "小美").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(chatId, ((Conversation) opened.getSerializableExtra("conversation")).conversation_id);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
        assertFalse(chat.isFinishing());
        assertEquals("小美", ((TextView) chat.findViewById(R.id.daltavia_navi_conversation_target_nickname)).getText().toString());
    }

    @Test
    public void searchListsOnlyTheChatsWhoseNicknameHoldsTheText() throws Exception {
        JsonObject matchmaker = TestApp.member("李红娘", 1);
        matchmaker.addProperty("is_matchmaker", true);
        TestApp.signIn(matchmaker);
        MiApi.getInstance().searchChat(TestApp.member("小美", 1).get("id").getAsString()).execute();
        MiApi.getInstance().searchChat(TestApp.member("小兰", 1).get("id").getAsString()).execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.mTabHost.setCurrentTab(PrefUtils.getInt(main, "tab_index_msg"));
        await(() -> row(main, "小美") != null && row(main, "小兰") != null);

        EditText search = main.findViewById(R.id.txt_search);
        search.setText("兰");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> row(main, "小美") == null && row(main, "小兰") != null);

        assertNull(row(main, "小美"));
        assertNotNull(row(main, "小兰"));
    }

    @Test
    public void messageWhileAnotherScreenIsOnTopShowsOnTheMessagesTabOnReturn() throws Exception {
        JsonObject matchmaker = TestApp.member("周红娘", 1);
        matchmaker.addProperty("is_matchmaker", true);
        TestApp.signIn(matchmaker);
        JsonObject her = TestApp.member("小雪", 1);
        int chatId = MiApi.getInstance().searchChat(her.get("id").getAsString()).execute().body().getId();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main.get().mTabHost.setCurrentTab(PrefUtils.getInt(main.get(), "tab_index_msg"));
        await(() -> row(main.get(), "小雪") != null);
        Robolectric.buildActivity(Activity.class).setup(); // another screen on top

        JsonObject msg = new JsonObject(); // her message, kept by the backend and pushed
        msg.addProperty("conversation_id", chatId);
        msg.add("member_id", her.get("id"));
        msg.addProperty("meta_type", "text");
        msg.addProperty("is_readed", false);
        TestApp.backend().keep("conversations/" + chatId + "/msgs", msg);
        byte[] push = new JSONObject().put("type", "msg").put("content", msg.toString()).toString().getBytes(StandardCharsets.UTF_8);
        GetuiIntentService service = Robolectric.buildService(GetuiIntentService.class).create().get();
        service.onReceiveMessageData(service, new GTTransmitMessage("app", "task", "m1", "me.daltavia", "cid", push));
        ShadowLooper.idleMainLooper(); // the push is handled on the main thread
        main.pause().resume();
        TextView badge = shadowOf(shadowOf(main.get().mTabHost).getSpecByTag("ConversationsFragment")).getIndicatorAsView().findViewById(R.id.tab_unread);
        await(() -> badge.getVisibility() == View.VISIBLE);

        assertEquals("1", badge.getText().toString());
    }

    /** The shown conversation row whose member has this nickname. */
    private static View row(MainActivity main, String nickname) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.conversation_recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.conversation_item_nickname);
            if (name != null && name.isShown() && nickname.contentEquals(name.getText())) {
                return list.getChildAt(i).findViewById(R.id.conversation_item);
            }
        }
        return null;
    }
}
