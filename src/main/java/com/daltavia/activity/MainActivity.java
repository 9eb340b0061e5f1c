package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.daltavia.activity.module.SchemaIntentModule;
import com.daltavia.fragment.ConversationsFragment;
import com.daltavia.fragment.DaltaviaMeFragment;
import com.daltavia.fragment.FriendsConversationFragment;
import com.daltavia.fragment.HomeFemaleFragment;
import com.daltavia.fragment.LiveLoveFragment;
import com.daltavia.fragment.LiveVideoFragment;
import com.daltavia.fragment.MatchmakerFragment;
import com.daltavia.fragment.MomentFragment;
import com.daltavia.fragment.SingleGroupFragment;
import com.daltavia.model.AppVersions;
import com.daltavia.model.Configuration;
import com.daltavia.model.ConversationUnreadCount;
import com.daltavia.model.FloatHint;
import com.daltavia.model.Follow;
import com.daltavia.model.events.MainResumeEvent;
import com.daltavia.model.events.ShareGetRewardEvent;
import com.daltavia.utils.AppBus;
import com.daltavia.view.DaltaviaTabHost;
import com.daltavia.view.TopFloatView;
import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.service.PushNotifyService;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.squareup.otto.Subscribe;

import me.daltavia.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hub every registered member reaches: a tab host over the app's main fragments (extra
 * tab_index picks the tab), unread badges on the tabs, the top banner of pushed follows and hints
 * and the rose reward animation layer.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The tabs in order, title and fragment of each: a member's home, video rooms, love rooms,
     * matchmakers, moments, friends' conversations and own page; a matchmaker's singles board, video
     * rooms, love rooms, moments, conversation list (with the members' sex and star) and own page.
     */
    private static final String[] MEMBER_TAB_TITLES = {"首页", "相亲", "交友", "红娘", "动态", "消息", "我的"};
    private static final Class<?>[] MEMBER_TAB_FRAGMENTS = {HomeFemaleFragment.class, LiveVideoFragment.class, LiveLoveFragment.class,
            MatchmakerFragment.class, MomentFragment.class, FriendsConversationFragment.class, DaltaviaMeFragment.class};
    private static final String[] MATCHMAKER_TAB_TITLES = {"单身", "相亲", "交友", "动态", "消息", "我的"};
    private static final Class<?>[] MATCHMAKER_TAB_FRAGMENTS = {SingleGroupFragment.class, LiveVideoFragment.class, LiveLoveFragment.class,
            MomentFragment.class, ConversationsFragment.class, DaltaviaMeFragment.class};

    Context context;
    public DaltaviaTabHost mTabHost;
    /** Each tab's indicator (title and unread badge), in tab order. */
    private final List<View> tabIndicators = new ArrayList<>();
    RelativeLayout yLayoutRewward;
    ImageView yImgBg;
    ImageView yImgRewardBg;
    ImageView yImgRose;
    ImageView yImgLeftStar;
    ImageView yImgRightStar1;
    ImageView yImgRightStar2;
    ImageView yImgWhiteStar1;
    ImageView yImgWhiteStar2;
    TextView yTextTitle;
    TextView yTextAmount;
    TopFloatView topFloatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_main);
        context = this;
        yLayoutRewward = (RelativeLayout) findViewById(R.id.layout_reward);
        yImgBg = (ImageView) findViewById(R.id.img_reward_rose_bg);
        yImgRewardBg = (ImageView) findViewById(R.id.img_reward_bg);
        yImgRose = (ImageView) findViewById(R.id.img_reward_rose);
        yImgLeftStar = (ImageView) findViewById(R.id.img_reward_left_star);
        yImgRightStar1 = (ImageView) findViewById(R.id.img_reward_right_star1);
        yImgRightStar2 = (ImageView) findViewById(R.id.img_reward_right_star2);
        yImgWhiteStar1 = (ImageView) findViewById(R.id.img_reward_white_star1);
        yImgWhiteStar2 = (ImageView) findViewById(R.id.img_reward_white_star2);
        yTextTitle = (TextView) findViewById(R.id.txt_reward_title);
        yTextAmount = (TextView) findViewById(R.id.txt_reward_amount);
        topFloatView = (TopFloatView) findViewById(R.id.topFloatView);

        mTabHost = (DaltaviaTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        boolean matchmaker = CurrentMember.mine(this).isMatchmaker;
        String[] titles = matchmaker ? MATCHMAKER_TAB_TITLES : MEMBER_TAB_TITLES;
        Class<?>[] fragments = matchmaker ? MATCHMAKER_TAB_FRAGMENTS : MEMBER_TAB_FRAGMENTS;
        for (int i = 0; i < titles.length; i++) {
            View indicator = LayoutInflater.from(this).inflate(R.layout.daltavia_item_main_tab, null);
            ((TextView) indicator.findViewById(R.id.tab_title)).setText(titles[i]);
            tabIndicators.add(indicator);
            TabHost.TabSpec spec = mTabHost.newTabSpec(fragments[i].getSimpleName()).setIndicator(indicator);
            mTabHost.addTab(spec, fragments[i].asSubclass(Fragment.class), null);
        }
        // Message notifications open the messages tab.
        PrefUtils.putInt(this, "tab_index_msg", titles.length - 2);
        selectTab(getIntent());
        continueIntent();
        StatUtil.viewPage(context, "page_main");
        apiGetConfigurations();
        mTabHost.postDelayed(new CheckUpdateRunnable(this), 3000);
        mTabHost.postDelayed(new MilianMigrateRunnable(this), 1000);
        AppBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the conversation list catches up with what arrived while another screen was on top
        AppBus.getInstance().post(new MainResumeEvent());
        notifyConversationUnreadCount();
    }

    /** A pushed follow shows its member in the top banner, whose tap opens SuitorActivity. */
    @Subscribe
    public void onNewFollow(Follow follow) {
        topFloatView.showFollow(follow.follower, false);
    }

    /** A pushed hint shows in the top banner, whose tap opens the member's page. */
    @Subscribe
    public void onFloatHint(FloatHint hint) {
        topFloatView.showHint(hint);
    }

    /**
     * A reward (an invite code filled in) shows the reward layer: the rose pulses, then the
     * static pieces hide and the rose background plays out (RewardHideRunnable), after which the
     * layer hides (RewardAnimationEndListener).
     */
    @Subscribe
    public void onShareGetReward(ShareGetRewardEvent event) {
        for (View piece : new View[]{yLayoutRewward, yImgRewardBg, yImgLeftStar, yImgRightStar1, yImgRightStar2, yTextTitle,
                yImgWhiteStar1, yImgWhiteStar2, yTextAmount}) {
            piece.setVisibility(View.VISIBLE);
        }
        yImgRose.startAnimation(AnimationUtils.loadAnimation(context, R.anim.effect_scale_anim));
        Animation roseAnimation = AnimationUtils.loadAnimation(context, R.anim.daltavia_ring_to_hide);
        roseAnimation.setAnimationListener(new RewardAnimationEndListener(this));
        mTabHost.postDelayed(new RewardHideRunnable(this, roseAnimation), 2000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
        continueIntent();
    }

    /** Opens what the notification or the daltavia: link that brought this screen up points at. */
    private void continueIntent() {
        PushNotifyService.Companion.statClickNotify(getIntent(), this);
        PushNotifyService.Companion.continueIntent(getIntent(), this);
        new SchemaIntentModule(this).check();
    }

    private void selectTab(Intent intent) {
        int index = intent.getIntExtra("tab_index", 0);
        if (index >= 0 && index < tabIndicators.size()) {
            mTabHost.setCurrentTab(index);
        }
    }

    /**
     * Shows count on the badge of the tab at index; a count of 0 or less hides it.
     */
    public void showTabItemUnread(int index, int count) {
        if (index < 0 || index >= tabIndicators.size()) {
            return;
        }
        TextView unread = (TextView) tabIndicators.get(index).findViewById(R.id.tab_unread);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the backend for the unread conversations and shows them on the messages tab, whose
     * index is kept as tab_index_msg.
     */
    public void notifyConversationUnreadCount() {
        MiApi.getInstance().getConversationUnreadCount().enqueue(new Callback<ConversationUnreadCount>() {
            @Override
            public void onResponse(Call<ConversationUnreadCount> call, Response<ConversationUnreadCount> response) {
                if (response.isSuccessful() && response.body() != null) {
                    showTabItemUnread(PrefUtils.getInt(context, "tab_index_msg", 0), response.body().getCount());
                }
            }

            @Override
            public void onFailure(Call<ConversationUnreadCount> call, Throwable t) {
            }
        });
    }

    /**
     * Keeps the backend's configuration (prices, choice lists) where the screens read it,
     * PrefUtils.getConfig.
     */
    void apiGetConfigurations() {
        MiApi.getInstance().getConfigurations().enqueue(new Callback<Configuration>() {
            @Override
            public void onResponse(Call<Configuration> call, Response<Configuration> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PrefUtils.putString(context, CommonDefine.PREF_KEY_CONFIGURATION, response.body().toJson(false));
                }
            }

            @Override
            public void onFailure(Call<Configuration> call, Throwable t) {
            }
        });
    }

    /**
     * A member who came over as a VIP of the earlier app (is_milian_vip, set by the backend at
     * login) is told once that the membership came along.
     */
    void checkMilianMigrate() {
        CurrentMember me = CurrentMember.mine(context);
        if (!me.is_milian_vip || PrefUtils.getBoolean(context, "milian_migrate_checked", false)) {
            return;
        }
        PrefUtils.putBoolean(context, "milian_migrate_checked", true);
        new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, null).textContent.setText(R.string.milian_migrate_vip);
    }

    /**
     * Asks the backend for the newest version of this channel and offers the update.
     */
    void apiCheckUpdate() {
        MiApi.getInstance().getAppVersions(DeviceUtils.getVersionName(context), MiscUtils.getMetaValue(context, "MI_API_KEY"),
                MiscUtils.getMetaValue(context, "UMENG_CHANNEL")).enqueue(new Callback<AppVersions>() {
            @Override
            public void onResponse(Call<AppVersions> call, Response<AppVersions> response) {
                AppVersions versions = response.body();
                if (response.isSuccessful() && versions != null && versions.need_update && !isFinishing()) {
                    new CustomDialog(context, null, null, null).checkUpdateDialog(versions.update_type, versions.content, versions.url);
                }
            }

            @Override
            public void onFailure(Call<AppVersions> call, Throwable t) {
            }
        });
    }
}
