/*
 * Keeps StartStepActivity.finishOnBack equal to whether the reside menu is open, so the activity
 * can act on that flag.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.residemenu.ResideMenu;

// 侧边栏状态监听，监听侧边栏的收合状态
class StartStepMenuStateListener implements ResideMenu.ResideMenuListener {

	final StartStepActivity activity;
	
	StartStepMenuStateListener(StartStepActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onMenuClosed() {
		 //侧边栏关闭。
		activity.finishOnBack = false;
	}

	@Override
	public void onMenuOpened() {
		// 侧边栏打开。
		activity.finishOnBack = true;
	}
}
