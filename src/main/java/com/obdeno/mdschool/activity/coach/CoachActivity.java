/*
 * Drives a coach's detail screen from three requests fired in onCreate: the profile, up to three
 * album photos and the first page of comments. Every reply lands in onPostHandle, which binds
 * views by request code. The profile reply sets coach, which the follow button needs before it
 * does anything. Comments are paged by a date cursor, and a successful create or delete reply
 * clears the list and reloads from the first page.
 */
package com.obdeno.mdschool.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.coach.QueryCoach;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.model.comm.AlbumEntityList;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A coach's page (extra "coachId"): profile (11301), pictures and photos (210), follow (502/304, attType 7),
 * advisory chat, and comments (1011/1012/1014, commType 7) with replies.
 */
public class CoachActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Read once from the intent, it is used as fkId in the comment, photo and follow requests.
	 */
	String coachId;
	/**
	 * Stays null until the profile reply arrives; onClick ignores the follow button while it is
	 * null.
	 */
	QueryCoach coach;
	HttpRequester requester;
	List<Comment> comments = new ArrayList<Comment>();
	ConfirmOrCancelDialog dialog;
	EditText commentEdit;
	private CommentListAdapter commentAdapter;
	private XListView listView;
	private Button attentionButton;
	private View inputView;
	/**
	 * The paging cursor is empty for the first page, and otherwise holds the pagecommDate of the
	 * last loaded comment.
	 */
	private String commentCursor = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_detail);
		coachId = getIntent().getStringExtra("coachId");
		requester = new HttpRequester(this, bHandler, this);
		ViewBinder.bindView(findViewById(R.id.top_title), "教练");
		listView = (XListView) findViewById(R.id.coach_detail_listView);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		commentAdapter = new CommentListAdapter(this, comments);
		listView.setAdapter(commentAdapter);
		listView.setOnItemClickListener(new CommentItemClickListener(this));
		listView.setOnItemLongClickListener(new CommentLongClickListener(this));
		attentionButton = (Button) findViewById(R.id.coach_detail_attention);
		attentionButton.setOnClickListener(this);
		findViewById(R.id.coach_detail_chat).setOnClickListener(new ChatClickListener(this));
		findViewById(R.id.coach_detail_comment).setOnClickListener(new ShowInputClickListener(this));
		findViewById(R.id.coach_detail_photos).setOnClickListener(new WaterFallClickListener(this));
		findViewById(R.id.coach_detail_send).setOnClickListener(this);
		inputView = findViewById(R.id.coach_detail_input);
		commentEdit = (EditText) findViewById(R.id.coach_detail_edt);
		commentEdit.addTextChangedListener(new CommentTextWatcher(this));
		// These requests are not chained, so their replies can come back in any order; only
		// bindCoach and the follow handling rely on coach.
		loadCoach();
		loadComments();
		loadAlbums();
	}

	/** The coach's photos (210, album type 6); a photo opens its album. */
	private void loadAlbums() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("albuType", "6");
		params.put("fkId", coachId);
		params.put("pcreateDate", "");
		params.put("psize", "3");
		// psize 3 with an empty pcreateDate requests at most three photos from the start.
		requester.sendRequest(Constants.PHOTO_LIST, params, false, AlbumEntityList.class, false, false);
	}

	private void loadCoach() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("coachId", coachId);
		requester.sendRequest(Constants.GET_COACH_INFO, params, false, QueryCoach.class, true, false);
	}

	private void loadComments() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("commType", "7");
		params.put("fkId", coachId);
		params.put("pagecommDate", commentCursor);
		params.put("pageSize", "20");
		requester.sendRequest(Constants.QUERYCOMMENTLIST, params, false, CommentList.class, false, false);
	}

	/**
	 * Clearing the list and the cursor before loading makes the next reply the first page again,
	 * and load-more is re-enabled for it.
	 */
	private void reloadComments() {
		comments.clear();
		commentAdapter.notifyDataSetChanged();
		commentCursor = "";
		listView.setPullLoadEnable(true);
		loadComments();
	}

	final void showInput() {
		inputView.setVisibility(View.VISIBLE);
		commentEdit.requestFocus();
		showSoftInputFromWindow(commentEdit);
	}

	/**
	 * Posts a comment on this coach. pubType is "0" for text typed in the send box and "1" for
	 * text returned under request 319. Position, the replied-to user and the album are left empty.
	 */
	private void sendComment(String content, String pubType) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fkId", coachId);
		params.put("commType", "7");
		params.put("content", content);
		params.put("position", "");
		params.put("bycommUserid", "");
		params.put("albumId", "");
		params.put("pubType", pubType);
		requester.sendRequest(Constants.CREATECOMMENT, params, false, null, true, false);
	}

	private void bindCoach() {
		ImageView head = (ImageView) findViewById(R.id.coach_detail_head);
		ViewBinder.bindView(head, coach.getSmallPicPath());
		head.setOnClickListener(new SmallPicClickListener(this));
		findViewById(R.id.coach_detail_pic1).setOnClickListener(new PubliPathOneClickListener(this));
		findViewById(R.id.coach_detail_pic2).setOnClickListener(new PubliPathTwoClickListener(this));
		ViewBinder.bindView(findViewById(R.id.coach_detail_pic1), coach.getPubliPathOne());
		ViewBinder.bindView(findViewById(R.id.coach_detail_pic2), coach.getPubliPathTwo());
		ViewBinder.bindView(findViewById(R.id.coach_detail_name), coach.getCoachName());
		ViewBinder.bindView(findViewById(R.id.coach_detail_info), coach.getSportType() + "  执教" + coach.getCoaYear() + "年  "
				+ coach.getCertifiLevel());
		ViewBinder.bindView(findViewById(R.id.coach_detail_venue), coach.getVenueName() + "  " + coach.getStartDate() + " - "
				+ coach.getEndDate());
		ViewBinder.bindView(findViewById(R.id.coach_detail_appraisal), coach.getAppraisalInfo());
		// An isAttention of "0" means already followed; any other value shows the follow label.
		attentionButton.setText("0".equals(coach.getIsAttention()) ? "已关注" : "关 注");
	}

	@Override
	protected void onPostHandle(int requestCode, Object result, boolean isSuccess, int statusCode, Object source, Object tips) {
		super.onPostHandle(requestCode, result, isSuccess, statusCode, source, tips);
		if (!isSuccess) {
			if (tips != null) ToastHelper.getInstance(this).show(tips.toString());
			// A failed comment load still stops the load-more footer so it leaves its loading
			// state.
			if (requestCode == Constants.QUERYCOMMENTLIST) listView.stopLoadMore();
			return;
		}
		switch (requestCode) {
		case Constants.GET_COACH_INFO:
			coach = (QueryCoach) result;
			bindCoach();
			break;
		case Constants.PHOTO_LIST:
			LinearLayout albums = (LinearLayout) findViewById(R.id.coach_detail_albums);
			List<AlbumEntity> list = ((AlbumEntityList) result).getAlbumList();
			// Each album becomes a 120 by 120 pixel ImageView appended to the row. The row is
			// never cleared, so this relies on the photos loading only once.
			for (int i = 0; list != null && i < list.size(); i++) {
				ImageView photo = new ImageView(this);
				ViewBinder.bindView(photo, list.get(i).getSmallpicPath());
				photo.setOnClickListener(new AlbumClickListener(this, list.get(i)));
				albums.addView(photo, new LinearLayout.LayoutParams(120, 120));
			}
			break;
		// A successful follow marks the coach as followed ("0") locally instead of fetching the
		// profile again.
		case 502:
			coach.setIsAttention("0");
			attentionButton.setText("已关注");
			break;
		case Constants.DELETE_ATTENTION:
			coach.setIsAttention("1");
			attentionButton.setText("关 注");
			break;
		case Constants.QUERYCOMMENTLIST:
			List<Comment> page1 = ((CommentList) result).getCommentList();
			if (page1 != null) comments.addAll(page1);
			// A full page of 20 may have more behind it, and fewer means the end. For example,
			// pages of 20 then 7 leave load-more off after the second.
			listView.setPullLoadEnable(page1 != null && page1.size() >= 20);
			// The count is the number loaded so far, not a server total: after pages of 20 and 7
			// it reads 27.
			ViewBinder.bindView(findViewById(R.id.coach_detail_commentCount), "评论(" + comments.size() + ")");
			commentAdapter.notifyDataSetChanged();
			listView.stopLoadMore();
			break;
		case Constants.CREATECOMMENT:
			// After a successful post, the input is cleared and hidden and the keyboard closed
			// before the list reloads.
			commentEdit.setText("");
			inputView.setVisibility(View.GONE);
			hideSoftInputFromWindow();
			reloadComments();
			break;
		case Constants.DELETECOMMENT:
			reloadComments();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Text handed back under code 319 in the "String" extra is posted with pubType "1"; other
		// results are ignored.
		if (requestCode == 319 && data != null && data.getStringExtra("String") != null) {
			sendComment(data.getStringExtra("String"), "1");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coach_detail_attention:
			// Until the profile arrives the follow state is unknown, so the tap is ignored.
			if (coach == null) return;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("attType", "7");
			params.put("fkId", coachId);
			params.put("byattUserid", AppContext.UserSession.getLoginEntity().getUserId());
			// A coach not yet followed ("1") gets follow request 502; any other state sends the
			// unfollow request.
			requester.sendRequest("1".equals(coach.getIsAttention()) ? 502 : Constants.DELETE_ATTENTION, params, false, null, true, false);
			break;
		case R.id.coach_detail_send:
			String content = commentEdit.getText().toString().trim();
			if (content.length() == 0) {
				ToastHelper.getInstance(this).show("请输入评论内容");
			} else {
				sendComment(content, "0");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Pull-to-refresh is disabled in onCreate, so this has nothing to do.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// With no comments there is no cursor to page from, so the call is ignored; otherwise the
		// last comment's date moves the cursor forward.
		if (!comments.isEmpty()) {
			commentCursor = comments.get(comments.size() - 1).getPagecommDate();
			loadComments();
		}
	}
}
