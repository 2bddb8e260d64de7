/*
 * Keeps the default, empty message-received callback of SysMessageListener without overriding it.
 */
package com.obdeno.mdschool.activity.sysmsg;

class NoopSysMessageListener implements SysMessageActivity.SysMessageListener 
{
	final SysMessageActivity activity;

	NoopSysMessageListener(SysMessageActivity activity) {
		this.activity = activity;
	}
}
