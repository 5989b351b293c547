/*
 * Runs under Robolectric as a printed walk-through rather than a set of assertions. It drives
 * PushActivity first with a plain message and then with a web message, and it resolves two typed
 * chunks from one data string. Results go to stdout, and ShadowLog copies android.util.Log lines
 * there as well.
 */
package cn.jpush.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import cn.jpush.android.api.PushAction;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.data.WebPushMessage;
import cn.jpush.android.helpers.PushHelper;
import cn.jpush.json.model.JsonEntity;
import cn.jpush.protocol.json.core.ChunkRange;

import com.obvifen.jyjh.ys.Manifest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Plays the push service's part: starts the push screen with messages and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class PushActivityExample {

  /**
   * Puts the message under the extra key PushActivity.strings[11] and runs only create(), so later
   * lifecycle steps are not reached.
   */
  private static PushActivity start(Application app, PushMessage message)
  {
    Intent intent = new Intent(app, PushActivity.class).putExtra(PushActivity.strings[11], message);
    return Robolectric.buildActivity(PushActivity.class, intent).create().get();
  }

  @Test
  public void run()
  {
    ShadowLog.stream = System.out;
    Application app = RuntimeEnvironment.getApplication();
    // PushAction sends its broadcast with this permission, so the receiver hears nothing unless
    // the app holds it.
    shadowOf(app).grantPermissions(Manifest.permission.JPUSH_MESSAGE);
    app.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        PushMessage message = (PushMessage)intent.getSerializableExtra(PushAction.EXTRA_MESSAGE);
        System.out.println("app received message " + message.messageId + " of type " + message.messageType);
      }
    }, new IntentFilter(PushAction.ACTION_MESSAGE), Context.RECEIVER_NOT_EXPORTED);

    PushMessage message = new PushMessage();
    message.messageId = "notice-1";
    message.messageType = 1;
    // A type 1 message is handed to the app by broadcast, and the screen finishes at once.
    System.out.println("type 1 screen finishing: " + start(app, message).isFinishing());

    WebPushMessage web = new WebPushMessage();
    web.messageId = "page-1";
    web.url = "https://example.com/news";
    PushActivity screen = start(app, web);
    // Back on the web screen files a report to the push server and finishes the screen.
    screen.onBackPressed();
    System.out.println("web screen after back finishing: " + screen.isFinishing());
    // Lets 500 ms pass on the main looper so queued work, such as the delayed show message, runs
    // before the reports are printed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    System.out.println("reports to the push server: " + PushHelper.reports);

    // Offsets 0 to 1 hold "42", and offsets 2 to 10 hold the nine-character array ["a","b"]. Type
    // 1 reads the first as Integer 42, and type 6 reads the second as a List.
    String data = "42[\"a\",\"b\"]";
    for (String[] descriptor : new String[][] {{"{\"offset\":0,\"length\":2}", "1"}, {"{\"offset\":2,\"length\":9}", "6"}}) {
      ChunkRange range = JsonEntity.fromType(descriptor[0], Integer.parseInt(descriptor[1])).createRange(data);
      System.out.println("type " + descriptor[1] + " at " + range.offset + ": " + range.chunk.text + " -> " + range.chunk.value);
    }
  }
}
