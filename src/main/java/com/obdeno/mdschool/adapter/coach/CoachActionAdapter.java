/*
 * Backs the grid of actions shown under one coach row, holding the single MyActivityOpButton built
 * in initOperations. getView inflates my_sport_operation_item, binds icon and label, and gives the
 * whole cell a CoachActionClickListener for its button. That listener calls cancelFollow, which
 * sends the EXIT_ATTENTION_COACH request for the coach's userId through the shared HttpRequester.
 */
package com.obdeno.mdschool.adapter.coach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.coach.QueryCoach;
import com.obdeno.mdschool.model.my.MyActivityOpButton;
import com.obdeno.mdschool.request.HttpRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoachActionAdapter extends BaseAdapter {

	private List<MyActivityOpButton> operations;

	private Context context;
	private LayoutInflater inflater;

	private HttpRequester requester;
	private String userId;

	public CoachActionAdapter(Context context, QueryCoach coach, HttpRequester requester, String userId) {
		this.requester = requester;
		this.context = context;
		this.userId = userId;
		// initOperations must run before the widget asks for getCount, since operations is only
		// assigned there.
		initOperations();
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return operations.size();
	}
	
	@Override
	public Object getItem(int position) {
		return operations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyActivityOpButton operation = operations.get(position);
        ActionViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_sport_operation_item, parent, false);
            holder = new ActionViewHolder();
            
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.labelView = (TextView) convertView.findViewById(R.id.label);
            
            convertView.setTag(holder);
        } else {
        	holder = (ActionViewHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(operations.get(position).getImageResourceId());
        holder.labelView.setText(operations.get(position).getLabel());
        // The operation read at the top of getView is passed in, so the listener acts on this
        // position's button even after the cell is reused.
        convertView.setOnClickListener(new CoachActionClickListener(this, operation));

		return convertView;
	}
	
    class ActionViewHolder {
        private ImageView imageView;
        private TextView labelView;
    }

	/**
	 * Package-private so CoachActionClickListener can call it. The coach being unfollowed is
	 * identified only by byattUserid, the userId given at construction.
	 */
	final void cancelFollow() {
		Map params = new HashMap();
		params.put("attType", "4");
		params.put("fkId", "");
		params.put("byattUserid", userId);
		requester.sendRequest(Constants.EXIT_ATTENTION_COACH, params, false, null, true, false);
	}

	private void initOperations() {
		// The label given here must match the string CoachActionClickListener compares against, or
		// taps on the cell do nothing.
		operations = new ArrayList<MyActivityOpButton>();
		operations.add(new MyActivityOpButton(R.drawable.my_sport_bjhd, "取消关注", true));
	}

}
