package com.dravotra.sft.fresh;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.view.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressActivityTest {

	private static String text(DeliveryAddressActivity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void addressPickedFromTheAreaWheelsIsKeptInTheLocalDb() {
		CacheUtils.removeFreshObjectFromDB(RuntimeEnvironment.getApplication(), "21_DELIVERY_ADDRESS");
		DeliveryAddressActivity activity = Robolectric.buildActivity(DeliveryAddressActivity.class).setup().get();
		((WheelView) activity.findViewById(R.id.city_wv)).setCurrentItem(1); // the third province's second city
		((EditText) activity.findViewById(R.id.text_name)).setText("李四");
		((EditText) activity.findViewById(R.id.tel_et)).setText("13912345678");
		((EditText) activity.findViewById(R.id.text_area_detail)).setText("科技园2栋");
		activity.findViewById(R.id.btn_save).performClick();
		assertEquals("收货地址保存成功", ShadowToast.getTextOfLatestToast());

		DeliveryAddressActivity again = Robolectric.buildActivity(DeliveryAddressActivity.class).setup().get();
		assertEquals("广东深圳市南山区", text(again, R.id.text_area));
		assertEquals("李四", text(again, R.id.text_name));
		assertEquals("13912345678", text(again, R.id.tel_et));
		assertEquals("科技园2栋", text(again, R.id.text_area_detail));
	}
}
