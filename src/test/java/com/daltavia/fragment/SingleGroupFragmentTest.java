package com.daltavia.fragment;

import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.activity.MainActivity;
import com.elvavik.TestApp;
import com.elvavik.utils.PrefUtils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        return row(main, nickname) != null;
    }

    /** The shown row of the singles list that holds the nickname, or null. */
    private static View row(MainActivity main, String nickname) {
        ViewGroup list = main.findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nickname);
            if (name != null && name.isShown() && nickname.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the nickname is on the board's first row. */
    private static boolean first(MainActivity main, String nickname) {
        ViewGroup list = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nickname);
            if (name != null && name.isShown()) return nickname.contentEquals(name.getText());
        }
        return false;
    }

    /** A row's manage button, then an item of its menu. */
    private static void manage(MainActivity main, String nickname, String item) {
        row(main, nickname).findViewById(R.id.manageButton).performClick();
        TestApp.choose(item);
    }

    /** A single kept on a matchmaker's board. */
    private static JsonObject single(JsonObject leader, String nickname, int sex) throws Exception {
        JsonObject single = new JsonObject();
        single.add("leader_id", leader.get("id"));
        JsonObject member = TestApp.member(nickname, sex);
        single.add("member_id", member.get("id"));
        TestApp.backend().keep("single_groups/leader", single);
        return member;
    }

    private static JsonObject matchmaker(String nickname) throws Exception {
        JsonObject matchmaker = TestApp.member(nickname, 1);
        matchmaker.addProperty("is_matchmaker", true);
        TestApp.signIn(matchmaker);
        return matchmaker;
    }

    @Test
    public void boardListsHerSinglesOfTheSexShownAndSearchOnlyHersNamed() throws Exception {
        JsonObject matchmaker = matchmaker("张红娘");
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

    @Test
    public void boardTopsASingleTakesOneOffAndSavesAGuestsInfo() throws Exception {
        JsonObject matchmaker = matchmaker("王红娘");
        JsonObject lin = single(matchmaker, "小林", 1);
        single(matchmaker, "小周", 1);
        single(matchmaker, "小陈", 1); // the newest, first
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        await(() -> listed(main, "小林") && listed(main, "小周") && first(main, "小陈") && PrefUtils.getConfig(main) != null); // the guest info's choices come from the configuration it keeps

        manage(main, "小林", "置顶");
        await(() -> first(main, "小林"));
        manage(main, "小周", "移出单身团");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        await(() -> !listed(main, "小周"));
        assertTrue(first(main, "小林") && listed(main, "小陈"));

        manage(main, "小林", "嘉宾信息");
        Dialog info = ShadowDialog.getLatestDialog();
        await(() -> ((ViewGroup) info.findViewById(R.id.base_info_list)).getChildCount() > 1); // its rows, after its header
        ((EditText) info.findViewById(R.id.edit_remark)).setText("想找个本地人");
        info.findViewById(R.id.btn_commit).performClick();
        await(() -> "信息保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("信息保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = TestApp.backend().records("members").stream().filter(m -> m.get("id").equals(lin.get("id"))).findFirst().get();
        assertEquals("想找个本地人", saved.getAsJsonObject("member_relation_proposal").get("remarks").getAsString());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        await(() -> listed(again, "小陈") && first(again, "小林"));
        assertTrue(first(again, "小林"));
        assertFalse(listed(again, "小周"));
    }
}
