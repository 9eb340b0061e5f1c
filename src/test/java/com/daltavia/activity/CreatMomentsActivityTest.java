package com.daltavia.activity;

import static com.daltavia.activity.MemberDetailActivityTest.shows;
import static com.elvavik.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.model.Moment;
import com.daltavia.view.MomentItemView;
import com.elvavik.TestApp;
import com.elvavik.backend.Backend;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.CustomDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.daltavia.R;

/** Writing a moment, as the moments menu opens the screen, the moment in its member's feed, and a reply to its comment. */
@RunWith(RobolectricTestRunner.class)
public class CreatMomentsActivityTest {
    private CurrentMember me;

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    @Before
    public void signIn() throws Exception {
        me = TestApp.signIn(TestApp.member("阿亮", 0));
    }

    private static CreatMomentsActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatMomentsActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(CreatMomentsActivity.class, intent).setup().get();
    }

    private static MomentItemView firstMoment(View root) {
        shows(root, "");
        return find(root);
    }

    private static MomentItemView find(View root) {
        if (root instanceof MomentItemView) return (MomentItemView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            MomentItemView found = find(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void momentWithTextAndPhotoAppearsInTheFeedAndIsLikedAndCommented() throws Exception {
        CreatMomentsActivity create = open("photo");
        ShadowActivity.IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        File photo = File.createTempFile("moment", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) create.findViewById(R.id.edit_content)).setText("今天天气真好");
        create.findViewById(R.id.rightText).performClick();
        await(create::isFinishing);

        JsonObject moment = backend.records("moments").get(0);
        assertEquals("今天天气真好", moment.get("content").getAsString());
        assertEquals(1, moment.getAsJsonArray("moment_images").size());

        CommonUtils.gotoMemberMoment(create, me.id);
        Activity feed = Robolectric.buildActivity(MomentActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        View root = feed.findViewById(android.R.id.content);
        await(() -> firstMoment(root) != null);
        MomentItemView item = firstMoment(root);
        assertTrue(shows(item, "今天天气真好"));
        assertEquals(View.VISIBLE, item.findViewById(R.id.griView).getVisibility());

        item.findViewById(R.id.img_praise).performClick();
        await(() -> "1".equals(((TextView) firstMoment(root).findViewById(R.id.text_praise_count)).getText().toString()));
        assertEquals(1, backend.records("moments/" + moment.get("id") + "/like").size());

        firstMoment(root).findViewById(R.id.commentBtn).performClick();
        ((EditText) feed.findViewById(R.id.editText)).setText("赞同");
        feed.findViewById(R.id.commentButton).performClick();
        await(() -> "1".equals(((TextView) firstMoment(root).findViewById(R.id.commentCountText)).getText().toString()));
        assertEquals("赞同", backend.records("moments/" + moment.get("id") + "/comment").get(0).get("content").getAsString());
    }

    @Test
    public void aTapOnACommentRepliesToItsAuthorWhoseNoticeOpensTheCommentAndOwnMomentsAloneShowOnOnesPage() throws Exception {
        JsonObject owner = TestApp.member("小李", 0), author = TestApp.member("阿强", 0);
        TestApp.signIn(owner); // each sign-in sends its first requests without a token
        Moment moment = MiApi.getInstance().creatMoments("周末去爬山").execute().body();
        TestApp.signIn(author);
        MiApi.getInstance().creatMoments("我也去").execute();
        MiApi.getInstance().postComment(moment.moment_id, 0, null, "一起去").execute();
        TestApp.signIn(TestApp.member("阿伟", 0));
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, new Intent().putExtra("moment", moment)).setup().get();
        await(() -> shows(detail.findViewById(R.id.recyclerView), "一起去"));

        detail.findViewById(R.id.commentItemLayout).performClick(); // parent_id, no replied_id
        ((EditText) detail.findViewById(R.id.editText)).setText("算我一个");
        detail.findViewById(R.id.commentButton).performClick();
        await(() -> backend.records("moments/" + moment.moment_id + "/comment").size() == 2);
        TestApp.signIn(author);
        CommentReplyActivity replies = Robolectric.buildActivity(CommentReplyActivity.class).setup().get();
        await(() -> shows(replies.findViewById(R.id.recyclerView), "算我一个"));
        assertTrue(shows(replies.findViewById(R.id.recyclerView), "算我一个"));
        replies.findViewById(R.id.baseLayout).performClick(); // the reply's notice opens the comment it replied under
        await(() -> shadowOf(replies).peekNextStartedActivity() != null);
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, shadowOf(replies).getNextStartedActivity()).setup().get();
        await(() -> shows(thread.findViewById(R.id.recyclerView), "算我一个"));
        assertTrue(shows(thread.findViewById(R.id.recyclerView), "一起去"));

        CommonUtils.gotoMemberMoment(replies, author.get("id").getAsString());
        View own = Robolectric.buildActivity(MomentActivity.class, shadowOf(replies).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
        await(() -> shows(own, "我也去"));
        assertFalse(shows(own, "周末去爬山"));

        TestApp.signIn(owner);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.mTabHost.setCurrentTab(PrefUtils.getInt(main, "tab_index_msg"));
        await(() -> shows(main.findViewById(R.id.realtabcontent), "评论回复"));
        assertTrue(shows(main.findViewById(R.id.realtabcontent), "阿强：一起去")); // the comment, not the reply to it
    }

    @Test
    public void aCommentsLikeAndRepliesShowUnderItAndOnItsPageWhereItsAuthorDeletesIt() throws Exception {
        JsonObject author = TestApp.member("阿东", 0);
        Moment moment = MiApi.getInstance().creatMoments("春天来了").execute().body();
        TestApp.signIn(author);
        MiApi.getInstance().postComment(moment.moment_id, 0, null, "真美").execute();
        TestApp.signIn(TestApp.member("阿伟", 0));
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, new Intent().putExtra("moment", moment)).setup().get();
        await(() -> shows(detail.findViewById(R.id.recyclerView), "真美"));
        detail.findViewById(R.id.laudButton).performClick();
        await(() -> "1".equals(((TextView) detail.findViewById(R.id.laudCountText)).getText().toString()));
        for (String reply : new String[]{"同感", "想去"}) {
            detail.findViewById(R.id.commentItemLayout).performClick();
            ((EditText) detail.findViewById(R.id.editText)).setText(reply);
            detail.findViewById(R.id.commentButton).performClick();
            await(() -> reply.equals(backend.records("moments/" + moment.moment_id + "/comment").get(0).get("content").getAsString()));
        }

        TestApp.signIn(author);
        MomentDetailActivity own = Robolectric.buildActivity(MomentDetailActivity.class, new Intent().putExtra("moment", moment)).setup().get();
        View rows = own.findViewById(R.id.recyclerView);
        await(() -> shows(rows, "阿伟：想去"));
        assertTrue(shows(rows, "阿伟：同感"));
        assertEquals("1", ((TextView) own.findViewById(R.id.laudCountText)).getText().toString());
        own.findViewById(R.id.subCommentLayout).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(own).getNextStartedActivityForResult();
        CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class, opened.intent).setup().get();
        await(() -> shows(page.findViewById(R.id.recyclerView), "想去"));
        assertTrue(shows(page.findViewById(R.id.recyclerView), "同感"));

        page.findViewById(R.id.commentItemLayout).performLongClick();
        TextView delete = ((CustomDialog) ShadowDialog.getLatestDialog()).viewContent.getSecondItem();
        assertTrue(delete.isShown());
        delete.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        await(page::isFinishing);
        assertTrue(backend.records("moments/" + moment.moment_id + "/comment").isEmpty());
        shadowOf(own).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertFalse(shows(rows, "真美"));
    }

    @Test
    public void emptyMomentIsRefused() throws Exception {
        int kept = backend.records("moments").size();
        CreatMomentsActivity create = open("more");
        create.findViewById(R.id.rightText).performClick();

        assertEquals(create.getString(R.string.creat_moment_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(kept, backend.records("moments").size());
        assertTrue(!create.isFinishing());
    }
}
