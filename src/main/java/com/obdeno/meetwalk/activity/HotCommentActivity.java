/*
 * Shows the comment list for one hot topic and lets the user post to it. onCreate reads the topic
 * from the intent extras under "mMyHotSpotList" and fills the header. loadComments then asks the
 * server for the list, and HttpRequester reports back through onPostHandle. That callback updates
 * the count and list visibility and signals handler with what=1. A successful post, from the send
 * button or from a reply returned to onActivityResult with request code 319, runs loadComments
 * again so the screen reflects the new comment. Every request here uses commType "8".
 */
package com.obdeno.meetwalk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.XListView;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.meetwalk.activity.model.HotTopicItem;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotCommentActivity extends BaseActivity implements OnClickListener{
	HttpRequester requester;
	HotTopicItem hotSpot;
	Bundle bundle;
	String fkId;
	List<Comment> commentList;
	CommentListAdapter adapter;
	XListView listView;
	private TextView titleView;
	private TextView timeView;
	private TextView countView;
	private EditText commentEdit;
	private Button sendButton;
	ConfirmOrCancelDialog dialog;
	private String hotId;
	/**
	 * Created with this activity; onPostHandle sends it message what=1 after a non-empty comment
	 * list has been stored in commentList.
	 */
	public Handler handler = new HotCommentHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_comment);
		requester=new HttpRequester(this, bHandler, this);
		bundle = getIntent().getExtras();
		// The caller must put a HotTopicItem under this key; with no extras at all getExtras
		// returns null and this line throws.
		hotSpot=(HotTopicItem) bundle.getSerializable("mMyHotSpotList");
		hotId=hotSpot.getHotId();
		initViews();
		// Runs after initViews because its response writes to countView and listView, which must
		// already be bound.
		loadComments();
		bindListeners();
	}
	
	//绑定事件
	private void bindListeners() {
		//给子项添加点击事件
		listView.setOnItemClickListener(new HotCommentItemClickListener(this));
		listView.setOnItemLongClickListener(new HotCommentItemLongClickListener(this));
	}
	/**
	 * 发送评论
	 */
	private void sendComment() {
		// length() counts UTF-16 chars of the raw text; the empty case is already rejected in
		// onClick before this method is reached.
		if(commentEdit.getText().toString().length()>100){
			ToastHelper.getInstance(this).show("评论最多100个字");
		}else{
			Map<String, String> map = new HashMap<>();
			map.put("fkId", hotId);
			map.put("commType", "8");
			map.put("content", commentEdit.getText().toString());
			map.put("position", "");
			map.put("bycommUserid", "");
			map.put("albumId", "");
			// pubType "0" is used for comments typed into the send box, as opposed to the "1"
			// replies posted from onActivityResult, which the count in onPostHandle leaves out.
			map.put("pubType", "0");
			// The result comes back to onPostHandle as CREATECOMMENT; no response class is passed,
			// so only success or error matters there.
			requester.sendRequest(Constants.CREATECOMMENT, map,false,null,true,false);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 319:
			//回复评论后的返回
			try {
				Map<String, String> map = new HashMap<>();
				// The reply targets fkId rather than hotId; hotId goes into albumId instead, and
				// pubType "1" makes the count in onPostHandle skip it.
				map.put("fkId",fkId);
				map.put("commType", "8");
				map.put("content",data.getStringExtra("String"));
				map.put("position", "");
				map.put("bycommUserid", "");
				map.put("albumId", hotId);
				map.put("pubType", "1");
				requester.sendRequest(Constants.CREATECOMMENT, map,false,null,true,false);
			} catch (Exception e) {
				  PgyCrashManager.reportCaughtException(this, e);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void loadComments() {
		//加载数据
		Map<String, String> map = new HashMap<>();
		map.put("commType", "8");
		map.put("fkId", hotId);
		map.put("pagecommDate","");
		// A single page of up to 2000 entries with an empty pagecommDate; pull-to-load is disabled
		// in initViews, so this one response is the whole list.
		map.put("pageSize", "2000");
		requester.sendRequest(Constants.QUERYCOMMENTLIST, map,false,CommentList.class,true,false);
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "评论");
		((ImageView) findViewById(R.id.rightButton)).setVisibility(View.GONE);
		titleView=(TextView) findViewById(R.id.comment_title);
		timeView=(TextView) findViewById(R.id.comment_time);
		countView=(TextView) findViewById(R.id.comment_count);
		listView = (XListView) findViewById(R.id.hot_comment_listview);
		commentEdit=(EditText) findViewById(R.id.hot_comment_edt);
		sendButton=(Button) findViewById(R.id.hot_comment_send);
		sendButton.setOnClickListener(this);
		titleView.setText(hotSpot.getTitle());
		timeView.setText(hotSpot.getShowTime());
		commentList = new ArrayList<Comment>();
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
	}
	@Override
	protected void onPostHandle(int requestCode, Object data, boolean isSuccess,
			int statusCode, Object response, Object error) {
		super.onPostHandle(requestCode, data, isSuccess, statusCode, response, error);
		if(isSuccess){
			switch (requestCode) {
			case Constants.QUERYCOMMENTLIST:
				// 评论列表
				commentList = ((CommentList)data).getCommentList();
				// Counts entries whose pubType is not "1". For example, 5 comments of which 2 are
				// replies show 全部评论(3); a null list counts as 0.
				int commcount=commentList == null ? 0 : commentList.size();
				for(int i=0;commentList != null && i<commentList.size();i++){
					if("1".equals(commentList.get(i).getPubType())){
						commcount=commcount-1;
					}
				}
				countView.setText("全部评论("+commcount+")");
				// An empty or null result hides the list and stops here without signalling
				// handler.
				if (commentList == null || commentList.size() <= 0) {
					adapter = new CommentListAdapter(this, commentList);
					listView.setVisibility(View.INVISIBLE);
					adapter.notifyDataSetChanged();
					break;
				}else{
					listView.setVisibility(View.VISIBLE);
				}
				// handler is signalled only when there is something to show; the list contents are
				// already in commentList.
				Message message = handler.obtainMessage();
				message.what=1;
				handler.sendMessage(message);
				break;
				
			case Constants.CREATECOMMENT:
				//添加评论
				loadComments();
				commentEdit.setText("");
				//隐藏软键盘
				if (getWindow().peekDecorView() != null) {
			    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    	imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
			    }
				break;
				//更新视图
			case Constants.DELETECOMMENT:
				// A deletion also triggers a full reload.
				loadComments();
			default:
				break;
			}
		}else {
			// A failure shows the error text only when the requester supplied one.
			if (error!=null) {
				ToastHelper.getInstance(this).show(error.toString());
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.hot_comment_send:
			// Only exactly empty text is blocked; whitespace-only input still goes to sendComment.
			if (!commentEdit.getText().toString().equals("")) {
				sendComment();
			} else {
				ToastHelper.getInstance(this).show("请输入内容");
			}
			break;
		default:
			break;
		}
	}
}
