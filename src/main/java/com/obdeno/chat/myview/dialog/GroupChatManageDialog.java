/*
 * Shows a group-chat menu built from a label array, with one centered row per label and dividers
 * between rows. It acts on a tap by comparing the tapped row's label: "群聊管理" opens the group
 * management screen with the group attached, and "直播管理" only shows a toast. Any tap then dismisses
 * the dialog.
 */
package com.obdeno.chat.myview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.ui.view.GroupChatManageActivity;
import com.obdeno.mdschool.R;
import com.gardavik.api.ChatGroup;

import org.xmlpull.v1.XmlPullParser;

public class GroupChatManageDialog implements OnClickListener {
	Context context;
	AlertDialog callMenuDialog;
	ChatGroup chatGroup;
	String[] mune;

	public GroupChatManageDialog(Context context, String[] mune,
			ChatGroup chatGroup) {
		this.context = context;
		this.chatGroup = chatGroup;
		this.mune = mune;
		callMenuDialog = new AlertDialog.Builder(context).create();
		// The dialog must already be showing before content is added, because it installs its own
		// layout when first shown.
		callMenuDialog.show();
		initView(R.layout.obdeno_group_chat_manage_nemu_dialog);
	}

	protected void initView(int layout) {
		LinearLayout v = (LinearLayout) callMenuDialog.getLayoutInflater()
				.inflate(layout, null);

		XmlPullParser xrp = context.getResources().getXml(
				R.color.obdeno_text_color); // 获得需要的资源

		ColorStateList csl = null;
		try {
			csl = ColorStateList.createFromXml(context.getResources(), xrp);

		} catch (Exception e) {

		}

		// This zero-height spacer sits above the first row and takes no visible space.
		View vi = new View(context);
		vi.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		v.addView(vi);
		for (int i = 0, j = mune.length; i < j; i++) {
			TextView tv = new TextView(context);
			tv.setText(mune[i]);
			// onClick reads this label back; a label does something only if it matches one of the
			// exact strings compared there.
			tv.setTag(mune[i]);
			tv.setTextColor(csl);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(18);
			tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 150));
			v.addView(tv);
			tv.setOnClickListener(this);
			if (i != mune.length - 1) {
				View line = new View(context);
				line.setBackgroundResource(R.drawable.obdeno_line);
				line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						2));
				v.addView(line);
			}
		}

		callMenuDialog.addContentView(v, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View v) {
		// Each row's tag is its label, so toString gives the label text. Labels other than the two
		// below skip straight to dismiss.
		String tag = v.getTag().toString();
		if (tag.equals("群聊管理")) {
			Intent it = new Intent(context, GroupChatManageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("ChatGroup", chatGroup);
			// The receiver reads extra "FromGroup" as a Bundle and takes the group from its
			// "ChatGroup" entry.
			it.putExtra("FromGroup", bundle);
			Log.d("wt", "CallMenuDialog---" + chatGroup.getGroupName());
			context.startActivity(it);
		} else if (tag.equals("直播管理")) {
			Toast.makeText(context, "直播管理", Toast.LENGTH_SHORT).show();
		}
		callMenuDialog.dismiss();

	}

}
