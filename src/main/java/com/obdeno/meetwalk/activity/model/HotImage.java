package com.obdeno.meetwalk.activity.model;

import java.io.Serializable;

/** Bean: one picture of a hot topic (address and caption); read as getImgUrl and as getImageUrl. */
public class HotImage implements Serializable {
	private String imgUrl;
	private String description;
	public String getImgUrl() { return imgUrl; }
	public String getImageUrl() { return imgUrl; }
	public String getDescription() { return description; }
}
