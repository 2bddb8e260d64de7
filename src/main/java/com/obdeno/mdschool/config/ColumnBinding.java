package com.obdeno.mdschool.config;

import android.view.View;

/** One column of BindingListAdapter: which view of a row shows which field of the item, and how. */
public abstract class ColumnBinding {
    protected int viewId;
    protected String fieldName;
    protected String displayType;

    public int getViewId() {
        return viewId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getDisplayType() {
        return displayType;
    }

    /** The value to show, from the field's value. */
    public abstract Object convertValue(View view, Integer position, Object value, Object item);
}
