/*
 * Turns the home header pager one page per message: it raises the adapter's shared headIndex,
 * shows that page, then posts the next empty message to the adapter's own autoScrollHandler 2000
 * ms later.
 */
package com.obdeno.mdschool.activity.main;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final FindHomeAdapter owner;

    AutoScrollHandler(FindHomeAdapter owner) {
        this.owner = owner;
    }

    @Override
	public void handleMessage(Message msg) {
		// headIndex is shared with FindHomeAdapter.getView, which reapplies it after a rebind;
		// e.g. three ticks from 1000 leave the pager on 1003.
		owner.headIndex++;
		owner.headViewPager.setCurrentItem(owner.headIndex);
		// Each tick schedules the next, so once the first message is sent the cycle repeats every
		// two seconds; headViewPager must already be set by getView before that first message.
		owner.autoScrollHandler.sendEmptyMessageDelayed(0, 2000);
		super.handleMessage(msg);
	}
}
