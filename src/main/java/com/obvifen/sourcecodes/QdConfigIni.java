/*
 * Keeps one static two-level table of string settings, keyed first by group name and then by
 * setting name. initParams fills five groups, and getParams hands the same table to readers, so it
 * stays empty until initParams has run.
 */
package com.obvifen.sourcecodes;

import java.util.HashMap;

public class QdConfigIni {

    private static final String TAG = QdConfigIni.class.getName();

    /** 参数值对应表 */
    public static final HashMap<String, HashMap<String, String>> paramsMap = new HashMap<>();

    /**
     * 0 获取参数值对应表
     */
    public static HashMap<String, HashMap<String, String>> getParams(){

        // Returns the live shared map, not a copy, so any change a caller makes is seen by every
        // other caller.
        return paramsMap;
    }

    /**
     * 1 初始化参数对应值
     */
    public static void initParams(){

        //key是为了获取该HashMap而定义的固定值
        //value是用于放置健值对的HashMap

        HashMap<String,String> qdCommonSdkPlatInfo=new HashMap<>();
        // Each group is registered before it is filled, which still works because paramsMap holds
        // this same map object; calling initParams again replaces every group with a fresh map.
        paramsMap.put("qdCommonSdkPlatInfo", qdCommonSdkPlatInfo);
        qdCommonSdkPlatInfo.put("YS_ClientId", "YOUR_YS_CLIENT_ID");
        qdCommonSdkPlatInfo.put("YS_ClientKey", "YOUR_YS_CLIENT_KEY");

        HashMap<String,String> qdCommonSdkServerApi=new HashMap<>();
        paramsMap.put("qdCommonSdkServerApi", qdCommonSdkServerApi);
        qdCommonSdkServerApi.put("commonenvirment","obvifen_release_envirment");

        HashMap<String,String> qdCommonSdkDitchInfo=new HashMap<>();
        paramsMap.put("qdCommonSdkDitchInfo", qdCommonSdkDitchInfo);
        qdCommonSdkDitchInfo.put("platform", "S3");
        qdCommonSdkDitchInfo.put("ditchName", "yisi");
        qdCommonSdkDitchInfo.put("ditchId", "10021");

        HashMap<String,String> qdCommonSdkInfo=new HashMap<>();
        paramsMap.put("qdCommonSdkInfo", qdCommonSdkInfo);
        qdCommonSdkInfo.put("sdkProvider","yishi");
        qdCommonSdkInfo.put("version","V4.3.5");

        HashMap<String, String> qdCommonSdkSetting = new HashMap<>();
        paramsMap.put("qdCommonSdkSetting", qdCommonSdkSetting);
        //android 强制绑定登录和支付的玩家ID是否一致
        qdCommonSdkSetting.put("forceValidateLoginInfo", "true");
        //android 是否强制使用通用订单号
        qdCommonSdkSetting.put("forceUseCommonPayNo", "true");
        //android 是否强制使用sdkUID
        qdCommonSdkSetting.put("forceUseSDKUID", "false");
    }
}
