package com.obdeno.mdschool.model.yue;

import java.io.Serializable;
import java.util.List;

/** Bean of the yue replies (fields as the callers use them). */
public class AppComment implements Serializable {
	public AppComment anonyComment;
	public AppComment getAnonyComment() { return anonyComment; }
	public String commComent;
	public String getCommComent() { return commComent; }
}
