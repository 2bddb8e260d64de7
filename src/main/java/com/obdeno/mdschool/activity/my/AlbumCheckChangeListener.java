/*
 * Check-box listener for an album cell in edit mode that writes the box's state onto its
 * AlbumEntity, so the selection is kept on the data item rather than on the view.
 */
package com.obdeno.mdschool.activity.my;

import android.widget.CompoundButton;

import com.obdeno.mdschool.model.comm.AlbumEntity;

/**
 * 编辑状态CheckedChanged事件
 * 
 */
class AlbumCheckChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	final PersonalActivity.AlbumAdapter adapter;
	final AlbumEntity albumEntity;

	AlbumCheckChangeListener(PersonalActivity.AlbumAdapter adapter,
			AlbumEntity albumEntity) {
		this.adapter = adapter;
		this.albumEntity = albumEntity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		albumEntity.setCheck(isChecked);
	}
}
