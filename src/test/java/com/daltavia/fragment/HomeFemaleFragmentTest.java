package com.daltavia.fragment;

import static com.daltavia.activity.MainActivityTest.shows;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.daltavia.activity.MainActivity;
import com.daltavia.view.PraiseEachOtherDialog;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.common.CommonDefine;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class HomeFemaleFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /** The card of the home tab (cardFav or cardFollow) on the main screen. */
    private static FemaleHomeCardFragment card(MainActivity main, int id) {
        return (FemaleHomeCardFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)
                .getChildFragmentManager().findFragmentById(id);
    }

    @Test
    public void aWomansFollowTabShowsWhoPraisedHerAndHerLikeBackOpensTheMutualLikeDialog() throws Exception {
        JsonObject her = TestApp.member("小美", 1);
        TestApp.signIn(TestApp.member("阿伟", 0));
        MiApi.getInstance().maleLike(her.get("id").getAsString()).execute(); // his like praises her
        TestApp.signIn(her);
        Backend backend = TestApp.backend(); // its operators turn the mutual-like dialog on
        JsonObject configuration = backend.records("configurations").get(0);
        configuration.addProperty("popup_blind_data", true);
        backend.keep("configurations", configuration);
        // as the app keeps it from an earlier start, until MainActivity keeps the backend's again
        PrefUtils.putString(RuntimeEnvironment.getApplication(), CommonDefine.PREF_KEY_CONFIGURATION, "{\"popup_blind_data\": true}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        FemaleHomeCardFragment follow = card(main, R.id.cardFollow);

        main.findViewById(R.id.segFollow).performClick();
        await(() -> shows(follow.layout.getRoot(), "阿伟"));
        follow.layout.miBtnLike.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PraiseEachOtherDialog);

        assertTrue(ShadowDialog.getLatestDialog() instanceof PraiseEachOtherDialog);
    }

    @Test
    public void aWomansRecommendCardShowsTheNewestMan() throws Exception {
        JsonObject her = TestApp.member("小丽", 1);
        TestApp.member("阿强", 0); // the newest man: her first card
        TestApp.signIn(her);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        FemaleHomeCardFragment fav = card(main, R.id.cardFav);
        await(() -> shows(fav.layout.getRoot(), "阿强"));

        assertTrue(shows(fav.layout.getRoot(), "阿强"));
    }

    @Test
    public void aWomansPassedAndLikedCardsDontComeBackAndTheCardsRunOut() throws Exception {
        JsonObject her = TestApp.member("小芳", 1);
        TestApp.member("阿明", 0);
        TestApp.member("阿亮", 0);
        TestApp.signIn(her);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        FemaleHomeCardFragment fav = card(main, R.id.cardFav);
        await(() -> shows(fav.layout.getRoot(), "阿亮"));

        List<String> seen = new ArrayList<>();
        long[] tapped = {System.currentTimeMillis()}; // the home loads the cards twice: both answers come first
        for (int i = 0; i < 10 && !shows(fav.layout.getRoot(), "暂时没有更多推荐"); i++) {
            await(() -> System.currentTimeMillis() - tapped[0] > 1000); // the like button takes a tap a second
            tapped[0] = System.currentTimeMillis();
            String shown = fav.layout.txtNickname.getText().toString();
            seen.add(shown);
            (i == 0 ? fav.layout.miBtnUnlike : fav.layout.miBtnLike).performClick(); // the first card passed, the others liked
            await(() -> !fav.layout.txtNickname.getText().toString().equals(shown) || shows(fav.layout.getRoot(), "暂时没有更多推荐"));
        }

        assertTrue(shows(fav.layout.getRoot(), "暂时没有更多推荐"));
        assertTrue(seen.containsAll(Arrays.asList("阿明", "阿亮")));
        assertEquals(new HashSet<>(seen).size(), seen.size()); // each card came once
    }

    @Test
    public void aMansLikeOfARecommendedWomanIsKept() throws Exception {
        JsonObject me = TestApp.member("小张", 0);
        JsonObject her = TestApp.member("小雅", 1); // the newest woman: the first card
        TestApp.signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        FemaleHomeCardFragment fav = card(main, R.id.cardFav);
        await(() -> shows(fav.layout.getRoot(), "小雅"));

        fav.layout.miBtnLike.performClick(); // counted against the backend's check_userinfo
        Backend backend = TestApp.backend();
        String likes = "members/" + her.get("id").getAsString() + "/male_like";
        await(() -> backend.records(likes).size() == 1);

        assertEquals(me.get("id"), backend.records(likes).get(0).get("member_id"));
    }
}
