package com.dravotra.sft.fresh;

import static com.dravotra.sft.fresh.OrderDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderCreateActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	@Test
	public void changingThePaymentTypeRecomputesShippingCouponAndTotalWhichTheOrderCosts() throws Exception {
		CacheUtils.clearAllProductsFromCart(RuntimeEnvironment.getApplication());
		OrderDetailActivityTest.keepAddress(RuntimeEnvironment.getApplication());
		JsonObject kept = ProductsWithCateActivityTest.product("榴莲", "水果", 80, null);
		TabCartActivityTest.addToCart(new Product(new JSONObject(kept.toString())), "标准");
		JsonObject coupon = new JsonObject(); // online payment: 10 off an order of 100 or more
		coupon.addProperty("title", "在线支付满100减10元");
		coupon.addProperty("category", 9);
		coupon.addProperty("money", 10);
		coupon.addProperty("condition", 4);
		coupon.addProperty("additional_condition", 100);
		coupon.addProperty("pay_type", 0);
		TestApp.backend().keep("store/coupons", coupon);

		TabCartActivity cart = Robolectric.buildActivity(TabCartActivity.class).setup().get();
		cart.findViewById(R.id.btn_OK).performClick();
		OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
		TestApp.await(() -> create.findViewById(R.id.content_coupon_layout).getVisibility() == View.VISIBLE);
		assertEquals("￥175.0", text(create, R.id.text_tota_money)); // cash on delivery: 2 x 80 and 15 shipping
		assertEquals("￥15", text(create, R.id.text_yunfei));

		create.findViewById(R.id.order_payment_methods_layout2).performClick(); // online payment
		assertEquals("包邮", text(create, R.id.text_yunfei));
		assertEquals("￥10.0", text(create, R.id.text_total_coupon));
		assertEquals("￥150.0", text(create, R.id.text_tota_money));

		create.findViewById(R.id.btn_OK).performClick();
		TestApp.await(create::isFinishing);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
		TestApp.await(() -> detail.findViewById(R.id.title_progress_bar).getVisibility() != View.VISIBLE);
		assertEquals("￥150.0", text(detail, R.id.order_amount_text));
	}
}
