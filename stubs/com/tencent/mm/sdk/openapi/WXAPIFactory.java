// Stand-in for WeChat's SDK (the WeChat app is not here): the API talks to no WeChat app. It
// registers and sends by logging under the tag "WXAPI", tells WeChat's presence from the installed
// packages, and reads WeChat's answer from the intent WeChat would send back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory
{
	public static final String TAG = "WXAPI";
	public static final String WX_PACKAGE = "com.tencent.mm";
	public static final int WX_SUPPORT_API = 0x21020001;
	
	public static IWXAPI createWXAPI(Context context, String appId)
	{
		return createWXAPI(context, appId, true);
	}
	
	/**
	 * checkSignature is ignored in this stub, unlike WeChat's SDK, where true makes it check the
	 * signature of the installed WeChat app.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature)
	{
		return new IWXAPI()
		{
			@Override
			public boolean registerApp(String id)
			{
				Log.i(TAG, "registerApp " + id);
				return true;
			}
			
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
			{
				if(!intent.hasExtra(BaseResp.EXTRA_ERR_CODE))
					return false;
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(BaseResp.EXTRA_ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
			
			@Override
			public int getWXAppSupportAPI()
			{
				try
				{
					context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
					return WX_SUPPORT_API;
				}
				catch(PackageManager.NameNotFoundException e)
				{
					return 0;
				}
			}
			
			@Override
			public boolean sendReq(BaseReq req)
			{
				// Any request other than SendMessageToWX.Req throws ClassCastException in this
				// stub, unlike WeChat's SDK, which accepts every BaseReq type.
				SendMessageToWX.Req send = (SendMessageToWX.Req)req;
				if(send.message == null || send.message.mediaObject == null)
					return false;
				Bitmap thumb = BitmapFactory.decodeByteArray(send.message.thumbData, 0, send.message.thumbData.length);
				Log.i(TAG, "sendReq scene " + send.scene + " image " + send.message.mediaObject.imageData.length
						+ " bytes thumb " + thumb.getWidth() + "x" + thumb.getHeight());
				return true;
			}
		};
	}
}
