/*
 * Edits either a friend's remark or a group's name, depending on whether the intent carries a
 * "ChatFriend" extra. A remark is saved locally and the screen closes at once. A group name is
 * sent through HDCache behind a loading dialog. On success the group list refresh is started, the
 * updated group is stored back into this activity's intent, and the handler shows a toast and
 * then, one second later, returns that intent with RESULT_OK. refreshView shows or hides the clear
 * button, and for groups the confirm button too, as the text becomes empty or not.
 */
package com.obdeno.chat.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.chat.database.rename.ReNameDBManger;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.view.CustomToast;
import com.obdeno.mdschool.view.LoadingDialog;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroup;

public class ReNameActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG=ReNameActivity.class.getSimpleName();
	/** 备注名 */
	private EditText renameEidt;
	/** 清除按钮 */
	private Button clearBtn;
	/** 从群聊设置里面过来群ChatGroup */
	private ChatGroup chatGroup;
	private ChatFriend chatFriend;
	private ImageView  okIMG;
	private Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initDate runs first because the title, hint and prefilled text depend on chatFriend;
		// initTitle sets okIMG before refreshView reads it.
		setContentView(R.layout.hd_rename_activity);  
		initDate();
		initTitle();
		View rv=findViewById(R.id.rename_view);
		rv.setOnClickListener(this);
		//点击区域以外的地方关闭键盘 
		clearBtn=(Button) findViewById(R.id.rename_clear_btn);
		clearBtn.setOnClickListener(this);
		renameEidt=(EditText) findViewById(R.id.rename_edit);
		renameEidt.setHint(chatFriend==null?"点击输入群组名":"点击输入备注名");
		// 设置原有内容
		if(chatFriend!=null){
			// A null remark falls back to the friend's nickname.
			renameEidt.setText(chatFriend.getRemark()==null?chatFriend.getNickName():chatFriend.getRemark());
		}
		else{
			// Without a friend, the intent must carry a "ChatGroup" extra, or this line throws.
			renameEidt.setText(chatGroup.getGroupName());
		}
		renameEidt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { 
				refreshView();
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// Called once by hand because the setText above ran before the listener was added.
		refreshView();
	} 
	
	private void refreshView(){
		// For friends the confirm button stays visible from initTitle even when the text is empty;
		// for groups it is hidden until text exists.
		if (renameEidt!=null&&renameEidt.getText().toString().length()>0) { 
			if(chatFriend==null){
				okIMG.setVisibility(View.VISIBLE);
			}
			clearBtn.setVisibility(View.VISIBLE);
		} else { 
			if(chatFriend==null){
				okIMG.setVisibility(View.GONE);
			}
			clearBtn.setVisibility(View.GONE);
		}	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initDate() {
		chatFriend=(ChatFriend) getIntent().getSerializableExtra("ChatFriend");
		if(chatFriend==null){chatGroup=(ChatGroup) getIntent().getSerializableExtra("ChatGroup");}
		Log.d(TAG, "initDate:isFromGroup="+(chatFriend==null)); 
	}
	
	private void initTitle() {
		((TextView) findViewById(R.id.generic_title_name)).setText(chatFriend!=null?"修改备注名":"修改群名");
		ImageView imageView = (ImageView) findViewById(R.id.back);
		imageView.setOnClickListener(this);
		okIMG = (ImageView) findViewById(R.id.search);
		okIMG.setImageResource(R.drawable.hd_report_ok_selector);
		okIMG.setOnClickListener(this);
		okIMG.setVisibility(View.VISIBLE);
		okIMG.setEnabled(true);
	}
	
	@Override
	public void onClick(View v) { 
		switch (v.getId()) { 
		case R.id.search: 
			System.out.println("reportactivity---finish");
			if(chatFriend!=null){
				// The remark is keyed by HDCache.getID of the friend id, and the activity finishes
				// without setting a result.
				ReNameDBManger.setReName(HDCache.getID(chatFriend.getFriendId()), renameEidt.getText().toString());
				finish();
			}
			else{
				// One dialog is created lazily and reused on later taps.
				if(dialog==null){
					dialog=new LoadingDialog(ReNameActivity.this);
				}
				dialog.show();
				HDCache.getInstance(getApplicationContext()).updateGroupName(chatGroup.getGroupId(),
						renameEidt.getText().toString(), new ApiClient.OperateCallback() {
							
							@Override
							public void onSuccess() {
								// The group list refresh is started and its outcome is ignored.
								HDCache.getInstance(getApplicationContext()).refreshGroups(new ApiClient.OperateCallback() {
									
									@Override
									public void onSuccess() { 
									}
									
									@Override
									public void onFailure(String arg0) { 
									}
								});
								chatGroup.setGroupName(renameEidt.getText().toString());
								// The renamed group goes into this activity's own intent, which
								// message 102 returns as the result.
								getIntent().putExtra("ChatGroup", chatGroup);
								handler.sendEmptyMessage(100);
							}
							
							@Override
							public void onFailure(String arg0) {
								// The failure text travels in msg.obj to message 101, which shows
								// it as a toast.
								Message msg=new Message();
								msg.what=101;
								msg.obj=arg0;
								handler.sendMessage(msg);
							}
						});
			}
			break;
		case R.id.back:
			onBackPressed();
			break;
		case R.id.rename_view:
			hideSoftInputFromWindow();
			break;
		case R.id.rename_clear_btn:
			if(clearBtn.getVisibility()==View.VISIBLE){
				// Clearing the text also fires the watcher, and refreshView hides the buttons
				// again.
				renameEidt.setText(null);
				clearBtn.setVisibility(View.GONE); 
			}
			break;
		default:  
			break;
		}
	}

	private Handler handler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				dialog.dismiss();
				CustomToast.getInstance(ReNameActivity.this).showToast("更改群名成功");
				// Finishing is deferred by 1000 ms through message 102, which sets RESULT_OK with
				// the updated intent.
				handler.sendEmptyMessageDelayed(102, 1000);
				break;
			case 101:
				dialog.dismiss();
				CustomToast.getInstance(ReNameActivity.this).showToast(msg.obj+"");
				break;
			case 102:
				ReNameActivity.this.setResult(Activity.RESULT_OK, ReNameActivity.this.getIntent());
				ReNameActivity.this.finish();
				break;
			default:
				break;
			}
			return false;
		}
	});

}
