/*
 * Shows the photos handed over as a grid of thumbnails. onCreate decodes each RouteLinePhoto into
 * a ChooseImageMolde, kept at the same index as that photo in chosenPhotos. PicAdapter draws each
 * thumbnail with a check box that mirrors its checked flag. Item taps go to
 * PicSelectItemClickListener, which receives this activity, and finish returns whatever
 * chosenPhotos holds at that moment.
 */
package com.obdeno.meetwalk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdeno.mdschool.R;
import com.obdeno.meetwalk.model.ChooseImageMolde;
import com.obdeno.meetwalk.model.RouteLinePhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos passed in "photoLocPaths" as a grid and returns them as "choosePhotoLocPaths"
 * with RESULT_OK, or RESULT_CANCELED on back.
 */
public class SelectPicActivity extends Activity implements View.OnClickListener{

	//布局
	private LinearLayout backLayout;
	private GridView picGrid;
	Button finishButton;
	
	//参数
	int picNums = 0;
	//图片列表
	List<ChooseImageMolde> images;
	//选择图片适配器
	private PicAdapter picAdapter;
	//选中的图片
	List<RouteLinePhoto> chosenPhotos;
	//选中的个数
	int selectedCount=0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_pic);
		
		//拍照个数
		picNums = this.getIntent().getIntExtra("picNums", 0);
		//布局赋值
		backLayout = (LinearLayout) findViewById(R.id.iv_back);
		backLayout.setOnClickListener(this);
		finishButton = (Button) findViewById(R.id.tv_finish);
		finishButton.setOnClickListener(this);
		images = new ArrayList<ChooseImageMolde>();
		chosenPhotos = new ArrayList<RouteLinePhoto>();
		
		// This second read overwrites the one above, so only the "choosePic" extra decides
		// picNums.
		picNums = this.getIntent().getIntExtra("choosePic", 0);
		//路径
		Object[] photoLocPaths = (Object[]) this.getIntent().getSerializableExtra("photoLocPaths");
		//判断路径不能为空
		if (null != photoLocPaths) {
			//循环
			for(int i=0;i<photoLocPaths.length;i++){
				RouteLinePhoto  RouteLinePhoto = (RouteLinePhoto) photoLocPaths[i];
				ChooseImageMolde cim = new ChooseImageMolde();//实例化选择图片
				BitmapFactory.Options option = new BitmapFactory.Options();
				// inSampleSize divides each dimension, e.g. a 4000×3000 photo decodes to about
				// 1000×750, which is a sixteenth of the pixels.
				option.inSampleSize = 4;//4设置为原图1/4
				cim.setBitmap(BitmapFactory.decodeFile(RouteLinePhoto.getLocPath(), option));
				// Every picture starts unchecked.
				cim.setIschecked(false);
				
				images.add(cim);
				// chosenPhotos starts with every passed photo, at the same index as its thumbnail
				// in images.
				chosenPhotos.add(RouteLinePhoto);
			}
		}
		picGrid = (GridView) findViewById(R.id.gv_pics);
		picAdapter = new PicAdapter();
		picGrid.setAdapter(picAdapter);
		//单击事件监听
		picGrid.setOnItemClickListener(new PicSelectItemClickListener(SelectPicActivity.this));
	}
	
	class PicAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the model object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			PicViewHolder holder;
			if (convertView == null) {
				holder = new PicViewHolder();
				//实例化
				convertView = View.inflate(SelectPicActivity.this, R.layout.activity_select_pic_item, null);
				//初始化控件并赋值
				holder.imageView = (ImageView) convertView.findViewById(R.id.image);
				
				//点击选中的checkBox
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_choose);
				
				convertView.setTag(holder);
			} else {
				holder = (PicViewHolder) convertView.getTag();
			}
			//设置图片的背景
			holder.imageView.setBackgroundDrawable(new BitmapDrawable(images.get(position).getBitmap()));
			holder.checkBox.setChecked( images.get(position).isIschecked());
			
			return convertView;
		}
	}
	
	static class PicViewHolder {
		private ImageView imageView;
		private CheckBox checkBox;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets the cancelled result and then passes the key to the default handling, which
		// closes the screen.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			
			Intent it = new Intent();
			setResult(RESULT_CANCELED, it);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back://返回
			Intent it = new Intent();
			setResult(RESULT_CANCELED, it);
			finish();
			
			break;

		case R.id.tv_finish:
			Intent it1 = new Intent();
			it1.putExtra("choosePhotoLocPaths", chosenPhotos.toArray());
			setResult(RESULT_OK, it1);
			finish();
			break;
		default:
			break;
		}
	}
}
