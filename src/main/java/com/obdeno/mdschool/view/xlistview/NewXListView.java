package com.obdeno.mdschool.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;

/** The pull-to-refresh list of the find screen; its listener has its own name. */
public class NewXListView extends XListView {

    public interface NewXListViewListener extends IXListViewListener {
    }

    public NewXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
