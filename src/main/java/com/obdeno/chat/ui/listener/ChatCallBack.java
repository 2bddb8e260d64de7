/*
 * Lets a listener ask its host to play a voice file at a given list position.
 */
package com.obdeno.chat.ui.listener;

public interface ChatCallBack {

    public void playVoices(String Url,int position);
}
