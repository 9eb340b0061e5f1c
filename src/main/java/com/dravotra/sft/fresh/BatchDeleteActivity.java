package com.dravotra.sft.fresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Asks before the checked products leave the cart; a yes comes back as the extra "delete".
 */
public class BatchDeleteActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fresh_item_confirm_dialog);
		SS.FreshItemConfirmDialog self = new SS.FreshItemConfirmDialog(getWindow().getDecorView());
		self.mDialogContentText.setText("确定删除选中的商品吗？");
		self.mDialogButtonYes.setOnClickListener(this);
		self.mDialogButtonNo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_button_yes) {
			setResult(RESULT_OK, new Intent().putExtra("delete", true));
		}
		finish();
	}
}
