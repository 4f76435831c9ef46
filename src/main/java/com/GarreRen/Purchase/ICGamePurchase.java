/*
 * Implemented by IAPListener, which unwraps the map for IPurchase; the map is raw, so its values
 * come out as Object.
 */
package com.GarreRen.Purchase;

import java.util.HashMap;

/**
 * Receives the results of a CGamePurchase: the result code and, for a bill, its values by key
 * (30001 order number, 30002 trade id, 30003 reason, 30004 order unit).
 */
public interface ICGamePurchase
{
	public void OnCGameInitFinish(int resId);
	
	public void OnCGameBillFinish(int resId, HashMap arg0);
}
