/*
 * One lazily created map from int keys to strings, shared by all code in the process.
 */
package com.GarreRen.Purchase;

import java.util.HashMap;

/**
 * Process-wide store of the purchase settings, keyed by CGamePurchase's APP_KEY .. CALLBACK_INFO.
 */
public class AppInfo
{
	private static AppInfo mInstance = null;
	private HashMap<Integer,String> mValues = new HashMap<Integer,String>();
	
	public static AppInfo Instance()
	{
		if(null == mInstance)
			mInstance = new AppInfo();
		return mInstance;
	}
	
	public void SetAppInfo(int key, String value)
	{
		// A second value for the same key replaces the first.
		mValues.put(key, value);
	}
	
	/**
	 * Null for a key that was never set.
	 */
	public String GetAppInfo(int key)
	{
		return mValues.get(key);
	}
}
