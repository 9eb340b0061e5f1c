package com.daltavia.fragment;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.activity.MainActivity;
import com.elvavik.TestApp;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.daltavia.R;

/** The matchmaker's 单身 tab: the singles on her board, and its search. */
@RunWith(RobolectricTestRunner.class)
public class SingleGroupFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestApp.backend();
    }

    /** Whether a shown row of the singles list holds the nickname. */
    private static boolean listed(MainActivity main, String nickname) {
        ViewGroup list = main.findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nickname);
            if (name != null && name.isShown() && nickname.contentEquals(name.getText())) {
                return true;
            }
        }
        return false;
    }

    /** A single kept on a matchmaker's board. */
    private static void single(JsonObject leader, String nickname, int sex) throws Exception {
        JsonObject single = new JsonObject();
        single.add("leader_id", leader.get("id"));
        single.add("member_id", TestApp.member(nickname, sex).get("id"));
        TestApp.backend().keep("single_groups/leader", single);
    }

    @Test
    public void boardListsHerSinglesOfTheSexShownAndSearchOnlyHersNamed() throws Exception {
        JsonObject matchmaker = TestApp.member("张红娘", 1);
        matchmaker.addProperty("is_matchmaker", true);
        TestApp.signIn(matchmaker);
        single(matchmaker, "小林", 1);
        single(matchmaker, "小周", 1);
        single(matchmaker, "小吴", 0); // a man: not on the women's board it opens with
        single(TestApp.member("赵红娘", 1), "阿林", 1); // another matchmaker's
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        await(() -> listed(main, "小林") && listed(main, "小周"));
        assertFalse(listed(main, "小吴") || listed(main, "阿林"));

        EditText search = main.findViewById(R.id.editText);
        search.setText("林");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> listed(main, "小林") && !listed(main, "小周"));

        assertTrue(listed(main, "小林"));
        assertFalse(listed(main, "小周") || listed(main, "阿林"));
    }
}
