/*
 * JoinClubDialog posts this runnable. Once the body text is laid out, it fixes the scroll view's
 * height if the text runs past six lines.
 */
package com.obdeno.mdschool.view.dialog;

import com.obdeno.mdschool.util.MetricsUtil;

class JoinClubScrollRunnable implements Runnable{
	final JoinClubDialog dialog;
	 
	JoinClubScrollRunnable(JoinClubDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void run() {
		if (dialog.contentView.getLayout().getLineCount() > 6) {
			MetricsUtil.setViewHeight(dialog.scrollView, 600);
		}
	}
}
