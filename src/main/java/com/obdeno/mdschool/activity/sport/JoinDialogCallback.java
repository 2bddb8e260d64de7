/*
 * Receives the reply of the dialog shown after a successful join to a sport, and ignores whatever
 * result it is given.
 */
package com.obdeno.mdschool.activity.sport;

import com.obdeno.mdschool.view.dialog.ShowSportDialog;

class JoinDialogCallback implements ShowSportDialog.OnSportListener 
{
	final JoinStatusRunnable parent;

	JoinDialogCallback(JoinStatusRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onSportResult(String result) {
	}
}
