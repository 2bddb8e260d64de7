/*
 * Wraps a list of Comment records in a BaseModel; getCommentList returns null until setCommentList
 * runs.
 */
package com.obdeno.mdschool.model.comm;

import java.util.List;

public class CommentList extends com.obdeno.mdschool.model.base.BaseModel {

	private List<Comment> commentList;

	public List<Comment> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}
}
