/*
 * Holds one user entry's display data (list position, identifier, author, portrait image,
 * nickname, focused flag and location) as a mutable bean with plain getters and setters. Neither
 * constructor sets location, so it stays null until setLocation is called.
 */
package com.gardavik.bean;

public class UserItem {
	private String uoid;
	private String author;
	private String potrait;
	private String nickname;
	private boolean focused;
	private int position;
	private String location;
	
	/**
	 * Five-argument form that fills position, author, portrait, nickname and the focused flag.
	 */
	public UserItem(int position, String uoid, String icon, String name, boolean foucused)	{
		this.position = position;
		this.author = uoid;
		this.nickname = name;
		this.potrait = icon;
		this.focused = foucused;
	}
	
	/**
	 * Full form that fills every field except location.
	 */
	public UserItem(int position, String author, String potrait, String nickname, String uoid,
			boolean focused)	{
		this.position = position;
		this.author = author;
		this.nickname = nickname;
		this.uoid = uoid;
		this.potrait = potrait;
		this.focused = focused;
	}
	/**
	 * Returns the portrait field; setPriviewPic writes the same field.
	 */
	public String getPriviewPic()	{
		return this.potrait;
	}
	
	public String getAuthor()	{
		return this.author;
	}
	
	public String getNickname()	{
		return this.nickname;
	}
	
	public boolean getFoucused()	{
		return this.focused;
	}
	
	public int getPosition()	{
		return this.position;
	}
	
	public String getUoid()	{
		return this.uoid;
	}
	
	public void setPriviewPic(String potrait)	{
		this.potrait = potrait;
	}
	
	public void setAuthor(String author)	{
		this.author = author;
	}
	
	public void setNickname(String nickname)	{
		this.nickname = nickname;
	}
	
	public void setFoucused(boolean isFocused)	{
		this.focused = isFocused;
	}
	
	public void setPosition(int position)	{
		this.position = position;
	}
	
	public void setUoid(String uoid)	{
		this.uoid = uoid;
	}
	
	public String getLocation()	{
		return this.location;
	}
	
	public void setLocation(String location)	{
		this.location = location;
	}
}
