package com.daltavia.activity;

import static com.daltavia.activity.WalletActivityTest.memberWithIncome;
import static com.daltavia.activity.WithdrawActivityTest.openWithdraw;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.elvavik.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class BundlingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void emptyPayoutAccountIsRefused() throws Exception {
        memberWithIncome(10000);
        WithdrawActivity withdraw = openWithdraw(10000);
        withdraw.findViewById(R.id.layout_alipay).performClick();
        BundlingActivity bundling = Robolectric.buildActivity(BundlingActivity.class, shadowOf(withdraw).getNextStartedActivity()).setup().get();

        ((EditText) bundling.findViewById(R.id.id_card_text_id)).setText("110101199001011234");
        ((EditText) bundling.findViewById(R.id.id_card_name)).setText("张三");
        bundling.findViewById(R.id.save_layout).performClick();

        assertEquals("保存失败，您的支付宝账号未填写", ShadowToast.getTextOfLatestToast());
    }
}
