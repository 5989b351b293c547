/* Stand-in for the Wan3456 channel SDK (sign-in and billing), which no registry serves. */
package com.wan3456.sdk.inter;

public interface InitCallBackListener {
    void callback(int requestCode, String message);
}
