/*
 * Shows a paged ranking of clubs in a pull-to-refresh list, and row taps go to
 * ClubRankingItemClickListener. loadClubs raises pageNum and sends the rank query through
 * HttpRequester. onPostHandle appends each returned page to rankList, turns load-more on or off
 * and refreshes ClubRankingAdapter, while a failed request steps pageNum back. The adapter marks
 * the first three positions with badges and gives clubs whose ifJoin value is not "0" the
 * highlighted background.
 */
package com.obdeno.meetwalk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.XListView;
import com.mimetra.rtring_c.logic.model.ClubListServiceReturnValue;
import com.mimetra.rtring_c.logic.model.ClubRank;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubRankingIndexActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener
{
	/**
	 * Filled only by appending pages in onPostHandle and read directly by the adapter.
	 */
	List<ClubRank> rankList;
	private XListView listView;
	ClubRankingAdapter clubAdapter;
	private ImageView logoView;
	private HttpRequester requestHelper;
	/**
	 * Last page requested; it starts at 0, so the first call asks for page 1.
	 */
	int pageNum = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_ranking);
		listView = ((XListView) findViewById(R.id.pull_refresh_list));
		listView.setOnScrollListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new ClubRankingRefreshListener(this));
		logoView = (ImageView) findViewById(R.id.main_fragment_little_logo);
		logoView.setOnClickListener(this);
		// Replies to requests sent through this helper come back via bHandler into onPostHandle.
		requestHelper = new HttpRequester(this, bHandler, this);
		rankList = new ArrayList<ClubRank>();
		clubAdapter = new ClubRankingAdapter();
		listView.setAdapter(clubAdapter);
		listView.setOnItemClickListener(new ClubRankingItemClickListener(this));
		loadClubs();
	}
	
	/**
	 * 加载排名列表数据
	 */
	final void loadClubs()
	{
		// The counter is raised before sending, and onPostHandle lowers it again on failure.
		pageNum++;
		Map<String, String> paras = new HashMap<String, String>();
		paras.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		paras.put("pageNum", "" + pageNum);
		//userId用户的userId,pageNum页码
		requestHelper.sendRequest(Constants.QUERY_CLUB_SPORT_RANK,paras, false, ClubListServiceReturnValue.class,true, false);
	}
	
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.main_fragment_little_logo:
				finish();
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
				case Constants.QUERY_CLUB_SPORT_RANK:
					listView.stopLoading();
					ClubListServiceReturnValue model = (ClubListServiceReturnValue) data;
					// Only a non-empty page is appended; a null model or an empty list turns
					// load-more off and reports that there are no more clubs.
					if (model != null && model.getDataFromServer().getReturnValue().getList().size() > 0)
					{
						// 更新ＵＩ
						rankList.addAll(model.getDataFromServer().getReturnValue().getList());
						// 一般每页10条数据，如果后台传过来的数据不是每页10条数据，这不能向后台加载数据
						if (model.getDataFromServer().getReturnValue().getList().size()%10 == 0)
						{
							// A page whose size is a multiple of 10 keeps load-more on; a page of,
							// say, 4 is taken as the last page.
							listView.setPullLoadEnable(true);
						}else{
							listView.setPullLoadEnable(false);
						}
					} else {
						listView.setPullLoadEnable(false);
						//没有更多社团了
						ToastHelper.getInstance(this).show("没有更多社团了！");
					}
					clubAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		} else
		{
			listView.stopLoading();
			if (what == Constants.QUERY_CLUB_SPORT_RANK)
			{
				// For example, a failed page 3 returns pageNum to 2, so the next pull asks for
				// page 3 again.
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
	
	class ClubRankingAdapter extends BaseAdapter
	{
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
			ClubRankingViewHolder holder;
			if (view == null)
			{
				view = LayoutInflater.from(ClubRankingIndexActivity.this).inflate(R.layout.listview_club_ranking, null);
				holder = new ClubRankingViewHolder();
				holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_club);
				holder.avatarView = (RoundImageView) view.findViewById(R.id.riv_icon);
				holder.rankNoView = (TextView) view.findViewById(R.id.tv_rankNo);
				holder.clubNameView = (TextView) view.findViewById(R.id.tv_club);
				holder.kmView = (TextView) view.findViewById(R.id.tv_km);
				holder.stepView = (TextView) view.findViewById(R.id.tv_step);
				view.setTag(holder);
			}else{
				holder = (ClubRankingViewHolder) view.getTag();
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
					// Rows past the third clear the badge with 0 so recycled views do not keep
					// one.
					holder.rankNoView.setBackgroundResource(0);
					break;
			}
			holder.rankNoView.setText(rankList.get(position).getRanking());
			
			//请求头像
			if (StringUtil.isEmpty(rankList.get(position).getClubUrl()))
			{
				// Cancelling stops an earlier image load for this recycled view from overwriting
				// the default head.
				ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
				holder.avatarView.setImageResource(R.drawable.head);
			}else{
				ImageLoader.getInstance().displayImage(rankList.get(position).getClubUrl(), holder.avatarView, DisplayHelper.waterfallOptions);
			}
			
			holder.clubNameView.setText(rankList.get(position).getClubName());
			holder.kmView.setText(getResources().getString(R.string.gpsline_total_km).toString().
					replace("0", rankList.get(position).getMileage()));
			holder.stepView.setText(getResources().getString(R.string.gpsline_total_step).toString().
					replace("0", rankList.get(position).getSteps()));
			
			// An ifJoin of exactly "0" gets the plain background and any other value the
			// highlighted one; both branches set it so recycled rows are reset.
			if (rankList.get(position).getIfJoin().equals("0"))
			{
				holder.rootLayout.setBackgroundResource(R.drawable.bg_ranking_other);
			}else{
				holder.rootLayout.setBackgroundResource(R.drawable.bg_ranking_me);
			}
			
			return view;
		}
		
	}
	
	/**
	 * Holds a row's child views in its tag so getView calls findViewById only when it inflates a
	 * new row.
	 */
	static class ClubRankingViewHolder {
		RelativeLayout rootLayout;
		RoundImageView avatarView;
		TextView rankNoView;
		TextView clubNameView;
		TextView kmView;
		TextView stepView;
	}

}
