package com.obdeno.mdschool.view.swipelistview;

/** Fills the menu of one row (called once per row view, with the row's view type in the menu). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
