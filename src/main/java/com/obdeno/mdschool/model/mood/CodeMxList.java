/*
 * Wraps a list of CodeMxEntity items in a BaseModel; getCodemxList returns null until
 * setCodemxList runs.
 */
package com.obdeno.mdschool.model.mood;

import java.util.List;

public class CodeMxList extends com.obdeno.mdschool.model.base.BaseModel {

	private List<CodeMxEntity> codemxList;

	public List<CodeMxEntity> getCodemxList() {
		return codemxList;
	}

	public void setCodemxList(List<CodeMxEntity> codemxList) {
		this.codemxList = codemxList;
	}
}
