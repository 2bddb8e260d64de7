/*
 * Lets the user pick a city, a system or an organization on one screen with three tabs, and stores
 * the choice in preferences. Each tab switch sets currentType, redraws the header from stored
 * values and sends a SELECT_CITY request carrying that type. onPostHandle then reads the matching
 * list from the response, converts and sorts it by first letter, and feeds the shared SortAdapter,
 * plus a grid of hot cities or remembered organizations. filterCities narrows the loaded list to a
 * search string. Picks are written back by save or saveSelection, and startFindActivity returns
 * the stored city as an activity result.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.adapter.search.SortAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.search.SelectCityList;
import com.obdeno.mdschool.model.search.SortModel;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.MyGridView;
import com.obdeno.mdschool.view.SideBar;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**  
 * @ClassName: SelectCityActivity
 * @Description:TODO(选择城市界面)
 */
public class SelectCityActivity extends BaseActivity implements OnClickListener
{
	/**
	 * Full list for the active tab, rebuilt and sorted on each successful response. filterCities
	 * filters from this list, so it is null until the first response arrives.
	 */
	private List<SortModel> sortModels; // 排序列表
	private TextView dialogText;
	private SideBar sideBar;
	private ListView cityListView;
	private AutoCompleteTextView searchEdit;  // 搜索编辑框

	private View headerView;
	//header中元素
	private MyGridView hotCityGrid;           //热门城市列表
	private Button switchCityButton;          //切换城市
	private Button switchSystemButton;        //切换系统
	private Button switchGroupButton;         //切换组织
	private TextView titleText;               //选择部分的标题
	private TextView currentTitleText;        //当前城市（系统或组织）的标题
	private TextView currentCityText;         //当前城市
	View cityTitleEdit;                       //请输入城市（系统或组织）或者拼音的一行输入框
	private TextView hotCityTitle;            //热门城市，组织或者系统

	private Button bottomButton;              // 底部选择组织的button
	private View bottomView; 

	private HttpRequester requestHelper;
	private List<SelectCityList> hotCities; // 热门城市
	SortAdapter cityAdapter;
	private CityAdapter hotCityAdapter;        // 热门城市
	private SortModelComparator cityComparator;
	private PinyinParser pinyinHelper;   //城市拼音类
	private SelectCityList currentCity;       //当前城市
	/**
	 * Organizations parsed from the "org" history string by showOrgHistory. showSystemHistory also
	 * clears it, and it is shown in the grid only on the organization tab.
	 */
	private List<SelectCityList> orgHistory = new ArrayList<SelectCityList>();       //组织历史
	private enum TabType{CITY,SYSTEM,GROUP};			//切换的Tab


	/** 
	 * 定义更改类型 1--“城市”，那么在输入字符的时候搜索出来的是城市；
	 *              2--“组织”，那么在输入字符的时候搜索出来的是组织；
	 *              3--“系统”，那么在输入字符的时候搜索出来的是系统；
	 */

	String currentType = "1";             //当前选择的Tab类型--当前为城市


	/**
	 * Metrics are initialized before initViews because the switchTab call inside initViews sizes
	 * header views through MetricsUtil. The requester is created before initViews because that
	 * same switchTab call sends the first request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);

		MetricsUtil.initMetrics(this);
		requestHelper = new HttpRequester(SelectCityActivity.this, bHandler, this);
		initViews();
		bindListeners();
	}

	/**  
	 * @Title: initViews
	 * @Description: TODO(初始化一些控件)
	 * @return: void
	 */

