package com.dravotra.sft.fresh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dravotra.sft.fresh.base.BaseActivity;
import com.dravotra.sft.fresh.utils.JumpManager;
import com.dravotra.sft.fresh.utils.TextUtils;

/**
 * Searches the store: the products filed under the words typed.
 */
public class SearchActivity extends BaseActivity {

	private SS.FreshActivitySearch self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.FreshActivitySearch(this);
		self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpManager.finishPage(SearchActivity.this, R.anim.fresh_bottom_out);
			}
		});
		self.mBtnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String words = self.mEditSearch.getText().toString().trim();
				if (TextUtils.isEmpty(words)) {
					Toast.makeText(SearchActivity.this, "请输入要搜索的商品", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(SearchActivity.this, ProductsWithCateActivity.class);
				intent.setAction(ProductsWithCateActivity.ACTION_OPEN_PRODUCTS);
				intent.putExtra("tag", words);
				JumpManager.openPage(SearchActivity.this, intent);
			}
		});
	}
}
