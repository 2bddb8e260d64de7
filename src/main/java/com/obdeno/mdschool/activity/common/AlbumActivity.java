/*
 * Lists the device's picture folders, each with its pictures, and opens them from a tapped row.
 * onCreate loads a placeholder bitmap into the static defaultBitmap, then fills bucketList from
 * the media store, then hands the filled list to the adapter. A click listener built on this
 * activity handles taps. The static bitmap outlives the activity and is replaced on each onCreate.
 */
package com.obdeno.mdschool.activity.common;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.main.BucketAdapter;
import com.obdeno.mdschool.model.comm.ImageBucket;
import com.obdeno.mdschool.model.comm.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The phone's picture folders; a folder opens its pictures, a picture goes to the crop screen. */
public class AlbumActivity extends BaseActivity {
	/**
	 * One ImageBucket per folder name, in the order loadBuckets first met each name; it must be
	 * filled before the adapter is built.
	 */
	List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
	/** Shown where a picture fails to load (util.common.LoadTask). */
	public static Bitmap defaultBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_activity);
		// Set before any row can load, so failed loads always have a placeholder.
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pictures_no);
		// Runs before setAdapter, so the adapter gets a list that is already complete.
		loadBuckets();
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new BucketAdapter(this, bucketList));
		listView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	private void loadBuckets() {
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		// Newest first: with the LinkedHashMap, folders are ordered by their newest picture, and
		// pictures inside a folder run newest to oldest.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// No cursor leaves bucketList empty and the list blank.
		if (cursor == null) return;
		while (cursor.moveToNext()) {
			String name = cursor.getString(1);
			// Folders are keyed by display name alone, so two folders with the same name share one
			// bucket.
			ImageBucket bucket = buckets.get(name);
			if (bucket == null) {
				bucket = new ImageBucket();
				bucket.bucketName = name;
				bucket.imageList = new ArrayList<ImageItem>();
				buckets.put(name, bucket);
			}
			ImageItem item = new ImageItem();
			item.imagePath = cursor.getString(0);
			// The full file doubles as the thumbnail source.
			item.thumbnailPath = item.imagePath;
			bucket.imageList.add(item);
			// Kept equal to the list size after every add.
			bucket.count = bucket.imageList.size();
		}
		cursor.close();
		bucketList.addAll(buckets.values());
	}
}
