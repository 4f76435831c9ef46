/*
 * Callbacks for a missing activity and for an exchange result carrying its code.
 */
package com.GarreRen.ZSY;

public interface ISDKActivityCallBack
{
	public void NotifyNoActivity();

	public void NotifyExchangeSuccess(String strCode);
	
	public void NotifyExchangeFailed(String strCode);
}
