/*
 * Robolectric tests of the four paths through PushActivity. A plain message is broadcast to the
 * app and the screen closes. An intent without a message closes at once. A web message is handled
 * only after 500 ms on the main looper. Back on a web message files a report and starts the app's
 * launcher activity.
 */
package cn.jpush.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import cn.jpush.android.api.PushAction;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.data.WebPushMessage;
import cn.jpush.android.helpers.PushHelper;

import com.obvifen.jyjh.ys.Manifest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private PushActivity start(PushMessage message)
  {
    Intent intent = new Intent(app, PushActivity.class);
    // A null message leaves the extra out entirely, which intentWithoutMessageFinishes depends on.
    if (message != null)
      intent.putExtra(PushActivity.strings[11], message);
    return Robolectric.buildActivity(PushActivity.class, intent).create().get();
  }

  private static WebPushMessage webMessage(String id)
  {
    WebPushMessage message = new WebPushMessage();
    message.messageId = id;
    message.url = "https://example.com/news";
    return message;
  }

  @Test
  public void otherMessageIsBroadcastToTheApp()
  {
    // Without this permission the receiver would not get the permission-guarded broadcast from
    // PushAction.
    shadowOf(app).grantPermissions(Manifest.permission.JPUSH_MESSAGE);
    final List<Intent> received = new ArrayList<>();
    app.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        received.add(intent);
      }
    }, new IntentFilter(PushAction.ACTION_MESSAGE), Context.RECEIVER_NOT_EXPORTED);
    PushMessage message = new PushMessage();
    message.messageId = "m1";
    message.messageType = 1;

    PushActivity activity = start(message);
    // Broadcast delivery is queued on the main looper, so the looper is idled before received is
    // checked.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, received.size());
    assertEquals("m1", ((PushMessage)received.get(0).getSerializableExtra(PushAction.EXTRA_MESSAGE)).messageId);
    // PushAction restricts the intent to the app's own package.
    assertEquals(app.getPackageName(), received.get(0).getPackage());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void intentWithoutMessageFinishes()
  {
    assertTrue(start(null).isFinishing());
  }

  @Test
  public void webMessageIsShownAfterItsDelay()
  {
    PushActivity activity = start(webMessage("m2"));
    // 499 ms is one short of the delay, so the screen is still open; the final 1 ms triggers the
    // show.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
    assertFalse(activity.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    // the layout's name is hidden, so the screen finds no layout and closes
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backReportsAndReturnsToTheApp()
  {
    // Gives the package a MAIN/LAUNCHER activity so back has an app entry to start; the assertion
    // below expects exactly this component.
    ComponentName game = new ComponentName(app, "com.obvifen.jyjh.ys.GameActivity");
    ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
    packageManager.addActivityIfNotPresent(game);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    packageManager.addIntentFilterForActivity(game, launcher);

    PushActivity activity = start(webMessage("m3"));
    activity.onBackPressed();

    // reports is a static list that keeps entries across tests, so only its last entry is checked:
    // message id m3 with action 1006.
    assertEquals("m3 1006", PushHelper.reports.get(PushHelper.reports.size() - 1));
    assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    assertTrue(activity.isFinishing());
  }
}
