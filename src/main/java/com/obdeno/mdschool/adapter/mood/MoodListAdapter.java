/*
 * Binds a list of ShowEntity mood posts to list rows, caching a ViewHolder in each row's tag so
 * that recycled rows skip the findViewById lookups. getView fills a row from the entity at its
 * position and attaches click listeners that open the share, detail, chat or profile screens. Most
 * screens get their data through Intent extras, but the detail screen reads it from the static
 * MoodIndexActivity.selectedShow. Tapping the like counter sends the like through priase and the
 * shared HttpManger. It then edits the entity's flag, count and liker names in place and calls
 * notifyDataSetChanged, so the row redraws from the changed list.
 */
package com.obdeno.mdschool.adapter.mood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.chat.service.ChatSRV;
import com.obdeno.chat.ui.view.ChatBarActivity;
import com.obdeno.chat.ui.view.TempChatBarActivity;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.mood.MoodDetailActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.fix.MyValueFix;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.mdschool.share.ShareModel;
import com.obdeno.mdschool.util.AbStrUtil;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.CustomToast;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ChatFriend;

import java.util.HashMap;
import java.util.List;

public class MoodListAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * The caller's list itself, not a copy, so getCount and getView always read its current
	 * contents.
	 */
	private List<ShowEntity> list;
	private HttpManger http;
	
	public MoodListAdapter(Activity context,List<ShowEntity> list,HttpManger http){
		mContext = context;
		this.list = list;
		this.http=http;
		inflater = LayoutInflater.from(context);
		// Called here so that MetricsUtil is set up before getView sizes the picture with
		// setViewSize.
		MetricsUtil.initMetrics(mContext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a post if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Kept final so the click listeners can use the entity that was bound when the row was
		// drawn.
		final ShowEntity showEntity=list.get(position);
		// A new row is inflated and its child views are looked up once; a recycled row takes them
		// back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_mood_list, parent, false);
			holder.head = (RoundImageView) convertView.findViewById(R.id.item_mood_list_head);
			holder.name = (TextView) convertView.findViewById(R.id.item_mood_list_name);
			holder.age = (TextView) convertView.findViewById(R.id.item_mood_list_age);
			holder.distance = (TextView) convertView.findViewById(R.id.item_mood_list_distance);
			holder.img = (ImageView) convertView.findViewById(R.id.item_mood_list_img);
			holder.content = (TextView) convertView.findViewById(R.id.item_mood_list_content);
			holder.form = (TextView) convertView.findViewById(R.id.item_mood_list_from);
			holder.time = (TextView) convertView.findViewById(R.id.item_mood_list_time);
			holder.chat = (ImageView) convertView.findViewById(R.id.item_mood_list_chat);
			holder.share = (ImageView) convertView.findViewById(R.id.item_mood_list_share);
			holder.comment = (TextView) convertView.findViewById(R.id.item_mood_list_comment);
			//加关注
			holder.attention = (TextView) convertView.findViewById(R.id.item_mood_list_attention);
			holder.like = (TextView) convertView.findViewById(R.id.item_mood_list_like);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// Scales the picture height to keep the post's aspect ratio. For example, width "600"
			// and height "800" give 1020*800/600 = 1360. A zero value skips the resize, which also
			// avoids dividing by zero, and a non-numeric value falls into the catch.
			int width= Integer.parseInt(showEntity.getWidth());
			int heigth= Integer.parseInt(showEntity.getHeight());
			if(width!=0&&heigth!=0){
				MetricsUtil.setViewSize(holder.img, 1020, 1020*heigth/width);
			}
		} catch (Exception e) {
			// 尺寸无效时保持原布局
		}
		// The like handler sets the flag to "0" after a like, so "0" shows mood_attention2 and any
		// other value shows mood_attention. setBounds is needed because setCompoundDrawables draws
		// the drawable at the bounds it already has.
		if(list.get(position).getPraFlag().equals("0")){
			//加关注的状态
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.mood_attention2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.attention.setCompoundDrawables(drawable, null, null, null);
		}else{
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.mood_attention);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.attention.setCompoundDrawables(drawable, null, null, null);
		}
		holder.attention.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//加关注的点击操作
				if(list.get(position).getPraFlag().equals("1")){
					// Only flag "1" acts. After a like the flag is "0", so further taps on the
					// same post do nothing.
					priase(list.get(position).getAlbumId());
					showEntity.setPraFlag("0");
					// An empty count counts as 0, so "" becomes "1" and "4" becomes "5". The
					// user's nickname is appended to the comma-separated liker names.
					int i=(AbStrUtil.isEmpty(showEntity.getChanNum())?0:Integer.parseInt(showEntity.getChanNum()))+1;
					showEntity.setChanNum(String.valueOf(i));
					if(AbStrUtil.isEmpty(showEntity.getPraiseUserList())){
						showEntity.setPraiseUserList(AppContext.UserSession.getLoginEntity().getNickname());
					}else{
						showEntity.setPraiseUserList(showEntity.getPraiseUserList()+","+AppContext.UserSession.getLoginEntity().getNickname());
					}
					notifyDataSetChanged();
				}
			}
		});
		ImageLoader.getInstance().displayImage(showEntity.getUsersmallPath(), holder.head, MyValueFix.optionsDefault);
		holder.name.setText(showEntity.getNickName());
		
		// Sex "1" shows the male label in green; any other value shows the female label in pink.
		if(showEntity.getSex().equals("1")){
			holder.age.setText("男 "+showEntity.getAge());
			holder.age.setTextColor(Color.parseColor("#C3DE99"));
		}else{
			holder.age.setText("女 "+showEntity.getAge());
			holder.age.setTextColor(Color.parseColor("#F4BDB6"));
		}
		// The "km" suffix is added only to a non-empty distance; a null or empty value is shown as
		// it is.
		if(showEntity.getDistance()!=null&&!showEntity.getDistance().equals("")){
			holder.distance.setText(showEntity.getDistance()+"km");
		}else{
			holder.distance.setText(showEntity.getDistance());
		}
		
		ImageLoader.getInstance().displayImage(showEntity.getBigpicPath(), holder.img, MyValueFix.optionsDefault);

		holder.content.setText(showEntity.getTopic());
		holder.form.setText(showEntity.getLabel());
		holder.time.setText(showEntity.getShowDate()+"前");
		if(showEntity.getCommNum()!=null&&!showEntity.getCommNum().equals("")){
			holder.comment.setText(showEntity.getCommNum());
		}else{
			holder.comment.setText("0");
		}
		// The like counter shows the like count, with "0" used when the count is null or empty.
		if(showEntity.getChanNum()!=null&&!showEntity.getChanNum().equals("")){
			holder.attention.setText(showEntity.getChanNum());
		}else{
			holder.attention.setText("0");
		}
		// With a count of "7" and likers "A,B" the line reads "A,B等7人喜欢"; a count from 1 to 4 uses
		// a space in place of 等. A count that is empty or "0" shows only the liker names.
		if(showEntity.getChanNum()!=null&&!showEntity.getChanNum().equals("")&&!showEntity.getChanNum().equals("0")){
			if(Integer.parseInt(showEntity.getChanNum())>=5){
				holder.like.setText(showEntity.getPraiseUserList()+"等"+showEntity.getChanNum()+"人喜欢");
			}else if(Integer.parseInt(showEntity.getChanNum())>0){
				holder.like.setText(showEntity.getPraiseUserList()+" "+showEntity.getChanNum()+"人喜欢");
			}
			
		}else{
			holder.like.setText(showEntity.getPraiseUserList());
		}
		
		holder.share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The model travels as an Intent extra, so ShareModel has to be Serializable or
				// Parcelable for putExtra to accept it.
				ShareModel shareModel=new ShareModel(); 
				shareModel.setTitle("运动·心情");
				shareModel.setTitleUrl(list.get(position).getShareUrl());
				shareModel.setUrl(list.get(position).getShareUrl());
				shareModel.setText(list.get(position).getTopic());
				shareModel.setImageUrl(list.get(position).getSmallpicPath());
				shareModel.setType(4);
				shareModel.setWeChatTitle("我刚在「ME动」发表了一篇运动·心情");
				shareModel.setWeChatText(list.get(position).getTopic());
				Intent intent=new Intent(mContext,MoodShareActivity.class);
				intent.putExtra("shareModel", shareModel);
				mContext.startActivity(intent);
			}
		});
		
		holder.comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,MoodDetailActivity.class);
				intent.putExtra("type", 1);
				// MoodDetailActivity gets the post through this static field instead of an extra,
				// so it must be set before startActivity.
				MoodIndexActivity.selectedShow=list.get(position);
				mContext.startActivity(intent);
			}
		});
		
		holder.chat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user's own post shows a toast. Anonymous status "1" opens a chat, and any
				// other status shows the anonymous toast.
				if(showEntity.getRelUserId().equals(AppContext.UserSession.getLoginEntity().getUserId())){
					CustomToast.getInstance(mContext).showToast("亲，照镜子就可以了哦~");
					
				}else if(showEntity.getAnonyStatus().equals("1")){
					Intent intent=null;
					// Friends found by the chat service, looked up by the user id (the chat
					// service adds its domain), get ChatBarActivity. Everyone else gets
					// TempChatBarActivity.
					if(ChatSRV.getInstance().isMyFrined(mContext, showEntity.getRelUserId())){
						intent=new Intent(mContext,ChatBarActivity.class);
					}else{
						intent=new Intent(mContext,TempChatBarActivity.class);
					}
					// The chat screen gets the poster's nickname, avatar and user id through this
					// ChatFriend extra.
					ChatFriend cf=new ChatFriend();
					cf.setNickName(showEntity.getNickName());
					cf.setHeadIcon(showEntity.getUsersmallPath());
					cf.setFriendId(showEntity.getRelUserId());
					intent.putExtra("ChatFriend", cf);
					mContext.startActivity(intent);
				}else{
					CustomToast.getInstance(mContext).showToast("对方匿名发布~");
				}
			}
		});
		
		holder.head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The profile opens only for anonymous status "1"; on other posts the avatar does
				// nothing.
				if(showEntity.getAnonyStatus().equals("1")){
				Intent intent=new Intent(mContext,PersonalActivity.class);
				intent.putExtra("userId", showEntity.getRelUserId());
				mContext.startActivity(intent);
				}
			}
		});
		
		return convertView;
		
	}
	  /**
     * 点赞
     */
    private void priase(String albumId){
		// Builds the fixed like request for one album id and posts it to Constants.PHOTO_ADD_ZAN
		// through the shared HttpManger.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("albumId", albumId);
		map.put("praAddress", "10");
		map.put("addFlag", "");
		map.put("praiseType", "1");
		http.httpRequest(Constants.PHOTO_ADD_ZAN, map,false,null,true,false);
    }
	
	/**
	 * One holder per inflated row, stored as that row's tag.
	 */
	class ViewHolder {
		private RoundImageView head;
		private TextView name;
		private TextView age;
		private TextView distance;
		private ImageView img;
		private TextView content;
		private TextView form;
		private TextView time;
		private ImageView chat;
		private ImageView share;
		private TextView comment;
		private TextView attention;
		private TextView like;
		private TextView friends;
	}
}
