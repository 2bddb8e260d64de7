/*
 * Backs an alphabetical contact list with sticky section headers and a fast-scroll letter index.
 * setFriends stores the list and derives two parallel arrays: the row where each new leading
 * pinyin character begins, and that character. The adapter does not sort, so a letter forms a
 * single section only if its rows are adjacent. getHeaderId and getHeaderView group rows by the
 * same leading character. getSections, getPositionForSection and getSectionForPosition map between
 * letters and rows, and getView hides the divider line on each section's first row.
 */
package com.obdeno.chat.ui.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obdeno.chat.myview.stickylistheaders.StickyListHeadersAdapter;
import com.obdeno.mdschool.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ChatFriend;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi" })
public class ChatViewBaseAdapter extends BaseAdapter implements StickyListHeadersAdapter,SectionIndexer {
	private final String TAG = ChatViewBaseAdapter.class.getSimpleName();
	private final Context mContext;
	private LayoutInflater mInflater;
	private List<ChatFriend> mfriends;
	private int[] mSectionIndices;
	private Character[] mSectionLetters;
	// Sized to the friend count in setFriends; getSectionIndices copies each section's start row
	// into its leading slots.
	private int[] lineMap;

	public ChatViewBaseAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setFriends(List<ChatFriend> friends) {
		mfriends = friends;
		if (mfriends != null) {
			lineMap = new int[mfriends.size()];

			// Indices must be built before letters, because getSectionLetters reads
			// mSectionIndices.
			mSectionIndices = getSectionIndices();
			mSectionLetters = getSectionLetters();
		}
	}

	// Walks the list once, recording row 0 and every row whose first pinyin character differs from
	// the previous row's. For example, pinyins an, ao, bei, chen give [0, 2, 3]. Each pinyin must
	// be non-empty, since charAt(0) is read. An empty list yields an empty array.
	private int[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		if (mfriends.size() > 0) {
			String lastSeach = mfriends.get(0).getPinyin();
			char lastFirstChar = lastSeach.charAt(0);
			sectionIndices.add(0);
			for (int i = 1; i < mfriends.size(); i++) {
				ChatFriend chatFriend = mfriends.get(i);
				String currentSearch = chatFriend.getPinyin();
				
				Log.d(TAG, "getSectionIndices:"+currentSearch);
				if (currentSearch.charAt(0) != lastFirstChar) {
					Log.d("TAG", "getSectionIndices:postion:" + i + "| firstChat:" + lastFirstChar + currentSearch.charAt(0));
					lastFirstChar = currentSearch.charAt(0);
					sectionIndices.add(i);
				}
			}
		}
		int[] sections = new int[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
			lineMap[i] = sectionIndices.get(i);
		}
		return sections;
	}

	// Looks up the first character of each section's starting row, so with [0, 2, 3] over an, ao,
	// bei, chen the letters are a, b, c.
	private Character[] getSectionLetters() {
		Character[] letters = new Character[mSectionIndices.length];
		for (int i = 0; i < mSectionIndices.length; i++) {
			letters[i] = mfriends.get(mSectionIndices[i]).getPinyin().charAt(0);
			Log.d(TAG, "getSectionLetters:"+(mSectionIndices[i]));
		}
		return letters;
	}

	// Linear search over the section letters after trimming the input, so " b" matches section 'b'
	// and returns its first row. A string with no matching letter, or one longer than a single
	// character, returns -1.
	public int getPositionByChar(String mChar) {
		for (int i = 0; i < mSectionLetters.length; i++) {
			if (!mChar.trim().equals("" + mSectionLetters[i]))
				continue;
			else
				return mSectionIndices[i];
		}
		return -1;
	}

	@Override
	public int getCount() {
		// Reads mfriends directly, so setFriends must have been given a non-null list before the
		// list asks for rows.
		return mfriends.size();
	}

	@Override
	public Object getItem(int position) {
		return mfriends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "getView--position is "+position);
		ViewHolder holder;
		ChatFriend chatFriend = mfriends.get(position);
		String url = chatFriend.getHeadIcon();
		// Rows are recycled through convertView; the holder stored in the tag avoids repeated
		// findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.obdeno_list_item, parent,false);
			holder.userImage = (ImageView) convertView.findViewById(R.id.user_image);
			holder.userTitle = (TextView) convertView.findViewById(R.id.user_title);
			holder.lineLy = (LinearLayout) convertView.findViewById(R.id.hui_dong_split_line);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(url, holder.userImage);
		// The first row of each section sits right under its sticky header, so its divider is
		// hidden; INVISIBLE keeps the line's space, so row heights stay equal.
		if (mapHasPosition(position)) {
			holder.lineLy.setVisibility(View.INVISIBLE);
		} else {
			holder.lineLy.setVisibility(View.VISIBLE);
		}
		// A non-null remark wins over the nickname, so an empty remark is still shown instead of
		// the nickname.
		holder.userTitle.setText((chatFriend.getRemark()==null)? chatFriend.getNickName():chatFriend.getRemark());
		
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "getHeaderView--position is "+position);
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.obdeno_header, parent,false);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// set header text as first char in name
		char headerChar = mfriends.get(position).getPinyin().subSequence(0, 1).charAt(0);
		// headerChar is the same first character that getHeaderId uses, so header text and
		// grouping agree.
		String headerText = new StringBuilder().append(headerChar).toString();
		holder.text.setText(headerText);
		return convertView;
	}

	// The char widens to a long, so rows sharing a first pinyin character share a header id; for
	// example, 'b' becomes 98.
	@Override
	public long getHeaderId(int position) {
		// return first char as header id
		return mfriends.get(position).getPinyin().subSequence(0, 1).charAt(0);
	}

	class HeaderViewHolder {
		TextView text;
	}

	class ViewHolder {
		ImageView userImage;
		TextView userTitle;
		LinearLayout lineLy;
		TextView userContent;
		TextView userTime;
	}

	// Out-of-range sections are clamped: with [0, 2, 3], section 5 maps to row 3 and -1 maps to
	// row 0.
	@Override
	public int getPositionForSection(int section) {
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return mSectionIndices[section];
	}

	// Returns the section just before the first start index that exceeds position. With [0, 2, 3],
	// position 2 stops at i = 2 and yields 1. Positions at or past the last start fall through to
	// the last section.
	@Override
	public int getSectionForPosition(int position) {
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}

	public void clear() {

	}

	public void restore() {

	}

	/**
	 * 判断position是否存在于mSectionIndices中。
	 */
	private boolean mapHasPosition(int position) {
		if (mSectionIndices != null) {
			for (int i = 0; i < mSectionIndices.length; i++) {
				if (mSectionIndices[i] == position) {
					return true;
				}
			}
		}
		return false;
	}

}
