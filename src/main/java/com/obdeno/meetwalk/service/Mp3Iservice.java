package com.obdeno.meetwalk.service;

import com.obdeno.meetwalk.model.PlayInfo;

/** What a screen bound to Mp3PlayerService calls on its binder. */
public interface Mp3Iservice {
	PlayInfo callPlay(int position, int playPosition);
	int callPause();
	void callStop();
	PlayInfo callNextsong();
	PlayInfo callPresong();
	int getPosition();
}
