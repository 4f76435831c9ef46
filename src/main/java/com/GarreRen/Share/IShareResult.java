/*
 * Callback contract for a share's outcome, tagged with a platform code such as PLATFORM_WX.
 */
package com.GarreRen.Share;

public interface IShareResult
{
	static final int PLATFORM_WX = 100001;
	
	public void OnShareSuccessed(int platform);
	public void OnShareCancel(int platform);
	public void OnShareRefused(int platform);
	public void OnShareFailed(int platform);
}
