package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.Article;
import com.dravotra.sft.fresh.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server answers the article itself.
 */
public class ArticleDetailResponse extends FreshResponse {
	private static final String TAG = ArticleDetailResponse.class.getSimpleName();

	private Article article;

	@Override
	public void parseResponseBody() {
		try {
			article = new Article(new JSONObject(getBody()));
		} catch (JSONException e) {
			Logger.e(TAG, "parseResponseBody :: " + e.getMessage());
		}
	}

	public Article getArticle() {
		return article;
	}
}
