/*
 * Runs one chat screen, either with a single friend or with a group, chosen in initDate from the
 * launching Intent's extras. Stored history is read through ChatDBManger into mChatMsglList, and
 * the same list object is handed to ChatDetailListAdapter2. Sends, upload progress and results,
 * adapter events and observer updates all reach the single handler as numeric Message codes. The
 * handler updates that list, the adapter's per-position progress and retry views, and the scroll
 * position. Text is sent from the edit box, while pictures, videos and locations arrive through
 * onActivityResult, are appended locally and are uploaded with a FileCallBack keyed by their list
 * index. The voice, face and more-settings fragments share one container and are switched by
 * showFragment and hideFragment.
 */
package com.obdeno.chat.ui.view;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.database.rename.ReNameDBManger;
import com.obdeno.chat.myview.PullListView;
import com.obdeno.chat.myview.emoji.ChatEmoji;
import com.obdeno.chat.service.ChatSRV;
import com.obdeno.chat.service.LiveSRV;
import com.obdeno.chat.ui.adpater.ChatDetailListAdapter2;
import com.obdeno.chat.ui.fragment.chat.FaceViewFragment;
import com.obdeno.chat.ui.fragment.chat.MoreSet2Fragment;
import com.obdeno.chat.ui.fragment.chat.VoiceViewFragment;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.ImageCorrelation;
import com.obdeno.chat.utils.MetricUtil;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/** 聊天界面 */
public class ChatBarActivity extends BaseActivity implements View.OnClickListener,
		Observer {

	private final String TAG = ChatBarActivity.class.getSimpleName();

	// 得到 voice fragment 和 face fragment
	VoiceViewFragment voiceFragment;// 语音
	private FaceViewFragment faceFragment;// 表情
	MoreSet2Fragment moreSettingViewFragment;// 更多设置
	/**
	 * Only the latest transaction is kept here; each show or hide begins a fresh one and commits
	 * it, so nothing is carried between operations.
	 */
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	boolean isFaceState;
	boolean isVoiceState;
	/**
	 * Mirrors whether the more-settings fragment is currently meant to be visible; onClick flips
	 * it, and choosing the face or voice panel resets it to false.
	 */
	boolean isMoteSettingState;
	boolean isFromGroup;
	/**
	 * Recomputed in getChatHistory from the group owner, and copied into the more-settings
	 * fragment only once, when createMoreSettingView runs.
	 */
	boolean isHaremMaster;// 群主
	boolean isFromRecentMsg;
	/**
	 * Filled by initDate from Intent extras; later code chooses between the friend and the group
	 * either by null checks or by isFromGroup.
	 */
	ChatFriend chatFriend;
	ChatGroup chatGroup;

	/** ApiClient */
	private ApiClient apiClient;
	private AudioManager audioManager;

	/** 聊天内容 */
	public final List<ChatMessage> mChatMsglList = new ArrayList<ChatMessage>();
	/** 聊天内容 listview */
	private PullListView pullListView;
	/** 发送消息编辑框 */
	private EditText sendMsg;
	/**
	 * Number of stored messages requested from the database, passed as a string; each
	 * pull-to-refresh adds 10, so after two pulls 30 rows are read.
	 */
	private int pageSize = 10;
	/** 标题 控件 */
	private TextView name;
	private ImageView search;

	/**
	 * Shares mChatMsglList and handler with this activity, and exposes progressbarMap,
	 * resetViewMap and pointIMGMap, all keyed by list position.
	 */
	private ChatDetailListAdapter2 chatDetailListAdapter;
	
	/** 发送消息 切换 表情和语音转 */
	private ImageView more_img;
	/** 表情 */
	private ImageView faceIMG;
	/** 语音 */
	private ImageView voiceImgView;
	/** 硬件语音输入 */
	private ImageView voiceNextIMG;
	// 整个界面的大布局
	private RelativeLayout detailMainRL;
	
	boolean more_img_state = false;
	boolean expressionListView_state = false;

	/**
	 * Private code posted whenever the edit box text changes or an emoji is inserted; the handler
	 * then toggles the send/more button.
	 */
	final int EDITTEXT_HAS_CHANGE = 2001;

	/**
	 * Receives every UI update as a code in msg.what, so upload callbacks and observers can report
	 * without touching views themselves; the Handler is bound to the looper of the thread that
	 * builds the activity.
	 */
	public Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Case 13 has no break, so after its arg1 checks it always runs the case 14 code as
			// well.
			case 13:// 消息发送成功
				// arg1 11 is posted by onActivityResult just after a local file or location
				// message is appended; turning canRefresh off keeps the following reload from
				// replacing that local entry while its upload is running.
				if (msg.arg1 == 11) {
					canRefresh = false;
				}
				// arg1 123 comes from a returning management screen: history is reloaded and the
				// adapter's cached views are cleared before the list is redrawn.
				if (msg.arg1 == 123) {
					getChatHistory();
					if (chatDetailListAdapter != null) {
						chatDetailListAdapter.clearView();
					}
				}
			// A non-null obj is a received ChatMessage; it is appended only when it belongs to the
			// open conversation.
			case 14:
				if (msg.obj != null) {
					ChatMessage chatMessage = (ChatMessage) msg.obj;
					// In a group chat a message is kept only if it is flagged as a group message
					// and its sender id equals this group's id.
					if (isFromGroup) {
						if (chatMessage.getIsGroup() != 0
								&& chatMessage.getFromId().equals(
										chatGroup.getGroupId())) {
							mChatMsglList.add(chatMessage);
						}
					} else {
						// In a one-to-one chat only non-group messages are kept, and the two ids
						// are compared after both pass through HDCache.getID.
						if (chatMessage.getIsGroup() == 0) {
							String cfId = HDCache.getID(chatFriend.getFriendId());
							String cmid = HDCache.getID(chatMessage.getFromId());
							if (cfId.equals(cmid)) {
								mChatMsglList.add(chatMessage);
							}
						}
					}
				} else {
					// A null obj (as posted by sends and by case 13) reloads history from the
					// database, unless an upload has switched canRefresh off.
					if (canRefresh) {
						getChatHistory();
					}
				}// else msg == null
				// Reached by both codes 13 and 14, so every arrival or send ends with a redraw and
				// a jump to the newest row.
				chatDetailListAdapter.setChatMsglList(mChatMsglList);
				chatDetailListAdapter.notifyDataSetChanged();
				jumpInEnd();// 选择最后一项
				break;
			// Posted after refreshGroups succeeds in initDate; findDate looks the group up again
			// and the title is refreshed with the result.
			case 15:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				findDate();
				refreshTitle();
				break;
			case 32:
				Toast.makeText(getApplicationContext(), "未查询到活动群组",
						Toast.LENGTH_SHORT).show();
				break;
			// obj holds the list position, arg1 the bytes done and arg2 the total; for example 300
			// of 1000 shows the bar at 30%, while 1000 of 1000 leaves it unchanged because arg2 is
			// not larger than arg1.
			case 26:// 进度
				int key = (Integer) msg.obj;
				if (chatDetailListAdapter.progressbarMap != null) {
					ProgressBar pb = chatDetailListAdapter.progressbarMap
							.get(key);
					if (pb != null && msg.arg2 > msg.arg1) {
						pb.setVisibility(View.VISIBLE);
						pb.setMax(msg.arg2);
						pb.setProgress(msg.arg1);
					}
				}
				break;
			// arg1 is the list position of the finished upload; its bar is hidden and removed from
			// the map so a later upload at that index starts fresh.
			case 27:// 成功
				int postion = msg.arg1;
				if (chatDetailListAdapter.progressbarMap != null) {
					ProgressBar pb = chatDetailListAdapter.progressbarMap
							.get(postion);
					if (pb != null) {
						pb.setVisibility(View.GONE);
						chatDetailListAdapter.progressbarMap.remove(postion);
						chatDetailListAdapter.clearView();
					}
				}
				// If an earlier code 13/11 switched refreshing off, this success only switches it
				// back on; otherwise history is reloaded so the stored copy replaces the local
				// entry.
				if (canRefresh) {
					getChatHistory();
				} else {
					canRefresh = true;
				}
				chatDetailListAdapter.setChatMsglList(mChatMsglList);
				chatDetailListAdapter.notifyDataSetChanged();
				break;
			// arg1 0 means a save message should be shown with the path carried in obj; other
			// values show nothing.
			case 28:// 文件已经保存
				String path = msg.obj.toString();
				if (msg.arg1 == 0) {
					CustomToast.getInstance(ChatBarActivity.this).showToast(
							"文件已经保存在" + path + "中");
				}
				break;
			// obj is a Boolean: true routes audio to the speaker, false to the earpiece.
			case 29:// 听筒 免提
				boolean mode = (Boolean) msg.obj;
				setSpeakerphoneOn(mode);
				break;// 切换免提
			// Hides the progress bar at the failed position and shows its retry image, tagging it
			// with that position so a later resend (code 31) can find the same row.
			case 30: {// 失败
				int location = msg.arg1;
				if (chatDetailListAdapter.resetViewMap != null) {
					ProgressBar pb = chatDetailListAdapter.progressbarMap
							.get(location);
					ImageView iv = chatDetailListAdapter.resetViewMap
							.get(location);
					if (iv != null) {
						if (pb != null) {
							pb.setVisibility(View.GONE);
							pb.setProgress(0);
						}
						iv.setVisibility(View.VISIBLE);
						iv.setTag(location);
					}
				}
				CustomToast.getInstance(getApplicationContext()).showToast(
						"消息发送失败(" + msg.obj + ")");
				break;
			}
			// Case 38 falls through into 39 after optionally reloading history, so both codes end
			// with a redraw and scroll to the end.
			case 38:// 语音发送完成
				if (canRefresh) {
					getChatHistory();
				}
				chatDetailListAdapter.clearView();
			case 39:
				chatDetailListAdapter.setChatMsglList(mChatMsglList);
				chatDetailListAdapter.notifyDataSetChanged();
				jumpInEnd();// 选择最后一项
				break;
			// obj is the message to resend and arg1 its list position; the retry image is hidden,
			// the bar shown again, and the file at the message's local path is uploaded once more.
			case 31: {// 重新发送
				ChatMessage chatMessage = (ChatMessage) msg.obj;
				int l = msg.arg1;
				if (chatDetailListAdapter.progressbarMap != null) {
					ProgressBar pb = chatDetailListAdapter.progressbarMap
							.get(l);
					ImageView iv = chatDetailListAdapter.resetViewMap.get(l);
					if (iv != null) {
						if (pb != null) {
							pb.setVisibility(View.VISIBLE);
						}
						iv.setVisibility(View.GONE);
						iv.setTag(l);
					}
					// The new callback keeps the same position, so progress, success and failure
					// land on the row that was retried.
					ApiClient.OperateFileCallback fileCallBack = new FileCallBack(
							l);
					if (isFromGroup) {
						apiClient.sendGroupMessage(chatMessage.getType(),
								chatGroup.getGroupId(),
								chatMessage.getLocalPath(),
								chatGroup.getGroupName(), 0,
								chatGroup.getHeadIcon(), fileCallBack);
					} else {
						apiClient.sendMessage(chatMessage.getType(),
								chatFriend.getFriendId(),
								chatMessage.getLocalPath(),
								chatFriend.getNickName(), 0,
								chatFriend.getHeadIcon(), fileCallBack);
					}
				}
			}
				break;
			// arg1 is the position whose unread marker is hidden.
			case 200:// 未读变已读
				int pt = msg.arg1;
				if (chatDetailListAdapter.pointIMGMap != null) {
					ImageView v = chatDetailListAdapter.pointIMGMap.get(pt);
					v.setVisibility(View.GONE);
				}
				break;
			case 100:
				chatDetailListAdapter.setChatMsglList(mChatMsglList);
				chatDetailListAdapter.notifyDataSetChanged();
				break;
			// Posted one second after a pull-to-refresh; redraws the enlarged history, scrolls to
			// the last row and ends the pull animation.
			case 203: {
				chatDetailListAdapter.setChatMsglList(mChatMsglList);
				chatDetailListAdapter.notifyDataSetChanged();
				jumpInEnd();// 选择最后一项
				pullListView.stopRefresh();
			}
				break;
			// A non-empty box selects the more button, which onClick then treats as a send button;
			// an empty box turns it back into the settings toggle.
			case EDITTEXT_HAS_CHANGE:
				char[] inputWords = sendMsg.getText().toString().toCharArray();
				// 如果输入框中没有内容 显示more
				if (inputWords.length > 0) {
					more_img.setSelected(true);

				} else {
					more_img.setSelected(false);
				}
				break;
			// Sets the live-session selector in the more-settings fragment from LiveSRV's state
			// for this group; skipped when no group is open or the image is not set.
			case 35:
				if (MoreSet2Fragment.glIMG != null && chatGroup != null) {
					MoreSet2Fragment.glIMG.setSelected(LiveSRV.getInstance()
							.hasLiveSession(chatGroup.getGroupId()));
				}
				break;
			}
			// Returning false lets Handler.handleMessage run too, which does nothing for a plain
			// Handler.
			return false;
		}
	});

	/**
	 * Cleared by code 13 with arg1 11 and set back by code 27; while it is false, code 14 with a
	 * null obj, code 27 and code 38 skip the database reload.
	 */
	public boolean canRefresh = true;

	/**
	 * Scrolls to the newest message; does nothing on an empty list.
	 */
	private void jumpInEnd() {
		if (mChatMsglList != null && mChatMsglList.size() > 0) {
			pullListView.setSelection(mChatMsglList.size() - 1);
		}
	}

	/**
	 * Removes the two observer registrations made in onCreate so no updates are delivered to a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideSoftInput(sendMsg);
		LiveSRV.getInstance().deleteObserver(this);
		ChatSRV.getInstance().hdLoginCallback.deleteObserver(this);
	};

	/**
	 * Leaving the screen marks the conversation as read; a failure there is only logged so the
	 * pause and recording stop still happen.
	 */
	@Override
	protected void onPause() {
		try {
			clearUnread();// 当前页面暂停， 说明该页面的聊天已读
		} catch (Exception e) {
			e.printStackTrace();
		}
		// voiceFragment is created in initView, so this depends on onCreate having reached
		// initView.
		voiceFragment.stopRecording();// 离开页面时停止语音录制。
		super.onPause();
		Log.d(TAG, "ChatBarActivity--onPause");
	};

	@Override
	protected void onRestart() {
		Log.d(TAG, "ChatBarActivity--onRestart");
		super.onRestart();
	};

	@Override
	protected void onResume() {
		Log.d(TAG, "ChatBarActivity--onResume");
		super.onResume();
		refreshTitle();
	};

	/**
	 * The second argument is true for a group id and false for a friend id.
	 */
	private void clearUnread() throws Exception {
		if (chatFriend != null) {
			apiClient.clearUnread(chatFriend.getFriendId(), false);
		}
		if (chatGroup != null) {
			apiClient.clearUnread(chatGroup.getGroupId(), true);
		}
	}

	/**
	 * Replaces the list contents rather than appending, so each call shows the newest pageSize
	 * stored messages. If both a friend and a group are set, the group's messages are the ones
	 * left in the list.
	 */
	private void getChatHistory() {
		if (chatFriend != null) {
			mChatMsglList.clear();
			mChatMsglList.addAll(ChatDBManger.findSomeMSG(
					HDCache.getID(chatFriend.getFriendId()), pageSize + ""));
		}

		if (chatGroup != null) {
			mChatMsglList.clear();
			isHaremMaster = HDCache.isGroupMaster(chatGroup.getGroupOwner());
			mChatMsglList.addAll(ChatDBManger.findSomeMSG(
					chatGroup.getGroupId(), pageSize + ""));
		}
		Log.d(TAG, mChatMsglList + "," + chatFriend + "," + chatGroup);
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "ChatBarActivity--onStart");
		super.onStart();
	};

	@Override
	protected void onStop() {
		Log.d(TAG, "ChatBarActivity--onStop");
		super.onStop();
	};

	@Override
	public void recreate() {
		Log.d(TAG, "ChatBarActivity--recreate");
		super.recreate();
	};

	/**
	 * Order matters: apiClient must exist before initDate, and initDate must set chatFriend and
	 * chatGroup before initView builds the fragments that copy them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aahuidong_chat_bar_activity);
		// Registers for login-state updates and asks for a fresh login if the chat service reports
		// it is offline.
		ChatSRV.getInstance().hdLoginCallback.addObserver(this);
		if (!ChatSRV.getInstance().onLineState()) {
			ChatSRV.getInstance().reLogin(this);
		}
		MetricUtil.getCurrentWindowMetrics(this);
		LiveSRV.getInstance().addObserver(this);
		// initDate below calls apiClient.getGroups and refreshGroups, so this assignment must come
		// first.
		apiClient = HDCache.getInstance(getApplicationContext());
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		findViewById(R.id.chat_bar_view).setOnClickListener(this);
		// Records whether audio starts in normal mode; setSpeakerphoneOn later overwrites the same
		// flag.
		HDCache.soundMode = audioManager.getMode() == AudioManager.MODE_NORMAL;
		Log.d(TAG, "声音模式:" + audioManager.getMode());
		// If reading the extras throws, a waiting message is shown, a relogin is requested and
		// finish is called; finish does not return, so initTitle and initView still run.
		try {
			initDate();
		} catch (Exception e) {
			CustomToast.getInstance(this).showToast("正在连接,请稍候再试!");
			ChatSRV.getInstance().reLogin(this);
			finish();
		}
		initTitle();
		initView();
	}

	private void initView() {

		detailMainRL = (RelativeLayout) this.findViewById(R.id.chat_bar_view);
		detailMainRL.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						// The gap between the root view height and this layout's height is taken
						// as the space used by the keyboard; for example 1920 against 1100 gives
						// 820, above 100, so the list is scrolled to the end.
						int heightDiff = detailMainRL.getRootView()
								.getHeight() - detailMainRL.getHeight();
						if (heightDiff > 100) { // 说明键盘是弹出状态

							Log.v(TAG, "键盘弹出状态");
							jumpInEnd();
						} else { // 隐藏状态--键盘收起状态

							Log.v(TAG, "键盘收起状态");
						}
					}
				});
		more_img = (ImageView) findViewById(R.id.chat_bat_activity_more);
		more_img.setOnClickListener(this);

		voiceImgView = (ImageView) findViewById(R.id.chat_bat_activity_voice_intercom);
		voiceImgView.setOnClickListener(this);

		sendMsg = (EditText) findViewById(R.id.chat_bat_activity_edit_text);
		sendMsg.setOnClickListener(this);
		sendMsg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence ss, int start, int before,
					int count) {
				Log.d(TAG, "编辑框改变");
				// Routed through the handler so the more button is updated by the same code used
				// for emoji input.
				handler.sendEmptyMessage(EDITTEXT_HAS_CHANGE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Log.d(TAG, "编辑框改变前");
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.d(TAG, "编辑框改变后");
			}
		});
		voiceNextIMG = (ImageView) findViewById(R.id.chat_bat_activity_next);
		faceIMG = (ImageView) findViewById(R.id.chat_bat_activity_expression);
		faceIMG.setOnClickListener(this);

		/** 消息列表 */
		pullListView = (PullListView) findViewById(R.id.chat_bat_activity_xListView);
		// Tapping the list closes every input panel; pulling down loads 10 more messages.
		pullListView.setXListViewListener(new PullListView.IXListViewListener() {
			@Override
			public void onClike() {
				hideAll();
			}

			@Override
			public void onRefresh() {
				// Enlarges the page and reloads at once; the redraw and the stop of the pull
				// animation come later through code 203.
				pageSize += 10;
				getChatHistory();
				handler.sendEmptyMessageDelayed(203, 1000);
			}

			@Override
			public void onLoadMore() {

			}
		});
		/** 消息列表 adapter */
		chatDetailListAdapter = new ChatDetailListAdapter2(
				this, handler);
		chatDetailListAdapter.setChatMsglList(mChatMsglList);
		pullListView.setAdapter(chatDetailListAdapter);
		pullListView.setLongClickable(true);
		// 选择最后一项
		if (mChatMsglList != null && mChatMsglList.size() > 0) {
			pullListView.setSelection(mChatMsglList.size() - 1);
		}

		voiceNextIMG = (ImageView) findViewById(R.id.chat_bat_activity_next);

		// These fragments copy chatFriend, chatGroup, isFromGroup and isHaremMaster as they are
		// now, so they must be built after initDate.
		createVoiceView();// 创建录音
		createFaceView();// 创建表情
		createMoreSettingView();// 创建其他设置界面
		fragmentManager = getFragmentManager();
		
		// A message waiting in HDCache.forwordMSG is forwarded as soon as the screen is set up.
		if (HDCache.forwordMSG != null) {
			fowordMSG();
		}

	}

	/**
	 * Stamps the pending message with the current time and the logged-in user's nickname, forwards
	 * it, reloads history and clears the pending slot so it is sent only once.
	 */
	private void fowordMSG() {
		HDCache.forwordMSG.setTimestamp(System.currentTimeMillis());
		HDCache.forwordMSG.setNick(AppContext.UserSession
				.getLoginEntity().getNickname());
		// Only a friend target is handled; in a group chat no forwardMessage call is made, but the
		// pending message is still cleared.
		if (chatFriend != null) {
			apiClient.forwardMessage(HDCache.forwordMSG,
					chatFriend.getFriendId(), false,
					chatFriend.getNickName(), chatFriend.getHeadIcon());
		}
		getChatHistory();
		// Code 13 with arg1 0 passes straight into the redraw path of code 14.
		handler.sendEmptyMessage(13);
		HDCache.forwordMSG = null;

	}

	/**
	 * Connects the emoji panel to the edit box, and reports each insertion through
	 * EDITTEXT_HAS_CHANGE so the send button follows the new text.
	 */
	private void createFaceView() {
		faceFragment = new FaceViewFragment();
		faceFragment.setEditText(sendMsg);
		faceFragment
				.setOnCorpusSelectedListener(new FaceViewFragment.OnCorpusSelectedListener() {

					@Override
					public void onCorpusSelected(ChatEmoji emoji) {
						Log.d(TAG, emoji.getFaceName());
						handler.sendEmptyMessage(EDITTEXT_HAS_CHANGE);
					}

					@Override
					public void onCorpusDeleted() {

					}
				});
	}

	/**
	 * Gives the voice panel the conversation target and the handler, so recording results come
	 * back as handler codes.
	 */
	private void createVoiceView() {
		voiceFragment = new VoiceViewFragment();
		voiceFragment.setChatFriend(chatFriend);
		voiceFragment.setChatGroup(chatGroup);
		voiceFragment.setHandler(handler);
	}

	/**
	 * Copies the conversation target and the group flags into the more-settings panel when it is
	 * built; later changes to these fields do not reach it.
	 */
	private void createMoreSettingView() {
		moreSettingViewFragment = new MoreSet2Fragment();
		moreSettingViewFragment.setChatFriend(chatFriend);
		moreSettingViewFragment.setChatGroup(chatGroup);
		moreSettingViewFragment.setFromGroup(isFromGroup);
		moreSettingViewFragment.setHaremMaster(isHaremMaster);
	}

	/**
	 * Picks the conversation from the launching Intent and loads its first page of history.
	 */
	private void initDate() {

		// Without POSITION, the bundles below are tried in turn; with it, the friend comes from
		// HDCache's friend list at position minus one, so position 1 selects element 0.
		int position = getIntent().getIntExtra("POSITION", -1);

		if (position == -1) {// 从最新消息或者群组传来的参数 ，因为没有position
			Bundle recentMsgBundle = getIntent().getBundleExtra(
					"FromRecentMsg");
			if (recentMsgBundle != null) {
				chatFriend = (ChatFriend) recentMsgBundle
						.get("RecentMsg");
				isFromRecentMsg = true;
			}

			Bundle groupBundle = getIntent().getBundleExtra("FromGroup");
			if (groupBundle != null) {
				chatGroup = (ChatGroup) groupBundle.get("ChatGroup");
				isFromGroup = true;
				// A group passed without an owner is replaced by the matching group from
				// apiClient's list, which carries the full data.
				if (chatGroup != null && chatGroup.getGroupOwner() == null) {
					List<ChatGroup> chatGrouplist = apiClient.getGroups();
					boolean hasGroup = false;
					for (ChatGroup cg : chatGrouplist) {
						Log.d(TAG, "id=" + cg.getGroupId() + ",name="
								+ cg.getGroupName());
						if (chatGroup.getGroupId().equals(cg.getGroupId())) {
							chatGroup = cg;
							hasGroup = true;
							Log.d(TAG, "chatgroup=" + chatGroup.getGroupName());
						}
					}
					// When no local group matches, the group list is refreshed from the server;
					// success triggers code 15 (findDate and title), failure code 32 (a message).
					if (!hasGroup) {
						if (loadingDialog != null) {
							loadingDialog.show();
						}
						apiClient.refreshGroups(new ApiClient.OperateCallback() {

							@Override
							public void onSuccess() {
								handler.sendEmptyMessage(15);
							}

							@Override
							public void onFailure(String error) {
								handler.sendEmptyMessage(32);
							}
						});
					}

				}
			}

			// A friend bundle overrides any friend taken from the recent-message bundle; the plain
			// serializable extra is used only when no friend was found yet.
			Bundle friendBundle = getIntent()
					.getBundleExtra("FromFriendInfo");
			if (friendBundle != null) {
				chatFriend = (ChatFriend) friendBundle
						.get("ChatFriend");
				Log.d(TAG, "chatFriend.getNickName():"
						+ chatFriend.getNickName());
			} else {
				if (chatFriend == null) {
					chatFriend = (ChatFriend) getIntent().getSerializableExtra(
							"ChatFriend");
				}
			}
			Log.d(TAG, "From RecentMsg");
		} else {
			/** position != -1 */
			chatFriend = (ChatFriend) HDCache.getmFriendList().get(position - 1);
		}
		// canRefresh is still true here on a normal start, so the first page is always loaded.
		if (canRefresh) {
			getChatHistory();
		}
	}

	/**
	 * Runs after a group refresh: replaces chatGroup with the matching fresh entry, or shows the
	 * not-found message and closes the screen when none matches.
	 */
	private void findDate() {
		// 从本地读取群组信息
		List<ChatGroup> chatGrouplist = apiClient.getGroups();
		boolean hasGroup = false;
		for (ChatGroup cg : chatGrouplist) {
			Log.d(TAG, "id=" + cg.getGroupId() + ",name=" + cg.getGroupName());
			if (chatGroup.getGroupId().equals(cg.getGroupId())) {
				chatGroup = cg;
				hasGroup = true;
				Log.d(TAG, "chatgroup=" + chatGroup.getGroupName());
			}
		}
		if (!hasGroup) {
			handler.sendEmptyMessage(32);
			finish();
		}
	}

	private void initTitle() {

		search = (ImageView) findViewById(R.id.search);
		search.setVisibility(View.VISIBLE);
		search.setOnClickListener(this);

		name = (TextView) findViewById(R.id.generic_title_name);

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	/**
	 * A friend's stored rename, if any, wins over the nickname; when a group is set, its name is
	 * written last and therefore shown.
	 */
	private void refreshTitle() {
		if (chatFriend != null) {
			String rn = ReNameDBManger.getReName(HDCache.getID(chatFriend
					.getFriendId()));
			name.setText((rn == null) ? chatFriend.getNickName() : rn);
			search.setImageResource(R.drawable.hd_chat_manger_selector);
		}
		if (chatGroup != null) {
			name.setText(chatGroup.getGroupName());
			search.setImageResource(R.drawable.hd_group_manger_selector);
		}
	}

	private void hideSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	private void showSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Text mode shows the edit box and hides the hold-to-talk button; hideSendET does the reverse
	 * for voice mode.
	 */
	private void showSendET() {
		// 显示编辑框 隐藏语音按钮
		sendMsg.setVisibility(View.VISIBLE);
		voiceNextIMG.setVisibility(View.GONE);
	}

	private void hideSendET() {
		// 隐藏编辑框 显示语音按钮
		sendMsg.setVisibility(View.GONE);
		voiceNextIMG.setVisibility(View.VISIBLE);
	}

	/**
	 * Dispatches every click registered in initTitle, initView and onCreate by view id.
	 */
	@Override
	public void onClick(View v) {

		// 切换表情布局
		if (v.getId() == R.id.chat_bat_activity_expression) {
			showSendET();
			isMoteSettingState = false;
			voiceImgView.setSelected(false);
			// The face button toggles: its selected state records whether the emoji panel is open.
			if (!faceIMG.isSelected()) {
				faceIMG.setSelected(true);
				showFragment(faceFragment);
			} else {
				faceIMG.setSelected(false);
				hideFragment(faceFragment);
			}

		}

		// 点击编辑框
		else if (v.getId() == R.id.chat_bat_activity_edit_text) {

			Log.d(TAG, "edit被点击了");
			showSoftInput(sendMsg);

			// Tapping the edit box brings up the keyboard and hides whichever panels are visible,
			// in one transaction.
			fragmentTransaction = fragmentManager.beginTransaction();
			if (faceFragment.isVisible()) {
				fragmentTransaction.hide(faceFragment);// 设置face布局隐藏
			}
			if (voiceFragment.isVisible()) {
				fragmentTransaction.hide(voiceFragment);// 设置voice布局隐藏
			}
			if (moreSettingViewFragment.isVisible()) {
				fragmentTransaction.hide(moreSettingViewFragment);// 设置更多设置布局隐藏
			}
			fragmentTransaction.commit();
		}

		// 有输入内容时发送消息，否则切换其他设置布局
		else if (v.getId() == R.id.chat_bat_activity_more) {
			showSendET();
			voiceImgView.setSelected(false);
			faceIMG.setSelected(false);
			// While text is present the button sends; the button is reset only when the send
			// succeeds, so failed text stays for another try.
			if (more_img.isSelected()) {
				boolean flag = sendMessageTo();
				if (flag) {
					more_img.setSelected(false);
				}
			} else {
				// With no text the same button opens or closes the more-settings panel.
				isMoteSettingState = (isMoteSettingState) ? false : true;
				if (isMoteSettingState) {
					showFragment(moreSettingViewFragment);
				} else {
					hideFragment(moreSettingViewFragment);
				}
			}
		}

		// 返回
		else if (v.getId() == R.id.back) {
			onBackPressed();
		}

		// 语音界面布局
		else if (v.getId() == R.id.chat_bat_activity_voice_intercom) {
			// The voice button toggles between voice mode, with the hold-to-talk button and voice
			// panel, and text mode with the keyboard.
			faceIMG.setSelected(false);
			isMoteSettingState = false;
			if (voiceImgView.isSelected()) {
				voiceImgView.setSelected(false);
				showSendET();
				hideFragment(voiceFragment);
			} else {
				voiceImgView.setSelected(true);
				hideSendET();
				showFragment(voiceFragment);
			}
		}

		// 打开聊天管理或群组管理
		else if (v.getId() == R.id.search) {

			// Both management screens use request code 123, handled in onActivityResult to update
			// the group name and reload history.
			if (isFromGroup) {
				Intent intent = new Intent(ChatBarActivity.this,
						GroupChatManageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("ChatGroup", chatGroup);
				intent.putExtra("FromGroup", bundle);
				Log.d(TAG, "CallMenuDialog---" + chatGroup.getGroupName());
				startActivityForResult(intent, 123);
			} else {
				Intent intent = new Intent(ChatBarActivity.this,
						ChatManagementActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("ChatFriend", chatFriend);
				intent.putExtra("FromChatBar", bundle);
				Log.d(TAG, "聊天管理---" + chatFriend.getFriendId());
				startActivityForResult(intent, 123);
			}
		} else if (v.getId() == R.id.chat_bar_view) {
			System.out.println(TAG + ":点击----chatb");
			hideAll();
		}
	}

	/**
	 * Returns to text mode, drops the keyboard and hides any visible panel; called for taps on the
	 * list and on the page background.
	 */
	private void hideAll() {
		showSendET();
		voiceImgView.setSelected(false);
		faceIMG.setSelected(false);
		hideSoftInput(sendMsg);
		fragmentTransaction = fragmentManager.beginTransaction();
		if (faceFragment != null && faceFragment.isVisible()) {
			fragmentTransaction.hide(faceFragment);// 设置face布局隐藏
		}
		if (faceFragment != null && voiceFragment.isVisible()) {
			fragmentTransaction.hide(voiceFragment);// 设置voice布局隐藏
		}
		if (faceFragment != null && moreSettingViewFragment.isVisible()) {
			fragmentTransaction.hide(moreSettingViewFragment);// 设置更多设置布局隐藏
		}
		fragmentTransaction.commit();
	}

	/**
	 * Focuses the edit box and hides the keyboard, then shows the panel: a hidden panel is just
	 * shown, otherwise it is put into the shared container with replace, which removes the panel
	 * that was there.
	 */
	private void showFragment(Fragment fragment) {

		// 设置编辑框获取焦点，并隐藏输入法
		sendMsg.setFocusable(true);
		sendMsg.requestFocus();
		hideSoftInput(sendMsg);

		// 显示布局
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(
				android.R.animator.fade_in, android.R.animator.fade_out);
		if (fragment.isHidden()) {
			fragmentTransaction.show(fragment);// 显示布局
		} else {
			fragmentTransaction.replace(R.id.chat_bar_otherframe,
					fragment);
		}
		fragmentTransaction.commit();
		jumpInEnd();
	}

	/**
	 * Hides the panel and brings the keyboard back on the edit box.
	 */
	private void hideFragment(Fragment fragment) {

		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.hide(fragment);// 隐藏布局
		fragmentTransaction.commit();
		// 设置编辑框获取焦点，并显示输入法
		sendMsg.setFocusable(true);
		sendMsg.requestFocus();
		showSoftInput(sendMsg);

	}

	/**
	 * 发送信息
	 */
	private boolean sendMessageTo() {

		// Sends the edit box text as a message of type 0 and reports whether apiClient accepted
		// it; no callback is passed for text.
		boolean flag = false;
		try {
			if (isFromGroup) {
				String msg = sendMsg.getEditableText().toString();
				flag = apiClient.sendGroupMessage(0,
						chatGroup.getGroupId(), msg, chatGroup.getGroupName(),
						0, chatGroup.getHeadIcon(), null);
				// On success a local copy with this user's id is appended and the box cleared;
				// code 13 then reloads from the database when canRefresh allows, replacing the
				// local copy.
				if (flag) {
					ChatMessage chatMessage = new ChatMessage();
					chatMessage.setType(0);
					chatMessage.setBody(msg);
					chatMessage.setTimestamp(System.currentTimeMillis());
					chatMessage.setFromId(apiClient.getMyId());
					mChatMsglList.add(chatMessage);
					sendMsg.setText(null);
					handler.sendEmptyMessage(13);
					hideSoftInput(sendMsg);
				}
				Log.d(TAG, "点击发送-->flag" + flag + "|msg=" + msg + "|mChatMsglList"
						+ mChatMsglList.size());

			} else {

				String msg = sendMsg.getEditableText().toString();
				flag = apiClient.sendMessage(0,
						chatFriend.getFriendId(), msg,
						chatFriend.getNickName(), 0, chatFriend.getHeadIcon(),
						null);
				System.out.println(TAG + ":发消息：id：" + chatFriend.getFriendId());

				if (flag) {
					ChatMessage chatMessage = new ChatMessage();
					chatMessage.setType(0);
					chatMessage.setBody(msg);
					chatMessage.setTimestamp(System.currentTimeMillis());
					chatMessage.setFromId(apiClient.getMyId());
					mChatMsglList.add(chatMessage);
					sendMsg.setText(null);
					handler.sendEmptyMessage(13);
					hideSoftInput(sendMsg);
				}
				Log.d(TAG, "点击发送-->flag" + flag + "|msg=" + msg + "|mChatMsglList"
						+ mChatMsglList.size());

			}

		} catch (Exception e) {
			// Any exception counts as a failed send, so the text is kept.
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Ties one upload to the list position it was created for and turns its callbacks into handler
	 * codes 26, 27 and 30.
	 */
	class FileCallBack implements ApiClient.OperateFileCallback {

		private int postion;

		public FileCallBack(int postion) {
			this.postion = postion;
		}

		@Override
		public void onSuccess(Map<String, String> result) {
			Message msg = new Message();
			msg.what = 27;
			msg.arg1 = postion;
			handler.sendMessage(msg);
		}

		@Override
		public void onFailure(String error) {
			System.out.println(TAG + ":onfailure=" + error);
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
			handler.sendMessage(msg);

		}

	}

	@TargetApi(12)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("TAG", "selectedact=" + requestCode + "|" + resultCode + "|"
				+ data);
		// 多图片返回
		if (requestCode == 119
				&& resultCode == RESULT_OK && null != data) {
			// Code 119 returns a list of picture paths; each becomes its own image message with a
			// thumbnail and its own upload.
			Bundle ImageBundle = data.getBundleExtra("Bundle");
			List<String> imgs = ImageBundle
					.getStringArrayList("File");
			for (String string : imgs) {
				Log.d(TAG, "string=" + string);

				// A picture that cannot be decoded ends the whole loop, so paths after it are not
				// sent.
				Bitmap thumbnailBitmap = ImageCorrelation.reduceImage(string);
				if (thumbnailBitmap == null) {
					CustomToast.getInstance(this).showToast("无法加载此图片！");
					return;
				}

				String thumbnailName = ImageCorrelation.saveThumbnail(
						thumbnailBitmap, string);

				ChatMessage chatMessage = new ChatMessage();
				// Body layout is an empty first field, the thumbnail name, then the original path,
				// each preceded by a semicolon.
				chatMessage.setBody(";" + thumbnailName + ";" + string);
				chatMessage.setType(1);
				chatMessage.setTimestamp(System.currentTimeMillis());
				chatMessage.setFromId(apiClient.getMyId());
				chatMessage.setNick(AppContext.UserSession
						.getLoginEntity().getNickname());
				mChatMsglList.add(chatMessage);
				// Posted before the upload starts so the redraw skips the database reload and the
				// new local row keeps its index.
				Message msg = new Message();
				msg.what = 13;
				msg.arg1 = 11;
				handler.sendMessage(msg);
				// A placeholder entry at the new row's index; the adapter's own code decides what
				// is stored there later.
				chatDetailListAdapter.progressbarMap.put(
						mChatMsglList.size() - 1, null);
				// The new row's index is size minus one; with four messages already listed, this
				// picture becomes index 4.
				ApiClient.OperateFileCallback client = new FileCallBack(
						mChatMsglList.size() - 1);
				if (isFromGroup) {
					apiClient.sendGroupMessage(1,
							chatGroup.getGroupId(), string,
							chatGroup.getGroupName(), 0,
							chatGroup.getHeadIcon(), client);
				} else {
					apiClient.sendMessage(1,
							chatFriend.getFriendId(), string,
							chatFriend.getNickName(), 0,
							chatFriend.getHeadIcon(), client);
				}
			}

		} else if (requestCode == 120
				&& resultCode == RESULT_OK && null != data) {
			// Code 120 returns a single image as a content Uri plus a bitmap extra; the file path
			// is read from the MediaStore DATA column of the first row.
			Uri uri = data.getData();
			Cursor cursor = getApplicationContext().getContentResolver().query(
					uri, null, null, null, null);
			String originalPicPath = null;
			if (cursor.moveToFirst()) {
				originalPicPath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			Bitmap bitmap = data.getParcelableExtra("data");
			String thumbnailName = ImageCorrelation.saveThumbnail(bitmap,
					originalPicPath);
			Log.d(TAG, "selectedImage=" + originalPicPath);

			ChatMessage chatMessage = new ChatMessage();
			chatMessage.setType(1);
			chatMessage
					.setBody(";" + thumbnailName + ";" + originalPicPath);
			chatMessage.setTimestamp(System.currentTimeMillis());
			chatMessage.setFromId(apiClient.getMyId());
			chatMessage.setNick(AppContext.UserSession.getLoginEntity()
					.getNickname());
			mChatMsglList.add(chatMessage);
			Message msg = new Message();
			msg.what = 13;
			msg.arg1 = 11;
			handler.sendMessage(msg);
			chatDetailListAdapter.progressbarMap
					.put(mChatMsglList.size() - 1, null);
			ApiClient.OperateFileCallback client = new FileCallBack(
					mChatMsglList.size() - 1);
			if (isFromGroup) {
				apiClient.sendGroupMessage(chatMessage.getType(),
						chatGroup.getGroupId(), originalPicPath,
						chatGroup.getGroupName(), 0, chatGroup.getHeadIcon(),
						client);
			} else {
				apiClient.sendMessage(chatMessage.getType(),
						chatFriend.getFriendId(), originalPicPath,
						chatFriend.getNickName(), 0, chatFriend.getHeadIcon(),
						client);
			}

			hideSoftInput(sendMsg);

		}

		else if (requestCode == 121
				&& resultCode == RESULT_OK && null != data) {
			// Code 121 returns video paths; a thumbnail is saved for each before the type 3
			// message is built.
			Bundle ImageBundle = data.getBundleExtra("Bundle");
			List<String> imgs = ImageBundle
					.getStringArrayList("File");
			for (String string : imgs) {
				Log.d(TAG, "string=" + string);
				try {
					// A failure while making the thumbnail shows a message and stops the remaining
					// videos.
					Bitmap sourceBitmap = ImageCorrelation
							.createVideoThumbnail(string);
					ImageCorrelation.saveThumbnail(sourceBitmap, string);
				} catch (Exception e) {
					CustomToast.getInstance(this).showToast("发送视频失败，请稍后继续。");
					return;
				}

				ChatMessage chatMessage = new ChatMessage();
				// The thumbnail name is not put into this body, so it starts with two semicolons
				// followed by the path.
				chatMessage.setBody(";;" + string);
				chatMessage.setType(3);
				chatMessage.setTimestamp(System.currentTimeMillis());
				chatMessage.setFromId(apiClient.getMyId());
				chatMessage.setNick(AppContext.UserSession
						.getLoginEntity().getNickname());
				mChatMsglList.add(chatMessage);
				Message msg = new Message();
				msg.what = 13;
				msg.arg1 = 11;
				handler.sendMessage(msg);
				chatDetailListAdapter.progressbarMap.put(
						mChatMsglList.size() - 1, null);
				ApiClient.OperateFileCallback client = new FileCallBack(
						mChatMsglList.size() - 1);
				if (isFromGroup) {
					apiClient.sendGroupMessage(3,
							chatGroup.getGroupId(), string,
							chatGroup.getGroupName(), 0,
							chatGroup.getHeadIcon(), client);
				} else {
					apiClient.sendMessage(3,
							chatFriend.getFriendId(), string,
							chatFriend.getNickName(), 0,
							chatFriend.getHeadIcon(), client);
				}
			}

		}

		else if (requestCode == 122
				&& resultCode == RESULT_OK && null != data) {
			// Code 122 returns a location with an image path; the message is type 20 and is
			// uploaded with sendLocation.
			double latitude;
			double longitude;
			String locationName;
			String path;

			// Missing coordinates default to 0.00.
			latitude = data.getDoubleExtra("Latitude", 0.00);
			longitude = data.getDoubleExtra("Longitude", 0.00);
			locationName = data.getStringExtra("Location");
			path = data.getStringExtra("path");

			System.out.println(TAG + ":onActivityResult--->latitude:"
					+ latitude + "|longitude:" + longitude + "|location:"
					+ locationName);

			ChatMessage chatMessage = new ChatMessage();
			chatMessage.setType(20);
			// Body layout is two empty fields, then path, longitude, latitude and place name,
			// separated by semicolons.
			chatMessage.setBody(";;" + path + ";" + longitude + ";" + latitude
					+ ";" + locationName);
			chatMessage.setLat(latitude);
			chatMessage.setLng(longitude);
			chatMessage.setTimestamp(System.currentTimeMillis());
			chatMessage.setFromId(apiClient.getMyId());
			mChatMsglList.add(chatMessage);
			chatDetailListAdapter.progressbarMap
					.put(mChatMsglList.size() - 1, null);
			ApiClient.OperateFileCallback client = new FileCallBack(
					mChatMsglList.size() - 1);

			// With no friend set, the location goes to the current group.
			if (chatFriend != null) {
				apiClient.sendLocation(chatFriend.getFriendId(), false, path,
						chatFriend.getNickName(), chatFriend.getHeadIcon(),
						longitude, latitude, locationName, client);
			} else {
				apiClient.sendLocation(chatGroup.getGroupId(), true, path,
						chatGroup.getGroupName(), chatGroup.getHeadIcon(),
						longitude, latitude, locationName, client);
			}
			// 更新listview

			Message msg = new Message();
			// Unlike the picture branches, this redraw code is posted after the upload call.
			msg.what = 13;
			msg.arg1 = 11;
			handler.sendMessage(msg);
		}

		else if (requestCode == 123
				&& resultCode == RESULT_OK) {

			// Code 123 is the return from either management screen; data is read without a null
			// check in this branch.
			System.out.println(TAG + ":管理");

			ChatGroup cg = (ChatGroup) data
					.getSerializableExtra("ChatGroup");

			// Only the group name is taken from the returned group, and the title is redrawn.
			if (cg != null && chatGroup != null) {
				chatGroup.setGroupName(cg.getGroupName());
				refreshTitle();
			}

			// arg1 123 makes code 13 reload history and clear the adapter's cached views.
			Message msg = new Message();
			msg.arg1 = 123;
			msg.what = 13;
			handler.sendMessage(msg);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration config) {

		super.onConfigurationChanged(config);
	}

	/**
	 * On true, sound goes to the speaker; on false, the speaker is switched off, audio is routed
	 * to the earpiece, volume keys control the call stream and the audio mode is set to in-call.
	 */
	private void setSpeakerphoneOn(boolean on) {
		Log.d(TAG, "setSpeakerphoneOn-->" + on);
		if (on) {
			audioManager.setSpeakerphoneOn(true);
		} else {
			audioManager.setSpeakerphoneOn(false);// 关闭扬声器
			audioManager.setRouting(AudioManager.MODE_NORMAL,
					AudioManager.ROUTE_EARPIECE,
					AudioManager.ROUTE_ALL);

			// 切换到听筒模式
			setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

			audioManager.setMode(AudioManager.MODE_IN_CALL);// 把声音切换为听筒模式

		}
		// Stores the chosen mode so other code reading HDCache.soundMode sees the current routing.
		HDCache.soundMode = on;
		Log.d(TAG, "setSpeakerphoneOn--->soundMode=" + audioManager.getMode());
	}

	/**
	 * Called by LiveSRV and by the login callback registered in onCreate.
	 */
	@Override
	public void update(Observable observable, Object data) {
		// A null payload asks the handler to refresh the live-session selector through code 35.
		if (data == null) {
			if (chatGroup != null) {
				Log.d(TAG, ":update:" + chatGroup.getGroupId());
			}
			handler.sendEmptyMessage(35);
		} else if (data instanceof Integer) {
			Log.d(TAG, "update:data:" + data);
			// Only the integer 3 is acted on here: it closes the loading dialog if it is showing;
			// other integers are just logged.
			int n = (Integer) data;
			switch (n) {
			case 3: {
				if(loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
			break;
			}
		}
	}
}
