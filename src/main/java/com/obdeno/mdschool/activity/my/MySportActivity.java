/*
 * Lists a user's activities under two tabs, code 2 for joined ones (first tab) and code 1 for
 * published ones (second tab), and lets the owner exit or cancel them. selectTab stores the tab
 * code in currentTab and calls loadActivities, which sends MY_ACTIVITY_LIST with that code as
 * actRelType. onPostHandle then builds a fresh SportAdapter and swipe menu, or the empty view,
 * again keyed on currentTab. isSelf, fixed in onCreate, decides the title, the add button and
 * whether swipe menus exist. Successful exit, cancel or unfollow replies reload the current tab,
 * and onResume reloads it on every return to the screen.
 */
package com.obdeno.mdschool.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.sport.SportCreateNewActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.adapter.list.SportAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.MyActivityList;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySportActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;// 标题
	private ImageView addButton;// 添加按钮
	private SwipeMenuListView listView;
	private SportAdapter sportAdapter;
	private TextView firstTab, secondTab;
	private ImageView firstTabIcon, secondTabIcon;
	private View emptyView;// 空界面
	private View contentView;// 内容界面
	private ImageView emptyIcon;
	private TextView emptyText;

	private String userId;
	private String sex;
	/**
	 * Handed to each new SportAdapter; onClick sets it to the tab code before calling selectTab,
	 * while the request itself is built from currentTab.
	 */
	int relType = 2;// 1:发布；2：参与；3：关注社团

	/**
	 * True when the viewed userId matches the logged-in user's id; it picks the title, shows or
	 * hides the add button, gates the swipe menus and is passed to SportAdapter.
	 */
	private boolean isSelf = true;
	HttpRequester requester;
	String reason = "";
	String otherReason = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_sport);
		// Called before initViews, which places the empty-state icon through MetricsUtil.
		MetricsUtil.initMetrics(MySportActivity.this);
		// One requester serves the list request and is also passed to every SportAdapter built in
		// onPostHandle.
		requester = new HttpRequester(this, bHandler, this);

		Bundle params = getIntent().getExtras();
		userId = params.getString("userId", "");

		isSelf = userId.equals(AppContext.UserSession.getLoginEntity().getUserId());

		// Only read when isSelf is false, to choose the title wording.
		sex = getIntent().getExtras().getString("sex");

		initViews();

		loadDefaultTab();
	}

	public void initViews() {
		titleView = (TextView) this.findViewById(R.id.top_title);
		firstTabIcon = (ImageView) this.findViewById(R.id.image1);
		secondTabIcon = (ImageView) this.findViewById(R.id.image2);
		addButton = (ImageView) this.findViewById(R.id.addButton);
		if (isSelf) {
			addButton.setVisibility(View.VISIBLE);
			titleView.setText("我的活动");
		}else {
			addButton.setVisibility(View.GONE);
			// Only "1" gives the male title; any other value gives the female one.
			if(sex.equals("1")){
				titleView.setText("他的活动");
			}else{
				titleView.setText("她的活动");
			}
			
		}
		// The listener is attached even when the button is hidden; a view set to GONE receives no
		// taps.
		addButton.setOnClickListener(MySportActivity.this);
		View addView=findViewById(R.id.addView);
		addView.setVisibility(View.VISIBLE);
		listView = (SwipeMenuListView) this.findViewById(R.id.listView);
		firstTab = (TextView) this.findViewById(R.id.text1);
		firstTab.setOnClickListener(MySportActivity.this);
		secondTab = (TextView) this.findViewById(R.id.text2);
		secondTab.setOnClickListener(MySportActivity.this);

		emptyView =  this.findViewById(R.id.my_sport_nothingView);

		contentView =  this.findViewById(R.id.my_sport_View);
		emptyText = (TextView) this.findViewById(R.id.my_sport_text);
		emptyIcon = (ImageView) this.findViewById(R.id.my_sport_icon);
		MetricsUtil.setViewMargins(emptyIcon, 0, 368, 0, 0);
	}

	/**
	 * 加载默认显示tab（参与）
	 */
	private void loadDefaultTab() {
		selectTab(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The first tab maps to code 2 and the second to code 1, the reverse of their screen
		// order; relType is kept in step with the code passed to selectTab.
		case R.id.text1:
			relType = 2;
			selectTab(2);
			break;
		case R.id.text2:
			relType = 1;
			selectTab(1);

			break;
		case R.id.addButton:
			// 添加
			Intent intent = new Intent(MySportActivity.this, SportCreateNewActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	

	/**
	 * 显示退出活动原因菜单界面
	 * 
	 * @param sport
	 */
	void showExitDialog(final Sport sport) {
		// The dialog is shown first so its Window exists, and then the window's width and content
		// are replaced.
		final AlertDialog builder = new AlertDialog.Builder(MySportActivity.this).create();
		builder.setView(getLayoutInflater().inflate(R.layout.dialog_exit_activity, null, false));
		builder.show();
		Window mWindow = builder.getWindow();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = mWindow.getAttributes(); // 获取对话框当前的参数值
		// Width is in pixels: on a 1080-pixel-wide display the dialog becomes 1040 pixels wide.
		p.width = d.getWidth() - 40; // 宽度为屏幕宽度减去40
		mWindow.setAttributes(p); // 设置生效
		// Setting the window's content after show() replaces the layout the dialog built, so the
		// lookups below read the views of dialog_exit_activity from the window.
		mWindow.setContentView(R.layout.dialog_exit_activity);
		final RadioButton radio1 = (RadioButton) mWindow.findViewById(R.id.radio1);
		final RadioButton radio2 = (RadioButton) mWindow.findViewById(R.id.radio2);
		final RadioButton radio3 = (RadioButton) mWindow.findViewById(R.id.radio3);
		final EditText editText = (EditText) mWindow.findViewById(R.id.otherReasonValue);
		// The listeners share these views: tapping the reason text box hands over the three radio
		// buttons, a radio change hands over the text box, and OK receives the text box, the sport
		// and the dialog.
		editText.setOnClickListener(new SportFilterClickListener(MySportActivity.this, radio1, radio2, radio3));
		final RadioGroup radioGroup = (RadioGroup) mWindow.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(new ExitReasonCheckListener(MySportActivity.this, editText));
		mWindow.findViewById(R.id.ok).setOnClickListener(
				new ExitSportConfirmListener(MySportActivity.this, editText, sport, builder));
		mWindow.findViewById(R.id.cancel).setOnClickListener(new ExitDialogCancelListener(MySportActivity.this, builder));
	}

	/**
	 * 取消活动选择框
	 * 
	 * @param sport
	 */
	void showCancelDialog(final Sport sport) {
		// Uses the same sizing steps as showExitDialog, but no view is set before show(); the
		// cancel layout is put straight into the window.
		final AlertDialog builder = new AlertDialog.Builder(MySportActivity.this).create();
		builder.show();
		Window mWindow = builder.getWindow();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = mWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth() - 40; // 宽度为屏幕宽度减去40
		mWindow.setAttributes(p); // 设置生效
		mWindow.setContentView(R.layout.dialog_cancel_activity);

		// OK receives the sport and the dialog; cancel receives only the dialog.
		mWindow.findViewById(R.id.ok).setOnClickListener(
				new SportQuitConfirmListener(MySportActivity.this, sport, builder));
		mWindow.findViewById(R.id.cancel).setOnClickListener(
				new SportDialogCancelListener(MySportActivity.this, builder));
	}

	@Override
	protected void onPostHandle(int requestCode, Object responseInfo, boolean succ, int statusCode, Object response,
			Object arg) {
		super.onPostHandle(requestCode, responseInfo, succ, statusCode, response, arg);

		if (succ) {

			switch (requestCode) {
			case Constants.MY_ACTIVITY_LIST: {
				// The cast assumes MY_ACTIVITY_LIST replies carry a MyActivityList, which matches
				// the class passed to sendRequest in loadActivities.
				MyActivityList data = (MyActivityList) responseInfo;
				List<Sport> list = data.getActivityEntityList();
				// A null list is treated like an empty one and shows the empty view.
				if (list != null && list.size() > 0) {
					// 有数据

					sportAdapter = new SportAdapter(MySportActivity.this, list, relType, requester, isSelf);
					// Each reply builds a new adapter and attaches it again, so the listeners and
					// menu set below refer to the newest list.
					listView = (SwipeMenuListView) this.findViewById(R.id.listView);
					// Only the owner's lists get swipe menus.
					if (isSelf) {
						setupSwipeMenu(list);
					}
					listView.setOnItemClickListener(new SportItemClickListener(MySportActivity.this, list));
					listView.setAdapter(sportAdapter);
					contentView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					// 没有数据
					contentView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					// The empty-state icon and prompt follow the tab that is current when the
					// reply is handled.
					if (currentTab == 2) {
						emptyIcon.setImageResource(R.drawable.nothing_icon1);
						emptyText.setText(getClickableSpan("这里什么也没有!\n", "马上去参加活动>>>"));
					} else if (currentTab == 1) {
						emptyIcon.setImageResource(R.drawable.nothing_icon2);
						emptyText.setText(getClickableSpan("这里什么也没有!\n", "马上去创建活动>>>"));
					} else if (currentTab == 3) {
						emptyIcon.setImageResource(R.drawable.nothing_icon4);
						emptyText.setText(getClickableSpan("这里什么也没有!\n", "马上去关注社团>>>"));
					}

					// The whole prompt text view gets SportAddClickListener, not only its
					// clickable span.
					emptyText.setOnClickListener(new SportAddClickListener(MySportActivity.this));

				}
			}

				break;
			case Constants.CANCEL_JOIN_ACTIVITY: {
				// 退出活动
				ToastHelper.getInstance(MySportActivity.this).show("成功退出活动");
				// Reloading the current tab refreshes the list after the server change; the cancel
				// and unfollow replies below do the same.
				loadActivities();

				break;
			}
			case Constants.DELETE_ACTIVITY: {
				// 取消活动
				ToastHelper.getInstance(MySportActivity.this).show("取消活动成功");
				loadActivities();
				break;
			}
			case Constants.DELETE_ATTENTION: {
				// 取消关注
				ToastHelper.getInstance(MySportActivity.this).show("已取消关注");
				loadActivities();

				break;
			}

			default:
				// 其他接口的处理
				break;
			}
		} else {
			// On failure, arg carries the message to show. A failed 301 list load shows no toast.
			switch (requestCode) {

			// SPORT_JOIN has no success case here but still toasts its failure message; the cast
			// assumes arg is a String for these codes.
			case Constants.SPORT_JOIN:
			case Constants.DELETE_ACTIVITY:
			case Constants.CANCEL_JOIN_ACTIVITY:// 退出活动
			case Constants.DELETE_ATTENTION:
				// 处理网络或系统错误
				ToastHelper.getInstance(MySportActivity.this).show((String) arg);
				break;
			default:
				break;

			}
		}
	}

	/**
	 * 设置滑动菜单界面
	 */
	private void setupSwipeMenu(final List<Sport> list) {
		// Clears the swipe list's touch tracking before a new menu creator is installed for the
		// new list.
		listView.touchPosition = -1;
		listView.touchView = null;

		SwipeMenuCreator creator = null;
		// Tab 2 (joined) and tab 1 (published) get different menu creators and click listeners,
		// each given the same list the adapter shows; any other tab leaves the creator null.
		switch (currentTab) {
		case 2:
			creator = new SportSwipeMenuCreator(MySportActivity.this);
			listView.setOnMenuItemClickListener(new SportSwipeMenuListener(MySportActivity.this, list));
			break;
		case 1:
			creator = new SportSwipeMenuCreator2(MySportActivity.this);
			listView.setOnMenuItemClickListener(new SportActionMenuListener(MySportActivity.this, list));
			break;

		default:
			break;

		}

		listView.setMenuCreator(creator);
	}

	/**
	 * 选中tab
	 * 
	 * @param relType
	 */
	private void selectTab(int relType) {
		// The parameter shadows the relType field. Both tabs are reset to grey with their icons
		// hidden, then the chosen tab is highlighted in green.
		firstTab.setTextColor(Color.parseColor("#4d4d4d"));
		secondTab.setTextColor(Color.parseColor("#4d4d4d"));
		firstTabIcon.setVisibility(View.GONE);
		secondTabIcon.setVisibility(View.GONE);
		switch (relType) {
		case 1:
			secondTab.setTextColor(Color.parseColor("#67ae28"));
			secondTabIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			firstTab.setTextColor(Color.parseColor("#67ae28"));
			firstTabIcon.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// A request goes out only when the tab changes: tapping the first tab while currentTab is
		// 2 only recolours it, while moving from 2 to 1 reloads.
		if (relType != currentTab) {
			currentTab = relType;
			loadActivities();
		}
		
		
	}

	/**
	 * Starts at 0, so the first selectTab(2) from onCreate always counts as a change and loads the
	 * list.
	 */
	int currentTab;

	/**
	 * 加载活动
	 */
	private void loadActivities() {
		// 按当前tab获取用户的活动
		Map<String, String> requestParms = new HashMap<String, String>();
		// Location is sent as fixed values; actRelType carries the tab code, for example "2" on
		// the joined tab, and psize is sent as 100.
		requestParms.put("longitude", "132.3");
		requestParms.put("latitude", "41.5");
		requestParms.put("userId", userId);
		requestParms.put("actRelType", currentTab + "");
		requestParms.put("psize", "100");
		requestParms.put("createDate", "");

		requester.sendRequest(Constants.MY_ACTIVITY_LIST, requestParms, false, MyActivityList.class, true, false);
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, for example after creating an activity; on first
		// start this request follows the one selectTab issued from onCreate.
		loadActivities();
		super.onResume();
	}

	int dpToPx(int dp) {
		// Scales dp by display density and truncates: at density 3.0, 10 dp gives 30 px and 0.5 dp
		// gives 1 px (1.5 truncated).
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

}
