package com.gardavik.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The player's main-thread work: 0 fits the picture to the view, 4 shows the buffering prompt,
 * 5 takes it away.
 */
class PlayerHandler extends Handler {
	private final MediaPlayer mp;

	PlayerHandler(MediaPlayer mp) {
		super(Looper.getMainLooper());
		this.mp = mp;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (mp.context != null)
				mp.setAspectRatio(0);
			break;
		case 4:
			if (mp.context != null && mp.bufferingDialog == null) {
				mp.bufferingDialog = mp.new BufferingDialog(mp.context);
				mp.bufferingDialog.show();
			}
			break;
		case 5:
			if (mp.bufferingDialog != null) {
				mp.bufferingDialog.dismiss();
				mp.bufferingDialog = null;
			}
			break;
		default:
			break;
		}
	}
}
