package com.daltavia.activity;

import static com.daltavia.activity.MemberDetailActivityTest.shows;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;

import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.daltavia.R;

/** A friend request sent from a member's page, on the other side's incoming list, accepted there. */
@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    private static List<JsonObject> requestsBetween(JsonObject from, JsonObject to) {
        List<JsonObject> found = backend.records("friend_requests");
        found.removeIf(q -> !q.get("member_id").getAsString().equals(from.get("id").getAsString()) || !q.get("target_id").getAsString().equals(to.get("id").getAsString()));
        return found;
    }

    @Test
    public void requestSentAppearsOnTheOtherSideAndAcceptingMakesFriends() throws Exception {
        JsonObject him = TestApp.member("阿伟", 0);
        JsonObject her = TestApp.member("小芳", 1);
        TestApp.signIn(him);
        MemberDetailActivity detail = MemberDetailActivityTest.open(her, "recommends");
        detail.findViewById(R.id.leftButton).performClick();
        await(() -> !requestsBetween(him, her).isEmpty());
        assertEquals(1, requestsBetween(him, her).size());

        TestApp.signIn(her);
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        ((RadioGroup) friends.findViewById(R.id.friends_tabs)).check(R.id.friends_tab_request_in);
        View content = friends.findViewById(R.id.friends_content);
        await(() -> shows(content, "阿伟"));
        assertTrue(shows(content, "阿伟"));

        View accept = content.findViewById(R.id.agreeBtn);
        accept.performClick();
        await(() -> !shows(content, "阿伟"));
        List<JsonObject> hers = backend.records("friends");
        hers.removeIf(f -> !f.get("member_id").getAsString().equals(her.get("id").getAsString()) || !f.get("target_id").getAsString().equals(him.get("id").getAsString()));
        assertEquals(1, hers.size());
    }
}