	private void initViews()
	{
		bottomView = findViewById(R.id.bottom_view);

		bottomButton = (Button) findViewById(R.id.bottom_btn);
		bottomButton.setOnClickListener(this);

		pinyinHelper = PinyinParser.getInstance();
		cityComparator = new SortModelComparator();
		findViewById(R.id.back).setOnClickListener(this);

		switchCityButton = (Button)findViewById(R.id.hd_city_switchcity);
		switchCityButton.setOnClickListener(this);
		switchSystemButton = (Button)findViewById(R.id.hd_city_switchsystem);
		switchSystemButton.setOnClickListener(this);

		switchCityButton.requestFocus();
		switchCityButton.setFocusable(true);
		switchCityButton.setFocusableInTouchMode(true);

		cityTitleEdit = findViewById(R.id.city_title_edt);
		titleText = (TextView)findViewById(R.id.city_title_txt);
		switchGroupButton = (Button) findViewById(R.id.hd_city_switchgroup);
		switchGroupButton.setOnClickListener(this);

		searchEdit = (AutoCompleteTextView)findViewById(R.id.hd_search_auto_edit);
		cityListView = (ListView) findViewById(R.id.city_listView);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		//初始化headView
		headerView = LayoutInflater.from(SelectCityActivity.this).inflate(R.layout.activity_city_switch_view, cityListView, false);

		// The header is inflated with the list as parent but not attached, then added through
		// addHeaderView, so it scrolls with the list and counts as the list's first position.
		currentTitleText = (TextView) headerView.findViewById(R.id.hd_current_cityTXT);
		currentCityText = (TextView) headerView.findViewById(R.id.hd_current_city);
		hotCityGrid = (MyGridView) headerView.findViewById(R.id.hd_select_hotcity);
		hotCityTitle = (TextView)headerView.findViewById(R.id.hd_select_hotcitytxt);
		cityListView.addHeaderView(headerView);

		// Matches the initial currentType of "1", and sends the first request.
		switchTab(TabType.CITY);        //初始进入的是城市的Tab
	}

	/**  
	 * @Title: bindListeners
	 * @Description: TODO(初始化监听)
	 * @return: void
	 */

	private void bindListeners() 
	{

		searchEdit.addTextChangedListener(new CityTextWatcher(this));
		sideBar.setOnTouchingLetterChangedListener(
				new SideBarLetterListener(this));
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
	}


	/**  
	 * @Title: switchTab
	 * @Description: TODO(切换选择城市、系统、组织的时候改变界面显示)
	 * @param tabType
	 * @return: void
	 */

	private void switchTab(TabType tabType)
	{

		// Each branch shows the header for its tab, marks its own button selected and the other
		// two unselected, hides the grid and list until the response arrives, and requests data.
		// requestCityList reads currentType, so callers set it before calling this.
		if(tabType == TabType.CITY)
		{

			showCurrentCity();                                    //显示当前城市

			switchCityButton.setSelected(true);
			// Because the city button was just selected, both of these expressions evaluate to
			// false.
			switchSystemButton.setSelected(!switchCityButton.isSelected());
			switchGroupButton.setSelected( switchCityButton.isSelected() ? false : true);

			MetricsUtil.setViewWidth(currentCityText, 280);
			hotCityGrid.setNumColumns(3);
			// The value from toPxWidthAlt(30) is multiplied by densityDpi/160, so at 480 dpi a
			// result of 30 becomes 90 pixels.
			hotCityGrid.setVerticalSpacing((int)(MetricsUtil.toPxWidthAlt(30)*MetricsUtil.densityDpi/160.0));
			hotCityGrid.setHorizontalSpacing((int)(MetricsUtil.toPxWidthAlt(30)*MetricsUtil.densityDpi/160.0));

			titleText.setText("城市/行政区/拼音");

			hotCityGrid.setVisibility(View.GONE);
			cityListView.setVisibility(View.GONE);
			requestCityList();
		}
		else if(tabType == TabType.SYSTEM)
		{
			showSystemHistory();
			switchSystemButton.setSelected(true);
			switchCityButton.setSelected(!switchSystemButton.isSelected());
			switchGroupButton.setSelected( switchSystemButton.isSelected() ? false : true);

			// The grid is not reconfigured on this tab because showSystemHistory and the response
			// handler keep it hidden.
			MetricsUtil.setViewWidth(currentCityText, 380);
			titleText.setText("输入系统名称或拼音首字母");

			hotCityGrid.setVisibility(View.GONE);
			cityListView.setVisibility(View.GONE); 
			requestCityList();
		}
		else 
		{
			showOrgHistory();
			switchGroupButton.setSelected(true);
			switchSystemButton.setSelected(!switchGroupButton.isSelected());
			switchCityButton.setSelected( switchGroupButton.isSelected() ? false : true);

			MetricsUtil.setViewWidth(currentCityText, 475);
			// Two columns with wider horizontal spacing for the organization history grid.
			hotCityGrid.setNumColumns(2);
			hotCityGrid.setVerticalSpacing((int)(MetricsUtil.toPxWidthAlt(30)*MetricsUtil.densityDpi/160.0));
			hotCityGrid.setHorizontalSpacing((int)(MetricsUtil.toPxWidthAlt(60)*MetricsUtil.densityDpi/160.0));
			titleText.setText("输入组织名称或拼音首字母");


			hotCityGrid.setVisibility(View.GONE);
			cityListView.setVisibility(View.GONE);
			requestCityList();
		}
	}


