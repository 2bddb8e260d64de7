/*
 * Shows an emoji keyboard built from the shared FaceConversionUtil lists: each emoji page becomes
 * a four-column grid in a ViewPager, and a row of dots marks the page. The pager has a blank page
 * at each end, and swiping onto a blank page bounces back to the nearest grid. The field current
 * tracks which page's FaceAdapter answers taps. A tapped emoji is reported to the listener and
 * appended to the EditText given through setEditText, which must be set before emojis are tapped;
 * the delete icon removes text before the cursor instead.
 */
package com.obdeno.chat.ui.fragment.chat;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdeno.chat.myview.HorizontalListView;
import com.obdeno.chat.myview.emoji.ChatEmoji;
import com.obdeno.chat.myview.emoji.FaceAdapter;
import com.obdeno.chat.myview.emoji.FaceConversionUtil;
import com.obdeno.chat.myview.emoji.ViewPagerAdapter;
import com.obdeno.chat.ui.adpater.FaceTitleHorizontalAdapter;
import com.obdeno.mdschool.R;

import java.util.ArrayList;
import java.util.List;

public class FaceViewFragment extends Fragment implements AdapterView.OnItemClickListener {

	private View rootView;

	private ViewPager faceViewPager;

	private ArrayList<View> pageViews;

	private LinearLayout facePointLY;

	private ArrayList<ImageView> pointViews;

	private List<List<ChatEmoji>> emojis;

	private List<ChatEmoji> emojiTitles;

	private HorizontalListView faceTitleListView;

	private FaceTitleHorizontalAdapter faceTitlesAdapter;

	private EditText sendMSG;

	private List<FaceAdapter> faceAdapters;

	private int current = 0;

	private OnCorpusSelectedListener mListener;

	public interface OnCorpusSelectedListener {

		void onCorpusSelected(ChatEmoji emoji);

