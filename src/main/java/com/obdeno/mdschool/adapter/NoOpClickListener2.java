/*
 * Empty click handler used for the "999" feed type; setting it clears the effect of any earlier
 * handler.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener{
	final FriendsDynamicAdapter owner;
	NoOpClickListener2(FriendsDynamicAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
