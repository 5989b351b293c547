package com.obvifen.commonsdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Made by the game with its callback. The channel adapter reports through {@link #callback}, which
 * adds the login extras to the bundle of the login-success code before it reaches the game.
 */
public class BinderLayer {

    /** 登录成功回调码 */
    private static final int LOGIN_SUCCESS = 115;

    public ICommonCallback callback;

    private final Map<String, String> loginSuccessExtra = new HashMap<>();

    public BinderLayer(final ICommonCallback gameCallback) {
        callback = new ICommonCallback() {
            @Override
            public void commonCallFunc(int code, int value, String message, Bundle bundle) {
                if (code == LOGIN_SUCCESS && bundle != null) {
                    for (Map.Entry<String, String> entry : loginSuccessExtra.entrySet()) {
                        bundle.putString(entry.getKey(), entry.getValue());
                    }
                }
                gameCallback.commonCallFunc(code, value, message, bundle);
            }
        };
    }

    /**
     * 登录成功附加参数，放入登录成功回调的 bundle
     */
    public void AddLoginSuccessExtra(Map<String, String> extra) {
        loginSuccessExtra.putAll(extra);
    }
}
