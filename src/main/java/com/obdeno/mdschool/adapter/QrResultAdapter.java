/*
 * Lists QR scan results in one of two modes chosen by type. "1" shows ActivityAndFightMood
 * entries, and any other value shows PayOrder entries. getCount, getItem and getView all branch on
 * the same type string, so the list for the chosen mode must be non-null. Each row caches its
 * views in a QrResultViewHolder tag.
 */
package com.obdeno.mdschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.zxing.ActivityAndFightMood;
import com.obdeno.mdschool.model.zxing.PayOrder;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.List;

public class QrResultAdapter extends BaseAdapter {
	private String type;
	private List<ActivityAndFightMood> activityList;
	private List<PayOrder> orderList;
	private String imagePath;	
	Context context;
	LayoutInflater inflater;
	public QrResultAdapter(Context context, String type,
			List<ActivityAndFightMood> activityList, List<PayOrder> orderList,
			String imagePath) {
		super();
		this.context = context;
		this.type = type;
		this.activityList = activityList;
		this.orderList = orderList;
		this.imagePath = imagePath;
		inflater= LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		int count;
		if(type.equals("1")){
			count = activityList.size();
		}else {
			count = orderList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		Object obj;
		if(type.equals("1")){			
			obj = activityList.get(arg0);
		}else {
			obj = orderList.get(arg0);
		}
		return obj;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Reassigned on every getView call; it carries the holder only within that call.
	 */
	private QrResultViewHolder viewHolder = null;
	
	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup) {
		viewHolder = null;
		if(convertView == null){
			viewHolder = new QrResultViewHolder();
			// With a null parent, the layout root's layout params are not applied when inflating.
			convertView = inflater.inflate(R.layout.qr_result_item, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.sportName);
			viewHolder.headImage = (ImageView) convertView.findViewById(R.id.userHead);
			viewHolder.selectImage = (ImageView) convertView.findViewById(R.id.select);
			viewHolder.lineText = (TextView) convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (QrResultViewHolder) convertView.getTag();
		}
		// In mode "1", an entry of type "2" shows a goods name and picture, and type "0" shows an
		// activity name and picture. Other entry types leave the recycled row's text and image as
		// they were.
		if(type.equals("1")){
			if(activityList.get(index).getType().equals("2")){
				ViewBinder.bindView(viewHolder.headImage, activityList.get(index).getSmallPicPath());
				viewHolder.nameText.setText(activityList.get(index).getGoodName());
			}else if(activityList.get(index).getType().equals("0")){
				viewHolder.nameText.setText(activityList.get(index).getActName());
				ViewBinder.bindView(viewHolder.headImage, activityList.get(index).getActSmallPicPath());
			}
		}else{
			// Orders show their goods name, and every row uses the shared imagePath.
			viewHolder.nameText.setText(orderList.get(index).getGoodName());
			ViewBinder.bindView(viewHolder.headImage, imagePath);
		}
		return convertView;
	}
	class QrResultViewHolder{
		TextView nameText;
		TextView lineText;
		ImageView headImage;
		ImageView selectImage;
	}

}
