/*
 * Forwards error messages to android.util.Log.e under the given tag.
 */
package com.obvifen.commonsdk;

import android.util.Log;

public class QdLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
