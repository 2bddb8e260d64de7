/*
 * Holds a code and its value as Strings, plus a select flag that starts false.
 */
package com.obdeno.mdschool.model.mood;

public class CodeMxEntity extends com.obdeno.mdschool.model.base.BaseModel {

	private String codeMx;
	private String codemxValue;
	/**
	 * select changes only through setSelect and lives on each object, so every entry tracks its
	 * own state.
	 */
	private boolean select;

	public String getCodeMx() {
		return codeMx;
	}

	public void setCodeMx(String codeMx) {
		this.codeMx = codeMx;
	}

	public String getCodemxValue() {
		return codemxValue;
	}

	public void setCodemxValue(String codemxValue) {
		this.codemxValue = codemxValue;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
