package com.dravotra.horoscope;

import static com.daltavia.activity.MemberDetailActivityTest.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.dravotra.sft.fresh.CallActivity;
import com.elvavik.StartApp;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mall tab of the horoscope app's main screen: the store's home. */
@RunWith(RobolectricTestRunner.class)
public class TabMallFragmentTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	@Test
	public void mallTabShowsTheStoresHome() throws Exception {
		JsonObject category = new JsonObject();
		category.addProperty("name", "水果");
		TestApp.backend().keep("store/categories", category);
		JsonObject menu = new JsonObject();
		menu.addProperty("title", "新品上架");
		TestApp.backend().keep("store/submenus", menu);
		StartApp.serveBinds(com.dravotra.horoscope.service.MsgService.class);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(main.getString(R.string.i_tab_title_shop));
		View content = main.findViewById(R.id.realtabcontent);
		TestApp.await(() -> shows(content, "水果"));

		assertTrue(shows(content, "水果"));
		assertTrue(shows(content, "新品上架"));
	}

	@Test
	public void theServiceCallEndsQuietlyWithoutADialer() throws Exception {
		StartApp.serveBinds(com.dravotra.horoscope.service.MsgService.class);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(main.getString(R.string.i_tab_title_shop));
		TestApp.await(() -> main.findViewById(R.id.btn_phone) != null);
		main.findViewById(R.id.btn_phone).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		CallActivity call = Robolectric.buildActivity(CallActivity.class, shadowOf(main).getNextStartedActivity()).create().get();
		assertTrue(call.isFinishing());
	}
}
