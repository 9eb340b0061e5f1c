package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.utils.PushUtils;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.common.CommonUtils;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

/** The one-to-one chat as the app opens it from a member's page (CommonUtils.gotoConversation). */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivity2Test {
    private static Backend backend;
    private JsonObject me, her;
    private ConversationActivity2 chat;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Before
    public void openChat() throws Exception {
        me = TestApp.member("阿明", 1);
        TestApp.signIn(me);
        her = TestApp.member("小红", 2);
        chat = chatWith(her);
    }

    /** The signed-in member's chat with the target, opened from the target's page. */
    static ConversationActivity2 chatWith(JsonObject target) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        while (shadowOf(page).getNextStartedActivityForResult() != null) ; // screens started before this one
        CommonUtils.gotoConversation(page, target.get("id").getAsString(), "member_detail");
        await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        ConversationActivity2 chat = Robolectric.buildActivity(ConversationActivity2.class, open).setup().get();
        // the history arrives after the conversation and replaces the list
        await(() -> chat.conversationManager.getConversation() != null && chat.findViewById(R.id.loading).getVisibility() == View.GONE);
        return chat;
    }

    private List<JsonObject> sent() {
        return backend.records("conversations/" + chat.conversationManager.getConversation().getId() + "/msgs");
    }

    /** How many messages the list holds. */
    private int shown() {
        return ((RecyclerView) chat.findViewById(R.id.msgsList)).getAdapter().getItemCount();
    }

    /** Whether some row of the message list shows this text. */
    private boolean shows(String text) {
        return shows(chat, text);
    }

    static boolean shows(ConversationActivity2 chat, String text) {
        RecyclerView list = laidOut(chat);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Whether some row of the message list shows the view of this id (a photo, a voice). */
    private boolean showsPart(int id) {
        RecyclerView list = laidOut(chat);
        for (int i = 0; i < list.getChildCount(); i++) {
            View part = list.getChildAt(i).findViewById(id);
            if (part != null && part.isShown()) return true;
        }
        return false;
    }

    static RecyclerView laidOut(ConversationActivity2 chat) {
        RecyclerView list = chat.findViewById(R.id.msgsList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void textSentAppearsAndReachesTheBackend() throws Exception {
        ((EditText) chat.findViewById(R.id.input_edit_text)).setText("你好");
        chat.findViewById(R.id.input_send_button).performClick();
        await(() -> shows("你好"));

        assertTrue(shows("你好"));
        JsonObject msg = sent().get(0);
        assertEquals("Text", msg.get("meta_type").getAsString());
        assertEquals("你好", msg.getAsJsonObject("text").get("content").getAsString());
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        ShadowToast.reset();
        chat.findViewById(R.id.input_send_button).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("不能发送空的内容!", ShadowToast.getTextOfLatestToast());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void messageReachesTheReceiversOpenChatTurnsReadOnceReadAndADeletedChatLeavesHisList() throws Exception {
        PushUtils.initGetui(chat); // this phone's push client is his, as his registration leaves it
        await(() -> me.has("push_id"));
        her.addProperty("vip", true); // she sees her messages' receipts
        TestApp.signIn(her);
        ConversationActivity2 hers = chatWith(me);
        ((EditText) hers.findViewById(R.id.input_edit_text)).setText("在吗");
        hers.findViewById(R.id.input_send_button).performClick();
        await(() -> shows("在吗"));

        assertTrue("his open chat shows it", shows("在吗"));
        assertTrue(shows(hers, "送达"));
        TestApp.signIn(me);
        chatWith(her); // he reads it
        TestApp.signIn(her);
        assertTrue(shows(chatWith(me), "已读"));

        TestApp.signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.mTabHost.setCurrentTab(PrefUtils.getInt(main, "tab_index_msg"));
        await(() -> MainActivityTest.row(main.findViewById(R.id.realtabcontent), "小红") != null);
        MainActivityTest.row(main.findViewById(R.id.realtabcontent), "小红").performLongClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        await(() -> MainActivityTest.row(main.findViewById(R.id.realtabcontent), "小红") == null);
        MiApi.getInstance().searchChat(TestApp.member("小兰", 2).get("id").getAsString()).execute(); // a chat he keeps
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        again.mTabHost.setCurrentTab(PrefUtils.getInt(again, "tab_index_msg"));
        await(() -> MainActivityTest.row(again.findViewById(R.id.realtabcontent), "小兰") != null);
        assertNull("the deleted chat stays out of his list", MainActivityTest.row(again.findViewById(R.id.realtabcontent), "小红"));
    }

    @Test
    public void photoPickedIsSentAsImage() throws Exception {
        chat.findViewById(R.id.input_btn_camera_option).performClick();
        await(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(SendPhotoActivity.class.getName(), pick.getComponent().getClassName());

        File photo = new File(chat.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("uri", Uri.fromFile(photo)));
        await(() -> shown() > 0);

        JsonObject msg = sent().get(0);
        assertEquals("Image", msg.get("meta_type").getAsString());
        String url = msg.getAsJsonObject("image").get("content").getAsString();
        assertTrue(url, url.startsWith(backend.url() + "/files/"));
        assertTrue(showsPart(R.id.msg_item_image));
    }

    @Test
    public void voiceRecordedIsSentAsAudio() throws Exception {
        chat.findViewById(R.id.input_btn_audio_option).performClick();
        View button = chat.findViewById(R.id.messageInputView).findViewById(R.id.input_audio_button);
        int[] at = new int[2];
        button.findViewById(R.id.audio_btn).getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // What the microphone would have written while the finger is held down.
        Files.write(new File(PrefUtils.getString(chat, "voice_path")).toPath(), new byte[]{1, 2, 3, 4});
        Thread.sleep(1100);
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        await(() -> shown() > 0);

        JsonObject msg = sent().get(0);
        assertEquals("Audio", msg.get("meta_type").getAsString());
        assertTrue(msg.getAsJsonObject("audio").get("content").getAsString().startsWith(backend.url() + "/files/"));
        assertTrue(showsPart(R.id.msg_item_audio));
    }

    @Test
    public void giftSentInTheChatIsChargedAndShownToBothAsAGift() throws Exception {
        me.addProperty("rose_count", 100);
        JsonObject gift = new JsonObject();
        gift.addProperty("name", "香水");
        gift.addProperty("price", 30);
        backend.keep("gifts", gift);
        chat.findViewById(R.id.btn_gift).performClick();
        await(() -> chat.findViewById(R.id.daltavia_item_gift_recycler) != null
                && ((RecyclerView) chat.findViewById(R.id.daltavia_item_gift_recycler)).getAdapter() != null);
        chat.findViewById(R.id.btnSendGift).performClick();
        await(() -> shows("送他香水"));

        assertTrue(shows("送他香水"));
        assertEquals(70, me.get("rose_count").getAsInt());
        assertEquals("ConsumeRecord", sent().get(0).get("meta_type").getAsString());
        TestApp.signIn(her);
        ConversationActivity2 hers = chatWith(me);
        assertTrue(shows(hers, "送你香水"));
    }
}
