/*
 * Keeps one activity statically and opens URIs in whatever app can view them.
 */
package com.CGameDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts system screens from the activity that Init keeps.
 */
public class SysCaller
{
	private static Activity mActivity = null;
	
	public static void Init(Activity activity)
	{
		mActivity = activity;
	}
	
	/**
	 * Does nothing once the activity is destroyed and has let go.
	 */
	public static void OpenWebSite(String url)
	{
		if(null == mActivity)
			return;
		// Uri.parse does not check the text; with no app able to view it, startActivity throws
		// ActivityNotFoundException.
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
