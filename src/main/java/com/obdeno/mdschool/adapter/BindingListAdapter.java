/*
 * Fills each row by reading named fields from the item through ReflectUtil and writing them into
 * the views listed in bindings. The views are cached in a ViewHolder tag. Each field value is
 * turned into a string before it is formatted or converted.
 */
package com.obdeno.mdschool.adapter;

import android.content.Context;
import android.view.View;

import com.obdeno.mdschool.config.ColumnBinding;
import com.obdeno.mdschool.util.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

public class BindingListAdapter extends BindingAdapter{
	public List<ColumnBinding>bindings = new ArrayList<ColumnBinding>();
	
	public BindingListAdapter(Context context, int layout) {
		super(context, layout);
	}

	@Override
	public void bindItem(View row, int position, Object item) {
		// A row with no tag has not been bound yet. Its views are looked up once and cached, and
		// later reuse reads them from the holder.
		ViewHolder holder = (ViewHolder) row.getTag();
		boolean findView = false;
		if(holder==null){
			holder = new ViewHolder();
			row.setTag(holder);
			findView = true;
		}
		for(ColumnBinding binding:bindings){
			View view;
			if(findView){	
				view = row.findViewById(binding.getViewId());
				holder.putView(binding.getViewId(), view);
			}else{
				view = holder.findView(binding.getViewId());
			}
			Object value = null;
			Object o = ReflectUtil.getFieldValue(item, binding.getFieldName());
			// A null field stays null, and setViewValue later shows it as an empty string.
			if(o!=null) value = o.toString();
			// PassThroughBinding values go through DisplayHelper formatting for their display
			// type. Other bindings use their own convertValue, which also receives the row and the
			// item.
			if(binding instanceof PassThroughBinding&&helper!=null){
				value = helper.formatValue(value, binding.getDisplayType());
				setViewValue(position,view, value, helper.getDisplayOptions(binding.getDisplayType()));
			}else{
				value = binding.convertValue(row,position,value, item);
				setViewValue(position,view,value ,helper!=null?helper.getDisplayOptions(binding.getDisplayType()):null);
			}
		}
	}
}
