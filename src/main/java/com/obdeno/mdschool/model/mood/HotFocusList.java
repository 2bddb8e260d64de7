/*
 * Wraps a list of HotFocus entries in a BaseModel; getHotFocusList returns null until
 * setHotFocusList runs.
 */
package com.obdeno.mdschool.model.mood;

import java.util.List;

public class HotFocusList extends com.obdeno.mdschool.model.base.BaseModel {

	private List<HotFocus> hotFocusList;

	public List<HotFocus> getHotFocusList() {
		return hotFocusList;
	}

	public void setHotFocusList(List<HotFocus> hotFocusList) {
		this.hotFocusList = hotFocusList;
	}
}
