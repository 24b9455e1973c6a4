// Stand-in for the billing SDK's listener interface: the callbacks that IAPListener implements.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();
	void onAfterDownload();
	void onBeforeApply();
	void onBeforeDownload();
	void onBillingFinish(int code, HashMap result);
	void onQueryFinish(int code, HashMap result);
	void onInitFinish(int code);
	void onUnsubscribeFinish(int code);
}
