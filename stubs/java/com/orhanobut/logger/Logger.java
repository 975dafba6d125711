// Replacement of the orhanobut Logger library's Logger, written from the app's calls.
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs through android.util.Log under one tag. The app passes a label first and the value after it
 * (Logger.i("response=", response)), so the parts are joined rather than used as a format.
 */
public final class Logger {

    private static final String TAG = "PRETTYLOGGER";
    // Logcat cuts an entry at about 4 KB, so longer text is written in pieces.
    private static final int CHUNK = 4000;

    private Logger() {
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, join(message, args));
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, join(message, args));
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, join(message, args));
    }

    /** Logs the label and then the JSON text indented; text that is not JSON is logged as it is. */
    public static void json(String tag, String json) {
        String text = json;
        if (json != null) {
            try {
                String trimmed = json.trim();
                if (trimmed.startsWith("{")) {
                    text = new JSONObject(trimmed).toString(2);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(2);
                }
            } catch (JSONException e) {
                text = "Invalid Json: " + json;
            }
        }
        log(Log.DEBUG, tag + "\n" + text);
    }

    private static String join(String message, Object[] args) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    private static void log(int priority, String text) {
        int i = 0;
        do {
            Log.println(priority, TAG, text.substring(i, Math.min(text.length(), i + CHUNK)));
            i += CHUNK;
        } while (i < text.length());
    }
}
