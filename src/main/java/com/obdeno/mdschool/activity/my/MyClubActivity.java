/*
 * Shows the clubs a user created, joined or follows, in three tabs that map to actRelType 2
 * (joined), 1 (created) and 3 (followed). selectTab sets actRelType and reloads through
 * loadClubList. onPostHandle then fills the swipe list or shows an empty view. Only when the page
 * shows the signed-in user's own clubs do the add button and per-tab swipe menus appear. The join,
 * exit and unfollow replies come back through onPostHandle, and each one triggers a reload. The
 * helper classes built here receive this activity and share its package-private fields such as
 * selectedClub and quitDialog.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.club.ClubChargeActivity;
import com.obdeno.mdschool.activity.club.ClubCreateActivity;
import com.obdeno.mdschool.adapter.list.ClubListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.model.community.MyClubList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ExitClubDialog;
import com.obdeno.mdschool.view.dialog.ExitReasonDialog;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClubActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView,joinTab, createTab,followTab;
	private ImageView addButton,joinTabIcon,createTabIcon,followTabIcon,emptyIcon;
	private View emptyView,clubView;
	private TextView emptyText;
	private SwipeMenuListView listView;
	private ClubListAdapter clubAdapter;
	/**
	 * This starts at 0, which matches no tab, so the first selectTab call always differs from it
	 * and triggers a load.
	 */
	int actRelType;//1->创建的社团，2->加入的社团, 3->关注的社团
	/**
	 * This is kept equal to the tab code on each tab click and passed to ClubListAdapter, so rows
	 * are drawn for the active tab.
	 */
	private int listMode=2;//1，创建，2加入，3关注
	private String sex,userId;
	/**
	 * This is true when the "userId" extra equals the session's user id. It controls the title,
	 * the add button and whether swipe menus are set.
	 */
	private boolean isSelf=true;
	HttpRequester requestManager;
	ClubInfo selectedClub;
	ExitReasonDialog quitDialog;
	ExitClubDialog confirmDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_club);
		MetricsUtil.initMetrics(this);
		requestManager = new HttpRequester(this, bHandler, this);
		
		// This requires the intent to carry extras. The userId found here is sent with every list
		// request, so the screen can show another user's clubs.
		userId = getIntent().getExtras().getString("userId", "");
		isSelf=userId.equals(AppContext.UserSession.getLoginEntity().getUserId());
		sex= getIntent().getExtras().getString("sex");
		
		initViews();
		selectDefaultTab();
	}
	
	public void initViews(){
		titleView = (TextView) this.findViewById(R.id.top_title);
		joinTabIcon=(ImageView) this.findViewById(R.id.image1);
		createTabIcon=(ImageView) this.findViewById(R.id.image2);
		followTabIcon=(ImageView) this.findViewById(R.id.image3);
		addButton=(ImageView)findViewById(R.id.addButton);
		addButton.setOnClickListener(this);
		
		if(isSelf){
			addButton.setVisibility(View.VISIBLE);
			titleView.setText("我的社团");	
		}else{
			addButton.setVisibility(View.INVISIBLE);
			// Only shown for another user: a sex of "1" selects one pronoun title, and any other
			// value selects the other.
			if(sex.equals("1")){
				titleView.setText("他的社团");
			}else {
				titleView.setText("她的社团");
			}
		}
		
		this.findViewById(R.id.addView).setVisibility(View.VISIBLE);
		listView=(SwipeMenuListView)this.findViewById(R.id.listView);
		
		joinTab=(TextView) this.findViewById(R.id.text1);
		joinTab.setOnClickListener(this);
		createTab=(TextView) this.findViewById(R.id.text2);
		createTab.setOnClickListener(this);
		followTab=(TextView) this.findViewById(R.id.text3);
		followTab.setOnClickListener(this);
		
		emptyView=this.findViewById(R.id.my_club_nothingView);
		clubView=this.findViewById(R.id.my_club_View);
		emptyText=(TextView)findViewById(R.id.my_club_text);
		emptyIcon=(ImageView)findViewById(R.id.my_club_icon);
		MetricsUtil.setViewMargins(emptyIcon, 0, 368, 0, 0);
	}
	
	/**
	 * Starts on the joined tab (code 2). Because actRelType is still 0, this issues the first list
	 * request.
	 */
	private void selectDefaultTab(){
		selectTab(2);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// The view ids do not follow the tab codes: text1 is the joined tab (2) and text2 is the
		// created tab (1).
		case R.id.text1:
			listMode=2;
			selectTab(2);
			break;
		case R.id.text2:
			listMode=1;
			selectTab(1);
			break;
		case R.id.text3:
			listMode=3;
			selectTab(3);
			break;
		case R.id.addButton:
			startActivity(new Intent(MyClubActivity.this, ClubCreateActivity.class));
			break;
		}
	}
	
	/**
	 * This builds a fresh confirm dialog each time. The chosen club is handed to
	 * ClubExitDialogListener, which handles the button presses.
	 */
	void showQuitDialog(final ClubInfo club){
		confirmDialog = new ExitClubDialog(MyClubActivity.this, com.obdeno.mdschool.R.style.CommonDialog);
		confirmDialog.setMessage("你真的要抛弃社团的小伙伴儿么")
			.setLeftText("我再想想")
			.setRightText("残忍拒绝")
			.setButtonIcons(-1,com.obdeno.mdschool.R.drawable.exit_club_face,-1,-1)
			.setButtonListener(new ClubExitDialogListener(this,club))
			.show();
	}

	@Override
	protected void onPostHandle(int requestCode, Object data, boolean success, int statusCode, Object response, Object error) {
		super.onPostHandle(requestCode, data, success, statusCode, response, error);
		if(success){
			switch(requestCode){
			case Constants.MY_CLUB_LIST: //加入/创建/关注
				MyClubList repData=(MyClubList)data;
				List<ClubInfo> clubList=repData.getClubEntityList();
				// A null or empty list hides the list view, shows the empty view for the current
				// actRelType and returns. The adapter and swipe menu are left as they were.
				if(clubList==null || clubList.size()<=0){
					clubView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					if(actRelType==2){
						emptyIcon.setImageResource(R.drawable.nothing_icon1);
						emptyText.setText(getClickableSpan("这里什么也没有!\n","马上去参加社团>>>"));
					}else if(actRelType==1){
						emptyIcon.setImageResource(R.drawable.nothing_icon2);
						emptyText.setText(getClickableSpan("这里什么也没有!\n","马上去创建社团>>>"));
					}else if(actRelType==3){
						emptyIcon.setImageResource(R.drawable.nothing_icon4);
						emptyText.setText(getClickableSpan("这里什么也没有!\n","马上去关注社团>>>"));
					}
					emptyText.setOnClickListener(new MyClubActionClickListener(this));
					
					return;
				}
				
				// A new adapter is built on each reply, using the listMode in effect when the
				// reply arrives.
				clubAdapter=new ClubListAdapter(this, clubList,listMode);
				listView=(SwipeMenuListView)this.findViewById(R.id.listView);
				
				if(isSelf){
					setSwipeMenu(clubList);
				}
				
				listView.setOnItemClickListener(new ClubItemClickListener(this, clubList));
				listView.setAdapter(clubAdapter);
				clubView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			break;
				
			//加入某个社团
			case Constants.CHECK_JOIN:
				// selectedClub must be set before the CHECK_JOIN reply arrives. An isToll of "1"
				// sends the user to the paid-join screen; any other value asks for confirmation in
				// a centred dialog.
				if(selectedClub.isToll.equals("1")){
					Intent intent = new Intent(MyClubActivity.this, ClubChargeActivity.class);
					intent.putExtra("clubInfo", selectedClub);
					intent.putExtra("createUser", selectedClub.nickName);
					startActivity(intent);
				}else{
					JoinClubDialog dialog = new JoinClubDialog(MyClubActivity.this, R.style.dialog_exit, selectedClub.recruCondition, "2","算了吧","好的",new ClubJoinConfirmListener(this));
					Window window = dialog.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					window.setGravity(Gravity.CENTER);
					window.setAttributes(lp);
					dialog.show();
				}
				break;
				
			// Joining and unfollowing share one path: each shows its own toast, then reloads the
			// current tab's list.
			case Constants.JION_COMMUNITY: case Constants.DELETE_ATTENTION:
				if(requestCode==Constants.JION_COMMUNITY){
					ToastHelper.getInstance(MyClubActivity.this).show("您已成功加入社团~");
				}else{
					ToastHelper.getInstance(MyClubActivity.this).show("已取消关注");
				}
				loadClubList();
				break;
			case Constants.EXIT_COMMUNITY:
				ToastHelper.getInstance(MyClubActivity.this).show("您已成功退出社团~");
				// This relies on quitDialog having been assigned before the exit request was sent.
				quitDialog.dismiss();
				loadClubList();
				break;
			}
		}else{
			if (null != error) {
				ToastHelper.getInstance(MyClubActivity.this).show(error.toString());
			}
		}
	}
	
	/**
	 * Clears the list's touch tracking, then installs the menu creator and menu listener that
	 * match the active tab. An actRelType outside 1–3 leaves both null.
	 */
	private void setSwipeMenu(List<ClubInfo> clubList){
		SwipeMenuCreator creator = null;
		listView.touchPosition = -1;
		listView.touchView = null;
		switch (actRelType) {
		case 1:
			creator = new ClubTabMenuCreator(this);
			listView.setOnMenuItemClickListener(new ClubManageMenuListener(this,clubList));
			break;
		case 2:
			creator = new ClubExitMenuCreator(this);
			listView.setOnMenuItemClickListener(new ClubSwipeItemListener(this,clubList));
			break;
		case 3:
			creator = new ClubFollowMenuCreator(this);
			listView.setOnMenuItemClickListener(new ClubSwipeMenuListener(this,clubList));
			break;
		}
		listView.setMenuCreator(creator);
	}
	
	void joinClub(String clubId){
		Map<String,String> params = new HashMap<String, String>();
		params.put("joinType", "2");
		params.put("fkId", clubId);
		// Only asks whether the club can be joined. The outcome is handled in the CHECK_JOIN
		// branch of onPostHandle.
		requestManager.sendRequest(Constants.CHECK_JOIN, params, false, null, true,false);
	}

	/**
	 * Resets all three tabs to grey, highlights the chosen one and reloads only when the tab
	 * changes. Tapping the current tab repaints it without a request.
	 */
	private void selectTab(int tab){
		joinTab.setTextColor(Color.parseColor("#4d4d4d"));
		createTab.setTextColor(Color.parseColor("#4d4d4d"));
		followTab.setTextColor(Color.parseColor("#4d4d4d"));
		joinTabIcon.setVisibility(View.GONE);
		createTabIcon.setVisibility(View.GONE);
		followTabIcon.setVisibility(View.GONE);
		switch(tab){
		case 1:
			createTab.setTextColor(Color.parseColor("#67ae28"));
			createTabIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			joinTab.setTextColor(Color.parseColor("#67ae28"));
			joinTabIcon.setVisibility(View.VISIBLE);
			break;
		case 3:
			followTab.setTextColor(Color.parseColor("#67ae28"));
			followTabIcon.setVisibility(View.VISIBLE);
			break;
		}
		
		if(tab != actRelType){
			actRelType=tab;
			loadClubList();
		}
	}
	
	private void loadClubList() {
		Map<String, String> params = new HashMap<String, String>();
		// Fixed coordinates are sent on every request. A page size of 100 and an empty createDate
		// ask for one large page.
		params.put("longitude", "132.3");
		params.put("latitude", "41.5");
		params.put("userId", userId);
		params.put("actRelType", actRelType + "");//1->创建的社团，2->加入的社团, 3->关注的社团
		params.put("psize", "100");
		params.put("createDate","");
		requestManager.sendRequest(Constants.MY_CLUB_LIST, params, false, MyClubList.class, true, false);
	}
	
	@Override
	protected void onResume() {
		// This reloads every time the screen becomes visible. On a fresh start, the load in
		// onCreate's selectDefaultTab is followed by this second one.
		loadClubList();
		super.onResume();
	}
	
	/**
	 * Converts density-independent pixels to pixels using the display density, truncating the
	 * result. At density 2.0, 10 dp gives 20 px; at 1.5, 7 dp gives 10.5, which becomes 10.
	 */
	final int dpToPx(int dp) {
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	 }
}
