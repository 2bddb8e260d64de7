package com.obdeno.mdschool.model.comm;

import java.io.Serializable;

/** One picture of the phone's gallery: its file and its thumbnail. */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String imagePath;
	public String thumbnailPath;
}
