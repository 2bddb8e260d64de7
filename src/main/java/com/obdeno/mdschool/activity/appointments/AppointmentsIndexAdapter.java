/*
 * Binds a list of SportEntityList entries to reusable list rows, one row per entry. Each row shows
 * the poster's head image, nickname, level badge, subject with a coloured #keyword# suffix,
 * address with distance, elapsed time, a relation tag and up to eight commenter heads. getView
 * inflates a row once and caches its child views in a ViewHolder stored as the row's tag. On every
 * call it rebinds the row's fields and click listeners from the entry at that position, so a
 * recycled row does not keep the previous entry's handlers. The entry's sex value picks blue or
 * red styling, and taps lead to PersonalActivity or to a chat screen.
 */
package com.obdeno.mdschool.activity.appointments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.yue.CommentUserList;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ChatFriend;

import java.util.List;

/**
 * The list is stored as given, not copied, so getCount, getItem and getView always read its
 * current contents.
 */
public class AppointmentsIndexAdapter extends BaseAdapter {
	private List<SportEntityList> list;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Taking an Activity rather than any Context lets the click listeners call startActivity on
	 * mContext without adding FLAG_ACTIVITY_NEW_TASK.
	 */
	public AppointmentsIndexAdapter(Activity context, List<SportEntityList> list) {
		this.mContext = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
		// The id is just the position, so ids are not stable if entries are inserted or removed.
		return position;
	}
	
	
	/**
	 * The lint suppression covers View.setBackground, which needs API 16 and is called below for
	 * the head frame and action button.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder  holder;
		// Inflation and the findViewById lookups happen only for a fresh row; a recycled row gets
		// its cached views back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing the parent with attachToRoot false gives the row layout params from the
			// parent while leaving attachment to the list itself.
			convertView = inflater.inflate(R.layout.item_appintment_list, parent, false);
			holder.item_mood_list_head = (ImageView) convertView.findViewById(R.id.item_mood_list_head);
			holder.mood_detail_head_more = (TextView) convertView.findViewById(R.id.mood_detail_head_more);
			holder.nickName = (TextView) convertView.findViewById(R.id.nickName);
			holder.lv = (TextView) convertView.findViewById(R.id.lv);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.tag = (TextView) convertView.findViewById(R.id.tag);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.mood_detail_head1 = (ImageView) convertView.findViewById(R.id.mood_detail_head1);
			holder.mood_detail_head2 = (ImageView) convertView.findViewById(R.id.mood_detail_head2);
			holder.mood_detail_head3 = (ImageView) convertView.findViewById(R.id.mood_detail_head3);
			holder.mood_detail_head4 = (ImageView) convertView.findViewById(R.id.mood_detail_head4);
			holder.mood_detail_head5 = (ImageView) convertView.findViewById(R.id.mood_detail_head5);
			holder.mood_detail_head6 = (ImageView) convertView.findViewById(R.id.mood_detail_head6);
			holder.mood_detail_head7 = (ImageView) convertView.findViewById(R.id.mood_detail_head7);
			holder.mood_detail_head8 = (ImageView) convertView.findViewById(R.id.mood_detail_head8);
		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ViewBinder.bindView(holder.item_mood_list_head, list.get(position).getUsersmallPath());
		
		// Sex "1" selects the blue head frames and level badge; any other value selects red. This
		// must run before the status branch, because a status other than "0" replaces the action
		// button's background with grey.
		if(list.get(position).getSex().equals("1")){
			holder.item_mood_list_head.setBackground(mContext.getResources().getDrawable(R.drawable.head_blue));
			holder.mood_detail_head_more.setBackground(mContext.getResources().getDrawable(R.drawable.head_blue));
			holder.lv.setBackgroundResource(R.drawable.lv_blue);
		} else {
			holder.item_mood_list_head.setBackground(mContext.getResources().getDrawable(R.drawable.head_red));
			holder.mood_detail_head_more.setBackground(mContext.getResources().getDrawable(R.drawable.head_red));
			holder.lv.setBackgroundResource(R.drawable.lv_red);
		}

		// The listener is recreated on every bind so it uses this position. A profile opens only
		// when isAnony equals "1"; otherwise the tap does nothing.
		holder.item_mood_list_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (list.get(position).getIsAnony().equals("1")) {
					Intent intent = new Intent(mContext,PersonalActivity.class);
					intent.putExtra("userId",list.get(position).getAppointUserId());
					mContext.startActivity(intent);
				}

			}
		});

		
		
		//状态为0时可约TA聊天
		if(list.get(position).getAppointStatus().equals("0")){
			holder.mood_detail_head_more.setText("约TA");
			holder.mood_detail_head_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				    // Comparing with the logged-in user's id stops users from starting a chat with
				    // themselves; they get a toast instead.
				    if(list.get(position).getAppointUserId().equals(AppContext.UserSession.getLoginEntity().getUserId())){
				    	CustomToast.getInstance(mContext).showToast("亲，照镜子就可以了哦~");
				    }else{
                        Intent  intent = null ;
                        // The friend lookup uses the bare user id (the chat service adds its
                        // domain), as does the ChatFriend below.
                        boolean isfrined = ChatSRV.getInstance().isMyFrined(mContext, list.get(position).getAppointUserId());
                        // An existing friend gets the regular chat screen; anyone else gets the
                        // temporary chat screen. Both receive the same ChatFriend extra.
                        if(isfrined){
                            intent = new Intent(mContext, ChatBarActivity.class);
                        }else{
                            intent = new Intent(mContext, TempChatBarActivity.class);
                        }
                        // The ChatFriend carries the entry's nickname, large head picture and user
                        // id under the extra key "ChatFriend".
                        ChatFriend cf = new ChatFriend();
                        cf.setNickName(list.get(position).getNickName());
                        cf.setHeadIcon(list.get(position).getUserbigPath());
                        cf.setFriendId(list.get(position).getAppointUserId());
                        intent.putExtra("ChatFriend",cf);
                        mContext.startActivity(intent);
				    }
				}

			});
		} else {
			// The label stays the same but the background turns grey. The empty listener replaces
			// any chat listener that a recycled row may still hold from an earlier entry.
			holder.mood_detail_head_more.setText("约TA");
			holder.mood_detail_head_more.setBackgroundResource(R.drawable.head_hui);
			holder.mood_detail_head_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
		}
		
		// A relFlag of "0" or "1" picks one of two fixed tag texts. Any other value binds an empty
		// string, which also clears a tag left on a recycled row.
		if (list.get(position).getRelFlag().equals("0")) {
			ViewBinder.bindView(holder.tag, "我发布的");
		} else if (list.get(position).getRelFlag().equals("1")) {
			ViewBinder.bindView(holder.tag, "我关注的");
		} else {
			ViewBinder.bindView(holder.tag, "");
		}

		ViewBinder.bindView(holder.nickName, list.get(position).getNickName());
		// The subject and keyword are merged into one styled string by getClickableSpan, coloured
		// by the same sex value used above.
		ViewBinder.bindView(holder.content,
				getClickableSpan(list.get(position).getSubject(),list.get(position).getSex(),list.get(position).getKeywordTypeVal()));
		// The distance is appended as text with a "km" suffix, for example address "Central Park"
		// and distance "3.5" give "Central Park 3.5km".
		ViewBinder.bindView(holder.address, list.get(position).getAddress()
				+ " " + list.get(position).getDistance() + "km");

		// The fixed suffix "前" is appended directly to the date text from the entry.
		ViewBinder.bindView(holder.time, list.get(position).getShowDate() + "前");

		List<CommentUserList> commentUserList = list.get(position)
				.getCommentUserList();
		
		// Index i fills head slot i+1, and each case calls setHeadVisible with i+1. The last call
		// therefore decides visibility: with 3 commenters, heads 1 to 3 are shown and 4 to 8
		// hidden. Commenters past the eighth hit the default case and are not shown.
		if(commentUserList!=null&&commentUserList.size()>0){
			for (int i = 0; i < commentUserList.size(); i++) {
				switch (i) {
				case 0:
					ViewBinder.bindView(holder.mood_detail_head1, commentUserList
							.get(i).getSmallpicPath());
					setOnClick(holder.mood_detail_head1, commentUserList.get(i)
							.getUserId());
					
					setHeadVisible(holder, 1);
					break;
				case 1:
					ViewBinder.bindView(holder.mood_detail_head2, commentUserList
							.get(i).getSmallpicPath());
					setOnClick(holder.mood_detail_head2, commentUserList.get(i)
							.getUserId());
					setHeadVisible(holder, 2);
					break;
				case 2:
					ViewBinder.bindView(holder.mood_detail_head3, commentUserList
							.get(i).getSmallpicPath());
					setOnClick(holder.mood_detail_head3, commentUserList.get(i)
							.getUserId());
					setHeadVisible(holder, 3);
					break;
				case 3:
					ViewBinder.bindView(holder.mood_detail_head4, commentUserList
							.get(i).getSmallpicPath());
					setOnClick(holder.mood_detail_head4, commentUserList.get(i)
							.getUserId());
					setHeadVisible(holder, 4);
					break;
				case 4:
					ViewBinder.bindView(holder.mood_detail_head5, commentUserList
							.get(i).getSmallpicPath());
					setOnClick(holder.mood_detail_head5, commentUserList.get(i)
							.getUserId());
					setHeadVisible(holder, 5);
					break;
				case 5:
					ViewBinder.bindView(holder.mood_detail_head6, commentUserList
							.get(i).getSmallpicPath());
					setOnClick(holder.mood_detail_head6, commentUserList.get(i)
							.getUserId());
					setHeadVisible(holder, 6);
					break;
				case 6:
					ViewBinder.bindView(holder.mood_detail_head7, commentUserList
							.get(i).getSmallpicPath());
					setOnClick(holder.mood_detail_head7, commentUserList.get(i)
							.getUserId());
					setHeadVisible(holder, 7);
					break;
				case 7:
					ViewBinder.bindView(holder.mood_detail_head8, commentUserList
							.get(i).getSmallpicPath());
					setOnClick(holder.mood_detail_head8, commentUserList.get(i)
							.getUserId());
					setHeadVisible(holder, 8);
					break;
				default:
					break;
				}
			}
		}else {
			// A null or empty commenter list hides all eight slots, so a recycled row shows no
			// heads from its earlier entry.
			setHeadVisible(holder, 0);
		}

		return convertView;
	}
	
	
	/**
	 * The userId is captured as final in the listener, so each head opens the profile of the
	 * commenter it was bound to.
	 */
	private void setOnClick(ImageView img, final String userId) {

		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					Intent intent = new Intent(mContext,PersonalActivity.class);
					intent.putExtra("userId", userId);
					mContext.startActivity(intent);
			}
		});
	}
	
	/**
	 * Makes the first showCount commenter heads VISIBLE and the rest INVISIBLE, so hidden slots
	 * keep their layout space. A showCount outside 0 to 8 matches no case and leaves every slot as
	 * it was.
	 */
	private void setHeadVisible(ViewHolder holder, int showCount) {

		switch (showCount) {
		case 0:
			holder.mood_detail_head1.setVisibility(View.INVISIBLE);
			holder.mood_detail_head2.setVisibility(View.INVISIBLE);
			holder.mood_detail_head3.setVisibility(View.INVISIBLE);
			holder.mood_detail_head4.setVisibility(View.INVISIBLE);
			holder.mood_detail_head5.setVisibility(View.INVISIBLE);
			holder.mood_detail_head6.setVisibility(View.INVISIBLE);
			holder.mood_detail_head7.setVisibility(View.INVISIBLE);
			holder.mood_detail_head8.setVisibility(View.INVISIBLE);
			break;
		case 1:
			holder.mood_detail_head1.setVisibility(View.VISIBLE);
			holder.mood_detail_head2.setVisibility(View.INVISIBLE);
			holder.mood_detail_head3.setVisibility(View.INVISIBLE);
			holder.mood_detail_head4.setVisibility(View.INVISIBLE);
			holder.mood_detail_head5.setVisibility(View.INVISIBLE);
			holder.mood_detail_head6.setVisibility(View.INVISIBLE);
			holder.mood_detail_head7.setVisibility(View.INVISIBLE);
			holder.mood_detail_head8.setVisibility(View.INVISIBLE);
			break;
		case 2:
			holder.mood_detail_head1.setVisibility(View.VISIBLE);
			holder.mood_detail_head2.setVisibility(View.VISIBLE);
			holder.mood_detail_head3.setVisibility(View.INVISIBLE);
			holder.mood_detail_head4.setVisibility(View.INVISIBLE);
			holder.mood_detail_head5.setVisibility(View.INVISIBLE);
			holder.mood_detail_head6.setVisibility(View.INVISIBLE);
			holder.mood_detail_head7.setVisibility(View.INVISIBLE);
			holder.mood_detail_head8.setVisibility(View.INVISIBLE);
			break;
		case 3:
			holder.mood_detail_head1.setVisibility(View.VISIBLE);
			holder.mood_detail_head2.setVisibility(View.VISIBLE);
			holder.mood_detail_head3.setVisibility(View.VISIBLE);
			holder.mood_detail_head4.setVisibility(View.INVISIBLE);
			holder.mood_detail_head5.setVisibility(View.INVISIBLE);
			holder.mood_detail_head6.setVisibility(View.INVISIBLE);
			holder.mood_detail_head7.setVisibility(View.INVISIBLE);
			holder.mood_detail_head8.setVisibility(View.INVISIBLE);
			break;
		case 4:
			holder.mood_detail_head1.setVisibility(View.VISIBLE);
			holder.mood_detail_head2.setVisibility(View.VISIBLE);
			holder.mood_detail_head3.setVisibility(View.VISIBLE);
			holder.mood_detail_head4.setVisibility(View.VISIBLE);
			holder.mood_detail_head5.setVisibility(View.INVISIBLE);
			holder.mood_detail_head6.setVisibility(View.INVISIBLE);
			holder.mood_detail_head7.setVisibility(View.INVISIBLE);
			holder.mood_detail_head8.setVisibility(View.INVISIBLE);
			break;
		case 5:
			holder.mood_detail_head1.setVisibility(View.VISIBLE);
			holder.mood_detail_head2.setVisibility(View.VISIBLE);
			holder.mood_detail_head3.setVisibility(View.VISIBLE);
			holder.mood_detail_head4.setVisibility(View.VISIBLE);
			holder.mood_detail_head5.setVisibility(View.VISIBLE);
			holder.mood_detail_head6.setVisibility(View.INVISIBLE);
			holder.mood_detail_head7.setVisibility(View.INVISIBLE);
			holder.mood_detail_head8.setVisibility(View.INVISIBLE);
			break;
		case 6:
			holder.mood_detail_head1.setVisibility(View.VISIBLE);
			holder.mood_detail_head2.setVisibility(View.VISIBLE);
			holder.mood_detail_head3.setVisibility(View.VISIBLE);
			holder.mood_detail_head4.setVisibility(View.VISIBLE);
			holder.mood_detail_head5.setVisibility(View.VISIBLE);
			holder.mood_detail_head6.setVisibility(View.VISIBLE);
			holder.mood_detail_head7.setVisibility(View.INVISIBLE);
			holder.mood_detail_head8.setVisibility(View.INVISIBLE);
			break;
		case 7:
			holder.mood_detail_head1.setVisibility(View.VISIBLE);
			holder.mood_detail_head2.setVisibility(View.VISIBLE);
			holder.mood_detail_head3.setVisibility(View.VISIBLE);
			holder.mood_detail_head4.setVisibility(View.VISIBLE);
			holder.mood_detail_head5.setVisibility(View.VISIBLE);
			holder.mood_detail_head6.setVisibility(View.VISIBLE);
			holder.mood_detail_head7.setVisibility(View.VISIBLE);
			holder.mood_detail_head8.setVisibility(View.INVISIBLE);
			break;
		case 8:
			holder.mood_detail_head1.setVisibility(View.VISIBLE);
			holder.mood_detail_head2.setVisibility(View.VISIBLE);
			holder.mood_detail_head3.setVisibility(View.VISIBLE);
			holder.mood_detail_head4.setVisibility(View.VISIBLE);
			holder.mood_detail_head5.setVisibility(View.VISIBLE);
			holder.mood_detail_head6.setVisibility(View.VISIBLE);
			holder.mood_detail_head7.setVisibility(View.VISIBLE);
			holder.mood_detail_head8.setVisibility(View.VISIBLE);
			break;
		}
	}
	/**
	 * Builds the subject followed by the keyword wrapped in # signs, and styles only the keyword
	 * part.
	 */
	private SpannableString getClickableSpan(String str,final String sex,String keywordTypeVal) {
		// The keyword goes through string concatenation, so a null keyword appears as the text
		// "#null#".
		SpannableString spanableInfo = new SpannableString(str + "#" + keywordTypeVal + "#");
		// The span runs from the end of the subject to the end of the text. For example, subject
		// "Run" and keyword "Gym" give "Run#Gym#" with length 8, so the span covers indexes 3 to
		// 8, which is "#Gym#".
		int start = str.length(), end = spanableInfo.length();
		//为#关键词#部分设置高亮颜色
		spanableInfo.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View view) {
                
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Same sex rule as the row backgrounds: "1" is blue, anything else red.
				if(sex.equals("1")){
					ds.setColor(Color.parseColor("#3499E7"));
				}else{
					ds.setColor(Color.parseColor("#E56969"));
				}
				ds.setUnderlineText(false);
			}
		}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}
	
	/**
	 * One holder is created per inflated row and stored as its tag. Its fields are filled once and
	 * reused on every later bind of that row.
	 */
	class ViewHolder { 

		ImageView item_mood_list_head;
		TextView mood_detail_head_more;
		TextView nickName;
		TextView lv;

		TextView content;
		TextView address;
		TextView tag;
		TextView time;
		
		/**
		 * The eight commenter head slots, filled in the order of the entry's commenter list and
		 * shown or hidden by setHeadVisible.
		 */
		ImageView mood_detail_head1;
		ImageView mood_detail_head2;
		ImageView mood_detail_head3;
		ImageView mood_detail_head4;
		ImageView mood_detail_head5;
		ImageView mood_detail_head6;
		ImageView mood_detail_head7;
		ImageView mood_detail_head8;
	}
	
}
