package com.daltavia.fragment;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        CurrentMember me = TestApp.signIn(matchmaker);
        me.isMatchmaker = true;
        CurrentMember.saveMemberToPref(RuntimeEnvironment.getApplication(), me);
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
        CurrentMember me = TestApp.signIn(matchmaker);
        me.isMatchmaker = true;
        CurrentMember.saveMemberToPref(RuntimeEnvironment.getApplication(), me);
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
