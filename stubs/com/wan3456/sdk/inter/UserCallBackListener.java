/* Stand-in for the Wan3456 channel SDK (sign-in and billing), which no registry serves. */
package com.wan3456.sdk.inter;

public interface UserCallBackListener {
    void onLoginFailed(String message);

    void onLoginSuccess(int uid, int tstamp, String sign, int type);

    void onLogout();

    void onCertification(int code);
}
