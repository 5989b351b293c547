/* Stand-in for the Wan3456 channel SDK (sign-in and billing), which no registry serves. */
package com.wan3456.sdk.inter;

import com.wan3456.sdk.bean.OrderInfo;

public interface PayCallBackListener {
    void callback(int payStatus, OrderInfo orderInfo);
}
