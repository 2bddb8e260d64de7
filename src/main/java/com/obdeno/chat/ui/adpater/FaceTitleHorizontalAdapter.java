/*
 * Shows one ImageView per ChatEmoji, using the emoji's drawable id, as the strip of set titles;
 * setChatEmojis swaps the list and redraws.
 */
package com.obdeno.chat.ui.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdeno.chat.myview.emoji.ChatEmoji;

import java.util.ArrayList;
import java.util.List;

/** The row of emoji set titles under the emoji panel: one picture per set. */
public class FaceTitleHorizontalAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Never null: it starts empty, and the setter turns null into an empty list.
	 */
	private List<ChatEmoji> chatEmojis = new ArrayList<ChatEmoji>();

	public FaceTitleHorizontalAdapter(Context context) {
		this.context = context;
	}

	public void setChatEmojis(List<ChatEmoji> chatEmojis) {
		// The caller's list is kept by reference, so changes the caller makes appear at the next
		// redraw.
		this.chatEmojis = chatEmojis == null ? new ArrayList<ChatEmoji>() : chatEmojis;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chatEmojis.size();
	}

	@Override
	public Object getItem(int position) {
		return chatEmojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled ImageView is reused, and its picture and description are always reset.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setImageResource(chatEmojis.get(position).getId());
		image.setContentDescription(chatEmojis.get(position).getFaceName());
		return image;
	}
}
