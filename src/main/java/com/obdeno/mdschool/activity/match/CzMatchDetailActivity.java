/*
 * Shows one match's details and lets the user join it, praise an entrant, open profiles and club
 * pages, call the creator, view the venue on a map or share the match. onCreate reads the match id
 * from the launch intent and wires the views; every onResume sends a detail request, and
 * onPostHandle stores the returned entity and two member lists, then bindView fills the screen.
 * onClick turns taps into new screens or into join, club-query and praise requests. Each of those
 * requests ends, on success, by reloading the details, so labels, counts and praise icons always
 * come from the server. competitionEntity, oneList and twoList are shared between binding and
 * click handling.
 */
package com.obdeno.mdschool.activity.match;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.DevelopIngActiviry;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.map.BasicMapActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.fix.MyValueFix;
import com.obdeno.mdschool.model.match.CompetitionEntity;
import com.obdeno.mdschool.model.match.CzClub;
import com.obdeno.mdschool.model.match.CzMatchDetail;
import com.obdeno.mdschool.model.match.MemberOne;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.mdschool.share.ShareModel;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.CustomToast;
import com.obdeno.mdschool.view.DampView;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.dialog.CzClubSelectDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 肌动赛详情
 */
public class CzMatchDetailActivity extends BaseActivity implements View.OnClickListener {
	/** titleView */
	private TextView topTitle;
	/** 返回 */
	private View back;
	/**
	 * Created in onCreate before any request can be sent; every request from this screen goes
	 * through it, and its responses come back through onPostHandle keyed by the Constants request
	 * type.
	 */
	private HttpManger http;
	/** 比赛id */
	private String competId;
	/** 标题图 */
	private ImageView topImg;
	/** 运动类型 */
	private TextView tvState1;
	/** 比赛状态 */
	private TextView tvState2;
	/** 报名费用 */
	private TextView tvMoney;
	/** 比赛时间 */
	private TextView tvTime;
	/** 比赛地点 */
	private TextView tvAddress;
	/** 创建者头像 */
	private RoundImageView createHead;
	/** 创建者姓名 */
	private TextView createName;
	/** 创建者年龄 */
	private TextView createAge;
	/** 创建者电话 */
	private TextView createPhone;
	/** 志愿者报名 */
	private TextView volunteers;
	/** 报名按钮 */
	private TextView personal;
	/**
	 * Null until the first CZ_MATCH_DETAIL response arrives; the personal, address and share
	 * clicks check for null before using it.
	 */
	private CompetitionEntity competitionEntity;
	/** 参赛人数 */
	private TextView memberCount;
	/** 参赛人员1个头像 */
	private RoundImageView memberHead1;
	/** 参赛人员1个姓名 */
	private TextView memberName1;
	/** 参赛人员2个头像 */
	private RoundImageView memberHead2;
	/** 参赛人员2个姓名 */
	private TextView memberName2;
	/** 参赛人员3个头像 */
	private RoundImageView memberHead3;
	/** 参赛人员3个姓名 */
	private TextView memberName3;
	/** 参赛人员更多 */
	private ImageView memberMore;
	/** 队员1列表 */
	private View listView1;
	/** 队员1列表头像 */
	private RoundImageView listHead1;
	/** 队员1列表姓名 */
	private TextView listName1;
	/** 队员1列表点赞数 */
	private TextView listPraise1;
	/** 队员2列表 */
	private View listView2;
	/** 队员2列表头像 */
	private RoundImageView listHead2;
	/** 队员2列表姓名 */
	private TextView listName2;
	/** 队员2列表点赞数 */
	private TextView listPraise2;
	/** 队员3列表 */
	private View listView3;
	/** 队员3列表头像 */
	private RoundImageView listHead3;
	/** 队员3列表姓名 */
	private TextView listName3;
	/** 队员3列表点赞数 */
	private TextView listPraise3;
	/** 列表更多 */
	private ImageView listMore;
	/** 赛程view */
	private View view1;
	/** 比赛视频view */
	private View view2;
	/** 比分列表view */
	private View view3;
	/** 抽签情况view */
	private View view4;
	/** 权益回报view */
	private View view5;
	/** 赛程更多 */
	private ImageView scheduleMore;
	/** 比赛视频更多 */
	private ImageView videoMore;
	/** 比分列表更多 */
	private ImageView scoreMore;
	/** 抽签情况更多 */
	private ImageView drawMore;
	/** 权益回报更多 */
	private ImageView equityMore;
	/**
	 * Given topImg in findViews; it is also registered with this activity as click listener, but
	 * onClick has no case for its id.
	 */
	private DampView dampview;
	/** 队伍头像列表 */
	private List<MemberOne> oneList;
	/** 队伍竞赛列表 */
	private List<MemberOne> twoList;
	/**
	 * Containers for the three member slots; bindView makes a slot's container visible only when
	 * oneList has an entry for that index.
	 */
	private View headView1, headView2, headView3;

