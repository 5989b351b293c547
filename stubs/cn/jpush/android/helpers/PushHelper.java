/*
 * Stand-in for the push server's report call, which can't be had here: each report (message id,
 * action) is kept in order and logged.
 */
package cn.jpush.android.helpers;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PushHelper {
  private static final String TAG = PushHelper.class.getName();

  /** Reports in order, each "messageId action". */
  public static final List<String> reports = new ArrayList<>();

  public static void reportAction(String messageId, int action, Context context)
  {
    reports.add(messageId + " " + action);
    Log.i(TAG, "report " + messageId + " " + action);
  }
}
