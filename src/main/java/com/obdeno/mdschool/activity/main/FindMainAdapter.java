package com.obdeno.mdschool.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.PrivateRules;
import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.club.ClubIndexActivity;
import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.activity.coach.CoachIndexNewActivity;
import com.obdeno.mdschool.activity.match.CzMatchActivity;
import com.obdeno.mdschool.activity.school.ConversationActivity;
import com.obdeno.mdschool.activity.school.DiscussionAreaActivity;
import com.obdeno.mdschool.activity.school.SunningrunActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.activity.sport.SportIndexPBLActivity;
import com.obdeno.mdschool.activity.train.CzTrainMainActivity;
import com.obdeno.mdschool.activity.venues.VenuesIndexActivity;
import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;
import com.obdeno.mdschool.adapter.main.DiscussListAdapter;
import com.obdeno.mdschool.adapter.main.TopicListAdapter;
import com.obdeno.mdschool.model.find.DiscussEntity;
import com.obdeno.mdschool.model.find.FeatureInfo;
import com.obdeno.mdschool.model.find.HomeFocusEntity;
import com.obdeno.mdschool.model.find.QueryHomeFocusList;
import com.obdeno.mdschool.model.find.TopicEntity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The list has exactly three fixed rows, each with its own layout: 0 is the focus image pager, 1
 * holds up to eight feature icons, and 2 holds the hot topic and discussion lists.
 */
public class FindMainAdapter extends BaseAdapter {

	private Activity mContext;

	private List<TopicEntity> hotContentList; // 热帖
	private List<DiscussEntity> hotCategoryList; // 热聊
	private List<FeatureInfo> featureList; // 功能
	private List<HomeFocusEntity> homeFocusList; // 焦点图


	private LayoutInflater mLayoutInflater;
	private ViewPager currentViewPager; // viewpager_
	/**
	 * This is the start index for the head pager. It lives on the adapter rather than the holder,
	 * so rebinding row 0 resumes from the page the handler last reached instead of restarting.
	 */
	private int currentPage = 1000;

	public FindMainAdapter(Activity context, QueryHomeFocusList mQHFL) {
		this.mContext = context;
		this.hotContentList = mQHFL.getHotContentList();
		this.hotCategoryList = mQHFL.getHotCategoryList();
		this.featureList = mQHFL.getFeatureList();
		this.homeFocusList = mQHFL.getHomeFocusEntityList();
		this.mLayoutInflater = LayoutInflater.from(this.mContext);

		MetricsUtil.initMetrics(context);
	}


	/**
	 * This replaces all four lists and rebinds. The row count stays 3 whatever the new data holds.
	 */
	public void setmQHFL(QueryHomeFocusList mQHFL) {
		this.hotContentList = mQHFL.getHotContentList();
		this.hotCategoryList = mQHFL.getHotCategoryList();
		this.featureList = mQHFL.getFeatureList();
		this.homeFocusList = mQHFL.getHomeFocusEntityList();
		notifyDataSetChanged();
	}



