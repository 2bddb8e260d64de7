/*
 * Shows a centered confirmation dialog when a row's delete icon is tapped. The position captured
 * at bind time goes to DeleteConfirmListener, which sends the delete request only after the user
 * confirms.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class DeleteClickListener implements View.OnClickListener {
	final PersonalDynamicAdapter adapter;
	final int position;

	DeleteClickListener(PersonalDynamicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		JoinClubDialog dialog = new JoinClubDialog(adapter.context,
				R.style.dialog_exit, "是否删除该条动态", "1", "取消", "确定",
				new DeleteConfirmListener(this));
		Window window = dialog.getWindow();
		// 获取对话框当前的参数值
		WindowManager.LayoutParams p = window.getAttributes();
		// Centers the dialog; the attributes read just above are written back unchanged.
		window.setGravity(Gravity.CENTER);
		window.setAttributes(p);
		dialog.show();
	}
}
