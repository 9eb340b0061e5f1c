/*
 * Shows one member card at a time from a queue filled by server requests, lets the user like or
 * dislike it, and then moves on to the next card. membersFrom picks the source: a recommendation
 * or favourites list, a follows list, or a single follower fetched by getMember. Network callbacks
 * refill members and dialogMembers; showRecommend takes the head of members onto the card, and
 * starts a new fetch once the queue is empty. After a card appears, its conversation messages may
 * be loaded into a reversed list, and like or dislike clicks may open profile prompts based on a
 * counter kept in preferences. setMembersFrom must be called before getRecommends or getMember,
 * because membersFrom starts at -1, which matches no source.
 */
package com.daltavia.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.ConversationActivity2;
import com.daltavia.activity.MemberDetailActivity;
import com.daltavia.interfaces.NoDoubleClickListener;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Configuration;
import com.daltavia.model.Member;
import com.daltavia.model.MemberConversation;
import com.daltavia.model.Msg;
import com.daltavia.model.NewConversation;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.PraiseEachOtherDialog;
import com.daltavia.view.adapter.MsgsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewHomeCardBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FemaleHomeCardFragment extends DaltaviaBaseFragment
{

    private static final String TAG = FemaleHomeCardFragment.class.getSimpleName();
    /**
     * Values for membersFrom. They choose the endpoint in getRecommends, the stat page name and
     * how a like response is handled. onResume and setUploadCase compare against the literal 0,
     * which equals MEMBERS_FROM_FAV.
     */
    public static final int MEMBERS_FROM_FAV = 0;
    public static final int MEMBERS_FROM_FOLLOW = 1;
    public static final int MEMBERS_FROM_FOLLOW_DETAIL = 2;

    /**
     * The binding is kept across view recreation. onCreateView inflates it only once and returns
     * the same root afterwards.
     */
    public DaltaviaViewHomeCardBinding layout;
    /**
     * Created lazily by getRecommendMsgs for the first card that has a conversation. Until then,
     * clearMsgs skips the adapter notify.
     */
    private MsgsAdapter msgsAdapter;
    /**
     * Backing list handed to msgsAdapter. It is cleared and refilled in place, never reassigned,
     * so the adapter always sees the same instance.
     */
    private final List<Msg> msgs = new ArrayList<>();
    private RecommendsResponseCallBack callBack;
    /**
     * Member of the latest like request. likeCallBack passes it to refreshLikeFollowData, which
     * returns at once while it is null.
     */
    private Member currLikeMember;
    private Animation smallToBigAnim;
    /**
     * Request codes checked in onActivityResult. An OK result for either code can advance to the
     * next card.
     */
    private final int REQUEST_LIKE_MALE_CODE = 4097;
    private final int REQUEST_GO_TO_DETAIL = 4098;

    private Handler handler = new Handler();

    private V2Member memberInfo;

    /**
     * Last member passed to getMember. In follow-detail mode, the refresh button and the
     * empty-queue branch of showRecommend fetch this same follower again.
     */
    private Member member;
    private int membersFrom = -1;
    /**
     * Copy of the fetched list that is reported to callBack. showRecommend removes its head
     * together with members, so the listener sees what remains after each card.
     */
    private List<Member> dialogMembers = new ArrayList<>();

    /**
     * Set from checkMyInfo: 1 prompts for an avatar, 2 prompts for phone validation, 3 prompts for
     * nothing. It stays 0, which also prompts nothing, until apiGetMyInfo succeeds.
     */
    private int uploadCase = 0;
    private PraiseEachOtherDialog praiseEachOtherDialog;
    private String memberAvatarUrl;
    /**
     * Queue of cards still to show. Index 0 is the next card.
     */
    private List<Member> members = new ArrayList<>();
    private CustomDialog uploadAvatar;
    private CustomDialog uploadPhoneValidate;
    private Configuration configuration;

    /**
     * Shared by all three list endpoints used in getRecommends, so each list response goes through
     * refreshFavData.
     */
    private Callback<List<Member>> membersCallBack = new Callback<List<Member>>()
    {
        @Override
        public void onResponse(Call<List<Member>> call, Response<List<Member>> response)
        {
            refreshFavData(response);
        }

        @Override
        public void onFailure(Call<List<Member>> call, Throwable t)
        {
            refreshFavErrorData(t);
        }
    };

    /**
     * Shared by maleLike and feLike, so both like paths end in refreshLikeFollowData.
     */
    private Callback<NewConversation> likeCallBack = new Callback<NewConversation>()
    {
        @Override
        public void onResponse(Call<NewConversation> call, Response<NewConversation> response)
        {
            refreshLikeFollowData(response, currLikeMember);
        }

        @Override
        public void onFailure(Call<NewConversation> call, Throwable t)
        {
            // On failure this restores the buttons that like hid so the user can retry. The
            // current card stays in place.
            layout.progressBar.setVisibility(View.GONE);
            layout.fixedButtons.setVisibility(View.VISIBLE);
            MiApi.makeExceptionText(context, "请求失败", t);
            Log.e(TAG, "onFailure: " + t.toString() + "     " + t.getMessage());
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflation, listener setup and the config read run only for the first view. A recreated
        // view reuses the existing binding.
        if (layout == null)
        {
            layout = DataBindingUtil.inflate(inflater, R.layout.daltavia_view_home_card, container, false);
            smallToBigAnim = AnimationUtils.loadAnimation(context, R.anim.small_big_small);

            initView();
            initListener();

            // refreshLikeFollowData reads this to choose between the praise dialog and opening the
            // conversation. When it is null, the conversation is opened.
            configuration = PrefUtils.getConfig(getActivity());
        }
        return layout.getRoot();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // For a sex 0 user in favourites mode, the profile is reloaded on every resume. This keeps
        // uploadCase and memberInfo (used by judgeNumber) current.
        if (currentMember.sex == 0 && membersFrom == 0)
        {
            apiGetMyInfo();
        }
    }

    private void initView()
    {
        // The card stays hidden until showRecommend binds a member to it.
        layout.cardOuterScroll.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // With a reversed layout, the first item of msgs is drawn at the bottom of the list and
        // later items stack above it.
        layoutManager.setReverseLayout(true);
        layout.msgsList.setLayoutManager(layoutManager);
        // The message list sits inside cardOuterScroll, so its own nested scrolling is turned off.
        layout.msgsList.setNestedScrollingEnabled(false);
        clearMsgs();
    }

    private ClickCardInterface clickCardInterface;

    private void initListener()
    {
        // The card's member is rebuilt by parsing the card view's tag. The dislike request is sent
        // and showDislikeAnim moves to the next card at once, without waiting for the response.
        layout.miBtnUnlike.setOnClickListener(new NoDoubleClickListener(1000)
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                layout.fixedButtons.setVisibility(View.GONE);
                clearMsgs();
                disLike(CommonUtils.gson().fromJson(layout.cardView.getTag().toString(), Member.class));
                showDislikeAnim();
                if (clickCardInterface != null)
                    clickCardInterface.onClick(v);
            }
        });
        // Unlike dislike, this does not advance the card here. The next card comes from
        // refreshLikeFollowData, the praise dialog's dismissal, or the conversation activity's
        // result.
        layout.miBtnLike.setOnClickListener(new NoDoubleClickListener(1000)
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                clearMsgs();
                like(CommonUtils.gson().fromJson(layout.cardView.getTag().toString(), Member.class));
                if (clickCardInterface != null)
                    clickCardInterface.onClick(v);
            }
        });

        layout.imgAvatar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoMemberDetail();
            }
        });

        // Retry from the empty state: after 1000 ms it calls the same fetch that the empty-queue
        // branch of showRecommend would call for this mode.
        layout.btnRefresh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                layout.progressBar.setVisibility(View.VISIBLE);
                layout.emptyDataLayout.setVisibility(View.GONE);
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (membersFrom == MEMBERS_FROM_FOLLOW_DETAIL)
                        {
                            getMember(member);
                        } else
                        {
                            getRecommends();
                        }
                    }
                }, 1000);
            }
        });

        // Any touch on the card area brings the buttons back. Returning false lets the scroll view
        // still handle the touch.
        layout.cardOuterScroll.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                layout.fixedButtons.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * Opens the detail screen for the current card. onActivityResult advances only when the result
     * is OK and carries clickPursue set to true.
     */
    public void gotoMemberDetail()
    {
        StatUtil.count(context, "click_member_detail", getPageName());
        Intent intent = new Intent();
        intent.putExtra("target_id", CommonUtils.gson().fromJson(layout.cardView.getTag().toString(), Member.class).member_id);
        intent.putExtra("detail_from", "recommends");
        intent.setClass(context, MemberDetailActivity.class);
        startActivityForResult(intent, REQUEST_GO_TO_DETAIL);
    }

    /**
     * Hides the message area and empties msgs. The notify is skipped while no adapter exists,
     * since nothing is bound yet.
     */
    private void clearMsgs()
    {
        layout.layoutBottomLine.setVisibility(View.GONE);
        layout.msgsList.setVisibility(View.GONE);
        if (msgsAdapter != null)
        {
            msgs.clear();
            msgsAdapter.notifyDataSetChanged();
        }
        layout.cardOuterLinear.requestFocus();
    }

    public void setRecommendsResponseCallBack(RecommendsResponseCallBack callBack)
    {
        this.callBack = callBack;
    }

    /**
     * In favourites mode, a sex 0 user gets recommends and any other user gets favourites; follow
     * mode uses maleFollows. Each asks for 20 and reports to membersCallBack. In follow-detail
     * mode no request is sent here; that mode uses getMember instead.
     */
    public void getRecommends()
    {
        layout.progressBar.setVisibility(View.VISIBLE);
        layout.fixedButtons.setVisibility(View.GONE);
        if (membersFrom == MEMBERS_FROM_FAV)
        {
            if (currentMember.sex == 0)
            {
                MiApi.getInstance().recommends(currentMember.id, 20).enqueue(membersCallBack);
            } else
            {
                MiApi.getInstance().favourites(currentMember.id, 20).enqueue(membersCallBack);
            }
        } else if (membersFrom == MEMBERS_FROM_FOLLOW)
        {
            MiApi.getInstance().maleFollows(20).enqueue(membersCallBack);
        }
    }

    /**
     * Fetches one follower and replaces the queue with it. showRecommend then shows it and empties
     * the queue, so the next advance calls getMember again with the stored member. Requests are
     * sent only in follow-detail mode.
     */
    public void getMember(final Member mem)
    {
        this.member = mem;
        layout.progressBar.setVisibility(View.VISIBLE);
        layout.fixedButtons.setVisibility(View.GONE);
        if (membersFrom == MEMBERS_FROM_FOLLOW_DETAIL)
        {
            MiApi.getInstance().follower(currentMember.id, mem.member_id).enqueue(new Callback<Member>()
            {
                @Override
                public void onResponse(Call<Member> call, Response<Member> response)
                {
                    layout.progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful())
                    {
                        Member member = response.body();
                        if (member != null)
                        {
                            members.clear();
                            members.add(member);
                            if (members.size() > 0)
                            {
                                showRecommend();
                            } else
                            {
                                layout.cardOuterScroll.setVisibility(View.GONE);
                                layout.txtNoData.setText(membersFrom == MEMBERS_FROM_FAV ? R.string.daltavia_female_home_no_more : R.string.daltavia_female_home_no_more_follow);
                                layout.emptyDataLayout.setVisibility(View.VISIBLE);
                            }

                            dialogMembers.clear();
                            dialogMembers.add(member);
                            if (callBack != null)
                                callBack.responseFinish(membersFrom, dialogMembers);
                            return;
                        }
                    }
                    layout.cardOuterScroll.setVisibility(View.GONE);
                    layout.emptyDataLayout.setVisibility(View.VISIBLE);

                    // The error text is the error field of the parsed error body when there is
                    // one. Otherwise it is a fixed prefix plus the HTTP error text for the status
                    // code.
                    ApiResult apiResult = MiApi.getErrorResMsg(response);
                    String errorMsg = "获取失败，" + MiApi.getHttpError(response.code());
                    errorMsg = apiResult != null ? apiResult.error : errorMsg;
                    layout.txtNoData.setText(errorMsg);


                }

                @Override
                public void onFailure(Call<Member> call, Throwable t)
                {
                    layout.progressBar.setVisibility(View.GONE);
                    layout.cardOuterScroll.setVisibility(View.GONE);
                    layout.emptyDataLayout.setVisibility(View.VISIBLE);

                    // Network failure: the empty state shows the exception message after a fixed
                    // prefix.
                    layout.txtNoData.setText("获取失败：" + t.getMessage());
                }
            });
        }

    }

    /**
     * Replaces the contents of dialogMembers rather than the list itself, so references held
     * elsewhere stay valid.
     */
    public void setMembers(List<Member> list)
    {
        this.dialogMembers.clear();
        dialogMembers.addAll(list);
    }

    public void setMembersFrom(int from)
    {
        this.membersFrom = from;
    }

    /**
     * Stat page name by mode. Favourites mode and the initial -1 both give the favourites name.
     */
    public String getPageName()
    {
        String pageName = "female_home_fav";
        if (membersFrom == MEMBERS_FROM_FOLLOW)
        {
            pageName = "female_home_follow";
        } else if (membersFrom == MEMBERS_FROM_FOLLOW_DETAIL)
        {
            pageName = "suitor_activity";
        }
        return pageName;
    }


    /**
     * Takes the next card from the queue. Example: with 3 members, the first is bound and
     * animated, members drops to 2, dialogMembers loses its head, and callBack gets -1 as
     * membersFrom to set this apart from fetch reports. With an empty queue it fetches again, so
     * advancing past the last card loads more.
     */
    private void showRecommend()
    {
        if (members.size() > 0)
        {
            // Returns before anything is removed, so the queue stays intact when the context is
            // gone.
            if (!AppUtils.contextExist(context))
                return;

            final Member member = members.get(0);

            layout.emptyDataLayout.setVisibility(View.GONE);
            layout.cardOuterScroll.setVisibility(View.VISIBLE);

            // The tag holds the member's string form. The click handlers parse it back as JSON
            // into a Member, so Member.toString output must be readable by that parser.
            layout.cardView.setTag(member.toString());
            // Member id tag. refreshConversationMsg compares against it and drops messages that
            // arrive after the card has changed.
            layout.msgsList.setTag(member.member_id);
            // Launcher icon shown until the circular avatar finishes loading.
            layout.imgAvatar.setImageResource(R.drawable.mi_ic_launcher);
            ImageDownloader.getInstance().loadCirCle(getContext(), layout.imgAvatar, member.avatar_url, R.drawable.shape_circle_light_dark_mask);
            layout.txtNickname.setText(member.nickname);
            layout.iconOnline.setImageResource(AppUtils.getOnlineResId(member.online));

            layout.txtSuperLike.setText(member.content);

            layout.txtAge.setText(member.age + "");
            layout.txtHeight.setText(member.height + "");
            layout.txtMarriage.setText(member.marriage);
            layout.txtSalary.setText(member.salary);
            layout.txtLocation.setText(!com.elvavik.notification.utils.TextUtils.isEmpty(member.location) ? member.location : "");

            layout.txtVip.setVisibility(member.vip ? View.VISIBLE : View.GONE);
            layout.iconVip.setVisibility(member.is_vip ? View.VISIBLE : View.GONE);
            layout.iconIdentify.setVisibility(member.photo_auth ? View.VISIBLE : View.GONE);

            layout.msgsList.setVisibility(View.GONE);
            layout.layoutBottomLine.setVisibility(View.GONE);
            // Buttons stay hidden while the card animates in. onAnimationEnd, or the message load
            // it starts, shows them again.
            layout.fixedButtons.setVisibility(View.GONE);

            Animation cardShowAnim = AnimationUtils.loadAnimation(context, R.anim.daltavia_female_recommend_show);
            cardShowAnim.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Only a positive conversation id has messages to fetch. Otherwise the buttons
                    // come back right away.
                    if (member.conversation_id > 0)
                    {
                        getRecommendMsgs(member, member.conversation_id);
                    } else
                    {
                        layout.fixedButtons.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            layout.cardView.startAnimation(cardShowAnim);
            // The head is removed only after binding. The listener holds the final local member,
            // so the removal does not affect it.
            members.remove(0);
            if (dialogMembers.size() > 0)
            {
                dialogMembers.remove(0);
            }
            if (callBack != null)
                callBack.responseFinish(-1, dialogMembers);
        } else //members.size() <= 0
        {
            if (membersFrom == MEMBERS_FROM_FOLLOW_DETAIL)
            {
                getMember(member);
            } else
            {
                getRecommends();
            }
        }
    }

    /**
     * Makes the card and buttons visible, then shows the next card. showRecommend hides the
     * buttons again until its animation ends.
     */
    private void showDislikeAnim()
    {
        layout.cardOuterScroll.setVisibility(View.VISIBLE);
        layout.fixedButtons.setVisibility(View.VISIBLE);
        showRecommend();
    }

    /**
     * After 150 ms, this adds 15 hearts and pulses the super-like text. It hides the hearts and
     * restores the buttons 2500 ms later. The listener on the shared animation is cleared so one
     * left by showFollowedAnim does not fire.
     */
    private void showFloweredAnim()
    {
        layout.favor.setVisibility(View.VISIBLE);
        layout.favor.removeAllViews();
        layout.fixedButtons.setVisibility(View.GONE);
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                for (int i = 0; i < 15; ++i)
                {
                    // Because % binds before -, the index is length-1-(i%length). With 4
                    // drawables, i=0..3 gives 3,2,1,0 and i=4 gives 3 again, so it always stays in
                    // range.
                    layout.favor.addHeart(layout.favor.drawables[layout.favor.drawables.length - 1- i % layout.favor.drawables.length]);
                }

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        layout.fixedButtons.setVisibility(View.VISIBLE);
                        layout.favor.setVisibility(View.GONE);
                        layout.favor.removeAllViews();
                    }
                }, 2500);

                smallToBigAnim.setAnimationListener(null);
                layout.txtSuperLike.startAnimation(smallToBigAnim);
            }
        }, 150);
    }

    /**
     * Hides the buttons, then pulses the super-like text after 150 ms. The buttons return when the
     * shared animation ends or repeats.
     */
    private void showFollowedAnim()
    {
        layout.fixedButtons.setVisibility(View.GONE);

        smallToBigAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                layout.fixedButtons.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
                layout.fixedButtons.setVisibility(View.VISIBLE);
            }
        });
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                layout.txtSuperLike.startAnimation(smallToBigAnim);
            }
        }, 150);
    }

    /**
     * Builds a minimal conversation holding only the ids and avatars of the current user and the
     * card member, so the adapter can tell the two sides apart. It then loads the conversation's
     * messages.
     */
    private void getRecommendMsgs(final Member targetMember, int conversationId)
    {
        if (msgsAdapter == null)
            msgsAdapter = new MsgsAdapter(context, this, msgs, null);
        // Set on every call, so the gray left background holds even when the adapter is reused.
        msgsAdapter.leftBgGray = true;

        V2Member currentV2Member = new V2Member();
        currentV2Member.id = currentMember.id;
        currentV2Member.avatar_url = currentMember.avatar_url;
        MemberConversation memberConversation = new MemberConversation();
        memberConversation.setMember(currentV2Member);

        V2Member member = new V2Member();
        member.id = targetMember.member_id;
        member.avatar_url = targetMember.avatar_url;
        MemberConversation targetConversation = new MemberConversation();
        targetConversation.setMember(member);

        NewConversation conversation = new NewConversation();
        conversation.setTarget_conversation(targetConversation);
        conversation.setMember_conversation(memberConversation);

        msgsAdapter.setConversation(conversation);

        layout.msgsList.setAdapter(msgsAdapter);


        MiApi.getInstance().msgs(conversationId, null).enqueue(new Callback<Msg[]>()
        {
            @Override
            public void onResponse(Call<Msg[]> call, Response<Msg[]> response)
            {
                refreshConversationMsg(response, targetMember);
            }

            @Override
            public void onFailure(Call<Msg[]> call, Throwable t)
            {
                layout.fixedButtons.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * setUploadCase may open a profile prompt before the request is sent. A sex 0 user calls
     * maleLike and any other user calls feLike; both report to likeCallBack.
     */
    private void like(Member member)
    {
        StatUtil.count(context, "click_like", getPageName());
        setUploadCase(member);
        layout.progressBar.setVisibility(View.VISIBLE);
        layout.fixedButtons.setVisibility(View.GONE);
        this.currLikeMember = member;
        if (currentMember.sex == 0)
        {
            MiApi.getInstance().maleLike(member.member_id).enqueue(likeCallBack);
        } else
        {
            MiApi.getInstance().feLike(member.member_id).enqueue(likeCallBack);
        }
    }

    /**
     * Leaves the card and buttons alone, since the click handler has already advanced. Only the
     * progress bar and error toasts depend on the response.
     */
    private void disLike(Member member)
    {
        StatUtil.count(context, "click_dislike", getPageName());
        layout.progressBar.setVisibility(View.VISIBLE);
        setUploadCase(member);
        MiApi.getInstance().dislike(member.member_id).enqueue(new Callback<ApiResult>()
        {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response)
            {
                layout.progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful())
                    MiApi.makeText(context, response);
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t)
            {
                layout.progressBar.setVisibility(View.GONE);
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });
    }

    /**
     * The dialog is created once and reused; a new dismiss listener is set on each call. Dismissal
     * shows the next card after 100 ms.
     */
    private void showPraiseDialog(Member member)
    {
        if (!AppUtils.contextExist(context))
            return;
        if (praiseEachOtherDialog == null)
        {
            praiseEachOtherDialog = new PraiseEachOtherDialog(context);
        }
        praiseEachOtherDialog.show();
        praiseEachOtherDialog.refreshView(member);
        praiseEachOtherDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showRecommend();
                    }
                }, 100);
            }
        });
    }

    /**
     * On success this stores the profile, recomputes uploadCase from it and saves it as the
     * current member. Errors only show a toast.
     */
    private void apiGetMyInfo()
    {
        MiApi.getInstance().getMyInfo().enqueue(new Callback<V2Member>()
        {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response)
            {
                if (response.isSuccessful())
                {
                    V2Member member = response.body();
                    if (member != null)
                    {
                        memberInfo = member;
                        uploadCase = checkMyInfo();
                        CurrentMember.save(context, member);
                    }
                } else
                {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable t)
            {
                MiApi.makeExceptionText(context, "请求失败", t);
            }
        });

    }

    /**
     * Runs only in favourites mode for a sex 0 user. judgeNumber is called, and so advances its
     * counter, on every like or dislike there. Case 1 opens the avatar dialog with the card
     * member's avatar, case 2 the phone dialog, and case 3 nothing.
     */
    private void setUploadCase(Member member)
    {
        if (membersFrom == 0)
            if (this.currentMember.sex == 0)
            {
                if (judgeNumber())
                {
                    if (uploadCase == 1) {
                        memberAvatarUrl = member.avatar_url;
                        uploadAvatar();
                    }
                    else if (uploadCase == 2) uploadPhoneValidate();
                }
            }

    }

    /**
     * Avatar status is checked first: any status other than 0 or 1 gives 1, even when the phone is
     * validated. Otherwise it gives 3 for a validated phone and 2 for an unvalidated one.
     */
    private int checkMyInfo()
    {
        if ((memberInfo.avatar_status != 0) && (memberInfo.avatar_status != 1))
        {
            return 1;
        } else if (memberInfo.phone_validate)
        {
            return 3;
        } else
        {
            return 2;
        }

    }

    /**
     * The dialog is built once with empty callbacks and reused on each prompt.
     */
    private void uploadPhoneValidate()
    {
        if (uploadPhoneValidate == null)
            uploadPhoneValidate = new CustomDialog(context, FemaleHomeCardFragment.this, null, new CustomDialog.CustomDialogCallback()
            {
                @Override
                public void onNegativeBtnClick(CustomDialog dialogFragment)
                {

                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialogFragment)
                {

                }
            });
        uploadPhoneValidate.uploadPhoneValidateDialog(null, getPageName());
    }

    public void uploadAvatar()
    {
        if (uploadAvatar == null)
            uploadAvatar = new CustomDialog(context, FemaleHomeCardFragment.this, null, new CustomDialog.CustomDialogCallback()
            {
                @Override
                public void onNegativeBtnClick(CustomDialog dialogFragment)
                {

                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialogFragment)
                {

                }
            });
        uploadAvatar.uploadAvatarDialog(memberAvatarUrl, 2, getPageName());
    }

    /**
     * The counter persists in preferences and grows even while memberInfo is null. Example:
     * check_userinfo is 5 and the stored value is 9, so it becomes 10 and 10 % 5 == 0 returns
     * true. A null memberInfo returns false.
     */
    public boolean judgeNumber()
    {
        int num = PrefUtils.getInt(context, "target_number");
        num += 1;
        PrefUtils.putInt(context, "target_number", num);
        return memberInfo != null && (num % memberInfo.check_userinfo == 0);
    }

    /**
     * In follow mode, a body leads to the praise dialog when the config flag is set, or else to
     * the conversation screen, whose OK result advances. In other modes, success shows the next
     * card at once. An error shows a toast and the card stays.
     */
    private void refreshLikeFollowData(Response<NewConversation> response, Member member)
    {
        if (currLikeMember == null) return;
        layout.progressBar.setVisibility(View.GONE);
        layout.fixedButtons.setVisibility(View.VISIBLE);
        if (response.isSuccessful())
        {
            if (membersFrom == MEMBERS_FROM_FOLLOW)
            {
                NewConversation conversation = response.body();
                if (conversation != null)
                {
                    if (configuration != null && configuration.getPopupBlindData())
                    {
                        showPraiseDialog(member);
                    }else {
                        StatUtil.count(context, "on_enter_conversation", getPageName());
                        Intent intent = new Intent(context, ConversationActivity2.class);
                        intent.putExtra("conversation_id", conversation.getId());
                        if (getActivity() != null)
                            startActivityForResult(intent, REQUEST_LIKE_MALE_CODE);
                    }
                }
            } else
            {
                showRecommend();
            }
        } else
        {
            MiApi.makeText(context, response);
        }
    }

    /**
     * showRecommend runs before dialogMembers is refilled, so its head removal acts on the old
     * contents. The listener then receives the full fetched list tagged with membersFrom.
     */
    private void refreshFavData(Response<List<Member>> response)
    {
        layout.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful())
        {
            List<Member> list = response.body();
            members.clear();
            members.addAll(list);

            if (members.size() > 0)
            {
                showRecommend();
            } else
            {
                layout.cardOuterScroll.setVisibility(View.GONE);
                layout.txtNoData.setText(membersFrom == MEMBERS_FROM_FAV ? R.string.daltavia_female_home_no_more : R.string.daltavia_female_home_no_more_follow);
                layout.emptyDataLayout.setVisibility(View.VISIBLE);
            }

            dialogMembers.clear();
            dialogMembers.addAll(list);
            if (callBack != null)
                callBack.responseFinish(membersFrom, dialogMembers);
        } else
        {
            layout.cardOuterScroll.setVisibility(View.GONE);
            layout.emptyDataLayout.setVisibility(View.VISIBLE);

            ApiResult apiResult = MiApi.getErrorResMsg(response);
            String errorMsg = "获取失败，" + MiApi.getHttpError(response.code());
            errorMsg = apiResult != null ? apiResult.error : errorMsg;
            layout.txtNoData.setText(errorMsg);

        }

    }

    /**
     * Shows the empty state with the exception message and also raises a toast.
     */
    private void refreshFavErrorData(Throwable t)
    {
        layout.progressBar.setVisibility(View.GONE);
        layout.cardOuterScroll.setVisibility(View.GONE);
        layout.emptyDataLayout.setVisibility(View.VISIBLE);

        layout.txtNoData.setText("获取失败：" + t.getMessage());
        MiApi.makeExceptionText(context, "请求失败", t);
    }

    /**
     * The response is applied only if the list's tag still matches this member. A single text
     * message that starts with a fixed greeting prefix is not displayed: the buttons come back and
     * the list stays hidden.
     */
    private void refreshConversationMsg(Response<Msg[]> response, Member member)
    {
        if (response.isSuccessful() && ((String) layout.msgsList.getTag()).equals(member.member_id))
        {
            msgs.clear();
            msgs.addAll(Arrays.asList(response.body()));


            if (msgs.size() == 1 && "Text".equals(msgs.get(0).meta_type) && msgs.get(0).text != null
                    && !com.elvavik.notification.utils.TextUtils.isEmpty(msgs.get(0).text.content)
                    && msgs.get(0).text.content.startsWith("我觉得你很赞"))
            {
                layout.fixedButtons.setVisibility(View.VISIBLE);
                return;
            }
            // The adapter notify and visibility changes are posted to the list's queue, so they
            // run after msgs has been refilled.
            layout.msgsList.post(new Runnable()
            {
                @Override
                public void run()
                {
                    msgsAdapter.notifyDataSetChanged();
                    if (msgs.size() > 0)
                    {
                        layout.cardOuterLinear.requestFocus();
                        layout.layoutBottomLine.setVisibility(View.VISIBLE);
                        layout.msgsList.setVisibility(View.VISIBLE);
                        // A single hint whose resolved content is empty leaves the list visible
                        // but hides the bottom line.
                        if (msgs.size() == 1 && "Hint".equals(msgs.get(0).meta_type) && msgs.get(0).hint != null
                                && "".equals(msgs.get(0).hint.getContent(context, msgs.get(0).member_id)))
                        {
                            layout.layoutBottomLine.setVisibility(View.GONE);
                        }

                    } else
                    {
                        layout.layoutBottomLine.setVisibility(View.GONE);
                        layout.msgsList.setVisibility(View.GONE);
                    }
                    // The buttons come back on every path, whether or not any messages are shown.
                    layout.fixedButtons.setVisibility(View.VISIBLE);
                }
            });

        } else
        {
            layout.fixedButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * membersFrom is the source mode after a fetch, or -1 after a card has been taken from the
     * queue.
     */
    public interface RecommendsResponseCallBack
    {
        void responseFinish(int membersFrom, List<Member> recommendMembers);
    }

    public void setClickCardInterface(ClickCardInterface clickCardInterface)
    {
        this.clickCardInterface = clickCardInterface;
    }

    /**
     * Advances after 100 ms when the conversation returns OK, or when the detail screen returns OK
     * with clickPursue set. Other results leave the current card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == REQUEST_LIKE_MALE_CODE || (requestCode == REQUEST_GO_TO_DETAIL && data != null && data.getBooleanExtra("clickPursue", false)))
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showRecommend();
                        Logger.i(TAG, "onActivityResult :RESULT_OK ");
                    }
                }, 100);
        }
    }

    @Override
    public void onDestroy()
    {
        // Drops pending delayed fetches and card changes so none touch the binding after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Notified after the like and dislike handlers have started their requests.
     */
    public interface ClickCardInterface
    {
        void onClick(View v);
    }
}
