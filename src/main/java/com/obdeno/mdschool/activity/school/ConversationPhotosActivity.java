/*
 * Full-screen photo pager for a list of photos passed in the intent, with a "current / total"
 * counter that follows page changes. Each page stacks a loading placeholder under a zoomable image
 * view that ImageLoader fills. A long press on an image leads to savePhoto, which runs
 * PhotoSaveRunnable on a new thread. downloadFile copies a URL into a local file, and
 * scanSavedFile either shows a failure toast or asks the media scanner to index the saved file.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.sport.AlbumPhotoEntity;
import com.obdeno.mdschool.view.ImageViewTouch;
import com.obdeno.mdschool.view.ImageViewTouchBase;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.photoviewpager.OutlineContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册浏览
 */
public class ConversationPhotosActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Computed once when the class loads, from the external storage path.
	 */
	static final String SAVE_DIR = Environment.getExternalStorageDirectory().getPath()+"/bodybuiding/upload";  //照片保存路径
	
	private ViewPager viewPager;
	private TextView currentPositionView, totalCountView;
	private View shareView;
	
	List<AlbumPhotoEntity> photos;
	private final int initialIndex = 0;
	int currentIndex = 0;
	
	/**
	 * Handler tied to this activity, used for photo-save work.
	 */
	final Handler handler = new PhotoSaveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_photos);

		loadPhotosFromIntent();
		initViews();
		
		bindPager();
	}

	private void loadPhotosFromIntent() {
		// A missing "imgList" extra becomes an empty list, so the adapter and counter never see
		// null here.
		photos = (List<AlbumPhotoEntity>) this.getIntent().getExtras().getSerializable("imgList");
		if (photos == null) {
			photos = new ArrayList<AlbumPhotoEntity>();
		}
	}

	private void bindPager() {
		// The counter starts at currentIndex + 1 ("1"); an empty list shows "0 / 0" instead.
		currentPositionView.setText("" + (currentIndex + 1));
		if (photos == null || photos.size() == 0) {
			totalCountView.setText("0");
			currentPositionView.setText("0");
		} else {
			totalCountView.setText("" + photos.size());
		}

		viewPager.setAdapter(new PhotoAdapter(photos));
	}
	
	private void initViews() {
		// 屏蔽标题
		findViewById(R.id.title).setVisibility(View.GONE);
		findViewById(R.id.hotTitle).setVisibility(View.GONE);
		findViewById(R.id.hotDescription).setVisibility(View.GONE);
		findViewById(R.id.hotCommentCount).setVisibility(View.GONE);
		findViewById(R.id.hotPraiseCount).setVisibility(View.GONE);

		currentPositionView = (TextView) findViewById(R.id.currentPosition);
		totalCountView = (TextView) findViewById(R.id.totalCount);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);

		shareView = findViewById(R.id.share);
		shareView.setVisibility(View.GONE);
	}

	/**
	 * Returns without starting a thread when there are no photos.
	 */
	final void savePhoto() {
		if (photos == null || photos.size() == 0) {
			return;
		}
		new Thread(new PhotoSaveRunnable(this)).start();
	}

	/**
	 * A null file means the save failed and only a toast is shown; otherwise the broadcast asks
	 * the media scanner to index the file.
	 */
	final void scanSavedFile(File savedFile) {
		if (savedFile == null) {
			ToastHelper.getInstance(ConversationPhotosActivity.this).show("图片保存失败~");
		} else {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(savedFile));
			sendBroadcast(intent);
		}
	}

	/**
	 * Creates SAVE_DIR if needed, then streams the URL into the given path one byte at a time
	 * through buffered streams. Any IOException makes it return null, which scanSavedFile treats
	 * as failure.
	 */
	public static File downloadFile(String name, String url) {
		File file = new File(name);
		File saveDir = new File(SAVE_DIR);

		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}

		if (file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		BufferedOutputStream bos = null;
		HttpURLConnection connection = null;
		try {
			URL fileUrl = new URL(url);
			connection = (HttpURLConnection) fileUrl.openConnection();

			BufferedInputStream bis = new BufferedInputStream(connection.getInputStream(), Constants.IO_BUFFER_SIZE);
			bos = new BufferedOutputStream(new FileOutputStream(file), Constants.IO_BUFFER_SIZE);

			int byteLen = 0;
			while ((byteLen = bis.read()) != -1) {
				bos.write(byteLen);
			}

		} catch (IOException e) {
			file = null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}

			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
		}
		return file;
	}

	public class PhotoAdapter extends PagerAdapter {
		final ConversationPhotosActivity activity = ConversationPhotosActivity.this;

		List<AlbumPhotoEntity> photos;

		public PhotoAdapter(List<AlbumPhotoEntity> items) {
			this.photos = items;
		}

		@Override
		public int getCount() {
			return photos == null ? 0 : photos.size();
		}

		@Override
		public void destroyItem(ViewGroup viewGroup, int position, Object view) {
			viewGroup.removeView((View) view);
		}

		@Override
		public Object instantiateItem(ViewGroup viewgroup, int i) {
			Context context = viewgroup.getContext();
			// Each page is a FrameLayout: a centred loading text underneath, and the full-size
			// image view above it.
			final FrameLayout layout = new FrameLayout(context);
			final TextView placeHolder = new TextView(context);
			placeHolder.setText("正在加载中...");
			placeHolder.setTextColor(Color.WHITE);
			placeHolder.setTextSize(20);
			FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp1.gravity = Gravity.CENTER;
			placeHolder.setLayoutParams(lp1);
			// The "LOADING" tag lets the placeholder be found by tag.
			placeHolder.setTag("LOADING");
			layout.addView(placeHolder);

			final ImageViewTouch iv = new ImageViewTouch(viewgroup.getContext(), null);
			iv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
			layout.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			iv.setOnLongClickListener(new PhotoSaveLongClickListener(this)); // 设置长按事件
			
			// A null entry leaves the page showing only the placeholder; the image view is still
			// tagged with its position.
			if (photos.get(i) != null) {
				ImageLoader.getInstance().displayImage(photos.get(i).getBigpicPath(), iv, new PhotoLoadingListener(this, iv));
			}
			iv.setTag(i);

			viewgroup.addView(layout);
			return layout;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// When the pager wraps a page in an OutlineContainer, the page object is matched
			// against that container's first child instead of the view itself.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int i) {
		// Keeps currentIndex in step with the visible page and shows it as a 1-based number.
		currentIndex = i;
		if (photos != null) {
			currentPositionView.setText("" + (currentIndex + 1));
		}
	}

}
