/*
 * Milliseconds since the Unix epoch as decimal text, from the system clock.
 */
package com.GarreRen.Purchase;

public class TimeHelper
{
	/**
	 * The current time in milliseconds, as text.
	 */
	public static String GetCurrentTime()
	{
		return String.valueOf(System.currentTimeMillis());
	}
}
