package com.obdeno.pbl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.pbl.huewu.pla.lib.internal.PLA_AdapterView;

/** The waterfall screens' pull-to-refresh list; item clicks go to a PLA_AdapterView listener. */
public class XListView extends com.obdeno.mdschool.view.xlistview.XListView {

    public interface RefreshListener extends IXListViewListener {
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final PLA_AdapterView.OnItemClickListener l) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                l.onItemClick(null, view, position, id);
            }
        });
    }
}