	/**
	 * Runs once per instance; the data request is left to onResume so that it is also repeated
	 * whenever the user comes back to this screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before findViews, since every findViewById lookup depends on
		// it.
		setContentView(R.layout.activity_cz_match_detail);
		// Runs before findViews, whose max-width and setMetrics height settings are all computed
		// through MetricsUtil.
		MetricsUtil.initMetrics(this);
		// getStringExtra yields null when the caller sets no "competId"; the value is then sent as
		// is in every request body built here.
		competId=getIntent().getStringExtra("competId");
		// Built before findViews and before onResume, so getData, parise, queryClub and the join
		// methods can always use it.
		http = new HttpManger(this, bHandler, this);
		findViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes join state, counts and praise icons after returning from a
		// profile, map, share or registration screen.
		getData();
	}

	/**
	 * Looks up every view and registers this activity as click listener for each tappable one,
	 * then applies fixed sizes through setMetrics.
	 */
	private void findViews() {
		topTitle = (TextView) findViewById(R.id.top_title);
		((ImageView) findViewById(R.id.rightButton)).setVisibility(View.GONE);
		back = (View) findViewById(R.id.back);
		back.setOnClickListener(this);
		// The share button; its tap builds a ShareModel in onClick's rightButton4 case.
		findViewById(R.id.rightButton4).setVisibility(View.VISIBLE);
		findViewById(R.id.rightButton4).setOnClickListener(this);
		topImg = (ImageView) findViewById(R.id.cz_match_detail_titleImage);
		dampview = (DampView) findViewById(R.id.dampview);
		dampview.setImageView(topImg);
		dampview.setOnClickListener(this);
		tvState1 = (TextView) findViewById(R.id.cz_match_detail_state1);
		tvState2 = (TextView) findViewById(R.id.cz_match_detail_state2);
		tvMoney = (TextView) findViewById(R.id.cz_match_detail_money);
		tvTime = (TextView) findViewById(R.id.cz_match_detail_time);
		tvAddress = (TextView) findViewById(R.id.cz_match_detail_address);
		tvAddress.setOnClickListener(this);
		// Whatever MetricsUtil.toPxWidth(630) returns is scaled by densityDpi/160; for example a
		// result of 300 with densityDpi 480 gives 300*480/160 = 900 pixels as the address's
		// maximum width.
		tvAddress.setMaxWidth((int)(MetricsUtil.toPxWidth(630)*MetricsUtil.densityDpi/160.0));
		createHead = (RoundImageView) findViewById(R.id.community_detail_president_head);
		createHead.setOnClickListener(this);
		createName = (TextView) findViewById(R.id.cz_match_detail_creater_name);
		createAge = (TextView) findViewById(R.id.cz_match_detail_creater_age);
		createPhone = (TextView) findViewById(R.id.cz_match_detail_creater_phone);
		createPhone.setOnClickListener(this);
		volunteers = (TextView) findViewById(R.id.cz_match_detail_volunteers);
		volunteers.setOnClickListener(this);
		personal = (TextView) findViewById(R.id.cz_match_detail_personal);
		personal.setOnClickListener(this);
		// The member containers are found by id here but only made visible in bindView.
		headView1=findViewById(R.id.cz_match_detail_member_headView1);
		headView2=findViewById(R.id.cz_match_detail_member_headView2);
		headView3=findViewById(R.id.cz_match_detail_member_headView3);
		memberCount = (TextView) findViewById(R.id.cz_match_detail_member_count);
		memberHead1 = (RoundImageView) findViewById(R.id.cz_match_detail_member_head1);
		memberName1 = (TextView) findViewById(R.id.cz_match_detail_member_name1);
		memberHead2 = (RoundImageView) findViewById(R.id.cz_match_detail_member_head2);
		memberName2 = (TextView) findViewById(R.id.cz_match_detail_member_name2);
		memberHead3 = (RoundImageView) findViewById(R.id.cz_match_detail_member_head3);
		memberName3 = (TextView) findViewById(R.id.cz_match_detail_member_name3);
		memberMore = (ImageView) findViewById(R.id.cz_match_detail_member_more);
		memberMore.setOnClickListener(this);
		listView1 = findViewById(R.id.cz_match_detail_list_view1);
		listView2 = findViewById(R.id.cz_match_detail_list_view2);
		listView3 = findViewById(R.id.cz_match_detail_list_view3);
		listHead1 = (RoundImageView) findViewById(R.id.cz_match_detail_list_head1);
		listHead1.setOnClickListener(this);
		listName1 = (TextView) findViewById(R.id.cz_match_detail_list_name1);
		listPraise1 = (TextView) findViewById(R.id.cz_match_detail_list_praise1);
		listPraise1.setOnClickListener(this);
		listHead2 = (RoundImageView) findViewById(R.id.cz_match_detail_list_head2);
		listHead2.setOnClickListener(this);
		listName2 = (TextView) findViewById(R.id.cz_match_detail_list_name2);
		listPraise2 = (TextView) findViewById(R.id.cz_match_detail_list_praise2);
		listPraise2.setOnClickListener(this);
		listHead3 = (RoundImageView) findViewById(R.id.cz_match_detail_list_head3);
		listHead3.setOnClickListener(this);
		listName3 = (TextView) findViewById(R.id.cz_match_detail_list_name3);
		listPraise3 = (TextView) findViewById(R.id.cz_match_detail_list_praise3);
		listPraise3.setOnClickListener(this);
		listMore = (ImageView) findViewById(R.id.cz_match_detail_list_more);
		listMore.setOnClickListener(this);
		view1 = findViewById(R.id.cz_match_detail_schedule);
		view2 = findViewById(R.id.cz_match_detail_video);
		view3 = findViewById(R.id.cz_match_detail_score);
		view4 = findViewById(R.id.cz_match_detail_draw);
		view5 = findViewById(R.id.cz_match_detail_equity);
		scheduleMore = (ImageView) findViewById(R.id.cz_match_detail_schedule_more);
		scheduleMore.setOnClickListener(this);
		videoMore = (ImageView) findViewById(R.id.cz_match_detail_video_more);
		videoMore.setOnClickListener(this);
		scoreMore = (ImageView) findViewById(R.id.cz_match_detail_score_more);
		scoreMore.setOnClickListener(this);
		drawMore = (ImageView) findViewById(R.id.cz_match_detail_draw_more);
		drawMore.setOnClickListener(this);
		equityMore = (ImageView) findViewById(R.id.cz_match_detail_equity_more);
		equityMore.setOnClickListener(this);
		setMetrics();
	}

