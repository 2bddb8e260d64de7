/*
 * Shows coaches as rows from item_my_coach_list, each with photo, name, age and sex, level, type,
 * venue, years coaching and distance, plus a collapsible grid of actions. getView caches twelve
 * child lookups in a CoachViewHolder kept as the view tag, then binds the row's QueryCoach mostly
 * through ViewBinder. Every bind builds a new CoachActionAdapter for that coach with the shared
 * HttpRequester. It also wires the row's upView to a CoachExpandClickListener that shows or hides
 * the grid.
 */
package com.obdeno.mdschool.adapter.coach;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.coach.QueryCoach;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.MyGridView;

import java.util.List;

public class CoachListAdapter extends BaseAdapter {

	/**
	 * Holds only the adapter made by the latest getView call; each row's grid keeps its own
	 * instance through setAdapter.
	 */
	private CoachActionAdapter operationAdapter;
	
	private Context context;
	private LayoutInflater inflater;
	
	private List<QueryCoach> coaches;
	/**
	 * Passed unchanged into every CoachActionAdapter, so unfollow requests from all rows go
	 * through this one requester.
	 */
	private HttpRequester requester;

	public CoachListAdapter(Activity context, List<QueryCoach> coaches, HttpRequester requester) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		this.coaches = coaches;
		this.requester = requester;
		
    	MetricsUtil.initMetrics(this.context);
	}

	@Override
	public int getCount() {
		return coaches.size();
	}

	@Override
	public Object getItem(int position) {
		return coaches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CoachViewHolder holder = null;
        if (convertView == null) {
            holder = new CoachViewHolder();
            convertView = inflater.inflate(R.layout.item_my_coach_list, parent, false);
            
            holder.headView = (ImageView) convertView.findViewById(R.id.item_coach_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_coach_name);
            holder.ageView = (TextView) convertView.findViewById(R.id.item_coach_age);
            holder.levelImageView = (ImageView) convertView.findViewById(R.id.item_coach_image_level);
            holder.levelTextView = (TextView) convertView.findViewById(R.id.item_coach_txt_level);
            holder.typeView = (TextView) convertView.findViewById(R.id.item_coach_type);
            holder.distanceView = (TextView) convertView.findViewById(R.id.item_coach_distance);
            holder.venueView = (TextView) convertView.findViewById(R.id.item_coach_venue);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_coach_time);
            
            holder.gridView = (MyGridView)convertView.findViewById(R.id.activites_item_gridView);
            holder.upView = convertView.findViewById(R.id.activites_item_upView);
            holder.upCheckBox = (ImageView)convertView.findViewById(R.id.activites_item_upCB);

            convertView.setTag(holder);
        } else {
        	holder = (CoachViewHolder) convertView.getTag();
        }
        ViewBinder.bindView(holder.headView, coaches.get(position).getSmallPicPath());
        ViewBinder.bindView(holder.nameView, coaches.get(position).getCoachName());
        ViewBinder.bindViewWithConfig(holder.ageView, coaches.get(position).getAge(), coaches.get(position).getSex());
        ViewBinder.bindView(holder.typeView, coaches.get(position).getProsetname());
        ViewBinder.bindView(holder.venueView, coaches.get(position).getVenueName());
        // The label wraps the year between two fixed strings, so a year of 3 appears as the digit
        // 3 inside them; a null year would appear as the text null.
        ViewBinder.bindView(holder.timeView, "执教" + coaches.get(position).getCoaYear() + "年");
        ViewBinder.bindView(holder.distanceView, coaches.get(position).getDistance());
        ViewBinder.bindView(holder.levelTextView, coaches.get(position).getCertifiLevel());
        
        // Star is compared as a string. "5" through "2" pick the matching grade drawable, and
        // anything else, including null, "1" or "6", falls to the one-star image. Calling equals
        // on the literal keeps a null star from throwing here.
        if ("5".equals(coaches.get(position).getStar())) {
        	holder.levelImageView.setBackgroundResource(R.drawable.venue_grade_five);
        } else if ("4".equals(coaches.get(position).getStar())) {
        	holder.levelImageView.setBackgroundResource(R.drawable.venue_grade_four);
        } else if ("3".equals(coaches.get(position).getStar())) {
        	holder.levelImageView.setBackgroundResource(R.drawable.venue_grade_three);
        } else if ("2".equals(coaches.get(position).getStar())) {
        	holder.levelImageView.setBackgroundResource(R.drawable.venue_grade_two);
        } else {
        	holder.levelImageView.setBackgroundResource(R.drawable.venue_grade_one);
        }
        // Sex "1" gets the boy background and every other value gets the girl background; the age
        // binding above also receives the sex value.
        if (coaches.get(position).getSex().equals("1")) {
        	holder.ageView.setBackgroundResource(R.drawable.coach_boy_bg);
        } else {
        	holder.ageView.setBackgroundResource(R.drawable.coach_girl_bg);
        }
        
        // A new action adapter is built on every bind, so a recycled row's grid always targets the
        // coach now at this position.
        operationAdapter = new CoachActionAdapter(context, coaches.get(position), requester, coaches.get(position).getUserId());
        holder.gridView.setAdapter(operationAdapter);
        // The listener keeps this holder, and the holder stays with the recycled view, so the
        // toggle always works on the grid of the row it was bound to.
        holder.upView.setOnClickListener(new CoachExpandClickListener(this, holder));
		return convertView;
	}
	
    /**
     * Non-static inner class. upCheckBox and gridView are package-private so
     * CoachExpandClickListener can read them; the other fields are private.
     */
    class CoachViewHolder {
        private ImageView headView;
        private TextView nameView;
        private TextView ageView;
        private ImageView levelImageView;
        private TextView typeView;
        private TextView levelTextView;
        private TextView timeView;
        private TextView distanceView;
        private TextView venueView;
        
        private View upView;
        ImageView upCheckBox;
		MyGridView gridView;
    }

}
