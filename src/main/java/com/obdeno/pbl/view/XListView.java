/*
 * Wraps whatever adapter is set in Columns, which turns each pair of items into one row of two
 * equal-width cells, so the parent list only sees rows. Columns forwards the wrapped adapter's
 * change and invalidation notices, so the row count follows the data. Clicks are caught on the
 * cells, not through the parent list's own item-click handling, and passed to the listener stored
 * by setOnItemClickListener.
 */
package com.obdeno.pbl.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.obdeno.pbl.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * The waterfall screens' pull-to-refresh list: the adapter's items in two columns, filled row by
 * row. A tap on an item goes to the PLA_AdapterView listener with the item's list position (the
 * refresh header is position 0, so item n is position n + 1).
 */
public class XListView extends com.obdeno.mdschool.view.xlistview.XListView {

    public interface RefreshListener extends IXListViewListener {
    }

    private PLA_AdapterView.OnItemClickListener itemClickListener;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(PLA_AdapterView.OnItemClickListener l) {
        itemClickListener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed on unwrapped.
        super.setAdapter(adapter == null ? null : new Columns(adapter));
    }

    private final class Columns extends BaseAdapter {
        final ListAdapter items;

        Columns(ListAdapter items) {
            this.items = items;
            items.registerDataSetObserver(new DataSetObserver() {
                public void onChanged() {
                    notifyDataSetChanged();
                }

                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        public int getCount() {
            // Rounds up: 5 items give (5 + 1) / 2 = 3 rows, the last holding only item 4.
            return (items.getCount() + 1) / 2;
        }

        public Object getItem(int row) {
            // Only the left item of the row is returned.
            return items.getItem(2 * row);
        }

        public long getItemId(int row) {
            return row;
        }

        public View getView(int row, View convertView, ViewGroup parent) {
            // A recycled row keeps its two cells; otherwise a new row of two weight-1 cells is
            // built.
            LinearLayout line = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
            if (line == null) {
                line = new LinearLayout(parent.getContext());
                for (int c = 0; c < 2; c++) {
                    line.addView(new FrameLayout(parent.getContext()),
                            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            for (int c = 0; c < 2; c++) {
                final int index = 2 * row + c;
                FrameLayout cell = (FrameLayout) line.getChildAt(c);
                // The cell's previous item view is handed to the wrapped adapter as its
                // convertView.
                View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
                cell.removeAllViews();
                // An empty right cell stays INVISIBLE, so it keeps its half of the width and the
                // left item does not stretch.
                cell.setVisibility(index < items.getCount() ? VISIBLE : INVISIBLE);
                if (index >= items.getCount()) continue;
                final View item = items.getView(index, old, cell);
                cell.addView(item);
                cell.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // The listener gets a null parent, the item view, the item index shifted
                        // by the header count, and the wrapped adapter's id for that item.
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(null, item, index + getHeaderViewsCount(), items.getItemId(index));
                    }
                });
            }
            return line;
        }
    }
}
