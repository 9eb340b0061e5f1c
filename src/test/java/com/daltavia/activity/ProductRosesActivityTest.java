package com.daltavia.activity;

import static com.daltavia.activity.WalletActivityTest.awaitText;
import static com.daltavia.activity.WalletActivityTest.kept;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavik.PayResultActivity;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class ProductRosesActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /**
     * A signed-in member buys the shop's one product of the category through the pay method the
     * backend offers (Alipay); answers the member as the backend keeps it afterwards.
     */
    public static JsonObject buy(Class<? extends Activity> shopClass, String category, int productView) throws Exception {
        return buy(shopClass, category, productView, null);
    }

    /** As above, choosing the named pay method where the shop offers several. */
    static JsonObject buy(Class<? extends Activity> shopClass, String category, int productView, String method) throws Exception {
        JsonObject member = TestApp.member("小赵", 1);
        member.addProperty("rose_count", 0);
        member.addProperty("is_vip", false);
        TestApp.backend().keep("members", member);
        TestApp.signIn(member);
        JsonObject product = new JsonObject();
        product.addProperty("name", "商品" + System.nanoTime());
        product.addProperty("price", "6.00");
        product.addProperty("category", category);
        TestApp.backend().keep("products", product);

        Activity shop = Robolectric.buildActivity(shopClass).setup().get();
        ViewGroup products = (ViewGroup) shop.findViewById(R.id.daltavia_roses_list_layout);
        await(() -> products.getChildCount() > 0);
        products.getChildAt(0).findViewById(productView).performClick(); // the newest product
        if (method != null) {
            ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.mi_dialog_listview_content);
            for (int i = 0; i < methods.getCount(); i++) {
                if (method.equals(methods.getItemAtPosition(i))) methods.performItemClick(null, i, i);
            }
        }
        await(() -> shadowOf(shop).peekNextStartedActivity() != null);

        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        awaitText("未支付", (TextView) result.findViewById(R.id.pay_result_status));
        assertEquals(product.get("name").getAsString(), ((TextView) result.findViewById(R.id.pay_result_product)).getText().toString());
        assertFalse(TestApp.backend().records("pays").get(0).get("paid").getAsBoolean());
        return kept(member);
    }

    @Test
    public void buyingRosesEndsUnpaidAndGrantsNone() throws Exception {
        assertEquals(0, buy(ProductRosesActivity.class, "rose", R.id.daltavia_roses_buy_btn).get("rose_count").getAsInt());
    }

    @Test
    public void wechatPayIsOfferedWhereWechatIsInstalledAndTheOrderStaysUnpaid() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionName = "8.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        assertEquals(0, buy(ProductRosesActivity.class, "rose", R.id.daltavia_roses_buy_btn, "微信支付").get("rose_count").getAsInt());
        assertEquals("weixin", TestApp.backend().records("pays").get(0).get("pay_method").getAsString());
    }
}
