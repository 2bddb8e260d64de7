/*
 * Submits the comment editor. Empty text shows a toast asking to fill in the activity's title;
 * otherwise the text and id are returned to the caller, and the editor closes.
 */
package com.obdeno.mdschool.activity.common;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;

class CreateCommentSubmitListener implements View.OnClickListener{

	final CreateCommentActivity activity;
		
	CreateCommentSubmitListener(CreateCommentActivity activity){
		this.activity = activity;
	}
		
	@Override
	public void onClick(View v) {
		if(StringUtil.isEmpty(activity.editText.getText().toString())){
			ToastHelper.getInstance(activity).show("请填写" + activity.title);
		}else{
			// The launching intent is reused as the result, so any extras it arrived with go back
			// along with "String" and "id".
			Intent intent = activity.getIntent();
			intent.putExtra("String", activity.editText.getText().toString());
			intent.putExtra("id", activity.id);
			// The caller receives activity.type as the resultCode in place of RESULT_OK.
			activity.setResult(activity.type, intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.a2, R.anim.a1);
		}
	}
	
}
