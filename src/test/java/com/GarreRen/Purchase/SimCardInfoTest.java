/*
 * Checks SimCardInfo's defaults and what StartUp reads from the TelephonyManager, whose values
 * Robolectric's shadow lets the test set.
 */
package com.GarreRen.Purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimCardInfoTest
{
	private final Context mContext = RuntimeEnvironment.getApplication();
	private final TelephonyManager mTelephony = mContext.getSystemService(TelephonyManager.class);
	
	/**
	 * A new SimCardInfo, as the process starts with: the shared one caches the operator.
	 */
	private static SimCardInfo Fresh() throws Exception
	{
		// Clears the private static singleton by reflection so Instance builds a new object; the
		// test breaks if the field is renamed.
		Field instance = SimCardInfo.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		return SimCardInfo.Instance();
	}
	
	@Test
	public void defaultsBeforeStartUpThenDeviceValues() throws Exception
	{
		shadowOf(mTelephony).setDeviceId("860000000000001");
		shadowOf(mTelephony).setSimSerialNumber("89860000000000000001");
		shadowOf(mTelephony).setSubscriberId("460001234567890");
		shadowOf(mTelephony).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(mTelephony).setSimOperator("46000");
		
		SimCardInfo sim = Fresh();
		// Before StartUp every getter gives false or an empty string, even with a ready SIM.
		assertEquals(Arrays.asList(false, "", "", "", false, false, false), Arrays.asList(sim.IsSIM(),
				sim.GetDeviceId(), sim.GetSimSerialNumber(), sim.GetSubscriberId(), sim.IsMobile(), sim.IsUnicom(), sim.IsTel()));
		
		sim.StartUp(mContext);
		// After StartUp the getters give the shadow's values, and operator 46000 counts as mobile.
		assertEquals(Arrays.asList(true, "860000000000001", "89860000000000000001", "460001234567890", true),
				Arrays.asList(sim.IsSIM(), sim.GetDeviceId(), sim.GetSimSerialNumber(), sim.GetSubscriberId(), sim.IsMobile()));
	}
	
	@Test
	public void operatorCodes() throws Exception
	{
		String[] operators = { "46000", "46002", "46007", "46001", "46003", "46011" };
		String[] expected = { "mobile", "mobile", "mobile", "unicom", "tel", "" };
		for (int i = 0; i < operators.length; i++)
		{
			shadowOf(mTelephony).setSimOperator(operators[i]);
			SimCardInfo sim = Fresh();
			sim.StartUp(mContext);
			// The flags are joined, so two set at once give a string such as "mobileunicom" and
			// fail; a code with no flag gives "".
			String found = (sim.IsMobile() ? "mobile" : "") + (sim.IsUnicom() ? "unicom" : "") + (sim.IsTel() ? "tel" : "");
			// The operator code is the failure message, naming the code that mapped wrongly.
			assertEquals(operators[i], expected[i], found);
		}
	}
}
