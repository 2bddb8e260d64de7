/*
 * Carries one text message. Every field has a setter, but only phone and body have getters. The
 * int fields read 0 until they are set, and the Strings read null.
 */
package com.obdeno.mdschool.model.login;

/** One text message read from the SMS inbox. */
public class MessageBean {
	private int id;
	private int type;
	private String phone;
	private String body;
	private int protocol;

	public void setId(int id) { this.id = id; }
	public void setType(int type) { this.type = type; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getBody() { return body; }
	public void setBody(String body) { this.body = body; }
	public void setProtocol(int protocol) { this.protocol = protocol; }
}
