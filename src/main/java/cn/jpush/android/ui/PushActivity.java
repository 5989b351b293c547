/*
 * Shows a pushed web message in a full-screen view and takes the user back to the host app when it
 * is dismissed. onCreate reads a notification flag and a serialized PushMessage from the launching
 * Intent. Type 0 messages go to the handler after a 500 ms delay; other types go straight to
 * PushAction.processMessage and the activity closes. showContent sets a layout found by name,
 * loads the message's page into fullScreenView and reports action 1000. Back navigation walks the
 * web history first, then reports 1006 and calls returnToApp.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.PushAction;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.data.WebPushMessage;
import cn.jpush.android.helpers.PushHelper;
import cn.jpush.android.helpers.UrlHelper;
import cn.jpush.android.util.Logger;

import java.io.File;

public class PushActivity extends Activity {

  /**
   * Set from the launching Intent; when true, the local copy of the page is skipped and action
   * 1000 is not reported.
   */
  boolean fromNotification = false;
  /**
   * Assigned only in showContent for full-screen messages, so every lifecycle method checks it for
   * null.
   */
  FullScreenView fullScreenView = null;
  /**
   * Receives the delayed what=1 message built in onCreate; onDestroy removes pending what=2
   * messages from it.
   */
  private Handler handler = new PushActivityHandler(this);
  /**
   * Message id copied in onCreate and passed to each PushHelper.reportAction call.
   */
  String pushId;
  /**
   * Filled once by the static initializer; its entries feed Logger arguments, resource lookups, a
   * system service name and Intent extra keys.
   */
  static final String[] strings;

  static {
    String[] values = new String[] {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", ""
    };
    for (int index = 0; index < values.length; index++)
    {
      char[] chars = values[index].toCharArray();
      int length = chars.length;
      int position = 0;
      // each character is XOR-ed with a repeating five-value key
      while (position < length)
      {
        int key;
        switch (position % 5)
        {
        case 0:
          key = 76;
          break;
        case 1:
          key = 14;
          break;
        case 2:
          key = 110;
          break;
        case 3:
          key = 9;
          break;
        default:
          key = 23;
          break;
        }
        chars[position] = (char)(key ^ chars[position]);
        position++;
      }
      // Interning lets equal entries share one String instance.
      values[index] = new String(chars).intern();
    }
    strings = values;
  }

  /**
   * Precondition: message must be a WebPushMessage, since the cast throws otherwise. Only
   * contentType 0 is handled; any other type leaves the activity open with nothing shown.
   */
  static void showContent(PushActivity activity, PushMessage message)
  {
    Logger.trace();
    // A null message ends the activity at once.
    if (message == null)
    {
      Logger.d(strings[1], strings[6]);
      activity.finish();
      return;
    }
    WebPushMessage webMessage = (WebPushMessage)message;
    if (webMessage.contentType == 0)
    {
      // The layout is looked up by name at runtime, so a missing resource gives id 0 and closes
      // the activity instead of reaching setContentView.
      int layoutId = activity.getResources().getIdentifier(strings[5], strings[3], activity.getPackageName());
      if (layoutId == 0)
      {
        Logger.e(strings[1], strings[7]);
        activity.finish();
      }
      else
      {
        activity.setContentView(layoutId);
        String url = webMessage.url;
        // An invalid URL is handed to the generic processMessage path instead of being displayed,
        // then the activity closes.
        if (!UrlHelper.isValidUrl(url))
        {
          PushAction.processMessage(activity, message, 0);
          activity.finish();
        }
        else
        {
          String localUrl = webMessage.localUrl;
          // Messages that are not full screen load nothing here but still reach the report below.
          if (webMessage.fullScreen)
          {
            int viewId = activity.getResources().getIdentifier(strings[4], strings[8], activity.getPackageName());
            if (viewId == 0)
            {
              Logger.e(strings[1], strings[0]);
              activity.finish();
              return;
            }
            activity.fullScreenView = activity.findViewById(viewId);
            activity.fullScreenView.initModule(activity, message);
            // prefer the locally stored page when it is present
            if (!TextUtils.isEmpty(localUrl) && new File(localUrl.replace(strings[2], "")).exists() && !activity.fromNotification)
              activity.fullScreenView.loadUrl(localUrl);
            else
              activity.fullScreenView.loadUrl(url);
          }
          // Action 1000 is reported only when the view was not opened from a notification.
          if (!activity.fromNotification)
            PushHelper.reportAction(activity.pushId, 1000, activity);
        }
      }
    }
  }

  /**
   * Returns without starting anything when the package name is empty or the package has no launch
   * intent.
   */
  private void launchApp()
  {
    PackageManager packageManager = getPackageManager();
    String packageName = getApplicationContext().getPackageName();
    if (packageName.isEmpty())
    {
      Logger.d(strings[1], strings[19]);
      return;
    }
    Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
    if (launchIntent == null)
    {
      Logger.d(strings[1], strings[18]);
      return;
    }
    // CLEAR_TOP removes activities above an existing instance of the launch activity, and NEW_TASK
    // lets it start in the app's own task.
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(launchIntent);
  }

  public final void showTitleBar()
  {
    if (this.fullScreenView != null)
      this.fullScreenView.showTitleBar();
  }

  /**
   * Relaunches the app when the front task's base and top activities are the same component, or
   * whenever reading the task list throws. It finishes this activity in every case.
   */
  public final void returnToApp()
  {
    try
    {
      ActivityManager activityManager = (ActivityManager)getSystemService(strings[17]);
      // Both calls read only the front task; an empty list makes get(0) throw, which falls into
      // the catch and relaunches.
      ComponentName baseActivity = activityManager.getRunningTasks(1).get(0).baseActivity;
      ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
      new StringBuilder(strings[15]).append(baseActivity.toString());
      Logger.verbose();
      new StringBuilder(strings[16]).append(topActivity.toString());
      Logger.verbose();
      // this activity is the only one in the task, so bring the app up again
      if ((baseActivity != null) && (topActivity != null) && topActivity.toString().equals(baseActivity.toString()))
        launchApp();
    }
    catch (Exception exception)
    {
      launchApp();
    }
    finish();
  }

  @Override
  public void onBackPressed()
  {
    // Web history is used up first, so the 1006 report and exit happen only once the page cannot
    // go back.
    if ((this.fullScreenView != null) && this.fullScreenView.webviewCanGoBack())
    {
      this.fullScreenView.webviewGoBack();
    }
    else
    {
      PushHelper.reportAction(this.pushId, 1006, this);
      returnToApp();
    }
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    if (getIntent() != null)
    {
      try
      {
        this.fromNotification = getIntent().getBooleanExtra(strings[10], false);
        // A missing extra reaches the null branch below. A value of another class throws, and the
        // catch below finishes the activity.
        PushMessage pushMessage = (PushMessage)getIntent().getSerializableExtra(strings[11]);
        if (pushMessage != null)
        {
          this.pushId = pushMessage.messageId;
          if (pushMessage != null)
          {
            // Type 0 is deferred 500 ms through the handler; every other type is processed at
            // once, and the activity closes without showing a view.
            switch (pushMessage.messageType)
            {
            case 0:
            {
              Message message = new Message();
              message.what = 1;
              message.obj = pushMessage;
              this.handler.sendMessageDelayed(message, 500L);
              break;
            }
            default:
            {
              new StringBuilder(strings[14]).append(pushMessage.messageType);
              Logger.d();
              PushAction.processMessage(this, pushMessage, 0);
              finish();
              break;
            }
            }
          }
          else
          {
            Logger.d(strings[1], strings[6]);
            finish();
          }
        }
        else
        {
          Logger.d(strings[1], strings[12]);
          finish();
        }
      }
      catch (Exception exception)
      {
        Logger.e(strings[1], strings[9]);
        exception.printStackTrace();
        finish();
      }
    }
    else
    {
      Logger.d(strings[1], strings[13]);
      finish();
    }
  }

  @Override
  protected void onDestroy()
  {
    if (this.fullScreenView != null)
      this.fullScreenView.destory();
    // Only messages with what=2 are removed here before teardown.
    if (this.handler.hasMessages(2))
      this.handler.removeMessages(2);
    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // The view is paused and resumed in step with the activity lifecycle.
    if (this.fullScreenView != null)
      this.fullScreenView.pause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (this.fullScreenView != null)
      this.fullScreenView.resume();
  }
}
