/*
 * Shows one club's internal member ranking in a paged pull-to-refresh list, with a button that
 * opens the club detail screen. loadMembers raises pageNum and posts the rank query through
 * HttpRequester. The reply arrives in onPostHandle, which appends the page to rankList, decides
 * whether more pages may be pulled and refreshes MemberRankingAdapter. The adapter draws each row
 * from rankList, giving the first three positions badges and highlighting the signed-in user's own
 * row. A failed request steps pageNum back, so the same page is asked for again.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.XListView;
import com.mimetra.rtring_c.logic.model.ClubMemberListServiceReturnValue;
import com.mimetra.rtring_c.logic.model.StepRankBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubMemberRankingIndexActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener
{
	/**
	 * Grows only by appending pages in onPostHandle; the adapter reads it directly, so
	 * notifyDataSetChanged has to follow each change.
	 */
	List<StepRankBean> rankList;
	private XListView listView;
	MemberRankingAdapter memberAdapter;
	private ImageView logoView;
	private HttpRequester requestHelper;
	/**
	 * Number of the last page requested; it starts at 0, so the first loadMembers call asks for
	 * page 1.
	 */
	int pageNum = 0;
	private TextView titleView;
	private Button joinButton;
	private String clubId = "";
	private String clubName = "";// 社团名称
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memberclub_ranking);
		// 获取社团id
		clubId = getIntent().getStringExtra("clubId");
		clubName = getIntent().getStringExtra("club_name");
		
		listView = ((XListView) findViewById(R.id.pull_refresh_list));
		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText(clubName);
		joinButton = (Button) findViewById(R.id.bt_join);
		joinButton.setOnClickListener(this);
		
		listView.setOnScrollListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// Pull-to-refresh and load-more callbacks go to ClubMemberRankingRefreshListener, which is
		// given this activity.
		listView.setXListViewListener(new ClubMemberRankingRefreshListener(this));
		logoView = (ImageView) findViewById(R.id.main_fragment_little_logo);
		logoView.setOnClickListener(this);
		// Replies to requests sent through this helper come back via bHandler into onPostHandle.
		requestHelper = new HttpRequester(this, bHandler, this);
		rankList = new ArrayList<StepRankBean>();
		memberAdapter = new MemberRankingAdapter();
		listView.setAdapter(memberAdapter);

		// The first page is requested as soon as the list and adapter are in place.
		loadMembers();
	}
	
	/**
	 * 加载社团成员数据
	 */
	final void loadMembers()
	{
		// The counter is raised before sending so the request carries the new page; onPostHandle
		// lowers it again if the request fails.
		pageNum++;
		Map<String, String> paras = new HashMap<String, String>();
		paras.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		paras.put("clubId", clubId);
		paras.put("pageNum", "" + pageNum);
		requestHelper.sendRequest(Constants.QUERY_CLUB_INNERSPORT_RANK, paras, false, ClubMemberListServiceReturnValue.class, true, false);
	}
	
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.main_fragment_little_logo:
				finish();
				break;
			case R.id.bt_join://进入社团
				Intent intent=new Intent(this,ClubDetailActivity.class);
				intent.putExtra("COMMUNITYID", clubId);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onPostHandle(int what, Object data, boolean success, 
			int statusCode, Object response, Object arg)
	{
		super.onPostHandle(what, data, success, statusCode, response, arg);
		if (success)
		{
			switch (what)
			{
				case Constants.QUERY_CLUB_INNERSPORT_RANK:
					listView.stopLoading();
					ClubMemberListServiceReturnValue model = (ClubMemberListServiceReturnValue) data;
					// Only a non-empty page is appended; a null model or an empty list turns
					// load-more off and shows a toast instead.
					if (model != null && model.getDataFromServer().getReturnValue().getList().size() > 0)
					{
						// 更新ＵＩ
						rankList.addAll(model.getDataFromServer().getReturnValue().getList());
						// 一般每页10条数据，如果后台传过来的数据不是每页10条数据，这不能向后台加载数据
						if (model.getDataFromServer().getReturnValue().getList().size()%10 == 0)
						{
							// Load-more stays on only when the page size is a multiple of 10: a
							// page of 10 keeps it on, while a page of 7 turns it off as the last
							// page.
							listView.setPullLoadEnable(true);
						}else{
							listView.setPullLoadEnable(false);
						}
						
					} else {
						listView.setPullLoadEnable(false);
						// An empty reply after earlier pages means the list has ended; an empty
						// first page means the club has no members yet, and each case gets its own
						// message.
						if (rankList != null && rankList.size() > 0)
						{
							ToastHelper.getInstance(this).show("没有更多的社团成员了");
						}else{
							ToastHelper.getInstance(this).show("目前社团还没有成员");
						}
					}
					// Runs for both empty and non-empty replies, so the list redraws either way.
					memberAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		} else
		{
			listView.stopLoading();
			if (what == Constants.QUERY_CLUB_INNERSPORT_RANK)
			{
				// Only the ranking query rolls its counter back; for example, a failed page 2
				// returns pageNum to 1, so the next load asks for page 2 again.
				pageNum--;
			}
			// 请求失败
			ToastHelper.getInstance(this).show("获取数据失败！");
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
	{
		
	}
	
	class MemberRankingAdapter extends BaseAdapter
	{
		final ClubMemberRankingIndexActivity activity = ClubMemberRankingIndexActivity.this;
		@Override
		public int getCount()
		{
			return rankList.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			return rankList.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		
		@Override
		public View getView(int position, View view, ViewGroup arg2)
		{
			MemberRankingViewHolder holder;
			if (view == null)
			{
				view = LayoutInflater.from(ClubMemberRankingIndexActivity.this).inflate(
						R.layout.listview_memberclub_ranking, null);
				holder = new MemberRankingViewHolder();
				holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_club);
				holder.locationIcon = (ImageView) view.findViewById(R.id.im_location);
				holder.avatarView = (RoundImageView) view.findViewById(R.id.riv_icon);
				holder.rankNoView = (TextView) view.findViewById(R.id.tv_rankNo);
				holder.nameView = (TextView) view.findViewById(R.id.tv_username);
				holder.kmView = (TextView) view.findViewById(R.id.tv_km);
				holder.stepView = (TextView) view.findViewById(R.id.tv_step);
				view.setTag(holder);
			}else{
				holder = (MemberRankingViewHolder) view.getTag();
			}
			
			switch (position)
			{
				case 0:
					holder.rankNoView.setBackgroundResource(R.drawable.gps_ranking_no1);
					break;
				case 1:
					holder.rankNoView.setBackgroundResource(R.drawable.gps_ranking_no2);
					break;
				case 2:
					holder.rankNoView.setBackgroundResource(R.drawable.gps_ranking_no3);
					break;
				default:
					// Positions 0 to 2 get the first-, second- and third-place badges; every other
					// row clears its background with 0 so a recycled view does not keep an old
					// badge.
					holder.rankNoView.setBackgroundResource(0);
					break;
			}
			holder.rankNoView.setText(rankList.get(position).getRanking());
			
			//请求头像
			if (StringUtil.isEmpty(rankList.get(position).getImgUrl()))
			{
				// Cancelling the pending load stops an image requested for this recycled view's
				// earlier row from replacing the default head.
				ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
				holder.avatarView.setImageResource(R.drawable.head);
			}else{
				ImageLoader.getInstance().displayImage(rankList.get(position).getImgUrl(), holder.avatarView, DisplayHelper.waterfallOptions);
			}
			// A new listener is attached on every bind and is given the adapter and this row's
			// position.
			holder.avatarView.setOnClickListener(new ClubMemberRankingItemClickListener(this, position));
			holder.nameView.setText(rankList.get(position).getNickname());
			// Every occurrence of "0" in the template text is replaced by the value, here the
			// mileage and, below, the step count.
			holder.kmView.setText(getResources().getString(R.string.gpsline_total_km).toString().
					replace("0", rankList.get(position).getMileage()));
			holder.stepView.setText(getResources().getString(R.string.gpsline_total_step).toString().
					replace("0", rankList.get(position).getSteps()));
			
			// The signed-in user's row gets the highlighted background and a visible location
			// icon; both branches set these because a recycled view may still carry the other
			// state.
			if (rankList.get(position).getUserId().equals(AppContext.UserSession.getLoginEntity().getUserId()))
			{
				holder.rootLayout.setBackgroundResource(R.drawable.bg_ranking_me);
				holder.locationIcon.setVisibility(View.VISIBLE);
			}else{
				holder.rootLayout.setBackgroundResource(R.drawable.bg_ranking_other);
				holder.locationIcon.setVisibility(View.GONE);
			}
			
			return view;
		}
		
	}
	
	/**
	 * Holds the row's child views in the row's tag, so getView calls findViewById only when it
	 * inflates a new row.
	 */
	static class MemberRankingViewHolder {
		ImageView locationIcon;
		RelativeLayout rootLayout;
		RoundImageView avatarView;
		TextView rankNoView;
		TextView nameView;
		TextView kmView;
		TextView stepView;
	}

}
