/*
 * Robolectric tests that start the daydayfire activity with its static native callbacks replaced
 * by a recording shadow, and that route billing results through an IAPListener and IAPHandler.
 * Each test checks the text printed to a captured System.out, the latest Toast or the log. They
 * also check which native callbacks were reached.
 */
package com.lanvanix.jjfb.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DaydayfireTest.ShadowDaydayfire.class)
public class DaydayfireTest {

	/** The game's native side: records which callback the Java side called. */
	@Implements(daydayfire.class)
	public static class ShadowDaydayfire extends ShadowActivity {
		/**
		 * Static and so shared by every test; start() clears it so each test sees only its own
		 * calls.
		 */
		static final List<String> calls = new ArrayList<>();

		@Implementation
		protected static void resumeStage() {
			calls.add("resumeStage");
		}

		@Implementation
		protected static void upGunLevelSuccess() {
			calls.add("upGunLevelSuccess");
		}
	}

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private ActivityController<daydayfire> controller;
	private IAPListener listener;

	@Before
	public void start() {
		ShadowDaydayfire.calls.clear();
		// setup() runs create, start and resume, so the init and session-start work is already
		// done when a test begins.
		controller = Robolectric.buildActivity(daydayfire.class).setup();
		listener = new IAPListener(controller.get(), new IAPHandler(controller.get()));
		// Output is captured only after setup(), so printed() sees just what the test body causes;
		// autoflush makes each println reach the buffer at once.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	/**
	 * Resetting the buffer lets one test compare several results in sequence without earlier text
	 * leaking in.
	 */
	private String printed() {
		String text = out.toString().trim();
		out.reset();
		return text;
	}

	@Test
	public void startsGameViewAndShowsBillingInit() {
		assertEquals(daydayfire.class.getName(), controller.get().getPackageManager()
				.getLaunchIntentForPackage("com.lanvanix.jjfb.apk").getComponent().getClassName());
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Idling the main looper runs queued messages, such as a Toast posted through a Handler,
		// before the latest Toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recordsAnalyticsSession() {
		// Create and resume already logged the first two entries, so pausing adds the third,
		// giving exactly three in that order.
		controller.pause();
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) {
			logged.add(item.msg);
		}
		assertEquals(List.of("init daydayfire", "session start daydayfire", "session end daydayfire"), logged);
	}

	@Test
	public void unpaidOrderResumesStageOnlyForGunAndRelive() {
		// With the billing stub every order answers 401, so this path always takes the unpaid
		// branch.
		daydayfire.reliveBtn();
		assertEquals("30000895169903", daydayfire.mPaycode);
		assertEquals("订购结果：未付费", printed());
		assertEquals(List.of("resumeStage"), ShadowDaydayfire.calls);

		// The same unpaid text is printed, but the call list must still hold one resumeStage,
		// showing this order does not resume the stage.
		daydayfire.buyMoneyBtn();
		assertEquals("订购结果：未付费", printed());
		assertEquals(List.of("resumeStage"), ShadowDaydayfire.calls);
	}

	@Test
	public void paidOrderListsFilledFieldsAndCallsItsSuccess() {
		HashMap<String, String> result = new HashMap<>();
		result.put("Paycode", "30000895169902");
		result.put("OrderId", "o1");
		result.put("TradeID", " ");
		result.put("LeftDay", "");
		// The blank TradeID and empty LeftDay must not appear in the message; only OrderID and
		// Paycode are listed.
		listener.onBillingFinish(104, result);
		assertEquals("订购结果：订购成功,OrderID ： o1,Paycode:30000895169902", printed());
		assertEquals(List.of("upGunLevelSuccess"), ShadowDaydayfire.calls);
	}

	@Test
	public void queryResult() {
		HashMap<String, String> result = new HashMap<>();
		result.put("Paycode", "30000895169905");
		result.put("LeftDay", "3");
		listener.onQueryFinish(101, result);
		assertEquals("查询成功,该商品已购买,剩余时间 ： 3,Paycode:30000895169905", printed());
		// The same map with code 401 gives the unpaid text, so the code alone chooses the message.
		listener.onQueryFinish(401, result);
		assertEquals("查询结果：未付费", printed());
	}

	@Test
	public void unsubscribeResult() {
		listener.onUnsubscribeFinish(401);
		assertEquals("退订结果：未付费", printed());
	}
}
