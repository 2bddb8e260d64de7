package com.obdeno.mdschool.model.search;

import java.util.List;

/** The search screen's hot labels (reply of 20031); each label has a name. */
public class HotLabel {
	private String name;
	private List<HotLabel> hotLabelList;

	public String getName() { return name; }
	public List<HotLabel> getHotLabelList() { return hotLabelList; }
}
