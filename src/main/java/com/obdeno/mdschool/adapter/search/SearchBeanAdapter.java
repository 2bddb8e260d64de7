/*
 * Shows search results for one category as at most three hit rows plus a trailing "see more" row,
 * reusing row views through a holder kept in each row's tag. Taps go through UserOnClick, which
 * picks its action from the object it was given: a category tag string opens that category's
 * search screen, show and sport entities trigger a detail request through the HttpManger handed in
 * with the data, and hot entities open a detail screen via gotoListNewsChild. The search term, tag
 * and HttpManger stored by setSearchBean are read again at draw and click time.
 */
package com.obdeno.mdschool.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.chat.myview.SearchConversionUtil;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.appointments.AppointmentsIndexActivity;
import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.activity.hot.HotPhotosActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexActivity;
import com.obdeno.mdschool.activity.search.SearchHotActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;
import com.obdeno.chat.bean.SearchBean;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.model.search.HotEntity;
import com.obdeno.mdschool.model.search.SportEntity;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.meetwalk.activity.HotDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchBeanAdapter extends BaseAdapter {
    private final String TAG = SearchBeanAdapter.class.getSimpleName();
    private List<SearchBean> searchBeans = new ArrayList<SearchBean>();
    private Context mContext;
    private String search;
    private String tag;
    /**
     * Caps the hit rows shown; when the cap is reached one extra slot becomes the "see more" row.
     */
    private final int MAXSIZE = 3;

    public SearchBeanAdapter(Context content) {
	mContext = content;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show up; a null list makes addAll throw. It does not call notifyDataSetChanged, so
     * the caller must refresh the list afterwards.
     */
    public void setSearchBean(List<SearchBean> searchBeans, String tag,
	    String search, HttpManger http) {
	this.search = search;
	this.tag = tag;
	this.http = http;
	this.searchBeans.clear();
	this.searchBeans.addAll(searchBeans);
    }

    @Override
    public int getCount() {
	// Example: 5 hits give 4 rows (3 hits and the more row), 3 hits also give 4, and 2 hits give 2
	// rows with no more row. The list field is created at construction, so the null check never
	// fires.
	return searchBeans == null ? 0
		: searchBeans.size() >= MAXSIZE ? MAXSIZE + 1 : searchBeans
			.size();
    }

    @Override
    public Object getItem(int position) {
	return position;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup group) {
	ViewHolder holder;
	// Positions 0 to 2 map to hits; position 3 exists only when there are at least MAXSIZE hits
	// and gets null, which selects the "see more" layout below. The literal 2 has to track
	// MAXSIZE.
	SearchBean sb = position > 2 ? null : searchBeans.get(position);
	if (rowView == null) {
	    rowView = LayoutInflater.from(mContext).inflate(
		    R.layout.hd_view_search_item2, group, false);
	    holder = new ViewHolder();
	    holder.v1 = rowView.findViewById(R.id.hd_search_ly1);
	    holder.v2 = rowView.findViewById(R.id.hd_search_ly2);
	    holder.headc = (ImageView) rowView.findViewById(R.id.head1);
	    holder.headf = (ImageView) rowView.findViewById(R.id.head2);
	    holder.headbg = (ImageView) rowView.findViewById(R.id.head_bg);
	    holder.search = (TextView) rowView.findViewById(R.id.hd_searchcontent);
	    holder.content = (TextView) rowView
		    .findViewById(R.id.hd_searchitem_content);
	    holder.time = (TextView) rowView.findViewById(R.id.hd_searchitem_time);
	    rowView.setTag(holder);
	} else {
	    holder = (ViewHolder) rowView.getTag();
	}

	// Both branches set every toggled view's visibility because a recycled row may arrive in the
	// other state.
	if (sb == null) {
	    holder.v1.setVisibility(View.GONE);
	    holder.v2.setVisibility(View.VISIBLE);
	    // The click object here is the tag string, so UserOnClick opens the search screen for this
	    // category with the current search term.
	    holder.search.setOnClickListener(new UserOnClick(mContext, tag));
	    holder.search.setText("查看更多关于“" + search + "”相关的" + tag);

	} else {
	    holder.v1.setVisibility(View.VISIBLE);
	    holder.v2.setVisibility(View.GONE);
	    holder.content.setText(SearchConversionUtil.getInstace(mContext)
		    .getExpressionString(sb.getContent(), search));
	    holder.content.setOnClickListener(new UserOnClick(mContext, sb
		    .getObj()));
	    // Tip results show a plain image in headf; all other categories show headc over a
	    // background picked by sex.
	    if ("运动·贴士".equals(tag)) {
		holder.headc.setVisibility(View.GONE);
		holder.headbg.setVisibility(View.GONE);
		holder.headf.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(sb.getHeadIcon(),
			holder.headf);
	    } else {
		holder.headc.setVisibility(View.VISIBLE);
		holder.headbg.setVisibility(View.VISIBLE);
		holder.headf.setVisibility(View.GONE);
		// Only sex "1" gets the blue background and any other value red; a null sex throws here.
		if (sb.getSex().equals("1")) {
		    holder.headbg.setImageResource(R.drawable.head_blue);
		} else {
		    holder.headbg.setImageResource(R.drawable.head_red);
		}
		ImageLoader.getInstance().displayImage(sb.getHeadIcon(),
			holder.headc);
		holder.headc
			.setOnClickListener(new UserOnClick(mContext, sb
				.getObj()));
		// A time of "-1" hides the time view. Otherwise a time already containing ":" or "前" is
		// shown as is, and anything else gets "前" appended, so "5分钟" becomes "5分钟前"; a null time
		// throws.
		if ("-1".equals(sb.getTime())) {
		    holder.time.setVisibility(View.GONE);
		} else {
		    holder.time.setVisibility(View.VISIBLE);
		    if (sb.getTime().contains(":") || sb.getTime().contains("前"))
			holder.time.setText(sb.getTime());
		    else
			holder.time.setText(sb.getTime() + "前");
		}
	    }

	}
	return rowView;
    }

    /**
     * Maps hot types "11" to "17" to their detail screens, each with the extra key that screen
     * reads. Any other type opens nothing.
     */
    public void gotoListNewsChild(final HotEntity mChildMyHotSpotList) {
	Intent intent = new Intent();
	if (mChildMyHotSpotList.getHotType().equals("11")) {
	    intent.setClass(mContext, VenuesNewDetailsActivity.class);
	    intent.putExtra("VenuesId", mChildMyHotSpotList.getEntityId());
	} else if (mChildMyHotSpotList.getHotType().equals("12")) {
	    intent.setClass(mContext, ClubDetailActivity.class);
	    intent.putExtra("COMMUNITYID", mChildMyHotSpotList.getEntityId());
	} else if (mChildMyHotSpotList.getHotType().equals("13")) {
	    intent.setClass(mContext, SportDetail2Activity.class);
	    intent.putExtra("actId", mChildMyHotSpotList.getEntityId());
	} else if (mChildMyHotSpotList.getHotType().equals("14")) {
	    intent.setClass(mContext, CoachActivity.class);
	    intent.putExtra("coachId", mChildMyHotSpotList.getEntityId());
	    intent.putExtra("from", "");
	} else if (mChildMyHotSpotList.getHotType().equals("15")) {
	    // Type 15 hands over the whole entity serialized, not just its id.
	    intent.setClass(mContext, HotDetailActivity.class);
	    Bundle mBundle = new Bundle();
	    mBundle.putSerializable("myHotPhotoData", mChildMyHotSpotList);
	    intent.putExtras(mBundle);
	} else if (mChildMyHotSpotList.getHotType().equals("16")) {
	    // Types 16 and 17 open the same screen with identical extras.
	    intent.setClass(mContext, HotPhotosActivity.class);
	    Bundle mBundle = new Bundle();
	    mBundle.putBoolean("fromRecommend", true);
	    mBundle.putSerializable("recommendData", mChildMyHotSpotList);
	    intent.putExtras(mBundle);
	} else if (mChildMyHotSpotList.getHotType().equals("17")) {
	    intent.setClass(mContext, HotPhotosActivity.class);
	    Bundle mBundle = new Bundle();

	    mBundle.putBoolean("fromRecommend", true);
	    mBundle.putSerializable("recommendData", mChildMyHotSpotList);
	    intent.putExtras(mBundle);
	} else {
	    // Unknown types leave before startActivity, so the click does nothing.
	    return;
	}
	mContext.startActivity(intent);
    }

    class ViewHolder {
	View v1, v2;
	ImageView headc, headf, headbg;
	TextView search;

	TextView content, time;
    }

    /**
     * Holds either a category tag string or a result entity and chooses its action by the object's
     * runtime type; any other type, including null, does nothing on click.
     */
    class UserOnClick implements View.OnClickListener {
	private Object obj;
	private Context context;

	public UserOnClick(Context context, Object obj) {
	    this.obj = obj;
	    this.context = context;
	}

	@Override
	public void onClick(View v) {
	    if (obj instanceof String) {
		String tag = obj.toString();
		Log.d(TAG, "onClick:" + tag);
		Intent intent;
		// Tags other than the three cases fall through and start nothing.
		switch (tag) {
		case "运动·约么":
		    intent = new Intent(context, AppointmentsIndexActivity.class);
		    intent.putExtra("searchName", search);
		    context.startActivity(intent);
		    break;
		case "运动·心情":
		    intent = new Intent(context, MoodIndexActivity.class);
		    intent.putExtra("searchName", search);
		    context.startActivity(intent);
		    break;
		case "运动·贴士":
		    intent = new Intent(context, SearchHotActivity.class);
		    intent.putExtra("searchName", search);
		    context.startActivity(intent);
		    break;
		}

	    } else if (obj instanceof ShowEntity) {
		ShowEntity se = (ShowEntity) obj;
		Log.d(TAG, "onClick:运动日记" + se.getTopic());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("showId", se.getShowId());
		// The click only issues the detail request keyed by showId; nothing in this class handles
		// the reply.
		http.httpRequest(Constants.YDRJ_INFO, map, false,
			ShowEntity.class, true, false);
	    } else if (obj instanceof SportEntity) {
		SportEntity spe = (SportEntity) obj;
		Log.d(TAG, "onClick:运动日记" + spe.getSubject());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appointId", spe.getAppointId());
		// Same pattern keyed by appointId, with the reply typed as SportEntityList.
		http.httpRequest(Constants.YYD_INFO, map, false,
			SportEntityList.class, true, false);
	    } else if (obj instanceof HotEntity) {
		HotEntity he = (HotEntity) obj;
		Log.d(TAG, "onClick:运动日记" + he.getTitle());
		gotoListNewsChild(he);
	    }
	}

    }

    /**
     * Stays null until setSearchBean runs, so clicking a show or sport row before then throws.
     */
    private HttpManger http;

}
