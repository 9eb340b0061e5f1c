package com.dravotra.sft.fresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dravotra.sft.fresh.model.DeliveryAddress;
import com.dravotra.sft.fresh.model.Order;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The delivery address kept on the device, as the address screen leaves it. */
	static void keepAddress(Context ctx) {
		DeliveryAddress address = new DeliveryAddress();
		address.setUserName("王小二");
		address.setUserPhone("13800138000");
		address.setArea("广东广州市天河区");
		address.setAreaProvince("广东");
		address.setAreaCity("广州市");
		address.setAreaDistrict("天河区");
		address.setAreaDetail("体育西路1号");
		CacheUtils.saveFreshObjectToDB(ctx, "21_DELIVERY_ADDRESS", address);
	}

	@Test
	public void orderFromTheCartIsListedWithItsDetailAndCancelled() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		CacheUtils.clearAllProductsFromCart(ctx);
		JsonObject kept = ProductsWithCateActivityTest.product("芒果", "水果", 15, null);
		TabCartActivityTest.addToCart(new Product(new JSONObject(kept.toString())), "标准");
		keepAddress(ctx);

		TabCartActivity cart = Robolectric.buildActivity(TabCartActivity.class).setup().get();
		cart.findViewById(R.id.btn_OK).performClick();
		OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
		create.findViewById(R.id.order_payment_methods_layout).performClick(); // cash on delivery
		create.findViewById(R.id.btn_OK).performClick();
		TestApp.await(create::isFinishing);
		assertEquals("恭喜您，创建订单成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, CacheUtils.getProductsCountInCart(ctx));

		OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
		ListView list = orders.findViewById(R.id.list_view);
		TestApp.await(() -> list.getAdapter().getCount() > 0);
		TextView row = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
		assertTrue(row.getText().toString().endsWith("待发货"));
		list.performItemClick(null, 0, 0);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
		TestApp.await(() -> detail.findViewById(R.id.title_progress_bar).getVisibility() != android.view.View.VISIBLE);
		assertEquals("￥45.0", text(detail, R.id.order_amount_text)); // 2 x 15 and 15 shipping
		assertEquals("收货人：王小二", text(detail, R.id.text_user_nick));
		assertEquals("待发货", text(detail, R.id.order_state_text));
		String made = TestApp.backend().records("store/orders").get(0).get("created_at").getAsString(); // in the mall's form, 2026-12-17T15:23:43+08:00
		assertEquals(made.replace("T", " ").replace("+08:00", ""), text(detail, R.id.order_createtime_text)); // 下单时间

		detail.findViewById(R.id.btn_cancle_order).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_yes).performClick();
		TestApp.await(() -> text(detail, R.id.order_state_text).equals("已取消"));
		assertEquals("已取消", text(detail, R.id.order_state_text));
		assertEquals("删除订单", text(detail, R.id.btn_cancle_order));
		assertEquals("已取消", TestApp.backend().records("store/orders").get(0).get("state").getAsString());
	}

	@Test
	public void shippedOrdersTrackingShowsTheCarriersStepsNewestFirst() throws Exception {
		JsonObject order = JsonParser.parseString("{number: 'S77', state: '已发货', express_type: 'shunfeng', express_number: 'SF100', line_items: []}").getAsJsonObject();
		TestApp.backend().keep("store/orders", order);
		for (String step : new String[] {"已揽收", "运输中"}) {
			TestApp.backend().keep("store/express", JsonParser.parseString("{com: 'shunfeng', nu: 'SF100', content: '" + step + "'}").getAsJsonObject());
		}
		Intent intent = new Intent().putExtra("order_id", order.get("id").getAsString()).putExtra("order", new Order(new JSONObject(order.toString())));
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		detail.findViewById(R.id.order_express_text).performClick();

		ExpressInfoActivity tracking = Robolectric.buildActivity(ExpressInfoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		ListView steps = tracking.findViewById(R.id.list_view);
		TestApp.await(() -> steps.getAdapter().getCount() == 2);
		assertEquals("运输中", ((TextView) steps.getAdapter().getView(0, null, steps).findViewById(R.id.text_express_state)).getText().toString());
		assertEquals("shunfeng", text(tracking, R.id.text_com_name));
	}
}