	/**  
	 * @Title: requestCityList
	 * @Description: TODO(根据切换类型发送请求--切换城市、系统和组织的适合)
	 * @return: void
	 */

	private void requestCityList() 
	{
		// The response does not echo the type back, so onPostHandle picks which list to read from
		// currentType as it stands when the response arrives.
		Map<String, String> params=new HashMap<String, String>();
		params.put("switchType", currentType);
		requestHelper.sendRequest(Constants.SELECT_CITY,params, false,SelectCityList.class, false, false);
	}

	/**  
	 * @Title: save    
	 * @Description: TODO(保存选择的城市信息，同时清空当前系统和组织)
	 * @param cityName
	 * @param cityCode
	 * @return: void
	 */

	final void save(String cityName,String cityCode)
	{	
		// 切换城市时清掉当前系统和组织
		new PreferenceStore(SelectCityActivity.this).putString("curSysName", "");
		new PreferenceStore(SelectCityActivity.this).putString("curSysCode", "");

		new PreferenceStore(SelectCityActivity.this).putString("curOrgName", "");
		new PreferenceStore(SelectCityActivity.this).putString("curOrgCode", "");

		// This name and code pair is what showCurrentCity and startFindActivity read back.
		new PreferenceStore(SelectCityActivity.this).putString("curCityName", cityName);
		new PreferenceStore(SelectCityActivity.this).putString("curCityCode", cityCode);

		// Holds the name of whichever item was picked last; saveSelection writes the same key.
		new PreferenceStore(SelectCityActivity.this).putString("SHOW_MIAN_CODENAME",cityName);

		showCurrentCity();
	}

	/** 
	 * @Title: saveSelection    
	 * @Description:是否添加组织到组织缓存中
	 * @param name
	 * @param code
	 * @param type 1--城市：不添加进入缓存；2--组织：添加进入缓存；3--系统：不添加进入缓存；
	 * @return: void
	 */

