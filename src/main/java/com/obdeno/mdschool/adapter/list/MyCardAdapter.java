/*
 * Binds card rows for a ListView using a view holder kept in each row's tag. Screen metrics are
 * initialised once in the constructor. Every bind then resizes the row's area and picture to fixed
 * values through MetricsUtil, fills the name, balance and validity date through ViewBinder, and
 * wires two listeners that open the preview dialog and the record screen.
 */
package com.obdeno.mdschool.adapter.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.my.MyCard;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.List;

/**
 * Adapter for card rows: one row per card of the list passed to the constructor.
 */
public class MyCardAdapter extends BaseAdapter {

	/**
	 * Package-private so the click listeners can start activities and dialogs from it.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<MyCard> cards;
	
	public MyCardAdapter(Activity activity, List<MyCard> myCard) {
		this.context = activity;
		this.cards = myCard;
		inflater = LayoutInflater.from(activity);
		// Runs once here, before any getView call applies the fixed sizes through MetricsUtil.
		MetricsUtil.initMetrics(context);
	}

	@Override
	public int getCount() {
			return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_card, parent, false);
			holder = new CardViewHolder();
			
			holder.pic = (ImageView) convertView.findViewById(R.id.item_venues_card_pic);
			holder.name = (TextView) convertView.findViewById(R.id.item_venues_card_name);
			holder.balance = (TextView) convertView.findViewById(R.id.item_venues_card_balance);
			holder.view = convertView.findViewById(R.id.item_venues_card_view);
			holder.time = (TextView) convertView.findViewById(R.id.item_venues_card_time);
			holder.useButton = convertView.findViewById(R.id.item_venues_card_use);
			holder.recordButton = convertView.findViewById(R.id.item_venues_card_record);
			
			convertView.setTag(holder);
		}else{
			holder = (CardViewHolder) convertView.getTag();
		}
		
		// Applied on every bind, recycled rows included; the numbers are passed as they stand to
		// MetricsUtil.
		MetricsUtil.setViewHeight(holder.view, 260);
		MetricsUtil.setViewSize(holder.pic, 329, 202);
		
		// The balance and validity texts are built by prefixing a label to the card's getter value
		// before it is bound.
		MyCard card = cards.get(position);
		ViewBinder.bindView(holder.name, card.getCardname());
		ViewBinder.bindView(holder.balance, "余额：" + card.getCardsellprice());
		ViewBinder.bindView(holder.time, "有效期 : " + card.getValidatedate());
		
		// Neither listener receives the position, so both buttons act the same on every row.
		holder.useButton.setOnClickListener(new CardImagePreviewListener(this));
		holder.recordButton.setOnClickListener(new CardRecordClickListener(this));
	
		return convertView;
	}

	class CardViewHolder {
		private ImageView pic;
		private TextView name;
		private TextView balance;
		private View view;
		private TextView time;
		private View useButton;
		private View recordButton;
		}
}
