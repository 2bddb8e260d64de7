/*
 * Backs a three-row ListView for the home screen: row 0 is an image pager built from focus
 * entities, row 1 is a grid of eight feature slots, and row 2 holds topic and discussion panels
 * chosen by model feature type. getView inflates each row once per view type and rebinds it from
 * the adapter's current lists on every call. updateData swaps those lists and triggers a redraw.
 * The click listeners and AutoScrollHandler read the package-private fields activity, features,
 * focusEntities, headViewPager and headIndex, so those fields are state shared between the adapter
 * and its helpers.
 */
package com.obdeno.mdschool.activity.main;

import android.app.Activity;
import android.os.Handler;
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
import com.obdeno.mdschool.adapter.main.DiscussListAdapter;
import com.obdeno.mdschool.adapter.main.TopicListAdapter;
import com.obdeno.mdschool.model.find.DiscussEntity;
import com.obdeno.mdschool.model.find.FeatureInfo;
import com.obdeno.mdschool.model.find.HomeFocusEntity;
import com.obdeno.mdschool.model.find.QueryHomeFocusList;
import com.obdeno.mdschool.model.find.TopicEntity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.util.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FindHomeAdapter extends BaseAdapter {
	/**
	 * Shared header page index, starting at 1000: AutoScrollHandler increments it and getView
	 * passes it to setCurrentItem whenever row 0 is rebound.
	 */
	int headIndex = 1000;
	private LayoutInflater inflater;
	/**
	 * The click listeners start every new screen from this activity.
	 */
	Activity activity;
	private List<TopicEntity> topics;
	private List<DiscussEntity> discusses;
	List<FeatureInfo> features;
	private List<FeatureInfo> modelFeatures;
	List<HomeFocusEntity> focusEntities;
	/**
	 * Set only when row 0 is first inflated; it stays null until then, and AutoScrollHandler
	 * dereferences it on every tick.
	 */
	ViewPager headViewPager;
	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the adapter, so
	 * construction has to happen on a thread that has one.
	 */
	final Handler autoScrollHandler = new AutoScrollHandler(this);

	public FindHomeAdapter(Activity activity, QueryHomeFocusList list) {
		super();
		this.activity = activity;
		this.topics = list.getHotContentList();
		this.discusses = list.getHotCategoryList();
		this.features = list.getFeatureList();
        this.modelFeatures = list.getModelList();
		this.focusEntities = list.getHomeFocusEntityList();
		inflater = LayoutInflater.from(activity);
		MetricsUtil.initMetrics(activity);
	}
	
	/**
	 * headIndex is not reset here, so after the redraw the header pager comes back at the same
	 * page index.
	 */
	public void updateData(QueryHomeFocusList list) {
		this.topics = list.getHotContentList();
		this.discusses = list.getHotCategoryList();
		this.features = list.getFeatureList();
		this.focusEntities = list.getHomeFocusEntityList();
        this.modelFeatures = list.getModelList();
		super.notifyDataSetChanged();
	}

	/**
	 * One holder per row type; only the fields for that row's own layout are filled, and the rest
	 * stay null.
	 */
	class ViewHolder {
		// 动态部分
		private LinearLayout dynamicIcon1;
		private LinearLayout dynamicIcon2;
		private LinearLayout dynamicIcon3;					
		private LinearLayout dynamicIcon4;
		private LinearLayout dynamicIcon5;
		private LinearLayout dynamicIcon6;
		private LinearLayout dynamicIcon7;					
		private LinearLayout dynamicIcon8;
		
		private TextView dynamicText1;
		private TextView dynamicText2;
		private TextView dynamicText3;
		private TextView dynamicText4;
		private TextView dynamicText5;
		private TextView dynamicText6;
		private TextView dynamicText7;
		private TextView dynamicText8;
		
		private ImageView dynamicImage1;
		private ImageView dynamicImage2;
		private ImageView dynamicImage3;
		private ImageView dynamicImage4;
		private ImageView dynamicImage5;
		private ImageView dynamicImage6;
		private ImageView dynamicImage7;
		private ImageView dynamicImage8;
		
		// 话题部分
		private LinearLayout topicLayout;
		private LinearLayout discussLayout;
		private TextView topicName;
		private TextView discussName;
		private ImageView topicImage;
		private ImageView discussImage;
		private ListView topicList;
		private ListView discussList;
		private TextView showMoreTopic;
		private TextView showMoreDiscuss;
		
		private ViewPager headViewPager;
	}

	@Override
	public int getCount() {
		// Always three rows: 0 header pager, 1 feature grid, 2 topic and discussion panels.
		return 3;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public int getViewTypeCount() {
		// One view type per position, combined with getItemViewType returning the position, means
		// a recycled view only comes back to its own row, so the ViewHolder cast always finds the
		// fields that row filled in.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A view is inflated and its holder built only on first creation; recycled views take the
		// holder back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			// 初始化控件
			if (position == 0) {
				convertView = inflater.inflate(R.layout.main_adapter0, null);
				viewHolder.headViewPager = (ViewPager) convertView
						.findViewById(R.id.head_viewpager);
				// The pager is copied to the adapter field so AutoScrollHandler can turn it.
				headViewPager = viewHolder.headViewPager;
			} else if (position == 1) {
				convertView = inflater.inflate(R.layout.main_adapter1, null);
				viewHolder.dynamicText1 = (TextView) convertView
						.findViewById(R.id.dynamic_text_1);
				viewHolder.dynamicText2 = (TextView) convertView
						.findViewById(R.id.dynamic_text_2);
				viewHolder.dynamicText3 = (TextView) convertView
						.findViewById(R.id.dynamic_text_3);
				viewHolder.dynamicText4 = (TextView) convertView
						.findViewById(R.id.dynamic_text_4);
				viewHolder.dynamicText5 = (TextView) convertView
						.findViewById(R.id.dynamic_text_5);
				viewHolder.dynamicText6 = (TextView) convertView
						.findViewById(R.id.dynamic_text_6);
				viewHolder.dynamicText7 = (TextView) convertView
						.findViewById(R.id.dynamic_text_7);
				viewHolder.dynamicText8 = (TextView) convertView
						.findViewById(R.id.dynamic_text_8);
				
				viewHolder.dynamicImage1 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_1);
				viewHolder.dynamicImage2 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_2);
				viewHolder.dynamicImage3 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_3);
				viewHolder.dynamicImage4 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_4);
				viewHolder.dynamicImage5 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_5);
				viewHolder.dynamicImage6 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_6);
				viewHolder.dynamicImage7 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_7);
				viewHolder.dynamicImage8 = (ImageView) convertView
						.findViewById(R.id.dynamic_image_8);
				
				viewHolder.dynamicIcon1 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_1);
				viewHolder.dynamicIcon2 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_2);
				viewHolder.dynamicIcon3 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_3);
				viewHolder.dynamicIcon4 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_4);
				viewHolder.dynamicIcon5 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_5);
				viewHolder.dynamicIcon6 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_6);
				viewHolder.dynamicIcon7 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_7);
				viewHolder.dynamicIcon8 = (LinearLayout) convertView
						.findViewById(R.id.dynamic_icon_8);
			}  else if (position == 2) {
				convertView = inflater.inflate(R.layout.main_adapter2_new, null);
				viewHolder.topicLayout = (LinearLayout) convertView
                                .findViewById(R.id.topic_layout);
				viewHolder.topicName = (TextView) convertView
						.findViewById(R.id.topic_name);
				viewHolder.topicImage = (ImageView) convertView
                                .findViewById(R.id.topic_image);
				viewHolder.discussLayout = (LinearLayout) convertView
                                .findViewById(R.id.discuss_layout);
				viewHolder.discussName = (TextView) convertView
                                .findViewById(R.id.discuss_name);
				viewHolder.discussImage = (ImageView) convertView
                                .findViewById(R.id.discuss_image);
				viewHolder.topicList = (ListView) convertView
                                .findViewById(R.id.topic_list);
				viewHolder.discussList = (ListView) convertView
                                .findViewById(R.id.discuss_list);
				viewHolder.showMoreTopic = (TextView) convertView
						.findViewById(R.id.show_more_topic);
				viewHolder.showMoreDiscuss = (TextView) convertView
						.findViewById(R.id.show_more_discuss);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Binding runs on every call, for new and recycled rows alike; a null list for a row
		// leaves that row showing what it showed before.
		if (position == 0) {
			// 头部viewPager数据加载
			ArrayList<ImageView> views = new ArrayList<ImageView>();
			// Each bind builds fresh ImageViews and a new ViewPagerAdapter for all focus entities;
			// with a null or empty list the pager keeps its previous adapter.
			if (focusEntities != null && focusEntities.size() > 0) {
				for (int i = 0; i < focusEntities.size(); i++) {
					ImageView imageView = (ImageView) inflater.inflate(
							R.layout.main_adapter_viewpage_img, null);
					ViewBinder.bindView(imageView, focusEntities.get(i).getHomepicPath());
					// The listener keeps index i, which HomeFocusClickListener looks up in
					// focusEntities at click time.
					imageView.setOnClickListener(new HomeFocusClickListener(this, i));
					views.add(imageView);
				}
				if (views.size() > 0) {
                    viewHolder.headViewPager.setAdapter(new ViewPagerAdapter(
                            views));
                    // Restores the shared index on the new adapter, e.g. 1003 after three
                    // auto-scroll ticks.
                    viewHolder.headViewPager.setCurrentItem(headIndex);
                }
			}
		} else if (position == 1) {
			// 动态部分数据加载
			if (features != null) {
				
				// Only indexes 0 to 7 have slots. Slots without a feature in the current list
				// are cleared.
				for (int i = 0; i < 8; i++) {
					View moduleLayout = null;
					TextView moduleTitle = null;
					ImageView moduleImage = null;
					switch (i) {
					case 0:
						moduleLayout = viewHolder.dynamicIcon1;
						moduleTitle = viewHolder.dynamicText1;
						moduleImage = viewHolder.dynamicImage1;
						break;
					case 1:
						moduleLayout = viewHolder.dynamicIcon2;
						moduleTitle = viewHolder.dynamicText2;
						moduleImage = viewHolder.dynamicImage2;
						break;
					case 2:
						moduleLayout = viewHolder.dynamicIcon3;
						moduleTitle = viewHolder.dynamicText3;
						moduleImage = viewHolder.dynamicImage3;
						break;
					case 3:
						moduleLayout = viewHolder.dynamicIcon4;
						moduleTitle = viewHolder.dynamicText4;
						moduleImage = viewHolder.dynamicImage4;
						break;
					case 4:
						moduleLayout = viewHolder.dynamicIcon5;
						moduleTitle = viewHolder.dynamicText5;
						moduleImage = viewHolder.dynamicImage5;
						break;
					case 5:
						moduleLayout = viewHolder.dynamicIcon6;
						moduleTitle = viewHolder.dynamicText6;
						moduleImage = viewHolder.dynamicImage6;
						break;
					case 6:
						moduleLayout = viewHolder.dynamicIcon7;
						moduleTitle = viewHolder.dynamicText7;
						moduleImage = viewHolder.dynamicImage7;
						break;
					case 7:
						moduleLayout = viewHolder.dynamicIcon8;
						moduleTitle = viewHolder.dynamicText8;
						moduleImage = viewHolder.dynamicImage8;
						break;
					default:
						break;
					}
					// A slot whose views are missing from the row 1 layout is skipped.
					if (moduleLayout != null && moduleTitle != null
							&& moduleImage != null) {
						// E.g. with five features, slots 0 to 4 are bound and slots 5 to 7 are
						// cleared.
						if (i < features.size()) {
							bindFeatureItem(i, moduleLayout, moduleTitle,
									moduleImage);
						} else {
							moduleTitle.setText("");
							// Cancelling the pending load from an earlier bind keeps an old image
							// from arriving in a slot that was just cleared.
							ImageLoader.getInstance().cancelDisplayTask(moduleImage);
							moduleImage.setImageDrawable(null);
							moduleLayout.setOnClickListener(null);
						}
					}
				}
			}
		} else if (position == 2) {
			// 话题部分控件数据加载
		    if (modelFeatures != null) {
			    // Type "4" fills the topic panel and type "5" the discussion panel, and other
			    // types are ignored; if a type appears twice, the later entry wins. Panels are
			    // only ever made visible here, so an absent type leaves its panel as the layout or
			    // an earlier bind left it.
			    for (int i = 0;i < modelFeatures.size(); i++) {
			        if ("4".equals(modelFeatures.get(i).getFeatureType())) {
			            viewHolder.topicLayout.setVisibility(View.VISIBLE);
			            viewHolder.topicName
                                .setText(modelFeatures.get(i).getFeatureName());
                        ViewBinder.bindView(viewHolder.topicImage, modelFeatures.get(i).getPicPath());
                        // A new adapter is built on every bind from the current topics list, so
                        // updated topics show after updateData.
                        TopicListAdapter topicAdapter = new TopicListAdapter(activity, topics);
                        viewHolder.topicList.setAdapter(topicAdapter);
                        ViewUtil.setListViewHeight(viewHolder.topicList);
                        viewHolder.showMoreTopic.setOnClickListener(new ConversationClickListener(this));
			        } else if ("5".equals(modelFeatures.get(i).getFeatureType())) {
			            viewHolder.discussLayout.setVisibility(View.VISIBLE);
	                    viewHolder.discussName
                                .setText(modelFeatures.get(i).getFeatureName());
	                    ViewBinder.bindView(viewHolder.discussImage,
                                modelFeatures.get(i).getPicPath());
	                    DiscussListAdapter discussAdapter = new DiscussListAdapter(activity, discusses);
	                    viewHolder.discussList.setAdapter(discussAdapter);
	                    ViewUtil.setListViewHeight(viewHolder.discussList);
	                    viewHolder.showMoreDiscuss.setOnClickListener(new DiscussionClickListener(this));
			        }
			    }
			
		    }
			
		}

		return convertView;
	}

	/**
	 * 数据赋值
	 * 
	 * @param i
	 * @param moduleLayout
	 * @param moduleTitle
	 * @param moduleImage
	 */
	private void bindFeatureItem(int i, View moduleLayout, TextView moduleTitle,
			ImageView moduleImage) {
		
		// Slot i shows features.get(i); the caller guarantees i < features.size().
		moduleTitle.setText(features.get(i).getFeatureName());
		ImageLoader.getInstance().displayImage(features.get(i).getPicPath(), moduleImage);
		moduleLayout.setOnClickListener(new FeatureClickListener(this, i));
	}

}
