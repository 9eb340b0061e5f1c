package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.fragment.MomentFragment;
import com.daltavia.model.NewConversation;
import com.daltavia.utils.NimLiveUtils;
import com.elvavik.ProductVipsActivity;
import com.elvavik.TestApp;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.service.GetuiIntentService;
import com.elvavik.service.PushNotifyService;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /** Whether a shown text view under root holds text. */
    public static boolean shows(View root, String text) {
        if (!root.isShown()) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static MainActivity signedInMain(Intent intent) throws Exception {
        TestApp.signIn(TestApp.member("小张", 0));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void eachTabShowsItsListFromTheBackend() throws Exception {
        JsonObject me = TestApp.member("小张", 0);
        me.addProperty("location", "杭州");
        String cupid = TestApp.member("王红娘", 1).get("id").getAsString();
        String her = TestApp.member("小美", 1).get("id").getAsString(); // the newest: the first card
        keep("video_rooms", "name", "周末相亲房", "member_id", cupid);
        keep("rooms", "name", "语音交友房", "presenter_id", cupid);
        keep("cupids", "member_id", cupid, "tag", "金牌红娘", "status", "pass"); // an application the operators passed
        keep("moments", "member_id", her, "content", "今天天气很好");
        JsonArray pair = new JsonArray();
        pair.add(me.get("id"));
        pair.add(her);
        JsonObject chat = keep("chats", "conversation_type", "normal");
        chat.add("member_ids", pair);
        TestApp.signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();

        String[] seen = {"小美", "周末相亲房", "语音交友房", "金牌红娘", "今天天气很好", "小美", "杭州"};
        for (int tab = 0; tab < seen.length; tab++) {
            main.mTabHost.setCurrentTab(tab);
            View content = main.findViewById(R.id.realtabcontent);
            String text = seen[tab];
            await(() -> shows(content, text));
            assertTrue("tab " + tab + " shows " + text, shows(content, text));
        }
    }

    private static JsonObject keep(String collection, String... pairs) throws Exception {
        JsonObject record = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            record.addProperty(pairs[i], pairs[i + 1]);
        }
        return TestApp.backend().keep(collection, record);
    }

    @Test
    public void chatRowOnTheMessagesTabOpensTheChat() throws Exception {
        JsonObject me = TestApp.member("小张", 0);
        JsonArray pair = new JsonArray();
        pair.add(me.get("id"));
        pair.add(TestApp.member("小丽", 1).get("id"));
        JsonObject chat = keep("chats", "conversation_type", "normal");
        chat.add("member_ids", pair);
        TestApp.signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.mTabHost.setCurrentTab(PrefUtils.getInt(main, "tab_index_msg"));
        await(() -> row(main.findViewById(R.id.realtabcontent), "小丽") != null);

        row(main.findViewById(R.id.realtabcontent), "小丽").performClick();
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConversationActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(chat.get("id").getAsInt(), ((NewConversation) opened.getSerializableExtra("conversation")).getId());
    }

    /** The shown conversation row under root that shows the text. */
    static View row(View root, String text) {
        if (root.getId() == R.id.itemLayout && shows(root, text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View row = row(((ViewGroup) root).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void tabIndexExtraOpensThatTab() throws Exception {
        MainActivity main = signedInMain(new Intent().putExtra("tab_index", 4));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof MomentFragment);
    }

    @Test
    public void daltaviaLinkOpensItsScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("daltavia://app/product_vips"));
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        MainActivity main = signedInMain(link);
        assertEquals(ProductVipsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deliveredPushShowsItsNotificationWhichOpensWhatItTellsOf() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TestApp.signIn(TestApp.member("小张", 0));
        JsonObject push = new JsonObject();
        push.addProperty("desc", "小美发布了新动态");

        deliver("new_moment", "12", push);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PushNotifyService.class, show).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(PushNotifyService.NOTIFY_NEW_MOMETN);
        assertEquals("小美发布了新动态", shadowOf(shown).getContentText().toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MomentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("member_id"));
    }

    /** Getui hands the app a push of this type carrying content. */
    private static void deliver(String type, String content, JsonObject push) {
        push.addProperty("type", type);
        push.addProperty("content", content);
        byte[] payload = push.toString().getBytes(StandardCharsets.UTF_8);
        Intent delivered = new Intent().putExtra("message", new GTTransmitMessage("app", "task", "m1", "me.daltavia", "cid", payload));
        Robolectric.buildIntentService(GetuiIntentService.class, delivered).create().handleIntent();
    }

    @Test
    public void aMemberWithUnreadMessagesSeesTheirCountOnTheMessagesTab() throws Exception {
        JsonObject me = TestApp.member("小张", 0);
        JsonObject her = TestApp.member("小丽", 1);
        JsonArray pair = new JsonArray();
        pair.add(me.get("id"));
        pair.add(her.get("id"));
        JsonObject chat = keep("chats", "conversation_type", "normal");
        chat.add("member_ids", pair);
        for (int i = 0; i < 3; i++) {
            JsonObject msg = keep("conversations/" + chat.get("id") + "/msgs", "meta_type", "text");
            msg.add("member_id", her.get("id"));
            msg.addProperty("is_readed", false);
        }
        TestApp.signIn(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        TextView badge = shadowOf(shadowOf(main.mTabHost).getSpecByTag("FriendsConversationFragment")).getIndicatorAsView().findViewById(R.id.tab_unread);
        await(() -> badge.getVisibility() == View.VISIBLE);

        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void aPushedHintShowsTheBannerWhoseTapOpensTheMembersPage() throws Exception {
        String her = TestApp.member("小美", 1).get("id").getAsString();
        TestApp.signIn(TestApp.member("小张", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().windowFocusChanged(true).get(); // in front, as on a device
        JsonObject hint = new JsonObject();
        hint.addProperty("member_id", her);
        hint.addProperty("content", "小美看了你的资料");

        deliver("hint", hint.toString(), new JsonObject());
        View banner = main.findViewById(R.id.topFloatView);
        await(() -> shows(banner, "小美看了你的资料"));
        banner.performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(her, opened.getStringExtra("target_id"));
    }

    @Test
    public void aPushedFollowShowsTheBannerWhoseTapOpensTheSuitorFromTheBackend() throws Exception {
        JsonObject me = TestApp.member("小美", 1);
        JsonObject him = TestApp.member("阿强", 0);
        him.addProperty("location", "苏州");
        TestApp.signIn(him);
        MiApi.getInstance().maleLike(me.get("id").getAsString()).execute(); // his like makes him her follower
        TestApp.signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().windowFocusChanged(true).get();
        JsonObject follower = new JsonObject(); // as the push carries him: no location
        follower.add("id", him.get("id"));
        follower.addProperty("nickname", "阿强");
        JsonObject follow = new JsonObject();
        follow.add("member_id", me.get("id"));
        follow.add("follower_id", him.get("id"));
        follow.add("follower", follower);

        deliver("follow", follow.toString(), new JsonObject());
        View banner = main.findViewById(R.id.topFloatView);
        await(() -> shows(banner, "阿强"));
        banner.performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SuitorActivity.class.getName(), opened.getComponent().getClassName());
        View card = Robolectric.buildActivity(SuitorActivity.class, opened).setup().get().findViewById(R.id.cardContainer);
        await(() -> shows(card, "苏州"));
        assertTrue(shows(card, "苏州"));
        assertTrue(shows(card, "阿强"));
    }

    @Test
    public void aSecondLoginOfTheAccountOpensTheKickOutScreen() throws Exception {
        CurrentMember me = TestApp.signIn(TestApp.member("小张", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        NimLiveUtils.doLiveLogin(main, null, true);

        new AuthService().login(new LoginInfo(me.id, me.token)); // the same account on another device

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NimKickoutActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aFilledInInviteCodeRunsTheRewardLayer() throws Exception {
        JsonObject inviter = TestApp.member("小红", 1);
        inviter.addProperty("invite_code", "r7w2m5");
        MainActivity main = signedInMain(new Intent());
        InputInviteCodeActivity screen = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText)).setText("r7w2m5");
        screen.findViewById(R.id.btnOpen).performClick();

        View layer = main.findViewById(R.id.layout_reward);
        await(() -> layer.getVisibility() == View.VISIBLE);
        assertTrue(main.findViewById(R.id.txt_reward_title).isShown());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, layer.getVisibility());
    }

    @Test
    public void aVipOfTheEarlierAppIsToldOnceThatTheMembershipCameAlong() throws Exception {
        CurrentMember me = TestApp.signIn(TestApp.member("小张", 0));
        me.is_milian_vip = true;
        CurrentMember.saveMemberToPref(RuntimeEnvironment.getApplication(), me);
        for (int open = 0; open < 2; open++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        String told = RuntimeEnvironment.getApplication().getString(R.string.milian_migrate_vip);
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CustomDialog && told.equals(((CustomDialog) d).textContent.getText().toString())).count());
    }
}
