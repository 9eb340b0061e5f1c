package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.NaviBar;
import com.elvavik.EditInfoActivity;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.common.CommonUtils;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.BlockListView;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.daltavia.R;

/** A member's page as CommonUtils.gotoMemberDetail opens it. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    /** Opens the member's page as the app does, and waits for the member to load. */
    static MemberDetailActivity open(JsonObject member, String from) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.gotoMemberDetail(caller, member.get("id").getAsString(), from);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup().get();
        await(() -> detail.manager.member != null);
        return detail;
    }

    /** Lays the view out as a screen would and tells whether a shown text view in it reads the text. */
    public static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return holds(root, text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the conversation row under view that shows the text. */
    private static boolean tap(View view, String text) {
        if (view.getId() == R.id.itemLayout && holds(view, text)) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void showsTheMemberAndItsButtonsLeadToChatAndCall() throws Exception {
        JsonObject me = TestApp.member("阿强", 0);
        me.addProperty("rose_count", 100); // a minute's call with her, at the configuration's price
        JsonObject cupid = TestApp.member("红娘小美", 1);
        cupid.addProperty("is_matchmaker", true);
        JsonObject friend = new JsonObject();
        friend.add("member_id", me.get("id"));
        friend.add("target_id", cupid.get("id"));
        backend.keep("friends", friend);
        TestApp.signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        MemberDetailActivity detail = open(cupid, "recommends");
        assertEquals("红娘小美", ((NaviBar) detail.findViewById(R.id.naviBar)).title.getText().toString());

        Button chat = detail.findViewById(R.id.leftButton);
        assertTrue(chat.isShown());
        chat.performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent conversation = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConversationActivity2.class.getName(), conversation.getComponent().getClassName());

        NimLiveUtils.doLiveLogin(detail);
        detail.findViewById(R.id.rightButton).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(VideoRingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(cupid.get("id").getAsString(), backend.records("video_calls").get(0).get("receiver_id").getAsString());
    }

    @Test
    public void savedBasicInfoShowsOnTheMemberPage() throws Exception {
        JsonObject her = TestApp.member("小雪", 1);
        TestApp.signIn(her);
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup(); // keeps the backend's configuration
        await(() -> PrefUtils.getConfig(app) != null);
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, new Intent("edit.member.basic")).setup().get();
        BlockListView rows = edit.findViewById(R.id.infoList);
        await(() -> rows.getChildCount() == 6); // the list's header, then profession, salary, hometown, marriage, birthday
        for (int row : new int[]{2, 4}) { // salary and marriage: the wheels' first choices
            rows.getChildAt(row).performClick();
            ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositiveBig.performClick();
        }
        edit.findViewById(R.id.btn_commit).performClick();
        await(edit::isFinishing);

        TestApp.signIn(TestApp.member("阿明", 0));
        MemberDetailActivity page = open(her, "recommends");
        assertTrue(shows(page.findViewById(R.id.baseInfoView), "未婚 | 2000以下"));
    }

    @Test
    public void herPageShowsHerMomentAndGiftsAndALikeAndAVisitAreListedForTheirMembers() throws Exception {
        JsonObject him = TestApp.member("阿杰", 0), her = TestApp.member("小雨", 1);
        TestApp.signIn(her);
        MiApi.getInstance().creatMoments("周末去爬山").execute();
        JsonObject gift = new JsonObject();
        gift.addProperty("name", "香水");
        gift.addProperty("price", 10);
        backend.keep("gifts", gift);
        him.addProperty("rose_count", 100);
        TestApp.signIn(him);
        MiApi.getInstance().sendGift(gift.get("id").getAsInt(), her.get("id").getAsString(), "default", null, 2, null).execute();
        MemberDetailActivity page = open(her, "recommends");
        assertTrue(shows(page.findViewById(R.id.momentText), "最近动态(1)：周末去爬山"));
        assertTrue(shows(page.findViewById(R.id.receivedGiftView), "x2"));
        Button like = page.findViewById(R.id.firstButton);
        assertEquals("点赞", like.getText().toString());
        like.performClick();
        await(() -> "发消息".equals(like.getText().toString()));
        assertEquals(1, backend.records("members/" + her.get("id").getAsString() + "/male_like").size());
        ((BlockListView) page.findViewById(R.id.giftView)).getHeaderTextRight2().performClick();
        GiftGivingDetailActivity givers = Robolectric.buildActivity(GiftGivingDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> shows(givers.findViewById(android.R.id.content), "阿杰"));
        assertTrue(shows(givers.findViewById(android.R.id.content), "20支"));

        LikedPeopleActivity liked = fromMessagesTab("我喜欢的人", LikedPeopleActivity.class);
        await(() -> shows(liked.findViewById(R.id.recyclerView), "小雨"));
        assertTrue(shows(liked.findViewById(R.id.recyclerView), "小雨"));

        TestApp.signIn(her);
        VisitorRecordActivity visitors = fromMessagesTab("最近访客", VisitorRecordActivity.class);
        await(() -> shows(visitors.findViewById(R.id.recyclerView), "阿杰"));
        assertTrue(shows(visitors.findViewById(R.id.recyclerView), "阿杰"));
    }

    /** The screen that a tap on the messages tab's row with the title opens, in the signed-in member's main screen. */
    private static <T extends Activity> T fromMessagesTab(String title, Class<T> screen) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(PrefUtils.getInt(main, "tab_index_msg"));
        View tab = main.findViewById(R.id.realtabcontent);
        await(() -> shows(tab, title));
        assertTrue(tap(tab, title));
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