	final void saveSelection(String name,String code,String type)
	{
		// History is one string of "name!code," entries in the private "search_history" file; two
		// picks give "A!1,B!2,".
		SharedPreferences sp = this.getSharedPreferences("search_history", Context.MODE_PRIVATE);   
		String aa=sp.getString("org", "");  

		if("2".equals(type))//组织
		{
			StringBuilder sb = new StringBuilder(aa); 
			sb.append(name+"!"+code+",");

			// The duplicate check is on the exact "name!code," text, so the same pair is stored
			// once.
			if(!aa.contains(name+"!"+code+","))//一样的组织不放在
			{
				try
				{
					// Appends only while the stored string splits into at most 6 pieces. An empty
					// string still splits into one piece, so the first pick is stored. With 6
					// entries stored the 7th is still appended, after which the check fails, so
					// the history holds at most 7 entries.
					int size=aa.split(",").length;
					if(size<=6)
					{
						Editor editor=sp.edit(); 
						editor.putString("org",sb.toString());
						editor.commit();	
					}
				}
				catch (Exception e)
				{
					// On an exception the crash reporter receives it and the new entry is written
					// anyway.
					PgyCrashManager.reportCaughtException(SelectCityActivity.this, e); 
					Editor editor=sp.edit(); 
					editor.putString("org",sb.toString());
					editor.commit();	
				}
			}

			// Picking an organization clears the stored system pair, and the history grid is
			// rebuilt from preferences.
			new PreferenceStore(SelectCityActivity.this).putString("SHOW_MIAN_CODENAME", name);

			//组织
			new PreferenceStore(SelectCityActivity.this).putString("curOrgName", name);
			new PreferenceStore(SelectCityActivity.this).putString("curOrgCode", code);
			//系统
			new PreferenceStore(SelectCityActivity.this).putString("curSysName", "");
			new PreferenceStore(SelectCityActivity.this).putString("curSysCode", "");
			showOrgHistory();
		}
		else
		{
			if(!aa.contains(name+"!"+code+","))
			{
				Editor editor=sp.edit(); 
				editor.putString("org","");
				editor.commit();	
			}
			new PreferenceStore(SelectCityActivity.this).putString("SHOW_MIAN_CODENAME", name);

			//系统
			new PreferenceStore(SelectCityActivity.this).putString("curSysName", name);
			new PreferenceStore(SelectCityActivity.this).putString("curSysCode", code);
			//组织
			new PreferenceStore(SelectCityActivity.this).putString("curOrgName", "");
			new PreferenceStore(SelectCityActivity.this).putString("curOrgCode", "");
			showSystemHistory();
		}
	}
	/**  
	 * @Title: showOrgHistory
	 * @Description: TODO(显示我的组织中常用组织（切换到组织）)
	 * @return: void
	 */
	private void showOrgHistory()
	{
		// Cleared first so repeated calls do not pile up entries; onPostHandle later hands this
		// list to the grid adapter.
		orgHistory.clear();
		//当前组织
		PreferenceStore ps = new PreferenceStore(SelectCityActivity.this);
		// The current organization row is shown only when a name is stored.
		if(ps.getString("curOrgName").length()>0)
		{
			currentCityText.setVisibility(View.VISIBLE);
			currentTitleText.setVisibility(View.VISIBLE);
			currentTitleText.setText("当前组织");
			currentCityText.setText(ps.getString("curOrgName"));
		}
		else
		{
			currentCityText.setVisibility(View.GONE);
			currentTitleText.setVisibility(View.GONE);
		}

		SharedPreferences sp = this.getSharedPreferences("search_history", Context.MODE_PRIVATE);  
		String aa=sp.getString("org", "");  
		if(!aa.equals(""))
		{
			hotCityGrid.setVisibility(View.VISIBLE);
			hotCityGrid.requestLayout();
			hotCityTitle.requestLayout();
			hotCityTitle.setVisibility(View.VISIBLE);
			hotCityTitle.setText("常用组织");
			// Entries are split on "," (split drops the trailing empty piece) and each entry on
			// "!" into name and code, so "A!1,B!2," yields two items.
			String[] orgArray=aa.split(",");
			if(orgArray.length!= 0)
			{
				for(int i=0;i<orgArray.length;i++)
				{
					SelectCityList org = new SelectCityList();
					org.setName(orgArray[i].split("!")[0]);
					org.setCode(orgArray[i].split("!")[1]);
					orgHistory.add(org);
				}
			}
		}
		else
		{
			hotCityGrid.setVisibility(View.GONE);
			hotCityTitle.setVisibility(View.GONE);
		}
	}

	/**  
	 * @Title: showSystemHistory
	 * @Description: TODO(显示我的系统（切换到系统）)
	 * @return: void
	 */

	private void showSystemHistory()
	{
		// The system tab has no history grid, so the shared list is emptied and the grid and its
		// title are hidden.
		orgHistory.clear();
		//当前系统
		PreferenceStore ps = new PreferenceStore(SelectCityActivity.this);
		if(ps.getString("curSysName").length() > 0)
		{
			currentCityText.setVisibility(View.VISIBLE);
			currentTitleText.setVisibility(View.VISIBLE);
			currentTitleText.setText("当前系统");
			currentCityText.setText(ps.getString("curSysName"));
		}
		else
		{
			currentCityText.setVisibility(View.GONE);
			currentTitleText.setVisibility(View.GONE);
		}

		hotCityGrid.setVisibility(View.GONE);
		hotCityTitle.setVisibility(View.GONE);
	}

