package com.obdeno.mdschool.model.comm;

import java.util.List;

/** A picture folder of the phone's gallery. */
public class ImageBucket {
	public int count;
	public String bucketName;
	public List<ImageItem> imageList;
}
