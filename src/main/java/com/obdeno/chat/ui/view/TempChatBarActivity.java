/*
 * Runs a chat screen for either one friend or one group and keeps a message list, its adapter and
 * the input bar in step. onCreate must run initDate before initTitle and initView, because those
 * read isLive, chatFriend and chatGroup, which initDate fills from the intent extras. The history
 * is loaded from apiClient into mChatMsglList, which the adapter shares. After that, most changes
 * arrive as codes on the main-thread handler, which appends or reloads messages, rebinds the
 * adapter and scrolls to the end. The activity also watches the chat service login callback, which
 * dismisses the loading dialog or closes the screen.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.chat.myview.PullListView;
import com.obdeno.chat.myview.emoji.ChatEmoji;
import com.obdeno.chat.service.ChatSRV;
import com.obdeno.chat.ui.adpater.TempChatDetailListAdapter;
import com.obdeno.chat.ui.fragment.chat.FaceViewFragment;
import com.obdeno.chat.ui.fragment.chat.VoiceViewFragment;
import com.obdeno.chat.ui.util.SystemUtil;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.personal.PersonalVisitorEntity;
import com.obdeno.mdschool.model.personal.QueryPersonalHomePage;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.mdschool.view.CustomToast;
import com.obdeno.mdschool.view.LoadingDialog;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Listens for clicks on every bar and title button, and observes ChatSRV's login callback between
 * onCreate and onDestroy.
 */
