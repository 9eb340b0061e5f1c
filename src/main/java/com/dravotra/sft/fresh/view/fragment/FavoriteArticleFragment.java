/*
 * Shows the user's favourite articles, read from the local database cache 20 rows at a time, in a
 * list with a loading footer row. onCreateView wires the adapter to the shared mArticles list.
 * onResume resets to the first page, reloads, and passes the screen width to the adapter.
 * localGetFavArticlesData reads the slice for the current page, appends it, advances the page
 * counter, and chooses the footer and empty-state display. Tapping the footer row loads the next
 * page.
 */
package com.dravotra.sft.fresh.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.SS;
import com.dravotra.sft.fresh.model.Article;
import com.dravotra.sft.fresh.model.FreshObject;
import com.dravotra.sft.fresh.umeng.impl.AgentImpl;
import com.dravotra.sft.fresh.utils.CacheUtils;
import com.dravotra.sft.fresh.view.FooterView;
import com.dravotra.sft.fresh.view.adapter.FavoriteArticleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteArticleFragment extends Fragment implements ViewPager.OnPageChangeListener{
    private Context context;
    private SS.FreshItemFavoriteArticle self;
    private FavoriteArticleListAdapter mArticleAdapter;
    /**
     * The same list instance is handed to the adapter and is only changed in place by clear and
     * addAll, so the adapter sees new rows once notified.
     */
    private List<FreshObject> mArticles = new ArrayList<FreshObject>();
    private FooterView mListFooterView = new FooterView();
    /**
     * One-based number of the next page to read; localGetFavArticlesData advances it after a
     * non-empty read.
     */
    private int page = 1;
    private final int per = 20;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {        
		View view = inflater.inflate(R.layout.fresh_item_favorite_article, null);
		self = new SS.FreshItemFavoriteArticle(view);

		//初始化列表控件		
		page = 1;
		mArticles.clear();
		mArticleAdapter = new FavoriteArticleListAdapter(getActivity(), mArticles); 
		self.mListView.addFooterView(mListFooterView.instance(getActivity()));
		mListFooterView.startLoading();
		self.mListView.setAdapter(mArticleAdapter);

		self.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions at or past the article count belong to the footer row added with
				// addFooterView, so only that row triggers the next page.
				if (position >= mArticles.size()) {
					mListFooterView.startLoading();
					localGetFavArticlesData();
				}
			}
		});

		return view;
	}

    public void onResume() {
    	// Starting again from page 1 clears and rereads the list, so articles unfavourited
    	// elsewhere drop out when the screen returns.
    	page = 1;
    	localGetFavArticlesData();
    	//根据屏幕宽度，动态计算活动封面的高度
    	adjustArticleCoverHeight();
    	super.onResume();
		AgentImpl.getAgentImpl().onPageStart(FavoriteArticleFragment.class.getSimpleName());
    }
    
    private void adjustArticleCoverHeight() {
		DisplayMetrics outMetrics = new DisplayMetrics(); 
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		mArticleAdapter.setScreenWidth(outMetrics.widthPixels);
		mArticleAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AgentImpl.getAgentImpl().onPageEnd(FavoriteArticleFragment.class.getSimpleName());
	}

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    private void localGetFavArticlesData() {
		// Offset is (page-1)*per; for example page 3 reads rows 40 to 59.
		List<Article> articles = CacheUtils.getFreshObjectListFromDB(getActivity(), "19_FAVORITE_ARTICLE_", 
				Article.class, 	(page-1) * per, per);

        // The clear comes after the read, so page 1 replaces the list and later pages append to
        // it.
        if (page == 1) mArticles.clear();

        if (articles != null && articles.size() > 0) {
        	mArticles.addAll(articles);
        	// The counter moves only when rows came back, so an empty read leaves it on the same
        	// page.
        	page ++;
        	// A full page of 20 means more rows may exist, so the footer stays as a tap-to-load
        	// row; a short page, say 7 rows, means the end was reached and the footer is hidden.
        	if (articles.size() == per) {
        		mListFooterView.stopLoading();
        	} else {
        		mListFooterView.setFooterGone();
        	}
        } else {
        	mListFooterView.setFooterGone();
        }

        // The empty message depends on the whole accumulated list, not just this page.
        if (mArticles.size() == 0) {
			self.mTextError.setText(R.string.fresh_state_no_favo);
			self.mLayoutError.setVisibility(View.VISIBLE);
		} else {
			self.mLayoutError.setVisibility(View.GONE);
		}

		mArticleAdapter.notifyDataSetChanged();

        self.mLayoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
	}
}
