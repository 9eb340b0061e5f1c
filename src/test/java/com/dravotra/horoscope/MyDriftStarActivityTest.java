package com.dravotra.horoscope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavik.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyDriftStarActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	@Test
	public void thrownStarIsListedUnderMineAndItsReplyShown() throws Exception {
		PluginInfoActivityTest.signIn("扔星星的人", 0);
		ThrowDriftStarActivity thrower = Robolectric.setupActivity(ThrowDriftStarActivity.class);
		((EditText) thrower.findViewById(R.id.driftstar_content)).setText("今晚的星星很亮");
		thrower.findViewById(R.id.btn_send).performClick();
		TestApp.await(thrower::isFinishing);
		assertEquals("您的星星已经飘到一万里高空", ShadowToast.getTextOfLatestToast());

		MyDriftStarActivity mine = Robolectric.setupActivity(MyDriftStarActivity.class);
		ListView list = mine.findViewById(R.id.list_view1);
		TestApp.await(() -> list.getAdapter().getCount() > 1);
		assertEquals("今晚的星星很亮", text(list.getAdapter().getView(0, null, list), R.id.text_content));

		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(mine).getNextStartedActivity();
		DriftStarInfoActivity info = Robolectric.buildActivity(DriftStarInfoActivity.class, open).setup().get();
		((EditText) info.findViewById(R.id.edit_reply_content)).setText("我也看到了");
		info.findViewById(R.id.but_send).performClick();
		TestApp.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

		DriftStarInfoActivity again = Robolectric.buildActivity(DriftStarInfoActivity.class, open).setup().get();
		ListView replys = again.findViewById(R.id.list_DS_replys);
		TestApp.await(() -> replys.getAdapter().getCount() > 2);
		assertEquals("我也看到了", text(replys.getAdapter().getView(1, null, replys), R.id.text_content));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
