/*
 * Walk-through of one order: Robolectric creates and resumes mainActivity, the item and callback
 * info are registered as Unity would, Order is called, and the main looper's clock runs 3 seconds
 * so the delayed answer arrives.
 */
package com.GarreRen.HotBloodFlyCarii;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.GarreRen.Purchase.OrderItemMap;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches mainActivity, then this does what Unity's scripts would and prints
 * what Unity was told. Run alone with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	@Test
	public void orderAnItem()
	{
		// Logs go to standard output, so the run prints what Unity was told.
		ShadowLog.stream = System.out;
		mainActivity activity = Robolectric.buildActivity(mainActivity.class).setup().get();
		
		OrderItemMap.SetOrderUnit(7, "600", "PAY007", "1", 1);
		activity.SetCallbackInfo("460001234567890", "cp01", "1.0");
		activity.Order(7);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}
}