	@Override
	public int getCount() {
		// getView only inflates a layout for positions 0 to 2. Changing this count needs a
		// matching branch there, or convertView stays null.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// No row is backed by a single data object, so callers must not rely on getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			if (position == 0) {
				convertView = mLayoutInflater.inflate(R.layout.main_adapter0,
						null);
				holder.headViewPager = (ViewPager) convertView
						.findViewById(R.id.head_viewpager);
				// viewHandler advances this pager, so row 0 must have been created before the
				// first auto-scroll message is handled.
				currentViewPager = holder.headViewPager;
			} else if (position == 1) {
				convertView = mLayoutInflater.inflate(R.layout.main_adapter1,
						null);
				holder.DymanicTextView1 = (TextView) convertView
						.findViewById(R.id.dynamic_text_1);
				holder.DymanicTextView2 = (TextView) convertView
						.findViewById(R.id.dynamic_text_2);
				holder.DymanicTextView3 = (TextView) convertView
						.findViewById(R.id.dynamic_text_3);
				holder.DymanicTextView4 = (TextView) convertView
						.findViewById(R.id.dynamic_text_4);
				holder.DymanicTextView5 = (TextView) convertView
						.findViewById(R.id.dynamic_text_5);
				holder.DymanicTextView6 = (TextView) convertView
						.findViewById(R.id.dynamic_text_6);
				holder.DymanicTextView7 = (TextView) convertView
						.findViewById(R.id.dynamic_text_7);
				holder.DymanicTextView8 = (TextView) convertView
						.findViewById(R.id.dynamic_text_8);
				holder.DymanicImageView1 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_1);
				holder.DymanicImageView2 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_2);
				holder.DymanicImageView3 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_3);
				holder.DymanicImageView4 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_4);
				holder.DymanicImageView5 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_5);
				holder.DymanicImageView6 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_6);
				holder.DymanicImageView7 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_7);
				holder.DymanicImageView8 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_8);
				holder.DymanicView1 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_1);
				holder.DymanicView2 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_2);
				holder.DymanicView3 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_3);
				holder.DymanicView4 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_4);
				holder.DymanicView5 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_5);
				holder.DymanicView6 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_6);
				holder.DymanicView7 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_7);
				holder.DymanicView8 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_8);
			} else if (position == 2) {
				convertView = mLayoutInflater.inflate(
						R.layout.main_adapter2_new, null);
				holder.topicListView = (ListView) convertView
						.findViewById(R.id.topic_list);
				holder.discussListView = (ListView) convertView
						.findViewById(R.id.discuss_list);
				holder.showMoreTopic = (TextView) convertView
						.findViewById(R.id.show_more_topic);
				holder.showMoreDiscuss = (TextView) convertView
						.findViewById(R.id.show_more_discuss);

			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position == 0) {

			// A new image list and pager adapter are built on every bind, so the pager always
			// reflects the current homeFocusList. An empty or null list leaves the pager's
			// previous adapter in place.
			ArrayList<ImageView> imageViews = new ArrayList<>();
			if (homeFocusList != null && homeFocusList.size() > 0) {
				for (int i = 0; i < homeFocusList.size(); i++) {
					ImageView imageView = (ImageView) mLayoutInflater.inflate(
							R.layout.main_adapter_viewpage_img, null);
					ViewBinder.bindView(imageView,
							homeFocusList.get(i).getHomepicPath());
					// The loop index is copied to a final local so each click listener keeps its
					// own item.
					final int tempIndex = i;
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// dataType arrives as a string. A non-numeric value throws
							// NumberFormatException on tap, and unknown numbers fall to default
							// and do nothing.
							int dataType = Integer
									.parseInt(homeFocusList.get(tempIndex)
											.getDataType());
							switch (dataType) {
							case 0:
								// 外链网页
								String htmlUrl = homeFocusList.get(tempIndex)
										.getHtmlUrl();
								// A null or empty link does nothing instead of launching a view
								// intent with no target.
								if (htmlUrl != null && !htmlUrl.isEmpty()) {
									Uri uri = Uri.parse(htmlUrl);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									mContext.startActivity(intent);
								}

								break;
							case 1:
								// 活动详情
								Intent intent = new Intent(mContext,
										SportDetail2Activity.class);
								// The extra keys differ for each target screen and must match the
								// key that screen reads.
								intent.putExtra("actId",
										homeFocusList.get(tempIndex).getFkId());
								mContext.startActivity(intent);

								break;
							case 2:
								// 场馆详情
								Intent intent2 = new Intent(mContext,
										VenuesNewDetailsActivity.class);
								intent2.putExtra("VenuesId",
										homeFocusList.get(tempIndex).getFkId());
								mContext.startActivity(intent2);

								break;
							case 3:
								// 社团详情
								Intent intent3 = new Intent(mContext,
										ClubDetailActivity.class);
								intent3.putExtra("COMMUNITYID",
										homeFocusList.get(tempIndex).getFkId());
								mContext.startActivity(intent3);

								break;
							case 4:
								// 教练详情
								Intent intent4 = new Intent(mContext,
										CoachActivity.class);
								intent4.putExtra("coachId",
										homeFocusList.get(tempIndex).getFkId());
								mContext.startActivity(intent4);

								break;

							default:
								break;
							}

						}
					});
					imageViews.add(imageView);

				}

				if (imageViews.size() > 0) {
					holder.headViewPager.setAdapter(new ViewPagerAdapter(
							imageViews));
					// This is called after setAdapter so the stored page index applies to the new
					// adapter.
					holder.headViewPager.setCurrentItem(currentPage);
				}
			}

		} else if (position == 1) {

			// Only the first eight features have slots. Indices above 7 reach default, leave the
			// views null and are skipped. With fewer than eight features, the remaining slots keep
			// whatever they last showed.
			if (featureList != null && featureList.size() > 0) {
				for (int i = 0; i < featureList.size(); i++) {
					LinearLayout DymanicView = null;
					TextView DymanicTextView = null;
					ImageView DymanicImageView = null;
					switch (i) {
					case 0:
						DymanicView = holder.DymanicView1;
						DymanicTextView = holder.DymanicTextView1;
						DymanicImageView = holder.DymanicImageView1;
						break;
					case 1:
						DymanicView = holder.DymanicView2;
						DymanicTextView = holder.DymanicTextView2;
						DymanicImageView = holder.DymanicImageView2;
						break;
					case 2:
						DymanicView = holder.DymanicView3;
						DymanicTextView = holder.DymanicTextView3;
						DymanicImageView = holder.DymanicImageView3;
						break;
					case 3:
						DymanicView = holder.DymanicView4;
						DymanicTextView = holder.DymanicTextView4;
						DymanicImageView = holder.DymanicImageView4;
						break;
					case 4:
						DymanicView = holder.DymanicView5;
						DymanicTextView = holder.DymanicTextView5;
						DymanicImageView = holder.DymanicImageView5;
						break;
					case 5:
						DymanicView = holder.DymanicView6;
						DymanicTextView = holder.DymanicTextView6;
						DymanicImageView = holder.DymanicImageView6;
						break;
					case 6:
						DymanicView = holder.DymanicView7;
						DymanicTextView = holder.DymanicTextView7;
						DymanicImageView = holder.DymanicImageView7;
						break;
					case 7:
						DymanicView = holder.DymanicView8;
						DymanicTextView = holder.DymanicTextView8;
						DymanicImageView = holder.DymanicImageView8;
						break;
					default:
						break;
					}
					// This also skips a slot whose view is missing from the layout.
					if (DymanicView != null && DymanicTextView != null
							&& DymanicImageView != null) {
						setIcon(i, DymanicView, DymanicTextView,
								DymanicImageView);

					}

				}
			}

		} else if (position == 2) {
			TopicListAdapter topicAdapter = new TopicListAdapter(mContext,
					hotContentList);
			holder.topicListView.setAdapter(topicAdapter);
			ViewUtil.setListViewHeight(holder.topicListView);

			DiscussListAdapter discussAdapter = new DiscussListAdapter(mContext,
					hotCategoryList);
			holder.discussListView.setAdapter(discussAdapter);
			ViewUtil.setListViewHeight(holder.discussListView);

			holder.showMoreTopic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							ConversationActivity.class);
					mContext.startActivity(intent);
				}
			});

			holder.showMoreDiscuss.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							DiscussionAreaActivity.class);
					mContext.startActivity(intent);
				}
			});

		}

		return convertView;
	}

	/**
	 * One holder type serves all three rows. Only the fields of the row that inflated the view are
	 * set, and the rest stay null.
	 */
	class ViewHolder {
		private ListView topicListView;
		private ListView discussListView;
		private LinearLayout DymanicView1;
		private LinearLayout DymanicView2;
		private LinearLayout DymanicView3;
		private LinearLayout DymanicView4;
		private LinearLayout DymanicView5;
		private LinearLayout DymanicView6;
		private LinearLayout DymanicView7;
		private LinearLayout DymanicView8;
		private TextView DymanicTextView1;
		private TextView DymanicTextView2;
		private TextView DymanicTextView3;
		private TextView DymanicTextView4;
		private TextView DymanicTextView5;
		private TextView DymanicTextView6;
		private TextView DymanicTextView7;
		private TextView DymanicTextView8;
		private ImageView DymanicImageView1;
		private ImageView DymanicImageView2;
		private ImageView DymanicImageView3;
		private ImageView DymanicImageView4;
		private ImageView DymanicImageView5;
		private ImageView DymanicImageView6;
		private ImageView DymanicImageView7;
		private ImageView DymanicImageView8;
		private ViewPager headViewPager;
		private TextView showMoreTopic;
		private TextView showMoreDiscuss;
	}

	/**
	 * position indexes featureList. The listener reads featureList when tapped, not when bound, so
	 * after setmQHFL a tap uses the new list's entry at that index.
	 */
	private void setIcon(final int position, View DymanicView,
			TextView DymanicTextView, ImageView DymanicImageView) {
		DymanicTextView.setText(featureList.get(position).getFeatureName());
		ImageLoader.getInstance().displayImage(
				featureList.get(position).getPicPath(), DymanicImageView);
		DymanicView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position >= featureList.size()) {
					return;
				}
				// A null or empty moduleCode opens the same PrivateRules page as an unknown code
				// does in default.
				if (featureList.get(position).getModuleCode() != null
						&& !featureList.get(position).getModuleCode()
								.isEmpty()) {
					// A non-numeric moduleCode throws NumberFormatException here.
					int moduleCode = Integer.parseInt(featureList
							.get(position).getModuleCode());
					Intent intent;
					switch (moduleCode) {

					// 场馆 1101
					case 1101:
						intent = new Intent(mContext, VenuesIndexActivity.class);
						mContext.startActivity(intent);
						// overridePendingTransition takes effect only when called right after
						// startActivity, so each case keeps this order.
						mContext.overridePendingTransition(R.anim.unzoom_in,
								R.anim.unzoom_out);
						break;

					// 教练 1102
					case 1102:
						intent = new Intent(mContext,
								CoachIndexNewActivity.class);
						mContext.startActivity(intent);
						mContext.overridePendingTransition(R.anim.unzoom_in,
								R.anim.unzoom_out);
						break;


		//体育大联盟		1103
		case 1103:
								intent= new Intent(mContext,SportIndexPBLActivity. class);
								mContext.startActivity(intent);
								mContext.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
					break;

					// 社团 1104
					case 1104:
						intent = new Intent(mContext, ClubIndexActivity.class);
						mContext.startActivity(intent);
						mContext.overridePendingTransition(R.anim.unzoom_in,
								R.anim.unzoom_out);
						break;

		//赛事		1105
		case 1105:
									intent= new Intent(mContext,CzMatchActivity. class);
									mContext.startActivity(intent);
									mContext.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
					break;

		//培训		1106
		case 1106:
									intent= new Intent(mContext,CzTrainMainActivity. class);
									mContext.startActivity(intent);
									mContext.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
					break;
					//圆田跑 1107
					case 1107:
						intent= new Intent(mContext,SunningrunActivity. class);
						mContext.startActivity(intent);
						mContext.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
						break;

					// Any code outside 1101 to 1107 opens PrivateRules with the feature's name as
					// title and its link URL.
					default:
						intent = new Intent(mContext, PrivateRules.class);
						intent.putExtra("title", featureList.get(position)
								.getFeatureName());
						intent.putExtra("type", 6);
						intent.putExtra("url", featureList.get(position)
								.getPicLinkUrl());

						mContext.startActivity(intent);
						mContext.overridePendingTransition(R.anim.unzoom_in,
								R.anim.unzoom_out);
						break;
					}
				} else {
					Intent intent = new Intent(mContext, PrivateRules.class);
					intent.putExtra("title", featureList.get(position)
							.getFeatureName());
					intent.putExtra("type", 6);
					intent.putExtra("url", featureList.get(position)
							.getPicLinkUrl());

					mContext.startActivity(intent);
					mContext.overridePendingTransition(R.anim.unzoom_in,
							R.anim.unzoom_out);
				}

			}
		});

	}



	/**
	 * 使用Handler间隔2s设置ViewPager自动循环滚动
	 */
	private final Handler viewHandler = new Handler() {
		// Each message moves the pager one page forward and re-posts itself 2000 ms later, so one
		// initial message keeps it scrolling. currentViewPager must already be set, which happens
		// when row 0 is first created.
		@Override
		public void handleMessage(Message msg) {
			currentPage++;
			currentViewPager.setCurrentItem(currentPage);// 滚动到下一页
			viewHandler.sendEmptyMessageDelayed(0, 2000); // 2s后再次发送handler消息
			super.handleMessage(msg);
		}
	};

}
