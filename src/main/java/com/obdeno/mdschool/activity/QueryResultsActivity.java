/*
 * Shows a search screen for a query handed over by the launching intent, with five result sections
 * for sport, venue, club, coach and companion, each built from one shared row layout. On creation
 * the activity binds the search bar and the section containers and hides every section. It then
 * fills each section's three head images from remote addresses, fills its title, more-link and
 * three item labels with fixed text, and copies the query into the input and into a message line.
 * The sections hold only that fixed sample content, and nothing here looks up results for the
 * query. Clicks on the query, clean and cancel controls then show or hide the sections and swap
 * the two buttons, or close the screen.
 */
package com.obdeno.mdschool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.DisplayHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Implements the click listener itself so the three search-bar controls share one onClick and are
 * told apart by view id.
 */
public class QueryResultsActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView cancelButton;
	private EditText queryInput;
	private ImageView cleanButton;
	private ImageView queryButton;
	/**
	 * Query as received from the intent; it is read once in onCreate and is not updated when the
	 * user edits the input.
	 */
	private String queryText;
	/**
	 * The five section containers reuse one layout, so their children share ids and must be looked
	 * up through the container rather than the activity.
	 */
	private View sportSection;
	private View venueSection;
	private View clubSection;
	private View coachSection;
	private View companionSection;
	/**
	 * Holds the message line; the query click hides it.
	 */
	private View resultsSection;
	private TextView resultsText;
	private TextView sportTitle;
	/**
	 * Within each section the ids text1 to text8 map in order to title, item 1, text3, item 2,
	 * text5, item 3, text7 and more link. The text3, text5 and text7 slots are looked up but given
	 * no text here, so they keep whatever the layout supplies.
	 */
	private TextView sportItem1;
	private TextView sportText3;

	private TextView sportItem2;
	private TextView sportText5;

	private TextView sportItem3;
	private TextView sportText7;

	private TextView sportMoreLink;
	private TextView venueTitle;
	private TextView venueItem1;
	private TextView venueText3;

	private TextView venueItem2;
	private TextView venueText5;

	private TextView venueItem3;
	private TextView venueText7;

	private TextView venueMoreLink;
	private TextView clubTitle;
	private TextView clubItem1;
	private TextView clubText3;

	private TextView clubItem2;
	private TextView clubText5;

	private TextView clubItem3;
	private TextView clubText7;

	private TextView clubMoreLink;
	private TextView coachTitle;
	private TextView coachItem1;
	private TextView coachText3;

	private TextView coachItem2;
	private TextView coachText5;

	private TextView coachItem3;
	private TextView coachText7;

	private TextView coachMoreLink;
	private TextView companionTitle;
	private TextView companionItem1;
	private TextView companionText3;

	private TextView companionItem2;
	private TextView companionText5;

	private TextView companionItem3;
	private TextView companionText7;

	private TextView companionMoreLink;
	/**
	 * Three head images per section, found as head1 to head3 inside each container and filled by
	 * loadHeadImages.
	 */
	private ImageView sportHead1;
	private ImageView sportHead2;
	private ImageView sportHead3;
	private ImageView venueHead1;
	private ImageView venueHead2;
	private ImageView venueHead3;
	private ImageView clubHead1;
	private ImageView clubHead2;
	private ImageView clubHead3;
	private ImageView coachHead1;
	private ImageView coachHead2;
	private ImageView coachHead3;
	private ImageView companionHead1;
	private ImageView companionHead2;
	private ImageView companionHead3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_results);
		// bindViews must run first, because loadHeadImages and bindTextViews search inside the
		// section fields it assigns and would otherwise call findViewById on null containers.
		bindViews();
		loadHeadImages();
		bindTextViews();
		// Requires the launching intent to carry a non-null queryText extra, since its length is
		// read two lines below.
		queryText = getIntent().getStringExtra("queryText");
		queryInput.setText(queryText);
		// Places the cursor after the last character, so typing continues at the end; for example,
		// a 4-character query puts it at index 4.
		queryInput.setSelection(queryText.length());
		// Wraps the query in quotes inside a fixed message; the message is built once here and not
		// refreshed when the input changes.
		resultsText.setText("没有找到  \"" + queryText + "\" 相关结果");
	}

	/**
	 * Looks up the search bar and the section containers from the activity layout and registers
	 * this activity as click listener on clean, query and cancel. All five sections start gone, so
	 * they stay hidden until a query click reveals them.
	 */
	void bindViews() {
		sportSection = findViewById(R.id.sportView);
		venueSection = findViewById(R.id.venuesView);
		clubSection = findViewById(R.id.clubView);
		coachSection = findViewById(R.id.coachView);
		companionSection = findViewById(R.id.supermanView);
		resultsSection = findViewById(R.id.resultsView);
		resultsText = (TextView) findViewById(R.id.resultsText);
		queryInput = (EditText) findViewById(R.id.editText);
		cleanButton = (ImageView) findViewById(R.id.clean);
		cleanButton.setOnClickListener(this);
		queryButton = (ImageView) findViewById(R.id.query);
		queryButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		sportSection.setVisibility(View.GONE);
		venueSection.setVisibility(View.GONE);
		clubSection.setVisibility(View.GONE);
		coachSection.setVisibility(View.GONE);
		companionSection.setVisibility(View.GONE);
	}
	

	/**
	 * Resolves the eight text slots inside each section and sets the title, the more-link and the
	 * three item labels to fixed text. The five blocks differ only in their container and labels,
	 * so a new section needs its own block using the same id order.
	 */
	void bindTextViews() {
		sportTitle=(TextView)sportSection.findViewById(R.id.text1);
		sportItem1=(TextView)sportSection.findViewById(R.id.text2);
		sportText3=(TextView)sportSection.findViewById(R.id.text3);
		sportItem2=(TextView)sportSection.findViewById(R.id.text4);
		sportText5=(TextView)sportSection.findViewById(R.id.text5);
		sportItem3=(TextView)sportSection.findViewById(R.id.text6);
		sportText7=(TextView)sportSection.findViewById(R.id.text7);
		sportMoreLink=(TextView)sportSection.findViewById(R.id.text8);
		sportTitle.setText("相关的活动");
		sportMoreLink.setText("查看更多相关的活动");
		sportItem1.setText("活动1");
		sportItem2.setText("活动2");
		sportItem3.setText("活动3");
		
		venueTitle=(TextView)venueSection.findViewById(R.id.text1);
		venueItem1=(TextView)venueSection.findViewById(R.id.text2);
		venueText3=(TextView)venueSection.findViewById(R.id.text3);
		venueItem2=(TextView)venueSection.findViewById(R.id.text4);
		venueText5=(TextView)venueSection.findViewById(R.id.text5);
		venueItem3=(TextView)venueSection.findViewById(R.id.text6);
		venueText7=(TextView)venueSection.findViewById(R.id.text7);
		venueMoreLink=(TextView)venueSection.findViewById(R.id.text8);
		venueTitle.setText("相关的场馆");
		venueMoreLink.setText("查看更多相关的场馆");
		venueItem1.setText("场馆1");
		venueItem2.setText("场馆2");
		venueItem3.setText("场馆3");
		
		clubTitle=(TextView)clubSection.findViewById(R.id.text1);
		clubItem1=(TextView)clubSection.findViewById(R.id.text2);
		clubText3=(TextView)clubSection.findViewById(R.id.text3);
		clubItem2=(TextView)clubSection.findViewById(R.id.text4);
		clubText5=(TextView)clubSection.findViewById(R.id.text5);
		clubItem3=(TextView)clubSection.findViewById(R.id.text6);
		clubText7=(TextView)clubSection.findViewById(R.id.text7);
		clubMoreLink=(TextView)clubSection.findViewById(R.id.text8);
		clubTitle.setText("相关的社团");
		clubMoreLink.setText("查看更多相关的社团");
		clubItem1.setText("社团1");
		clubItem2.setText("社团2");
		clubItem3.setText("社团3");
		
		coachTitle=(TextView)coachSection.findViewById(R.id.text1);
		coachItem1=(TextView)coachSection.findViewById(R.id.text2);
		coachText3=(TextView)coachSection.findViewById(R.id.text3);
		coachItem2=(TextView)coachSection.findViewById(R.id.text4);
		coachText5=(TextView)coachSection.findViewById(R.id.text5);
		coachItem3=(TextView)coachSection.findViewById(R.id.text6);
		coachText7=(TextView)coachSection.findViewById(R.id.text7);
		coachMoreLink=(TextView)coachSection.findViewById(R.id.text8);
		coachTitle.setText("相关的教练");
		coachMoreLink.setText("查看更多相关的教练");
		coachItem1.setText("教练1");
		coachItem2.setText("教练2");
		coachItem3.setText("教练3");
		
		// The companion block reads from the container that bindViews found under the supermanView
		// id.
		companionTitle=(TextView)companionSection.findViewById(R.id.text1);
		companionItem1=(TextView)companionSection.findViewById(R.id.text2);
		companionText3=(TextView)companionSection.findViewById(R.id.text3);
		companionItem2=(TextView)companionSection.findViewById(R.id.text4);
		companionText5=(TextView)companionSection.findViewById(R.id.text5);
		companionItem3=(TextView)companionSection.findViewById(R.id.text6);
		companionText7=(TextView)companionSection.findViewById(R.id.text7);
		companionMoreLink=(TextView)companionSection.findViewById(R.id.text8);
		companionTitle.setText("相关的陪练");
		companionMoreLink.setText("查看更多相关的陪练");
		companionItem1.setText("陪练1");
		companionItem2.setText("陪练2");
		companionItem3.setText("陪练3");

	}

	/**
	 * Looks up head1 to head3 in each section and hands each ImageView, with a remote image
	 * address, to the shared ImageLoader singleton using DisplayHelper's default options. The
	 * loader must already be initialized before this runs. It fetches asynchronously, so the
	 * method returns before any image appears.
	 */
	void loadHeadImages() {
		sportHead1 = (ImageView) sportSection.findViewById(R.id.head1);
		sportHead2 = (ImageView) sportSection.findViewById(R.id.head2);
		sportHead3 = (ImageView) sportSection.findViewById(R.id.head3);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://99touxiang.com/public/upload/nansheng/19/09-072456_285.jpg",
						sportHead1, DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://99touxiang.com/public/upload/qinglv/45/28-013844_26.jpg",
						sportHead2, DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://99touxiang.com/public/upload/nvsheng/50/27-063132_181.jpg",
						sportHead3, DisplayHelper.defaultOptions);

		venueHead1 = (ImageView) venueSection.findViewById(R.id.head1);
		venueHead2 = (ImageView) venueSection.findViewById(R.id.head2);
		venueHead3 = (ImageView) venueSection.findViewById(R.id.head3);
		ImageLoader.getInstance().displayImage(
				"http://img.postwhy.com/2011/507-082646.jpg", venueHead1,
				DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://www.3gmfw.cn/qqtouxiang/UploadPic/2012-9/20129921285294.jpg",
						venueHead2, DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://img1.touxiang.cn/uploads/20120509/09-014623_68.jpg",
						venueHead3, DisplayHelper.defaultOptions);

		clubHead1 = (ImageView) clubSection.findViewById(R.id.head1);
		clubHead2 = (ImageView) clubSection.findViewById(R.id.head2);
		clubHead3 = (ImageView) clubSection.findViewById(R.id.head3);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://99touxiang.com/public/upload/nvsheng/88/16-020541_509.jpg",
						clubHead1, DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://99touxiang.com/public/upload/nvsheng/76/16-053759_727.jpg",
						clubHead2, DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://99touxiang.com/public/upload/zhuanti/shanggan/41/11-031303_517.jpg",
						clubHead3, DisplayHelper.defaultOptions);

		coachHead1 = (ImageView) coachSection.findViewById(R.id.head1);
		coachHead2 = (ImageView) coachSection.findViewById(R.id.head2);
		coachHead3 = (ImageView) coachSection.findViewById(R.id.head3);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://f.hiphotos.baidu.com/image/pic/item/f2deb48f8c5494eeb528761b2ef5e0fe99257ead.jpg",
						coachHead1, DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://a.hiphotos.baidu.com/image/pic/item/024f78f0f736afc3e9876f57b019ebc4b745127c.jpg",
						coachHead2, DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://99touxiang.com/public/upload/nvsheng/33/16-083608_342.jpg",
						coachHead3, DisplayHelper.defaultOptions);

		companionHead1 = (ImageView) companionSection.findViewById(R.id.head1);
		companionHead2 = (ImageView) companionSection.findViewById(R.id.head2);
		companionHead3 = (ImageView) companionSection.findViewById(R.id.head3);
		// The first and third companion heads use the same address, so they show the same image.
		ImageLoader
				.getInstance()
				.displayImage(
						"http://c.hiphotos.baidu.com/image/pic/item/314e251f95cad1c875d82d3b7c3e6709c93d514f.jpg",
						companionHead1, DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://cdn.duitang.com/uploads/item/201208/27/20120827091237_YG3hN.thumb.600_0.jpeg",
						companionHead2, DisplayHelper.defaultOptions);
		ImageLoader
				.getInstance()
				.displayImage(
						"http://c.hiphotos.baidu.com/image/pic/item/314e251f95cad1c875d82d3b7c3e6709c93d514f.jpg",
						companionHead3, DisplayHelper.defaultOptions);

	}

	/**
	 * Dispatches on the clicked view's id. The three handled ids are the ones registered in
	 * bindViews; any other id falls through to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean:
			// Clean empties the input and returns to the pre-query state: sections hidden, clean
			// button gone, query button shown. Both cases toggle the two buttons together, so
			// after either click only one of them is visible.
			queryInput.setText("");
			sportSection.setVisibility(View.GONE);
			venueSection.setVisibility(View.GONE);
			clubSection.setVisibility(View.GONE);
			coachSection.setVisibility(View.GONE);
			companionSection.setVisibility(View.GONE);
			cleanButton.setVisibility(View.GONE);
			queryButton.setVisibility(View.VISIBLE);
			break;
		case R.id.cancel:
			// Cancel ends the activity through finish, leaving this screen.
			finish();
			break;
		case R.id.query:
			// Query shows all five sections of fixed sample content without reading the input
			// text. It then swaps the query button for the clean button and hides the message
			// line.
			sportSection.setVisibility(View.VISIBLE);
			venueSection.setVisibility(View.VISIBLE);
			clubSection.setVisibility(View.VISIBLE);
			coachSection.setVisibility(View.VISIBLE);
			companionSection.setVisibility(View.VISIBLE);
			cleanButton.setVisibility(View.VISIBLE);
			queryButton.setVisibility(View.GONE);
			resultsSection.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}
}
