package com.dravotra.sft.fresh;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.elvavik.TestApp;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabCartActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	/** The view under root showing this text. */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Chooses a SKU of the product and a quantity of two, and puts it in the cart. */
	static void addToCart(Product product, String sku) {
		SelectSkuActivity select = Robolectric.buildActivity(SelectSkuActivity.class, new Intent(SelectSkuActivity.ACTION_ADD_TOCART)
				.putExtra("product", product)).setup().get();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the SKUs are laid out in rows
		withText(select.findViewById(R.id.sku_layout), sku).performClick();
		select.findViewById(R.id.img_plus).performClick();
		select.findViewById(R.id.btn_product_add_cart).performClick();
		assertEquals("成功添加到购物车", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chosenSkuGoesToTheCartWhoseTotalFollowsTheQuantity() throws Exception {
		CacheUtils.clearAllProductsFromCart(RuntimeEnvironment.getApplication());
		JSONObject kept = new JSONObject(ProductsWithCateActivityTest.product("橙子", "水果", 10,
				"[{id:'1',value:'小份',retail_price:10},{id:'2',value:'大份',retail_price:15}]").toString());
		addToCart(new Product(kept), "大份");

		TabCartActivity cart = Robolectric.buildActivity(TabCartActivity.class).setup().get();
		TextView total = cart.findViewById(R.id.text_total_num);
		assertEquals("合计：￥30.0", total.getText().toString());
		cart.findViewById(R.id.btn_edit).performClick();
		ListView list = cart.findViewById(R.id.list_view);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("橙子", ((TextView) row.findViewById(R.id.product_title)).getText().toString());
		row.findViewById(R.id.btn_plus).performClick();
		assertEquals("合计：￥45.0", total.getText().toString());
		assertEquals(3, CacheUtils.getProductsCountInCart(cart));
	}

	@Test
	public void aClearedQuantityPutsOneInTheCart() throws Exception {
		CacheUtils.clearAllProductsFromCart(RuntimeEnvironment.getApplication());
		JSONObject kept = new JSONObject(ProductsWithCateActivityTest.product("苹果", "水果", 10, null).toString());
		SelectSkuActivity select = Robolectric.buildActivity(SelectSkuActivity.class, new Intent(SelectSkuActivity.ACTION_ADD_TOCART)
				.putExtra("product", new Product(kept))).setup().get();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		withText(select.findViewById(R.id.sku_layout), "标准").performClick();
		((TextView) select.findViewById(R.id.text_num)).setText("");
		select.findViewById(R.id.btn_product_add_cart).performClick();
		assertEquals("成功添加到购物车", ShadowToast.getTextOfLatestToast());
		assertEquals(1, CacheUtils.getProductsCountInCart(select));
	}
}
