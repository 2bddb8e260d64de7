/*
 * Shows one round image per Zan entry, loading each small picture path through ImageLoader with
 * the shared default display options. Each row view is inflated once, and its ImageView is cached
 * in an AvatarHolder tag for reuse when the view is recycled.
 */
package com.obdeno.mdschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.comm.Zan;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZanAdapter extends BaseAdapter{
	Context context;
	private List<Zan> zans;
	LayoutInflater inflater;

	public ZanAdapter(Context context, List<Zan> zans) {
		super();
		this.context = context;
		this.zans = zans;
		inflater=LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		return zans.size();
	}

	@Override
	public Object getItem(int position) {
		return zans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AvatarHolder mHolder;
		// Inflating against parent without attaching lets the row take parent's layout params
		// without being added to it twice.
		if(convertView==null){
			mHolder=new AvatarHolder();
			convertView=inflater.inflate(R.layout.item_round_image, parent, false);
			mHolder.image=(ImageView) convertView.findViewById(R.id.headIcon);
			convertView.setTag(mHolder);
		}else{
			mHolder=(AvatarHolder)convertView.getTag();
		}
		ImageView imgHead=mHolder.image;
		if(zans.get(position).getSex().equals("1")){
		}

		// The default head image is set first, so a recycled row does not keep the previous
		// entry's image while the new one loads.
		imgHead.setImageResource(R.drawable.default_head_img);
		ImageLoader.getInstance().displayImage(zans.get(position).getSmallPicPath(), mHolder.image, DisplayHelper.defaultOptions);
		return convertView;
	}


	private class AvatarHolder{
		ImageView image;
	}

}
