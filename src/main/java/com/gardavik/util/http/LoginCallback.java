package com.gardavik.util.http;

/** Receives the XML answer of a successful HTTP login. */
public interface LoginCallback {
	void onLogin(String loginResult);
}
