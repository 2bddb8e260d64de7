/*
 * Fills one search-result group with up to three matched records, each showing highlighted text,
 * an avatar and a time, followed by a row offering more results for the keyword in that category.
 * A caller passes the records, category title, keyword and requester through setData, then
 * refreshes the list. Clicks go through ItemClickListener, which reads the adapter's current
 * keyword and requester. The "more" row opens a category search screen. A record either opens a
 * detail screen directly or, for two record types, sends a detail request through the requester.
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
import com.obdeno.chat.myview.SearchConversionUtil;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.model.search.HotEntity;
import com.obdeno.mdschool.model.search.SportEntity;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.meetwalk.activity.HotDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private Context context;
    private final String logTag = SearchResultAdapter.class.getSimpleName();
    /**
     * Caps how many records are drawn; getCount adds one row past this cap for the "more" row.
     */
    private final int maxVisibleItems = 3;
    /**
     * The adapter's own list: setData clears and refills it instead of keeping the caller's
     * reference, so later changes to the caller's list don't show until setData runs again.
     */
    private List<SearchBean> items = new ArrayList<>();
    /**
     * Used both to highlight matches in each row and as the "searchName" extra when the "more" row
     * is clicked.
     */
    private String keyword;

    /**
     * Group title: it labels the "more" row, picks the avatar layout ("运动·贴士" uses the right-hand
     * avatar only) and is the value the "more" row's listener switches on.
     */
    private String category;
    /**
     * Used only by ItemClickListener to request details for ShowEntity and SportEntity records.
     */
    private HttpRequester requester;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all state at once but does not call notifyDataSetChanged, so the caller must
     * refresh afterwards; a null list throws from addAll.
     */
    public void setData(List<SearchBean> list, String category, String keyword, HttpRequester requester) {
        this.keyword = keyword;
        this.category = category;
        this.requester = requester;
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getCount() {
        // With three or more records the count is four: rows 0–2 hold the first three records and
        // row 3 is the "more" row. Seven records therefore give 4 rows, while two records give 2
        // rows and no "more" row.
        if (items != null)
            return items.size() >= maxVisibleItems ? maxVisibleItems + 1 : items.size();
        else
            return 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchBean item = null;
        ViewHolder holder;
        // Rows 0–2 map straight to records; row 3 leaves item null, which selects the "more"
        // layout below.
        if (position <= 2) {
            item = items.get(position);
        }

        // Inflates and looks up child views once per recycled row; the holder is stored as the tag
        // so later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hd_view_search_item2, parent, false);
            holder = new ViewHolder();
            holder.layoutLeft = convertView.findViewById(R.id.hd_search_ly1);
            holder.layoutRight = convertView.findViewById(R.id.hd_search_ly2);
            holder.avatarLeft = (ImageView) convertView.findViewById(R.id.head1);
            holder.avatarRight = (ImageView) convertView.findViewById(R.id.head2);
            holder.avatarBackground = (ImageView) convertView.findViewById(R.id.head_bg);
            holder.contentText = (TextView) convertView.findViewById(R.id.hd_searchcontent);
            holder.itemContentText = (TextView) convertView.findViewById(R.id.hd_searchitem_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.hd_searchitem_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both layouts share one row view, so each branch sets both visibilities to undo whatever
        // a recycled view showed before.
        if (item == null) {
            holder.layoutLeft.setVisibility(View.GONE);
            holder.layoutRight.setVisibility(View.VISIBLE);
            // Passing the category string makes the listener take its String branch and open that
            // category's full search screen.
            holder.contentText.setOnClickListener(new ItemClickListener(context, category));
            holder.contentText.setText("查看更多关于“" + keyword + "”相关的" + category);
        } else {
            holder.layoutLeft.setVisibility(View.VISIBLE);
            holder.layoutRight.setVisibility(View.GONE);
            // SearchConversionUtil builds the displayed text from the content and keyword, while
            // the record's getObj value decides what a click does.
            holder.itemContentText.setText(SearchConversionUtil.getInstace(context).getExpressionString(item.getContent(), keyword));
            holder.itemContentText.setOnClickListener(new ItemClickListener(context, item.getObj()));
            // Tip rows use only the right-hand avatar and skip the sex background, click listener
            // and time fields.
            if ("运动·贴士".equals(category)) {
                holder.avatarLeft.setVisibility(View.GONE);
                holder.avatarBackground.setVisibility(View.GONE);
                holder.avatarRight.setVisibility(View.VISIBLE);
                ImageLoader.getInstance() .displayImage(item.getHeadIcon(), holder.avatarRight);
            } else {
                holder.avatarLeft.setVisibility(View.VISIBLE);
                holder.avatarBackground.setVisibility(View.VISIBLE);
                holder.avatarRight.setVisibility(View.GONE);
                // "1" picks the blue frame and any other value the red one; a null sex makes
                // equals throw.
                if (item.getSex().equals("1")) {
                    holder.avatarBackground.setImageResource(R.drawable.head_blue);
                } else {
                    holder.avatarBackground.setImageResource(R.drawable.head_red);
                }
                ImageLoader.getInstance() .displayImage(item.getHeadIcon(), holder.avatarLeft);
                holder.avatarLeft.setOnClickListener(new ItemClickListener(context, item.getObj()));
                // "-1" hides the time. Other values get "前" appended unless they already contain
                // ":" or "前", so "5分钟" becomes "5分钟前" while "12:30" stays as it is.
                if ("-1".equals(item.getTime())) {
                    holder.timeText.setVisibility(View.GONE);
                } else {
                    holder.timeText.setVisibility(View.VISIBLE);
                    if (item.getTime().contains(":") || item.getTime().contains("前")) {
                        holder.timeText.setText(item.getTime());
                    } else
                        holder.timeText.setText(item.getTime() + "前");
                }
            }
        }

        return convertView;
    }

    /**
     * Inner listener, so it reads the outer adapter's keyword, requester and logTag at click time,
     * not when it was created. The target's runtime type picks the action; a target of any other
     * type, or an unmatched category string, does nothing.
     */
    class ItemClickListener implements View.OnClickListener {

        private Object target;
        private Context context;

        public ItemClickListener(Context context, Object target) {
            this.target = target;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // String targets are category titles from the "more" row; each known one opens its
            // search screen with the keyword as "searchName".
            if (target instanceof String) {
                String category = target.toString();
                Log.d(logTag, "onClick:" + category);
                switch (category) {
                    case "运动·心情":
                        Intent moodIntent = new Intent(context, MoodIndexActivity.class);
                        moodIntent.putExtra("searchName", keyword);
                        context.startActivity(moodIntent);
                        break;
                    case "运动·约么":
                        Intent appointmentIntent = new Intent(context, AppointmentsIndexActivity.class);
                        appointmentIntent.putExtra("searchName", keyword);
                        context.startActivity(appointmentIntent);
                        break;
                    case "运动·贴士":
                        Intent hotIntent = new Intent(context, SearchHotActivity.class);
                        hotIntent.putExtra("searchName", keyword);
                        context.startActivity(hotIntent);
                        break;
                }
            } else if (target instanceof ShowEntity) {
                ShowEntity entity = (ShowEntity) target;
                Log.d(logTag, "onClick:运动日记" + entity.getTopic());
                // The request carries only the id and the class to parse the result into; this
                // listener opens no screen itself.
                HashMap params = new HashMap<>();
                params.put("showId", entity.getShowId());
                requester.sendRequest(Constants.YDRJ_INFO, params, false, ShowEntity.class, true, false);
            } else if (target instanceof SportEntity) {
                SportEntity entity = (SportEntity) target;
                Log.d(logTag, "onClick:运动日记" + entity.getSubject());
                HashMap params = new HashMap<>();
                params.put("appointId", entity.getAppointId());
                requester.sendRequest(Constants.YYD_INFO, params, false, SportEntityList.class, true, false);
            } else if (target instanceof HotEntity) {
                HotEntity entity = (HotEntity) target;
                Log.d(logTag, "onClick:运动日记" + entity.getTitle());
                openHotDetail(entity);
            }
        }
    }

    /**
     * Maps the entity's hot type code to a detail activity and the extra that activity reads; an
     * unknown code returns before startActivity, so nothing opens. Codes "16" and "17" build the
     * same intent, and a null hot type makes equals throw.
     */
    public void openHotDetail(HotEntity hotEntity) {
        Intent intent = new Intent();
        if (hotEntity.getHotType().equals("11")) {
            intent.setClass(context, VenuesNewDetailsActivity.class);
            intent.putExtra("VenuesId", hotEntity.getEntityId());
        } else if (hotEntity.getHotType().equals("12")) {
            intent.setClass(context, ClubDetailActivity.class);
            intent.putExtra("COMMUNITYID", hotEntity.getEntityId());

        } else if (hotEntity.getHotType().equals("13")) {
            intent.setClass(context, SportDetail2Activity.class);
            intent.putExtra("actId", hotEntity.getEntityId());

        } else if (hotEntity.getHotType().equals("14")) {
            intent.setClass(context, CoachActivity.class);
            intent.putExtra("coachId", hotEntity.getEntityId());
            intent.putExtra("from", "");

        } else if (hotEntity.getHotType().equals("15")) {
            intent.setClass(context, HotDetailActivity.class);
            Bundle bundle = new Bundle();
            // Codes "15" to "17" pass the whole entity as a Serializable instead of just its id.
            bundle.putSerializable("myHotPhotoData", hotEntity);
            intent.putExtras(bundle);

        } else if (hotEntity.getHotType().equals("16")) {
            intent.setClass(context, HotPhotosActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromRecommend", true);
            bundle.putSerializable("recommendData", hotEntity);
            intent.putExtras(bundle);

        } else if (hotEntity.getHotType().equals("17")) {
            intent.setClass(context, HotPhotosActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromRecommend", true);
            bundle.putSerializable("recommendData", hotEntity);
            intent.putExtras(bundle);
        } else {
            return;
        }
        context.startActivity(intent);

    }

    /**
     * One holder covers both layouts' views, since getView toggles between them on the same row.
     */
    class ViewHolder {
        View layoutLeft, layoutRight;
        ImageView avatarLeft, avatarRight, avatarBackground;
        TextView contentText, itemContentText, timeText;
    }
}
