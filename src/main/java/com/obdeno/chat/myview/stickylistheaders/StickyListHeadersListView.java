/*
 * Wraps a StickyListHeadersAdapter in an inner adapter. Each row the inner adapter builds is a
 * vertical LinearLayout holding the group header view and then the item view. The header is
 * visible only on the first row of each group. Any other adapter is passed through unchanged.
 * Refresh is bridged to XListView's listener, and load-more is ignored. Header taps report
 * currentlySticky as false, since headers here only appear inline in rows.
 */
package com.obdeno.chat.myview.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.obdeno.mdschool.view.xlistview.XListView;

/**
 * Pull-to-refresh list whose rows carry their group's header above the first row of each group
 * (the adapter's header ids); a tap on a header goes to the OnHeaderClickListener.
 */
public class StickyListHeadersListView extends XListView {

    /**
     * From this class, currentlySticky is always false.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
                           boolean currentlySticky);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    private OnHeaderClickListener headerClickListener;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener l) {
        headerClickListener = l;
    }

    /**
     * Replaces any XListView listener set earlier; onLoadMore does nothing.
     */
    public void setOnRefreshListener(final RefreshListener l) {
        setXListViewListener(new IXListViewListener() {
            public void onRefresh() {
                l.onRefresh();
            }

            public void onLoadMore() {
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Adapters without header ids are handed to XListView as they are.
        super.setAdapter(adapter instanceof StickyListHeadersAdapter
                ? new HeaderAdapter((StickyListHeadersAdapter) adapter) : adapter);
    }

    private final class HeaderAdapter implements ListAdapter {
        final StickyListHeadersAdapter adapter;

        HeaderAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if its tag is this wrapper instance; after a new
            // setAdapter call, rows from the old wrapper are rebuilt.
            LinearLayout row = convertView instanceof LinearLayout && convertView.getTag() == this
                    ? (LinearLayout) convertView : null;
            View oldItem = null, oldHeader = null;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setTag(this);
            } else {
                // Saves the old header (child 0) and item (child 1) before clearing, so the
                // wrapped adapter can recycle them as convert views.
                oldHeader = row.getChildAt(0);
                oldItem = row.getChildAt(1);
                row.removeAllViews();
            }
            final long headerId = adapter.getHeaderId(position);
            final View header = adapter.getHeaderView(position, oldHeader, row);
            // Example with header ids A, A, B: rows 0 and 2 show their header, and row 1 hides it
            // as GONE.
            header.setVisibility(position == 0 || adapter.getHeaderId(position - 1) != headerId ? VISIBLE : GONE);
            // A fresh listener is set on each bind, because the header view is recycled and must
            // report this row's position and id.
            header.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (headerClickListener != null)
                        headerClickListener.onHeaderClick(StickyListHeadersListView.this, header, position, headerId, false);
                }
            });
            row.addView(header);
            row.addView(adapter.getView(position, oldItem, row));
            return row;
        }

        public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        /**
         * Observers go to the wrapped adapter, so its notifyDataSetChanged reaches the list
         * directly.
         */
        public void registerDataSetObserver(DataSetObserver o) { adapter.registerDataSetObserver(o); }
        public void unregisterDataSetObserver(DataSetObserver o) { adapter.unregisterDataSetObserver(o); }
        public int getCount() { return adapter.getCount(); }
        public Object getItem(int position) { return adapter.getItem(position); }
        public long getItemId(int position) { return adapter.getItemId(position); }
        public boolean hasStableIds() { return adapter.hasStableIds(); }
        /**
         * View types are delegated, so the ListView hands back a row whose inner item came from
         * the same item type.
         */
        public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
