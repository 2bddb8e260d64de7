/*
 * Lists the locally stored system messages in a swipeable list; a row can be opened or swiped to
 * delete, or all rows can be cleared through a confirmation dialog. Views and listeners are built
 * once in onCreate. Each onResume reloads the messages from LocalDataStore into the adapter and
 * switches between the list and an empty placeholder. The helper listener classes of this package
 * call back into refreshList, showClearDialog and dpToPx, and read the messages field by row
 * position.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.SplashScreenActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.sysmessage.SystemMessageAdapter;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.SystemMessageBaen;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.List;

public class SysMessageActivity extends BaseActivity
{
	/**
	 * Callback for newly stored system messages. Its one method is a default no-op, so
	 * implementations need not override it.
	 */
	public static interface SysMessageListener {
		/** Told by the chat application when a new system message has been stored. */
		default void onReceiveMessage() {
		}
	}

	private SwipeMenuListView listView;
	/**
	 * Package-visible so the row and swipe listeners can look up a message by its list position;
	 * it is replaced on every reload from storage.
	 */
	List<SystemMessageBaen> messages;
	/**
	 * Starts empty; the adapter only receives the real list later, through setMessages in
	 * refreshList.
	 */
	private List<SystemMessageBaen> adapterData;
	private SystemMessageAdapter adapter;
	private SysMessageListener listener;
	private String userId;
	private TextView rightButton;
	private View emptyView;

	/**
	 * Converts density-independent pixels to pixels for the current display and truncates any
	 * fraction. For example, 50 dp at density 2.0 gives 100.
	 */
	public int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sysmessage);
		setTitle("系统消息");
		// If any view setup throws, the error is reported and the user is sent back to the splash
		// screen instead of being left on a half-built list.
		try {
			initViews();
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(SysMessageActivity.this, e);
			startActivity(new Intent(SysMessageActivity.this, SplashScreenActivity.class));
			finish();
			SysMessageActivity.this.Gc();
		}
	}

	private void initViews() {
		rightButton = (TextView) findViewById(R.id.rightButton3);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("一键清空");
		rightButton.setOnClickListener(new ClearClickListener(this));

		// Needs a logged-in session. Without one this throws, and onCreate falls into its
		// splash-screen recovery path.
		userId = AppContext.UserSession.getLoginEntity().getUserId();
		adapterData = new ArrayList<SystemMessageBaen>();
		listView = (SwipeMenuListView) findViewById(R.id.list);
		emptyView = findViewById(R.id.imageToast);

		LocalDataStore store = new LocalDataStore(this);
		// Loaded here but not yet shown. onResume, which runs after onCreate, calls refreshList to
		// hand the list to the adapter.
		messages = store.getSystemMessages();

		adapter = new SystemMessageAdapter(this, adapterData);
		listView.setAdapter(adapter);

		SwipeMenuCreator creator = new SwipeDeleteMenuCreator(this);

		listView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
		listView.setMenuCreator(creator);
		listView.setOnItemClickListener(new MessageItemClickListener(this));

		listener = new NoopSysMessageListener(this);
	}

	final void showClearDialog() {
		// Confirming calls ClearConfirmListener, which clears storage and calls refreshList.
		JoinClubDialog dialog = new JoinClubDialog(this, R.style.dialog_exit, "是否清空消息列表?", "1", "否", "是", new ClearConfirmListener(this));
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// The switch is on the result code. 99 and 90 each show a toast and reload messages from
		// storage; any other code does nothing. The onResume that follows refreshes the list
		// again.
		switch (resultCode) {
		case 99:
			ToastHelper.getInstance(this).show("添加好友成功");
			messages = new LocalDataStore(this).getSystemMessages();
			adapter.notifyDataSetChanged();
			break;
		case 90:
			ToastHelper.getInstance(this).show("添加好友失败");
			messages = new LocalDataStore(this).getSystemMessages();
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshList();
	}
	
	/**
	 * Reloads messages from storage, shows either the list or the empty view, and then gives the
	 * new list to the adapter.
	 */
	final void refreshList() {
		messages = new LocalDataStore(this).getSystemMessages();
		// With zero messages, the clear button and list are hidden and the empty placeholder
		// shows, so clearing an empty list is not offered.
		if (messages.size() > 0) {
			rightButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			rightButton.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}

		adapter.setMessages(messages);
	}
}
