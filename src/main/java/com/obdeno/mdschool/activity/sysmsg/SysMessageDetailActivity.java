/*
 * Shows one system message passed in the msgItem extra, with one or two buttons whose labels and
 * actions depend on the message's numeric flag. Button listeners either close the screen, delete
 * the message, open a related screen, or send a request through the shared HttpRequester. Replies
 * arrive in onPostHandle, which opens the matching detail screen or returns to the message list,
 * and then removes the message from local storage. The message and requester fields are
 * package-visible because the listener classes read them.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.appointments.AppointmentsDetailActivity;
import com.obdeno.mdschool.activity.appointments.AppointmentsIndexActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.mood.MoodDetailActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.SystemMessageBaen;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

/**
 * 系统消息详情类
 */
public class SysMessageDetailActivity extends BaseActivity
{
	private TextView userNameView;
	private ImageView userHeadView;
	private TextView messageView;
	private Button leftButton;
	private Button rightButton;
	
	/**
	 * Stays -1 until the flag is parsed. A flag that is not a number throws in onCreate, so
	 * setupButtons is skipped and no actions get bound.
	 */
	private int msgType = -1;
	/**
	 * Set once in onCreate from the intent. Its userId holds a different id per flag, such as a
	 * club, activity or show id, and its date is the storage key.
	 */
	SystemMessageBaen message;
	HttpRequester requester;
	boolean enabled = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sys_msg_detail);
		setTitle("系统消息");
		
		// Shared by every request-sending button listener of this screen.
		requester = new HttpRequester(SysMessageDetailActivity.this,bHandler,this);
		// The list screen puts the tapped message into this extra as a Serializable.
		message = (SystemMessageBaen) getIntent().getSerializableExtra("msgItem");
		
		// Parsing and view binding share one try, so a bad flag or a missing view is only reported
		// and the screen shows no working buttons.
		try {
			msgType = Integer.parseInt(message.flag);
			setupButtons();
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(SysMessageDetailActivity.this,e);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	/**
	 * Binds the sender's avatar, name and message text, then configures the two buttons by flag.
	 * Every case sets visibility itself, so an unused button is hidden. Flags without a case, such
	 * as 6, 7 and 14, leave both buttons as the layout defines them, with no listeners.
	 */
	private void setupButtons() {
		userHeadView = (ImageView) findViewById(R.id.userHead);
		ViewBinder.bindView(userHeadView, message.userHead);
		userNameView = (TextView) findViewById(R.id.userName);
		ViewBinder.bindView(userNameView, message.userName);
		messageView = (TextView) findViewById(R.id.message);
		ViewBinder.bindView(messageView, message.message);
		leftButton = (Button) findViewById(R.id.button1);
		rightButton = (Button) findViewById(R.id.button2);
		
		// Flags 17 to 22 show a view button and a return button. Flags 2 to 5, 10 to 13, 15 and 16
		// show only a confirm button, and flag 23 shows only a return button.
		switch (msgType) {
		case 22:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("查看");
			leftButton.setOnClickListener(new OpenVenueDetailsClickListener(this));
			rightButton.setText("返回");
			rightButton.setOnClickListener(new ConfirmDateClickListener(this));
			break;
		case 21:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			// The view button requests show details; the reply is handled under YDRJ_INFO in
			// onPostHandle.
			leftButton.setText("查看");
			leftButton.setOnClickListener(new ShowDetailClickListener(this));
			rightButton.setText("返回");
			// Here the return button also deletes the message from storage, unlike the plain close
			// listeners.
			rightButton.setOnClickListener(new DeleteAndFinishClickListener(this));
			break;
		case 20:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("查看");
			leftButton.setOnClickListener(new QueryShowEntityClickListener(this));
			rightButton.setText("返回");
			rightButton.setOnClickListener(new CloseDateClickListener(this));
			break;
		case 19:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("查看");
			leftButton.setOnClickListener(new QueryShowClickListener(this));
			rightButton.setText("返回");
			rightButton.setOnClickListener(new LogDateClickListener(this));
			break;
		case 18:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("查看");
			leftButton.setOnClickListener(new QueryAppointClickListener(this));
			rightButton.setText("返回");
			rightButton.setOnClickListener(new SaveDateClickListener(this));
			break;
		case 17:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("查看");
			leftButton.setOnClickListener(new QuerySportEntityClickListener(this));
			rightButton.setText("返回");
			rightButton.setOnClickListener(new SubmitDateClickListener(this));
			break;
		case 16:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new CancelClickListener(this));
			break;
		case 15:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new BackClickListener(this));
			break;
		case 13:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new QuitClickListener(this));
			break;
		case 12:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new ReturnClickListener(this));
			break;
		case 11:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new DismissClickListener(this));
			break;
		case 10:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new FinishClickListener(this));
			break;
		case 9:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("查看社团");
			leftButton.setOnClickListener(new OpenClubListener(this));
			break;
		// Club membership request: agree and reject send the same review request with audit status
		// 1 or 2, and the reply sends the user back to the message list.
		case 8:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("同意");
			rightButton.setText("拒绝");
			leftButton.setOnClickListener(new ApproveClubListener(this));
			rightButton.setOnClickListener(new RejectClubListener(this));
			break;
		case 5:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new ExitCloseListener(this));
			break;
		case 4:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new DismissCloseListener(this));
			break;
		case 3:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new OkCloseListener(this));
			break;
		// Only the right button is used here, labelled return.
		case 23:
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("返回");
			rightButton.setOnClickListener(new BackCloseListener(this));
			break;
		case 2:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			leftButton.setText("确定");
			leftButton.setOnClickListener(new ConfirmCloseListener(this));
			break;
		// Activity join request: the pass button sends a member audit with status 1, which is
		// answered under AUDITACTIVITYMEMBER.
		case 1:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("通过");
			rightButton.setText("拒绝");
			leftButton.setOnClickListener(new ApproveRequestClickListener(this));
			rightButton.setOnClickListener(new QueryAuditStatusClickListener(this));
			break;
		case 0:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("通过");
			rightButton.setText("拒绝");
			leftButton.setOnClickListener(new ShowDialogClickListener(this));
			rightButton.setOnClickListener(new RecordDateClickListener(this));
			break;
		default:
			break;
		}
	}
	
	/**
	 * refulsh acts as the success flag. When it is false, any failure info is toasted and the
	 * method returns early, so the stored message is kept.
	 */
	@Override
	protected void onPostHandle(int msgId, Object result, boolean refulsh,
			int code, Object pCode, Object failureInfo) {
		super.onPostHandle(msgId, result, refulsh, code, pCode, failureInfo);
		if (!refulsh) {
			if (failureInfo != null) {
				ToastHelper.getInstance(SysMessageDetailActivity.this).show(failureInfo.toString());
			}
			return;
		}
		// Built up front but used only by the two review replies, which return to the message
		// list.
		Intent intent = new Intent(this, SysMessageActivity.class);
		
		switch (msgId) 
		{
		// The appointment is handed over through a static field of AppointmentsIndexActivity
		// rather than an extra. The detail screen opens only when that field is non-null, and this
		// screen closes either way.
		case Constants.YYD_INFO:
			SportEntityList activity = (SportEntityList) result;
			AppointmentsIndexActivity.selectedAppoint = activity.getSportEntity();
			if(AppointmentsIndexActivity.selectedAppoint != null)
			{
				Intent dIntent = new Intent(SysMessageDetailActivity.this,AppointmentsDetailActivity.class);
				startActivity(dIntent);
			}
			finish();
			break;
		// Same pattern for shows: the entity goes into MoodIndexActivity's static field, and the
		// mood detail screen opens only when it is non-null.
		case Constants.YDRJ_INFO:
			ShowEntity entity = (ShowEntity) result;
			MoodIndexActivity.selectedShow = entity.getShowEntity();
			if(MoodIndexActivity.selectedShow != null)
			{
				Intent dIntent = new Intent(SysMessageDetailActivity.this,MoodDetailActivity.class);
				startActivity(dIntent);
			}
			finish();
			break;
		// A club review reply, for either agree or reject, reopens the message list and closes
		// this screen.
		case Constants.COMMUNITY_MEMBER_REVIEW:
			startActivity(intent);
			finish();
			break;
		// An activity member audit reply likewise reopens the message list and closes this screen.
		case Constants.AUDITACTIVITYMEMBER:
			startActivity(intent);
			finish();
			break;
		}
		
		// Runs after every successful reply, including message ids with no case, and finish above
		// does not stop it. A handled message is therefore removed from storage by its date key.
		new LocalDataStore(SysMessageDetailActivity.this).deleteSystemMessage(message.date);
	}
}
