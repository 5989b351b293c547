/*
 * Adapts the common SDK layer to the Wan3456 SDK. Base-class hooks are forwarded to the vendor
 * instance, mostly posted to the UI thread, and vendor callbacks are turned into numeric codes
 * sent through binder.callback.commonCallFunc. The constructor runs doinit, which creates the
 * vendor instance and registers the login listener, so every other method assumes that step has
 * happened. Role events record the latest role level, which doopenPay later sends. The class also
 * tracks login state, the last order id, whether the login view is open, and the real-name status
 * returned by getUserType.
 */
package com.obvifen.platinfo.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obvifen.commonsdk.BinderLayer;
import com.obvifen.commonsdk.ComSDKAbstract;
import com.obvifen.commonsdk.ICommonCallback;
import com.obvifen.commonsdk.QdLogger;
import com.wan3456.sdk.Wan3456;
import com.wan3456.sdk.bean.OrderInfo;
import com.wan3456.sdk.bean.PaymentInfo;
import com.wan3456.sdk.bean.SerInfo;
import com.wan3456.sdk.inter.ChooseSerCallBackListener;
import com.wan3456.sdk.inter.ExitCallBackListener;
import com.wan3456.sdk.inter.InitCallBackListener;
import com.wan3456.sdk.inter.PayCallBackListener;
import com.wan3456.sdk.inter.UserCallBackListener;

import java.util.HashMap;
import java.util.Map;

public class ComSDKPlatform extends ComSDKAbstract {
    private static final String TAG = ComSDKPlatform.class.getName();

	boolean hasInit = false ;
	boolean createRole= false ;
	boolean getUserInfo = false;
	private Wan3456 sdkInstance = null;
	
	Activity mContext;
	
	/**
	 * Login state codes are 114 for logged out, 111 for failed and 115 for logged in. Only 115 is
	 * sent through the callback.
	 */
	int m_LoginState = 114; // 默认未登录
	/**
	 * Holds the last level from enter-server, level-up or create-role. It stays 0 until one of
	 * those runs, and doopenPay sends it.
	 */
	int m_RoleLevel = 0; //当前角色等级
	
	
	/**
	 * Only the most recent order id is kept, so doopenPay drops an order only when it repeats the
	 * one immediately before.
	 */
	private String OrderSave = "";
	/**
	 * Set when the login page is requested and cleared by the login listener's failure, success
	 * and logout callbacks, so a second request while the page is open is ignored.
	 */
	private boolean isLoginViewShowing = false;
	// 实名认证状态
    private String userType = "0";

	
	private InitCallBackListener m_InitListener = new InitCallBackListener() {
		
		@Override
		public void callback(int requestCode, String message) {
			// Vendor code 1 is reported as common code 100 and code 0 as 101. Other codes are only
			// logged and send nothing.
			switch (requestCode) {
			case 0:
				QdLogger.e(TAG, "sdk init fail "+message);
				binder.callback.commonCallFunc(101, 0, "", null);
				break;
			case 1:
				QdLogger.e(TAG, "sdk init success");
				binder.callback.commonCallFunc(100, 0, "", null);
				break;
			default:
				QdLogger.e(TAG, "sdk init fail , Unknown return code!");
				break;
			}
		}
	};
	
	private UserCallBackListener m_LoginListener = new UserCallBackListener() {

		@Override
		public void onLoginFailed(String message) {
			Log.e(TAG, "Login Failed");
			Log.e(TAG, "message:" + message);
			
			// Failure only records the state and reopens the login path. No callback reaches the
			// common layer.
			m_LoginState = 111;	// 登录失败
			isLoginViewShowing = false;
		}
		

		@Override
		public void onLoginSuccess(int uid, int tstamp, String sign, int type) {
			isLoginViewShowing = false;
			Log.i(TAG, "Login Success");
			Log.i(TAG, "uid:" + uid);
			Log.i(TAG, "tstamp:" + tstamp);
			Log.i("==========", "实名状态为1:" + type);

		    // The real-name status arrives with login and is also handed to the binder as the
		    // user_type login extra, before the success callback fires.
		    userType =  String.valueOf(type);
		  	Map<String, String> loginParams = new HashMap<>();
		   	loginParams.put("user_type", userType);
			binder.AddLoginSuccessExtra(loginParams);
			Log.i("==========", "实名状态为2:" + loginParams.toString());
			
			m_LoginState = 115; // 用户登录成功
			Bundle bundle = new Bundle();
			bundle.putString("userid", String.valueOf(uid));
			bundle.putString("tstamp", String.valueOf(tstamp));
			bundle.putString("sign", sign);
			// Sends code 115 with userid, tstamp and sign, all as strings.
			binder.callback.commonCallFunc(m_LoginState, 0, "", bundle);	
		}

		@Override
		public void onLogout() {
			isLoginViewShowing = false;
			Log.i(TAG, "Logout");
			
			m_LoginState = 114;	// 用户主动退出登录
			// Reported to the common layer as code 120.
			binder.callback.commonCallFunc(120, 0, "", null);
		}

		@Override
		public void onCertification(int code) {
			// A later certification result overwrites the status given at login, so getUserType
			// returns the latest one.
			userType = String.valueOf(code) ;
		}

	}; 
	
