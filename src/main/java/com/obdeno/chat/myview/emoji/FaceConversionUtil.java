package com.obdeno.chat.myview.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.obdeno.mdschool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji set (the ee_N pictures, written in messages as "[ee_N]"), in panel pages that end
 * with a delete key, and the conversion of message text into text with the pictures in place.
 */
public class FaceConversionUtil {
    private static final int PAGE_SIZE = 11;
    private static final FaceConversionUtil INSTANCE = new FaceConversionUtil();
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");

    public final List<List<ChatEmoji>> emojiLists = new ArrayList<List<ChatEmoji>>();
    public final List<ChatEmoji> emojiTitles = new ArrayList<ChatEmoji>();
    private final Map<String, Integer> faces = new HashMap<String, Integer>();

    public static FaceConversionUtil getInstace() {
        return INSTANCE;
    }

    /** Loads the emoji set from the app's pictures; does nothing once loaded. */
    public synchronized void getFileText(Context context) {
        if (!faces.isEmpty()) return;
        List<ChatEmoji> all = new ArrayList<ChatEmoji>();
        for (int i = 1; ; i++) {
            int id = context.getResources().getIdentifier("ee_" + i, "drawable", context.getPackageName());
            if (id == 0) break;
            ChatEmoji e = new ChatEmoji();
            e.setId(id);
            e.setFaceName("ee_" + i);
            e.setCharacter("[ee_" + i + "]");
            faces.put(e.getCharacter(), id);
            all.add(e);
        }
        for (int from = 0; from < all.size(); from += PAGE_SIZE) {
            List<ChatEmoji> page = new ArrayList<ChatEmoji>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
            ChatEmoji del = new ChatEmoji();
            del.setId(R.drawable.obdeno_face_del_icon);
            del.setCharacter("");
            del.setFaceName("del");
            page.add(del);
            emojiLists.add(page);
        }
        if (!all.isEmpty()) emojiTitles.add(all.get(0));
    }

    /** The text with each known "[...]" code shown as its picture. */
    public SpannableString getExpressionString(Context context, String text) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        Matcher m = FACE.matcher(s);
        while (m.find()) {
            Integer id = faces.get(m.group());
            if (id != null) s.setSpan(span(context, id), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** The emoji's code as text that shows its picture, to append to a message being written. */
    public SpannableString addFace(Context context, int imgId, String character) {
        SpannableString s = new SpannableString(character);
        s.setSpan(span(context, imgId), 0, character.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private static ImageSpan span(Context context, int id) {
        Drawable d = context.getResources().getDrawable(id);
        int size = (int) (22 * context.getResources().getDisplayMetrics().density);
        d.setBounds(0, 0, size, size);
        return new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
    }
}
