package com.obdeno.mdschool.activity.search;

import android.icu.text.Transliterator;

/** Spells Chinese text in toneless pinyin (lower case, no spaces), for the city list's letters. */
public class PinyinParser {
    private static PinyinParser instance;
    private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized PinyinParser getInstance() {
        if (instance == null) instance = new PinyinParser();
        return instance;
    }

    public String toPinyin(String text) {
        return text == null ? "" : toLatin.transliterate(text).replace(" ", "");
    }
}