	/**
	 * Asks for the match identified by competId; the CzMatchDetail class passed here is the type
	 * onPostHandle casts the entity to in its CZ_MATCH_DETAIL case.
	 */
	private void getData() {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("competId", competId);
		http.httpRequest(Constants.CZ_MATCH_DETAIL, body, false, CzMatchDetail.class, true, false);
	}

	/**
	 * 点赞
	 */
	private void parise(String byAttUserId) {
		// byAttUserId is a sign id in an individual match and a club id in a team match; onClick
		// chooses which. fkId ties the praise to this match, and success triggers getData so the
		// count and icon are redrawn.
		Map<String, String> map = new HashMap<String, String>();
		map.put("attType", "5");
		map.put("fkId", competId);
		map.put("byattUserid", byAttUserId);
		http.httpRequest(Constants.SPORT_ATTENT, map, false, null, true, false);
	}

	/**
	 * Dispatches each finished request by type; when needBind is false the only action is a toast
	 * of messageDesc, if present.
	 */
	@Override
	protected void onPostHandle(int requestType, Object entity, boolean needBind, int status, Object statusDesc,
			Object messageDesc) {
		super.onPostHandle(requestType, entity, needBind, status, statusDesc, messageDesc);
		if (needBind)
			switch (requestType) {
			// Praise, club attention and join responses carry nothing to bind; each just reloads
			// the details so the screen shows the server's new state.
			case Constants.SPORT_ATTENT:
				getData();
				break;
			case Constants.ATTENTION_COMMUNITY:
				getData();
				break;
			case Constants.EXIT_ATTENTION_COMMUNITY:
				getData();
				break;
			case Constants.CZ_MATCH_JOIN:
				getData();
				break;
			//获取用户有没有加入社团
			case Constants.CZ_MATCH_QUERY_CLUB:
				// With no clubs the user gets a toast, with exactly one the join goes straight to
				// that club, and with two or more a dialog lets the user pick.
				CzClub czClub = (CzClub) entity;
				List<CzClub> clubList = czClub.getClubList();
				if (clubList != null && clubList.size() > 0) {
					if (clubList.size() == 1) {
						joinGroup(clubList.get(0).getClubId());
					} else {
						CzClubSelectDialog czClubSelectDialog = new CzClubSelectDialog(this, clubList,
								new CzClubSelectDialog.ClubSelectListener() {

									@Override
									public void refreshPriorityUI(String clickBtn) {
										// The value handed back by the dialog is used directly as
										// the club id for the join request.
										joinGroup(clickBtn);
									}
								});
						// The window's attributes are read and written back unchanged; the only
						// effective change is the centered gravity set in between.
						Window dialogWindow = czClubSelectDialog.getWindow();
						WindowManager.LayoutParams lp = dialogWindow.getAttributes();
						dialogWindow.setGravity(Gravity.CENTER);
						dialogWindow.setAttributes(lp);
						czClubSelectDialog.show();
					}
				} else
					CustomToast.getInstance(this).showToast("您不是社团创建者~");
				// Runs right after the club query in every branch, before any join request sent by
				// joinGroup has answered; the CZ_MATCH_JOIN response then reloads once more.
				getData();
				break;
			case Constants.CZ_MATCH_DETAIL:
				// The three fields are assigned before bindView because bindView reads them rather
				// than taking parameters.
				CzMatchDetail czDetail = (CzMatchDetail) entity;
				competitionEntity = czDetail.getCompetitionEntity();
				oneList=czDetail.getMemberListOne();
				twoList=czDetail.getMemberListTwo();
				bindView();
				break;
			}
		else {
			if (messageDesc != null) {
				CustomToast.getInstance(this).showToast(messageDesc.toString());
			}
		}
	}

