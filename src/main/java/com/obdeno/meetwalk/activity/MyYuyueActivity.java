/*
 * Collects a reservation: name, phone, province, city, district and address. Started with type 1,
 * it retitles the screen for region selection and hides view1 and view2. Regions load one level at
 * a time: loadAreaCodes asks the server for provinces, for the cities of provinceCode or for the
 * districts of cityCode. onPostHandle passes the returned CategoryNode to showAreaPicker with the
 * matching level, which lists the node's children in a dialog through YuyueAdapter. validateInput
 * checks the form and writes errorMsg; submitReservation sends the fields, and the ToggleState
 * reply decides between finishing and a failure toast.
 */
package com.obdeno.meetwalk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.meetwalk.activity.model.CategoryNode;
import com.obdeno.meetwalk.activity.model.ToggleState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @describe：预约信息填写及地区选择
 */
public class MyYuyueActivity extends BaseActivity {
	LinearLayout backLayout;
	TextView titleView;
	ImageView rightImage;
	EditText nameEdit;
	EditText telephoneEdit;
	EditText addressEdit;
	TextView provinceView;
	TextView cityView;
	TextView districtView;
	Button okButton;

	
	YuyueAdapter adapter;//数据适配器
	Dialog pickerDialog;
	int type = 0;//0 填写结果提交; 1地区选择
	/**
	 * Written by validateInput with the message for the first failed check; a passing check leaves
	 * the previous text in place.
	 */
	String errorMsg = "";
	/**
	 * The codes start empty, which validateInput treats as not chosen; loadAreaCodes uses
	 * provinceCode and cityCode as the parent for the next level.
	 */
	String provinceCode = "";
	String cityCode = "";
	String districtCode = "";
	private HttpRequester requester;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_yuyue_activity);
		requester=new HttpRequester(this, bHandler, this);
		// Defaults to 0, the reservation form, when the extra is absent.
		type = getIntent().getIntExtra("type", 0);
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		backLayout = (LinearLayout)findViewById(R.id.back);
		titleView = (TextView)findViewById(R.id.top_title);
		rightImage = (ImageView)findViewById(R.id.rightButton);
		rightImage.setVisibility(View.INVISIBLE);
		nameEdit = (EditText)findViewById(R.id.yuyue_name);
		telephoneEdit = (EditText)findViewById(R.id.yuyue_telephone);
		addressEdit = (EditText)findViewById(R.id.yuyue_address);
		provinceView = (TextView)findViewById(R.id.yuyue_sheng);
		cityView = (TextView)findViewById(R.id.yuyue_shi);
		districtView = (TextView)findViewById(R.id.yuyue_xianqu);
		okButton = (Button)findViewById(R.id.yuyue_ok);
		// Any type other than 0 or 1 keeps the layout's default title and button text.
		switch(type){
		case 0:
			titleView.setText("确认预约");
			break;
		case 1:
			titleView.setText("地区选择");
			okButton.setText("确定");
			findViewById(R.id.view1).setVisibility(View.GONE);
			findViewById(R.id.view2).setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {
		backLayout.setOnClickListener(new MyYuyueBackClickListener(this));
		provinceView.setOnClickListener(new MyYuyueFirstTabClickListener(this));
		cityView.setOnClickListener(new MyYuyueSecondTabClickListener(this));
		districtView.setOnClickListener(new MyYuyueThirdTabClickListener(this));
		okButton.setOnClickListener(new MyYuyueNextClickListener(this));
	}
	
	

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
	}
	
	/**
	 * 表单数据校验
	 */
	public boolean validateInput() {
		// Checks run in screen order and stop at the first failure, so errorMsg names one field:
		// name, phone, province, city, district, then address.
		boolean res = false;
		String name = nameEdit.getText().toString();
		String telephone = telephoneEdit.getText().toString();
		String address = addressEdit.getText().toString();
		
		// Accepts 11 digits that start with 1 and have 3 to 9 as the second digit: "13812345678"
		// passes, while "12812345678" and "1381234567" fail.
		String telReg = "^1[3-9]\\d{9}$"; 
		Pattern p = Pattern.compile(telReg);
		Matcher m = p.matcher(telephone);
		if(StringUtil.isEmpty(name)){
			errorMsg = "请填写姓名";
		}else if(StringUtil.isEmpty(telephone) || telephone.length() != 11 || !m.matches()){
			errorMsg = "请填写正确的号码";
		}else if(StringUtil.isEmpty(provinceCode)){
			errorMsg = "请选择省";
		}else if(StringUtil.isEmpty(cityCode)){
			errorMsg = "请选择市";
		}else if(StringUtil.isEmpty(districtCode)){
			errorMsg = "请选择区县";
		}else if(StringUtil.isEmpty(address)){
			errorMsg = "请填写地址";
		}else{
			res = true;
		}
		return res;
	}
	
	/**
	 * 获取地区节点数据
	 * @param type 1 省 2 市 3 区县
	 */
	final void loadAreaCodes(int type){
		Map<String, String> p = new HashMap<String, String>();
		switch(type){
		case 1://获取省节点
			// The province request has no parent code.
			p.put("code", "1");
			p.put("preCode", "");
			// Each level has its own request constant, so onPostHandle can tell which picker level
			// to open.
			requester.sendRequest(Constants.GET_JIFEN_SHENG_CODE, p,false,CategoryNode.class,true,false);
			break ;
		
		case 2://根据所选省编码获取市节点
			p.put("code", "2");
			p.put("preCode", provinceCode);
			requester.sendRequest(Constants.GET_JIFEN_SHI_CODE, p,false,CategoryNode.class,true,false);
			break;
		
		case 3://根据所选市编码获取区县节点
			// Districts are requested with code "2", as cities are; the parent is cityCode, so a
			// city must be chosen first.
			p.put("code", "2");
			p.put("preCode", cityCode);
			requester.sendRequest(Constants.GET_JIFEN_QUXIAN_CODE, p,false,CategoryNode.class,true,false);
			break;
			
		}
	}
	
	/**
	 * 提交预约
	 */
	final void submitReservation(){
		// Does no validation itself; the fields are sent as typed, with whatever region codes are
		// stored at the moment.
		Map<String, String> p = new HashMap<String, String>();
		p.put("userName", nameEdit.getText().toString());
		p.put("userTel", telephoneEdit.getText().toString());
		p.put("addr", addressEdit.getText().toString());
		p.put("provCode", provinceCode);
		p.put("cityCode", cityCode);
		p.put("distrCode", districtCode);
		requester.sendRequest(Constants.GET_JIFEN_YUYUE, p,false,ToggleState.class,true,false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object data, boolean isSuccess,
			int statusCode, Object response, Object error) {
		super.onPostHandle(requestCode, data, isSuccess, statusCode, response, error);
		if(isSuccess){
			switch (requestCode) {
			case Constants.GET_JIFEN_SHENG_CODE:
				showAreaPicker(1, (CategoryNode)data);
				break;
				
			case Constants.GET_JIFEN_SHI_CODE:
				showAreaPicker(2, (CategoryNode)data);
				break;
				
			case Constants.GET_JIFEN_QUXIAN_CODE:
				showAreaPicker(3, (CategoryNode)data);
				break;
				
			case Constants.GET_JIFEN_YUYUE:
				// The reply's isEnabled decides the outcome; success also closes the screen.
				if(((ToggleState)data).isEnabled()){
					ToastHelper.getInstance(this).show("预约成功");
					finish();
				} else{
					ToastHelper.getInstance(this).show("预约失败");
				}
				break;
			default:
				break;
			}
		}else {
			// Every failed request, the reservation included, shows the same generic message.
			ToastHelper.getInstance(this).show("获取信息失败");
		}
	}
	
	/**
	 * 展示城市选择框
	 * @param level 1 省 2 市 3 区
	 * @param node 当前层级的地区数据
	 */
	private void showAreaPicker(int level, CategoryNode node){
		// A new dialog is built for each level, and pickerDialog holds only the most recent one.
		pickerDialog = new Dialog(this, R.style.Theme_no_back_dialog);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.sport_index_type_pop, null);
		pickerDialog.setContentView(view);
		// It cannot be cancelled by back or by an outside touch; the button relabelled 取消 is the
		// way out without choosing.
		pickerDialog.setCancelable(false);
		ListView listView = (ListView) view.findViewById(R.id.listview);
		adapter = new YuyueAdapter(this);
		// A node whose children are null gives an empty list, since getCount returns 0 for null
		// items.
		adapter.setItems(node.getChildren());
		listView.setAdapter(adapter);
		Button button = (Button) view.findViewById(R.id.ok);
		button.setText("取消");
		button.setOnClickListener(new MyYuyueDismissClickListener(this));
		// 获取地区选择结果
		listView.setOnItemClickListener(new MyYuyueCityItemClickListener(this, node, level));
		pickerDialog.show();
	}

	/**
	 * 
	 * @describe 预约地区列表数据适配器
	 */
	public class YuyueAdapter extends BaseAdapter{
		List<CategoryNode> items;
		public YuyueAdapter(Context context){	}
		
		public void setItems(List<CategoryNode> items){
			this.items = items;
		}
		
		@Override
		public int getCount() {
			// Null items count as zero rows.
			return items != null ? items.size():0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a view is inflated only when none is passed in, and its TextView
			// is cached in a ViewHolder stored as the tag.
			if(view == null){
				view = LayoutInflater.from(MyYuyueActivity.this).inflate(R.layout.yuyue_list_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView)view.findViewById(R.id.yuyue_list_item_name);
				view.setTag(holder);
			}else{
				holder = (ViewHolder)view.getTag();
			}
			// Reads items directly, so pos must be below getCount().
			holder.nameView.setText(items.get(pos).getLabel());
			return view;
		}

	}
	
	/**
	 * Static, so it holds no reference to the activity; there is one per inflated row.
	 */
	static class ViewHolder{
		TextView nameView;
	}
}
