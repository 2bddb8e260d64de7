/*
 * Builds a share payload from the loaded venue and opens the share screen with it; taps made
 * before venue is set do nothing.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.share.ShareInfo;

class ShareClickListener implements View.OnClickListener {

	final VenuesNewDetailsActivity activity;

	ShareClickListener(VenuesNewDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (this.activity.venue != null) {
			ShareInfo shareInfo = new ShareInfo();
			// The same share link fills the title, site and content URL fields, and the venue's
			// large picture becomes the image.
			shareInfo.setTitleUrl(this.activity.venue.getShareUrl());
			shareInfo.setSiteUrl(this.activity.venue.getShareUrl());
			shareInfo.setUrl(this.activity.venue.getShareUrl());
			shareInfo.setImageUrl(this.activity.venue.getVenueBigPicPath());
			// The title joins city and venue name with a space. The custom text puts an invitation
			// to book online before the venue name and adds the introduction after a comma.
			shareInfo.setTitle(this.activity.venue.getCity() + " " + this.activity.venue.getVenName());
			shareInfo.setText(this.activity.venue.getIntroduce());
			shareInfo.setShareType(0);
			shareInfo.setCustomTitle(this.activity.venue.getVenName());
			shareInfo.setCustomText("快来在线预订  " + this.activity.venue.getVenName() + "," + this.activity.venue.getIntroduce());
			Intent intent = new Intent(this.activity, MoodShareActivity.class);
			intent.putExtra("shareModel", shareInfo);
			this.activity.startActivity(intent);
		}
	}

}
