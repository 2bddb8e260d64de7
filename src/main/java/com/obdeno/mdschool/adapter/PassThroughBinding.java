/*
 * Binding whose convertValue returns the value unchanged; BindingListAdapter sends it through
 * DisplayHelper formatting instead.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

import com.obdeno.mdschool.config.ColumnBinding;

public class PassThroughBinding extends ColumnBinding {

	@Override
	public Object convertValue(View view, Integer position, Object value, Object item) {
		return value;
	}

}
