/*
 * Click listener that starts loading more items on the owning list when its view is tapped.
 */
package com.obdeno.pulllistview.view;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

  private final XListView owner;

  LoadMoreClickListener(final XListView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View v) {
    owner.startLoadMore();
  }
}