	/**
	 * userId carries either a user's sign id or a club id, and isPersonal selects the target:
	 * PersonalActivity under "userId" or ClubDetailActivity under "COMMUNITYID". A new listener
	 * replaces the old one on each bind.
	 */
	private void setHeadOnclick(View view, final String userId, final boolean isPersonal) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isPersonal) {
					Intent intent = new Intent(CzMatchDetailActivity.this, PersonalActivity.class);
					intent.putExtra("userId", userId); // 被访问人UserId
					startActivity(intent);
				} else {
					Intent intent = new Intent(CzMatchDetailActivity.this, ClubDetailActivity.class);
					intent.putExtra("COMMUNITYID", userId);
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * Fills the screen from competitionEntity, oneList and twoList; called only from onPostHandle
	 * after a detail response.
	 */
	private void bindView() {
		topTitle.setText(competitionEntity.getCompetName());
		ImageLoader.getInstance().displayImage(competitionEntity.getSmallPicPath(), topImg,
				MyValueFix.optionsDefault);
		tvState1.setText(competitionEntity.getSportType());
		// Status codes map as "0" to 准备中, "1" to 进行中, "2" to 已结束, and any other value to 已取消.
		if (competitionEntity.getStatus().equals("0")) {
			// 准备中
			tvState2.setText("准备中");
		} else if (competitionEntity.getStatus().equals("1")) {
			// 进行中
			tvState2.setText("进行中");
		} else if (competitionEntity.getStatus().equals("2")) {
			tvState2.setText("已结束");

		} else {
			tvState2.setText("已取消 ");

		}

		// An empty cost shows 免费; otherwise a cost of "50" is shown as "50元  起/人".
		if (competitionEntity.getPerCost().equals("")) {
			tvMoney.setText("免费");
		} else {
			tvMoney.setText(competitionEntity.getPerCost() + "元  起/人");
		}
		tvTime.setText(competitionEntity.getStartdate() + " - " + competitionEntity.getEnddate());
		tvAddress.setText(competitionEntity.getCopetAddress());
		ImageLoader.getInstance().displayImage(competitionEntity.getUserBigPicPath(), createHead,
				MyValueFix.optionsDefault);
		createName.setText(competitionEntity.getNickName());
		createAge.setText(competitionEntity.getAge());
		// Sex "1" gets the boy background; every other value gets the girl background.
		if (competitionEntity.getSex().equals("1")) {
			createAge.setBackgroundResource(R.drawable.coach_boy_bg);
		} else
			createAge.setBackgroundResource(R.drawable.coach_girl_bg);
		createPhone.setText(competitionEntity.getMobile());
		// While isJoin is "0" the button names the sign-up type, "1" meaning individual and
		// anything else team; once joined it reads 已报名 and turns the line color.
		if (competitionEntity.getIsJoin().equals("0")) {
			// 报名按钮
			if (competitionEntity.getCompetType().equals("1")) {// 个人赛
				personal.setText("个人报名");
			} else {
				personal.setText("团体报名");
			}
		} else {
			personal.setText("已报名");
			personal.setTextColor(getResources().getColor(R.color.line));
		}

		// Replaced with "0" below when oneList is null or empty.
		memberCount.setText(competitionEntity.getJoinNum());
		// Only the first three entries fill slots; the default case skips any further ones.
		if (oneList != null && oneList.size() > 0)
			for (int i = 0; i < oneList.size(); i++) {
				switch (i) {
				case 0:
					ViewBinder.bindView(memberHead1, oneList.get(i).getSmallPicPath());
					memberName1.setText(oneList.get(i).getNickName());
					headView1.setVisibility(View.VISIBLE);
					// In an individual match ("1") a head opens the member's personal page by sign
					// id; otherwise it opens the club page by club id.
					if (competitionEntity.getCompetType().equals("1")) {// 个人赛
						setHeadOnclick(memberHead1, oneList.get(i).getSignId(), true);
					} else
						setHeadOnclick(memberHead1, oneList.get(i).getClubId(), false);
					break;
				case 1:
					ViewBinder.bindView(memberHead2, oneList.get(i).getSmallPicPath());
					memberName2.setText(oneList.get(i).getNickName());
					headView2.setVisibility(View.VISIBLE);
					if (competitionEntity.getCompetType().equals("1")) {// 个人赛
						setHeadOnclick(memberHead2, oneList.get(i).getSignId(), true);
					} else
						setHeadOnclick(memberHead2, oneList.get(i).getClubId(), false);
					break;
				case 2:
					ViewBinder.bindView(memberHead3, oneList.get(i).getSmallPicPath());
					memberName3.setText(oneList.get(i).getNickName());
					headView3.setVisibility(View.VISIBLE);
					if (competitionEntity.getCompetType().equals("1")) {// 个人赛
						setHeadOnclick(memberHead3, oneList.get(i).getSignId(), true);
					} else
						setHeadOnclick(memberHead3, oneList.get(i).getClubId(), false);
					break;
				default:
					break;
				}
			}
		else
			memberCount.setText("0");
		// All three rows are hidden first so that a reload with a shorter list leaves no stale
		// rows; INVISIBLE keeps their space in the layout.
		listView1.setVisibility(View.INVISIBLE);
		listView2.setVisibility(View.INVISIBLE);
		listView3.setVisibility(View.INVISIBLE);
		if (twoList != null && twoList.size() > 0)
			for (int i = 0; i < twoList.size(); i++) {
				switch (i) {
				case 0:
					ViewBinder.bindView(listHead1, twoList.get(i).getSmallPicPath());
					ViewBinder.bindView(listName1, twoList.get(i).getNickName());
					// An empty praise count shows "0 赞"; a count of "12" shows "12 赞".
					if (twoList.get(i).getAttNum().equals(""))
						ViewBinder.bindView(listPraise1, "0 赞");
					else
						ViewBinder.bindView(listPraise1, twoList.get(i).getAttNum() + " 赞");
					// The index passed must match the twoList entry just bound, as showAttention
					// reads the flag from twoList by that position.
					showAttention(listPraise1,i);
					listView1.setVisibility(View.VISIBLE);
					break;
				case 1:
					ViewBinder.bindView(listHead2, twoList.get(i).getSmallPicPath());
					ViewBinder.bindView(listName2, twoList.get(i).getNickName());
					if (twoList.get(i).getAttNum().equals(""))
						ViewBinder.bindView(listPraise2, "0 赞");
					else
						ViewBinder.bindView(listPraise2, twoList.get(i).getAttNum() + " 赞");
					showAttention(listPraise2,i);
					listView2.setVisibility(View.VISIBLE);
					break;
				case 2:
					ViewBinder.bindView(listHead3, twoList.get(i).getSmallPicPath());
					ViewBinder.bindView(listName3, twoList.get(i).getNickName());
					if (twoList.get(i).getAttNum().equals(""))
						ViewBinder.bindView(listPraise3, "0 赞");
					else
						ViewBinder.bindView(listPraise3, twoList.get(i).getAttNum() + " 赞");
					showAttention(listPraise3,i);
					listView3.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		else {
			// Repeats the hiding done above for the case of a null or empty list.
			listView1.setVisibility(View.INVISIBLE);
			listView2.setVisibility(View.INVISIBLE);
			listView3.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 是否点赞
	 */

	private void showAttention(TextView tv,int position) {
		// isAtt "1" puts cz_match_parise at the text's start; every other value puts
		// cz_match_parise_checked there. The same "1" value is what lets a praise tap in onClick
		// send a request.
		if (twoList.get(position).getIsAtt().equals("1")) {
			tv.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.cz_match_parise),
					null, null, null);
		} else
			tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.cz_match_parise_checked), null, null, null);
	}

	/**
	 * 查询用户有无加入社团
	 */
	private void queryClub() {
		// Sends the logged-in user's id; the reply is cast to CzClub in onPostHandle, which then
		// joins through one club or lets the user choose among several.
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		http.httpRequest(Constants.CZ_MATCH_QUERY_CLUB, body, false, CzClub.class, true, false);
	}

	/**
	 * 加入社团
	 */
	private void joinGroup(String clubId) {
		// Team sign-up: signType "3" with the chosen club id. Same endpoint and fields as
		// jionPersonal except signType and clubId; the identity fields come from the current login
		// session.
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("competId", competId);
		body.put("signId", AppContext.UserSession.getLoginEntity().getUserId());
		body.put("signType", "3");
		body.put("clubId", clubId);
		body.put("sex", AppContext.UserSession.getLoginEntity().getSex());
		body.put("userName", AppContext.UserSession.getLoginEntity().getNickname());
		body.put("idNumber", "");
		body.put("mobile", AppContext.UserSession.getLoginEntity().getMobile());
		body.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		http.httpRequest(Constants.CZ_MATCH_JOIN, body, false, null, true, false);
	}

	/**
	 * 个人报名
	 */
	private void jionPersonal() {
		// Individual sign-up: signType "2" with an empty club id. These two codes match the
		// signType extras onClick passes to the member and list screens.
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("competId", competId);
		body.put("signId", AppContext.UserSession.getLoginEntity().getUserId());
		body.put("signType", "2");
		body.put("clubId", "");
		body.put("sex", AppContext.UserSession.getLoginEntity().getSex());
		body.put("userName", AppContext.UserSession.getLoginEntity().getNickname());
		body.put("idNumber", "");
		body.put("mobile", AppContext.UserSession.getLoginEntity().getMobile());
		body.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		http.httpRequest(Constants.CZ_MATCH_JOIN, body, false, null, true, false);
	}

	/**
	 * Gives the five section rows a height of 116 and the header image 311, in the units
	 * MetricsUtil.setViewHeight takes.
	 */
	private void setMetrics() {
		MetricsUtil.setViewHeight(view1, 116);
		MetricsUtil.setViewHeight(view2, 116);
		MetricsUtil.setViewHeight(view3, 116);
		MetricsUtil.setViewHeight(view4, 116);
		MetricsUtil.setViewHeight(view5, 116);
		MetricsUtil.setViewHeight(topImg, 311);

	}

	/**
	 * Routes every registered tap by view id; ids without a case do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.community_detail_president_head:
			Intent intent = new Intent(this, PersonalActivity.class);
			// The creator's profile is opened by the entity's create-user id, not by the
			// member-list ids.
			intent.putExtra("userId", competitionEntity.getCreateUser());
			startActivity(intent);
			break;
		case R.id.cz_match_detail_creater_phone:
			// Only dials when a mobile number exists; the number is appended to "tel:" as is.
			if (competitionEntity.getMobile() != null) {
				Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
						+ competitionEntity.getMobile()));
				startActivity(phoneIntent);
			}
			break;
		case R.id.cz_match_detail_volunteers:
			// 志愿者报名
			Intent intent4 = new Intent(this, CzVolunteersRegistActivity.class);
			intent4.putExtra("competId", competId);
			startActivity(intent4);
			break;
		case R.id.cz_match_detail_personal:
			// Ignored until details have loaded.
			if (competitionEntity == null)
				break;
			// Nothing happens once the user has joined; an individual match joins directly, a team
			// match first asks which clubs the user can join for.
			if (competitionEntity.getIsJoin().equals("0")) {
				// 报名按钮
				if (competitionEntity.getCompetType().equals("1")) {// 个人赛
					jionPersonal();
				} else {
					queryClub();// 是否已加入社团
				}
			}
			break;
		case R.id.cz_match_detail_member_more:
			Intent it = new Intent(this, CzMatchMembersActivity.class);
			it.putExtra("competId", competId);
			// signType "2" for individual matches ("1") and "3" otherwise, the same codes the join
			// requests send.
			if (competitionEntity.getCompetType().equals("1")) // 个人赛
				it.putExtra("signType", "2");
			else
				it.putExtra("signType", "3");
			startActivity(it);
			break;
		case R.id.cz_match_detail_list_head1:

			// The three rows read twoList at fixed indexes 0, 1 and 2; bindView shows a row only
			// when that entry exists.
			if (competitionEntity.getCompetType().equals("1")) {// 个人赛
				Intent intent1 = new Intent(this, PersonalActivity.class);
				intent1.putExtra("userId", twoList.get(0).getSignId()); // 被访问人UserId
				startActivity(intent1);
			} else {
				Intent intent2 = new Intent(this, ClubDetailActivity.class);
				intent2.putExtra("COMMUNITYID", twoList.get(0).getClubId());
				startActivity(intent2);
			}
			break;
		case R.id.cz_match_detail_list_praise1:
			// A praise request goes out only when isAtt is "1"; competType "1" sends the sign id,
			// "2" the club id, and any other type sends nothing.
			if (twoList.get(0).getIsAtt().equals("1")) {
				if (competitionEntity.getCompetType().equals("1")) {// 个人赛
					parise(twoList.get(0).getSignId());
				} else if (competitionEntity.getCompetType().equals("2")) {
					parise(twoList.get(0).getClubId());
				}
			}
			break;
		case R.id.cz_match_detail_list_head2:

			// Same routing as the first row, for twoList index 1.
			if (competitionEntity.getCompetType().equals("1")) {// 个人赛
				Intent intent1 = new Intent(this, PersonalActivity.class);
				intent1.putExtra("userId", twoList.get(1).getSignId()); // 被访问人UserId
				startActivity(intent1);
			} else {
				Intent intent2 = new Intent(this, ClubDetailActivity.class);
				intent2.putExtra("COMMUNITYID", twoList.get(1).getClubId());
				startActivity(intent2);
			}
			break;
		case R.id.cz_match_detail_list_praise2:
			// Same praise rule as the first row, for index 1.
			if (twoList.get(1).getIsAtt().equals("1")) {
				if (competitionEntity.getCompetType().equals("1")) {// 个人赛
					parise(twoList.get(1).getSignId());
				} else if (competitionEntity.getCompetType().equals("2")) {
					parise(twoList.get(1).getClubId());
				}
			}
			break;
		case R.id.cz_match_detail_list_head3:

			// Same routing as the first row, for twoList index 2.
			if (competitionEntity.getCompetType().equals("1")) {// 个人赛
				Intent intent1 = new Intent(this, PersonalActivity.class);
				intent1.putExtra("userId", twoList.get(2).getSignId()); // 被访问人UserId
				startActivity(intent1);
			} else {
				Intent intent2 = new Intent(this, ClubDetailActivity.class);
				intent2.putExtra("COMMUNITYID", twoList.get(2).getClubId());
				startActivity(intent2);
			}
			break;
		case R.id.cz_match_detail_list_praise3:
			// Same praise rule as the first row, for index 2.
			if (twoList.get(2).getIsAtt().equals("1")) {
				if (competitionEntity.getCompetType().equals("1")) {// 个人赛
					parise(twoList.get(2).getSignId());
				} else if (competitionEntity.getCompetType().equals("2")) {
					parise(twoList.get(2).getClubId());
				}
			}
			break;
			case R.id.cz_match_detail_list_more:
			// The full ranking list gets the same competId and signType mapping as the member
			// list.
			Intent it1 = new Intent(this,CzMatchListActivity.class);
			it1.putExtra("competId", competId);
			if (competitionEntity.getCompetType().equals("1")) // 个人赛
				it1.putExtra("signType", "2");
			else
				it1.putExtra("signType", "3");
			startActivity(it1);
			break;
		case R.id.cz_match_detail_schedule_more:
			// The five section "more" buttons all open DevelopIngActiviry and differ only in the
			// title extra.
			Intent intent5 = new Intent(this, DevelopIngActiviry.class);
			intent5.putExtra("title", "赛程安排");
			startActivity(intent5);
			break;
		case R.id.cz_match_detail_video_more:
			Intent intent6 = new Intent(this, DevelopIngActiviry.class);
			intent6.putExtra("title", "比赛视频");
			startActivity(intent6);
			break;
		case R.id.cz_match_detail_score_more:
			Intent intent7 = new Intent(this, DevelopIngActiviry.class);
			intent7.putExtra("title", "比分列表");
			startActivity(intent7);
			break;
		case R.id.cz_match_detail_draw_more:
			Intent intent8 = new Intent(this, DevelopIngActiviry.class);
			intent8.putExtra("title", "抽签情况");
			startActivity(intent8);
			break;
		case R.id.cz_match_detail_equity_more:
			Intent intent9 = new Intent(this, DevelopIngActiviry.class);
			intent9.putExtra("title", "权益回报");
			startActivity(intent9);
			break;
		case R.id.cz_match_detail_address:
			if (competitionEntity == null)
				break;
			Intent intent3 = new Intent(this, BasicMapActivity.class);
			// The whole entity is passed as an extra, which putExtra accepts only for Serializable
			// or Parcelable types, along with a type value of 20000.
			intent3.putExtra("type", 20000);
			intent3.putExtra("data", competitionEntity);
			startActivity(intent3);
			break;
		case R.id.rightButton4:
			if (competitionEntity == null)
				break;
			// Title, text, links and image all come from the loaded entity, so the share needs the
			// details loaded; the null check above ensures that.
			ShareModel shareModel = new ShareModel();
			shareModel.setTitle(competitionEntity.getCompetName());
            shareModel.setTitleUrl(competitionEntity.getShareLink());
            shareModel.setUrl(competitionEntity.getShareLink());
			shareModel.setText(competitionEntity.getCompetName());
			shareModel.setImageUrl(competitionEntity.getBigPicPath());
			shareModel.setSite("Me动");
			shareModel.setSiteUrl(competitionEntity.getShareLink());
			shareModel.setShareType(10);
			Intent intent1 = new Intent(this, MoodShareActivity.class);
			intent1.putExtra("shareModel", shareModel);
			startActivity(intent1);
			break;
		}
	}
}
