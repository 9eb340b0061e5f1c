package com.dravotra.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dravotra.horoscope.db.DBCenter;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.CommonDefine;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PluginInfoActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	/**
	 * A user kept by the backend stand-in (with a sign and a gender, as after a profile edit, and
	 * a daily number of drift stars where one is given), signed in on the device as
	 * LoginQQActivity leaves it: the server's copy in the local db.
	 */
	static User signIn(String nick, int starsADay) throws Exception {
		JsonObject user = new JsonObject();
		user.addProperty("nick", nick);
		if (starsADay > 0) {
			user.addProperty("ds_max_num", starsADay);
		}
		user.addProperty("token", "play-" + System.nanoTime());
		user.addProperty("type", "qq");
		user.addProperty("gender", "female");
		user.addProperty("birthday", "1990-04-01");
		user.addProperty("constellation", "白羊座");
		TestApp.backend().keep("play/User", user);
		user.add("_id", user.get("id"));
		return DBCenter.connect(RuntimeEnvironment.getApplication()).getDbUserManger().login(new User(new JSONObject(user.toString())));
	}

	@Test
	public void followsAndUnfollowsThePlugin() throws Exception {
		signIn("关注者", 0);
		JsonObject kept = new JsonObject();
		kept.addProperty("name", "星座小助手");
		kept.addProperty("desc", "每天的运势");
		String id = TestApp.backend().keep("play/Plugin", kept).get("id").getAsString();
		Plugin plugin = new Plugin("星座小助手");
		plugin.setId(Long.parseLong(id));
		PluginInfoActivity activity = Robolectric.buildActivity(PluginInfoActivity.class, new Intent().putExtra("plugin", plugin)).setup().get();
		Button follow = activity.findViewById(R.id.btn_follow);
		TestApp.await(() -> "每天的运势".equals(((TextView) activity.findViewById(R.id.text_desc)).getText().toString()));
		assertEquals("加关注", follow.getText().toString());

		follow.performClick();
		TestApp.await(() -> "取消关注".equals(follow.getText().toString()));
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, TestApp.backend().records("play/Plugin/" + id + "/follows").size());

		follow.performClick();
		TestApp.await(() -> "加关注".equals(follow.getText().toString()));
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertTrue(TestApp.backend().records("play/Plugin/" + id + "/follows").isEmpty());
	}

	@Test
	public void followingSignedOutOpensTheLoginInstead() throws Exception {
		DBCenter.connect(RuntimeEnvironment.getApplication()).getDbUserManger().logout();
		String id = TestApp.backend().keep("play/Plugin", new JsonObject()).get("id").getAsString();
		Plugin plugin = new Plugin("无人关注");
		plugin.setId(Long.parseLong(id));
		PluginInfoActivity activity = Robolectric.buildActivity(PluginInfoActivity.class, new Intent().putExtra("plugin", plugin)).setup().get();

		activity.findViewById(R.id.btn_follow).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(TestApp.backend().records("play/Plugin/" + id + "/follows").isEmpty());
	}

	@Test
	public void aPluginPageGetsTheLoginTokenOnlyFromTheAppsOwnServer() throws Exception {
		User user = signIn("读者", 0);
		assertEquals(user.getToken(), pageToken(CommonDefine.API_SERVER_URL + "/plugin/page"));
		assertNull(pageToken("http://other.example/page"));
	}

	/** The token header a plugin page of this address is loaded with. */
	private static String pageToken(String url) {
		PluginWebPageActivity page = Robolectric.buildActivity(PluginWebPageActivity.class, new Intent().putExtra("url", url)).setup().get();
		return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastAdditionalHttpHeaders().get("token");
	}
}
