// Stand-in for WeChat's SDK (the WeChat app is not here): what WeChat's answers are handed to.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler
{
	public void onReq(BaseReq req);
	
	public void onResp(BaseResp resp);
}
