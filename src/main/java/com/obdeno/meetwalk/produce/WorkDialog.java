/*
 * A plain Dialog subclass whose only addition is a constructor taking a theme resource.
 */
package com.obdeno.meetwalk.produce;

import android.app.Dialog;
import android.content.Context;

public class WorkDialog extends Dialog {
	public WorkDialog(Context context, int theme) {
		super(context, theme);
	}
}