	/**  
	 * @Title: showCurrentCity
	 * @Description: TODO(保存的当前城市)
	 * @return: void
	 */

	private void showCurrentCity()
	{
		// Builds a fresh model on each call. When no city name is stored it falls back to a fixed
		// default name and code, the same pair startFindActivity uses.
		currentCity = new SelectCityList();

		if(new PreferenceStore(SelectCityActivity.this).getString("curCityName").length() > 0 )
		{
			currentCity.setName(new PreferenceStore(SelectCityActivity.this).getString("curCityName"));
			currentCity.setCode(new PreferenceStore(SelectCityActivity.this).getString("curCityCode"));
		}
		else
		{
			currentCity.setName("南京市");
			currentCity.setCode("320100");
		}

		if(currentCityText != null)
		{
			currentTitleText.setText("当前选择城市");
			currentCityText.setText(currentCity.getName());
		}

		currentCityText.setVisibility(View.VISIBLE);
		currentTitleText.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostHandle(int method, Object data, boolean isSuccess, int currentPage, Object info, Object objInfo)
	{
		super.onPostHandle(method, data, isSuccess, currentPage, info, objInfo);

		// Failures show the message in objInfo when there is one; on success only SELECT_CITY is
		// handled.
		if(isSuccess)
		{
			switch (method)
			{
			//城市列表以及热门城市列表刷新
			case Constants.SELECT_CITY:
			{
				SelectCityList citylist = (SelectCityList) data;
				// Type "1" reads the city list and the hot city list, "2" reads organizations and
				// shows the saved history in the grid, and "3" reads systems and hides the grid.
				if (currentType.equals("1")) 
				{
					hotCities = citylist.getHotCityList();
					sortModels = citylist.getCityList();

					if (hotCities != null && hotCities.size() > 0) 
					{
						hotCityGrid.setVisibility(View.VISIBLE);
						hotCityTitle.setVisibility(View.VISIBLE);

						hotCityAdapter = new CityAdapter(hotCities);
						hotCityGrid.setAdapter(hotCityAdapter);
					}
					else 
					{
						hotCityGrid.setVisibility(View.GONE);
						hotCityTitle.setVisibility(View.GONE);
					}

					if (sortModels != null && sortModels.size() > 0) 
					{
						cityListView.setVisibility(View.VISIBLE);
						// Copied into new SortModel objects that carry a first letter, then sorted
						// by cityComparator, so the list and filterCities see the same order.
						sortModels = toSortModels(sortModels);
						Collections.sort(sortModels, cityComparator);
						// The adapter is created once and reused across tabs; setData receives the
						// type code along with the list.
						if (cityAdapter == null) 
						{
							cityAdapter = new SortAdapter(
									SelectCityActivity.this);
							cityAdapter.setData(sortModels, "1");
						} 
						else 
						{
							cityAdapter.setData(sortModels, "1");
						}
						cityListView.setAdapter(cityAdapter);
					}
					else 
					{
						cityListView.setVisibility(View.GONE);
					}
					if (hotCities != null && hotCities.size() > 0) 
					{
						hotCityGrid.setVisibility(View.VISIBLE);
						hotCityTitle.setVisibility(View.VISIBLE);
						hotCityAdapter = new CityAdapter(hotCities);
						hotCityGrid.setAdapter(hotCityAdapter);
					}
					else 
					{
						hotCityGrid.setVisibility(View.GONE);
						hotCityTitle.setVisibility(View.GONE);
					}

				}
				else if (currentType.equals("2")) 
				{
					sortModels = citylist.getOrgList();
					if (sortModels != null && sortModels.size() > 0) 
					{
						cityListView.setVisibility(View.VISIBLE);
						sortModels = toSortModels(sortModels);
						Collections.sort(sortModels, cityComparator);
						if (cityAdapter == null) 
						{
							cityAdapter = new SortAdapter(
									SelectCityActivity.this);
						}
						cityAdapter.setData(sortModels, "2");
						cityListView.setAdapter(cityAdapter);
					} 
					else 
					{
						cityListView.setVisibility(View.GONE);
					}

					// orgHistory was filled by showOrgHistory during switchTab, before the request
					// was sent.
					if (orgHistory != null && orgHistory.size() > 0) 
					{
						hotCityGrid.setVisibility(View.VISIBLE);
						hotCityTitle.setVisibility(View.VISIBLE);

						hotCityAdapter = new CityAdapter(orgHistory);
						hotCityGrid.setAdapter(hotCityAdapter);
					}
					else 
					{
						hotCityGrid.setVisibility(View.GONE);
						hotCityTitle.setVisibility(View.GONE);
					}
				}



				else if (currentType.equals("3")) 
				{
					sortModels = citylist.getSysList();
					if (sortModels != null && sortModels.size() > 0) 
					{
						cityListView.setVisibility(View.VISIBLE);
						sortModels = toSortModels(sortModels);
						Collections.sort(sortModels, cityComparator);
						if (cityAdapter == null) 
						{
							cityAdapter = new SortAdapter(SelectCityActivity.this);

						}
						cityAdapter.setData(sortModels, "3");
						cityListView.setAdapter(cityAdapter);
					}
					else
					{
						cityListView.setVisibility(View.GONE);
					}
					// Systems never show a grid.
					hotCityGrid.setVisibility(View.GONE);
					hotCityTitle.setVisibility(View.GONE);
				}
				break;
			}
			default:
				break;
			}
		}
		else
		{
			if(objInfo!=null)
			{
				ToastHelper.getInstance(SelectCityActivity.this).show(objInfo.toString());
			}
		}
	}

	/**
	 * Grid adapter for hot cities or organization history. It keeps a reference to the list passed
	 * in, not a copy.
	 */
	class CityAdapter extends BaseAdapter 
	{
		final SelectCityActivity activity = SelectCityActivity.this;
		List<SelectCityList> cities;
		public CityAdapter(List<SelectCityList> cs) 
		{
			cities = cs;
		}

		@Override
		public int getCount() 
		{
			return cities.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) 
		{
			ViewHolder viewHolder;
			if (convertView == null) 
			{
				// The holder caches the name view on first inflation, so reused views skip
				// findViewById.
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(SelectCityActivity.this)
						.inflate(R.layout.item_search_ot, parent, false);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_hot_name);
				convertView.setTag(viewHolder);
			} 
			else 
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.nameText.setText(cities.get(position).getName());
			// A new listener is attached on every bind, so a recycled view reports the position it
			// currently shows.
			viewHolder.nameText.setOnClickListener(new CityButtonClickListener(this,position));



			return convertView;
		}

		class ViewHolder
		{
			TextView nameText;
		}
	}

