package com.obdeno.mdschool.activity.images;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.common.BaseListAdapter;
import com.obdeno.mdschool.util.common.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class ImagesMainAdapter extends BaseListAdapter<String>
{
	/**
	 * This list is static, so it is shared by every adapter instance and keeps its entries after
	 * the adapter is gone. Entries are full paths of the form dirPath + "/" + item, so the same
	 * file name in two folders counts as two entries.
	 */
	public static List<String> mSelectedImage = new LinkedList<String>();
	/**
	 * 文件夹路径
	 */
	private String mDirPath;
	private Context mContext;
	private int type;//是否可点击
	
	

	public ImagesMainAdapter(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath,int type)
	{
		super(context, mDatas, itemLayoutId);
		this.mDirPath = dirPath;
		this.mContext = context;
		this.type = type;
	}

	@Override
	public void bindViewHolder(ViewHolder helper, final String item)
	{
		//设置no_pic
		helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
		//设置图片
		helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
		
		final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
		// A recycled view may still carry the previous item's dark tint, so the filter is cleared
		// before this item's selection is applied.
		mImageView.setColorFilter(null);
		//设置ImageView的点击事件
		if (type == 1104) {
			// Only type 1104 lets a tap toggle selection. For other types, already selected images
			// are still shown darkened below.
			mImageView.setOnClickListener(new View.OnClickListener()
			{
				//选择，则将图片变暗，反之则反之
				@Override
				public void onClick(View v)
				{
					// The path must be built the same way in all three places, or contains and
					// remove will not find entries added here.
					if(mSelectedImage.contains(mDirPath + "/" + item)){
						mSelectedImage.remove(mDirPath + "/" + item);
						mImageView.setColorFilter(null);
					}else{
						mSelectedImage.add(mDirPath + "/" + item);
						mImageView.setColorFilter(Color.parseColor("#77000000"));
					}
						
				
				}
			});
		}
		

		/**
		 * 已经选择过的图片，显示出选择过的效果
		 */
		if (mSelectedImage.contains(mDirPath + "/" + item))
		{
			mImageView.setColorFilter(Color.parseColor("#77000000"));
		}

	}


}
