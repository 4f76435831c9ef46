/*
 * Implemented by the activity; IAPListener calls both methods after its own handling.
 */
package com.GarreRen.IAP.MM;

/**
 * What MMPurchase reports back to the activity.
 */
public interface IPurchase
{
	public void OnInitFinish(int resId);
	
	public void onBillingFinish(int type, String message, String extra);
}
