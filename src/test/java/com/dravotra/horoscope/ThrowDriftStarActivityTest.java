package com.dravotra.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvavik.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThrowDriftStarActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	@Test
	public void aStarTooShortOrOverTheDaysNumberIsNotThrown() throws Exception {
		PluginInfoActivityTest.signIn("一天一颗", 1);
		ThrowDriftStarActivity first = Robolectric.setupActivity(ThrowDriftStarActivity.class);
		throwStar(first, "四个字呀");
		assertEquals("亲，你说的太精简了吧，敢不敢多于5个字？", ShadowToast.getTextOfLatestToast());
		throwStar(first, "今天的第一颗星星");
		TestApp.await(first::isFinishing);

		ThrowDriftStarActivity second = Robolectric.setupActivity(ThrowDriftStarActivity.class);
		TextView error = second.findViewById(R.id.text_error);
		throwStar(second, "今天的第二颗星星");
		TestApp.await(() -> error.getVisibility() == View.VISIBLE);
		assertEquals("今天的星星已经扔完了", error.getText().toString());
		assertTrue(TestApp.backend().records("play/DriftStar").stream().noneMatch(x -> x.get("content").getAsString().equals("今天的第二颗星星")));
	}

	private static void throwStar(ThrowDriftStarActivity activity, String text) {
		((EditText) activity.findViewById(R.id.driftstar_content)).setText(text);
		activity.findViewById(R.id.btn_send).performClick();
	}
}
