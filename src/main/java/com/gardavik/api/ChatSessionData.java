package com.gardavik.api;

/** A recent session with its last message. */
public class ChatSessionData {
	public ChatSession data;
	public ChatMessage message;
}
