package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvavik.TestApp;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /** A member signed in with this much income (fen), as the backend keeps it. */
    static JsonObject memberWithIncome(int fen) throws Exception {
        JsonObject member = TestApp.member("小张", 1);
        member.addProperty("avaliable", fen);
        TestApp.backend().keep("members", member);
        TestApp.signIn(member);
        return member;
    }

    /** The member as the backend keeps it now. */
    static JsonObject kept(JsonObject member) throws Exception {
        for (JsonObject m : TestApp.backend().records("members")) {
            if (m.get("id").equals(member.get("id"))) return m;
        }
        throw new AssertionError("no member " + member.get("id"));
    }

    /** Waits for the view to show the text, and checks it does. */
    static void awaitText(String text, TextView view) throws InterruptedException {
        await(() -> text.equals(view.getText().toString()));
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void showsIncomeAndBills() throws Exception {
        JsonObject member = memberWithIncome(12345);
        JsonObject income = new JsonObject();
        income.add("member_id", member.get("id"));
        income.addProperty("money", 500);
        income.addProperty("desc", "礼物收益");
        TestApp.backend().keep("incomes", income);

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        awaitText("￥123.45", (TextView) wallet.findViewById(R.id.money));
        assertEquals("￥5", ((TextView) wallet.findViewById(R.id.today_incomes)).getText().toString());

        wallet.findViewById(R.id.layout_bill_detail).findViewById(R.id.itemLayout).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        BillDetailActivity bills = Robolectric.buildActivity(BillDetailActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.recycler);
        await(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertEquals("礼物收益", ((TextView) list.getChildAt(0).findViewById(R.id.bill_txt_source)).getText().toString());
        assertEquals("+5元", ((TextView) list.getChildAt(0).findViewById(R.id.bill_txt_progress)).getText().toString());
    }

    @Test
    public void exchangeTurnsIncomeIntoRoses() throws Exception {
        JsonObject member = memberWithIncome(95);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView money = (TextView) wallet.findViewById(R.id.money);
        awaitText("￥0.95", money);

        wallet.findViewById(R.id.changeRose).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();

        awaitText("￥0.05", money);
        assertEquals(9, kept(member).get("rose_count").getAsInt());
    }
}
