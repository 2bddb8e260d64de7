/*
 * Popup window base that stores its content view, context and items, applies optional settings,
 * and dismisses itself on outside touches. The constructor calls setOptions, initViews, initData
 * and initListeners in that order, all before subclass field initializers run, so any values they
 * assign to initialized fields are overwritten.
 */
package com.obdeno.mdschool.util.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 基础弹出窗口类.
 */
public abstract class BasePopupWindow<T> extends PopupWindow{
	
	
	protected View contentView;
	protected Context context;
	
	public List<T> items;
	
	public BasePopupWindow(View contentView, int width, int height,boolean focusable,List<T> items){
		// Passes an empty option array, so setOptions is not called.
		this(contentView, width, height, focusable, items, new Object[0]);
	}
	
	public BasePopupWindow(View contentView, int width, int height,boolean focusable,List<T> items,Object... options){
		super(contentView, width, height,focusable);		
		
		this.contentView = contentView;
		context = this.contentView.getContext();
	
		if(items != null){
			this.items = items;
		}
		
		if(options != null && options.length>0){
			setOptions(options);
		}
	
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		setOutsideTouchable(true);
		// Outside touches reach DismissTouchListener, which dismisses this popup.
		setTouchInterceptor(new DismissTouchListener(this));

		initViews();
		initData();
		initListeners();
	}

	
	/**子类实现以配置行为**/
	protected abstract void setOptions(Object... options);
	
	public View findView(int id){
		return contentView.findViewById(id);
	}
	
	public abstract void initViews();
	
	public abstract void initData();

	public abstract void initListeners();
	
}
