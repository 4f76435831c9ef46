/*
 * Writes at info level, so logcat filtered to CGameLog shows every message.
 */
package com.GarreRen.Tools;

import android.util.Log;

/**
 * The project's one log line writer: every message goes to the Android log under one tag.
 */
public class CGameLogMsg
{
	public static final String TAG = "CGameLog";
	
	public static void println(String msg)
	{
		Log.i(TAG, msg);
	}
}
