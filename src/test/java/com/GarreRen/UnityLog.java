/*
 * Helpers over Robolectric's captured logs: Told gives the lines logged under UnityPlayer.TAG,
 * Logged those of any tag in order, and Idle runs the main looper's due tasks over a span of fake
 * time.
 */
package com.GarreRen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * What the tests read: the messages Unity was told, and the logs of a tag.
 */
public class UnityLog
{
	/**
	 * Unity's messages as "gameObject method arg", oldest first.
	 */
	public static List<String> Told()
	{
		return Logged(UnityPlayer.TAG);
	}
	
	public static List<String> Logged(String tag)
	{
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			out.add(item.msg);
		return out;
	}
	
	public static void Idle(Duration duration)
	{
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}
}
