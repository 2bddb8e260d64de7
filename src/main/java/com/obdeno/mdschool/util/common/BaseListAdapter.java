/*
 * Generic adapter base over a list of items and one row layout. getView gets a ViewHolder from
 * ViewHolder.get with the convert view, parent, layout and position, lets the subclass fill it in
 * bindViewHolder, and returns the holder's root view. Counts, items and ids come straight from the
 * list, so changes to it show after the adapter is notified.
 */
package com.obdeno.mdschool.util.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 基础列表适配器，辅助Adapter实现，对ListView,GridView等使用Adapter的控件设计对应的辅助方法，通过实现接口后该Adapter
 * 可以基于该规则自动呈现条目。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter{
    

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items; 
    protected final int layoutId;
    
    public BaseListAdapter(Context context,List<T> items,int layoutId){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The list is kept by reference, not copied.
        this.items = items;
        this.layoutId = layoutId;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        
        // Ids are positions, so they are not stable across inserts or removals.
        return position;
    }
    /**
     * 获取视图&数据绑定
     * @param position
     * @param convertView
     * @param parent
     * @return
     * View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder=createHolder(position, convertView, parent);
        bindViewHolder(viewHolder, getItem(position));
        return viewHolder.getRootView();
    }
    /**
     * 获取适用的View Hold.
     * @param position
     * @param convertView
     * @param parent
     * @return
     * ViewHolder
     */
    private ViewHolder createHolder(int position, View convertView, ViewGroup parent){
        
        
        return ViewHolder.get(this.context, convertView, parent, layoutId, position);
    }
    /**
     * 绑定数据到ViewHold.
     * @param viewHolder
     * void
     */
    public abstract void bindViewHolder(ViewHolder viewHolder, T item) ;

  
}
