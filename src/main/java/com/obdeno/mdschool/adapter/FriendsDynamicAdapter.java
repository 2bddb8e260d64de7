/*
 * Builds the rows of a friends activity feed, one PersonalDynamicEntity per row, with a view
 * holder cached in each row's tag. getView first sets the common fields. It then branches on the
 * entry's dynamic type to show a linked block or photo and to choose the rightBlock click handler.
 * Small listener classes in this package read the adapter's activity and heartIcon and call
 * sendPraise. Every bound row also checks whether the list's last visible position is the final
 * item and, if so, tells the LoadMoreListener to fetch more.
 */
package com.obdeno.mdschool.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.common.FriendsDynamicActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.listener.ImageLoadingCompleteListener;
import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsDynamicAdapter extends BaseAdapter{
	/**
	 * setItems copies into this list rather than keeping the caller's list.
	 */
	private List<PersonalDynamicEntity> items = new ArrayList<PersonalDynamicEntity>();
	LayoutInflater inflater;
	FriendsDynamicActivity activity;
	private HttpRequester requestHelper;
	private ImageLoader imageLoader;
	/**
	 * Passed to displayImage as the loading listener; the display options used are
	 * DisplayHelper.defaultOptions.
	 */
	private ImageLoadingCompleteListener displayOptions = new ImageLoadingCompleteListener();
	/**
	 * Told through onReachEnd when a row is bound while the list shows its last item.
	 */
	private LoadMoreListener innerAdapter = null;
	private PullToRefreshListView listView;
	/**
	 * Package-visible so PraiseClickListener can switch the icon after a tap.
	 */
	Drawable heartIcon;
	private Drawable praiseIcon;
	
	@SuppressWarnings("deprecation")
	public FriendsDynamicAdapter(FriendsDynamicActivity activity,HttpRequester requestHelper,LoadMoreListener innerAdapter,PullToRefreshListView lv){
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.requestHelper = requestHelper;
		this.imageLoader = ImageLoader.getInstance();
		heartIcon = activity.getResources().getDrawable(R.drawable.xin);
		praiseIcon = activity.getResources().getDrawable(R.drawable.small_zan_n);
		// The bounds are set here because setCompoundDrawables uses a drawable's existing bounds,
		// and a drawable with empty bounds draws nothing.
		heartIcon.setBounds(0,0,heartIcon.getMinimumWidth(),heartIcon.getMinimumHeight());
		praiseIcon.setBounds(0,0,praiseIcon.getMinimumWidth(),praiseIcon.getMinimumHeight());
		this.innerAdapter = innerAdapter;
		this.listView = lv;
	}
	
	/**
	 * Clearing and then adding keeps the same list instance. The argument must be non-null.
	 */
	public void setItems(List<PersonalDynamicEntity> items) {
		this.items.clear();
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}
	
	public void addItems(List<PersonalDynamicEntity> items) {
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Kept in each row's tag so recycled rows skip findViewById. PraiseClickListener also holds it
	 * to update chanNum.
	 */
	class DynamicViewHolder{
		RoundImageView avatar;//头像
		TextView nickName;//昵称
		TextView showDate;//发布时间
		TextView content;//内容
		ImageView photo;//图片
		View topBlock;//上面的信息区
		
		View activityBlock;//社团或者活动或者赛事的分享
		ImageView othersPhoto;
		TextView showName;//比赛,社团或者活动的名称
		TextView showDescription;//比赛,社团或者活动描述
		
		TextView chanNum;//赞数量
		TextView commNum;//评论数量
		View rightBlock;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row;
		DynamicViewHolder holder;
		// These values are captured as finals for the listeners built below. dynamicType, content
		// and praFlag are compared with equals, so they must not be null.
		final PersonalDynamicEntity item = items.get(position);
		final String dynamicType = item.getDynamicType();
		final String showType = item.getShowType();
		final String dynamicId = item.getDynamicId();
		final String chanNum = item.getChanNum();
		final String nickName = item.getNickName();
		final String showDate = item.getShowDate();
		final String content = item.getContent();
		final String smallPicPath =item.getSmallpicPath();
		final String userId = item.getUserId();
		final String fkId = item.getFkId();
		final String sex = item.getSex();
		// Only fresh rows are inflated and searched. A recycled row may carry another entry's
		// state, so the code below resets what it shows for each item.
		if(convertView==null){
			row = inflater.inflate(R.layout.item_friends_dynamic, parent, false);
			holder = new DynamicViewHolder();
			holder.avatar = (RoundImageView) row.findViewById(R.id.smallpicPath);
			holder.nickName = (TextView) row.findViewById(R.id.nickName);
			holder.showDate = (TextView) row.findViewById(R.id.showDate);
			holder.content = (TextView) row.findViewById(R.id.content);
			holder.photo = (ImageView) row.findViewById(R.id.photo);
			holder.topBlock = row.findViewById(R.id.topBlock);
			
			holder.activityBlock = row.findViewById(R.id.activityBlock);
			holder.othersPhoto = (ImageView) row.findViewById(R.id.othersmallpicPath);
			holder.showName = (TextView) row.findViewById(R.id.showName);
			holder.showDescription = (TextView) row.findViewById(R.id.showDescription);
			
			holder.chanNum = (TextView) row.findViewById(R.id.chanNum);
			holder.commNum = (TextView) row.findViewById(R.id.commNum);
			holder.rightBlock = row.findViewById(R.id.rightBlock);
			row.setTag(holder);
		}else{
			row=convertView;
			holder = (DynamicViewHolder) row.getTag();
		}
		//设置头像
		String url = item.getSmallpicPath();
		// Tapping the avatar opens the poster's profile by userId.
		imageLoader.displayImage(url, holder.avatar,DisplayHelper.defaultOptions,displayOptions);
		holder.avatar.setOnClickListener(new OpenProfileListener(this,userId));
		//昵称
		holder.nickName.setText(item.getNickName());
		//时间
		holder.showDate.setText(item.getShowDate());
		//内容
		holder.content.setText(item.getContent());
		if(dynamicType.equals("5")){
			//如果没有内容
			if(item.getContent().equals("")){
				holder.content.setText("分享了相册");
			}else{
				holder.content.setText(item.getContent());
			}
		}
		//圖片
		holder.photo.setVisibility(View.GONE);
				
		//赞(如果該數據條目中是否點擊讚的標識是0,即表示已經贊過了)
		holder.activityBlock.setVisibility(View.GONE);
		// Any praFlag other than "0" shows praiseIcon. A new PraiseClickListener is set on every
		// bind so that it refers to this row's current item and holder.
		holder.chanNum.setText(item.getChanNum());
		boolean isPraise = item.getPraFlag().equals("0");
		if(isPraise){
			holder.chanNum.setCompoundDrawables(heartIcon,null,null,null);
		}else{
			holder.chanNum.setCompoundDrawables(praiseIcon,null,null,null);
		}
		holder.chanNum.setOnClickListener(new PraiseClickListener(this,item,holder));
		//评论
		holder.commNum.setText(item.getCommNum());
		
		//此时的fkId代表社团或者活动或者比赛ID
		if(dynamicType.equals("1")){//1 比赛动态
			// Types 1 and 3 show the activity block, hidden a few lines above, and load its
			// picture. fkId goes to the sport or club detail listener.
			holder.activityBlock.setVisibility(View.VISIBLE);
			imageLoader.displayImage(item.getOthersmallpicPath(), holder.othersPhoto,DisplayHelper.defaultOptions,displayOptions);
			holder.showName.setText(item.getShowName());
			holder.showDescription.setText(item.getShowDescription());
			holder.rightBlock.setOnClickListener(new OpenSportDetailListener(this,fkId));
		}else if(dynamicType.equals("2")){
			// Type "2" removes the rightBlock listener and leaves the block hidden.
			holder.rightBlock.setOnClickListener(null);
			
		}else if(dynamicType.equals("3")){//3 社团动态
			holder.activityBlock.setVisibility(View.VISIBLE);
			imageLoader.displayImage(item.getOthersmallpicPath(), holder.othersPhoto,DisplayHelper.defaultOptions,displayOptions);
			holder.showName.setText(item.getShowName());
			holder.showDescription.setText(item.getShowDescription());
			holder.rightBlock.setOnClickListener(new OpenClubDetailListener(this,fkId));
		}else if(dynamicType.equals("5")){//5 個人動態分享
			// Type 5 passes the captured fields to the detail screen and shows the photo view. The
			// photo is loaded only when the picture URL is non-empty.
			holder.rightBlock.setOnClickListener(
					new OpenDynamicDetailListener(this,userId,fkId,dynamicId,dynamicType,chanNum,nickName,showDate,content,smallPicPath,item));
			holder.photo.setVisibility(View.VISIBLE);
			String picUrl = item.getOthersmallpicPath();
			if(picUrl!=null&&!picUrl.isEmpty()){
				imageLoader.displayImage(picUrl, holder.photo,DisplayHelper.defaultOptions,displayOptions);
			}
		}else if(dynamicType.equals("998")){
			// Types "998" and "999" get listeners whose onClick is empty, which still replaces any
			// handler left on a recycled row. For types not matched above, rightBlock keeps the
			// listener from its previous binding.
			holder.rightBlock.setOnClickListener(new NoOpClickListener(this));
		}else if(dynamicType.equals("999")){
			holder.rightBlock.setOnClickListener(new NoOpClickListener2(this));
		}
		// Comments always open with commType "5", whatever the dynamic type.
		holder.commNum.setOnClickListener(new OpenCommentsListener(this,item,"5"));
		//如果当前listview的滚动位置已经到达底部，则触发innerAdapter去加载下一页数据
		int lastPos = listView.getRefreshableView().getLastVisiblePosition();
		int totalCount = getCount();
		// Example: with 20 items and lastPos 19, every getView call made in that state fires
		// onReachEnd, each time with the position being bound.
		if(lastPos==totalCount-1){
			innerAdapter.onReachEnd(position);	
		}
		return row;
	}
	
	/**
	 * Implemented by the caller to load the next page. position is the row that was being bound
	 * when the end was reached.
	 */
	public interface LoadMoreListener{
		void onReachEnd(Integer position);
	}
	
	/**
	 * The dynamic id is sent as albumId with praiseType "2". Any response is left to
	 * HttpRequester.
	 */
	void sendPraise(PersonalDynamicEntity item){
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("praAddress", "");
		map.put("albumId", item.getDynamicId());
		map.put("addFlag", "1");//点赞
		map.put("praiseType", "2");
		requestHelper.sendRequest(Constants.PHOTO_ADD_ZAN, map, false, null, true, false);
	}
}
