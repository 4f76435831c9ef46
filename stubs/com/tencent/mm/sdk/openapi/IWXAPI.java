// Stand-in for WeChat's SDK (the WeChat app is not here): the calls the project makes on it.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI
{
	public boolean registerApp(String appId);
	
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
	
	public int getWXAppSupportAPI();
	
	public boolean sendReq(BaseReq req);
}
