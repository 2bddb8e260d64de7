/*
 * Holds one date entry of five String fields read through getters, plus a boolean select flag,
 * which is the only field with a setter.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class Fight extends BaseModel {
	public String isBook;
	public String isFight;
	public String saleDate;
	public String saleDateYr;
	public String week;
	/**
	 * A new object starts with select set to false, and its strings start as null.
	 */
	public boolean select;

	public String getIsBook() { return isBook; }
	public String getIsFight() { return isFight; }
	public String getSaleDate() { return saleDate; }
	public String getSaleDateYr() { return saleDateYr; }
	public String getWeek() { return week; }
	public boolean isSelect() { return select; }
	public void setSelect(boolean select) { this.select = select; }
}
