/*
 * One-shot layout listener that stores the header content's height on the owning list, then
 * unregisters itself so later layouts don't overwrite it.
 */
package com.obdeno.pulllistview.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

  private final XListView owner;

  HeaderHeightListener(final XListView owner) {
    this.owner = owner;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onGlobalLayout() {
    owner.mHeaderViewHeight = owner.mHeaderViewContent.getHeight();
    owner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
