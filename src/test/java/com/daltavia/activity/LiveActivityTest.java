package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.model.live.Gift;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomRequest;
import com.daltavia.model.live.custom.CustomMsg;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.ShowRoseEffectView;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.network.MiApi;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /** Signs the member in, and into IM as the app does when the network comes up. */
    private static void as(JsonObject member) {
        TestApp.signIn(member);
        NimLiveUtils.doLiveLogin(RuntimeEnvironment.getApplication(), null, true);
    }

    /** A love room (audio, common mode) that the presenter opened through the app's call. */
    private static Room roomOf(JsonObject presenter) throws Exception {
        as(presenter);
        RoomRequest request = new RoomRequest();
        request.room = new Room();
        request.room.name = "相亲";
        request.room.mode = "common";
        return MiApi.getInstance().postCreateRoom(id(presenter), request).execute().body();
    }

    /** The room as the signed-in member sees it once in its channel. */
    private static LiveActivity enter(Room room) throws InterruptedException {
        return entered(room).get();
    }

    private static ActivityController<LiveActivity> entered(Room room) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("room", room);
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        await(() -> screen.get().self.stage.txtNetwork.getVisibility() == View.VISIBLE);
        return screen;
    }

    private static JsonObject withRoses(JsonObject member, int roses) {
        member.addProperty("rose_count", roses);
        return member;
    }

    private static String id(JsonObject record) {
        return record.get("id").getAsString();
    }

    private static JsonObject kept(String coll, String id) throws Exception {
        for (JsonObject record : TestApp.backend().records(coll)) {
            if (id.equals(id(record))) {
                return record;
            }
        }
        throw new AssertionError("nothing kept as " + coll + "/" + id);
    }

    private static JsonObject gift(String name, int price) throws Exception {
        JsonObject gift = new JsonObject();
        gift.addProperty("name", name);
        gift.addProperty("price", price);
        return TestApp.backend().keep("gifts", gift);
    }

    @Test
    public void applicantIsSeatedHasHisMicSwitchedIsGaggedAndTakenOffStageOnHisScreenToo() throws Exception {
        JsonObject presenter = TestApp.member("红娘", 1), guest = TestApp.member("小王", 0);
        Room room = roomOf(presenter);
        as(guest);
        LiveActivity asGuest = enter(room);
        asGuest.self.miApply.getRoot().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.daltavia_dialog_list_button).performClick();
        await(() -> "申请连麦成功, 等待连线".equals(ShadowToast.getTextOfLatestToast()));

        as(presenter);
        LiveActivity live = enter(room);
        live.self.miApply.getRoot().performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView requests = list.findViewById(R.id.daltavia_dialog_list_recycler);
        await(() -> requests.getChildCount() == 1);
        TextView nickname = requests.getChildAt(0).findViewById(R.id.daltavia_dialog_item_nickname);
        assertEquals("小王", nickname.getText().toString());
        requests.getChildAt(0).performClick();
        await(() -> id(guest).equals(asGuest.self.stage.mainGuest.getTag()) && id(guest).equals(live.self.stage.mainGuest.getTag()));

        assertEquals(id(guest), live.self.stage.mainGuest.getTag());
        assertEquals(View.GONE, asGuest.self.miApply.getRoot().getVisibility()); // on his screen he is seated, no more an applicant
        assertTrue(TestApp.backend().records("rooms/" + room.room_id + "/requests").isEmpty());

        // IM here is the guest's phone, so what the presenter sends to the chat room reaches the guest's screen
        NIMClient.getService(AuthService.class).login(new LoginInfo(id(guest), guest.get("token").getAsString()));
        ImageView mic = live.self.stage.mainGuest.layout.imgMic;
        mic.performClick(); // the presenter opens the mic of the guest, who waits in the room
        await(() -> asGuest.room.memberCanSpeak(id(guest)) && shadowOf(mic.getDrawable()).getCreatedFromResId() == R.drawable.daltavia_icon_audio_btn_normal);
        assertEquals("已邀请连麦", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"" + id(guest) + "\"]", kept("rooms", room.room_id).get("can_speak").toString());
        assertTrue(live.room.memberCanSpeak(id(guest)) && asGuest.room.memberCanSpeak(id(guest)));

        mic.performClick(); // and closes it again
        await(() -> !asGuest.room.memberCanSpeak(id(guest)));
        assertEquals("[]", kept("rooms", room.room_id).get("can_speak").toString());
        assertFalse(live.room.memberCanSpeak(id(guest)));
        assertFalse(asGuest.room.memberCanSpeak(id(guest)));

        Dialog manage = manageGuest(live);
        manage.findViewById(R.id.moreManage).performClick();
        menu("禁言"); // the presenter gags him for 15 minutes
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_gag_time1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        await(() -> ShadowToast.showedToast("禁言成功") && ShadowToast.showedToast("您已被管理员禁言15分钟"));
        assertTrue(ShadowToast.showedToast("您已被管理员禁言15分钟"));

        manage = manageGuest(live);
        manage.findViewById(R.id.moreManage).performClick();
        assertTrue(menu(null).contains("取消禁言"));
        manage.findViewById(R.id.daltavia_dialog_manage_button).performClick(); // 下麦
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        await(() -> asGuest.self.stage.mainGuest.getTag() == null && live.self.stage.mainGuest.getTag() == null);

        assertEquals(View.VISIBLE, asGuest.self.miApply.getRoot().getVisibility()); // he may apply again
        assertEquals("{}", kept("rooms", room.room_id).get("living_members").toString());
        live.finish();
        asGuest.finish();
    }

    /** The presenter taps the seated guest: his manage sheet, once it shows him. */
    private static Dialog manageGuest(LiveActivity live) throws InterruptedException {
        Thread.sleep(1000); // the seat takes one tap a second
        live.self.stage.mainGuest.layout.getRoot().performClick();
        Dialog manage = ShadowDialog.getLatestDialog();
        await(() -> ((TextView) manage.findViewById(R.id.daltavia_dialog_manage_name)).length() > 0);
        return manage;
    }

    /** The items of the popup menu shown; the one titled as given, if any, is tapped. */
    private static List<String> menu(String tap) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString());
            if (titles.get(i).equals(tap)) {
                menu.performItemClick(null, i, i);
            }
        }
        return titles;
    }

    @Test
    public void aViewerEnteringIsToldByHerNickname() throws Exception {
        Room room = roomOf(TestApp.member("房主", 1));
        as(TestApp.member("小雪", 1));
        LiveActivity live = enter(room);
        await(() -> tells(live.self.dynamic.msgList, "小雪进入聊天室"));
        assertTrue(tells(live.self.dynamic.msgList, "小雪进入聊天室"));
        live.finish();
    }

    /** Whether a line of the room's messages holds the text. */
    private static boolean tells(View line, String text) {
        if (line instanceof ListView) {
            ListView lines = (ListView) line;
            for (int i = 0; i < lines.getAdapter().getCount(); i++) {
                if (tells(lines.getAdapter().getView(i, null, lines), text)) return true;
            }
        }
        if (line instanceof TextView && ((TextView) line).getText().toString().contains(text)) return true;
        for (int i = 0; line instanceof ViewGroup && !(line instanceof ListView) && i < ((ViewGroup) line).getChildCount(); i++) {
            if (tells(((ViewGroup) line).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void giftSentIsChargedAndItsEffectShown() throws Exception {
        JsonObject presenter = TestApp.member("主持人", 1), sender = withRoses(TestApp.member("送礼者", 0), 100);
        Room room = roomOf(presenter);
        gift("香水", 30);
        as(sender);
        LiveActivity live = enter(room);
        live.findViewById(R.id.btnGift).performClick();
        await(() -> live.findViewById(R.id.daltavia_item_gift_recycler) != null
                && ((RecyclerView) live.findViewById(R.id.daltavia_item_gift_recycler)).getAdapter() != null);
        live.findViewById(R.id.btnSendGift).performClick();
        await(() -> live.findViewById(R.id.txtRoseCount) != null);

        assertEquals(70, kept("members", id(sender)).get("rose_count").getAsInt());
        assertEquals(300, kept("members", id(presenter)).get("avaliable").getAsInt());
        assertEquals("X1", ((TextView) live.findViewById(R.id.txtRoseCount)).getText().toString());
        live.finish();
    }

    @Test
    public void giftsOfOneBurstShowFourRowsAndQueueTheRest() {
        ShowRoseEffectView effects = new ShowRoseEffectView(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 5; i++) {
            CustomMsg msg = new CustomMsg();
            msg.account = "sender" + i;
            msg.toAccount = "presenter";
            msg.gift = new Gift();
            effects.showGiftEffect(effects.getContext(), msg);
        }
        assertEquals(4, ((ViewGroup) effects.findViewById(R.id.view_rose_effect)).getChildCount());
    }

    @Test
    public void singleRoseWithoutRosesShowsBuyRosesDialog() throws Exception {
        JsonObject presenter = TestApp.member("主持", 1), poor = TestApp.member("没钱", 0);
        Room room = roomOf(presenter);
        gift("玫瑰", 1);
        as(poor);
        LiveActivity live = enter(room);
        await(() -> live.findViewById(R.id.btnSingleRose) != null);
        ShadowDialog.reset();
        live.findViewById(R.id.btnSingleRose).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(live.getString(R.string.buy_roses_dialog_content), ((TextView) dialog.findViewById(R.id.mi_dialog_text_content)).getText().toString());
        live.finish();
    }

    @Test
    public void rosePacketCreatedIsOpenedByAnotherMember() throws Exception {
        JsonObject presenter = withRoses(TestApp.member("发红包", 1), 50), other = TestApp.member("抢红包", 0);
        Room room = roomOf(presenter);
        LiveActivity live = enter(room);
        live.findViewById(R.id.rosePacketBtn).performClick();
        EditText roses = live.findViewById(R.id.roseAmountEditText), count = live.findViewById(R.id.packetAmountEditText);
        await(() -> roses.getHint() != null);
        roses.setText("30");
        count.setText("1");
        live.findViewById(R.id.sendRosePacketBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        live.finish();
        assertEquals(20, kept("members", id(presenter)).get("rose_count").getAsInt());

        as(other);
        LiveActivity asOther = enter(room);
        assertEquals(View.VISIBLE, asOther.self.rosePacketView.getVisibility());
        asOther.findViewById(R.id.openBtn).performClick();
        await(() -> shadowOf(asOther).peekNextStartedActivity() != null);

        Intent detail = shadowOf(asOther).getNextStartedActivity();
        assertEquals(RosePacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(30, kept("members", id(other)).get("rose_count").getAsInt());
        RosePacketDetailActivity shown = Robolectric.buildActivity(RosePacketDetailActivity.class, detail).setup().get();
        TextView grabbed = shown.findViewById(R.id.grabRoseText);
        await(() -> grabbed.getText().length() > 0);
        assertEquals("30支玫瑰", grabbed.getText().toString());
        asOther.finish();
    }

    @Test
    public void leavingTheRoomLeavesItsChannel() throws Exception {
        JsonObject presenter = TestApp.member("要走", 1);
        Room room = roomOf(presenter);
        ActivityController<LiveActivity> screen = entered(room);
        LiveActivity live = screen.get();
        live.findViewById(R.id.btnClose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mi_dialog_btn_positive).performClick();
        await(() -> live.self.stage.txtNetwork.getVisibility() == View.GONE);

        assertTrue(live.isFinishing());
        screen.pause().stop().destroy(); // the presenter's last sync ends the room
        Backend backend = TestApp.backend();
        await(() -> backend.records("rooms").stream().anyMatch(kept -> room.room_id.equals(id(kept)) && !kept.get("is_processing").getAsBoolean()));
        assertFalse(kept("rooms", room.room_id).get("is_processing").getAsBoolean());
    }
}
