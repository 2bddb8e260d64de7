package com.obdeno.pbl.huewu.pla.lib.internal;

import android.view.View;
import android.widget.Adapter;

/** Item-click contract of the waterfall list (com.obdeno.pbl.view.XListView). */
public abstract class PLA_AdapterView<T extends Adapter> {

    public interface OnItemClickListener {
        void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
    }
}
