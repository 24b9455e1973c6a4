/*
 * Receives the purchase SDK's callbacks for init, billing, query and unsubscribe. For each one it
 * builds a readable result string from the status code and the returned key/value map, then prints
 * it. On a billing status it accepts, it compares the returned Paycode with the fixed codes that
 * daydayfire's button methods order and calls the matching native success function in the game
 * library. Only the init result is passed on as a message to IAPHandler. The context given to the
 * constructor must be a daydayfire activity.
 */
package com.lanvanix.jjfb.apk;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {     
   private final String TAG = "IAPListener"; 	
   private IAPHandler iapHandler;
    
    private daydayfire context;
    
    /**
     * The cast throws ClassCastException if ctx is any other Context, so only the daydayfire
     * activity can create this listener.
     */
    public IAPListener(Context ctx, IAPHandler iapHandler) {
    	this.context = (daydayfire)ctx;
    	this.iapHandler = iapHandler;
    }
    
    /**
     * The four apply and download hooks are left empty; only the finish callbacks act on results.
     */
    @Override
    public void onAfterApply() {

    }

    @Override
    public void onAfterDownload() {

    }

    @Override
    public void onBeforeApply() {

    }

    @Override
    public void onBeforeDownload() {

    }

    /**
     * Status codes 102, 104 and 1001 all count as success; any other code is turned into text by
     * Purchase.getReason. Each map field is appended only when it is present and not blank, so an
     * OrderId of "A1" adds ",OrderID ： A1".
     */
    @Override
    public void onBillingFinish(int code, HashMap arg1) {
    	Log.d(TAG,"billing finish, status code = " + code);
    	iapHandler.obtainMessage(10001);
        String result = "";
        //成功，列出交易信息
        result = "订购结果："+"订购成功";
        if (code == 102 || code == 104 || code == 1001) {
            if (null != arg1) {
            	String tmp = (String) arg1.get("LeftDay");
            	if (tmp != null && tmp.trim().length() != 0) {
            		result += (",剩余时间 ： " + tmp);
            	}
            	tmp = (String) arg1.get("OrderId");
            	if (tmp != null && tmp.trim().length() != 0) {
            		result += (",OrderID ： " + tmp);
            	}
            	String paycode = (String) arg1.get("Paycode");
            	if (paycode != null && paycode.trim().length() != 0) {
            		result += (",Paycode:" + paycode);
            	}
            	tmp = (String) arg1.get("TradeID");
            	if (tmp != null && tmp.trim().length() != 0) {
            		result += (",tradeID:" + tmp);
            	}
            	tmp = (String) arg1.get("OrderType");//续费相关，标识是否为续费的订单
            	if (tmp != null && tmp.trim().length() != 0) {
            		result += (",ORDERTYPE:" + tmp);
            	}
            	
            	// Each check compares the same paycode with a different string, so at most one
            	// success function runs. A null or unknown paycode grants nothing, though the
            	// result text still reads as a success.
            	if("30000895169901".equals(paycode)){
            		daydayfire.buyLimitGiftSuccess();
            	}
            	if("30000895169907".equals(paycode)){
            		daydayfire.buySkillSuccess();
            	}
            	if("30000895169908".equals(paycode)){
            		daydayfire.buyLittleSuccess();
            	}
            	if("30000895169909".equals(paycode)){
            		daydayfire.buyLittleSuccess2();
            	}
            	if("30000895169902".equals(paycode)){
            		daydayfire.upGunLevelSuccess();
            	}
            	if("30000895169903".equals(paycode)){
            		daydayfire.reliveSuccess();
            	}
            	if("30000895169904".equals(paycode)){
            		daydayfire.unlockStageSuccess();
            	}
            	if("30000895169905".equals(paycode)){
            		daydayfire.buyMoneySuccess();
            	}
            	if("30000895169906".equals(paycode)){
            		daydayfire.unlockWeaponSuccess();
            	}
            }
        } else {
            // The failure path does not read the map. It uses the static mPaycode left by the last
            // button call, and it resumes the stage only for the codes ordered by buyUpGunLevelBtn
            // and reliveBtn.
            result = "订购结果："
                    + Purchase.getReason(code);
            if (daydayfire.mPaycode == "30000895169902" || daydayfire.mPaycode == "30000895169903") {
            	daydayfire.resumeStage();
            }
        }
        System.out.println(result);
    }
    
    /**
     * Only status 101 adds details from the map; all other codes go through Purchase.getReason.
     * The text is only printed, and no game state changes here.
     */
    @Override
    public void onQueryFinish(int arg0, HashMap arg1) {
          Log.d(TAG, "license finish, status code = " + arg0);
          iapHandler.obtainMessage(10002);
        String result = "";
        String tmp = null;
        switch (arg0) {
        case 101:
            result = "查询成功,该商品已购买";
            if (null != arg1) {
                tmp = (String) arg1.get("LeftDay");
                if (null != tmp && tmp.trim().length() != 0) {
                    result += (",剩余时间 ： " + tmp);
                }
                tmp = (String) arg1.get("OrderId");
                if (null != tmp && tmp.trim().length() != 0) {
                    result += (",OrderID ： " + tmp);
                }
                tmp = (String) arg1.get("Paycode");
                if (null != tmp && tmp.trim().length() != 0) {
                    result += (",Paycode:" + tmp);
                }
            }
            break;
        default:
        	result = "查询结果：" + Purchase.getReason(arg0);
        }
        System.out.println(result);
    }

    @Override
    public void onInitFinish(int code) {
    	Log.d(TAG,"Init finish, status code = " + code);
        // The message uses the code 10000 and carries the text in obj; sendToTarget delivers it to
        // the IAPHandler.
        Message msg = iapHandler.obtainMessage(10000);
        String result = "初始化结果：" + Purchase.getReason(code);
        msg.obj = result;
        msg.sendToTarget();
    }

    /**
     * Unsubscribe results are only printed and never reach the game.
     */
    @Override
    public void onUnsubscribeFinish(int arg0) {
        String result = "退订结果：" + Purchase.getReason(arg0);
        System.out.println(result);
    }

}
