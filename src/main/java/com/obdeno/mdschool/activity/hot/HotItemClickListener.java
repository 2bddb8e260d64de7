/*
 * Opens the detail screen for a tapped entry in HotRecommendActivity's grid. It takes the item
 * from the activity's hotList by the tapped position, so that list must be the one the grid's
 * adapter shows. It then picks a target activity from the item's hot type code, adds the extras
 * that screen reads, and starts it. Codes 15 to 17 pass the whole item as a Serializable; the
 * others pass only its entity id under a key specific to each target.
 */
package com.obdeno.mdschool.activity.hot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;
import com.obdeno.meetwalk.activity.HotDetailActivity;
import com.obdeno.meetwalk.activity.model.HotTopicItem;

class HotItemClickListener implements AdapterView.OnItemClickListener {

	final HotRecommendActivity activity;

	HotItemClickListener(HotRecommendActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		HotTopicItem info = activity.hotList.get(position);
		Intent intent = new Intent();
		
		// Codes are compared as strings, and each maps to one target; for example "13" opens
		// SportDetail2Activity with actId set to the entity id.
		if(info.getHotType().equals("11")){
			
			intent.setClass(activity, VenuesNewDetailsActivity.class);
			intent.putExtra("VenuesId", info.getEntityId());
			
		}else if(info.getHotType().equals("12")){
			
			intent.setClass(activity, ClubDetailActivity.class);
			intent.putExtra("COMMUNITYID",info.getEntityId());
			
		}else if(info.getHotType().equals("13")){

			intent.setClass(activity, SportDetail2Activity.class);
			intent.putExtra("actId", info.getEntityId());

		}else if(info.getHotType().equals("14")){
			
			intent.setClass(activity, CoachActivity.class);
			intent.putExtra("coachId", info.getEntityId());
			intent.putExtra("from", "");
			
		}else if(info.getHotType().equals("15")){
			// HotDetailActivity receives the item under myHotPhotoData.
			intent.setClass(activity, HotDetailActivity.class);
			Bundle bundle2=new Bundle();  
			bundle2.putSerializable("myHotPhotoData", info);
			intent.putExtras(bundle2);
			
		}else if(info.getHotType().equals("16")){
			// Codes 16 and 17 both set fromRecommend to true, so HotPhotosActivity reads the item
			// from recommendData instead of myHotPhotoData.
			intent.setClass(activity,HotPhotosActivity.class);
			Bundle bundle=new Bundle();  
			bundle.putBoolean("fromRecommend", true);
			bundle.putSerializable("recommendData", info);
			intent.putExtras(bundle);
		}else if(info.getHotType().equals("17")){
			intent.setClass(activity,HotPhotosActivity.class);
			Bundle bundle=new Bundle();  
			bundle.putBoolean("fromRecommend", true);
			bundle.putSerializable("recommendData", info);
			intent.putExtras(bundle);
		}else{
			// Other codes return before startActivity, so no intent without a target is started.
			return;
		}
		
		
		activity.startActivity(intent);
	}
}
