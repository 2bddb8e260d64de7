/*
 * Handles a tap on a feed entry's praise count. Only an entry whose flag is "1" sends the praise,
 * sets the flag to "0" and updates the row's icon and count in place, so a second tap does
 * nothing.
 */
package com.obdeno.mdschool.adapter;

import android.view.View;

import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;

class PraiseClickListener implements View.OnClickListener{
	final FriendsDynamicAdapter owner;
	final PersonalDynamicEntity entity;
	final FriendsDynamicAdapter.DynamicViewHolder holder;
	PraiseClickListener(FriendsDynamicAdapter owner,PersonalDynamicEntity entity,FriendsDynamicAdapter.DynamicViewHolder holder){
		this.owner = owner;
		this.entity = entity;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		//點讚的標識：0已经点过赞 1没点过赞
		boolean isPraise = entity.getPraFlag().equals("1");
		//如果的確是沒有點過贊，就發送請求讓服務器記錄這一次點贊
		if(isPraise){
			owner.sendPraise(entity);
			entity.setPraFlag("0");
			holder.chanNum.setCompoundDrawables(owner.heartIcon,null,null,null);
			// The count shown is the stored chanNum plus one; for example, "7" shows "8". chanNum
			// must parse as an integer.
			holder.chanNum.setText(""+(Integer.valueOf(entity.getChanNum())+1));
		}
	}
}
