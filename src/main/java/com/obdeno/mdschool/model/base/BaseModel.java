/*
 * Serializable base that gives subclasses a string key, an int id and a user id string; subclasses
 * such as HistoryNotice extend it to carry these values without declaring them again.
 */
package com.obdeno.mdschool.model.base;

import java.io.Serializable;

public class BaseModel implements Serializable {

	private String _key;
	private int _id;
	/**
	 * Starts as a fixed literal, so instances that never call set_baseUserId still carry this
	 * non-null value.
	 */
	private String _baseUserId = "test";

	public String get_key() {
		return _key;
	}

	public void set_key(String number) {
		_key = number;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int mid) {
		_id = mid;
	}

	public String get_baseUserId() {
		return _baseUserId;
	}

	public void set_baseUserId(String baseUserId) {
		this._baseUserId = baseUserId;
	}

}
