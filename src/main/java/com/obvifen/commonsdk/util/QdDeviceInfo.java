/*
 * Gathers device identifiers and environment details, keeping one instance per process that holds
 * the context given when it is first created. getInstance(Context) must run before getInstance(),
 * which otherwise throws. getDeviceInfo calls the other getters in a fixed order and stores each
 * result under a fixed key. Most values fall back to "default" or a placeholder MAC rather than
 * failing. getIMEI and getDeviceId share one flag, so the phone-state permission is requested at
 * most once per instance. On API 23 and up, both cast the stored context to Activity.
 */
package com.obvifen.commonsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QdDeviceInfo {
    private static final String TAG = QdDeviceInfo.class.getName();
    /**
     * Set only by getInstance(Context). It stays null until then, which makes getInstance() throw.
     */
    private static QdDeviceInfo instance = null ; 
    /**
     * The context captured at creation. Every non-static getter reads system services through it,
     * and on API 23+ getIMEI and getDeviceId need it to be an Activity.
     */
    private Context mContext = null;
    
    /**
     * Shared by getIMEI and getDeviceId. Whichever runs first on API 23+ sends the permission
     * request and then sets this flag, so neither asks again for this instance.
     */
    private boolean permissionCheckBoolean = false ;
    
    //单例的时候没有context，不能执行一些操作
    private QdDeviceInfo(Context context) {
    	mContext = context;
    }
    
    /**
     * 该方法不能创建实例
     * @return 已存在的实例
     */
    public static QdDeviceInfo getInstance() {
        // There is no lazy creation here, because there is no context to build an instance from.
        if (instance == null)
        {
        	Log.e(TAG, "QdDeviceInfo has not been initialized!");
            throw new NullPointerException();
        }
        
        return instance;
    }
    
    /**
     * 创建单例
     * @param context
     * @return
     */
    public static QdDeviceInfo getInstance(Context context) {
        // The first context wins. A later call logs and returns the existing instance, ignoring
        // the new context.
        if (instance != null)
        	Log.e(TAG, "QdDeviceInfo has been initialized!");
        else {
        	instance = new QdDeviceInfo(context);
        }
        
        return instance;
    }
    
    /**
     * 取设备信息
     * @return          map 中主要参数：IMEI,MAC地址、系统版本、客户端序列号UUID、设备名称
     */
    public Map<String,String> getDeviceInfo() {
        
        Map<String,String> reg = new HashMap<String,String>() ; 
        
        reg.put("operate_system",  "android");
        reg.put("device_type",  getDevType());
        reg.put("system_version", getSystemVersion());
        reg.put("network_type", getNetworkType()) ; 
        // getIMEI runs before getDeviceId, so on API 23+ it is the call that issues the permission
        // request. The answer to that request arrives later, so this pass may still read
        // identifiers without the permission.
        reg.put("imei", getIMEI());
        reg.put("serialnumber", getSerialNumber());
        reg.put("client_uuid", getDeviceId());
        reg.put("mac_addr", getLocalMacAddress());
        reg.put("operator_name", getOperatorName());
        reg.put("resolution", getPhoneResolution());
        reg.put("android_id", getAndroidId());
        reg.put("device_type_ex", getDevTypeEx());  
        // tel_num is the one value here that may be null or empty, since getTel passes the raw
        // line number through.
        reg.put("tel_num", getTel());  
        return reg;
    }
    
    /**
     * 通过 wifi 和 网络接口来获取设备 mac 地址；
     * 先尝试通过 wifi 获取，如果失败，则尝试通过网络接口获取
     * @return
     *          成功：mac 地址；
     *          失败："02:00:00:00:00:00" ; 
     */
    public String getLocalMacAddress() {
    	// This placeholder is returned when Wi-Fi is unavailable or both sources fail. If
    	// WifiManager or its connection info is null, the interface scan is skipped entirely.
    	String Mac ="02:00:00:00:00:00";  
    	WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    	if (wifi != null){
	    	WifiInfo info = wifi.getConnectionInfo();
	    	if (info != null) {  
	    		String MacAddress = info.getMacAddress();
	    		  
	    		// These values mean no real address was given, so the network-interface scan is
	    		// tried instead. If that scan returns empty, the placeholder stays.
	    		if (MacAddress == null || MacAddress.equals("") || MacAddress.equals("00:00:00:00:00:00") || MacAddress.equals(":::::") || MacAddress.equals("02:00:00:00:00:00")) {
	    			String NetMacAddress = getMACAddress();
	    			if (NetMacAddress != null && !NetMacAddress.equals("")) {
	    				Mac = getMACAddress();
	    			}
	    		}else {
	    			Mac = info.getMacAddress();
	    		}
	        } 
    	}
    	return Mac;  
    }
    
    /**
     * 通过网络接口获取设备 mac 地址
     * @return
     *          成功：mac 地址；
     *          失败："02:00:00:00:00:00" ; 
     */
    public static String getMACAddress() {
    	String macaddress = "02:00:00:00:00:00";
        try {
            // Interfaces are scanned in enumeration order, and the first one with a hardware
            // address wins, whatever its name.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                byte[] mac = intf.getHardwareAddress();
                if (mac != null) {
                    StringBuilder buf = new StringBuilder();
                    // %02X on a byte prints two upper-case hex digits, with negative bytes shown
                    // as unsigned. For example, bytes 0x0A and 0xAB give "0A:AB:" before the
                    // trailing colon is removed.
                    for (int idx = 0; idx < mac.length; idx++)
                        buf.append(String.format("%02X:", mac[idx]));

                    // This drops the trailing colon. A zero-length address array makes
                    // deleteCharAt throw, and the catch below then returns the placeholder.
                    if (buf.length() >= 0)
                        buf.deleteCharAt(buf.length() - 1);
                    macaddress = buf.toString();
                    Log.e("getMACAddress", macaddress);
                    if (!macaddress.equals("") ) {
                    	return macaddress;
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Reached when no interface has an address or an exception interrupts the scan.
        return macaddress;
    }
    
    /**
     * 系统版本
     * @return
     *          成功：系统版本 ;
     *          失败： "default"
     */
    public static String getSystemVersion(){
    	// Uses Build.VERSION.RELEASE, keeping "default" when it is null or empty.
    	String SystemVersion = "default" ;
    	if (Build.VERSION.RELEASE == null || Build.VERSION.RELEASE.equals("")) {
    		
    	}else {
    		SystemVersion = Build.VERSION.RELEASE ;
		}
    	
    	return SystemVersion;
    }
    
    /**
     * 设备名
     * @return
     *          成功：设备名
     *          失败：default 
     */
    public static String getDevType(){
    	// Same fallback rule as getSystemVersion, applied to Build.MODEL.
    	String DevType = "default" ;
    	if (Build.MODEL == null || Build.MODEL.equals("")) {
    		
    	}else {
    		DevType = Build.MODEL ;
		}
    	return DevType;
    }
    
    /**
     * 设备序列号
     * @return
     *          成功：设备序列号 
     *          失败：default
     */
    public static String getSerialNumber() {
        String serialnumber = null;
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. invoke
            // passes the Class object as the receiver, which a static method ignores.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // Returns "unknown" when the property is unset. "default" only results if the
            // reflective call itself fails.
            serialnumber = (String) (get.invoke(c, "ro.serialno", "unknown"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (serialnumber == null) {
            serialnumber = "default";
        }
        return serialnumber;
    }
    
    /**
     * 取 IMEI 号
     * @return
     *           成功：IMEI 号
     *           失败：mac 地址或 default
     */
	public String getIMEI() {
    	String deviceid ;
    	// On API 23+ the context is cast to Activity, so a non-Activity context throws
    	// ClassCastException here. Request code 10 is what the Activity's permission callback
    	// receives.
    	if (android.os.Build.VERSION.SDK_INT >= 23) { 
			if (!permissionCheckBoolean) { 
				((Activity)mContext).requestPermissions(new String[] { "android.permission.READ_PHONE_STATE" }, 10) ; 
			}
			permissionCheckBoolean = true ; 
		}    	
    	String IMEI = "default" ; 
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
			// Any exception, including a null TelephonyManager, is caught and leaves "default" in
			// place.
			IMEI = telephonyManager.getDeviceId();
		} catch (Exception e) {
			
		}
        // Only a null or empty id switches to the MAC address. A caught exception leaves
        // "default", which is returned as is.
        if (IMEI == null || IMEI.equals("")) {
			deviceid = getLocalMacAddress() ; 
		}else {
			deviceid = IMEI ; 
		}
        
        return deviceid;
    }
    
	/**
     * deviceid 也叫设备唯一标识 
     * 采用 deviceid + SimSerialNumber + android_id 来生成 UUID
     * @return
     *          成功：UUID 字符串 ;
     *          失败：default
     */   
    public String getDeviceId(){
    	
    	if (android.os.Build.VERSION.SDK_INT >= 23) { 
			if (!permissionCheckBoolean) { 
				((Activity)mContext).requestPermissions(new String[] { "android.permission.READ_PHONE_STATE" }, 10) ; 
			}
			permissionCheckBoolean = true ; 
		}  
        String DeviceId = "default" ; 
        final TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = "";
        String tmSerial = "";
        // Both reads share one try, so if getDeviceId throws, tmSerial stays empty as well.
        try {
			 // String concatenation turns a null identifier into the text "null", so missing
			 // values still hash consistently.
			 tmDevice = "" + tm.getDeviceId();
			
		        tmSerial = "" + tm.getSimSerialNumber();
		} catch (Exception e) {
			
		}       
        // ANDROID_ID is read outside the try. A null value becomes "null" in the same way.
        String androidId = "" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The high 64 bits are the ANDROID_ID hash. The low 64 bits are the device-id hash shifted
        // up 32, OR'd with the unsigned SIM-serial hash. E.g. hashes 1 and 2 give 0x0000000100000002.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        // UUID.toString gives the 36-character 8-4-4-4-12 hex form, and the same three inputs
        // always give the same id.
        String deviceId = deviceUuid.toString();
        if (deviceId == null || deviceId.equals("")) {
        	
		}else {
			
			DeviceId = deviceUuid.toString() ; 
		}

        return DeviceId;
    }
    
    /**
     * 网络类型：wifi、2g、3g、4g;
     * 非 wifi 网络，先根据网络子类型判断；如果无法判断，则根据 SubtypeName 另外取得
     * @return
     *          成功：网络类型；
     *          失败：default
     */
	public String getNetworkType() {

		// No active network gives "default".
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		String  network = "default" ; 
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			network = "default" ; 
		} else {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				network = "wifi" ; 
			} else {
				// Types other than Wi-Fi and mobile, such as Ethernet, keep "default".
				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					
					int subType = info.getSubtype();
					

				    if (subType == TelephonyManager.NETWORK_TYPE_GPRS|| subType == TelephonyManager.NETWORK_TYPE_EDGE
					        || subType == TelephonyManager.NETWORK_TYPE_CDMA|| subType == TelephonyManager.NETWORK_TYPE_1xRTT
					        || subType == TelephonyManager.NETWORK_TYPE_IDEN) {// 2G
					    network = "2g" ; 
					}else if (subType == TelephonyManager.NETWORK_TYPE_UMTS|| subType == TelephonyManager.NETWORK_TYPE_EVDO_0
					        || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
					        || subType == TelephonyManager.NETWORK_TYPE_HSDPA|| subType == TelephonyManager.NETWORK_TYPE_HSUPA
					        || subType == TelephonyManager.NETWORK_TYPE_HSPA|| subType == TelephonyManager.NETWORK_TYPE_EVDO_B
					        || subType == TelephonyManager.NETWORK_TYPE_EHRPD|| subType == TelephonyManager.NETWORK_TYPE_HSPAP) {// 3G
						 network = "3g" ; 
					}else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {// 4G
						network = "4g" ;
					}else {
						
						// Reached for mobile subtypes not listed above, such as newer radio types.
						// Three known names map to "3G" in upper case, unlike the lower-case codes
						// above, and any other name is returned raw.
						String _strSubTypeName = info.getSubtypeName();
						
						if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA") || _strSubTypeName.equalsIgnoreCase("WCDMA")|| _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
							network = "3G" ;
						}else {
							network = _strSubTypeName ;
							if (network.equals("") || network == null) {
								network = "default" ;
							}
						}
					}
				}
			}
		}
		return network;
	}
	
	/**
	 * 检查权限
	 * @param permission
	 * @return
	 *          true : 有权限
	 *          false : 没权限
	 */
	public boolean checkPermissions(String permission){
        // Asks PackageManager whether this app's own package currently holds the permission.
        PackageManager localPackageManager = mContext.getPackageManager();        
        if (localPackageManager.checkPermission(permission, mContext.getPackageName()) != PackageManager.PERMISSION_GRANTED) {  
            return false;
        }
        return true;   
	}
	
	/**
	 * 运营商
	 * @return
	 *           成功：运营商名称；
	 *           失败：default；
	 */
	public String getOperatorName() {
		String operator_name ;
		// Without READ_PHONE_STATE, the TelephonyManager is not queried at all.
		if (checkPermissions( "android.permission.READ_PHONE_STATE")) {
			operator_name = "default";
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				operator_name = tm.getSimOperatorName();
			} catch (Exception e) {
			}
			// A null, empty or failed read all become "default".
			if (operator_name == null) {
				operator_name = "default";
			} else {
				if (operator_name.equals("")) {
					operator_name = "default";
				} 
			}
		}else {
			operator_name = "default";
		}
		return operator_name;
	}
	
	/**
	 * 手机分辨率 宽*高
	 * @return
	 * 			成功：例如 800*480 
	 */
	public String getPhoneResolution() {
	    // Width and height follow the current orientation, so one device gives 1080*1920 in
	    // portrait and 1920*1080 in landscape.
	    WindowManager manager = (WindowManager)  mContext.getSystemService(Context.WINDOW_SERVICE);
	    DisplayMetrics displaysMetrics = new DisplayMetrics();
	    manager.getDefaultDisplay().getMetrics(displaysMetrics);
	    
	    String strResolution = new StringBuilder().append(displaysMetrics.widthPixels).append("*").append(displaysMetrics.heightPixels).toString();
	    return strResolution;
	}
	
	/**
	 * android 唯一标识
	 * @return
	 * 		成功：android 唯一标识
	 * 		失败：default
	 */
	public String getAndroidId() {
		String androidid = "";
		androidid = Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.ANDROID_ID);
		// Only null is replaced. An empty string is returned as is.
		if (androidid == null) {
			androidid = "default";
		}
		return androidid;
	}
	
	/**
	 * 手机号
	 * @return
	 * 		成功：手机号
	 * 		失败：default
	 */
	public String getTel() {
		String tel_num = "";
		// With the permission, the raw line number is returned. It may be null or empty and is not
		// replaced by "default".
		if (checkPermissions( "android.permission.READ_PHONE_STATE")) {
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			tel_num = telephonyManager.getLine1Number();
		} else {
			tel_num = "default";
		}
		return tel_num;
	}

	/**
	 * 扩展 返回值：Build.MODEL + "|" + Build.MANUFACTURER  + "|" + Build.BRAND
	 * @return 设备型号|厂商|品牌
	 */
	public static String getDevTypeEx(){
		String typeEx = "";
		String model = "default";
		String manu = "default";
		String brand = "default";
		
		// Each part falls back to "default" separately. For example, MODEL "X1", an empty
		// MANUFACTURER and BRAND "b" give "X1|default|b".
		if (Build.MODEL != null && !Build.MODEL.equals("")) {model = Build.MODEL ; }
		if (Build.MANUFACTURER != null && !Build.MANUFACTURER.equals("")) {manu = Build.MANUFACTURER ; }
		if (Build.BRAND != null && !Build.BRAND.equals("")) {brand = Build.BRAND; }
		typeEx = model + "|" + manu  + "|" + brand ; 
    	return typeEx;
    }

}
