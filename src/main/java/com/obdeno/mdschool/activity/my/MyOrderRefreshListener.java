package com.obdeno.mdschool.activity.my;

import android.widget.ListView;

import com.obdeno.mdschool.model.my.MyOrder;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

/**
 * @description 下拉刷新或者上拉加载
 */
class MyOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyOrderFormActivity activity;

    MyOrderRefreshListener(MyOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.orders.clear();
        // Pull-down clears the list and calls loadOrders with "" rather than a date.
        activity.loadOrders("");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up pages by the createDate of the last loaded order. With no orders loaded it only
        // completes the refresh.
        if (activity.orders != null && activity.orders.size() > 0) {
            MyOrder order = activity.orders.get(activity.orders.size() - 1);
            activity.loadOrders(order.getCreateDate());
        } else {
            refreshView.onRefreshComplete();
        }
    }
}
