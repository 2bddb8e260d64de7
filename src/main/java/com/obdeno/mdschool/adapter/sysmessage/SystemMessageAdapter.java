/*
 * Binds a list of system messages to rows that show an unread marker, the sender's avatar and
 * name, the message text and a reformatted time. Rows are recycled through a ViewHolder stored as
 * the view tag, so each getView call only rebinds values. The adapter keeps a reference to the
 * caller's list, and setMessages swaps that list and asks the attached list view to redraw.
 */
package com.obdeno.mdschool.adapter.sysmessage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.SystemMessageBaen;
import com.obdeno.mdschool.util.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter{

	private Activity activity;
    LayoutInflater inflater;
    
    List<SystemMessageBaen> messages;
    
    /**
     * The inflater is created once from the activity and reused for every new row.
     */
    public SystemMessageAdapter(Activity activity,List<SystemMessageBaen> messages) {
		super();
		this.activity = activity;
		this.messages = messages;
		inflater = LayoutInflater.from(this.activity);
	}
    
    /**
     * notifyDataSetChanged makes the list call getCount and getView again against the new list.
     */
    public void setMessages(List<SystemMessageBaen> messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}
    
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int arg0) {
		return messages.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and searched for its child views; a recycled row already
		// carries its holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sysmessage, parent, false);
			holder = new ViewHolder();
			holder.readedIcon = (ImageView)convertView.findViewById(R.id.hasReaded);
			holder.headIcon   = (ImageView)convertView.findViewById(R.id.headIcon);
			holder.nickNameText = (TextView)convertView.findViewById(R.id.nickName);
			holder.messageText  = (TextView)convertView.findViewById(R.id.message);
			holder.nextArrow    = convertView.findViewById(R.id.next);  
			holder.timeText     = (TextView)convertView.findViewById(R.id.time);  
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SystemMessageBaen entity = messages.get(position);
		// The constant comes first, so a null isRead takes the else branch: "1" hides the unread
		// icon and any other value shows it.
		if ("1".equals(entity.isRead)) {
			holder.readedIcon.setVisibility(View.GONE);
			
		}else {
			holder.readedIcon.setVisibility(View.VISIBLE);
		}
		// Avatar loading goes through the shared image loader with the common display options, so
		// a recycled ImageView is rebound to this row's URL.
		ImageLoader.getInstance().displayImage(entity.userHead, holder.headIcon, DisplayHelper.defaultOptions);
		holder.nickNameText.setText(entity.userName);
		holder.messageText.setText(entity.message);
		holder.timeText.setText(DateUtil.reformatDate(entity.showdate,"yyyy-MM-dd HH:mm"));
		
		return convertView;
	}

	class ViewHolder {
	    ImageView readedIcon;
	    ImageView headIcon;
	    TextView  nickNameText;
	    TextView  messageText;
	    View nextArrow;  
	    TextView  timeText;
	    
	}
}
