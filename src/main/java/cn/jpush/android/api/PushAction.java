package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.PushMessage;

import com.obvifen.jyjh.ys.Manifest;

public class PushAction {
  public static final String ACTION_MESSAGE = PushAction.class.getName() + ".MESSAGE";
  public static final String EXTRA_MESSAGE = "message";
  public static final String EXTRA_FLAG = "flag";

  /** Hands a message that the push screen does not show to the app's own receivers. */
  public static void processMessage(Context context, PushMessage message, int flag)
  {
    Intent intent = new Intent(ACTION_MESSAGE);
    intent.setPackage(context.getPackageName());
    intent.putExtra(EXTRA_MESSAGE, message);
    intent.putExtra(EXTRA_FLAG, flag);
    context.sendBroadcast(intent, Manifest.permission.JPUSH_MESSAGE);
  }
}
