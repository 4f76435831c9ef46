/*
 * Activity that receives WeChat's callback intents and hands them to the SDK, which dispatches
 * them to onReq or onResp. Each response's error code becomes one ShareManager notification, and
 * that notification reaches the listener given to ShareManager.Init. Requests are ignored, and the
 * activity finishes after every response.
 */
package com.peldevik.cscs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.GarreRen.Share.Constants;
import com.GarreRen.Share.IShareResult;
import com.GarreRen.Share.ShareManager;
import com.GarreRen.Tools.CGameLogMsg;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler 
{
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.WX_SHARE_ID, false);
		api.registerApp(Constants.WX_SHARE_ID);
		// Dispatches the launching intent to onReq or onResp on this handler.
		api.handleIntent(getIntent(), this);
		CGameLogMsg.println("Share-WXEntryActivity");
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the latest one, not the launch intent.
		setIntent(intent);
		api.handleIntent(intent, this);
		CGameLogMsg.println("Share-onNewIntent");
	}

	@Override
	public void onReq(BaseReq req)
	{
		// Every request type falls to default and is ignored.
		switch (req.getType())
		{
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Denied authorization is reported as refused, user cancel as cancel, OK as success, and
		// every other code as failure.
		switch (resp.errCode)
		{
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				ShareManager.Instance().NotifyShareRefused(IShareResult.PLATFORM_WX);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ShareManager.Instance().NotifyShareCancel(IShareResult.PLATFORM_WX);
				break;
			case BaseResp.ErrCode.ERR_OK:
				ShareManager.Instance().NotifyShareSuccessed(IShareResult.PLATFORM_WX);
				break;
			default:
				ShareManager.Instance().NotifyShareFailed(IShareResult.PLATFORM_WX);
				break;
		}
		// Closes the activity after each response has been relayed.
		finish();
	}
}
