package com.dravotra.horoscope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.LoginUtils;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	@Test
	public void editedProfileIsSavedLocallyAndOnTheBackend() throws Exception {
		User user = PluginInfoActivityTest.signIn("改资料的人", 0);
		EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, new Intent().putExtra("user", user)).setup().get();
		activity.findViewById(R.id.layout_birthdate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1995, 7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) activity.findViewById(R.id.text_desc)).setText("最近在看星星");
		activity.findViewById(R.id.img_memu).performClick();
		TestApp.await(activity::isFinishing);

		User saved = LoginUtils.getLoinUserInfos(RuntimeEnvironment.getApplication());
		assertEquals("最近在看星星", saved.getWhatsup());
		assertEquals("1995-08-30", DateUtils.formatDate(saved.getBirthday(), "yyyy-MM-dd"));
		assertEquals("处女座", saved.getConstellation().name);
		JsonObject kept = TestApp.backend().records("play/User").get(0);
		assertEquals("最近在看星星", kept.get("whatsup").getAsString());
		assertEquals("1995-08-30", kept.get("birthday").getAsString());
	}
}
