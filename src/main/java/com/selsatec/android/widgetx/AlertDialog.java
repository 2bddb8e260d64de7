/*
 * Builds a platform alert dialog from a title, a message and an optional positive button that a
 * fluent Builder collects; create() applies the values gathered so far to a new dialog.
 */
package com.selsatec.android.widgetx;

import android.content.Context;
import android.content.DialogInterface;

/** An alert dialog with a title, a message and one positive button, made by its Builder. */
public class AlertDialog extends android.app.AlertDialog {
	protected AlertDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private CharSequence title, message, positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public AlertDialog create() {
			// Each create call makes a new dialog from the builder's current values, so one
			// builder can make several dialogs.
			AlertDialog dialog = new AlertDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			// The button is added only when its text was set; a listener given with null text is
			// dropped.
			if (positiveText != null)
				dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
			return dialog;
		}
	}
}
