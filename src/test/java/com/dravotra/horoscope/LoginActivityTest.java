package com.dravotra.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dravotra.horoscope.utils.MiscUtils;
import com.elvavik.TestApp;

import java.net.InetAddress;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@BeforeClass
	public static void backend() throws Exception {
		TestApp.backend();
	}

	/** The login screen starts the QQ sign-in at once; runs it and hands its result back. Answers what the login screen opens then. */
	private static Intent signInWithQQ() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(login);
		Intent qq = shadow.getNextStartedActivity();
		LoginQQActivity activity = Robolectric.buildActivity(LoginQQActivity.class, qq).setup().get();
		TestApp.await(activity::isFinishing);
		shadow.receiveResult(qq, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		assertTrue(login.isFinishing());
		return shadow.getNextStartedActivity();
	}

	private static String text(LastLoginActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void qqSignInAndTheMeTabShowsTheLastLogin() throws Exception {
		// a new user is asked for the profile; the account is known at the next sign-in
		assertEquals(EditProfileActivity.class.getName(), signInWithQQ().getComponent().getClassName());
		assertNull(signInWithQQ());

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabMeFragemnt()).commitNow();
		host.findViewById(R.id.layout_last_login).performClick();
		LastLoginActivity last = Robolectric.buildActivity(LastLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		assertEquals(InetAddress.getLoopbackAddress().getHostAddress(), text(last, R.id.text_login_ip));
		assertEquals(InetAddress.getLoopbackAddress().getHostName(), text(last, R.id.text_login_area));
		assertEquals(MiscUtils.getIMEI(last), text(last, R.id.text_login_device));
		assertTrue(text(last, R.id.text_login_time).matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
	}
}
