/*
 * ShowToast reads these fields only when the posted work runs, so changes made before then show
 * up.
 */
package com.CGameDialog;

/**
 * A toast for CGameAlertDialog type 1. mDuration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1);
 * mShowPos is 1 top, 2 centre, 3 bottom, anything else Android's default place.
 */
public class ToastParam
{
	public String mMessage = null;
	public int mDuration = 0;
	public int mShowPos = 0;
}
