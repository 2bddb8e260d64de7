/*
 * Groups shared constants in nested interfaces: a map track line width, icon padding values, and
 * named result codes for map requests.
 */
package com.obdeno.meetwalk.produce;

public class Constant {

	public interface AmapStyle
	{
		float		LINE_WIDTH = 4f;		// 轨迹线的宽度
	}

	public interface IconContent
	{
		int PADDING_SIZE = 110;
		int PADDING_ICON_DOUBLE = 2;
	}

	public interface AmapCode
	{
		int REQUEST_SUCCESS = 0;
		int REQUEST_ERROR = 27;
		int REQUEST_NET_ERROR = 32;
	}
}
