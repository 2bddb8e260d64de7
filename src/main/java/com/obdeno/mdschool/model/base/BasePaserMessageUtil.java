package com.obdeno.mdschool.model.base;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Turns a server reply {header:{retStatus, retMessage}, body} into a {@link ResHeadAndBody} whose
 * body is an instance of the requested class, and posts it to the screen's handler as message
 * (what = request code, obj = the reply). An unreadable reply is posted with arg1 3 and no obj.
 */
public class BasePaserMessageUtil {

    public void parse(Class clazz, String url, int requestCode, Object response, Handler handler,
                      Context context, boolean isSaveLocal, Map params, boolean notify) {
        // No reply text: the request task has already posted its error (arg1 3 or 4).
        if (response == null || handler == null) {
            return;
        }
        ResHeadAndBody reply;
        try {
            reply = parse(response.toString(), clazz);
        } catch (RuntimeException e) {
            handler.obtainMessage(requestCode, 3, 0, null).sendToTarget();
            return;
        }
        handler.obtainMessage(requestCode, 0, 0, reply).sendToTarget();
    }

    public static ResHeadAndBody parse(String text, Class clazz) {
        Gson gson = new Gson();
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        ResHeader header = gson.fromJson(root.get("header"), ResHeader.class);
        if (header == null) {
            throw new IllegalStateException("reply without header");
        }
        JsonElement body = root.get("body");
        Object value = null;
        if (body != null && !body.isJsonNull()) {
            value = clazz == null ? body.toString() : gson.fromJson(body, clazz);
        }
        return new ResHeadAndBody(header, value);
    }
}
