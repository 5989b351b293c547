package com.obvifen.commonsdk;

import android.os.Bundle;

/**
 * The game's callback. The channel adapter reports every result through it as a numeric code.
 */
public interface ICommonCallback {
    void commonCallFunc(int code, int value, String message, Bundle bundle);
}
