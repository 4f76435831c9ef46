/*
 * Holds one shared Activity and reads manifest meta-data through its PackageManager, returning
 * String values from the Activity's own entry and int values from the application entry.
 * SetActivity must be called with a non-null Activity before either lookup; until then the public
 * getters log an error and return null or 0. A failed package lookup gives the same defaults.
 */
package com.GarreRen.Tools;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ReadMetaData {
		
	private static ReadMetaData mInstance = null;
	/**
	 * Set only through SetActivity; each lookup takes both the PackageManager and the package or
	 * component name from it.
	 */
	public Activity mActivity = null;
	
	/**
	 * Creates the instance on first call, so an Activity set by any caller is seen by all callers.
	 */
	public static ReadMetaData getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new ReadMetaData();
		}
		return mInstance;
	}
	public void SetActivity(Activity act)
	{
		// A null Activity is rejected with a log message and any earlier Activity stays in place.
		if(act == null)
		{
			CGameLogMsg.println("Param Error! Activity is Null!");
			return;
		}
		Internal_SetActivity(act);
	}
	public String GetMetaFromActivity(String paramName)
	{
		String retValue = null;
		if(mActivity == null)
		{
			CGameLogMsg.println("Param Error! pls set context first!");
			return retValue;
		}
		retValue = Internal_GetMetaFromActivity(paramName);
		return retValue;
	}
	/**
	 * Returns 0 when no Activity is set, which callers cannot tell apart from a stored 0.
	 */
	public int GetMetaFromApplication_Int(String paramName)
	{
		int retValue = 0;
		if(mActivity == null)
		{
			CGameLogMsg.println("Param Error! pls set context first!");
			return retValue;
		}
		retValue = Internal_GetMetaFromApplication_Int(paramName);
		return retValue;
	}
	private int Internal_GetMetaFromApplication_Int(String paramName)
	{
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = mActivity.getPackageManager();
			// GET_META_DATA is required, or the metaData Bundle is not filled in.
			applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
		// Bundle.getInt returns 0 when the key is absent or holds a non-int value.
		int retValue = applicationInfo.metaData.getInt(paramName);
		
		return retValue;
	}
	private String Internal_GetMetaFromActivity(String paramName)
	{
		PackageManager packageManager = null;
		ActivityInfo activityInfo = null;
		try {
			packageManager = mActivity.getPackageManager();
			// The component name selects the calling Activity's entry, so meta-data declared on
			// other activities is not visible.
			activityInfo = packageManager.getActivityInfo(mActivity.getComponentName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		String retValue = activityInfo.metaData.getString(paramName);
		
		return retValue;
	}
	private void Internal_SetActivity(Activity act)
	{
		mActivity = act;
	}
	
}
