/*
 * Broadcast receiver that, for any broadcast it gets, creates a WeChat API handle without an app
 * id and then registers Constants.WX_SHARE_ID with it.
 */
package com.GarreRen.Share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp(Constants.WX_SHARE_ID);
	}
}
