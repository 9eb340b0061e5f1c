package com.dravotra.sft.fresh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dravotra.sft.fresh.base.BaseActivity;
import com.dravotra.sft.fresh.model.ProductCategory;
import com.dravotra.sft.fresh.utils.JumpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the filters a category offers (product_category): a sub-category, a brand and a price
 * range ("min-max"), each "all" by default. The picks come back as the extras category, brand
 * and price; "all" comes back as none.
 */
public class ProductsFilterActivity extends BaseActivity {

	private SS.FreshActivityProductsFilter self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = new SS.FreshActivityProductsFilter(this);
		ProductCategory category = (ProductCategory) getIntent().getSerializableExtra("product_category");

		fill(self.mSpinnerCategory, category == null ? null : category.getCategorys());
		fill(self.mSpinnerBrand, category == null ? null : category.getBrands());
		fill(self.mSpinnerPrice, category == null ? null : category.getPrices());

		self.mFreshNaviBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpManager.finishPage(ProductsFilterActivity.this);
			}
		});
		self.mBtnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("category", picked(self.mSpinnerCategory));
				data.putExtra("brand", picked(self.mSpinnerBrand));
				data.putExtra("price", picked(self.mSpinnerPrice));
				setResult(RESULT_OK, data);
				JumpManager.finishPage(ProductsFilterActivity.this);
			}
		});
	}

	private void fill(Spinner spinner, String[] values) {
		List<String> items = new ArrayList<String>();
		items.add(getString(R.string.fresh_home_cat_all));
		if (values != null) {
			for (String value : values) {
				items.add(value);
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	private String picked(Spinner spinner) {
		return spinner.getSelectedItemPosition() > 0 ? (String) spinner.getSelectedItem() : null;
	}
}
