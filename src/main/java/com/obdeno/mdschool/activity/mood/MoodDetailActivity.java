/*
 * Detail screen for one mood post. Every post field it shows and every post id it sends come from
 * the static MoodIndexActivity.selectedShow, which must be set before this screen starts. onCreate
 * builds the views, binds the post and fires two requests: one for the praise avatars and one for
 * the first page of comments. Replies come back through onPostHandle by message id. Comments are
 * paged with a date cursor taken from the last loaded comment, and any new or deleted comment
 * clears the list, resets the cursor and reloads from the first page. Praising or commenting edits
 * the counters on selectedShow itself, then bindDetail redraws them.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.model.comm.Zan;
import com.obdeno.mdschool.model.comm.ZanList;
import com.obdeno.mdschool.model.mood.MoodDetailEntity;
import com.obdeno.mdschool.model.mood.MoodPraiseList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.dialog.MoodDetailDialog;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @note 时间心情-详情页面
 */
public class MoodDetailActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	private TextView titleText;
	private ImageView rightButton;
	private View backView;

	HttpRequester requester;

	private RoundImageView headImage;
	private ImageView moodImage;
	private RoundImageView praiseHead1, praiseHead2, praiseHead3, praiseHead4,
			praiseHead5, praiseHead6, praiseHead7;
	private TextView nameText, ageText, distanceText, contentText, timeText,
			fromText, likeText, commentCountText, praiseCountText;

	private XListView commentList;
	private View commentView;

	private CommentListAdapter commentAdapter;
	private TextView sendButton;
	EditText commentEdit;

	ConfirmOrCancelDialog loadingDialog;

	/**
	 * Shared with commentAdapter, which is built around this same list. Adding to it or clearing
	 * it, then calling notifyDataSetChanged, is how the list view is updated.
	 */
	List<Comment> comments;
	
	private List<MoodPraiseList> praiseList;
	
	private ZanList zanList;

	private int moodType;

	/**
	 * Paging cursor sent as pagecommDate. Empty asks for the first page; otherwise it holds the
	 * date of the last comment loaded.
	 */
	private String lastCommentDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MetricsUtil.initMetrics(MoodDetailActivity.this);
		setContentView(R.layout.activity_mood_detail);
		// Created before initViews, because the adapter built there wraps this list.
		comments = new ArrayList<Comment>();
		requester = new HttpRequester(this, bHandler, this);
		moodType = getIntent().getIntExtra("type", -1);
		initViews();
		loadPraiseList();
		loadComments();
		controlKeyboardLayout(findViewById(R.id.moodDetailView),
				findViewById(R.id.chat_bottom_layout));
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(getString(R.string.ydrj));
		rightButton = (ImageView) findViewById(R.id.rightButton);
		rightButton.setOnClickListener(this);
		backView = findViewById(R.id.back);
		backView.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.mood_detail_send);
		sendButton.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.mood_detail_mEditTextContent);
		commentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
		commentEdit.addTextChangedListener(new CommentTextWatcher(this));

		headImage = (RoundImageView) findViewById(R.id.mood_detail_top_head);
		headImage.setFocusable(true);
		headImage.setFocusableInTouchMode(true);
		moodImage = (ImageView) findViewById(R.id.mood_detail_img);

		nameText = (TextView) findViewById(R.id.mood_detail_name);
		ageText = (TextView) findViewById(R.id.mood_detail_age);
		distanceText = (TextView) findViewById(R.id.mood_detail_distance);
		contentText = (TextView) findViewById(R.id.mood_detail_content);
		timeText = (TextView) findViewById(R.id.mood_detail_time);
		fromText = (TextView) findViewById(R.id.mood_detail_from);
		likeText = (TextView) findViewById(R.id.mood_detail_like);
		commentCountText = (TextView) findViewById(R.id.mood_detail_comment);
		praiseCountText = (TextView) findViewById(R.id.mood_detail_praise);

		commentView = findViewById(R.id.mood_detail_CommentView);
		// 按图片原始宽高比例设置显示大小
		try{
		// Sizes the image 1020 units wide with the height scaled by the source ratio, so an 800 by
		// 600 picture gives 1020*600/800 = 765. A zero dimension skips the sizing. An unparsable
		// dimension is reported to the crash manager and the layout keeps its own size.
		int imageWidth = Integer.parseInt(MoodIndexActivity.selectedShow.getWidth());
		int imageHeight = Integer.parseInt(MoodIndexActivity.selectedShow.getHeight());
		if(imageWidth!=0&&imageHeight!=0){
		MetricsUtil.setViewSize(moodImage, 1020, 1020*imageHeight/imageWidth);
		}
		}catch(Exception e){
			PgyCrashManager.reportCaughtException(this, e);
		}
		praiseHead1 = (RoundImageView) findViewById(R.id.mood_detail_head1);
		praiseHead1.setOnClickListener(this);
		praiseHead2 = (RoundImageView) findViewById(R.id.mood_detail_head2);
		praiseHead2.setOnClickListener(this);
		praiseHead3 = (RoundImageView) findViewById(R.id.mood_detail_head3);
		praiseHead3.setOnClickListener(this);
		praiseHead4 = (RoundImageView) findViewById(R.id.mood_detail_head4);
		praiseHead4.setOnClickListener(this);
		praiseHead5 = (RoundImageView) findViewById(R.id.mood_detail_head5);
		praiseHead5.setOnClickListener(this);
		praiseHead6 = (RoundImageView) findViewById(R.id.mood_detail_head6);
		praiseHead6.setOnClickListener(this);
		praiseHead7 = (RoundImageView) findViewById(R.id.mood_detail_head7);
		praiseHead7.setOnClickListener(this);

		commentList = (XListView) findViewById(R.id.mood_detail_listView);
		commentList.setPullRefreshEnable(false);
		commentList.setPullLoadEnable(true);
		commentList.setXListViewListener(this);
		commentAdapter = new CommentListAdapter(this, comments);
		commentList.setAdapter(commentAdapter);

		commentList.setOnItemClickListener(new CommentItemClickListener(this));
		commentList
				.setOnItemLongClickListener(new CommentLongClickListener(this));

		bindDetail();
		View viewMood = findViewById(R.id.mood_detail_head_more);
		viewMood.setOnClickListener(new ZanViewClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 319 is handled. It posts a comment whose target id and text come from
		// the returned intent's "id" and "String" extras, with pubType "1" where the send button
		// uses "0".
		switch (resultCode) {
		case 319:
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fkId", data.getStringExtra("id"));
			params.put("commType", "1000");
			params.put("content", data.getStringExtra("String"));
			params.put("position", "");
			params.put("bycommUserid", "");
			params.put("albumId", MoodIndexActivity.selectedShow.getAlbumId());// 被评论心情ID
			params.put("pubType", "1");// 动态类型
			requester.sendRequest(Constants.CREATECOMMENT, params,
					false, null, true, false);

			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Redraws every post field from selectedShow. It is called again after each praise or comment
	 * change, so the head image's click listener is replaced on every call.
	 */
	private void bindDetail() {
		ImageLoader.getInstance().displayImage(
				MoodIndexActivity.selectedShow.getUsersmallPath(), headImage,
				DisplayHelper.defaultOptions);
		// Sex "1" gets the 男 prefix and one text color. Any other value, including empty, gets 女
		// and another color.
		if (MoodIndexActivity.selectedShow.getSex().equals("1")) {
			ageText.setText("男 "+MoodIndexActivity.selectedShow.getAge());
			ageText.setTextColor(Color.parseColor("#C3DE99"));

		} else {
			ageText.setText("女 "+MoodIndexActivity.selectedShow.getAge());
			ageText.setTextColor(Color.parseColor("#F4BDB6"));

		}
		// The km suffix is added only to a non-empty distance.
		if(MoodIndexActivity.selectedShow.getDistance()!=null&&!MoodIndexActivity.selectedShow.getDistance().equals("")){
		distanceText.setText(MoodIndexActivity.selectedShow.getDistance() + "km");
		}else{
			distanceText.setText(MoodIndexActivity.selectedShow.getDistance());
		}

		ImageLoader.getInstance().displayImage(
				MoodIndexActivity.selectedShow.getBigpicPath(), moodImage,
				DisplayHelper.defaultOptions);

		nameText.setText(MoodIndexActivity.selectedShow.getNickName());
		contentText.setText(MoodIndexActivity.selectedShow.getTopic());
		fromText.setText(MoodIndexActivity.selectedShow.getLabel());
		timeText.setText(MoodIndexActivity.selectedShow.getShowDate() + "前");
		commentCountText.setText("评论(" + MoodIndexActivity.selectedShow.getCommNum() + ")");
		praiseCountText.setText("喜欢(" + MoodIndexActivity.selectedShow.getChanNum() + ")");

		// A count of 5 or more reads as the names followed by 等N人喜欢, e.g. "A,B等7人喜欢". A count of 1
		// to 4 joins names and count with a space. A count of 0 leaves the previous text
		// unchanged, and a null or empty count shows the names alone.
		if (MoodIndexActivity.selectedShow.getChanNum() != null
				&& !MoodIndexActivity.selectedShow.getChanNum().equals("")) {
			if (Integer.parseInt(MoodIndexActivity.selectedShow.getChanNum()) >= 5) {
				likeText.setText(MoodIndexActivity.selectedShow.getPraiseUserList() + "等"
						+ MoodIndexActivity.selectedShow.getChanNum() + "人喜欢");
			} else if (Integer.parseInt(MoodIndexActivity.selectedShow.getChanNum()) > 0) {
				likeText.setText(MoodIndexActivity.selectedShow.getPraiseUserList() + " "
						+ MoodIndexActivity.selectedShow.getChanNum() + "人喜欢");
			}
		} else {
			likeText.setText(MoodIndexActivity.selectedShow.getPraiseUserList());
		}

		headImage.setOnClickListener(new PersonalClickListener(this));

	}

	/**
	 * 点赞
	 */
	final void praiseMood() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("albumId", MoodIndexActivity.selectedShow.getAlbumId());// 动态ID
		params.put("praAddress", "10");// 来源 点赞地址
		params.put("addFlag", "");
		params.put("praiseType", "1"); // 点赞类型
		requester.sendRequest(Constants.PHOTO_ADD_ZAN, params, false,
				null, true, false);
	}
	
	/**
	 * Asks for up to 20 praise records from the start, keyed by the post id. The reply fills at
	 * most seven avatars.
	 */
	private void loadPraiseList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("albumId", MoodIndexActivity.selectedShow.getAlbumId());
		params.put("createDate", "");
		params.put("psize", "20");
		requester.sendRequest(Constants.ZAN_LIST, params,
				false, ZanList.class, true, false);
	}

	/**
	 * Fetches 20 comments after lastCommentDate. onPostHandle treats a shorter page as the last
	 * one.
	 */
	private void loadComments() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("commType", "1000");// 评论类型
		params.put("fkId", MoodIndexActivity.selectedShow.getAlbumId());// 被评论心情ID
		params.put("pagecommDate", lastCommentDate);
		params.put("pageSize", "20");
		requester.sendRequest(Constants.QUERYCOMMENTLIST, params, false,
				CommentList.class, true, false);
	}

	@Override
	protected void onPostHandle(int msgId, Object data, boolean success,
			int errorType, Object source, Object tag) {

		super.onPostHandle(msgId, data, success, errorType, source, tag);
		if (success) {
			switch (msgId) {
			case Constants.MOOD_DETIAL:
				praiseList = ((MoodDetailEntity) data).getPraiseList();
				break;
			case Constants.PHOTO_ADD_ZAN:
				// The counter is updated locally rather than refetched: an empty count becomes "1"
				// and "4" becomes "5". The user's nickname is appended after a comma, so
				// bindDetail shows it at once.
				MoodIndexActivity.selectedShow.setPraFlag("0");
				MoodIndexActivity.selectedShow.setChanNum(((StringUtil.isEmpty(MoodIndexActivity.selectedShow
						.getChanNum()) ? 0 : Integer.parseInt(MoodIndexActivity.selectedShow
						.getChanNum())) + 1) + "");
				if (StringUtil.isEmpty(MoodIndexActivity.selectedShow.getPraiseUserList())) {
					MoodIndexActivity.selectedShow.setPraiseUserList(AppContext.UserSession
							.getLoginEntity().getNickname());
				} else {
					MoodIndexActivity.selectedShow.setPraiseUserList(MoodIndexActivity.selectedShow
							.getPraiseUserList()
							+ ","
							+ AppContext.UserSession.getLoginEntity()
									.getNickname());
				}
				bindDetail();
				loadPraiseList();
				ToastHelper.getInstance(this).show("喜欢成功！");
				break;
			case Constants.QUERYCOMMENTLIST:
				CommentList list = (CommentList) data;
				List<Comment> tempList = list.getCommentList();
				if (tempList != null && tempList.size() > 0) {
					commentView.setVisibility(View.VISIBLE);
					comments.addAll(tempList);
					// Each item is measured with unspecified size, and the list is given their
					// summed height plus the dividers between them. For example, three rows of 120
					// px with 2 px dividers give 364 px.
					int totalHeight = 0;
					for (int i = 0; i < commentAdapter.getCount(); i++) {
						View listItem = commentAdapter.getView(i, null,
								commentList);
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					}
					ViewGroup.LayoutParams params = commentList
							.getLayoutParams();
					params.height = totalHeight
							+ (commentList.getDividerHeight() * (commentAdapter
									.getCount() - 1));
					// A page of fewer than 20 items means there are no more comments, so load-more
					// is turned off. A full page keeps it on and adds room for its footer.
					if (tempList.size() < 20) {
						commentList.setPullLoadEnable(false);
					} else {
						// 留出加载更多的空间
						params.height += MetricsUtil.toPxWidth((int)(100.0*MetricsUtil.densityDpi/160.0));
					}

					commentList.setLayoutParams(params);
				} else {
					// An empty page hides the comment area only when nothing was loaded before,
					// and it stops further load-more.
					if (comments.size() == 0) {
						commentView.setVisibility(View.GONE);
					}
					commentList.setPullLoadEnable(false);
				}
				if (commentAdapter != null)
					commentAdapter.notifyDataSetChanged();
				// Runs on every successful comment reply so load-more leaves its loading state;
				// the failure branch does the same.
				commentList.stopLoadMore();
				break;
			case Constants.ZAN_LIST:
				zanList = (ZanList) data;
				if (zanList.getPraiseList() != null
						&& zanList.getPraiseList().size() > 0) {
					// The head_more view receives the total record count. The first seven records
					// then fill head1 to head7 in order. Records past the seventh are ignored, and
					// heads beyond the list length keep their earlier images.
					View viewMood = findViewById(R.id.mood_detail_head_more);
					ViewBinder
							.bindView(viewMood, zanList.getPraiseList().size());
					for (int i = 0; i < zanList.getPraiseList().size(); i++) {
						switch (i) {
						case 0:
							View view1 = findViewById(R.id.mood_detail_head1);
							ViewBinder.bindView(
									view1,
									((Zan) zanList.getPraiseList().get(i))
											.getSmallPicPath());
							break;
							case 1:
								View view2 = findViewById(R.id.mood_detail_head2);
								ViewBinder.bindView(
										view2,
										((Zan) zanList.getPraiseList().get(i))
												.getSmallPicPath());
								break;
							case 2:
								View view3 = findViewById(R.id.mood_detail_head3);
								ViewBinder.bindView(
										view3,
										((Zan) zanList.getPraiseList().get(i))
												.getSmallPicPath());
								break;
							case 3:
								View view4 = findViewById(R.id.mood_detail_head4);
								ViewBinder.bindView(
										view4,
										((Zan) zanList.getPraiseList().get(i))
												.getSmallPicPath());
								break;
							case 4:
								View view5 = findViewById(R.id.mood_detail_head5);
								ViewBinder.bindView(
										view5,
										((Zan) zanList.getPraiseList().get(i))
												.getSmallPicPath());
								break;
							case 5:
								View view6 = findViewById(R.id.mood_detail_head6);
								ViewBinder.bindView(
										view6,
										((Zan) zanList.getPraiseList().get(i))
												.getSmallPicPath());
								break;
							case 6:
								View view7 = findViewById(R.id.mood_detail_head7);
								ViewBinder.bindView(
										view7,
										((Zan) zanList.getPraiseList().get(i))
												.getSmallPicPath());
								break;
						
						}
					}
				}
				break;
			
			case Constants.CREATECOMMENT:
				// After a new comment the count goes up by one, and paging restarts from the first
				// page with load-more re-enabled. The input is then cleared and the keyboard
				// hidden.
				MoodIndexActivity.selectedShow.setCommNum(Integer.parseInt(MoodIndexActivity.selectedShow
						.getCommNum()) + 1 + "");
				bindDetail();
				comments.clear();
				commentAdapter.notifyDataSetChanged();
				lastCommentDate = "";
				commentList.setPullLoadEnable(true);
				loadComments();
				commentEdit.setText("");
				hideSoftInputFromWindow();
				break;
			case Constants.DELETECOMMENT:
				// A deletion resets paging the same way and lowers the count by one.
				comments.clear();
				commentAdapter.notifyDataSetChanged();
				lastCommentDate = "";
				commentList.setPullLoadEnable(true);
				loadComments();
				MoodIndexActivity.selectedShow.setCommNum(Integer.parseInt(MoodIndexActivity.selectedShow
						.getCommNum()) - 1 + "");
				bindDetail();
				break;

			}
		} else {
			// A failed comment query also ends load-more, matching the success path.
			if (msgId == Constants.QUERYCOMMENTLIST) {
				commentList.stopLoadMore();
			}
			if (tag != null) {
				ToastHelper.getInstance(this).show(tag.toString());
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.mood_detail_send:
			// 发布评论
			if (StringUtil.isEmpty(commentEdit.getText().toString())) {
				ToastHelper.getInstance(this).show("请输入评论内容");
				return;
			}
			if (commentEdit.getText().toString().length() > 100) {
				ToastHelper.getInstance(this).show("评论最多100个字");
				return;
			}
			// Posts with an empty fkId and pubType "0", with the post id in albumId. The reply is
			// handled under CREATECOMMENT, like the one sent from onActivityResult.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("fkId", "");
			params.put("commType", "1000");// 评论类型
			params.put("content", commentEdit.getText().toString());// 评论或回复文字内容
			params.put("position",""); // 位置
			params.put("bycommUserid", "");// 回复人ID
			params.put("albumId", MoodIndexActivity.selectedShow.getAlbumId());// 被评论心情ID
			params.put("pubType","0");// 动态类型
			requester.sendRequest(Constants.CREATECOMMENT, params,
					false, null, true, false);
			break;
		case R.id.rightButton:
			// 更多
			MoodDetailDialog dialog = new MoodDetailDialog(this,
					new MoodMenuListener(this));
			Window window = dialog.getWindow();
			// 设置添加的属性
			WindowManager.LayoutParams params1 = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);
			window.setAttributes(params1);
			dialog.show();

			break;
		}

	}

	@Override
	public void onRefresh() {
		// 刷新
	}

	@Override
	public void onLoadMore() {
		// The cursor comes from the last loaded comment, so the next page starts after it. With no
		// comments loaded, nothing is requested.
		if (comments != null && comments.size() > 0) {
			lastCommentDate = comments.get(comments.size() - 1)
					.getPagecommDate();
			loadComments();
		}
	}

}
