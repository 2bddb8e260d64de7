/*
 * Supplies rows to an Android list or spinner from a list of items and leaves the filling of each
 * row to subclasses through bindItem. getView and getDropDownView both get a row, call bindItem,
 * and then attach the registered child click listeners, so both modes bind rows the same way.
 * setItems and addItems change the backing list under a private lock. Unless notifyOnChange is
 * cleared, they then ask the attached view to redraw. setViewValue is a helper that writes a value
 * into an ImageView or TextView according to the value's type.
 */
package com.obdeno.mdschool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.config.DisplayHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BindingAdapter<T> extends BaseAdapter{
	/**
	 * The constructor sets this to an empty ArrayList. setItems keeps the caller's list itself
	 * rather than a copy, so a later addItems appends into that caller-owned list.
	 */
	public List<T> items = null;
	protected int itemLayout;
	protected int dropDownLayout;
	public Context context;
	public DisplayHelper helper;
	/**
	 * Guards only the swap and the append of items; getCount, getItem and getView read the list
	 * without it.
	 */
	private final Object lock = new Object();
	protected boolean notifyOnChange = true;
	public boolean reuseConvertView = true;//是否复用convertView
	private LayoutInflater inflater;
	/**
	 * Keyed by child view id. bindClickListeners looks up each id in every bound row, and a null
	 * map means no child listeners are attached.
	 */
	public Map<Integer, OnChildClickListener> clickListeners;
	
	/**
	 * The item layout also serves as the drop-down layout unless a subclass changes
	 * dropDownLayout.
	 */
	public BindingAdapter(Context context, int layout, boolean reuseConvertView) {
		super();
		this.itemLayout = layout;
		this.reuseConvertView = reuseConvertView;
		dropDownLayout = layout;
		this.context = context;
		inflater= LayoutInflater.from(context);
		items = new ArrayList<T>();
		helper = DisplayHelper.getInstance();
	}
	
	public BindingAdapter(Context context, int layout) {
		this(context,layout,true);
	}
	
	/**
	 * items must not be null here, because getCount calls size on it. Notification runs outside
	 * the lock.
	 */
	public void setItems(List<T> items) {
		synchronized (lock) {
			this.items = items;
		}
		if (notifyOnChange) 
			notifyDataSetChanged();
	}
	
	public void addItems(List<T> items) {
		synchronized (lock) {
			this.items.addAll(items);
		}
		if (notifyOnChange)
			notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null;
		// With reuse on, a recycled row keeps the tag from its earlier binding, which lets
		// bindItem read cached child views instead of searching for them again.
		if(reuseConvertView){//如果需要复用convertView
			row = convertView;
			if(row==null){
				row = inflater.inflate(itemLayout, parent, false);
			}
		}else{
			// Without reuse, the recycled row is left unused (detached only from a parent that is not
			// an AdapterView) and a fresh row inflated, so bindItem always gets a row with no tag.
			if(convertView!=null && !(parent instanceof AdapterView)) parent.removeView(convertView);
			row = inflater.inflate(itemLayout, parent, false);
		}
		// bindItem runs before bindClickListeners, so the child listeners are set after the
		// subclass has filled the row.
		bindItem(row,position,items.get(position));
		bindClickListeners(row,position,items.get(position));
		return row;
	}
	
	/**
	 * A null value becomes the empty string first. A TextView is then cleared, and an ImageView
	 * receives an empty URL. Example: Integer 5 on an ImageView is used as a resource id, but on a
	 * TextView it shows as "5". Other view types, and ImageView values of other types, are left
	 * untouched.
	 */
	public void setViewValue(Integer position,View view, Object value,DisplayImageOptions displayOptions) {
        if (value == null) {
        	value = "";
        }
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            if (value instanceof Bitmap) {
            	iv.setImageBitmap((Bitmap)value);
            } else if (value instanceof Drawable){
            	iv.setImageDrawable((Drawable)value);
            } else if (value instanceof Integer){
            	iv.setImageResource((Integer)value);
            } else if (value instanceof String) {
                String v = (String) value;
                ImageLoader.getInstance().displayImage(v, (ImageView) view,displayOptions);
            } 
        } else if (view instanceof TextView) {
        	// CharSequence values go in as they are, so any spans survive; other values fall back
        	// to toString.
        	if(value instanceof CharSequence){
        		((TextView)view).setText((CharSequence)value);
        	}else{
        		((TextView)view).setText(value.toString());
        	}
        }
    }
	
	/**
	 * Called for every row by getView and getDropDownView. A reused row may still hold another
	 * item's values, so implementations must set every view they use.
	 */
	abstract public void bindItem(View row,int position,T item);
	
	public interface OnChildClickListener{
		void onChildClick(View convertView,View childView,Integer position,Object item);
	}
	
	/**
	 * Per-row cache of child views keyed by resource id, which subclasses such as
	 * BindingListAdapter store as the row's tag.
	 */
	public class ViewHolder{
		Map<Integer,View>views = new HashMap<Integer,View>();
		public void putView(Integer resId,View v){
			views.put(resId, v);
		}
		
		public View findView(Integer resId){
			return views.get(resId);
		}
	}
	
	/**
	 * Each registered id gets a new ChildClickListener, which replaces the one left from the row's
	 * earlier binding, so clicks report the current position and item. Ids that are not in this
	 * row's layout are skipped.
	 */
	private void bindClickListeners(View convertView,Integer position,Object item){
		if(clickListeners!=null){
			for(Integer resId:clickListeners.keySet()){
				View childView = convertView.findViewById(resId);
				OnChildClickListener listener = clickListeners.get(resId);
				if(childView!=null&&listener!=null){
					childView.setOnClickListener(new ChildClickListener(this,listener,convertView,position,item));
				}
			}
		}
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows are reused whenever one is offered, whatever reuseConvertView says, and
		// are inflated from dropDownLayout.
		View row = convertView;
		if(convertView==null){
			row = inflater.inflate(dropDownLayout, parent, false);
		}
		bindItem(row,position,items.get(position));
		bindClickListeners(row,position,items.get(position));
		return row;
	}
}