	/**
	 * Builds new SortModel objects rather than changing the input. Cities keep name and code and
	 * take their sort key from getFirstLetter; organizations and systems keep orgName and orgCode
	 * and take it from the name itself.
	 */
	private List<SortModel> toSortModels(List<SortModel> list) 
	{
		List<SortModel> rLists = new ArrayList<SortModel>();
		for (int i = 0; i < list.size(); i++) 
		{
			SortModel s = new SortModel();
			String pinyin = "";
			if (currentType.equals("1")) 
			{
				s.setName(list.get(i).getName());
				s.setCode(list.get(i).getCode());
				pinyin = pinyinHelper.toPinyin(list.get(i).getFirstLetter());
			} 
			else 
			{
				s.setOrgName(list.get(i).getOrgName());
				s.setOrgCode(list.get(i).getOrgCode());
				pinyin = pinyinHelper.toPinyin(list.get(i).getOrgName());
			}
			// Only the first character of the converted string matters: it is uppercased and kept
			// if it is A to Z, otherwise the item goes under "#". If the conversion gives
			// "nanjing" the letter is "N", and "3" gives "#".
			String sortString = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
			if (sortString.matches("[A-Z]")) 
			{
				s.setFirstLetter(sortString.toUpperCase(Locale.getDefault()));
			} 
			else 
			{
				s.setFirstLetter("#");
			}
			rLists.add(s);
		}
		return rLists;
	}

