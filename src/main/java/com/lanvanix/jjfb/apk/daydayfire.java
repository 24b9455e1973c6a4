/*
 * A Cocos2d-x activity that loads the native libraries, starts UMGameAgent analytics and sets up
 * the purchase SDK with an IAPListener and an IAPHandler. Static button methods, called from the
 * game code, store a fixed paycode in mPaycode and order it. The listener then reports the outcome
 * back through the native success methods. onCreate must run before any button method, because
 * purchase, context and mListener are static and stay null until then.
 */
package com.lanvanix.jjfb.apk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.umeng.analytics.game.UMGameAgent;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class daydayfire extends Cocos2dxActivity{

	static{
		System.loadLibrary("cocos2dcpp");
		System.loadLibrary("identifyapp");
		System.loadLibrary("casdkjni");
	}
	
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	
    /**
     * Overwritten by each button method, so it holds only the most recent order. IAPListener reads
     * it when a billing fails.
     */
    public static String mPaycode;                /**支付请求需要的Paycode*/
	
    public static Purchase purchase; 
    
    private LinearLayout bannerLayout;
    private LinearLayout offerBannerLayout;
    
    /**
     * These are static so that the static button methods can reach the activity and listener
     * without an instance.
     */
    private static Context context;
    private static Handler handler;
    private static IAPListener mListener;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    //第一个this为当前的Activity
	    UMGameAgent.setDebugMode(false);//调试模式在代码的调试阶段建议开启，正式发布前请关闭。
	     
	    //初始化API统计
	    UMGameAgent.init(this);
	    
		context = daydayfire.this;
		IAPHandler iapHandler = new IAPHandler(daydayfire.this);
		mListener = new IAPListener(daydayfire.this, iapHandler);
		purchase=Purchase.getInstance();
		
		// App info and init are in separate try blocks, so a failure in setAppInfo or setTimeout
		// still lets init run; errors are only printed.
		try {
			purchase.setAppInfo(APPID,APPKEY);
			purchase.setTimeout(10000, 10000);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// The result arrives later in IAPListener.onInitFinish, which forwards it to
			// IAPHandler.
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    @Override
    public void onResume() {
      super.onResume();
      // The UMGameAgent resume and pause calls are paired with the activity lifecycle so sessions
      // are counted.
      UMGameAgent.onResume(this);
    }
    @Override
    public void onPause() {
      super.onPause();
      UMGameAgent.onPause(this);
    }
    @Override
	public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// daydayfire should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    
    /**
     * These are implemented in the native game library; IAPListener calls them after a successful
     * billing, and calls resumeStage after certain failures.
     */
    public static native void buyLimitGiftSuccess();
    public static native void resumeStage();
    public static native void upGunLevelSuccess();
    public static native void reliveSuccess();
    public static native void unlockStageSuccess();
    public static native void buyMoneySuccess();
    public static native void unlockWeaponSuccess();
    public static native void buySkillSuccess();
    public static native void buyLittleSuccess();
    public static native void buyLittleSuccess2();

    /**
     * Each button method records its paycode before ordering and passes the shared listener. Any
     * exception is only printed, so a failed order leads to no callback and grants nothing.
     */
    public static void buyLimitGiftBtn(){
    	mPaycode = "30000895169901";
    	try {
    		purchase.order(context, mPaycode, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public static void buySkillBtn(){
    	mPaycode = "30000895169907";
    	try {
    		purchase.order(context, mPaycode, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * This orders the code that IAPListener maps to buyLittleSuccess2, and buyLittleBtn2 orders
     * the one mapped to buyLittleSuccess.
     */
    public static void buyLittleBtn(){
    	mPaycode = "30000895169909";
    	try {
    		purchase.order(context, mPaycode, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public static void buyLittleBtn2(){
    	mPaycode = "30000895169908";
    	try {
    		purchase.order(context, mPaycode, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * This code and reliveBtn's are the only ones whose billing failure triggers resumeStage in
     * IAPListener.
     */
    public static void buyUpGunLevelBtn(){
       	mPaycode = "30000895169902";
    	try {
    		purchase.order(context, mPaycode, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public static void reliveBtn(){
       	mPaycode = "30000895169903";
    	try {
    		purchase.order(context, mPaycode, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public static void unlockStageBtn(){
       	mPaycode = "30000895169904";
    	try {
    		purchase.order(context, mPaycode, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public static void buyMoneyBtn(){
       	mPaycode = "30000895169905";
    	try {
    		purchase.order(context, mPaycode, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public static void unlockWeaponBtn(){
       	mPaycode = "30000895169906";
    	try {
    		purchase.order(context, mPaycode, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}
