/*
 * Binds each folder row in the directory popup's list: the folder's name, a thumbnail loaded from
 * its first image path, and its image count followed by the 张 suffix.
 */
package com.obdeno.mdschool.activity.images;

import android.content.Context;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.ImageFloder;
import com.obdeno.mdschool.util.common.BaseListAdapter;
import com.obdeno.mdschool.util.common.ViewHolder;

import java.util.List;

class ImageDirAdapter extends BaseListAdapter<ImageFloder> {
    final ImageDirPopup dirPopup;


    ImageDirAdapter(ImageDirPopup dirPopup, Context context, List mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.dirPopup = dirPopup;
    }


    @Override
    public void bindViewHolder(ViewHolder helper, ImageFloder item) {
        helper.setText(R.id.id_dir_item_name, item.getName());
        helper.loadImage(R.id.id_dir_item_image, item.getFirstImagePath());
        // The count shown is the number ScanImagesRunnable stored on the folder, not a fresh count
        // of the directory.
        helper.setText(R.id.id_dir_item_count, item.getCount() + "张");

    }

}
