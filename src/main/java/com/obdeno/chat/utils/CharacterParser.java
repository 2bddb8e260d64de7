package com.obdeno.chat.utils;

import android.icu.text.Transliterator;

/** Spells Chinese names in pinyin (letters without tones), for sorting and the letter side bar. */
public class CharacterParser {
	private static CharacterParser instance;
	private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static synchronized CharacterParser getInstance() {
		if (instance == null)
			instance = new CharacterParser();
		return instance;
	}

	public String getSelling(String chs) {
		return chs == null ? "" : toLatin.transliterate(chs).replace(" ", "");
	}
}
