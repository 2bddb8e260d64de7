package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

/** A ranking tab name as the server sends it. */
public class MenuModel implements Serializable {
	private String menuName;

	public String getMenuName() { return menuName; }
	public void setMenuName(String menuName) { this.menuName = menuName; }
}
