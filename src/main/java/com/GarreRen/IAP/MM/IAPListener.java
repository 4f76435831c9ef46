/*
 * Adapts the purchase SDK's callbacks to IPurchase: init results go to MMPurchase and then to the
 * activity's listener, and bill results are unpacked from the map by key.
 */
package com.GarreRen.IAP.MM;

import com.GarreRen.Purchase.ICGamePurchase;

import java.util.HashMap;

/**
 * Passes the purchase results on to the IPurchase, showing the reason of a failed bill first.
 */
public class IAPListener implements ICGamePurchase
{
	private IPurchase mPurchase = null;
	
	public IAPListener(IPurchase purchase)
	{
		mPurchase = purchase;
	}
	
	@Override
	public void OnCGameInitFinish(int resId)
	{
		MMPurchase.Instance().onInitFinish();
		mPurchase.OnInitFinish(resId);
	}
	
	/**
	 * The IPurchase gets "order number" and "trade id" (30001, 30002); every code but 20001
	 * (paid) first goes to ProcessBillingError with the reason (30003).
	 */
	@Override
	public void OnCGameBillFinish(int resId, HashMap arg0)
	{
		if(20001 != resId)
			MMPurchase.Instance().ProcessBillingError(resId, String.valueOf(arg0.get(30003)));
		
		// String.valueOf turns a missing key into the text "null" rather than throwing.
		mPurchase.onBillingFinish(resId, String.valueOf(arg0.get(30001)), String.valueOf(arg0.get(30002)));
	}
}