	private PayCallBackListener m_PayListener = new PayCallBackListener() {

		@Override
		public void callback(int payStatus, OrderInfo orderInfo) {
			// Only status 14 is handled, and only by logging. The common layer gets no pay
			// callback from here.
			switch (payStatus) {
			case 14:				
				String orderid = orderInfo.getOrderId();
				String amount = orderInfo.getOrderAmount();
				String payWayName = orderInfo.getPayWayName();
				
				Log.e(TAG, "Pay Success");
				Log.e(TAG, "orderId:" + orderid);
				Log.e(TAG, "amount:" + amount);
				Log.e(TAG, "payWayName:" + payWayName);
				
				// 支付成功
				break;
			default:
				break;
			}
		}
	};
	
	private ChooseSerCallBackListener statisticListener = new ChooseSerCallBackListener() {

		@Override
		public void callback(int backCode) {
			// Result of passSerInfo: codes 19 and 20 are logged, and other codes are ignored.
			if (backCode == 19) {
				Log.i(TAG, "上传信息成功");
			}
			if (backCode == 20) {
				Log.i(TAG, "上传信息失败");
			}
		}
	};
	
	private ExitCallBackListener exitCallBackListener = new ExitCallBackListener() {
		
		@Override
		public void callback(int requestCode, String message) {
			// The vendor quit dialog's result maps to 142 for quitting and 143 for staying. Other
			// codes send nothing.
			if (requestCode == 10) {		// 退出游戏
				QdLogger.e(TAG, "exit game");
				(binder.callback).commonCallFunc(142, 0, "", null);
			}
			if (requestCode == 11) {		// 继续游戏
				QdLogger.e(TAG, "continue game");
				(binder.callback).commonCallFunc(143, 0, "", null);
			}
		}
	};
	
	public ComSDKPlatform(Activity context,BinderLayer binder) {
		this.mContext = context;
		this.binder = binder;
		// Init runs inside the constructor, so binder must be assigned before it, because the init
		// callback uses it.
		doinit(mContext);
	}
	
