package com.daltavia.activity;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.daltavia.R;

@RunWith(RobolectricTestRunner.class)
public class TagsInfosActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    @Test
    public void chosenTagsAreSavedAndRegistrationEndsInMain() throws Exception {
        TestApp.backend().keep("configurations", NewBaseInfosActivityTest.configuration());
        JsonObject member = TestApp.member("小雪", 1);
        TestApp.signIn(member);
        TagsInfosActivity tags = Robolectric.buildActivity(TagsInfosActivity.class).setup().get();
        ListView characters = tags.findViewById(R.id.daltavia_tags_character_list);
        ListView hobbies = tags.findViewById(R.id.daltavia_tags_hobby_list);
        await(() -> characters.getAdapter() != null);

        characters.getAdapter().getView(0, null, characters).findViewById(R.id.daltavia_tags_item_text_2).performClick();
        hobbies.getAdapter().getView(0, null, hobbies).findViewById(R.id.daltavia_tags_item_text_1).performClick();
        tags.findViewById(R.id.daltavia_tags_btn_save).performClick();
        Backend backend = TestApp.backend();
        Map<String, String> saved = new HashMap<>();
        await(() -> {
            for (JsonObject kept : backend.records("tags")) {
                if (member.get("id").getAsString().equals(kept.get("member_id").getAsString())) {
                    saved.put(kept.get("tag_type_id").getAsString(), kept.get("tag_ids").toString());
                }
            }
            return saved.size() == 2 && shadowOf(tags).peekNextStartedActivity() != null;
        });

        assertEquals(MainActivity.class.getName(), shadowOf(tags).getNextStartedActivity().getComponent().getClassName());
        await(() -> shadowOf(tags).peekNextStartedActivity() != null); // the interests' answer opens no second one
        assertNull(shadowOf(tags).getNextStartedActivity());
        assertEquals("[\"12\"]", saved.get("1"));
        assertEquals("[\"21\"]", saved.get("2"));
    }
}
