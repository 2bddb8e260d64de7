/*
 * Binds each PersonalDynamicEntity of a user's feed to a recycled row and attaches per-row delete,
 * content, praise and comment listeners. Each listener holds this adapter and reaches its
 * package-level context, entities and requester directly. Two of them trigger addAlbumPraise and
 * deleteDynamic, which send requests through the shared HttpRequester without handling the results
 * here. Praise avatars fill at most eight slots. The static selectedPosition is written when a
 * deletion is confirmed.
 */
package com.obdeno.mdschool.adapter.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;
import com.obdeno.mdschool.model.personal.Praise;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.MyTextView;
import com.obdeno.mdschool.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalDynamicAdapter extends BaseAdapter {
	/** 数据 */
	List<PersonalDynamicEntity> entities;
	/** 上下文 */
	Context context;
	/** 布局转换器 */
	LayoutInflater inflater;
	/** 网络请求器 */
	HttpRequester requester;
	/**
	 * getView reassigns this on every call to the holder of the row being bound.
	 */
	private PersonalDynamicViewHolder holder;
	/**
	 * When false, the delete icon is hidden with GONE, so the row offers no delete action.
	 */
	private boolean deletable;
	/** 用来保存被删除的position */
	public static int selectedPosition = -1;

	/**
	 * Keeps the caller's list itself, so in-place changes such as PraiseClickListener's show up
	 * after notifyDataSetChanged.
	 */
	public PersonalDynamicAdapter(Context context,
			List<PersonalDynamicEntity> entities, HttpRequester requester,
			boolean deletable) {
		this.context = context;
		this.entities = entities;
		this.requester = requester;
		this.deletable = deletable;
		inflater = LayoutInflater.from(this.context);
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
		// Ids are positions, so they change when rows are removed.
		return position;
	}

	/**
	 * Every entity-dependent state is set on each call, because a recycled row still carries the
	 * previous entity's visibility, images and listeners.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		final PersonalDynamicEntity entity = entities.get(position);
		if (convertView == null) {
			holder = new PersonalDynamicViewHolder();
			// Inflated without a parent, which is why the InflateParams lint warning is
			// suppressed.
			convertView = inflater.inflate(R.layout.my_personal_item, null);
			holder.topDateView = (TextView) convertView
					.findViewById(R.id.my_personal_topDate);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.my_personal_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.my_personal_time);
			holder.contentView = (MyTextView) convertView
					.findViewById(R.id.my_personal_content);
			holder.topHeadView = (RoundImageView) convertView
					.findViewById(R.id.my_personal_topHead);
			holder.praiseHead1 = (RoundImageView) convertView
					.findViewById(R.id.my_personal_priHead1);
			holder.praiseHead2 = (RoundImageView) convertView
					.findViewById(R.id.my_personal_priHead2);
			holder.praiseHead3 = (RoundImageView) convertView
					.findViewById(R.id.my_personal_priHead3);
			holder.praiseHead4 = (RoundImageView) convertView
					.findViewById(R.id.my_personal_priHead4);
			holder.praiseHead5 = (RoundImageView) convertView
					.findViewById(R.id.my_personal_priHead5);
			holder.praiseHead6 = (RoundImageView) convertView
					.findViewById(R.id.my_personal_priHead6);
			holder.praiseHead7 = (RoundImageView) convertView
					.findViewById(R.id.my_personal_priHead7);
			holder.praiseHead8 = (RoundImageView) convertView
					.findViewById(R.id.my_personal_priHead8);
			holder.praiseIcon = (ImageView) convertView
					.findViewById(R.id.my_personal_priase);
			holder.commentIcon = (ImageView) convertView
					.findViewById(R.id.my_personal_comment);
			holder.shareIcon = (ImageView) convertView
					.findViewById(R.id.my_personal_share);
			holder.contentImage = (ImageView) convertView
					.findViewById(R.id.my_personal_contentImg);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.my_personal_delete);
			// The holder is stored as the tag so that recycled rows skip the lookups above.
			convertView.setTag(holder);
		} else {
			holder = (PersonalDynamicViewHolder) convertView.getTag();
		}

		// 显示删除按钮
		if (deletable) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
		}
		// Attached even when the icon is GONE. It captures this position, which
		// DeleteConfirmListener later uses to look up the entity.
		holder.deleteIcon.setOnClickListener(new DeleteClickListener(this,
				position));
		// Shows showDate followed by the fixed suffix "前".
		ViewBinder.bindView(holder.topDateView, entity.getShowDate() + "前");
		ViewBinder.bindView(holder.nameView, entity.getNickName());
		ViewBinder.bindView(holder.timeView, entity.getShowTime());
		// There is no highlight when the show name is empty or exactly two characters long, which
		// includes "##"; the text is then just "我" plus the content. getShowName must be non-null.
		if (entity.getShowName().equals("") || entity.getShowName().equals("##")
				|| entity.getShowName().length() == 2) {
			ViewBinder.bindView(holder.contentView, "我" + entity.getContent());
		} else {
			// Names containing "约运动" get the unhighlighted tail "快来约我吧" after the highlighted
			// name; other names get no tail.
			if (entity.getShowName().contains("约运动")) {
				ViewBinder.bindView(holder.contentView, buildClickableContent(
						"我" + entity.getContent(), entity.getShowName(), "快来约我吧"));
			} else {
				ViewBinder.bindView(holder.contentView, buildClickableContent(
						"我" + entity.getContent(), entity.getShowName(), ""));
			}

		}
		// Only the content view receives the tap, which DynamicItemClickListener routes by dynamic
		// type.
		holder.contentView.setOnClickListener(new DynamicItemClickListener(
				this, entity));
		// 如果已经点过赞，不能再次点击
		if (entity.getPraFlag().equals("1")) {
			// A flag of "1" shows zan1, and it is the only state in which PraiseClickListener
			// acts. After a praise the flag becomes "0" and zan3 is shown.
			holder.praiseIcon.setImageResource(R.drawable.my_personal_zan1);
		} else {
			holder.praiseIcon.setImageResource(R.drawable.my_personal_zan3);
		}
		holder.praiseIcon.setOnClickListener(new PraiseClickListener(this,
				entity));
		holder.commentIcon.setOnClickListener(new CommentClickListener(this, entity));
		// The share icon keeps its space but is never shown.
		holder.shareIcon.setVisibility(View.INVISIBLE);
		ViewBinder.bindView(holder.topHeadView, entity.getBigpicPath());
		// 是否有附图
		if (entity.getShowType().equals("1")) {
			// A showType of "1" shows the attached picture; any other value hides it with GONE, so
			// it takes no space.
			holder.contentImage.setVisibility(View.VISIBLE);
			ViewBinder.bindView(holder.contentImage,
					entity.getOtherbigpicPath());
		} else {
			holder.contentImage.setVisibility(View.GONE);
		}
		// 设置点赞人头像
		List<Praise> praiseList = entity.getPraiseList();
		// A null or an empty praise list hides all eight avatar slots.
		if (praiseList != null && praiseList.size() > 0) {
			// Each pass binds slot i+1 and sets visibility for i+1 slots, so the last pass decides
			// the final state. With 3 praises, slots 1-3 are visible and 4-8 invisible. With 10
			// praises, indexes 8 and 9 match no case, so all eight slots stay visible.
			for (int i = 0; i < praiseList.size(); i++) {
				switch (i) {
				case 0:
					ViewBinder.bindView(holder.praiseHead1, praiseList.get(i)
							.getBigPicPath());
					setPraiseVisibility(holder, 1);
					break;
				case 1:
					ViewBinder.bindView(holder.praiseHead2, praiseList.get(i)
							.getBigPicPath());
					setPraiseVisibility(holder, 2);
					break;
				case 2:
					ViewBinder.bindView(holder.praiseHead3, praiseList.get(i)
							.getBigPicPath());
					setPraiseVisibility(holder, 3);
					break;
				case 3:
					ViewBinder.bindView(holder.praiseHead4, praiseList.get(i)
							.getBigPicPath());
					setPraiseVisibility(holder, 4);
					break;
				case 4:
					ViewBinder.bindView(holder.praiseHead5, praiseList.get(i)
							.getBigPicPath());
					setPraiseVisibility(holder, 5);
					break;
				case 5:
					ViewBinder.bindView(holder.praiseHead6, praiseList.get(i)
							.getBigPicPath());
					setPraiseVisibility(holder, 6);
					break;
				case 6:
					ViewBinder.bindView(holder.praiseHead7, praiseList.get(i)
							.getBigPicPath());
					setPraiseVisibility(holder, 7);
					break;
				case 7:
					ViewBinder.bindView(holder.praiseHead8, praiseList.get(i)
							.getBigPicPath());
					setPraiseVisibility(holder, 8);
					break;
				}

			}
		} else {
			setPraiseVisibility(holder, 0);
		}

		return convertView;
	}

	/**
	 * 添加点赞信息
	 */
	final void addAlbumPraise(String actId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("praAddress", "");
		map.put("albumId", actId);
		map.put("addFlag", "1");
		map.put("praiseType", "2");
		requester.sendRequest(Constants.PHOTO_ADD_ZAN, map, false, null,
				true, false);
	}

	/** 可点击颜色 */
	private SpannableString buildClickableContent(String content,
			String showName, String desContent) {
		SpannableString sp = new SpannableString(content + showName);
		final int start = content.length();
		final int end = sp.length();
		SpannableString spannableString = new SpannableString(content
				+ showName + desContent);
		// 把名字设置为可点击
		ClickableSpan clickableSpan = new HighlightClickableSpan(this);
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
		spannableString.setSpan(clickableSpan, start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Sends the delete request for one dynamic id only; entities is not changed here, so the row
	 * stays until the list is changed and the adapter notified.
	 */
	final void deleteDynamic(String id) {
		Map<String, String> params = new HashMap<String, String>();

		params.put("dynamicId", id);
		requester.sendRequest(Constants.DELETE_DYNAMIC, params,
				false, null, true, false);
	}

	/**
	 * Shows the first index avatar slots and makes the rest INVISIBLE, so they keep their layout
	 * space; an index of 0 hides all slots. An index outside 0..8 changes nothing. Each case sets
	 * every slot, because a recycled row carries the previous row's visibility.
	 */
	private void setPraiseVisibility(PersonalDynamicViewHolder holder, int index) {
		switch (index) {
		case 1:
			holder.praiseHead1.setVisibility(View.VISIBLE);
			holder.praiseHead2.setVisibility(View.INVISIBLE);
			holder.praiseHead3.setVisibility(View.INVISIBLE);
			holder.praiseHead4.setVisibility(View.INVISIBLE);
			holder.praiseHead5.setVisibility(View.INVISIBLE);
			holder.praiseHead6.setVisibility(View.INVISIBLE);
			holder.praiseHead7.setVisibility(View.INVISIBLE);
			holder.praiseHead8.setVisibility(View.INVISIBLE);
			break;
		case 2:
			holder.praiseHead1.setVisibility(View.VISIBLE);
			holder.praiseHead2.setVisibility(View.VISIBLE);
			holder.praiseHead3.setVisibility(View.INVISIBLE);
			holder.praiseHead4.setVisibility(View.INVISIBLE);
			holder.praiseHead5.setVisibility(View.INVISIBLE);
			holder.praiseHead6.setVisibility(View.INVISIBLE);
			holder.praiseHead7.setVisibility(View.INVISIBLE);
			holder.praiseHead8.setVisibility(View.INVISIBLE);
			break;
		case 3:
			holder.praiseHead1.setVisibility(View.VISIBLE);
			holder.praiseHead2.setVisibility(View.VISIBLE);
			holder.praiseHead3.setVisibility(View.VISIBLE);
			holder.praiseHead4.setVisibility(View.INVISIBLE);
			holder.praiseHead5.setVisibility(View.INVISIBLE);
			holder.praiseHead6.setVisibility(View.INVISIBLE);
			holder.praiseHead7.setVisibility(View.INVISIBLE);
			holder.praiseHead8.setVisibility(View.INVISIBLE);
			break;
		case 4:
			holder.praiseHead1.setVisibility(View.VISIBLE);
			holder.praiseHead2.setVisibility(View.VISIBLE);
			holder.praiseHead3.setVisibility(View.VISIBLE);
			holder.praiseHead4.setVisibility(View.VISIBLE);
			holder.praiseHead5.setVisibility(View.INVISIBLE);
			holder.praiseHead6.setVisibility(View.INVISIBLE);
			holder.praiseHead7.setVisibility(View.INVISIBLE);
			holder.praiseHead8.setVisibility(View.INVISIBLE);
			break;
		case 5:
			holder.praiseHead1.setVisibility(View.VISIBLE);
			holder.praiseHead2.setVisibility(View.VISIBLE);
			holder.praiseHead3.setVisibility(View.VISIBLE);
			holder.praiseHead4.setVisibility(View.VISIBLE);
			holder.praiseHead5.setVisibility(View.VISIBLE);
			holder.praiseHead6.setVisibility(View.INVISIBLE);
			holder.praiseHead7.setVisibility(View.INVISIBLE);
			holder.praiseHead8.setVisibility(View.INVISIBLE);
			break;
		case 6:
			holder.praiseHead1.setVisibility(View.VISIBLE);
			holder.praiseHead2.setVisibility(View.VISIBLE);
			holder.praiseHead3.setVisibility(View.VISIBLE);
			holder.praiseHead4.setVisibility(View.VISIBLE);
			holder.praiseHead5.setVisibility(View.VISIBLE);
			holder.praiseHead6.setVisibility(View.VISIBLE);
			holder.praiseHead7.setVisibility(View.INVISIBLE);
			holder.praiseHead8.setVisibility(View.INVISIBLE);
			break;
		case 7:
			holder.praiseHead1.setVisibility(View.VISIBLE);
			holder.praiseHead2.setVisibility(View.VISIBLE);
			holder.praiseHead3.setVisibility(View.VISIBLE);
			holder.praiseHead4.setVisibility(View.VISIBLE);
			holder.praiseHead5.setVisibility(View.VISIBLE);
			holder.praiseHead6.setVisibility(View.VISIBLE);
			holder.praiseHead7.setVisibility(View.VISIBLE);
			holder.praiseHead8.setVisibility(View.INVISIBLE);
			break;
		case 8:
			holder.praiseHead1.setVisibility(View.VISIBLE);
			holder.praiseHead2.setVisibility(View.VISIBLE);
			holder.praiseHead3.setVisibility(View.VISIBLE);
			holder.praiseHead4.setVisibility(View.VISIBLE);
			holder.praiseHead5.setVisibility(View.VISIBLE);
			holder.praiseHead6.setVisibility(View.VISIBLE);
			holder.praiseHead7.setVisibility(View.VISIBLE);
			holder.praiseHead8.setVisibility(View.VISIBLE);
			break;
		case 0:
			holder.praiseHead1.setVisibility(View.INVISIBLE);
			holder.praiseHead2.setVisibility(View.INVISIBLE);
			holder.praiseHead3.setVisibility(View.INVISIBLE);
			holder.praiseHead4.setVisibility(View.INVISIBLE);
			holder.praiseHead5.setVisibility(View.INVISIBLE);
			holder.praiseHead6.setVisibility(View.INVISIBLE);
			holder.praiseHead7.setVisibility(View.INVISIBLE);
			holder.praiseHead8.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Caches the row's views; getView fills the eight praise avatar slots in order.
	 */
	class PersonalDynamicViewHolder {
		TextView topDateView, nameView, timeView;
		MyTextView contentView;
		RoundImageView topHeadView, praiseHead1, praiseHead2, praiseHead3,
				praiseHead4, praiseHead5, praiseHead6, praiseHead7,
				praiseHead8;
		ImageView praiseIcon, commentIcon, shareIcon, contentImage, deleteIcon;

	}
}
