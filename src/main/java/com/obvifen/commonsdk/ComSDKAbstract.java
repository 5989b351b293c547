/*
 * Channel adapters extend this class and are driven by the game through these do-prefixed calls.
 * Every method except doinit, dodoSdkQuit and getUserType is an empty default, so an adapter
 * overrides only what its channel needs.
 */
package com.obvifen.commonsdk;

import android.app.Activity;
import android.content.Intent;

import com.obvifen.commonsdk.util.QdDeviceInfo;
import com.obvifen.sourcecodes.QdConfigIni;

import java.util.Map;

/**
 * Base of the channel adapters. doinit starts the common layer; the other methods are the hooks
 * that an adapter fills.
 */
public abstract class ComSDKAbstract {

    /**
     * Left for the subclass to set. Reporting through binder.callback rather than the game's own
     * callback lets BinderLayer add the login extras.
     */
    protected BinderLayer binder;

    /**
     * An adapter that overrides this should call super; otherwise neither the config parameters
     * nor the QdDeviceInfo singleton is set up.
     */
    public void doinit(Activity context) {
        QdConfigIni.initParams();
        QdDeviceInfo.getInstance(context);
    }

    public void doOnEnterServer(Map<String, Object> params) {
    }

    public void doOnLevelUp(Map<String, Object> params) {
    }

    public void doOnCreateRole(Map<String, Object> params) {
    }

    public void doOpenCommonLogin(ICommonCallback callback) {
    }

    public void doopenPay(Map<String, Object> payinfo, ICommonCallback callback) {
    }

    public void dologout(String username, ICommonCallback callback) {
    }

    public abstract void dodoSdkQuit(Runnable run);

    public void doexit() {
    }

    public void doonResume() {
    }

    public void doonPause() {
    }

    public void doonDestroy() {
    }

    public void doonActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract String getUserType();
}