		void onCorpusDeleted();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.obdeno_chatbar_faceview,
				container, false);
		// initDate must run first, because the title adapter and the pager pages are built from
		// emojis and emojiTitles.
		initDate();
		initView();
		return rootView;
	}

	public void setEditText(EditText et) {
		sendMSG = et;
	}

	public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
		mListener = listener;
	}

	private void initDate() {
		// The logging loop below reads emojis.get(0), so the shared lists must already hold at
		// least one page here.
		emojis = FaceConversionUtil.getInstace().emojiLists;
		emojiTitles = FaceConversionUtil.getInstace().emojiTitles;
		for (ChatEmoji chatemoji : emojis.get(0)) {
			Log.d("wt", "chatemoji.=" + chatemoji.getFaceName());
		}

		Log.d("wt", "emojiTitles.=" + emojiTitles);
		for (ChatEmoji chatemoji : emojiTitles) {
			Log.d("wt", "emojiTitles.=" + chatemoji.getFaceName());
		}
	}

	private void initView() {
		faceViewPager = (ViewPager) rootView
				.findViewById(R.id.chatbar_faceview_viewpager);
		facePointLY = (LinearLayout) rootView
				.findViewById(R.id.chatbar_faceview_point_ly);
		faceTitleListView = (HorizontalListView) rootView
				.findViewById(R.id.chatbar_faceview_facetitle_listview);

		faceTitlesAdapter = new FaceTitleHorizontalAdapter(getActivity());
		faceTitlesAdapter.setChatEmojis(emojiTitles);
		faceTitleListView.setAdapter(faceTitlesAdapter);

		createFacePager();

		initFacePoint();

		initFaceData();
	}

	private void createFacePager() {
		// The layout is [blank, grid 0, ..., grid n-1, blank], so pager position p shows emoji
		// page p - 1; three emoji pages give five positions.
		pageViews = new ArrayList<View>();
		View nullView1 = new View(rootView.getContext());
		// 设置透明背景
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);
		faceAdapters = new ArrayList<FaceAdapter>();
		for (int i = 0; i < emojis.size(); i++) {
			GridView view = new GridView(rootView.getContext());
			FaceAdapter adapter = new FaceAdapter(rootView.getContext(),
					emojis.get(i));
			view.setAdapter(adapter);
			faceAdapters.add(adapter);
			// Every grid shares this fragment as its click listener, so onItemClick finds the page
			// through current, not through the parent argument.
			view.setOnItemClickListener(this);
			view.setNumColumns(4);
			// 设置透明背景
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(20, 0, 20, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			pageViews.add(view);
		}
		/** add 默认透明View */
		View nullView2 = new View(rootView.getContext());
		// 设置透明背景
		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);
	}

	private void initFacePoint() {
		pointViews = new ArrayList<ImageView>();
		// There is one dot per pager position, including the blanks. The dots for the blanks are
		// hidden, and dot 1 starts highlighted to match the first page shown.
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(rootView.getContext());
			imageView.setBackgroundResource(R.drawable.obdeno_piont_d1);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 12;
			layoutParams.height = 12;

			facePointLY.addView(imageView, layoutParams);
			if (i == 0 || i == pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.obdeno_piont_d2);
			}
			pointViews.add(imageView);

		}
	}

	private void initFaceData() {
		faceViewPager.setAdapter(new ViewPagerAdapter(pageViews));

		// Opening on position 1 skips the leading blank. The listener is attached only after this
		// call, so current is set to 0 by hand.
		faceViewPager.setCurrentItem(1);
		current = 0;
		faceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// Turns a pager position into an emoji page index, e.g. position 2 gives page 1.
				// On a blank it is briefly -1 or n, until the bounce below selects a grid and this
				// method runs again.
				current = arg0 - 1;
				draw_Point(arg0);
				if (arg0 == pointViews.size() - 1 || arg0 == 0) {
					if (arg0 == 0) {
						faceViewPager.setCurrentItem(arg0 + 1);
						pointViews.get(1).setBackgroundResource(
								R.drawable.obdeno_piont_d2);
					} else {
						faceViewPager.setCurrentItem(arg0 - 1);
						pointViews.get(arg0 - 1).setBackgroundResource(
								R.drawable.obdeno_piont_d2);
					}
				}
			}
		});
	}

	/**
	 * 绘制页面指示点
	 */
	public void draw_Point(int index) {
		// The loop starts at 1 because dot 0 belongs to the hidden leading blank. index is a pager
		// position, not an emoji page index.
		for (int i = 1; i < pointViews.size(); i++) {
			if (index == i) {
				pointViews.get(i).setBackgroundResource(
						R.drawable.obdeno_piont_d2);
			} else {
				pointViews.get(i).setBackgroundResource(
						R.drawable.obdeno_piont_d1);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChatEmoji emoji = (ChatEmoji) faceAdapters.get(current).getItem(
				position);
		// The delete icon removes a whole bracketed token when the text from the character before
		// the cursor to the end is exactly "]". For "hi[smile]" with the cursor at 9, substring(8)
		// is "]" and the last "[" is at 2, so 2..9 is deleted, leaving "hi". Otherwise one
		// character is removed, and at cursor 0 nothing is removed.
		if (emoji.getId() == R.drawable.obdeno_face_del_icon) {
			int selection = sendMSG.getSelectionStart();
			String text = sendMSG.getText().toString();
			if (selection > 0) {
				String text2 = text.substring(selection - 1);
				if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
					int start = text.lastIndexOf("[");
					int end = selection;
					sendMSG.getText().delete(start, end);
					return;
				}
				sendMSG.getText().delete(selection - 1, selection);
			}
		}
		// An emoji with a non-empty character is reported to the listener first, then appended as
		// the span built by addFace. After removing a single character, the delete icon falls
		// through to this check as well.
		if (!TextUtils.isEmpty(emoji.getCharacter())) {
			if (mListener != null)
				mListener.onCorpusSelected(emoji);
			SpannableString spannableString = FaceConversionUtil.getInstace()
					.addFace(rootView.getContext(), emoji.getId(),
							emoji.getCharacter());
			sendMSG.append(spannableString);

		}
	}

}
