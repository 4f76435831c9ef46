// Stand-in for the Unity engine's UnityPlayer (Unity is not rebuilt here): each message meant for
// a Unity script is written to the Android log under the tag "Unity", so a run shows what Unity
// was told.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static final String TAG = "Unity";
	
	public static void UnitySendMessage(String gameObject, String method, String arg)
	{
		Log.i(TAG, gameObject + " " + method + " " + arg);
	}
}
