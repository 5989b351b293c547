/*
 * Printed walk-through of ComSDKPlatform under Robolectric: login is confirmed, a role enters a
 * server, one payment is made, the device and config maps are printed, quitting is declined, then
 * logout runs. The BinderLayer callback prints every code the adapter returns, with its bundle
 * when there is one.
 */
package com.obvifen.platinfo.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.obvifen.commonsdk.BinderLayer;
import com.obvifen.commonsdk.util.QdDeviceInfo;
import com.obvifen.sourcecodes.QdConfigIni;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the game's part: starts the channel adapter and prints every code that comes back. */
@RunWith(RobolectricTestRunner.class)
public class ComSDKPlatformExample {

    /**
     * Clicks a button on the latest dialog and idles the main looper so the click's callback runs
     * before the next step.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComSDKPlatform platform = new ComSDKPlatform(activity, new BinderLayer((code, value, message, bundle) ->
                System.out.println("game got code " + code + (bundle == null ? "" : " " + bundle))));

        platform.doOpenCommonLogin(null);
        // Positive confirms login, which reports 115 with the user's bundle.
        press(DialogInterface.BUTTON_POSITIVE);

        Map<String, Object> role = new HashMap<>();
        role.put("roleName", "Hero");
        role.put("roleLevel", "12");
        role.put("sid", "3");
        role.put("serverName", "S3");
        role.put("rid", "r1");
        platform.doOnEnterServer(role);

        Map<String, Object> order = new HashMap<>(role);
        order.put("price", "6");
        order.put("amount", "1");
        order.put("comsdkOrder", "order-1");
        order.put("moneyName", "Gem");
        // The order reuses the role's fields and adds price, amount, the game's order id and the
        // currency name.
        platform.doopenPay(order, null);

        System.out.println("device info: " + QdDeviceInfo.getInstance().getDeviceInfo());
        System.out.println("config: " + QdConfigIni.getParams());

        platform.dodoSdkQuit(null);
        // Negative declines quitting and reports 143; positive would report 142.
        press(DialogInterface.BUTTON_NEGATIVE);
        platform.dologout("guest", null);
    }
}
