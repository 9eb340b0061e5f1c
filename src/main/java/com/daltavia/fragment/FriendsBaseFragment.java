package com.daltavia.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.daltavia.view.ConversationEmptyDataView;
import com.daltavia.view.Loading;

/**
 * Base of the friends lists (conversations, friends, requests in and out): one search box, one
 * paged list and an empty view. The list shows either the normal pages or the search pages; the
 * subclass loads both and keeps the next page of each in mainPage and searchPage.
 */
public abstract class FriendsBaseFragment extends Fragment {

    public enum Model {
        NORMAL_LIST,
        SEARCH_LIST
    }

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Model currModel = Model.NORMAL_LIST;
    protected int mainPage = 1;
    protected int searchPage = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public String getTAG() {
        return TAG;
    }

    /**
     * Loads the given page of the normal list.
     */
    protected abstract void getDataFromService(boolean showLoading, int page);

    /**
     * Loads the given page of the search for the box's text.
     */
    protected abstract void getSearchDataFromService(boolean showLoading, int page);

    /**
     * Called on every change of the search box's text.
     */
    protected abstract void notifyDataEditTextChanged(CharSequence text);

    /**
     * The box reports each change, and its keyboard's search action starts a search from page 1.
     */
    protected void initEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                notifyDataEditTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchDataFromService(true, 1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A pull reloads page 1 and a push loads the next page, of the list that is shown.
     */
    protected void initRecyclerView(XRecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (currModel == Model.SEARCH_LIST) {
                    getSearchDataFromService(false, 1);
                } else {
                    getDataFromService(false, 1);
                }
            }

            @Override
            public void onLoadMore() {
                if (currModel == Model.SEARCH_LIST) {
                    getSearchDataFromService(false, searchPage);
                } else {
                    getDataFromService(false, mainPage);
                }
            }
        });
    }

    /**
     * The empty view's refresh button reloads page 1 of the list that is shown.
     */
    protected void initEmptyDataView(ConversationEmptyDataView emptyDataView) {
        emptyDataView.setOnClickRefreshListener(new ConversationEmptyDataView.OnClickRefreshListener() {
            @Override
            public void onClickRefresh() {
                if (currModel == Model.SEARCH_LIST) {
                    getSearchDataFromService(true, 1);
                } else {
                    getDataFromService(true, 1);
                }
            }
        });
    }

    /**
     * Ends a request: the loading view, the pull and push states and the keyboard all close.
     */
    protected void setRequestComplete(XRecyclerView recyclerView, Loading loading, EditText editText) {
        loading.hide();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            View view = ((Activity) mContext).getWindow().peekDecorView();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null && imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            editText.clearFocus();
        }
    }
}
