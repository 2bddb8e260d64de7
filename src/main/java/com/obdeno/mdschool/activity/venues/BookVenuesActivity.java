/*
 * Shows a venue's sale cells for one date as a grid of time rows by venue columns, lets the user
 * pick cells, and passes the picks to BookVenuesOrderConfirmationActivity. onCreate reads the
 * intent extras, builds the views and requests the sell orders for the chosen date. onPostHandle
 * then tags each returned cell with a row and a column and feeds two nested adapters:
 * VerticalRowAdapter makes one list row per time slot, and each row holds a HorizontalRowAdapter
 * grid of that slot's cells. The header and every row sit in SynchronizedScrollViews kept in
 * scrollViews, and syncScroll moves them together horizontally. refreshSelection rebuilds
 * orderItems, selectedVenues and totalAmount from the cells' selected flags, and onClick sends
 * those on.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.venues.SelectedVenuesAdapter;
import com.obdeno.mdschool.adapter.venues.VenuesDateAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.Fight;
import com.obdeno.mdschool.model.venues.SaleOrderMxList;
import com.obdeno.mdschool.model.venues.SellOrderMap;
import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity2;
import com.obdeno.mdschool.model.venues.VenuesSelectedList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.FontFitTextView;
import com.obdeno.mdschool.view.SynchronizedScrollView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.meetwalk.util.DisplayUtils;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookVenuesActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The one registered view that syncScroll leaves alone; nothing in this class assigns it.
	 */
	public HorizontalScrollView headScrollView;
	private LinearLayout headLayout;
	private GridView headGrid;
	// 竖值列表
	private ListView rowListView;
	private VerticalRowAdapter rowAdapter;
	// 水平列表
	private HorizontalRowAdapter venueAdapter;
	private GridView selectedGrid;
	private TextView total; // 合计栏
	private TextView btn_submit;// 提交按钮
	private TextView max_select;// 最多选择提示
	/**
	 * The header's scroll view is registered first in initViews, then one for each row view
	 * VerticalRowAdapter inflates; registerScrollView aligns each new entry with the last one.
	 */
	protected List<SynchronizedScrollView> scrollViews = new ArrayList<>();
	private HttpRequester requester;

	/**
	 * Column 0 cells in row order, one per time slot, so its size is the number of list rows and
	 * it supplies each row's start and end labels.
	 */
	private List<VenueSellOrderMxEntity2> firstColumnCells = new ArrayList<VenueSellOrderMxEntity2>();
	/**
	 * All cells in row-major order, as collectRow returns them: every column's row 0, then row 1,
	 * and so on. After a load this is the same list object as rowBuffer.
	 */
	private List<VenueSellOrderMxEntity2> cells = new ArrayList<>();
	private GridView dateGrid;
	private VenuesDateAdapter dateAdapter;
	private List<Fight> fights = new ArrayList<>();
	/**
	 * Every cell of the response in column order, each tagged with its row and column.
	 */
	private List<VenueSellOrderMxEntity2> allCells = new ArrayList<>();
	/**
	 * One entry per selected cell, sorted by selectedComparator; it is rebuilt together with
	 * orderItems, so both lists always have the same size.
	 */
	List<VenuesSelectedList> selectedVenues = new ArrayList<>();
	private List<SaleOrderMxList> orderItems = new ArrayList<>();

	private String venuesId;
	private String venueName;
	/**
	 * Set in onPostHandle from the number of map keys and the integer quotient of cells per key.
	 */
	private int columnCount = 0;
	private int rowCount = 0;
	private float totalAmount = 0;
	private String saleDate = "2015-08-13";
	/**
	 * Stays 0 unless the maxSelect extra parses as an int; 0 hides the hint in initViews.
	 */
	int maxSelect = 0;// 最多选取场地数
	/**
	 * Replaced by a numeric minSelect extra; onClick skips the minimum check when it is 0.
	 */
	private int minSelect = 1;

	String isCrossBuy = "0";

	private String bookSource= "10";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_venues_activity);
		// Responses come back through onPostHandle with the request code, and only
		// VENUES_SELL_ORDER_LIST is handled there.
		requester = new HttpRequester(this, bHandler, this);

		// Order matters: initViews sizes the date grid from fights and writes maxSelect into the
		// hint, so the extras must be read first; the request then needs venuesId and saleDate.
		loadIntentExtras();

		initViews();

		loadSellOrders(saleDate);
	}

	private void loadIntentExtras() {
		venuesId = getIntent().getStringExtra("venuesId");
		venueName = getIntent().getStringExtra("venueName");
		// 最多选取场地数
		if (getIntent().getStringExtra("maxSelect") != null && isNumeric(getIntent().getStringExtra("maxSelect"))) {
			maxSelect = Integer.parseInt(getIntent().getStringExtra("maxSelect"));
		}
		if (getIntent().getStringExtra("minSelect") != null && isNumeric(getIntent().getStringExtra("minSelect"))) {
			minSelect = Integer.parseInt(getIntent().getStringExtra("minSelect"));
		}
		// 是否跨界预订标志
		if (getIntent().getStringExtra("isCrossBuy") != null) {
			isCrossBuy = getIntent().getStringExtra("isCrossBuy");
		}

		// 选中的日期
		fights = (ArrayList<Fight>) getIntent().getSerializableExtra("fightEntity");
		// The loop does not stop at the first match, so if several fights are flagged selected the
		// last one's date wins; if none is, saleDate keeps its initializer.
		for (int i = 0; i < fights.size(); i++) {
			if (fights.get(i).isSelect()) {
				saleDate = fights.get(i).getSaleDate();
			}
		}
	}

	// 判断字符串是否为整数
	public static boolean isNumeric(String str) {
		// parseInt throws NumberFormatException for null, empty, non-digit or out-of-int-range
		// text, so "5" and "-2" pass while "5.0" and " 5" fail.
		try {
			Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	private void initViews() {
		((TextView) findViewById(R.id.top_title)).setText("场地选择");

		// 初始化可滚动区域的head
		headLayout = (LinearLayout) findViewById(R.id.listView_head);
		headGrid = (GridView) headLayout.findViewById(R.id.venues_list);
		// INVISIBLE keeps the start label's width in the header while GONE removes the end label
		// entirely.
		headLayout.findViewById(R.id.start_time).setVisibility(View.INVISIBLE);
		headLayout.findViewById(R.id.end_time).setVisibility(View.GONE);
		// 注册head中的SynchronizedScrollView
		SynchronizedScrollView listScroll = (SynchronizedScrollView) headLayout.findViewById(R.id.scroll);
		registerScrollView(listScroll);
		headGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除选中时的背景

		rowListView = (ListView) findViewById(R.id.mListView);
		rowAdapter = new VerticalRowAdapter();

		rowListView.setAdapter(rowAdapter);

		dateGrid = (GridView) findViewById(R.id.date_list);
		// One column per fight entry, each column sized from the small date image.
		configureGrid(dateGrid, fights.size(), R.drawable.date_selected_top_small_off);
		dateAdapter = new VenuesDateAdapter(this, fights);
		dateGrid.setAdapter(dateAdapter);

		selectedGrid = (GridView) findViewById(R.id.selected_list);
		selectedGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除选中时的背景

		max_select = (TextView) findViewById(R.id.max_select);
		max_select.setText("(最多选择" + maxSelect + "片场地)");
		if (maxSelect == 0)
			max_select.setVisibility(View.GONE);

		total = (TextView) findViewById(R.id.total_number);

		btn_submit = (TextView) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
	}

	/**
	 * Stores the date first so updateSelection and onClick use the date being shown; the result
	 * arrives later in onPostHandle.
	 */
	public void loadSellOrders(String saleDate) {
		this.saleDate = saleDate;

		Map<String, Object> params = new HashMap<>();
		params.put("venueId", venuesId);
		params.put("date", saleDate);
		requester.sendRequest(Constants.VENUES_SELL_ORDER_LIST, params, false, SellOrderMap.class, true, false);
	}

	int selectedRow = -1;

	/**
	 * Copies (l, t) to every registered view except headScrollView with an animated scroll; oldl
	 * and oldt are not used.
	 */
	public void syncScroll(int l, int t, int oldl, int oldt) {
		for (SynchronizedScrollView scrollView : scrollViews) {
			// Do not sync the master head scrollView
			if (headScrollView != scrollView) {
				scrollView.smoothScrollTo(l, t);
			}
		}
	}

	// 把GridView的列数列宽动态设定.
	private void configureGrid(GridView grid, int columns, int imageID) {
		// Widths are dp until multiplied by density. An image 60 dp wide gives columnWidth 70;
		// with 3 columns at density 2 the grid is (70+10)*3*2 = 480 px wide, with 140 px columns
		// and 20 px spacing. The extra 10 per column in the total matches the 10 dp spacing.
		int columnWidth = getCellWidth(imageID) + 10;

		// 获取屏幕密度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridviewWidth = (int) ((columnWidth + 10) * columns * density);
		grid.setLayoutParams(new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		grid.setColumnWidth((int) (columnWidth * density));
		grid.setHorizontalSpacing((int) (10.0F * density));
		grid.setStretchMode(GridView.NO_STRETCH);
		grid.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// Setting the column count to the item count puts every item on a single line.
		grid.setNumColumns(columns);
	}

	/**
	 * The first decode with inJustDecodeBounds only fills options.outWidth; the second loads the
	 * bitmap at sample size 1 and sets it again. The pixel width is converted by
	 * DisplayUtils.pxToDp, and the bitmap is recycled at once because only its size is needed.
	 */
	private int getCellWidth(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		Bitmap bit = BitmapFactory.decodeResource(getResources(), resId, options);
		int cellWidth = DisplayUtils.pxToDp(getApplicationContext(), options.outWidth);
		bit.recycle();
		return cellWidth;
	}

	/**
	 * Rebuilds from scratch on each call so that deselected cells drop out and totals never
	 * accumulate. For example, two normal cells priced "80" plus one fight cell with perCost "25"
	 * give totalAmount 185, three orderItems and bookSource "2"; with only the fight cell,
	 * bookSource stays "10".
	 */
	private void updateSelection() {
		selectedVenues.clear();
		orderItems.clear();
		totalAmount = 0;
		bookSource = "10";
		for (int i = 0; i < cells.size(); i++) {
			if (cells.get(i).isSelected()) {
				SaleOrderMxList item = new SaleOrderMxList();
				item.setVenuSaleId(cells.get(i).getVenuSaleId());

				boolean isFight = false;
				// A cell with isFight "0" is ordered by its fightId at perCost; any other cell is
				// ordered by sellOrderMxId at orderPrice. Prices are strings, so non-numeric text
				// makes Float.parseFloat throw NumberFormatException.
				if ("0".equals(cells.get(i).getIsFight())) {
					item.setGoodRelId(cells.get(i).getFightId());
					item.setGoodSource("10");// 10:拼场；2：普通
					isFight = true;
					totalAmount += Float.parseFloat(cells.get(i).getPerCost());
					item.setOrderPrice(cells.get(i).getPerCost());
				} else {
					item.setGoodRelId(cells.get(i).getSellOrderMxId());
					item.setGoodSource("2");// 10:拼场；2：普通
					// bookSource is reset to "10" on each rebuild and only changed here, to "2".
					bookSource = "2";

					totalAmount += Float.parseFloat(cells.get(i).getOrderPrice());
					item.setOrderPrice(cells.get(i).getOrderPrice());
				}
				item.setGoodCount("1");

				// 1：室外场，其他：室内场
				String venType = cells.get(i).getVenType().equals("1") ? "室外场" : "室内场";
				// goodName joins the venue name, the Chinese-style date, the court type, the time
				// span and the court name with dashes.
				item.setGoodName(venueName + "—" + formatDateCn(saleDate) + "—" + venType + "—"
						+ cells.get(i).getStartDate() + "-" + cells.get(i).getEndDate() + "—"
						+ cells.get(i).getCertainVenuName());

				item.setGoodId(cells.get(i).getGoodId());
				item.setStartDate(cells.get(i).getStartDate());
				item.setEndDate(cells.get(i).getEndDate());
				item.setVenType(cells.get(i).getVenType());
				item.setCertainVenuName(cells.get(i).getCertainVenuName());
				orderItems.add(item);

				VenuesSelectedList selecedVenueInfo = new VenuesSelectedList();
				selecedVenueInfo.setSiteName(cells.get(i).getCertainVenuName());
				selecedVenueInfo.setIsFight(isFight);
				selecedVenueInfo.setTimePeriod(cells.get(i).getStartDate() + "-" + cells.get(i).getEndDate());

				selectedVenues.add(selecedVenueInfo);
			}
		}
		// Only the display list is sorted; orderItems keeps the order of cells.
		Collections.sort(selectedVenues, selectedComparator);
	}

	/**
	 * Takes the second and third "-"-separated parts, so "yyyy-MM-dd" input becomes "MM月dd日";
	 * fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	private String formatDateCn(String strDate) {
		String[] arr = strDate.split("-");
		return (arr[1] + "月" + arr[2] + "日");
	}

	class VerticalRowAdapter extends BaseAdapter {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		@Override
		public int getCount() {
			return firstColumnCells.size();
		}

		@Override
		public Object getItem(int arg0) {
			return firstColumnCells.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final RowHolder holder;
			if (null == convertView) {
				holder = new RowHolder();
				convertView = inflater.inflate(R.layout.vertical_row, parent, false);
				holder.startText = (TextView) convertView.findViewById(R.id.start_time);
				holder.endText = (TextView) convertView.findViewById(R.id.end_time);
				holder.innerGrid = (GridView) convertView.findViewById(R.id.venues_list);
				holder.innerGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除选中时的背景
				// The column count is set once at inflation; because cells holds only rows below
				// rowCount, with equal columns this is the cells per row, for example 24/6 = 4.
				configureGrid(holder.innerGrid, cells.size() / rowCount, R.drawable.venues_selected);
				holder.cellAdapter = new HorizontalRowAdapter(position, cellsInRow(position));
				holder.innerGrid.setAdapter(holder.cellAdapter);

				SynchronizedScrollView innerScroll = (SynchronizedScrollView) convertView.findViewById(R.id.scroll);
				// Only newly inflated rows are registered, so scrollViews grows with the number of
				// row views created, not with the number of rebinds.
				registerScrollView(innerScroll);
				convertView.setTag(holder);
			} else {
				holder = (RowHolder) convertView.getTag();
			}

			holder.startText.setText(firstColumnCells.get(position).getStartDate());
			holder.endText.setText(firstColumnCells.get(position).getEndDate());
			// A recycled view may have shown another slot, so its cell adapter is pointed at this
			// position and reloads that row's cells.
			holder.cellAdapter.changeRow(position);
			return convertView;
		}

		class RowHolder {
			private GridView innerGrid;
			private TextView startText;
			private TextView endText;
			private HorizontalRowAdapter cellAdapter;
		}
	}

	/**
	 * A new scroll view is aligned with the last registered one. If that view is scrolled
	 * horizontally, a ScrollRunnable carrying its X offset is posted on rowListView, so it runs
	 * later on the UI thread instead of during this call.
	 */
	public void registerScrollView(SynchronizedScrollView scrollView) {
		if (!scrollViews.isEmpty()) {
			int size = scrollViews.size();
			SynchronizedScrollView bottom = scrollViews.get(size - 1);
			if (null != bottom) {
				int bottomX = bottom.getScrollX();
				if (0 != bottomX)
					rowListView.post(new ScrollRunnable(this, scrollView, bottomX));
			}
		}
		scrollViews.add(scrollView);
	}

	@Override
	protected void onPostHandle(int reqCode, Object result, boolean isOK, int statusCode, Object response, Object arg) {
		super.onPostHandle(reqCode, result, isOK, statusCode, response, arg);
		if (isOK) {
			switch (reqCode) {
			case Constants.VENUES_SELL_ORDER_LIST:
				SellOrderMap data = (SellOrderMap) result;
				// A null result or an empty map takes the else branch: cells is cleared, the
				// totals refresh to zero, and the list and header are hidden.
				if (null != data && !data.getSellOrderMap().isEmpty()) {
					rowListView.setVisibility(View.VISIBLE);
					headLayout.setVisibility(View.VISIBLE);
					firstColumnCells.clear();
					cells.clear();
					allCells.clear();
					selectedVenues.clear();
					Map<String, List<VenueSellOrderMxEntity2>> maps = data.getSellOrderMap();
					int col = 0;
					// Each map key becomes one column and each list index becomes a row. Column
					// numbers follow keySet iteration order, while the order shown within a row
					// comes from cellComparator in cellsInRow.
					for (Object key : maps.keySet()) {
						List<VenueSellOrderMxEntity2> cellsInColumn = maps.get(key.toString());
						for (int i = 0; i < cellsInColumn.size(); i++) {
							cellsInColumn.get(i).setRow(i);
							cellsInColumn.get(i).setColumn(col);
							allCells.add(cellsInColumn.get(i));
						}
						col += 1;
					}
					columnCount = maps.size();
					// This is integer division: 4 keys with 6 entries each give 24 cells and
					// rowCount 6. With uneven lists totalling 22 cells, rowCount is 5 and
					// collectRow keeps only rows 0 to 4.
					rowCount = allCells.size() / columnCount;

					for (int i = 0; i < allCells.size(); i++) {
						if (allCells.get(i).getColumn() == 0)
							firstColumnCells.add(allCells.get(i));
					}

					// 按行顺序收集所有场地
					cells = collectRow(allCells, 0);

					// Setting the adapter again makes the list drop its old row views, so the rows
					// are inflated again with the new column count and registered.
					rowListView.setAdapter(rowAdapter);
					configureGrid(headGrid, cells.size() / rowCount, R.drawable.venues_selected);

					// headers for horizontal scroll list view
					venueAdapter = new HorizontalRowAdapter(-1, cellsInRow(0));
					// The header adapter (row -1) shows the names of row 0's cells, ordered by the
					// same comparator as every row.
					headGrid.setAdapter(venueAdapter);

					refreshSelection();
				} else {
					ToastHelper.getInstance(this).show("该日期已无可预订场地");
					cells.clear();
					refreshSelection();
					rowListView.setVisibility(View.GONE);
					headLayout.setVisibility(View.GONE);
				}
				// Runs on both branches, so every response clears selectedRow and refreshes the
				// date strip.
				selectedRow = -1;
				dateAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * The accumulator for collectRow. It is returned as is and stored as cells, so clearing cells
	 * at the next load also empties it.
	 */
	private List<VenueSellOrderMxEntity2> rowBuffer = new ArrayList<>();

	/**
	 * Recurses once per row: for row r it appends, in list order, every cell whose row is r, then
	 * calls itself with r+1 until r reaches cells.size()/columnCount. Columns A and B with 3 rows
	 * each give A0, B0, A1, B1, A2, B2.
	 */
	private List<VenueSellOrderMxEntity2> collectRow(List<VenueSellOrderMxEntity2> cells, int row) {
		if (row < cells.size() / columnCount) {
			for (int i = 0; i < cells.size(); i++) {
				if (cells.get(i).getRow() == row)
					rowBuffer.add(cells.get(i));
			}
			collectRow(cells, row + 1);
		}
		return rowBuffer;
	}

	/**
	 * The header is built from row 0 and each row from its own cells; both are ordered by this
	 * comparator.
	 */
	Comparator<VenueSellOrderMxEntity2> cellComparator = new VenueNameComparator(this);

	Comparator<VenuesSelectedList> selectedComparator = new SelectedSiteComparator(this);

	/**
	 * Returns a new list on each call, so sorting it never reorders cells.
	 */
	private List<VenueSellOrderMxEntity2> cellsInRow(int row) {
		List<VenueSellOrderMxEntity2> rows = new ArrayList<>();
		for (int i = 0; i < cells.size(); i++) {
			if (cells.get(i).getRow() == row)
				rows.add(cells.get(i));
		}
		Collections.sort(rows, cellComparator);
		return rows;
	}

	/**
	 * Shows one row's cells; row -1 switches it to header mode, which shows court names and
	 * attaches no click listener.
	 */
	class HorizontalRowAdapter extends BaseAdapter {
		final BookVenuesActivity activity = BookVenuesActivity.this;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		List<VenueSellOrderMxEntity2> cells;
		private int row;

		public HorizontalRowAdapter(int row, List<VenueSellOrderMxEntity2> cells) {
			this.cells = cells;
			this.row = row;
		}

		public void changeRow(int row) {
			this.row = row;
			this.cells = cellsInRow(row);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return cells.size();
		}

		@Override
		public Object getItem(int arg0) {
			return cells.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CellHolder holder;
			// A holder fills only the fields for its mode. An adapter never changes mode here,
			// because changeRow is only called with list positions, which are never negative.
			int resId = (row == -1 ? R.layout.venues_head_horizontal_row : R.layout.venues_horizontal_row);
			if (null == convertView) {
				holder = new CellHolder();
				convertView = inflater.inflate(resId, parent, false);
				if (row == -1) {
					holder.headText = (FontFitTextView) convertView.findViewById(R.id.mTextView);
				} else {
					holder.cellLayout = (LinearLayout) convertView.findViewById(R.id.text_layout);
					holder.priceText = (TextView) convertView.findViewById(R.id.mTextView);
					holder.fightIcon = (TextView) convertView.findViewById(R.id.isFight);
				}
				convertView.setTag(holder);
			} else {
				holder = (CellHolder) convertView.getTag();
			}
			VenueSellOrderMxEntity2 cell = cells.get(position);
			if (row == -1) {
				holder.headText.setText(cells.get(position).getCertainVenuName());
				holder.headText.setTextColor(Color.parseColor("#323232"));
			} else {
				// A cell with isBook "1" and isFight "0" uses the fight drawables with perCost;
				// any other cell with isBook "1" shows venues_sold; every other cell uses the
				// normal drawables with orderPrice.
				if ("1".equals(cell.getIsBook())) {
					if ("0".equals(cell.getIsFight())) {
						if (cell.isSelected()) {
							holder.cellLayout.setBackgroundResource(R.drawable.fight_selected);
							holder.priceText.setText("");
							holder.fightIcon.setVisibility(View.GONE);
						} else {
							holder.cellLayout.setBackgroundResource(R.drawable.can_fight);
							holder.priceText.setText("¥ " + cells.get(position).getPerCost());
							holder.priceText.setTextColor(Color.WHITE);
							// setTextSize(float) takes sp units.
							holder.priceText.setTextSize(10);
							holder.fightIcon.setVisibility(View.VISIBLE);
						}
					} else {
						// Every branch sets the text and the fight icon's visibility, because the
						// view may be reused from a cell in another state.
						holder.cellLayout.setBackgroundResource(R.drawable.venues_sold);
						holder.priceText.setText("");
						holder.fightIcon.setVisibility(View.GONE);
					}
				} else {
					if (cell.isSelected()) {
						holder.cellLayout.setBackgroundResource(R.drawable.venues_selected);
						holder.priceText.setText("");
						holder.fightIcon.setVisibility(View.GONE);
					} else {
						holder.cellLayout.setBackgroundResource(R.drawable.venues_unselected);
						holder.priceText.setText("¥ " + cells.get(position).getOrderPrice());
						holder.priceText.setTextColor(Color.parseColor("#f18f49"));
						holder.priceText.setTextSize(15);
						holder.fightIcon.setVisibility(View.GONE);
					}
				}

				// A new SeatClickListener is made on each bind, carrying this adapter, the cell
				// and its position; sold cells get one too.
				holder.cellLayout.setOnClickListener(new SeatClickListener(this, cell, position));

			}
			return convertView;
		}

		private class CellHolder {
			private LinearLayout cellLayout;
			private TextView priceText;
			private TextView fightIcon;
			private FontFitTextView headText;
		}

	}

	// 刷新场地选择状态
	final void refreshSelection() {
		// updateSelection must run first, because the grid is sized from selectedVenues.size() and
		// the total text uses totalAmount.
		updateSelection();
		configureGrid(selectedGrid, selectedVenues.size(), R.drawable.selected_venues_icon);
		SelectedVenuesAdapter selectedAdapter = new SelectedVenuesAdapter(getApplicationContext(), selectedVenues);
		selectedGrid.setAdapter(selectedAdapter);

		// The default-locale NumberFormat drops a zero fraction and shows at most three fraction
		// digits, so 185.0f is shown as "185".
		NumberFormat formatter = NumberFormat.getInstance();
		total.setText("¥ " + formatter.format(totalAmount));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// orderItems and selectedVenues are filled together, so the minimum check counts the
			// same selection.
			if (orderItems != null && orderItems.size() > 0) {
				if (minSelect != 0 && selectedVenues.size() < minSelect) {
					ToastHelper.getInstance(BookVenuesActivity.this).show("最少选择" + minSelect + "片场地");
					return;
				}
				 Intent intent = new Intent(this,BookVenuesOrderConfirmationActivity.class);
				 intent.putExtra("data", (Serializable)orderItems);
				 intent.putExtra("venueId", venuesId);
				 intent.putExtra("bookSource", bookSource);
				 // String concatenation of the float gives text such as "185.0".
				 intent.putExtra("totalAmount", ""+totalAmount);
				 intent.putExtra("saleDate", saleDate);
				 intent.putExtra("venueName", venueName);
				 startActivity(intent);
			} else {
				ToastHelper.getInstance(BookVenuesActivity.this).show("请至少选择一个场地~");
			}
			break;
		}
	}

	/**
	 * Builds four numbered lines for a fight cell. count is fightNum minus remainNum, so fightNum
	 * "6" and remainNum "2" give "目前4/6人"; non-integer values throw NumberFormatException.
	 */
	String buildFightDescription(VenueSellOrderMxEntity2 fightEntity) {
		String fightDescription = "";

		int count = Integer.parseInt(fightEntity.getFightNum()) - Integer.parseInt(fightEntity.getRemainNum());
		String v1 = "1.拼场人数为" + fightEntity.getFightNum() + "人：目前" + count + "/" + fightEntity.getFightNum() + "人\n";

		String v2 = "";
		if ("1".equals(fightEntity.getCostType())) {
			v2 = "2.拼场规则：AA制，每人需支付" + fightEntity.getPerCost() + "元\n";
		} else if ("2".equals(fightEntity.getCostType())) {
			v2 = "2.拼场规则：我请客，免费\n";
		} else if ("3".equals(fightEntity.getCostType())) {
			v2 = "2.拼场规则：自定义价格，每人需支付" + fightEntity.getPerCost() + "元\n";
		}

		String v3 = "";
		// payType "0" is online and "1" in person, as VenuesAddActivity publishes it.
		if ("0".equals(fightEntity.getPayType())) {
			v3 = "3.支付方式：在线支付\n";
		} else if ("1".equals(fightEntity.getPayType())) {
			v3 = "3.支付方式：线下当面支付\n";
		}

		String v4 = "4.拼场人员的要求：\n   " + fightEntity.getFightDescription();

		fightDescription = v1 + v2 + v3 + v4;

		return fightDescription;
	}

}