	/**
	 * 根据autoedit输入的值来过滤数据并更新listView
	 * 
	 * @param filterStr
	 */
	void filterCities(String filterStr) 
	{
		List<SortModel> filterSortModels = new ArrayList<SortModel>();

		// Does nothing until a response has filled sortModels and created the adapter.
		if (sortModels != null && cityAdapter != null)
		{
			// An empty filter restores the whole list.
			if (TextUtils.isEmpty(filterStr))
			{
				filterSortModels = sortModels;
			} 
			else 
			{
				filterSortModels.clear();
				for (SortModel city : sortModels) 
				{
					String name = "";
					// Organizations and systems read orgName, because toSortModels stored their
					// names there.
					switch (currentType) 
					{
					case "1":
						name = city.getName();
						break;
					case "2":
					case "3":
						name = city.getOrgName();
						break;
					default:
						break;
					}

					// A row matches when its name contains the text anywhere or its converted form
					// starts with it. For example, "nan" matches a city whose conversion is
					// "nanjing" by prefix, and "京" matches "南京市" by containment.
					if(name != null && (name.indexOf(filterStr.toString()) != -1 || pinyinHelper.toPinyin(name).startsWith(filterStr.toString())))
					{
						filterSortModels.add(city);
					}
				}
			}
			Collections.sort(filterSortModels, cityComparator);
			// The adapter's data is replaced in place rather than setting a new adapter.
			cityAdapter.updateData(filterSortModels);
		}
	}

	@Override
	public void onClick(View arg0) 
	{
		switch (arg0.getId()) 
		{
		case R.id.back:
		{
			SelectCityActivity.this.finish();
			break;
		}
		case R.id.hd_city_switchcity:
		{
			// Tapping the tab that is already active does nothing. Otherwise currentType is set
			// before switchTab, because the request reads it. Only the organization tab shows the
			// bottom bar that opens SelectOrgActivity.
			if (!currentType.equals("1")) 
			{
				currentType = "1";
				switchTab(TabType.CITY);
				bottomView.setVisibility(View.GONE);
			}
			break;
		}
		case R.id.hd_city_switchsystem:
		{
			if (!currentType.equals("3")) 
			{
				currentType = "3";
				switchTab(TabType.SYSTEM);
				bottomView.setVisibility(View.GONE);
			}
			break;
		}
		case R.id.hd_city_switchgroup:
		{
			if (!currentType.equals("2")) 
			{
				currentType = "2";
				switchTab(TabType.GROUP);
				bottomView.setVisibility(View.VISIBLE);
			}
			break;
		}
		case R.id.bottom_btn:
		{
			startActivity(new Intent(SelectCityActivity.this,SelectOrgActivity.class));
			break;
		}
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back finishes without setting a result and returns false; other keys get the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			SelectCityActivity.this.finish();
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}

		return false;
	}

	/**  
	 * @Title: startFindActivity
	 * @Description: TODO(返回到FindActivity，同时传入当前城市的Code和Name)
	 * @return: void
	 */
	final void startFindActivity()
	{
		// Result code 333 carries name and code extras. The check is on the stored code, and the
		// same default pair as showCurrentCity is used when the code is empty.
		Intent intent = new Intent(SelectCityActivity.this, FindActivity.class);

		if(!StringUtil.isEmpty(new PreferenceStore(SelectCityActivity.this).getString("curCityCode")))
		{
			intent.putExtra("name",new PreferenceStore(SelectCityActivity.this).getString("curCityName"));
			intent.putExtra("code",new PreferenceStore(SelectCityActivity.this).getString("curCityCode"));
		}
		else 
		{
			intent.putExtra("name", "南京市");
			intent.putExtra("code","320100");
		}
		this.setResult(333, intent);
		SelectCityActivity.this.finish();
	}
}
