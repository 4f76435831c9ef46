// Stand-in for the Unity engine's UnityPlayerActivity (Unity is not rebuilt here): a plain
// Activity for mainActivity to extend.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty body, so unlike Unity's activity it creates no UnityPlayer.
 */
public class UnityPlayerActivity extends Activity
{
}
