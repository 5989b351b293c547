/*
 * Runs on the main looper, so showContent always lands on the UI thread whichever thread sends the
 * message; messages with any other what value are ignored.
 */
package cn.jpush.android.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.data.PushMessage;

/** The push screen's handler: message 1 carries the PushMessage to show. */
class PushActivityHandler extends Handler {
  private final PushActivity activity;

  PushActivityHandler(PushActivity activity)
  {
    super(Looper.getMainLooper());
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    if (message.what == 1)
      PushActivity.showContent(this.activity, (PushMessage)message.obj);
  }
}
