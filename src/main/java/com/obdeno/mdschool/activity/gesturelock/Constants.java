package com.obdeno.mdschool.activity.gesturelock;

/**
 * 全局常量
 */
public class Constants {
	/**
	 * The three point states are distinct ints 0 to 2, so a stored state can be compared against
	 * these constants directly.
	 */
	public static final int POINT_STATE_NORMAL = 0; // 正常状态
	public static final int POINT_STATE_SELECTED = 1; // 按下状态
	public static final int POINT_STATE_WRONG = 2; // 提示错误状态
}
