/*
 * Searches cached chats, groups and contacts by text and opens the chosen result in a chat screen.
 * initView wires the search field, the cancel button and the list; pressing the keyboard search
 * key runs HDCache.search and puts the result into mSBList and the adapter. onItemClick then reads
 * mSBList at the tapped position and, by the result's source label, starts ChatBarActivity or
 * TempChatBarActivity before closing this screen. Back and cancel both close it with
 * finish(false).
 */
package com.obdeno.chat.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.obdeno.chat.bean.ChatSesion;
import com.obdeno.chat.bean.SearchBean;
import com.obdeno.chat.ui.adpater.SearchListAdapter;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatSessionData;

import java.util.List;

public class HDSearchActivity extends BaseActivity implements OnItemClickListener{

	private ListView listview;
	private List<SearchBean> mSBList;
	private EditText searchET;
	private SearchListAdapter sbAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hd_activity_search);
		initView();
	}
	
	private void initView(){
		searchET = (EditText)findViewById(R.id.hd_search_edit);
		// A single-line text field with IME_ACTION_SEARCH makes the keyboard show a search key,
		// whose action id the editor listener below checks.
		searchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchET.setInputType(InputType.TYPE_CLASS_TEXT);
		searchET.setSingleLine(true);
		listview = (ListView)findViewById(R.id.hd_search_list);
		listview.setOnItemClickListener(this);
		
		findViewById(R.id.search_caneral).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(false);
			}
		});
		
		sbAdapter = new SearchListAdapter(this);
		// No search has run yet, so the adapter is given mSBList's initial null value.
		sbAdapter.setmSBList(mSBList);
		listview.setAdapter(sbAdapter);
		
		
		//点击键盘回车键进行查询
		searchET.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				final String msg = searchET.getText().toString();
				// Only the search key searches, so mSBList is always the list the list view was
				// last given, which onItemClick reads.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					mSBList = HDCache.search(msg);
					if(mSBList != null && mSBList.size() > 0 ){
						sbAdapter.setSearch(msg);
						sbAdapter.setmSBList(mSBList);
						// Setting the adapter again makes the list view rebuild its rows from the
						// new list.
						listview.setAdapter(sbAdapter);
						listview.setAlpha(1f);
					}else{
						// An empty or null result still goes to the adapter, keeping it in step
						// with mSBList, which onItemClick indexes.
						sbAdapter.setmSBList(mSBList);
						listview.setAdapter(sbAdapter);
					}
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});

	}

	@Override
	public void onBackPressed() {
		finish(false);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long lid) {
		// position indexes mSBList directly, so the adapter's rows must be in the same order as
		// that list.
		SearchBean sb = mSBList.get(position);
		String from = sb.getFrom();
		System.out.println("onItemClick--"+position+"|"+sb.getSearchName()+"|"+sb.getContent());
		// The from label picks the target: "最近聊天" opens a friend, temporary or group chat, "群组"
		// opens the group chat, and "联系人" opens the friend chat; any other label opens nothing.
		if("最近聊天".equals(from)){
			Intent intent = new Intent(HDSearchActivity.this,ChatBarActivity.class);
			Bundle bundle = new Bundle();
			ChatSessionData csd = ((ChatSesion)sb.getObj()).getCsd();
			String id = csd.data.getWithId();
			// A getIsGroup value of 0 marks a one-to-one session; any other value is handled as a
			// group.
			if(csd.data.getIsGroup() == 0){
				ChatFriend cf = HDCache.findChatFriendByFriendID(id);;
				// A one-to-one peer missing from the friend cache goes to TempChatBarActivity with
				// only its ID, and the early return skips the ChatBarActivity intent.
				if(cf == null){//临时回话
					Intent intent2 = new Intent(HDSearchActivity.this,TempChatBarActivity.class);
					intent2.putExtra("ID", id);
					startActivity(intent2);
					finish();
					return;
				}else{
					intent.putExtra("isFriend", true);
					bundle.putSerializable("RecentMsg", cf);
					intent.putExtra("FromRecentMsg", bundle);
				}
			}else{//群聊天
				ChatGroup chatGroup = HDCache.findChatGroupByFriendID(id);;
				bundle.putSerializable("ChatGroup", chatGroup);
				intent.putExtra("FromGroup", bundle);
			}
			startActivity(intent);
		}
		else if("群组".equals(from)){
			Intent intent = new Intent(HDSearchActivity.this,ChatBarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("ChatGroup", (ChatGroup)(sb.getObj()));
			intent.putExtra("FromGroup", bundle);
			startActivity(intent);
		}else if("联系人".equals(from)){
			Intent intent = new Intent(HDSearchActivity.this,ChatBarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("ChatFriend", (ChatFriend)(sb.getObj()));
			intent.putExtra("FromFriendInfo", bundle);
			startActivity(intent);
		}
		// Every branch except the temporary chat reaches this line, so the screen closes after a
		// tap even when no label matched.
		finish(false);
	}
}
