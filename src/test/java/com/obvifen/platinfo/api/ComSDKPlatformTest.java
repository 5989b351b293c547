/*
 * Unit tests of ComSDKPlatform under Robolectric. The BinderLayer callback records every result
 * code in codes and keeps the last bundle. Construction alone reports 100 and sets up config and
 * device info. Login reports 115 with user fields, logout 120, and the quit dialog 142 or 143.
 * Role events and payments are checked on the Wan3456 instance's serInfo and payments fields, and
 * lifecycle calls on its lifecycle field. Device info is checked against a faked display and
 * network.
 */
package com.obvifen.platinfo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.obvifen.commonsdk.BinderLayer;
import com.obvifen.commonsdk.util.QdDeviceInfo;
import com.obvifen.sourcecodes.QdConfigIni;
import com.wan3456.sdk.Wan3456;
import com.wan3456.sdk.bean.PaymentInfo;
import com.wan3456.sdk.bean.SerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ComSDKPlatformTest {
    /**
     * JUnit builds a new instance per test, so this list starts empty each time except for the 100
     * that construction adds.
     */
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Bundle from the latest callback, read after login for the user fields.
     */
    private Bundle lastBundle;
    private Activity activity;
    private ComSDKPlatform platform;
    private Wan3456 sdk;

    @Before
    public void setUp() {
        // The singletons outlive a test; start each one as a new game would.
        ReflectionHelpers.setStaticField(QdDeviceInfo.class, "instance", null);
        QdConfigIni.paramsMap.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Construction itself reports code 100 through this callback, so every test's codes list
        // starts with it.
        platform = new ComSDKPlatform(activity, new BinderLayer((code, value, message, bundle) -> {
            codes.add(code);
            lastBundle = bundle;
        }));
        // The SDK is a singleton whose payments list would carry over from earlier tests, so it is
        // emptied here.
        sdk = Wan3456.getInstance(activity);
        sdk.payments.clear();
    }

    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int lastCode() {
        return codes.get(codes.size() - 1);
    }

    @Test
    public void initReportsSuccessAndStartsTheCommonLayer() {
        assertEquals(List.of(100), codes);
        // After doinit, the config holds the qdCommonSdkDitchInfo entry with its ditchId.
        assertEquals("10021", QdConfigIni.getParams().get("qdCommonSdkDitchInfo").get("ditchId"));
        assertNotNull(QdDeviceInfo.getInstance());
    }

    @Test
    public void loginOpensOnceAndReportsTheUserWithItsType() {
        platform.doOpenCommonLogin(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A second open while the dialog is showing reuses that dialog instead of stacking
        // another.
        platform.doOpenCommonLogin(null);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // Cancelling reports nothing, and a later open builds a fresh dialog.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(100), codes);
        platform.doOpenCommonLogin(null);
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(115, lastCode());
        // The success bundle must carry each of these three keys, and user_type must match
        // getUserType.
        for (String key : new String[] {"userid", "tstamp", "sign"}) {
            assertNotNull(key, lastBundle.getString(key));
        }
        assertEquals("1", lastBundle.getString("user_type"));
        assertEquals("1", platform.getUserType());
    }

    @Test
    public void logoutReportsLoggedOut() {
        platform.dologout("guest", null);
        assertEquals(120, lastCode());
    }

    private Map<String, Object> role(String level) {
        Map<String, Object> role = new HashMap<>();
        role.put("roleName", "Hero");
        role.put("roleLevel", level);
        role.put("sid", "3");
        role.put("serverName", "S3");
        role.put("rid", "r1");
        return role;
    }

    private Map<String, Object> order(String id) {
        // Orders start from a role at level 0, so the level in a payment shows whether an earlier
        // role event replaced it.
        Map<String, Object> order = role("0");
        order.put("price", "6");
        order.put("amount", "2");
        order.put("comsdkOrder", id);
        order.put("moneyName", "Gem");
        return order;
    }

    @Test
    public void roleEventsReachTheSdkAndTheNextPayment() {
        platform.doOnEnterServer(role("7"));
        SerInfo info = sdk.serInfo;
        assertEquals("Hero", info.getGameRole());
        // String values from the map arrive in SerInfo as ints: "7" becomes level 7 and "3"
        // becomes server 3.
        assertEquals(7, info.getRoleLevel());
        assertEquals(3, info.getServerId());
        assertEquals("S3", info.getServerName());
        assertEquals("r1", info.getRoleId());
        platform.doOnCreateRole(role("8"));
        assertEquals(8, sdk.serInfo.getRoleLevel());
        platform.doOnLevelUp(role("9"));
        assertEquals(9, sdk.serInfo.getRoleLevel());

        platform.doopenPay(order("A"), null);
        // The payment takes level 9 from the last role event, not the order's 0.
        assertEquals(9, sdk.payments.get(0).getRoleLevel());
    }

    @Test
    public void payHandsTheOrderOnAndDropsARepeatedId() {
        platform.doopenPay(order("A"), null);
        PaymentInfo info = sdk.payments.get(0);
        // price 6 becomes the amount, amount 2 the count, and the game's order id the extra info.
        assertEquals(6, info.getAmount());
        assertEquals(2, info.getCount());
        assertEquals("A", info.getExtraInfo());
        assertEquals("Hero", info.getGameRole());
        assertEquals(3, info.getServerId());
        assertEquals("S3", info.getServerName());
        assertEquals("Gem", info.getItemName());
        assertEquals(0, info.getRoleLevel());

        // Only an id equal to the previous order's id is dropped. A after A is skipped, but A
        // after B goes through, giving 3 payments.
        platform.doopenPay(order("A"), null);
        assertEquals(1, sdk.payments.size());
        platform.doopenPay(order("B"), null);
        platform.doopenPay(order("A"), null);
        assertEquals(3, sdk.payments.size());
    }

    @Test
    public void quitDialogReportsQuitOrContinue() {
        // Positive confirms quitting (142), and negative keeps playing (143).
        platform.dodoSdkQuit(null);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(142, lastCode());
        platform.dodoSdkQuit(null);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(143, lastCode());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Each lifecycle hook is forwarded to the SDK, which records the name of the last one
        // called.
        platform.doonResume();
        assertEquals("onResume", sdk.lifecycle);
        platform.doonPause();
        assertEquals("onPause", sdk.lifecycle);
        platform.doonDestroy();
        assertEquals("onDestory", sdk.lifecycle);
    }

    @Test
    public void deviceInfoReadsDisplayAndNetwork() {
        // Fakes a 480 by 800 display and an active wifi connection before device info is read.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setWidth(480);
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setHeight(800);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Map<String, String> info = QdDeviceInfo.getInstance().getDeviceInfo();
        // The device info map has 13 entries; resolution joins width and height with an asterisk,
        // here "480*800".
        assertEquals(13, info.size());
        assertEquals("480*800", info.get("resolution"));
        assertEquals("wifi", info.get("network_type"));
        // READ_PHONE_STATE has been requested from the activity by the time device info is read.
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // An LTE mobile connection reads as 4g, queried again on the same singleton.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("4g", QdDeviceInfo.getInstance().getNetworkType());
    }
}
