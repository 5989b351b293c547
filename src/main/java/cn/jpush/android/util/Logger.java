/*
 * Wraps android.util.Log. The no-argument methods log the calling class as tag and the calling
 * method as message, at verbose or debug priority.
 */
package cn.jpush.android.util;

import android.util.Log;

public class Logger {

  public static void d(String tag, String msg)
  {
    Log.d(tag, msg);
  }

  public static void e(String tag, String msg)
  {
    Log.e(tag, msg);
  }

  public static void trace()
  {
    logCaller(Log.VERBOSE);
  }

  public static void verbose()
  {
    logCaller(Log.VERBOSE);
  }

  public static void d()
  {
    logCaller(Log.DEBUG);
  }

  /** Logs the class and method that called the Logger method. */
  private static void logCaller(int priority)
  {
    // Index 2 skips logCaller itself and the public Logger method that called it, landing on their
    // caller.
    StackTraceElement caller = new Throwable().getStackTrace()[2];
    Log.println(priority, caller.getClassName(), caller.getMethodName());
  }
}
