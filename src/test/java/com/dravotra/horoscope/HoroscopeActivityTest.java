package com.dravotra.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.view.adapter.FragmentToday;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	@Test
	public void showsTheSignsReadingAndAnotherSignsWhenChanged() throws Exception {
		String[] signs = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.star_list);
		keepReading(signs[0]);
		keepReading(signs[5]);
		HoroscopeActivity activity = Robolectric.setupActivity(HoroscopeActivity.class);
		TextView today = todaysDescription(activity);
		TestApp.await(() -> today.getText().toString().contains(signs[0]));
		assertEquals("今日概况：" + signs[0] + "的今天", today.getText().toString());

		activity.findViewById(R.id.title).performClick();
		ListView picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.stars_list_view);
		picker.performItemClick(null, 5, 5);
		TestApp.await(() -> today.getText().toString().contains(signs[5]));
		assertEquals("今日概况：" + signs[5] + "的今天", today.getText().toString());
		assertEquals(signs[5], ((TextView) activity.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void aQQUsersPostLeavesRoomForTheLinkAddedToIt() throws Exception {
		User user = PluginInfoActivityTest.signIn("分享者", 0);
		user.setType(LoginType.QQ);
		DBCenter.connect(RuntimeEnvironment.getApplication()).getDbUserManger().login(user);
		ShareContentActivity share = Robolectric.buildActivity(ShareContentActivity.class, new Intent().putExtra("type", "horoscope")).setup().get();
		((EditText) share.findViewById(R.id.text_content)).setText(new String(new char[100]).replace('\0', '好'));

		share.findViewById(R.id.btn_share).performClick();
		assertNotNull("with its link the post is over 140: the hint shakes", share.findViewById(R.id.text_hint).getAnimation());
	}

	private static void keepReading(String sign) throws Exception {
		JsonObject reading = new JsonObject();
		reading.addProperty("star_name", sign);
		reading.addProperty("type", "today");
		reading.addProperty("description", sign + "的今天");
		for (String index : new String[] {"overview", "love", "health", "work", "wealth"}) {
			reading.addProperty(index + "_index", "4");
		}
		TestApp.backend().keep("play/Horoscope", reading);
	}

	private static TextView todaysDescription(HoroscopeActivity activity) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof FragmentToday.TodayFragment) {
				return f.getView().findViewById(R.id.tv_label_description);
			}
		}
		throw new AssertionError("no today page");
	}
}
