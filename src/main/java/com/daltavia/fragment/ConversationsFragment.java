/*
 * Shows the current member's conversation list, loaded page by page from MiApi into a shared
 * ConversationsData that ConversationAdapter draws inside an XRecyclerView. Requests go out
 * through apiGetConversation, which restarts at page 0, or apiGetConversations, which continues at
 * the saved page. Every answer, search results included, passes through ConversationsCallback,
 * whose refreshComplte clears the loading flag that holds back overlapping list requests. Each
 * loaded page is also written to local storage by SyncTask, and its result then replaces the rows
 * in memory. Bus events trigger reloads on new messages and on conversation changes, and a
 * conversation removed in ConversationActivity comes back through onActivityResult.
 */
package com.daltavia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.otto.Subscribe;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.ConversationActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.model.Conversation;
import com.daltavia.model.ConversationStatus;
import com.daltavia.model.Member;
import com.daltavia.model.Msg;
import com.daltavia.model.V2Member;
import com.daltavia.model.events.MainResumeEvent;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.AppUtils;
import com.daltavia.view.Loading;
import com.daltavia.view.adapter.ConversationAdapter;

import java.util.Arrays;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaFragmentConversationsBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class ConversationsFragment extends DaltaviaBaseFragment implements View.OnClickListener, ConversationAdapter.ConversationListener, XRecyclerView.LoadingListener {
    private final String TAG = ConversationsFragment.class.getSimpleName();
    /**
     * True after ConversationActivity reports a removal. While it is set, a page answer neither
     * clears nor appends rows and does not advance page. refreshData and onLoadMore set it back to
     * false.
     */
    private boolean isRemove = false;       //是否是删除了会话
    /**
     * Page to resume from, or -1 after a restart. apiGetConversations only adopts it when it is
     * above 1, so the values 0 and 1 leave page as it is.
     */
    private int newPage = -1;          //是否有新的更新页
    /**
     * Filters sent with every list request. sex is 0 for male and 1 for female, as set by onClick,
     * and star is 1 to 3 from the star buttons. refreshData nulls both and then selects female.
     */
    private Integer sex = null;                         //选中的性别
    private Integer star = null;                        //选中的红娘星级别
    private ConversationAdapter recyclerAdapter;

    private Loading progress;
    private XRecyclerView recyclerView;
    private DaltaviaFragmentConversationsBinding binding;
    private RelativeLayout nullDataArea;

    private View view;
    private View headerView;
    /**
     * Next search page to ask for. It is set to 1 when a search is submitted and to the answered
     * page plus one after each answer.
     */
    private int searchMemberPage = 1;
    /**
     * Set while a list request is in flight. apiGetConversations drops calls while it is true, and
     * refreshComplte clears it.
     */
    private boolean loading = false;
    private ConversationAdapter.ConversationsData data;
    /**
     * Next list page to request. onLoadFinish adds one per answered page, so answers for pages 0
     * and 1 leave it at 2.
     */
    private int page = 0;// 请求的页面
    /**
     * Set when a new message arrives while the main screen is not visible, so that onMainResumed
     * does the reload later.
     */
    private boolean needRefreshOnMainResumed = false;
    /**
     * Bound to the main looper, so the delayed reload in onMainResumed runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below get
        // events from creation to destruction.
        AppBus.getInstance().register(this);

        // Shown on each creation of the fragment while notifications are off. Only the positive
        // button has an action here, and it opens the permission request.
        if (!ApplicationUtils.isNotificationEnabled(getContext())) {
            CustomDialog customDialog = new CustomDialog(getContext(), this, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    ApplicationUtils.requestNotificationPermission(getContext());
                    dialog.dismiss();
                }

                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {

                }
            });
            customDialog.textContent.setText(("亲，为了您不错失任何一条消息，请允许" + getResources().getString(R.string.mi_app_name) + "弹出通知。"));
            customDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built once and kept, so later calls reuse it along with its list state,
        // bindings and listeners.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_conversations, container, false);
            view = binding.getRoot();
            initList(view);
            refreshData();
        }
        // Runs on every call. On the first call the request from refreshData is still pending, so
        // the loading flag drops this one; on later calls it is what reloads page 0.
        onRefresh();
        // A reused root may still be attached to the previous container. Android will not add a
        // view that already has a parent, so it must be detached before it is returned.
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null) {
            vg.removeView(view);
        }
        StatUtil.viewPage(context, "conversations");
        return view;
    }

    /**
     * Requests one page with the given filters. page becomes the saved newPage when that is above
     * 1, so after onPause saved 3 the request is for page 3. requestPage is captured so
     * onLoadFinish learns which page this answer belongs to.
     */
    private void apiGetConversations(final Integer star, final Integer sex) {
        if (loading) {
            return;
        }
        if (newPage > 1) {
            page = newPage;
        }
        loading = true;
        Log.e(TAG, "apiGetConversations: " + CurrentMember.mine(context).id);
        final int requestPage = page;
        MiApi.getInstance().getConversations(requestPage, star, sex).enqueue(new ConversationsCallback() {
            @Override
            void loaded(Conversation[] conversations) {
                onLoadFinish(conversations, requestPage);
            }
        });
    }

    /**
     * Ends a request of the list: the rows answered go to loaded and the list shows, an error is
     * told; either way the indicators stop.
     */
    private abstract class ConversationsCallback implements Callback<Conversation[]> {
        /**
         * Gets the non-null body before the list is made visible, and each caller merges it into
         * data its own way.
         */
        abstract void loaded(Conversation[] conversations);

        @Override
        public void onResponse(Call<Conversation[]> call, Response<Conversation[]> response) {
            // Once the context is gone the answer is ignored before any view is touched.
            if (!AppUtils.contextExist(context)) return;
            if (response.isSuccessful() && response.body() != null) {
                loaded(response.body());
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                MiApi.makeErrorText(context, response);
            }
            // Runs on both the success and the error branch, so the indicators stop and the next
            // list request is allowed.
            refreshComplte();
        }

        @Override
        public void onFailure(Call<Conversation[]> call, Throwable t) {
            if (!AppUtils.contextExist(context)) return;
            MiApi.makeExceptionText(context, "请求失败", t);
            refreshComplte();
        }
    }

    @Subscribe
    public void onConversationChanged(Conversation conversation) {
        Logger.i(TAG, "onConversationChanged :: " + conversation.toString());
        onRefresh();
    }

    @Subscribe
    public void onConversationStatusChange(ConversationStatus conversationStatus) {
        if (recyclerAdapter != null) {
            Logger.i(TAG, "onConversationStatusChange :: " + conversationStatus.toString());
            // The status is saved in the background and SyncTask then reloads the stored list. The
            // immediate notify redraws the current rows until that happens.
            saveAsync(null, conversationStatus);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onNewMsg(Msg msg) {
        // Messages sent by the current member are ignored.
        if (currentMember.id.equals(msg.member_id)) return;
        Logger.i(TAG, "onNewMsg :: " + msg.toString());
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        // When the main screen is not visible, the reload waits for the next MainResumeEvent.
        if (AppUtils.mainActivityVisible(getContext())) {
            onRefresh();
            needRefreshOnMainResumed = false;
        } else {
            needRefreshOnMainResumed = true;
        }
    }

    @Subscribe
    public void onMainResumed(MainResumeEvent mainResumeEvent) {
        Log.e(TAG, "onMainResumed: ");
        if (needRefreshOnMainResumed) {
            needRefreshOnMainResumed = false;
            // refresh unread count
            refreshUnreadCount();

            // refresh data
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 600);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        //记住当前刷新到的页数,重新进入会话页时获取该页数
        newPage = page;
        Log.i(TAG, "onPause() : savePage ::" + newPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns to the default list. It leaves search mode, clears the filters and the removal flag,
     * and selects female, which requests page 0. It then fetches the member's own info for the tip
     * header. The extra apiGetConversation here is dropped by the loading flag while the first
     * request is pending.
     */
    public void refreshData() {
        data.conversationShowTip(true);
        isSearchMember = false;
        sex = null;
        star = null;              //星级别
        isRemove = false;

        setSexCheckedChanged(1);
        apiGetConversation(star, sex);
        apiGetMyInfo();
    }

    /**
     * newpage 0 replaces the rows and any other page appends them, unless a removal is pending.
     * With 20 rows loaded and an answer for page 1 holding 10 rows, the list grows to 30 and page
     * and newPage become 2.
     */
    private void onLoadFinish(Conversation[] newconversations, int newpage) {
        Logger.i(TAG, "onLoadFinish :: newconversations = " + newconversations.length + ", newpage = " + newpage + ", isRemove :: " + isRemove);
        if (newpage == 0 && !isRemove) {
            data.conversations.clear();
        }
        if (!isRemove) {

            data.conversations.addAll(Arrays.asList(newconversations));
            data.refreshTipMemberInfo();
            if (newpage == 0 && data.conversations.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            // The new rows are saved in the background, and SyncTask then swaps data.conversations
            // for every stored conversation.
            saveAsync(Arrays.asList(newconversations), null);
            page++;
            newPage = page;
        }

        setEmpteyView();
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setEmpteyView() {
        if (data.conversations.size() == 0) {
            nullDataArea.setVisibility(View.VISIBLE);
        } else {
            nullDataArea.setVisibility(View.GONE);
        }
    }

    /**
     * True from the first search request until refreshData. While it is true, refresh and
     * load-more go to getSearchMember.
     */
    private boolean isSearchMember;

    private void initList(View view) {
        // The adapter and this fragment share this object. Rows changed here show once
        // notifyDataSetChanged runs.
        data = new ConversationAdapter.ConversationsData(true);
        recyclerView = (XRecyclerView) view.findViewById(R.id.conversation_recyclerView);
        headerView = view.findViewById(R.id.conversations_layout_cupid);
        headerView.setVisibility(View.GONE);
        progress = (Loading) view.findViewById(R.id.progress);
        // Stays visible until refreshComplte hides it.
        progress.show();

        data.currentMember = currentMember;
        recyclerAdapter = new ConversationAdapter(context, this, data);

        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        recyclerView.setRefreshProgressStyle(0);

        nullDataArea = (RelativeLayout) view.findViewById(R.id.conversations_null_data);

        // The sex filter bar is shown only to a current member who is a matchmaker.
        binding.layoutSex.setVisibility(currentMember != null && currentMember.isMatchmaker ? View.VISIBLE : View.GONE);

        binding.layoutFemale.setOnClickListener(this);
        binding.layoutMale.setOnClickListener(this);

        binding.txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box leaves search mode and reloads the default list.
                if (s.length() == 0) {
                    hideSoftInput();
                    refreshData();
                    binding.layoutClear.setVisibility(View.GONE);
                } else {
                    // Any typed text removes the current rows at once. Results only arrive after
                    // the search key is pressed.
                    if (data.conversations.size() > 0) {
                        data.conversations.clear();
                        hideTopTips();
                    }
                    if (binding.layoutClear.getVisibility() == View.GONE) {
                        binding.layoutClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action starts a new search at page 1. Returning false
                // leaves any other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMemberPage = 1;
                    hideTopTips();
                    getSearchMember();
                    return true;
                }
                return false;
            }
        });
        binding.layoutClear.setOnClickListener(this);
    }

    private void hideTopTips() {
        data.conversationShowTip(false);
        data.refreshTipMemberInfo();
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the current member's profile, shows it in the tip header and saves it as
     * CurrentMember. An empty body changes nothing.
     */
    private void apiGetMyInfo() {
        MiApi.getInstance().getMyInfo().enqueue(new Callback<V2Member>() {
            @Override
            public void onResponse(Call<V2Member> call, Response<V2Member> response) {
                if (response.isSuccessful()) {
                    V2Member myInfo = response.body();
                    if (myInfo != null) {
                        data.setTipMemberInfo(myInfo);
                        recyclerAdapter.notifyDataSetChanged();
                        CurrentMember.save(context, myInfo);
                    }
                } else {
                    MiApi.makeErrorText(context, response);
                }
            }

            @Override
            public void onFailure(Call<V2Member> call, Throwable throwable) {
                MiApi.makeExceptionText(context, "请求失败", throwable);
            }
        });
    }


    private CustomDialog dialog;
    /**
     * conversation_id of the row last clicked or long-pressed. removeItem deletes the row that has
     * this id.
     */
    private int targetMemberId;

    private void showRemoveDialog(final Conversation conversation) {
        StatUtil.count(context, "click_show_remove_dialog", "conversations");
        dialog = new CustomDialog(context, this, null, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
            }
        });
        // The texts are set and the dialog shown only while the context still exists.
        if (AppUtils.contextExist(context)) {
            dialog.layoutTopBottomLine.setVisibility(View.GONE);
            dialog.textHeader.setText("是否要删除会话");
            dialog.textContent.setText("删除后对方回消息您还可以收到");
            dialog.btnNegative.setText("否");
            dialog.btnPositive.setText("是");
            dialog.show();
        }
    }

    @Override
    public void clickConversation(Conversation item) {
        targetMemberId = item.conversation_id;
        StatUtil.count(context, "click_conversation_detail", "conversations");
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("conversation", item);
        intent.setClass(context, ConversationActivity.class);
        // Request code 1 is what onActivityResult checks to learn whether this conversation was
        // removed.
        startActivityForResult(intent, 1);
    }

    @Override
    public void clickMember(Member item) {
        StatUtil.count(context, "click_member_detail", "conversations");
        CommonUtils.gotoMemberDetail(context, item.member_id, null);
    }

    @Override
    public void longClickConversation(Conversation item) {
        targetMemberId = item.conversation_id;
        Logger.i(TAG, "longClickConversation :: " + item);
        showRemoveDialog(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 that carries an intent counts. Its "isRemove" extra
        // equal to "remove" marks the opened conversation as deleted.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String isremove = data.getStringExtra("isRemove");
            if (isremove.equals("remove")) {
                isRemove = true;
                removeItem();
            }
        }
    }

    /**
     * Deletes only the first row whose conversation_id matches. If nothing matches, the list stays
     * the same but is still redrawn.
     */
    private void removeItem() {
        Log.i(TAG, "removeItem() : RemoveMemberId :: " + targetMemberId);
        for (int i = 0; i < data.conversations.size(); i++) {
            if (data.conversations.get(i).conversation_id == targetMemberId) {
                data.conversations.remove(i);
                break;
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The female and male tabs pass 1 and 0 through the styled path. The matchmaker sex
        // buttons set the same values and request directly, with no restyling.
        switch (v.getId()) {
            case R.id.layout_female:
                setSexCheckedChanged(1);
                break;
            case R.id.layout_male:
                setSexCheckedChanged(0);
                break;
            case R.id.matchmaker_one_star_layout:
                setSelectStarCount(1);
                break;
            case R.id.matchmaker_two_star_layout:
                setSelectStarCount(2);
                break;
            case R.id.matchmaker_three_star_layout:
                setSelectStarCount(3);
                break;
            case R.id.matchmaker_select_male_sex_layout:
                sex = 0;
                apiGetConversation(star, sex);
                break;
            case R.id.matchmaker_select_female_sex_layout:
                sex = 1;
                apiGetConversation(star, sex);
                break;
            case R.id.layout_clear:
                // Clearing the text fires the watcher, which reloads the default list.
                binding.txtSearch.setText("");
                break;
            default:
                break;
        }
    }

    private void setSelectStarCount(int star) {
        this.star = star;
        for (int i = 0; i < 3; i++) {
            apiGetConversation(this.star, sex);
        }
    }

    /**
     * Restarts paging at page 0 unless a removal is pending, in which case page and newPage are
     * kept.
     */
    private void apiGetConversation(Integer star, Integer sex) {
        if (!isRemove) {
            page = 0;
            newPage = -1;
        }
        apiGetConversations(star, sex);
    }

    /**
     * A value of 0 styles male as selected, and any other value styles female. The list stays
     * hidden under the progress view until a successful answer makes it visible again.
     */
    private void setSexCheckedChanged(int sexvalue) {
        sex = sexvalue;

        if (sexvalue == 0) {    //只看男
            binding.textFemale.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_gray_color));
            binding.textMale.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_dark_color));
            binding.layoutMale.setBackgroundResource(R.drawable.daltavia_select_conversation_sex_bg);
            binding.layoutFemale.setBackgroundResource(R.drawable.daltavia_select_conversation_sex_bg2);
            binding.imgMale.setImageResource(R.drawable.daltavia_icon_conversation_male_sex);
            binding.imgFemale.setImageResource(R.drawable.daltavia_icon_conversation_female_sex1);
        } else {                 //只看女
            binding.layoutMale.setBackgroundResource(R.drawable.daltavia_select_conversation_sex_bg2);
            binding.layoutFemale.setBackgroundResource(R.drawable.daltavia_select_conversation_sex_bg);
            binding.imgMale.setImageResource(R.drawable.daltavia_icon_conversation_male_sex1);
            binding.imgFemale.setImageResource(R.drawable.daltavia_icon_conversation_female_sex);
            binding.textFemale.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_dark_color));
            binding.textMale.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_gray_color));
        }
        progress.show();
        recyclerView.setVisibility(View.GONE);
        apiGetConversation(star, sexvalue);
    }

    @Override
    public void onLoadMore() {
        // Load-more clears the removal flag so the next page is merged again. It then continues
        // the search, or continues the list from the saved page.
        isRemove = false;
        if (isSearchMember) {
            getSearchMember();
        } else {
            apiGetConversations(star, sex);
        }

    }

    @Override
    public void onRefresh() {
        // Pull-down and the event handlers both land here. In search mode getSearchMember runs
        // with the current searchMemberPage; otherwise the list restarts at page 0.
        if (isSearchMember) {
            getSearchMember();
        } else {
            apiGetConversation(star, sex);
        }
    }

    /**
     * Either argument may be null, and the task still reloads the stored list.
     */
    public void saveAsync(List<Conversation> conversationList, ConversationStatus conversationStatus) {
        SyncTask syncTask = new SyncTask(conversationStatus, conversationList);
        syncTask.execute(null, null, null);
    }

    /**
     * Saves the given conversations first, then the status, then reloads every stored conversation
     * on the AsyncTask background thread. The stored list replaces what is in memory on the UI
     * thread, where the adapter reads it.
     */
    class SyncTask extends AsyncTask<Void, Void, List<Conversation>> {
        ConversationStatus conversationStatus;
        List<Conversation> conversations;

        private SyncTask(ConversationStatus conversationStatus, List<Conversation> conversations) {
            this.conversationStatus = conversationStatus;
            this.conversations = conversations;
        }

        @Override
        protected List<Conversation> doInBackground(Void... params) {
            // A null or empty list and a null status skip their writes, but the reload below runs
            // in every case.
            if (this.conversations != null && this.conversations.size() > 0) {
                for (Conversation conversation : this.conversations) {
                    conversation.save();
                }
            }

            if (conversationStatus != null) {
                conversationStatus.save();
            }

            List<Conversation> conversations = Conversation.getConversations();
            return conversations;
        }

        @Override
        protected void onPostExecute(List<Conversation> conversations) {
            data.conversations.clear();
            data.conversations.addAll(conversations);
            data.refreshTipMemberInfo();
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null until onCreateView has built the root.
     */
    public View getSelf() {
        return view;
    }

    /**
     * Empty or whitespace-only input shows a toast and sends no request. Page 1 replaces the list,
     * each later page is appended.
     */
    private void getSearchMember() {
        if (binding.txtSearch.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        isSearchMember = true;
        // requestPage is captured so the answer is merged as the page it asked for: an answer for
        // page 2 sets the next page to 3. Search requests do not check or set the loading flag,
        // but their answers still clear it through refreshComplte.
        final int requestPage = searchMemberPage;
        MiApi.getInstance().searchConversations(binding.txtSearch.getText().toString().trim(), requestPage).enqueue(new ConversationsCallback() {
            @Override
            void loaded(Conversation[] conversations) {
                if (requestPage == 1) {
                    data.conversations.clear();
                }
                data.conversations.addAll(Arrays.asList(conversations));
                searchMemberPage = requestPage + 1;
                setEmpteyView();
                recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    public void refreshUnreadCount() {
        // Only acts when the fragment is hosted by MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).notifyConversationUnreadCount();
        }
    }

    /**
     * Ends every indicator that a request started and clears loading so the next list request can
     * go out.
     */
    private void refreshComplte() {
        progress.hide();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();

        loading = false;
    }

    private void hideSoftInput() {
        // Returns early when the activity is gone. peekDecorView supplies the window token the
        // input method manager needs to close the keyboard.
        if (!AppUtils.contextExist(getActivity())) return;
        View view = getActivity().getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        binding.txtSearch.clearFocus();
    }

}
