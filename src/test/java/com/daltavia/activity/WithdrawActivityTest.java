package com.daltavia.activity;

import static com.daltavia.activity.WalletActivityTest.awaitText;
import static com.daltavia.activity.WalletActivityTest.memberWithIncome;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.elvavik.TestApp;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /** The withdraw screen as the wallet opens it, for all the member's income, once its preview has come. */
    static WithdrawActivity openWithdraw(int fen) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("avaliable_cash", fen);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        Loading loading = (Loading) withdraw.findViewById(R.id.progressBar);
        await(() -> !loading.isShowing());
        return withdraw;
    }

    private static List<JsonObject> cashRequestsOf(JsonObject member) throws Exception {
        return TestApp.backend().records("cash_requests").stream()
                .filter(c -> c.get("member_id").equals(member.get("id"))).collect(Collectors.toList());
    }

    @Test
    public void withBoundAccountWithdrawalIsSubmitted() throws Exception {
        JsonObject member = memberWithIncome(10000);
        JsonObject account = new JsonObject();
        account.add("member_id", member.get("id"));
        account.addProperty("real_name", "张三");
        account.addProperty("id_card_no", "110101199001011234");
        account.addProperty("alipay_login", "zhang@example.com");
        account.addProperty("auth_photo_url", "http://127.0.0.1/files/1");
        account.addProperty("status", "avaliable");
        TestApp.backend().keep("cash_requests/real_name_certifications", account);

        WithdrawActivity withdraw = openWithdraw(10000);
        awaitText("zhang@example.com", (TextView) withdraw.findViewById(R.id.alipay_auth));
        withdraw.findViewById(R.id.layout_confirm).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        await(withdraw::isFinishing);

        assertEquals(withdraw.getString(R.string.withdraw_success), ShadowToast.getTextOfLatestToast());
        List<JsonObject> sent = cashRequestsOf(member);
        assertEquals(1, sent.size());
        assertEquals(10000, sent.get(0).get("amount").getAsInt());
        assertEquals("checking", sent.get(0).get("status").getAsString());
    }

    @Test
    public void withNoAccountWithdrawalIsRefused() throws Exception {
        JsonObject member = memberWithIncome(10000);

        WithdrawActivity withdraw = openWithdraw(10000);
        withdraw.findViewById(R.id.layout_confirm).performClick();

        assertEquals("请您完整的填写支付宝和身份证信息", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        assertTrue(cashRequestsOf(member).isEmpty());
    }
}
