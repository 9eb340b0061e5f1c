package com.dravotra.sft.fresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravotra.sft.fresh.model.Category;
import com.dravotra.view.PullDownView;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProductsWithCateActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	/** A product kept by the store: one SKU at its price, or the SKUs given as JSON. */
	static JsonObject product(String title, String tag, double price, String props) throws Exception {
		JsonObject product = JsonParser.parseString("{props:" + (props != null ? props : "[{id:'1',value:'标准',retail_price:" + price + "}]") + "}").getAsJsonObject();
		product.addProperty("title", title);
		product.addProperty("tag", tag);
		product.addProperty("retail_price", price);
		return TestApp.backend().keep("store/products", product);
	}

	/** The texts each row of the list shows. */
	static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			collect(adapter.getView(i, null, list), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	@Test
	public void categoryProductsAreListedAndNarrowedToAPriceRangeASubCategoryAndABrand() throws Exception {
		product("苹果", "水果", 12, null);
		product("榴莲", "水果", 88, null).add("tags", JsonParser.parseString("['泰国','进口']"));
		product("山竹", "水果", 70, null).add("tags", JsonParser.parseString("['泰国']"));
		product("车厘子", "水果", 66, null).add("tags", JsonParser.parseString("['智利']"));
		product("白菜", "蔬菜", 3, null);
		JsonObject filters = JsonParser.parseString("{tag:'水果',categories:['进口'],brands:['泰国','智利'],prices:['0-50','50-100','100-']}").getAsJsonObject();
		TestApp.backend().keep("store/product_categories", filters);
		Category category = new Category(new JSONObject("{id:'7',name:'水果',title:'水果'}"));
		ProductsWithCateActivity activity = Robolectric.buildActivity(ProductsWithCateActivity.class,
				new Intent().putExtra("category", category)).setup().get();
		ListView list = ((PullDownView) activity.findViewById(R.id.pull_down_view)).getRefreshableView();
		TestApp.await(() -> texts(list).contains("榴莲") && activity.findViewById(R.id.filter_layout).getVisibility() == View.VISIBLE);
		assertTrue(texts(list).contains("苹果"));
		assertTrue(!texts(list).contains("白菜"));

		activity.findViewById(R.id.filter_layout).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		Activity filter = Robolectric.buildActivity(ProductsFilterActivity.class, opened.intent).setup().get();
		((Spinner) filter.findViewById(R.id.spinner_price)).setSelection(2); // 50-100
		((Spinner) filter.findViewById(R.id.spinner_category)).setSelection(1); // 进口
		((Spinner) filter.findViewById(R.id.spinner_brand)).setSelection(1); // 泰国
		filter.findViewById(R.id.btn_OK).performClick();
		shadowOf(activity).receiveResult(opened.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		TestApp.await(() -> texts(list).contains("榴莲") && !texts(list).contains("苹果"));
		assertTrue(texts(list).contains("榴莲"));
		assertTrue(!texts(list).contains("苹果"));
		assertTrue(!texts(list).contains("车厘子"));
		assertTrue(!texts(list).contains("山竹"));
	}

	/** A finger drawn down (dy > 0) or up the view by dy pixels, then lifted. */
	static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	@Test
	public void pullingDownShowsEachProductOnceAndPushingUpReachesTheNextPage() throws Exception {
		for (int i = 1; i <= 12; i++) {
			product("核桃" + i, "坚果", 20 + i, null);
		}
		Category category = new Category(new JSONObject("{id:'8',name:'坚果',title:'坚果'}"));
		ProductsWithCateActivity activity = Robolectric.buildActivity(ProductsWithCateActivity.class,
				new Intent().putExtra("category", category)).setup().get();
		PullDownView pull = activity.findViewById(R.id.pull_down_view);
		ListView list = pull.getRefreshableView();
		TestApp.await(() -> texts(list).contains("核桃3"));
		assertTrue(!texts(list).contains("核桃2")); // 10 a page, newest first

		drag(pull, 400);
		TestApp.await(() -> pull.getChildAt(0).getLayoutParams().height == 0);
		assertEquals(10, texts(list).stream().filter(text -> text.startsWith("核桃")).count());

		list.setSelection(list.getCount() - 1);
		TestApp.await(() -> !list.canScrollVertically(1));
		drag(pull, -400);
		TestApp.await(() -> texts(list).contains("核桃1"));
		assertEquals(12, texts(list).stream().filter(text -> text.startsWith("核桃")).count());
	}
}
