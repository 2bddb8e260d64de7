/*
 * Shows a list of album photos, each loaded by ImageLoader from its big picture path, and opens
 * ViewPhotoActivity at the photo that was tapped. The constructor collects the paths into
 * bigpicPaths once. Each click listener hands that list to ViewPhotoActivity through its static
 * photoUrls field before starting it, so only the position travels in the intent.
 */
package com.obdeno.mdschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.ViewPhotoActivity;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.sport.AlbumPhotoEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetailPhotoAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
    private List<AlbumPhotoEntity> photos;

    /**
     * Built once in the constructor in the same order as photos, so an index here matches a list
     * position.
     */
    private List<String> bigpicPaths;

    public DetailPhotoAdapter(Context context, List<AlbumPhotoEntity> photos) {
        super();
        this.context = context;
        this.photos = photos;
        inflater=LayoutInflater.from(context);
        bigpicPaths = new ArrayList<String>();
        for (AlbumPhotoEntity item : photos) {
            bigpicPaths.add(item.getBigpicPath());
        }

    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoHolder mHolder;
        // The row is inflated against parent without attaching it, and its ImageView is cached in
        // a PhotoHolder tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_view_detail_photo, parent, false);
            mHolder = new PhotoHolder();
            mHolder.image = (ImageView) convertView.findViewById(R.id.photo);
            convertView.setTag(mHolder);
        } else {
            mHolder = (PhotoHolder)convertView.getTag();
        }
        // A new listener is attached on every bind, so a recycled row opens the photo for its
        // current position.
        mHolder.image.setOnClickListener(new PhotoClickListener(position, bigpicPaths));
        ImageLoader.getInstance().displayImage(photos.get(position).getBigpicPath(), mHolder.image, DisplayHelper.defaultOptions);
        return convertView;
    }

    private class PhotoClickListener implements View.OnClickListener {
        private int position;
        private List<String> bigpicPaths;

        public PhotoClickListener(int position, List<String> bigpicPaths) {
            this.position = position;
            this.bigpicPaths = bigpicPaths;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ViewPhotoActivity.class);
            intent.putExtra("position", position);
            // photoUrls is set just before startActivity, so the activity sees the path list of
            // the adapter clicked last.
            ViewPhotoActivity.photoUrls = bigpicPaths;
            context.startActivity(intent);
        }
    }

    class PhotoHolder {
        ImageView image;
    }
}
