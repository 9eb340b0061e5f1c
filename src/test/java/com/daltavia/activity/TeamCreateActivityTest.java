package com.daltavia.activity;

import static com.daltavia.activity.MemberDetailActivityTest.shows;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import me.daltavia.R;

/** A team created, found by a word of its name, joined and left by another member. */
@RunWith(RobolectricTestRunner.class)
public class TeamCreateActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    private static boolean member(JsonObject team, JsonObject member) {
        List<JsonObject> places = backend.records("teams/" + team.get("id") + "/members");
        return places.stream().anyMatch(p -> p.get("member_id").getAsString().equals(member.get("id").getAsString()));
    }

    @Test
    public void teamCreatedIsFoundJoinedAndLeft() throws Exception {
        TestApp.signIn(TestApp.member("阿华", 0));
        TeamCreateActivity create = Robolectric.buildActivity(TeamCreateActivity.class).setup().get();
        create.findViewById(R.id.img_add_team_avatar).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        ((EditText) create.findViewById(R.id.edit_team_name)).setText("周末徒步群");
        create.findViewById(R.id.btn_commit).performClick();
        await(create::isFinishing);
        JsonObject team = backend.records("teams").get(0);
        assertEquals("周末徒步群", team.get("name").getAsString());
        assertEquals(team.get("id").getAsInt(), shadowOf(create).getNextStartedActivity().getIntExtra("team_id", 0));

        JsonObject her = TestApp.member("小雨", 1);
        TestApp.signIn(her);
        TeamSearchActivity search = Robolectric.buildActivity(TeamSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_team)).setText("徒步");
        search.findViewById(R.id.img_search).performClick();
        View found = search.findViewById(R.id.recyclerView2);
        await(() -> shows(found, "周末徒步群"));
        found.findViewById(R.id.layout_team).performClick();

        TeamDescribeActivity page = Robolectric.buildActivity(TeamDescribeActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(R.id.text_team_name);
        await(() -> "周末徒步群".equals(name.getText().toString()));
        page.findViewById(R.id.btn_commit).performClick();
        await(() -> page.findViewById(R.id.btn_commit).getVisibility() == View.GONE);
        assertTrue(member(team, her));

        page.findViewById(R.id.moreLayout).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        await(() -> page.findViewById(R.id.btn_commit).getVisibility() == View.VISIBLE);
        assertTrue(!member(team, her));
    }
}
