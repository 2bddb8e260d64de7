/*
 * Binds a list of SportEntityList records into reusable row views for an Android list. getView
 * inflates a row once, caches its child views in a ViewHolder stored as the row's tag, and rebinds
 * every field on each call so a recycled row keeps no state from the entity it showed before.
 * Clicks are handled by small listener classes in this package. They hold the adapter and read its
 * package-private entities and context when clicked. Up to eight commenter avatars per row are
 * filled in list order, and the unused slots are hidden.
 */
package com.obdeno.mdschool.activity.appointments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.yue.CommentUserList;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.List;

public class AppointmentListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Package-private so the listener classes can fetch an entity by position at click time. The
	 * caller's list is stored as given, so changes the caller makes to it are what the adapter
	 * shows.
	 */
	List<SportEntityList> entities;
	/**
	 * The Activity passed to the constructor, used for resources, toasts and starting activities
	 * from the listeners.
	 */
	Context context;
	/**
	 * Caches the child views found once per inflated row so rebinding skips findViewById. The
	 * eight comment avatars are slots 1 to 8, filled in the order of the comment user list.
	 */
	static class ViewHolder {
		ImageView avatar;

		TextView moreButton;

		TextView nickName;

		TextView contentText;

		TextView addressText;

		TextView tagText;

		TextView timeText;

		ImageView commentAvatar1;
		ImageView commentAvatar2;
		ImageView commentAvatar3;
		ImageView commentAvatar4;
		ImageView commentAvatar5;
		ImageView commentAvatar6;
		ImageView commentAvatar7;
		ImageView commentAvatar8;

		TextView levelBadge;
	}

	public AppointmentListAdapter(Activity context, List<SportEntityList> entities) {
		this.context = context;
		this.entities = entities;
		this.inflater = LayoutInflater.from(context);
		MetricsUtil.initMetrics(this.context);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay attached to an entity when the list
		// changes.
		return position;
	}

	/**
	 * View.setBackground(Drawable) needs API 16; the annotation silences lint's NewApi check for
	 * the calls below.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// No row to recycle: inflate one with attachToRoot false so the list attaches it itself,
		// and keep the holder as its tag for later reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_appintment_list, parent,
					false);
			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.item_mood_list_head);
			viewHolder.moreButton = (TextView) convertView
					.findViewById(R.id.mood_detail_head_more);
			viewHolder.nickName = (TextView) convertView
					.findViewById(R.id.nickName);
			viewHolder.levelBadge = (TextView) convertView
					.findViewById(R.id.lv);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.addressText = (TextView) convertView
					.findViewById(R.id.address);
			viewHolder.tagText = (TextView) convertView.findViewById(R.id.tag);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.time);

			viewHolder.commentAvatar1 = (ImageView) convertView
					.findViewById(R.id.mood_detail_head1);
			viewHolder.commentAvatar2 = (ImageView) convertView
					.findViewById(R.id.mood_detail_head2);
			viewHolder.commentAvatar3 = (ImageView) convertView
					.findViewById(R.id.mood_detail_head3);
			viewHolder.commentAvatar4 = (ImageView) convertView
					.findViewById(R.id.mood_detail_head4);
			viewHolder.commentAvatar5 = (ImageView) convertView
					.findViewById(R.id.mood_detail_head5);
			viewHolder.commentAvatar6 = (ImageView) convertView
					.findViewById(R.id.mood_detail_head6);
			viewHolder.commentAvatar7 = (ImageView) convertView
					.findViewById(R.id.mood_detail_head7);
			viewHolder.commentAvatar8 = (ImageView) convertView
					.findViewById(R.id.mood_detail_head8);
			convertView.setTag(viewHolder);
		} else {
			// Recycled row: reuse its cached holder. Every view below is set again because it
			// still shows the previous entity.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 发布用户的头像
		ViewBinder.bindView(viewHolder.avatar, entities.get(position).getUsersmallPath());
		// Sex "1" picks the blue backgrounds and any other value picks the red ones. Both the
		// avatar and the button background are reset here on every bind.
		if (entities.get(position).getSex().equals("1")) {
			viewHolder.avatar.setBackground(context.getResources().getDrawable(R.drawable.head_blue));
			viewHolder.moreButton.setBackground(context.getResources().getDrawable(R.drawable.head_blue));
			viewHolder.levelBadge.setBackgroundResource(R.drawable.lv_blue);
		}else {
			viewHolder.avatar.setBackground(context.getResources().getDrawable(R.drawable.head_red));
			viewHolder.moreButton.setBackground(context.getResources().getDrawable(R.drawable.head_red));
			viewHolder.levelBadge.setBackgroundResource(R.drawable.lv_red);
		}
		// The listener keeps the position, not the entity, and reads entities.get(position) only
		// when tapped.
		viewHolder.avatar.setOnClickListener(new AnonymousUserClickListener(this, position));

		// Status "0" makes the button open a chat. Any other status keeps the same label but turns
		// the button grey. The grey background must be set after the sex-based one above, which it
		// overrides. That earlier reset is also what restores colour when a grey button is
		// recycled for a status-"0" row.
		if(entities.get(position).getAppointStatus().equals("0")){
			viewHolder.moreButton.setText("约TA");
			viewHolder.moreButton.setOnClickListener(new AppointClickListener(this, position));
		}else{
			viewHolder.moreButton.setText("约TA");
			viewHolder.moreButton.setBackgroundResource(R.drawable.head_hui);
			// A do-nothing listener replaces any chat listener left on a recycled row.
			viewHolder.moreButton.setOnClickListener(new EmptyClickListener(this));
		}
		// RelFlag "0" and "1" each choose a tag label. Any other value binds an empty string so a
		// recycled row's old tag is cleared.
		if(entities.get(position).getRelFlag().equals("0")){
			ViewBinder.bindView(viewHolder.tagText, "我发布的");
		}else if(entities.get(position).getRelFlag().equals("1")){
			ViewBinder.bindView(viewHolder.tagText, "我关注的");
		}else {
			ViewBinder.bindView(viewHolder.tagText, "");
		}
		ViewBinder.bindView(viewHolder.nickName, entities.get(position).getNickName());
		// The subject is followed by "#keyword#", which is coloured by the poster's sex.
		ViewBinder.bindView(viewHolder.contentText, buildSubjectText(entities.get(position).getSubject(), entities.get(position).getSex(),entities.get(position).getKeywordTypeVal()));
		// Built as address, a space, then the distance with a km suffix; for example, distance
		// "1.2" ends the text with " 1.2km".
		ViewBinder.bindView(viewHolder.addressText, entities.get(position).getAddress()+" "+entities.get(position).getDistance()+"km");
		ViewBinder.bindView(viewHolder.timeText, entities.get(position).getShowDate()+"前");


		List<CommentUserList> commentUserList = entities.get(position).getCommentUserList();
		// Each pass binds slot i+1 and then shows the first i+1 slots, so the last pass sets the
		// final visibility. For example, 3 commenters give calls with 1, 2 and 3, leaving slots 1
		// to 3 visible and slots 4 to 8 invisible.
		if(commentUserList!=null&&commentUserList.size()>0){
			for (int i = 0; i < commentUserList.size(); i++) {
				switch (i) {
				case 0:
					ViewBinder.bindView(viewHolder.commentAvatar1, commentUserList.get(i).getSmallpicPath());
					bindUserClick(viewHolder.commentAvatar1, commentUserList.get(i).getUserId());
					setCommentAvatarsVisible(viewHolder, 1);
					break;
				case 1:
					ViewBinder.bindView(viewHolder.commentAvatar2, commentUserList.get(i).getSmallpicPath());
					bindUserClick(viewHolder.commentAvatar2, commentUserList.get(i).getUserId());
					setCommentAvatarsVisible(viewHolder, 2);
					break;
				case 2:
					ViewBinder.bindView(viewHolder.commentAvatar3, commentUserList.get(i).getSmallpicPath());
					bindUserClick(viewHolder.commentAvatar3, commentUserList.get(i).getUserId());
					setCommentAvatarsVisible(viewHolder, 3);
					break;
				case 3:
					ViewBinder.bindView(viewHolder.commentAvatar4, commentUserList.get(i).getSmallpicPath());
					bindUserClick(viewHolder.commentAvatar4, commentUserList.get(i).getUserId());
					setCommentAvatarsVisible(viewHolder, 4);
					break;
				case 4:
					ViewBinder.bindView(viewHolder.commentAvatar5, commentUserList.get(i).getSmallpicPath());
					bindUserClick(viewHolder.commentAvatar5, commentUserList.get(i).getUserId());
					setCommentAvatarsVisible(viewHolder, 5);
					break;
				case 5:
					ViewBinder.bindView(viewHolder.commentAvatar6, commentUserList.get(i).getSmallpicPath());
					bindUserClick(viewHolder.commentAvatar6, commentUserList.get(i).getUserId());
					setCommentAvatarsVisible(viewHolder, 6);
					break;
				case 6:
					ViewBinder.bindView(viewHolder.commentAvatar7, commentUserList.get(i).getSmallpicPath());
					bindUserClick(viewHolder.commentAvatar7, commentUserList.get(i).getUserId());
					setCommentAvatarsVisible(viewHolder, 7);
					break;
				case 7:
					ViewBinder.bindView(viewHolder.commentAvatar8, commentUserList.get(i).getSmallpicPath());
					bindUserClick(viewHolder.commentAvatar8, commentUserList.get(i).getUserId());
					setCommentAvatarsVisible(viewHolder, 8);
					break;
				// Commenters after the eighth have no slot and are skipped, so visibility stays at
				// 8.
				default:
					break;
				}
			}
		}else {
			// Null or empty list: all eight slots are hidden so none of a recycled row's previous
			// commenters show.
			setCommentAvatarsVisible(viewHolder, 0);
		}
		return convertView;
	}


	/**
	 * Appends "#keyword#" to the subject and spans exactly that suffix. For example, subject "Run"
	 * and keyword "Jog" give "Run#Jog#" of length 8, and the span runs from 3 to 8. A null subject
	 * would become the text "null", but subject.length() is called directly on the argument.
	 * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
	 */
	private SpannableString buildSubjectText(String subject, String sex,String keywordVal) {
		SpannableString spannableString = new SpannableString(subject+"#"+keywordVal+"#");
		int spanStart = subject.length();
		int spanEnd = spannableString.length();
		spannableString.setSpan(new SubjectClickableSpan(this, sex), spanStart, spanEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Captures the commenter's id now, unlike the position-based listeners, so a tap opens that
	 * user's profile.
	 */
	private void bindUserClick(ImageView image, String userId) {
		image.setOnClickListener(new UserProfileClickListener(this, userId));
	}

	/**
	 * Shows the first visibledCount avatars and marks the rest INVISIBLE, which keeps their space
	 * in the layout, unlike GONE. Hidden slots keep their old image and listener. A count outside
	 * 0 to 8 falls to default and leaves every slot's visibility unchanged.
	 */
	private void setCommentAvatarsVisible(ViewHolder holder, int visibledCount) {

		switch (visibledCount) {
		case 0:
			holder.commentAvatar1.setVisibility(View.INVISIBLE);
			holder.commentAvatar2.setVisibility(View.INVISIBLE);
			holder.commentAvatar3.setVisibility(View.INVISIBLE);
			holder.commentAvatar4.setVisibility(View.INVISIBLE);
			holder.commentAvatar5.setVisibility(View.INVISIBLE);
			holder.commentAvatar6.setVisibility(View.INVISIBLE);
			holder.commentAvatar7.setVisibility(View.INVISIBLE);
			holder.commentAvatar8.setVisibility(View.INVISIBLE);
			break;
		case 1:
			holder.commentAvatar1.setVisibility(View.VISIBLE);
			holder.commentAvatar2.setVisibility(View.INVISIBLE);
			holder.commentAvatar3.setVisibility(View.INVISIBLE);
			holder.commentAvatar4.setVisibility(View.INVISIBLE);
			holder.commentAvatar5.setVisibility(View.INVISIBLE);
			holder.commentAvatar6.setVisibility(View.INVISIBLE);
			holder.commentAvatar7.setVisibility(View.INVISIBLE);
			holder.commentAvatar8.setVisibility(View.INVISIBLE);
			break;
		case 2:
			holder.commentAvatar1.setVisibility(View.VISIBLE);
			holder.commentAvatar2.setVisibility(View.VISIBLE);
			holder.commentAvatar3.setVisibility(View.INVISIBLE);
			holder.commentAvatar4.setVisibility(View.INVISIBLE);
			holder.commentAvatar5.setVisibility(View.INVISIBLE);
			holder.commentAvatar6.setVisibility(View.INVISIBLE);
			holder.commentAvatar7.setVisibility(View.INVISIBLE);
			holder.commentAvatar8.setVisibility(View.INVISIBLE);
			break;
		case 3:
			holder.commentAvatar1.setVisibility(View.VISIBLE);
			holder.commentAvatar2.setVisibility(View.VISIBLE);
			holder.commentAvatar3.setVisibility(View.VISIBLE);
			holder.commentAvatar4.setVisibility(View.INVISIBLE);
			holder.commentAvatar5.setVisibility(View.INVISIBLE);
			holder.commentAvatar6.setVisibility(View.INVISIBLE);
			holder.commentAvatar7.setVisibility(View.INVISIBLE);
			holder.commentAvatar8.setVisibility(View.INVISIBLE);
			break;
		case 4:
			holder.commentAvatar1.setVisibility(View.VISIBLE);
			holder.commentAvatar2.setVisibility(View.VISIBLE);
			holder.commentAvatar3.setVisibility(View.VISIBLE);
			holder.commentAvatar4.setVisibility(View.VISIBLE);
			holder.commentAvatar5.setVisibility(View.INVISIBLE);
			holder.commentAvatar6.setVisibility(View.INVISIBLE);
			holder.commentAvatar7.setVisibility(View.INVISIBLE);
			holder.commentAvatar8.setVisibility(View.INVISIBLE);
			break;
		case 5:
			holder.commentAvatar1.setVisibility(View.VISIBLE);
			holder.commentAvatar2.setVisibility(View.VISIBLE);
			holder.commentAvatar3.setVisibility(View.VISIBLE);
			holder.commentAvatar4.setVisibility(View.VISIBLE);
			holder.commentAvatar5.setVisibility(View.VISIBLE);
			holder.commentAvatar6.setVisibility(View.INVISIBLE);
			holder.commentAvatar7.setVisibility(View.INVISIBLE);
			holder.commentAvatar8.setVisibility(View.INVISIBLE);
			break;
		case 6:
			holder.commentAvatar1.setVisibility(View.VISIBLE);
			holder.commentAvatar2.setVisibility(View.VISIBLE);
			holder.commentAvatar3.setVisibility(View.VISIBLE);
			holder.commentAvatar4.setVisibility(View.VISIBLE);
			holder.commentAvatar5.setVisibility(View.VISIBLE);
			holder.commentAvatar6.setVisibility(View.VISIBLE);
			holder.commentAvatar7.setVisibility(View.INVISIBLE);
			holder.commentAvatar8.setVisibility(View.INVISIBLE);
			break;
		case 7:
			holder.commentAvatar1.setVisibility(View.VISIBLE);
			holder.commentAvatar2.setVisibility(View.VISIBLE);
			holder.commentAvatar3.setVisibility(View.VISIBLE);
			holder.commentAvatar4.setVisibility(View.VISIBLE);
			holder.commentAvatar5.setVisibility(View.VISIBLE);
			holder.commentAvatar6.setVisibility(View.VISIBLE);
			holder.commentAvatar7.setVisibility(View.VISIBLE);
			holder.commentAvatar8.setVisibility(View.INVISIBLE);
			break;
		case 8:
			holder.commentAvatar1.setVisibility(View.VISIBLE);
			holder.commentAvatar2.setVisibility(View.VISIBLE);
			holder.commentAvatar3.setVisibility(View.VISIBLE);
			holder.commentAvatar4.setVisibility(View.VISIBLE);
			holder.commentAvatar5.setVisibility(View.VISIBLE);
			holder.commentAvatar6.setVisibility(View.VISIBLE);
			holder.commentAvatar7.setVisibility(View.VISIBLE);
			holder.commentAvatar8.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}


}