	@Override
	public void doinit(Activity context) {
		super.doinit(context);
		hasInit = true;	
		// 初始化SDK实例
		sdkInstance = Wan3456.getInstance(mContext);
		// runOnUiThread runs at once when already on the UI thread and queues otherwise, so
		// setUserListener below may run before initSdk.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkInstance.initSdk(mContext, 4 ,  m_InitListener);	// 确保在UI线程初始化SDK
			}
		});
		sdkInstance.setUserListener(mContext, m_LoginListener);
	}
	
	private void doPassSerInfo(final Map<String, Object> params) {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				// roleName, roleLevel, sid, serverName and rid must all be present, and roleLevel
				// and sid must parse as integers. A failure throws on the UI thread, not in the
				// caller.
				SerInfo serinfo = new SerInfo();
				serinfo.setGameRole(params.get("roleName").toString()); // 设置角色名
				serinfo.setRoleLevel(Integer.valueOf(params.get("roleLevel").toString())); // 设置角色等级
				serinfo.setServerId(Integer.valueOf(params.get("sid").toString())); // 设置服务器ID
				serinfo.setServerName(params.get("serverName").toString()); // 设置服务器名称
				serinfo.setRoleId(params.get("rid").toString());// 角色ID
				sdkInstance.passSerInfo(mContext, serinfo, statisticListener);
			}
		});
	}
	
	// 登录进入游戏时
	@Override
	public void doOnEnterServer(Map<String, Object> params) {
		super.doOnEnterServer(params);
		doPassSerInfo(params);
		// roleLevel must be a String because of the cast. The level is stored at once, while the
		// role info is only queued for the UI thread.
		m_RoleLevel = Integer.parseInt((String) params.get("roleLevel"));
	}

	@Override
	public void doOnLevelUp(Map<String, Object> params) {
		super.doOnLevelUp(params);
		
		doPassSerInfo(params);
		// Same parsing rule as in doOnEnterServer.
		m_RoleLevel = Integer.parseInt((String) params.get("roleLevel"));
	}


	@Override
	public void doOnCreateRole(Map<String, Object> params) {
		super.doOnCreateRole(params);
		
		doPassSerInfo(params);
		m_RoleLevel = Integer.parseInt((String) params.get("roleLevel"));
	}
	

	@Override
	public void doOpenCommonLogin(ICommonCallback callback) {
		super.doOpenCommonLogin(callback);
		// The flag is cleared only by the login listener, so this blocks a second login page until
		// one of its callbacks fires.
		if(isLoginViewShowing){
			Log.e("doOpenCommonLogin", "loginView is showing, do not do again");
		}else{
			isLoginViewShowing = true;//代表正在显示 loginView
			Log.d("doOpenCommonLogin", "sdkInstance.login");
			mContext.runOnUiThread(new Runnable() {
				public void run() {
					sdkInstance.login(mContext);//打开登录页面
				}
				});
			Log.e("doOpenCommonLogin", "sdkInstance.login end");
		}
	}

	@Override
	public void doopenPay(Map<String, Object> payinfo, ICommonCallback callback) {
		super.doopenPay(payinfo, callback);
		StringBuilder sb = new StringBuilder();
		// Every payment field is logged before any parsing.
		for (Map.Entry<String, Object> entry : payinfo.entrySet()) {
			sb.append("[ " + entry.getKey() + " : ");
			sb.append(entry.getValue() + " ]");
			sb.append(", ");
		}
		QdLogger.e(TAG, sb.toString());
		// price becomes the SDK amount and amount becomes the count, so price "6" and amount "1"
		// give setAmount(6) and setCount(1). Both are parsed before the duplicate check, so a
		// non-integer value throws even for a repeated order.
		final int amount = Integer.parseInt((String) (payinfo.get("price"))); // 支付金额
		final int count = Integer.parseInt((String) (payinfo.get("amount"))); // 数量
		final String extraInfo = (String) payinfo.get("comsdkOrder"); // 订单号

		// Orders A, A, B, A send A, B, A, because only an immediate repeat is dropped, and that
		// happens silently.
		if (!OrderSave.equals(extraInfo)) { // 防止重复订单
			OrderSave = extraInfo;
			final String roleName = (String) (payinfo.get("roleName")); // 角色名称
			int sid = Integer.parseInt((String) (payinfo.get("sid"))); // 服务器id
			final String serName = (String) (payinfo.get("serverName")); // 服务器名字
			final String itemName = (String) (payinfo.get("moneyName")); // 商品名字

			final PaymentInfo info = new PaymentInfo();
			info.setServerId(sid); // 服务器ID
			info.setGameRole(roleName); // 角色名称
			
			// Uses the level from the last role event, or 0 if none has happened yet.
			info.setRoleLevel(m_RoleLevel); // 角色等级
			info.setServerName(serName); // 服务器名字
			info.setExtraInfo(extraInfo); // 支付扩展信息
			info.setItemName(itemName); // 商品名字
			info.setAmount(amount); // 支付金额
			info.setCount(count); // 数量
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sdkInstance.pay(mContext, info, m_PayListener);
				}
			});
		}
	}

	@Override
	public void dologout(String username, ICommonCallback callback) {
		super.dologout(username, callback);
		// Called on the caller's thread, unlike login and pay, which are posted to the UI thread.
		sdkInstance.logout(mContext);	// 注销
	}

	@Override
	public void dodoSdkQuit(Runnable run) {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				QdLogger.e(TAG, "devTest: runOnUiThread dodoSdkQuit!");
				// The player's choice comes back through exitCallBackListener as code 142 or 143.
				sdkInstance.exitSDK(mContext, exitCallBackListener);
			}
		});
	}

	@Override
	public void doexit() {
		super.doexit();
		QdLogger.e(TAG, "devTest: doexit");
		// Only clears the init flag; the vendor instance is kept.
		if (hasInit) {
			hasInit = false;
		}
	}
	
	@Override
	public void doonResume() {
		super.doonResume();
		sdkInstance.onResume();
	}

	@Override
	public void doonPause() {
		super.doonPause();
		sdkInstance.onPause();
	}

	@Override
	public void doonDestroy() {
		super.doonDestroy();
		sdkInstance.onDestory();
	}

	@Override
	public void doonActivityResult(int requestCode, int resultCode, Intent data) {
		super.doonActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String getUserType() {
		// Returns "0" until login or certification supplies a status.
		return userType;
	}
}
