package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The ranking screens' pull-to-refresh list: the shared list plus stopLoading and its own listener names. */
public class XListView extends com.obdeno.mdschool.view.xlistview.XListView {

    public interface XListViewListener extends IXListViewListener {
        void onPullToLoadMore();
    }

    public interface XListListener extends XListViewListener {
    }

    View contentView;
    int contentHeight;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = header;
        footer.setOnClickListener(new XListViewFooterClickListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new XListViewLayoutListener(this));
    }

    void onFooterClick() {
        startLoadMore();
    }

    /** A pull-up at the end goes to onPullToLoadMore, a footer tap to onLoadMore. */
    @Override
    protected void loadMore(IXListViewListener l, boolean byPull) {
        if (byPull && l instanceof XListViewListener) ((XListViewListener) l).onPullToLoadMore();
        else l.onLoadMore();
    }

    /** Ends both a refresh and a load-more. */
    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }
}