@SuppressLint("HandlerLeak")
public class TempChatBarActivity extends BaseActivity implements
		View.OnClickListener, Observer {

	private final String TAG = TempChatBarActivity.class.getSimpleName();
	private AudioManager audioManager;
	/**
	 * Read from the "isLive" extra; true selects group mode, which hides the title bar and the
	 * voice button and creates no voice fragment.
	 */
	boolean isLive = false;// 是否是语音对讲
	ChatGroup chatGroup;
	ChatFriend chatFriend;
	private ApiClient apiClient;
	private PullListView pullListView;
	/**
	 * The adapter is given this same instance, so reloads clear and refill it in place rather than
	 * assigning a new list.
	 */
	public final List<ChatMessage> mChatMsglList = new ArrayList<ChatMessage>();
	private TempChatDetailListAdapter chatDetailListAdapter;
	ImageView voiceImgView, voiceNextIMG, faceIMG;
	EditText sendMsg;
	Button sendButton;
	boolean isFaceState, isVoiceState;
	FragmentManager fragmentManager;
	FaceViewFragment faceFragment;
	VoiceViewFragment voiceFragment;
	FragmentTransaction fragmentTransaction;
	Dialog dialog;
	private HttpManger http;
	private PersonalVisitorEntity mPersonalVisitorEntity;
	private String userId;

	/**
	 * One-shot flag: message 13 with arg1 11 clears it so the next refresh keeps appended messages
	 * instead of reloading, and that refresh sets it back to true.
	 */
	private boolean canReflesh = true;

	/**
	 * Handles HttpManger results; only the personal home page query is used, taking the first info
	 * entry as the profile for the userId stored by getData.
	 */
	protected void onPostHandle(int requestType, Object response,
			boolean requestResult, int responseCode, Object addTag,
			Object nullTag) {
		super.onPostHandle(requestType, response, requestResult, responseCode,
				addTag, nullTag);
		if (requestResult) {// 请求成功
			switch (requestType) {
			case Constants.QUERYPERSONALHOMEPAGE:
				QueryPersonalHomePage mQueryPersonalHomePage = (QueryPersonalHomePage) response;
				if (mQueryPersonalHomePage != null
						&& mQueryPersonalHomePage.getPersonalInfoList() != null
						&& mQueryPersonalHomePage.getPersonalInfoList().size() > 0) {
					mPersonalVisitorEntity = (PersonalVisitorEntity) mQueryPersonalHomePage
							.getPersonalInfoList().get(0);
					if (mPersonalVisitorEntity != null) {
						// In the id path no ChatFriend came with the intent, so one is built here
						// from the fetched profile.
						if(chatFriend == null) {
							chatFriend = new ChatFriend();
						}
						chatFriend.setFriendId(userId);
						chatFriend.setHeadIcon(mPersonalVisitorEntity.getSmallpicPath());
						chatFriend.setNickName(mPersonalVisitorEntity.getNickName());
						
						Log.d(TAG, "onPostHandle:"+chatFriend.getFriendId()+"|"+chatFriend.getHeadIcon()+"|"+chatFriend.getNickName());
						// Code 1000 gives the new friend to the voice fragment and sets the title
						// on the main thread.
						handler.sendEmptyMessage(1000);
					}
				}
				break;

			default:
				break;
			}
		} else {// 请求失败
			// Any failed request shows this toast, whatever its request type.
			CustomToast.getInstance(TempChatBarActivity.this).showToast("数据查询失败");
		}
	}

	/**
	 * Scrolls to the newest row; with 5 rows it selects index 4, and with an empty or missing
	 * adapter it does nothing.
	 */
	private void jumpInEnd() {
		if (chatDetailListAdapter != null && chatDetailListAdapter.getCount() > 0) {
			pullListView.setSelection(chatDetailListAdapter.getCount() - 1);
		}
	}

	/**
	 * Replaces the list contents from storage; if both a friend and a group are set, the group's
	 * messages win because its block clears again; with neither set the list is left as it is.
	 */
	private void getChatHistory() {
		if (chatFriend != null) {
			mChatMsglList.clear();
			mChatMsglList.addAll(apiClient.getAllMessages(chatFriend.getFriendId()));
		}

		if (chatGroup != null) {
			mChatMsglList.clear();
			mChatMsglList.addAll(apiClient.getGroupAllMessages(chatGroup
					.getGroupId()));
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with addObserver in onCreate so a destroyed activity gets no more login updates.
		ChatSRV.getInstance().hdLoginCallback.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Errors from clearing unread counts are caught so onPause still reaches the recording
		// stop below.
		try
		{
			clearUnread();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Log.d("wt", "ChatBarActivity--onPause");
		if (voiceFragment != null) {
			voiceFragment.stopRecording();
		}
	}
	
	/**
	 * The friend id is cleared with false and the group id with true.
	 */
	private void clearUnread() throws Exception{
		if (chatFriend != null) {
			apiClient.clearUnread(chatFriend.getFriendId(), false);
		}

		if (chatGroup != null) {
			apiClient.clearUnread(chatGroup.getGroupId(), true);
		}
	}

	@Override
	protected void onRestart() {
		Log.d("wt", "ChatBarActivity--onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.d("wt", "ChatBarActivity--onResume");
		super.onResume();
	}

	@Override
	protected void onStart() {
		Log.d("wt", "ChatBarActivity--onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.d("wt", "ChatBarActivity--onStop");
		super.onStop();
	}

	@Override
	public void recreate() {
		Log.d("wt", "ChatBarActivity--recreate");
		super.recreate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_temp_chat_bar_activity);
		// Registered before reLogin so that the login result reaches update(), which dismisses the
		// loading dialog shown here.
		ChatSRV.getInstance().hdLoginCallback.addObserver(this);
		if (!ChatSRV.getInstance().onLineState()) {// 判断服务是否连接，网络未连接时
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this);
			}
			loadingDialog.show();
			ChatSRV.getInstance().reLogin(this);
		}
		// Must be set before initDate, which reads the history through it.
		apiClient = HDCache.getInstance(getApplicationContext());
		// 声音模式
		audioManager = (AudioManager) TempChatBarActivity.this
				.getSystemService(Context.AUDIO_SERVICE);
		// 网络请求
		http = new HttpManger(this, bHandler, this);

		// 记录当前音频模式是否为普通模式
		HDCache.soundMode = audioManager.getMode() == AudioManager.MODE_NORMAL;
		Log.d("wt", "声音模式" + audioManager.getMode());
		// Order matters: initDate sets isLive and the chat partner that initTitle and initView
		// depend on.
		initDate();
		initTitle();
		initView();
	}

	private void initView() {
		voiceImgView = (ImageView) findViewById(R.id.temp_chat_bat_activity_voice_intercom);
		voiceImgView.setOnClickListener(this);
		// The voice button is hidden in group mode.
		voiceImgView.setVisibility(isLive ? View.GONE : View.VISIBLE);
		sendMsg = (EditText) findViewById(R.id.temp_chat_bat_activity_edit_text);
		sendMsg.setOnClickListener(this);
		sendMsg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Log.d("wt", "编辑框改变");
				// Each edit posts EDITTEXT_HAS_CHANGE so the send button's enabled state follows
				// the text.
				handler.sendEmptyMessage(EDITTEXT_HAS_CHANGE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Log.d("wt", "编辑框改变前");

			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.d("wt", "编辑框改变后");

			}
		});
		voiceNextIMG = (ImageView) findViewById(R.id.temp_chat_bat_activity_next);
		faceIMG = (ImageView) findViewById(R.id.temp_chat_bat_activity_expression);
		faceIMG.setOnClickListener(this);
		pullListView = (PullListView) findViewById(R.id.temp_chat_bat_activity_xListView);
		pullListView.setXListViewListener(new PullListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh loads nothing new; after 5000 ms code 203 rebinds the list,
				// scrolls to the end and stops the refresh indicator.
				handler.sendEmptyMessageDelayed(203, 5000);
			}

			@Override
			public void onLoadMore() {

			}

			@Override
			public void onClike() {

			}
		});

		// The adapter receives the handler so it can post codes back to this screen.
		chatDetailListAdapter = new TempChatDetailListAdapter(
				TempChatBarActivity.this, handler);
		chatDetailListAdapter.setChatMsglList(mChatMsglList);
		pullListView.setAdapter(chatDetailListAdapter);
		pullListView.setLongClickable(true);
		voiceNextIMG = (ImageView) findViewById(R.id.temp_chat_bat_activity_next);

		sendButton = (Button) findViewById(R.id.temp_chat_bat_sendmsg);
		sendButton.setOnClickListener(this);

		// The voice fragment exists only for single chats, so later code checks voiceFragment for
		// null.
		if (!isLive) {// 语音对讲
			createVoiceView();
		}
		createFaceView();

		// showFragment fetches the manager again if it is still null.
		fragmentManager = getFragmentManager();
		jumpInEnd();
	}

	/**
	 * The face fragment writes into sendMsg; a picked emoji re-checks the send button state.
	 */
	private void createFaceView() {
		faceFragment = new FaceViewFragment();
		faceFragment.setEditText(sendMsg);
		faceFragment
				.setOnCorpusSelectedListener(new FaceViewFragment.OnCorpusSelectedListener() {

					@Override
					public void onCorpusSelected(ChatEmoji emoji) {
						handler.sendEmptyMessage(EDITTEXT_HAS_CHANGE);
					}

					@Override
					public void onCorpusDeleted() {

					}
				});

	}

	private void createVoiceView() {
		voiceFragment = new VoiceViewFragment();
		// chatFriend can still be null here while the profile request is pending; code 1000
		// supplies it later.
		voiceFragment.setChatFriend(chatFriend);
		voiceFragment.setHandler(handler);
	}
	
	/**
	 *通过userId获取头像和昵称
	 *@param userId 用户id
	 */
	private void getData(String userId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		Log.d(TAG, "getDate:"+userId);
		// Kept for onPostHandle, which assigns it as the friend id, and for the search button when
		// no ChatFriend exists.
		this.userId = userId;
		http.httpRequest(Constants.QUERYPERSONALHOMEPAGE, map,
				false, QueryPersonalHomePage.class, true, false);

	}

	/**
	 * Three cases: a group found by id in the cached group list, which returns early and so skips
	 * the unread clear at the end; no id, where the serialized ChatFriend extra is used; or an id,
	 * where messages are loaded by id and the profile is requested.
	 */
	private void initDate() {
		String id = HDCache.getID(getIntent().getStringExtra("ID"));
		isLive = getIntent().getBooleanExtra("isLive", false);
		if (isLive) {// 判断是否对讲
			List<ChatGroup> cgs = HDCache.getGroupList();
			// The loop does not stop at a match, so the last matching group is kept; with no match
			// chatGroup stays null and the list stays empty.
			for (ChatGroup cg : cgs) {
				if (cg.getGroupId().equals(id)) {
					this.chatGroup = cg;
					mChatMsglList.clear();
					mChatMsglList.addAll(apiClient.getGroupAllMessages(chatGroup
							.getGroupId()));

					System.out.println("TempChatBar--->" + cg.getGroupName() + "|"
							+ cg.getGroupId());
				}
			}
			return;
		} else {
			if (id == null || "".equals(id)) {// 没有传入id时，使用传入的ChatFriend
				this.chatFriend = (ChatFriend) getIntent().getSerializableExtra(
						"ChatFriend");
				if (chatFriend != null) {
					getChatHistory();
				} else {         //通过userId获取头像和昵称
					mChatMsglList.clear();
					mChatMsglList.addAll(apiClient.getAllMessages(id));
					getData(id);
				}
			} else {         //通过userId获取头像和昵称
				getData(id);
				System.out.println("TempChatBar-->" + id);
				mChatMsglList.clear();
				mChatMsglList.addAll(apiClient.getAllMessages(id));
			}

		}
		// 消除未读消息
		apiClient.clearUnread(id, false);
	}

	/**
	 * Group mode hides the whole title bar; otherwise the back and search buttons are wired to
	 * onClick.
	 */
	private void initTitle() {
		if (isLive) {
			LinearLayout titleLayout = (LinearLayout) findViewById(R.id.generic_title);
			titleLayout.setVisibility(View.GONE);
		} else {
			ImageView titleBack = (ImageView) findViewById(R.id.back);

			titleBack.setOnClickListener(this);
			ImageView titleRight = (ImageView) findViewById(R.id.search);
			titleRight.setOnClickListener(this);
		}
		// Sets the title only if chatFriend is already known; otherwise code 1000 sets it once the
		// profile arrives.
		refreshTitle();
	}

	private void refreshTitle() {
		if (chatFriend != null) {
			TextView mainTitle = (TextView) findViewById(R.id.generic_title_name);
			mainTitle.setText(chatFriend.getNickName());
		}
	}

	final int EDITTEXT_HAS_CHANGE = 2001;

	/**
	 * Every UI change from callbacks goes through these codes so it runs on the main thread.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// No break here: code 13 falls into 14, and arg1 11 first makes that pass skip the
			// storage reload.
			case 13:
				System.out.println(TAG);
				if (msg.arg1 == 11) {
					canReflesh = false;
				}
			case 14:// 刷新聊天框界面
				// A friend message is appended only when its normalized sender id equals the
				// friend's; any group message is appended in group mode; a friend message with no
				// chatFriend returns without refreshing.
				if (msg.obj != null) {
					ChatMessage chatMessage = (ChatMessage) msg.obj;
					if (chatMessage.getIsGroup() == 0) {
						if (chatFriend == null) {
							return;
						}
						String cfId = HDCache.getID(chatFriend.getFriendId());
						String cmid = HDCache.getID(chatMessage.getFromId());
						if (cfId.equals(cmid)) {
							mChatMsglList.add(chatMessage);
						}
					} else {
						if (chatGroup != null) {
							mChatMsglList.add(chatMessage);
						}
					}
				}
				// A normal pass reloads from storage, which replaces anything appended above; a
				// pass after canReflesh was cleared keeps the appended message and resets the
				// flag.
				if (canReflesh) {
					getChatHistory();
				} else {
					canReflesh = true;
				}
				chatDetailListAdapter.setChatMsglList(mChatMsglList);
				chatDetailListAdapter.notifyDataSetChanged();
				jumpInEnd();

				break;

			case EDITTEXT_HAS_CHANGE:
				// An empty field disables send; one character such as "a" enables it.
				if (sendMsg.getText().toString().toCharArray().length > 0) {
					sendButton.setEnabled(true);
				} else {
					sendButton.setEnabled(false);

				}
				break;
			case 19:// 添加好友成功
				CustomToast.getInstance(getApplicationContext()).showToast(
						"好友申请成功");
				break;
			case 29:// 切换听筒和扬声器
				// obj must be a Boolean, which is unboxed to pick speaker or earpiece.
				boolean mode = (Boolean) msg.obj;
				SystemUtil.switchSpeaker(TempChatBarActivity.this, mode);
				break;
			case 38:// 重新从数据库中获取消息到集合中，并刷新聊天框
				getChatHistory();
				chatDetailListAdapter.setChatMsglList(mChatMsglList);
				chatDetailListAdapter.notifyDataSetChanged();
				break;
			case 100:
				chatDetailListAdapter.setChatMsglList(mChatMsglList);
				chatDetailListAdapter.notifyDataSetChanged();
				break;
			case 200:// 显示声音的未听转态
				int pt = msg.arg1;
				// arg1 is the list position whose marker view in pointIMGMap is hidden.
				if (chatDetailListAdapter.pointIMGMap != null) {
					chatDetailListAdapter.pointIMGMap.get(pt).setVisibility(
							View.GONE);
				}
				break;
			case 203:
				chatDetailListAdapter.setChatMsglList(mChatMsglList);
				chatDetailListAdapter.notifyDataSetChanged();
				jumpInEnd();
				pullListView.stopRefresh();
				break;
			case 1000:
				if (voiceFragment != null) {
					voiceFragment.setChatFriend(chatFriend);
				}
				refreshTitle();
				break;
			}
		}
	};

	private void hideSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

	private void showSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * The text field and voiceNextIMG swap places: text mode shows the field, voice mode shows the
	 * other view.
	 */
	private void showSendET() {
		sendMsg.setVisibility(View.VISIBLE);
		voiceNextIMG.setVisibility(View.GONE);
	}

	private void hideSendET() {
		sendMsg.setVisibility(View.GONE);
		voiceNextIMG.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The face button toggles its panel; opening it deselects the voice button and brings back
		// the text field.
		if (v.getId() == R.id.temp_chat_bat_activity_expression) {// 表情
			showSendET();
			if (!faceIMG.isSelected()) {
				faceIMG.setSelected(true);
				voiceImgView.setSelected(false);
				showFragment(faceFragment);
			} else {
				faceIMG.setSelected(false);
				hideFragment(faceFragment);
			}
		} else if (v.getId() == R.id.temp_chat_bat_activity_edit_text) {// 获取焦点
			Log.d(TAG, "edit被点击了");
			showSoftInput(sendMsg);
			// 去掉它fragment的所有
			fragmentTransaction = fragmentManager.beginTransaction();
			if (faceFragment.isVisible())
				fragmentTransaction.hide(faceFragment);
			if (voiceFragment != null && voiceFragment.isVisible()) {
				fragmentTransaction.hide(voiceFragment);
			}

			fragmentTransaction.commit();
		} else if (v.getId() == R.id.back) {// back
			onBackPressed();

		} else if (v.getId() == R.id.temp_chat_bat_activity_voice_intercom) {
			faceIMG.setSelected(false);
			if (voiceImgView.isSelected()) {
				voiceImgView.setSelected(false);
				showSendET();
				hideFragment(voiceFragment);
			} else {// 设置语音转台
				voiceImgView.setSelected(true);
				hideSendET();
				showFragment(voiceFragment);
			}
		} else if (v.getId() == R.id.temp_chat_bat_sendmsg) {// 发送
			System.out.println("发送");
			boolean flag = sendMessageTo();
			// sendMessageTo returns false on both refusal and exception, so this toast also
			// follows the reconnect toast.
			if (!flag) {
				CustomToast.getInstance(TempChatBarActivity.this).showToast(
						"发送失败");
			}
		} else if (v.getId() == R.id.search) {
			// Uses the friend's normalized id when known, else the id from the intent; the button
			// is then hidden so it can be tapped only once per screen.
			String id = chatFriend != null ? HDCache.getID(chatFriend.getFriendId()) : userId;
			if (apiClient.isMyFrined(apiClient.getJid(id))) {
				CustomToast.getInstance(TempChatBarActivity.this).showToast(
						"你们已经是好友了");
			} else {
				ChatSRV.getInstance().requestAddFriend(this, id,
						new ApiClient.OperateCallback() {

							@Override
							public void onSuccess() {
								handler.sendEmptyMessage(19);
							}

							@Override
							public void onFailure(String error) {

							}
						});
			}
			findViewById(R.id.search).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Hides the keyboard first; a hidden fragment is shown again, otherwise replace puts it into
	 * the container in place of what is there.
	 */
	private void showFragment(Fragment fragment) {
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		hideSoftInput(sendMsg);
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
				android.R.animator.fade_out);
		if (fragment.isHidden()) {
			fragmentTransaction.show(fragment);
		} else {
			fragmentTransaction.replace(R.id.chat_bar_otherframe, fragment);
		}
		fragmentTransaction.commit();
		jumpInEnd();
	}

	private void hideFragment(Fragment fragment) {
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.hide(fragment);
		fragmentTransaction.commit();
	}

	/**
	 * Sends to the group if one is set, else to the friend; on success it clears the field, posts
	 * 13 to reload the list and hides the keyboard.
	 */
	private boolean sendMessageTo() {
		boolean flag = false;
		try {
			String msg = sendMsg.getEditableText().toString();
			if (chatGroup != null) { // 群组
				flag = apiClient.sendGroupMessage(0, chatGroup.getGroupId(),
						msg, chatGroup.getGroupName(), 0,
						chatGroup.getHeadIcon(), null);
			} else { // 好友
				flag = apiClient
						.sendMessage(0, chatFriend.getFriendId(), msg,
								chatFriend.getNickName(), 0,
								chatFriend.getHeadIcon(), null);
				System.out.println("发消息：" + chatFriend.getHeadIcon());
			}
			if (flag) {
				sendMsg.setText(null);
				handler.sendEmptyMessage(13);
				hideSoftInput(sendMsg);
			}
			Log.d("wt", "点击发送-->flag" + flag + "|msg=" + msg + "|mChatMsglList"
					+ mChatMsglList.size());
		} catch (Exception e) {
			CustomToast.getInstance(TempChatBarActivity.this).showToast(
					"正在连接,请稍候再试!");
			ChatSRV.getInstance().reLogin(this);
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("wt", "selectedact=" + requestCode + "|" + resultCode + "|"
				+ data);
		// Any returning result posts 13, which reloads the history and scrolls to the end.
		handler.sendEmptyMessage(13);

	}

	/**
	 * 横竖屏切换时触发此方法
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

	/**
	 * A null value posts code 35; an Integer other than 0 dismisses the loading dialog; 0 and 3
	 * keep the screen, while any other value such as 5 finishes it.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (data == null) {
			handler.sendEmptyMessage(35);
		} else if (data instanceof Integer) {
			Log.d(TAG, "update:data:"+data);
			if (loadingDialog != null && loadingDialog.isShowing()
					&& (Integer) data != 0) {
				loadingDialog.dismiss();
			}
			switch ((Integer) data) {
			case 0:
				break;
			case 3:
				break;
			default:
				finish();
				break;
			}
		}
	}

	/**
	 * Forwards file transfer events to the handler tagged with the position given to the
	 * constructor: 30 for failure with the error in obj, 26 for progress with progress and size in
	 * the args, and 27 for success.
	 */
	class FileCallBack implements ApiClient.OperateFileCallback {
		private int postion;

		public FileCallBack(int postion) {
			this.postion = postion;
		}

		@Override
		public void onFailure(String error) {
			Message msg = new Message();
			msg.what = 30;
			msg.arg1 = postion;
			msg.obj = error;
			handler.sendMessage(msg);
		}

		@Override
		public void onProgress(int progress, int size) {
			Message msg = new Message();
			msg.what = 26;
			msg.arg1 = progress;
			msg.arg2 = size;
			msg.obj = postion;
			Log.d("wt", "onProgress-->progress=" + progress + "|size=" + size);
			handler.sendMessage(msg);
		}

		@Override
		public void onSuccess(Map<String, String> result) {
			Message msg = new Message();
			msg.what = 27;
			msg.arg1 = postion;
			handler.sendMessage(msg);
		}
	}
}
