/*
 * Shows the appointment held in AppointmentsIndexActivity.selectedAppoint, lists its comments page
 * by page, and posts new comments. That static entry must be non-null before this screen starts,
 * because onCreate reads it at once. loadComments sends requests, and each answer comes back
 * through onPostHandle, which branches on the request code. Paging uses lastCommentDate as a
 * cursor: it is empty for the first page and then holds the pagecommDate of the last loaded
 * comment. Creating or deleting a comment clears the list, resets the cursor and reloads it, and
 * keeps the static commentNum and the entry's commNum equal.
 */
package com.obdeno.mdschool.activity.appointments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.model.yue.CommentUserList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ImageUtil;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentsDetailActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	private ImageView headImage;
	private TextView levelText;
	private TextView nickNameText;
	private TextView keyText;
	private TextView appointTypeText;
	private TextView showTimeText;
	private TextView commentCountText;
	private TextView distanceText;
	private TextView subjectText;
	private TextView addressText;

	private TextView appointDateText;
	private ImageView userImage;
	private XListView listView;
	/**
	 * Backing list handed to commentAdapter. It is cleared and refilled in place, so the adapter
	 * sees every change after notifyDataSetChanged.
	 */
	List<Comment> comments;
	HttpRequester requestManager;
	private CommentListAdapter commentAdapter;
	/**
	 * Paging cursor sent as pagecommDate; the empty string asks for the first page. onLoadMore
	 * advances it, and a created or deleted comment resets it.
	 */
	private String lastCommentDate = "";
	ConfirmOrCancelDialog dialog;
	private TextView sendText;

	EditText contentEdit;
	private Button meetButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MetricsUtil.initMetrics(this);
		setContentView(R.layout.activity_appointments_detail);
		comments = new ArrayList<Comment>();
		requestManager = new HttpRequester(this, bHandler, this);
		initViews();
		loadComments();

		// Same test as addSelfComment: cFlag "1" and a viewer other than the appointment's user. A
		// successful comment sets cFlag to "0", so afterwards this dialog no longer opens here.
		if (AppointmentsIndexActivity.selectedAppoint.getcFlag().equals("1")) {
			if (!AppointmentsIndexActivity.selectedAppoint.getAppointUserId()
					.equals(AppContext.UserSession.getLoginEntity().getUserId())) {
				showSexDialog();
			}
		}
		// Runs after initViews and setContentView, so both views it is given already exist.
		controlKeyboardLayout(findViewById(R.id.appointDetailView),
				findViewById(R.id.chat_bottom_layout));
	}

	private void showSexDialog() {

		AppointmentsEvaluationDialog builder = new AppointmentsEvaluationDialog(this,
				AppointmentsIndexActivity.selectedAppoint.getSex(),
				R.style.appointment_dialog, new AppointmentSexDialogListener(this));
		// Centers the evaluation dialog on screen before showing it; the dialog reports back
		// through the listener built with this activity.
		Window window = builder.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
		builder.show();
	}

	/**
	 * Requests at most 20 comments of commType "6" for this appointment, starting after
	 * lastCommentDate. The QUERYCOMMENTLIST branch of onPostHandle appends them and uses the same
	 * 20 to detect the last page.
	 */
	private void loadComments() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("commType", "6");
		params.put("fkId", AppointmentsIndexActivity.selectedAppoint
				.getAppointId());
		params.put("pagecommDate", lastCommentDate);
		params.put("pageSize", "20");
		requestManager.sendRequest(Constants.QUERYCOMMENTLIST, params, false,
				CommentList.class, false, false);
	}

	@SuppressLint("NewApi")
	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "详情");
		sendText = (TextView) findViewById(R.id.mood_detail_send);
		sendText.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.mood_detail_mEditTextContent);
		// Limits typing to 100 characters; onClick checks the same limit again before sending.
		InputFilter[] filters = { new InputFilter.LengthFilter(100) };

		contentEdit.setFilters(filters);
		contentEdit.addTextChangedListener(new CommentTextWatcher(this));
		findViewById(R.id.rightButton).setVisibility(View.GONE);
		headImage = (ImageView) findViewById(R.id.head);
		levelText = (TextView) findViewById(R.id.lv);
		ViewBinder.bindView(headImage,
				AppointmentsIndexActivity.selectedAppoint.getUsersmallPath());
		// Sex "1" picks the blue head frame and level badge. Any other value, including null-free
		// unknown codes, falls to red.
		if (AppointmentsIndexActivity.selectedAppoint.getSex().equals("1")) {
			headImage.setBackground(getResources().getDrawable(
					R.drawable.head_blue));
			levelText.setBackgroundResource(R.drawable.lv_blue);
		} else {
			headImage.setBackground(getResources().getDrawable(
					R.drawable.head_red));
			levelText.setBackgroundResource(R.drawable.lv_red);
		}
		nickNameText = (TextView) findViewById(R.id.nickName);
		ViewBinder.bindView(nickNameText,
				AppointmentsIndexActivity.selectedAppoint.getNickName());

		keyText = (TextView) findViewById(R.id.key);
		ViewBinder.bindView(keyText,
				AppointmentsIndexActivity.selectedAppoint.getKeywordTypeVal());
		appointTypeText = (TextView) (findViewById(R.id.appointTypeVal));

		// Only pay types "2" to "5" set a label. Any other value leaves the text view as the
		// layout defines it.
		switch (AppointmentsIndexActivity.selectedAppoint.getPayType()) {
		case "2":
			ViewBinder.bindView(appointTypeText, "我请客");
			break;

		case "3":
			ViewBinder.bindView(appointTypeText, "求请客");
			break;
		case "4":
			ViewBinder.bindView(appointTypeText, "AA制");
			break;
		case "5":
			ViewBinder.bindView(appointTypeText, "免费");
			break;
		}

		showTimeText = (TextView) findViewById(R.id.showTime);
		ViewBinder.bindView(showTimeText,
				AppointmentsIndexActivity.selectedAppoint.getShowDate() + "前");

		commentCountText = (TextView) findViewById(R.id.sl);
		ViewBinder.bindView(commentCountText, "全部评论 ("
				+ AppointmentsIndexActivity.selectedAppoint.getCommNum() + ")");
		// Seeds the shared counter from the entry, so later increments and decrements start from
		// the server's count. Integer.parseInt throws NumberFormatException on a non-numeric
		// string.
		AppointmentsIndexActivity.commentNum = Integer
				.parseInt(AppointmentsIndexActivity.selectedAppoint
						.getCommNum());
		distanceText = (TextView) findViewById(R.id.distance);
		ViewBinder.bindView(distanceText,
				AppointmentsIndexActivity.selectedAppoint.getDistance() + "km");
		subjectText = (TextView) findViewById(R.id.subject);
		ViewBinder.bindView(subjectText,
				AppointmentsIndexActivity.selectedAppoint.getSubject());
		addressText = (TextView) findViewById(R.id.address);
		ViewBinder.bindView(addressText,
				AppointmentsIndexActivity.selectedAppoint.getAddress());
		appointDateText = (TextView) findViewById(R.id.appointDate);
		ViewBinder.bindView(appointDateText,
				AppointmentsIndexActivity.selectedAppoint.getAppointDate());
		userImage = (ImageView) (findViewById(R.id.user));
		// loadImageSync loads the user's small picture synchronously before blurring it for the
		// background. Any exception is reported and leaves the image unset, without stopping the
		// screen.
		try {
			userImage.setImageBitmap(ImageUtil.blurBitmap(ImageLoader
					.getInstance().loadImageSync(
							AppointmentsIndexActivity.selectedAppoint
									.getUsersmallPath())));
		} catch (Exception ex) {
			PgyCrashManager.reportCaughtException(this, ex);
		}
		listView = (XListView) findViewById(R.id.listView);
		// Only pull-up loading is used; onRefresh is empty.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		commentAdapter = new CommentListAdapter(this, comments);
		listView.setAdapter(commentAdapter);

		listView.setOnItemClickListener(new CommentItemClickListener(this));
		listView.setOnItemLongClickListener(new CommentItemLongClickListener(this));

		headImage.setOnClickListener(new HeadClickListener(this));
		meetButton = (Button) findViewById(R.id.meetBtn);
		updateMeetButton();
	}

	/**
	 * Open appointments (status "0") show "end" to their own user and "meet" to everyone else,
	 * each with its own listener. Any other status shows a disabled "ended" button. Called again
	 * after APPOINTMENTS_CANCEL sets status "1".
	 */
	private void updateMeetButton() {
		if (AppointmentsIndexActivity.selectedAppoint.getAppointStatus()
				.equals("0")) {
			if (AppointmentsIndexActivity.selectedAppoint.getAppointUserId()
					.equals(AppContext.UserSession.getLoginEntity().getUserId())) {
				meetButton.setBackgroundResource(R.drawable.yue_red);
				meetButton.setText("结束");
				meetButton.setOnClickListener(new EndAppointmentListener(this));
			} else {
				meetButton.setText("约TA");
				meetButton.setBackgroundResource(R.drawable.yue_g);
				meetButton.setOnClickListener(new MeetAppointmentListener(this));
			}
		} else {
			meetButton.setText("已结束");
			meetButton.setBackgroundResource(R.drawable.yue_hui);
			meetButton.setClickable(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode. Result 319 must carry a non-null Intent with
		// "id" and "String" extras; it posts a comment with pubType "1" and the appointment id as
		// albumId.
		switch (resultCode) {
		case 319:// 评论
			HashMap<String, String> parems = new HashMap<String, String>();
			parems.put("fkId", data.getStringExtra("id"));
			parems.put("commType", "6");
			parems.put("content", data.getStringExtra("String"));
			parems.put("position", "");
			parems.put("bycommUserid", "");
			parems.put("albumId", AppointmentsIndexActivity.selectedAppoint
					.getAppointId());

			parems.put("pubType", "1");
			requestManager.sendRequest(Constants.CREATECOMMENT, parems,
					false, null, true, false);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPostHandle(int requestCode, Object response,
			boolean success, int statusCode, Object state, Object errInfo) {
		super.onPostHandle(requestCode, response, success, statusCode, state, errInfo);
		if (success) {
			switch (requestCode) {
			// After a delete, the list is rebuilt from the first page and the shared count drops
			// by one in both the static field and the entry.
			case Constants.DELETECOMMENT:
				comments.clear();
				commentAdapter.notifyDataSetChanged();
				lastCommentDate = "";
				listView.setPullLoadEnable(true);
				loadComments();
				AppointmentsIndexActivity.commentNum--;
				AppointmentsIndexActivity.selectedAppoint
						.setCommNum(AppointmentsIndexActivity.commentNum + "");
				ViewBinder.bindView(commentCountText,
						"全部评论 (" + AppointmentsIndexActivity.commentNum + ")");
				break;
			case Constants.QUERYCOMMENTLIST:
				CommentList listItem = (CommentList) response;
				if (listItem != null) {
					List<Comment> list = listItem.getCommentList();
					if (list != null) {
						if (list.size() > 0) {
							comments.addAll(list);

							// Sizes the list to show every row without its own scrolling. Each row
							// is measured with an unspecified spec and the heights are summed,
							// plus dividers between rows. Example: 3 rows of 80px with 2px
							// dividers give 240 + 2×2 = 244.
							int totalHeight = 0;
							for (int i = 0; i < commentAdapter.getCount(); i++) { // getCount()返回数据项的数目
								View listItem1 = commentAdapter.getView(i, null,
										listView);
								listItem1.measure(0, 0); // 计算子项View 的宽高
								totalHeight += listItem1.getMeasuredHeight(); // 统计所有子项的总高度
							}
							ViewGroup.LayoutParams params = listView
									.getLayoutParams();
							params.height = totalHeight
									+ (listView.getDividerHeight() * (commentAdapter
											.getCount() - 1));
							// A page shorter than 20 is the last one, so loading stops. A full
							// page keeps loading enabled and adds extra height. Example:
							// densityDpi 320 passes 100×320/160 = 200 to MetricsUtil.toPxWidth.
							if (list.size() < 20) {
								listView.setPullLoadEnable(false);
							} else {
								listView.setPullLoadEnable(true);
								params.height = (int) (MetricsUtil
										.toPxWidth((int) (100.0 * MetricsUtil.densityDpi / 160.0))
										+ params.height);
							}

							listView.setLayoutParams(params);

						} else {
							// An empty page also ends loading. This covers the case where the
							// previous page had exactly 20 items.
							listView.setPullLoadEnable(false);
						}
						if (commentAdapter != null) {
							commentAdapter.notifyDataSetChanged();
						}
						listView.stopLoadMore();

					}
				}
				break;
			case Constants.CREATECOMMENT:
				// A new comment invalidates the paged list, so the list and cursor are cleared and
				// reloaded from the first page. The shared count rises by one, a first comment
				// (cFlag "1") adds the viewer to the commenters, and cFlag becomes "0".
				comments.clear();
				commentAdapter.notifyDataSetChanged();
				lastCommentDate = "";
				AppointmentsIndexActivity.commentNum++;
				AppointmentsIndexActivity.selectedAppoint
						.setCommNum(AppointmentsIndexActivity.commentNum + "");
				ViewBinder.bindView(commentCountText,
						"全部评论 (" + AppointmentsIndexActivity.commentNum + ")");
				contentEdit.setText("");
				hideSoftInputFromWindow();
				// Must run before cFlag is set to "0", since addSelfComment only acts while cFlag
				// is still "1".
				addSelfComment();
				AppointmentsIndexActivity.selectedAppoint.setcFlag("0");
				loadComments();
				break;
			case Constants.APPOINTMENTS_CANCEL:
				AppointmentsIndexActivity.selectedAppoint.setAppointStatus("1");
				updateMeetButton();
				break;
			default:
				break;
			}
		} else {
			// On failure, the load-more footer is stopped only for comment queries. Any error text
			// is shown as a toast.
			if (requestCode == Constants.QUERYCOMMENTLIST) {
				listView.stopLoadMore();
			}
			if (errInfo != null) {
				ToastHelper.getInstance(this).show(errInfo.toString());
			}
		}
	}

	/**
	 * On the viewer's first comment on someone else's appointment, puts the viewer at the head of
	 * the entry's commenter list. The big picture path is stored as the small picture path.
	 */
	private void addSelfComment() {
		if (AppointmentsIndexActivity.selectedAppoint.getcFlag().equals("1")) {
			if (!AppointmentsIndexActivity.selectedAppoint.getAppointUserId()
					.equals(AppContext.UserSession.getLoginEntity().getUserId())) {

				CommentUserList comment = new CommentUserList();
				comment.setSmallpicPath(AppContext.UserSession.getLoginEntity()
						.getBigpicPath());
				comment.setUserId(AppContext.UserSession.getLoginEntity()
						.getUserId());
				AppointmentsIndexActivity.selectedAppoint.getCommentUserList()
						.add(0, comment);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Empty text or more than 100 characters only shows a toast. Otherwise the comment is
		// posted with pubType "0" and an empty albumId, and the CREATECOMMENT branch handles the
		// reply.
		case R.id.mood_detail_send:
			if (StringUtil.isEmpty(contentEdit.getText().toString())) {
				ToastHelper.getInstance(this).show("请输入评论内容");
			} else {
				if (contentEdit.getText().toString().length() > 100) {
					ToastHelper.getInstance(this).show("评论最多100个字");
				} else {
					HashMap<String, String> parems = new HashMap<String, String>();
					parems.put("fkId",
							AppointmentsIndexActivity.selectedAppoint
									.getAppointId());
					parems.put("commType", "6");
					parems.put("content", contentEdit.getText().toString());
					parems.put("position", "");
					parems.put("bycommUserid", "");
					parems.put("albumId", "");
					parems.put("pubType", "0");
					requestManager.sendRequest(Constants.CREATECOMMENT,
							parems, false, null, true, false);
				}
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// With no comments loaded there is no cursor to take, so nothing is requested.
		if (comments != null && !comments.isEmpty()) {
			lastCommentDate = comments.get(comments.size() - 1)
					.getPagecommDate();
			loadComments();
		}
	}
}
