/*
 * Checks the order path from mainActivity to the pay SDK and back to Unity under each result code
 * SDKManager can be set to; Unity's answer is the order id, "@" and a trade id, sent to
 * OnBillingFinish.
 */
package com.GarreRen.IAP.MM;

import static com.GarreRen.UnityLog.Idle;
import static com.GarreRen.UnityLog.Logged;
import static com.GarreRen.UnityLog.Told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.GarreRen.HotBloodFlyCarii.mainActivity;
import com.GarreRen.Purchase.CGamePurchase;
import com.GarreRen.Purchase.OrderItemMap;
import com.GarreRen.ZSY.ZSYBridge;
import com.galvalio.pay.SDKManager;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Unity's order: registered item, callback info, Order, and the answer 3 s later.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest
{
	private mainActivity mActivity;
	
	@Before
	public void setUp()
	{
		mActivity = Robolectric.buildActivity(mainActivity.class).setup().get();
		OrderItemMap.SetOrderUnit(31, "600", "PAY031", "1", 1);
		// A second registration under id 31 with other values, to show which one the order uses.
		OrderItemMap.SetOrderUnit(31, "900", "PAY999", "1", 1);
		mActivity.SetCallbackInfo("460001234567890", "cp01", "2.1");
	}
	
	@After
	public void tearDown()
	{
		// The result code is a static field, so it is put back to unpaid for the tests that
		// follow.
		SDKManager.SetResultCode(-1);
	}
	
	private String Answer()
	{
		Idle(Duration.ofSeconds(3));
		// The newest message to Unity, after 3 seconds of main looper time have run.
		return Told().get(Told().size() - 1);
	}
	
	@Test
	public void unpaidOrderAnswersZeroTradeIdAndShowsReason()
	{
		mActivity.Order(31);
		Idle(Duration.ofMillis(2999));
		// At 2999 ms the SDK has only been brought online; buy has not been called yet.
		assertEquals(Arrays.asList("online"), Logged(SDKManager.TAG));
		
		// Unpaid gives a trade id of all zeros and shows the reason as a toast.
		assertEquals("UiCommunicator OnBillingFinish 31@00000000000000000000", Answer());
		assertEquals("未支付", ShadowToast.getTextOfLatestToast());
		// the first registration of an id wins; the buy info starts with SetCallbackInfo's values
		assertEquals("buy imei=460001234567890&spid=cp01&version=2.1&31 price 600 payCode PAY031",
				Logged(SDKManager.TAG).get(1));
	}
	
	@Test
	public void paidOrderAnswersTradeIdWithoutToast()
	{
		SDKManager.SetResultCode(0);
		mActivity.Order(31);
		// A paid order carries 32 lowercase hex characters, the form MD5.md5 produces.
		assertTrue(Answer().matches("UiCommunicator OnBillingFinish 31@[0-9a-f]{32}"));
		assertEquals(0, ShadowToast.shownToastCount());
	}
	
	@Test
	public void cancelledOrderAnswersZeroTradeIdWithoutToast()
	{
		SDKManager.SetResultCode(-2);
		mActivity.Order(31);
		assertEquals("UiCommunicator OnBillingFinish 31@00000000000000000000", Answer());
		assertEquals(0, ShadowToast.shownToastCount());
	}
	
	@Test
	public void unknownItemGetsNoAnswer()
	{
		mActivity.Order(404);
		// An id never registered sends nothing: the last message is still setUp's resume, and buy
		// is never logged.
		assertEquals("UiCommunicator OnProcessResume ", Answer());
		assertEquals(Arrays.asList("online"), Logged(SDKManager.TAG));
	}
	
	@Test
	public void appInfoIsKeptForThePaySdk()
	{
		// The three arguments are stored in the order app key, secret key, market type.
		mActivity.SetAppInfo("key", "secret", "market");
		ZSYBridge bridge = ZSYBridge.getInstance();
		assertEquals(Arrays.asList("key", "secret", "market"), Arrays.asList(bridge.GetAppInfo(CGamePurchase.APP_KEY),
				bridge.GetAppInfo(CGamePurchase.SECRET_KEY), bridge.GetAppInfo(CGamePurchase.MARKET_TYPE)));
	}
}
