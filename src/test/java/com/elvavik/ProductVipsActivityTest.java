package com.elvavik;

import static org.junit.Assert.assertFalse;

import com.daltavia.activity.ProductRosesActivityTest;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class ProductVipsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void buyingVipEndsUnpaidAndGrantsNone() throws Exception {
        JsonObject member = ProductRosesActivityTest.buy(ProductVipsActivity.class, "vip", R.id.item_products_layout);
        assertFalse(member.get("is_vip").getAsBoolean());
    }
}
