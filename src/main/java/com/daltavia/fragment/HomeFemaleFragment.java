/*
 * Builds a home screen with two stacked card fragments, one for recommended and one for followed
 * members, switched by a segmented RadioGroup, and a follower badge shown or hidden from a server
 * count. The binding, cards and first home-data request are set up once. Each resume reschedules
 * the count request, asks the server to create a question bank and registers with the event bus;
 * pause unregisters. A preference flag set by the home-data reply decides whether the recommended
 * card's results are gathered into dialogMembers. Choosing the followed tab can be refused and
 * redirected to a VIP purchase page.
 */
package com.daltavia.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.squareup.otto.Subscribe;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.AdvCountResponse;
import com.elvavik.network.response.CreateQuestionBankResponse;
import com.elvavik.network.response.FemaleHomeResponse;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.model.Configuration;
import com.daltavia.model.Follow;
import com.daltavia.model.Member;
import com.daltavia.utils.AppBus;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaFragmentHomeFemaleBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFemaleFragment extends DaltaviaBaseFragment {
    
    private FemaleHomeCardFragment fragmentFav;
    private FemaleHomeCardFragment fragmentFollow;
    private static final String TAG = HomeFemaleFragment.class.getSimpleName();
    private DaltaviaFragmentHomeFemaleBinding binding;
    /**
     * Main-thread handler for the delayed follower-count request; every post of
     * followCountRunnable is preceded by removeCallbacks, so at most one count request is pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Members collected from recommendation callbacks, replaced or prepended to depending on the
     * callback code, then handed back to the fav card through setMembers.
     */
    private List<Member> dialogMembers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so initView and the first server request run
        // only on the first call, while the page-view stat is logged every time.
        if (this.binding == null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_home_female, container, false);
            this.initView();
            findDataFromServer();
        }

        StatUtil.viewPage(context, "new_female_home");
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.handler.removeCallbacks(this.followCountRunnable);
        this.handler.postDelayed(this.followCountRunnable, 1000);
        apiCreateQuestionBank();
        // Paired with unregister in onPause, so onNewFollow is delivered only while the fragment
        // is resumed.
        AppBus.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppBus.getInstance().unregister(this);
    }

    private void initView() {
        this.binding.txtFollowerCount.setVisibility(View.GONE);
        // Both cards are child fragments declared in the layout, so they are looked up rather than
        // created.
        this.fragmentFav = (FemaleHomeCardFragment) this.getChildFragmentManager().findFragmentById(R.id.cardFav);
        this.fragmentFollow = (FemaleHomeCardFragment) this.getChildFragmentManager().findFragmentById(R.id.cardFollow);

        // 0: recommended members, 1: followed members
        this.fragmentFav.setMembersFrom(0);
        this.fragmentFollow.setMembersFrom(1);
        binding.segFav.setTextColor(getResources().getColor(R.color.mi_color_text_dark));
        binding.segFollow.setTextColor(getResources().getColor(R.color.mi_color_text_dark));
        // Only the followed card gets this listener: each tap there restarts a three-second wait
        // before the next follower-count request.
        FemaleHomeCardFragment.ClickCardInterface clickCardInterface = new FemaleHomeCardFragment.ClickCardInterface() {
            @Override
            public void onClick(View view) {
                handler.removeCallbacks(followCountRunnable);
                handler.postDelayed(followCountRunnable, 3000);
            }
        };
        this.fragmentFollow.setClickCardInterface(clickCardInterface);
        this.fragmentFav.getRecommends();

        // After half a second, and only if the torture_question flag is still unset, the fav
        // card's results are mirrored into dialogMembers; if the home-data reply has set the flag
        // by then, no callback is installed.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PrefUtils.getBoolean(context, "torture_question", false)) {
                    fragmentFav.setRecommendsResponseCallBack(new FemaleHomeCardFragment.RecommendsResponseCallBack() {
                        @Override
                        public void responseFinish(int code, List<Member> members) {
                            dialogMembers.clear();
                            dialogMembers.addAll(members);
                        }
                    });
                }
            }
        }, 500);

        // Read once when the view is built; the VIP gate below uses this snapshot, and a null
        // configuration leaves the followed tab open to everyone.
        final Configuration configuration = PrefUtils.getConfig(context);
        this.binding.topSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
                Logger.i(TAG, "initView :: setOnCheckedChangeListener :: onCheckedChanged :: checkedId = " + checkId);
                FemaleHomeCardFragment fragment = null;
                fragmentFav.layout.getRoot().setVisibility(View.GONE);
                fragmentFollow.layout.getRoot().setVisibility(View.GONE);

                binding.segFav.setTextColor(getResources().getColor(R.color.mi_color_text_dark));
                binding.segFollow.setTextColor(getResources().getColor(R.color.mi_color_text_dark));
                if (checkId == binding.segFav.getId()) {
                    StatUtil.viewPage(context, "female_home_fav");
                    fragmentFav.layout.getRoot().setVisibility(View.VISIBLE);
                    fragmentFav.getRecommends();
                    if (!PrefUtils.getBoolean(context, "torture_question", false)) {
                        fragment = fragmentFav;
                    }
                } else if (checkId == binding.segFollow.getId()) {
                    // When the configuration enables the like gate and the member is not VIP, the
                    // fav button is checked again, which through the RadioGroup runs this listener
                    // for the fav tab, and the purchase page opens.
                    if (configuration != null && configuration.getVip_controller_like() && !CurrentMember.mine(context).is_vip) {
                        binding.segFav.setChecked(true);
                        binding.segFollow.setChecked(false);
                        CommonUtils.gotoBuyVip(context, "click_buy_vip%female_home_follow");
                    } else {
                        StatUtil.viewPage(context, "female_home_follow");
                        fragmentFollow.layout.getRoot().setVisibility(View.VISIBLE);
                        fragmentFollow.getRecommends();
                    }
                }

                // fragment is set only for the fav tab with the flag unset, so this callback is
                // replaced on each such switch and never installed on the followed card.
                if (fragment != null) {
                    final FemaleHomeCardFragment finalFragment = fragment;
                    fragment.setRecommendsResponseCallBack(new FemaleHomeCardFragment.RecommendsResponseCallBack() {
                        @Override
                        public void responseFinish(int code, List<Member> members) {
                            // Codes -1 and 0 both replace dialogMembers, but -1 returns before
                            // setMembers; any other code prepends, e.g. [A, B] with members [C]
                            // becomes [C, A, B] and is pushed to the card.
                            switch (code) {
                                case -1:
                                    dialogMembers.clear();
                                    dialogMembers.addAll(members);
                                    return;
                                case 0:
                                    dialogMembers.clear();
                                    dialogMembers.addAll(members);
                                    break;
                                default:
                                    dialogMembers.addAll(0, members);
                                    break;
                            }
                            finalFragment.setMembers(dialogMembers);
                        }
                    });
                }
                // Every tab change, a refused one included, resets the stored female_like_times
                // counter to zero.
                PrefUtils.putInt(context, "female_like_times", 0);
            }
        });
    }


    /**
     * Runs on every resume; a successful reply stores the bank id in preferences, an error reply
     * shows a message, and a network failure is ignored.
     */
    private void apiCreateQuestionBank() {
        MiApi.getInstance().createQuestionBank(currentMember.id).enqueue(new Callback<CreateQuestionBankResponse>() {
            @Override
            public void onResponse(Call<CreateQuestionBankResponse> call, Response<CreateQuestionBankResponse> response) {
                if (response.isSuccessful()) {
                    PrefUtils.putInt(context, "question_bank_id", response.body().question_bank_id);
                } else {
                    MiApi.makeErrorText(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<CreateQuestionBankResponse> call, Throwable t) {
            }
        });
    }

    /**
     * get FemaleHome data from server
     */
    private void findDataFromServer() {
        // This request only ever sets torture_question to true when the server reports a question
        // bank; nothing here clears it again.
        MiApi.getInstance().femaleHome(currentMember.id).enqueue(new Callback<FemaleHomeResponse>() {
            @Override
            public void onResponse(Call<FemaleHomeResponse> call, Response<FemaleHomeResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().has_question_bank) {
                        PrefUtils.putBoolean(context, "torture_question", true);
                    }
                } else {
                    MiApi.makeErrorText(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<FemaleHomeResponse> call, Throwable t) {
            }
        });

    }


    /**
     * Only a successful reply with a non-null body reaches showFollowerCount, so errors and
     * failures leave the badge as it was.
     */
    private Runnable followCountRunnable = new Runnable() {
        @Override
        public void run() {
            MiApi.getInstance().followersCount().enqueue(new Callback<AdvCountResponse>() {
                @Override
                public void onResponse(Call<AdvCountResponse> call, Response<AdvCountResponse> response) {
                    if (response.isSuccessful()) {
                        AdvCountResponse body = response.body();
                        if (body != null) {
                            showFollowerCount(body.count);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdvCountResponse> call, Throwable t) {

                }
            });
        }
    };


    /**
     * Each posted Follow restarts the three-second delay, so follows arriving within three seconds
     * of each other lead to one count request after the last.
     */
    @Subscribe
    public void onNewFollow(Follow follow) {
        this.handler.removeCallbacks(this.followCountRunnable);
        this.handler.postDelayed(this.followCountRunnable, 3000);
    }

    /**
     * Only visibility changes: a count of 0 hides the badge, 3 shows it; with no binding nothing
     * is updated.
     */
    private void showFollowerCount(int count) {
        if (this.binding != null) {
            this.binding.txtFollowerCount.setVisibility(count < 1 ? View.GONE : View.VISIBLE);
        }
    }
}
