// Stand-in for WeChat's SDK (the WeChat app is not here): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq
{
	public String transaction;
	
	public abstract int getType();
}
