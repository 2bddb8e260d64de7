/*
 * Forwards a click on a row's child view to an OnChildClickListener, together with the row,
 * position and item captured when the row was bound.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

class ChildClickListener implements View.OnClickListener{
	final BindingAdapter owner;
	final com.obdeno.mdschool.adapter.BindingAdapter.OnChildClickListener listener;
	final View parentView;
	final Integer position;
	final Object item;
	ChildClickListener(BindingAdapter owner,BindingAdapter.OnChildClickListener listener,View convertView,Integer position,Object item){
		this.owner = owner;
		this.listener = listener;
		this.parentView = convertView;
		this.position = position;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		listener.onChildClick(parentView, v,position,item);
	}
}
