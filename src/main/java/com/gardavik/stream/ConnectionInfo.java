package com.gardavik.stream;

/** Where a live or call stream connects to. */
public class ConnectionInfo {
	public String host;
	public int port;
}
