/*
 * Supplies one page of emoji pictures: count and items come from the list given to the
 * constructor, and each cell is a square ImageView of that emoji's drawable.
 */
package com.obdeno.chat.myview.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/** One page of the emoji panel: the emojis' pictures. */
public class FaceAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is stored, not copied, so later changes to it show after notifyDataSetChanged.
     */
    private final List<ChatEmoji> emojis;

    public FaceAdapter(Context context, List<ChatEmoji> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    public int getCount() {
        return emojis.size();
    }

    public Object getItem(int position) {
        return emojis.get(position);
    }

    public long getItemId(int position) {
        // Position doubles as id, so ids are not stable when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already an ImageView.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 40 dp in pixels, e.g. density 2 gives 80 px per side.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setImageResource(emojis.get(position).getId());
        return image;
    }
}
