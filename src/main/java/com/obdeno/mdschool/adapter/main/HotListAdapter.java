/*
 * Shows a feed of hot topic items in two row layouts. Items whose hot type is "17" get a grid row
 * with up to three pictures, and all others get a list row with one icon and a description.
 * getItemViewType picks the layout, and getView inflates or recycles a matching holder, then binds
 * text, images and a click listener for the item. Grid rows open HotPhotosActivity through
 * openHotPhotos, while openDetail sends an item to a screen chosen by its hot type. setData must
 * run before the list is shown, since getView inflates with the context it supplies.
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.activity.hot.HotPhotosActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.meetwalk.activity.HotDetailActivity;
import com.obdeno.meetwalk.activity.model.HotImage;
import com.obdeno.meetwalk.activity.model.HotTopicItem;

import java.util.List;

public class HotListAdapter extends BaseAdapter {
	
	/**
	 * Values returned by getItemViewType; ListView recycling needs them to stay within 0 to
	 * getViewTypeCount() - 1.
	 */
	private final int ITEM_TYPE_GRID = 0;
    private final int ITEM_TYPE_LIST = 1;
    /**
     * Not a row type: its value 2 is used as the number of row types.
     */
    private final int ITEM_TYPE_DEFAULT = 2;
    
    private List<HotTopicItem> hotList;
    private Context context;
    
	/**
	 * Only replaces the list and context references and does not call notifyDataSetChanged, so a
	 * caller updating a visible list must do that.
	 */
	public void setData(List<HotTopicItem> list, Context context) {
		this.hotList = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return hotList != null ? hotList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; rows are bound from hotList directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    
	@Override
    public int getItemViewType(int position) { 
		int type = 0;
        // Hot type "17" gives ITEM_TYPE_GRID, and any other value, null included, gives
        // ITEM_TYPE_LIST.
        if ("17".equals(hotList.get(position).getHotType())) {
            type = ITEM_TYPE_GRID;
        } else {
        	type = ITEM_TYPE_LIST;
        }
        
        return type;
    }  
      
    @Override
    public int getViewTypeCount() {  
        // Two layouts, grid and list, so ListView keeps two recycling pools.
        return ITEM_TYPE_DEFAULT;
    } 
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder listHolder = null;   
		GridViewHolder gridHolder = null;
		
		HotTopicItem item = hotList.get(position);
		int type = getItemViewType(position);
		
		if (convertView == null) {
            switch (type) {  
                case ITEM_TYPE_GRID:  
                	gridHolder = new GridViewHolder();
                	convertView = LayoutInflater.from(context).inflate(R.layout.main_adapter3_griditem, null);
                    gridHolder.layout = (LinearLayout) convertView.findViewById(R.id.main_grid_item_layout);
                	gridHolder.imageOne = (ImageView) convertView.findViewById(R.id.main_grid_item_img_one);
                	gridHolder.imageTwo = (ImageView) convertView.findViewById(R.id.main_grid_item_img_two);
                	gridHolder.imageThree = (ImageView) convertView.findViewById(R.id.main_grid_item_img_three);
                	gridHolder.titleView = (TextView) convertView.findViewById(R.id.main_grid_item_title);
                	gridHolder.commentCountView = (TextView) convertView.findViewById(R.id.main_grid_item_pinlun);
                	gridHolder.photoCountView = (TextView) convertView.findViewById(R.id.main_grid_item_piccount);
                	convertView.setTag(gridHolder);
                    break;  
                case ITEM_TYPE_LIST: 
                	listHolder = new ListViewHolder();  
                	convertView = LayoutInflater.from(context).inflate(R.layout.main_adapter3_listitem, null);  
                	listHolder.layout = (LinearLayout) convertView.findViewById(R.id.main_list_item_layout);
                	listHolder.iconView = (ImageView) convertView.findViewById(R.id.adapter3_item_icon);
                	listHolder.titleView = (TextView) convertView.findViewById(R.id.adapter3_item_title);
                	listHolder.commentCountView = (TextView) convertView.findViewById(R.id.adapter3_item_pinlun);
                	listHolder.contentView = (TextView) convertView.findViewById(R.id.adapter3_item_content);
                	convertView.setTag(listHolder);
                	break;  
            }  
        } else {  
            // ListView only hands back a convertView built for the same view type, so the tag is
            // the holder class for that type.
            switch (type) {  
                case ITEM_TYPE_GRID: 
                	gridHolder = (GridViewHolder) convertView.getTag();  
                    break;  
                case ITEM_TYPE_LIST:
                	listHolder = (ListViewHolder) convertView.getTag();  
                    break;  
            }  
        }
		
		switch (type) {  
	        case ITEM_TYPE_GRID:
	        	List<HotImage> list = hotList.get(position).getImgList();
	        	// Clears all three slots first, so a recycled row does not keep pictures from an
	        	// item with more images.
	        	gridHolder.imageOne.setImageDrawable(null);
	        	gridHolder.imageTwo.setImageDrawable(null);
	        	gridHolder.imageThree.setImageDrawable(null);
	    		if (list != null && list.size() > 0) {
		    		// Only indexes 0 to 2 are bound; the switch skips any further images.
		    		for (int i = 0; i < list.size(); i++) {
		    			switch (i) {
		    			case 0:
		    				ViewBinder.bindView(gridHolder.imageOne, list.get(0).getImageUrl());	    				
		    				break;
		    			case 1:
		    				ViewBinder.bindView(gridHolder.imageTwo, list.get(1).getImageUrl());
		    				break;
		    			case 2:
		    				ViewBinder.bindView(gridHolder.imageThree, list.get(2).getImageUrl());
		    				break;
		    			}
		    		}
	    		}
	    		gridHolder.titleView.setText(item.getTitle());
	    		// A comment count of 8 reads "8评".
	    		gridHolder.commentCountView.setText(item.getCommentCount() + "评");
	    		// Counts every image, not just those shown: five images give three pictures and
	    		// the label "5图".
	    		gridHolder.photoCountView.setText((list != null ? list.size() : 0) + "图");	  
				gridHolder.layout.setOnClickListener(new HotItemClickListener(this, item));
	        	break; 
	        case ITEM_TYPE_LIST:
	    		// An empty or missing small URL clears the icon rather than leaving a recycled one
	    		// in place.
	    		if (!StringUtil.isEmpty(hotList.get(position).getImgSmallUrl())) {
	    			ViewBinder.bindView(listHolder.iconView, hotList.get(position).getImgSmallUrl());
	    		} else {
	    			listHolder.iconView.setImageDrawable(null);
	    		}
	    		listHolder.titleView.setText(item.getTitle());
	    		listHolder.commentCountView.setText(item.getCommentCount() + "评");
	    		// These four types hide the comment count, and every other type shows it again,
	    		// which matters for recycled rows.
	    		if ("11".equals(item.getHotType()) || "12".equals(item.getHotType()) || "13".equals(item.getHotType()) || "14".equals(item.getHotType())) {
	    			listHolder.commentCountView.setVisibility(View.GONE);
	    		} else {
	    			listHolder.commentCountView.setVisibility(View.VISIBLE);
	    		}
	    		listHolder.contentView.setText(item.getDescr());
	    		// List rows get their click handling from an ItemClickForwarder built with this
	    		// adapter and the item.
	    		listHolder.layout.setOnClickListener(new ItemClickForwarder(this, item));    
				break;
		}
		
		return convertView;
	}
	
	static class ListViewHolder {
    	LinearLayout layout;
    	ImageView iconView;
    	TextView titleView;
    	TextView commentCountView;
    	TextView contentView;    
    }  
	
	static class GridViewHolder {
    	LinearLayout layout;
    	ImageView imageOne;
    	ImageView imageTwo;
    	ImageView imageThree;
    	TextView titleView;
    	TextView commentCountView;
    	TextView photoCountView;    
    }  
	
	/**
	 * Passes the whole item as a Serializable extra under "myHotPhotoData" and starts
	 * HotPhotosActivity from the stored context.
	 */
	public void openHotPhotos(HotTopicItem item){  
		Intent intent = new Intent();
		intent.setClass(context, HotPhotosActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("myHotPhotoData", item);
		intent.putExtras(bundle);
		
		context.startActivity(intent);
	}
	
	/**
	 * Each recognised hot type sets the target screen and its extras. Types 11 to 14 pass only the
	 * entity id under a per-screen key, while 15 to 17 pass the whole item.
	 */
	public void openDetail(HotTopicItem item){
		Intent intent = new Intent();
		//场馆11，俱乐部12，约动13，教练14
		if ("11".equals(item.getHotType())) {
			intent.setClass(context, VenuesNewDetailsActivity.class);
			intent.putExtra("VenuesId", item.getEntityId());
		} else if ("12".equals(item.getHotType())) {
			intent.setClass(context, ClubDetailActivity.class);
			intent.putExtra("COMMUNITYID", item.getEntityId());
		} else if ("13".equals(item.getHotType())) {
			intent.setClass(context, SportDetail2Activity.class);
			intent.putExtra("actId", item.getEntityId());
		} else if ("14".equals(item.getHotType())) {
			intent.setClass(context, CoachActivity.class);
			intent.putExtra("coachId", item.getEntityId());
			// The "from" extra is an empty string here.
			intent.putExtra("from", "");
		} else if ("15".equals(item.getHotType())) {
			intent.setClass(context, HotDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("myHotPhotoData", item);
			intent.putExtras(bundle);
		} else if ("16".equals(item.getHotType())) {
			intent.setClass(context, HotPhotosActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("fromRecommend", true);
			bundle.putSerializable("recommendData", item);
			intent.putExtras(bundle);
		} else if ("17".equals(item.getHotType())) {
			intent.setClass(context, HotPhotosActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("fromRecommend", true);
			bundle.putSerializable("recommendData", item);
			intent.putExtras(bundle);
		} else {
			// Any other hot type, null included, starts nothing.
			return;
		}

		context.startActivity(intent);
	}
}
