/*
 * Click handler with an empty onClick; setting it replaces an earlier handler, so taps do nothing.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{
	final FriendsDynamicAdapter owner;
	NoOpClickListener(FriendsDynamicAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
