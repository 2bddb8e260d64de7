/*
 * Read-only category tree node: each node holds a code, a label and child nodes of the same type,
 * so nesting depth is unbounded.
 */
package com.obdeno.meetwalk.activity.model;

import java.io.Serializable;
import java.util.List;

public class CategoryNode implements Serializable  {
	private String  code;
	private String label;
	private List<CategoryNode> children;

	public List<CategoryNode> getChildren() {
		return children;
	}

	public String getLabel() {
		return label;
	}

	public String getCode() {
		return code;
	}
	
	
}
