/*
 * Supplies a list widget with one row per ClubManagersList entry, each showing an avatar, a
 * nickname and a net name. getView inflates club_horizontal_list_item only when no recycled view
 * is offered. It caches the three child views in a ManagersViewHolder stored as the view tag, so
 * later binds skip the lookups. Each bind attaches a fresh ManagerAvatarClickListener, which reads
 * this adapter's context field to open PersonalActivity for the row's user.
 */
package com.obdeno.mdschool.adapter.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.club.ClubManagersList;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClubManagersAdapter extends BaseAdapter {

	/**
	 * Package-private so ManagerAvatarClickListener can use it to build and start its Intent.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<ClubManagersList> managers;

	public ClubManagersAdapter(Context context, List<ClubManagersList> managers) {
		inflater = LayoutInflater.from(context);

		this.context = context;
		this.managers = managers; 
	}
	
	/**
	 * Only swaps the list reference; the widget redraws with the new data only after the caller
	 * notifies it, for example through notifyDataSetChanged.
	 */
	public void setManagers(List<ClubManagersList> managers) {
		this.managers = managers;
	}

	@Override
	public int getCount() {
		return managers.size();
	}

	@Override
	public Object getItem(int position) {
		return managers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id belongs to a slot and not to a manager once the
		// list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ManagersViewHolder holder = null;
        if (convertView == null) {
        	holder = new ManagersViewHolder();
        	convertView = inflater.inflate(R.layout.club_horizontal_list_item, parent, false);

        	holder.headView = (RoundImageView) convertView.findViewById(R.id.club_manager_head);
        	holder.nameView = (TextView) convertView.findViewById(R.id.club_manager_name);
        	holder.levelView = (TextView) convertView.findViewById(R.id.club_manager_level);

            convertView.setTag(holder);
        } else {
        	holder = (ManagersViewHolder) convertView.getTag();
        }
        if (managers.get(position).getPublicPath() != null) {
            ImageLoader.getInstance().displayImage(managers.get(position).getBigPicPath(),
            		holder.headView, DisplayHelper.defaultOptions);
        }
        String userId = managers.get(position).getUserId();
        // A new listener is set on every bind, so a recycled avatar always opens the profile of
        // the manager its row now shows.
        holder.headView.setOnClickListener(new ManagerAvatarClickListener(this, userId));

        if (managers.get(position).getNickName() != null) {
        	holder.nameView.setText(managers.get(position).getNickName());
        }
        if (managers.get(position).getNetName() != null) {
        	holder.levelView.setText(managers.get(position).getNetName());
        }
		return convertView;
	}
	
    private static class ManagersViewHolder {
    	private RoundImageView headView;
		private TextView nameView;
		private TextView levelView;
	}
}
