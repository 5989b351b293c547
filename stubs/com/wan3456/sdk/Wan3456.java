/*
 * Stand-in for the Wan3456 channel SDK (sign-in and billing), which no registry serves. Login and
 * exit show small dialogs; billing keeps each payment and always answers unpaid.
 */
package com.wan3456.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.wan3456.sdk.bean.OrderInfo;
import com.wan3456.sdk.bean.PaymentInfo;
import com.wan3456.sdk.bean.SerInfo;
import com.wan3456.sdk.inter.ChooseSerCallBackListener;
import com.wan3456.sdk.inter.ExitCallBackListener;
import com.wan3456.sdk.inter.InitCallBackListener;
import com.wan3456.sdk.inter.PayCallBackListener;
import com.wan3456.sdk.inter.UserCallBackListener;

import java.util.ArrayList;
import java.util.List;

public class Wan3456 {
    private static final int INIT_SUCCESS = 1;
    private static final int PAY_UNPAID = 15;
    private static final int SER_INFO_SAVED = 19;
    private static final int EXIT_QUIT = 10;
    private static final int EXIT_CONTINUE = 11;
    /** Real-name status given at login: this stand-in counts every account as verified. */
    private static final int CERTIFIED = 1;

    private static Wan3456 instance;

    private UserCallBackListener userListener;

    /** What reached the SDK, kept for callers that check it. */
    public SerInfo serInfo;
    public final List<PaymentInfo> payments = new ArrayList<>();
    public String lifecycle;

    public static synchronized Wan3456 getInstance(Context context) {
        if (instance == null) {
            instance = new Wan3456();
        }
        return instance;
    }

    public void initSdk(Activity activity, int orientation, InitCallBackListener listener) {
        listener.callback(INIT_SUCCESS, "init success");
    }

    public void setUserListener(Activity activity, UserCallBackListener listener) {
        userListener = listener;
    }

    /** The login view: an account field, log in and cancel. */
    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setText("guest");
        new AlertDialog.Builder(activity)
                .setTitle("Wan3456 login")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("Log in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int uid = account.getText().toString().hashCode() & Integer.MAX_VALUE;
                        int tstamp = (int) (System.currentTimeMillis() / 1000);
                        String sign = Integer.toHexString((uid + ":" + tstamp).hashCode());
                        userListener.onLoginSuccess(uid, tstamp, sign, CERTIFIED);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        userListener.onLoginFailed("login cancelled");
                    }
                })
                .show();
    }

    public void logout(Activity activity) {
        userListener.onLogout();
    }

    public void passSerInfo(Activity activity, SerInfo info, ChooseSerCallBackListener listener) {
        serInfo = info;
        listener.callback(SER_INFO_SAVED);
    }

    public void pay(Activity activity, PaymentInfo info, PayCallBackListener listener) {
        payments.add(info);
        listener.callback(PAY_UNPAID, new OrderInfo(info.getExtraInfo(), String.valueOf(info.getAmount()), "none"));
    }

    public void exitSDK(Activity activity, final ExitCallBackListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit game?")
                .setCancelable(false)
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(EXIT_QUIT, "quit");
                    }
                })
                .setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(EXIT_CONTINUE, "continue");
                    }
                })
                .show();
    }

    public void onResume() {
        lifecycle = "onResume";
    }

    public void onPause() {
        lifecycle = "onPause";
    }

    public void onDestory() {
        lifecycle = "onDestory";
    }
}
