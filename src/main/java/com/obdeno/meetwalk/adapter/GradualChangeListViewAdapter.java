/*
 * Feeds a list view with one row per string in the given array, inflating rows from a layout and
 * reusing them through a view holder kept in each row's tag. Each row shows its string as a user
 * name beside a fixed head image. Tapping the image starts StartStepToastActivity with a type
 * extra of 2, while the upvote and PK buttons only show a toast naming the row position. Rows
 * after position 9 keep their space but hide their content layout.
 */
package com.obdeno.meetwalk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.meetwalk.activity.StartStepToastActivity;

public class GradualChangeListViewAdapter extends BaseAdapter
{
	private String[] strs;
	private Context context;

	public GradualChangeListViewAdapter(String[] strs, Context context)
	{
		this.strs = strs;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// The array must be non-null; its length fixes the row count, and an empty array gives an
		// empty list.
		return strs.length;
	}

	@Override
	public Object getItem(int position)
	{
		return strs[position];
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the stable id because the rows have no other key.
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// A null view means no recycled row is available, so a new one is inflated and its child
		// views are looked up once and cached.
		if (contentView == null)
		{
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.gradual_change_item_layout, parent, false);
			holder.username = (TextView) contentView.findViewById(R.id.username);
			holder.layout = contentView.findViewById(R.id.layout);
			holder.headImage = (ImageView) contentView.findViewById(R.id.head_image);
			holder.pkButton = (TextView) contentView.findViewById(R.id.pk_button);
			holder.upvoteButton = (TextView) contentView.findViewById(R.id.upvote_button);
			// Storing the holder in the tag lets later calls skip findViewById when this row view
			// is reused.
			contentView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) contentView.getTag();
		}

		holder.username.setText(strs[position]);
		
		ViewBinder.bindView(holder.headImage, R.drawable.head_man17);
		
		// Listeners are set again on every bind, so the captured position always matches the row
		// currently shown in a recycled view.
		holder.headImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,StartStepToastActivity.class);
				// The new-task flag lets startActivity work when the adapter was given a
				// non-Activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 2);
				context.startActivity(intent);
			}
		});
		
		holder.upvoteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Toast.makeText(context, "赞 " + " position == " + position, Toast.LENGTH_SHORT).show();
			}
		});
		holder.pkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Toast.makeText(context, "PK " + " position == " + position, Toast.LENGTH_SHORT).show();
			}
		});
		// Setting even an empty listener makes the layout clickable, so taps on it do not fall
		// through to the list's item click.
		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
			}
		});
		// Positions 0 to 9, the first ten rows, stay visible; the else branch is needed because a
		// recycled view may still be hidden from an earlier row.
		if (position > 9)
		{
			holder.layout.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.layout.setVisibility(View.VISIBLE);
		}
		return contentView;
	}

	/**
	 * Plain holder for the child views of one row, filled once per inflated view.
	 */
	public class ViewHolder
	{
		public ImageView headImage;
		public TextView username;
		public View layout;
		public TextView pkButton;
		public TextView upvoteButton;
	}
}
