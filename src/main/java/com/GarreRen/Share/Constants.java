/*
 * Holds the WeChat app id passed to every registration call.
 */
package com.GarreRen.Share;

public class Constants
{
	public static final String WX_SHARE_ID = "YOUR_WX_APP_ID";
}
