/*
 * Grid adapter for the image names of one directory; each cell's full path is dirPath, a slash and
 * the name. Selection state lives in the static selectedPaths list, which every adapter instance
 * shares, so picks remain when another directory's adapter replaces this one.
 * ImageItemClickListener toggles entries in that list, and the adapter shades every cell whose
 * path is found there.
 */
package com.obdeno.mdschool.activity.images;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.common.BaseListAdapter;
import com.obdeno.mdschool.util.common.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class ImageGridAdapter extends BaseListAdapter<String> {
    public static List<String> selectedPaths = new LinkedList<String>();

    String dirPath;
    private int type;
    private Context context2;

    public ImageGridAdapter(Context context, List<String> mDatas, int itemLayoutId,
                            String dirPath, int type) {
        super(context, mDatas, itemLayoutId);
        this.dirPath = dirPath;
        this.context2 = context;
        this.type = type;
    }

    @Override
    public void bindViewHolder(final ViewHolder helper, final String item) {
        helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        helper.loadImage(R.id.id_item_image, dirPath + "/" + item);

        final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
        // Cleared on every bind, so a cell shows the overlay only when its own path is selected.
        mImageView.setColorFilter(null);

        // Only the multi-select type gets a per-image click handler; for other types, taps go to
        // the grid's item click listener.
        if (type == 1104) {
            mImageView.setOnClickListener(new ImageItemClickListener(this, item, mImageView));
        }
        if (selectedPaths.contains(dirPath + "/" + item)) {
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}
