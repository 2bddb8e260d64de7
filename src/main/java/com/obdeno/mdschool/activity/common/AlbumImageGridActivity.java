/*
 * Shows a grid of album images passed in by the launching intent. onCreate initialises the shared
 * ImageHelper, reads the "imagelist" extra, builds the grid and then binds the "TestPic" extra to
 * the title view. Grid taps go to AlbumImageClickListener, which is given this activity.
 */
package com.obdeno.mdschool.activity.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.main.ImageGridAdapter;
import com.obdeno.mdschool.model.comm.ImageItem;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.util.common.ImageHelper;

import java.util.List;

public class AlbumImageGridActivity extends BaseActivity {

	List<ImageItem> imageList;
	GridView gridView;
	ImageGridAdapter imageAdapter;
	ImageHelper imageHelper;
	private ImageView rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_grid);

		imageHelper = ImageHelper.getInstance();
		imageHelper.init(getApplicationContext());

		// Unchecked cast, so the extra must be a serializable List of ImageItem. It must be read
		// before initViews, which hands it to the adapter.
		imageList = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");

		initViews();

		String testPic = getIntent().getStringExtra("TestPic");
		ViewBinder.bindView(this.findViewById(R.id.top_title), testPic);
	}

	private void initViews() {
		rightButton = (ImageView) findViewById(R.id.rightButton);
		// Hides the title bar's right-hand button, which this screen does not use.
		rightButton.setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector hides the default highlight on tapped cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(AlbumImageGridActivity.this, imageList);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new AlbumImageClickListener(this));
	}

}
