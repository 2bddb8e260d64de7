/*
 * Feeds MyHotSpotList items into a list that uses two row layouts: items whose hot type is "17"
 * get a three-image layout, and all others get a single-image layout. setUrls supplies both the
 * data and the Context. Until it is called, the count is zero. getView asks getItemViewType for
 * the layout and then inflates it or reuses a recycled row. The ListView recycles each view type
 * separately, so the tag on a reused row always matches that layout's holder. Each bind attaches a
 * click listener that opens a detail screen: three-image rows go through gotoListPhotoChild, and
 * the others go through gotoListNewsChild, which picks the screen from the hot type.
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.activity.hot.HotPhotosActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;
import com.obdeno.mdschool.util.AbStrUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.meetwalk.activity.HotDetailActivity;
import com.obdeno.meetwalk.activity.base.MyHotSpotImg;
import com.obdeno.meetwalk.activity.base.MyHotSpotList;

import java.util.List;

public class ListAdapterOne extends BaseAdapter {

	private List<MyHotSpotList> urls;

	private Context mContext;

	/**
	 * ListView requires view types to run from 0 to getViewTypeCount() minus one, so TYPE_1 and
	 * TYPE_2 must stay 0 and 1 while VIEW_TYPE is 2.
	 */
	private final int TYPE_1 = 0;// 展示3张图片的item
	private final int TYPE_2 = 1;// 展示1张图片或者没有图片的item
	private final int VIEW_TYPE = 2;// 总共有多少种item类型

	/**
	 * Leaves urls and mContext null; nothing can be inflated until setUrls has been called.
	 */
	public ListAdapterOne() {
	}

	/**
	 * 动态数据源的设置
	 */
	public void setUrls(List<MyHotSpotList> urls, Context mContext) {
		// No change notification is sent here, so an attached list redraws only after
		// notifyDataSetChanged is called.
		this.urls = urls;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView and getItemViewType are not called before
		// data arrives.
		return urls != null ? urls.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// equals is called on the literal, so a null hot type falls through to TYPE_2 and does not
		// throw.
		if ("17".equals(urls.get(position).getHotType())) {
			return TYPE_1;
		} else {
			return TYPE_2;
		}
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		ViewHolder2 viewHolderf = null;
		// The item is read once and captured as final, so the click listeners below open the item
		// that was bound, not whatever sits at this position later.
		final MyHotSpotList mMyHotSpotListFirst = urls.get(position);
		int type = getItemViewType(position);
		// convertView is null only when the ListView has no recycled row of this type, so each
		// branch inflates the layout for its own type.
		if (null == convertView) {
			switch (type) {
			case TYPE_1: // 有展示3张图片的item
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.main_adapter3_griditem, null);
				viewHolder.mLayout = (LinearLayout) convertView
						.findViewById(R.id.main_grid_item_layout);
				viewHolder.hotJiaoImageOne = (ImageView) convertView
						.findViewById(R.id.main_grid_item_img_one);
				viewHolder.hotJiaoImageTwo = (ImageView) convertView
						.findViewById(R.id.main_grid_item_img_two);
				viewHolder.hotJiaoImageThree = (ImageView) convertView
						.findViewById(R.id.main_grid_item_img_three);
				viewHolder.hotJiaoTitle = (TextView) convertView
						.findViewById(R.id.main_grid_item_title);

				viewHolder.hotJiaoPinlun = (TextView) convertView
						.findViewById(R.id.main_grid_item_pinlun);
				viewHolder.hotJiaoContent = (TextView) convertView
						.findViewById(R.id.main_grid_item_piccount);
				convertView.setTag(viewHolder);// 使用标签优化ListView
				break;

			case TYPE_2:
				viewHolderf = new ViewHolder2();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.main_adapter3_listitem, null);
				viewHolderf.mLayout = (LinearLayout) convertView
						.findViewById(R.id.main_list_item_layout);
				viewHolderf.hotJiaoImageOne = (ImageView) convertView
						.findViewById(R.id.adapter3_item_icon);
				viewHolderf.hotJiaoTitle = (TextView) convertView
						.findViewById(R.id.adapter3_item_title);

				viewHolderf.hotJiaoPinlun = (TextView) convertView
						.findViewById(R.id.adapter3_item_pinlun);
				viewHolderf.hotJiaoContent = (TextView) convertView
						.findViewById(R.id.adapter3_item_content);
				convertView.setTag(viewHolderf);// 使用标签优化ListView
				break;

			default:
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				// Because recycling is per type, this cast matches the ViewHolder stored when the
				// three-image layout was inflated.
				viewHolder = (ViewHolder) convertView.getTag();
				break;

			case TYPE_2:
				viewHolderf = (ViewHolder2) convertView.getTag();
				break;

			default:
				break;
			}

		}
		switch (type) {
		case TYPE_1:
			List<MyHotSpotImg> mMyHotSpotImg = urls.get(position).getImgList();
			// All three images are cleared first so that a recycled row does not keep pictures
			// from an earlier item when this item has fewer than three images.
			viewHolder.hotJiaoImageOne.setImageDrawable(null);
			viewHolder.hotJiaoImageTwo.setImageDrawable(null);
			viewHolder.hotJiaoImageThree.setImageDrawable(null);
			if (mMyHotSpotImg != null && mMyHotSpotImg.size() > 0) {
				// Only indices 0 to 2 are bound. For example, an item with five images fills all
				// three slots, while the count text below still reports 5.
				for (int i = 0; i < mMyHotSpotImg.size(); i++) {
					switch (i) {
					case 0:
						ViewBinder.bindView(viewHolder.hotJiaoImageOne,
								mMyHotSpotImg.get(0).getImgSmallUrl());
						break;
					case 1:
						ViewBinder.bindView(viewHolder.hotJiaoImageTwo,
								mMyHotSpotImg.get(1).getImgSmallUrl());
						break;
					case 2:
						ViewBinder.bindView(viewHolder.hotJiaoImageThree,
								mMyHotSpotImg.get(2).getImgSmallUrl());
						break;
					default:
						break;
					}
				}
			}
			viewHolder.hotJiaoTitle.setText(mMyHotSpotListFirst.getTitle());
			// The comment count is shown as its number followed by a fixed suffix, for example 8
			// becomes "8" plus the suffix.
			viewHolder.hotJiaoPinlun.setText(mMyHotSpotListFirst
					.getCommentCount() + "评");
			// The count text falls back to 0 when the image list is null.
			viewHolder.hotJiaoContent.setText((mMyHotSpotImg != null ? mMyHotSpotImg
					.size() : 0) + "图");
			// The listener is set on the inner layout rather than on convertView and is replaced
			// on every bind, so a reused row never keeps an older item's click.
			viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					gotoListPhotoChild(mMyHotSpotListFirst);
				}
			});

			break;
		case TYPE_2:
			// A missing or empty small image URL clears the drawable so that a recycled row does
			// not show the previous item's picture.
			if (!AbStrUtil.isEmpty(urls.get(position).getImgSmallUrl())) {
				ViewBinder.bindView(viewHolderf.hotJiaoImageOne, urls
						.get(position).getImgSmallUrl());
			} else {
				viewHolderf.hotJiaoImageOne.setImageDrawable(null);
			}
			viewHolderf.hotJiaoTitle.setText(mMyHotSpotListFirst.getTitle());
			viewHolderf.hotJiaoPinlun.setText(mMyHotSpotListFirst
					.getCommentCount() + "评");
			// Types 11 to 14 hide the comment count. These comparisons call equals on the literal,
			// so a row with a null hot type shows the count.
			if ("11".equals(mMyHotSpotListFirst.getHotType())// 场馆
					|| "12".equals(mMyHotSpotListFirst.getHotType())// 俱乐部
					|| "13".equals(mMyHotSpotListFirst.getHotType())// 约动向
					|| "14".equals(mMyHotSpotListFirst.getHotType())) {// 教练
				// Both visibility states are set explicitly because a recycled row may still carry
				// the state from the item it last showed.
				viewHolderf.hotJiaoPinlun.setVisibility(View.GONE);
			} else {
				viewHolderf.hotJiaoPinlun.setVisibility(View.VISIBLE);
			}
			// In this layout the content view shows the item's description, whereas the
			// three-image layout uses the same field name for the image count.
			viewHolderf.hotJiaoContent.setText(mMyHotSpotListFirst.getDescr());
			viewHolderf.mLayout.setOnClickListener(new View.OnClickListener() {

				@Override
                public void onClick(View v) {
                    gotoListNewsChild(mMyHotSpotListFirst);
                }
            });

            break;
        default:
            break;
        }
        return convertView;

    }

    /**
     * Presentation:去图片集详情
     *
     * @param mChildMyHotSpotList
     */
    public void gotoListPhotoChild(MyHotSpotList mChildMyHotSpotList) {
        // The whole item is passed as a Serializable extra under "myHotPhotoData", so
        // HotPhotosActivity receives the full record rather than an id.
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, HotPhotosActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("myHotPhotoData", mChildMyHotSpotList);
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);
    }

    /**
     * Presentation:去文章详情
     *
     * @param mChildMyHotSpotList
     */
    public void gotoListNewsChild(MyHotSpotList mChildMyHotSpotList) {
        // Hot types "11" to "14" pass only the entity id, each under its own extra key. "15"
        // passes the whole item. "16" and "17" pass the whole item plus a fromRecommend flag. From
        // this adapter's rows, type "17" goes through gotoListPhotoChild instead, so that branch
        // is used only when this method is called directly.
        Intent intent = new Intent();
        Bundle mBundle = null;
        if ("11".equals(mChildMyHotSpotList.getHotType())) {//场馆
            intent.setClass(mContext, VenuesNewDetailsActivity.class);
            intent.putExtra("VenuesId", mChildMyHotSpotList.getEntityId());
        } else if ("12".equals(mChildMyHotSpotList.getHotType())) {// 俱乐部
            intent.setClass(mContext, ClubDetailActivity.class);
            intent.putExtra("COMMUNITYID", mChildMyHotSpotList.getEntityId());
        } else if ("13".equals(mChildMyHotSpotList.getHotType())) {// 约动向
            intent.setClass(mContext, SportDetail2Activity.class);
            intent.putExtra("actId", mChildMyHotSpotList.getEntityId());
        } else if ("14".equals(mChildMyHotSpotList.getHotType())) {// 教练
            intent.setClass(mContext, CoachActivity.class);
            intent.putExtra("coachId", mChildMyHotSpotList.getEntityId());
            intent.putExtra("from", "");
        } else if ("15".equals(mChildMyHotSpotList.getHotType())) {// 热点
            intent.setClass(mContext, HotDetailActivity.class);
            mBundle = new Bundle();
            mBundle.putSerializable("myHotPhotoData", mChildMyHotSpotList);
            intent.putExtras(mBundle);
        } else if ("16".equals(mChildMyHotSpotList.getHotType())) {// 图片集
            intent.setClass(mContext, HotPhotosActivity.class);
            mBundle = new Bundle();
            mBundle.putBoolean("fromRecommend", true);
            mBundle.putSerializable("recommendData", mChildMyHotSpotList);
            intent.putExtras(mBundle);
        } else if ("17".equals(mChildMyHotSpotList.getHotType())) {// 图片集
            intent.setClass(mContext, HotPhotosActivity.class);
            mBundle = new Bundle();
            mBundle.putBoolean("fromRecommend", true);
            mBundle.putSerializable("recommendData", mChildMyHotSpotList);
            intent.putExtras(mBundle);
        } else {
            // Any other hot type, including null, returns here without starting an activity.
            return;
        }
        mContext.startActivity(intent);
    }

    /**
     * 优化ListView的ViewHolder
     */
    static class ViewHolder {
        /**
         * Child views of the three-image layout, looked up once at inflation and then reused
         * through the row's tag.
         */
        LinearLayout mLayout;
        ImageView hotJiaoImageOne;
        ImageView hotJiaoImageTwo;
        ImageView hotJiaoImageThree;
        TextView hotJiaoTitle;
        TextView hotJiaoPinlun;
        TextView hotJiaoContent;
    }
    /**
     * Child views of the single-image layout, which has one image slot and no second or third
     * image.
     */
    static class ViewHolder2 {
        LinearLayout mLayout;
        ImageView hotJiaoImageOne;
        TextView hotJiaoTitle;
        TextView hotJiaoPinlun;
        TextView hotJiaoContent;
    }

}
