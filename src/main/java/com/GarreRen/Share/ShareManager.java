/*
 * Singleton that shares one of four asset images to WeChat and relays outcomes to an IShareResult
 * listener. Init must run first, because it creates the API handle. RegisterWX and ShareToWX check
 * for that handle and only log and return without it. Results arrive later through the Notify
 * methods, which WXEntryActivity calls.
 */
package com.GarreRen.Share;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.GarreRen.Tools.CGameLogMsg;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;

public class ShareManager
{
	public static final int SHARE_TO_FRIENDS = 0;
	public static final int SHARE_TO_TIMELINE = 1;
	
	private static final int THUMB_SIZE = 80;
	
	/**
	 * Lowest WeChat support API level that ShareToWX accepts; a lower reported level makes the
	 * share fail at once.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001; 
	private static final String TAG = "Share-";

	private static ShareManager mInstance = null;
	
	public final static int SHARE_POS_0 = 1000;
	public final static int SHARE_POS_1 = 1001;
	public final static int SHARE_POS_2 = 1002;
	public final static int SHARE_POS_3 = 1003;
	
	private Context mContext = null;
	private IShareResult mListener = null;
	private IWXAPI mApi = null;
	
	/**
	 * Lazily creates the one instance on first call; the state set by Init lives on it, so all
	 * callers must reach it through here.
	 */
	public static ShareManager Instance()
	{
		if (mInstance == null)
		{
			mInstance = new ShareManager();
		}
		return mInstance;
	}
	
	/**
	 * Called from WXEntryActivity.onResp; with no listener set, the outcome is logged and dropped,
	 * as in the other three Notify methods.
	 */
	public void NotifyShareSuccessed(int platform)
	{
		if (mListener == null)
		{
			CGameLogMsg.println(TAG + "Missing Listener!!!!!!!");
			return;
		}
		mListener.OnShareSuccessed(platform);
	}
	
	public void NotifyShareCancel(int platform)
	{
		if (mListener == null)
		{
			CGameLogMsg.println(TAG + "Missing Listener!!!!!!!");
			return;
		}
		mListener.OnShareCancel(platform);
	}
	
	public void NotifyShareRefused(int platform)
	{
		if (mListener == null)
		{
			CGameLogMsg.println(TAG + "Missing Listener!!!!!!!");
			return;
		}
		mListener.OnShareRefused(platform);
	}
	
	public void NotifyShareFailed(int platform)
	{
		if (mListener == null)
		{
			CGameLogMsg.println(TAG + "Missing Listener!!!!!!!");
			return;
		}
		mListener.OnShareFailed(platform);
	}
		
	/**
	 * A null context returns early and keeps any earlier state; a null listener is accepted and
	 * makes the Notify methods only log.
	 */
	public void Init(Context context, IShareResult listener)
	{
		if (context == null)
		{
			CGameLogMsg.println(TAG + "Missing Context!!!");
			return;
		}
		mContext = context;
		mListener = listener;

		mApi = WXAPIFactory.createWXAPI(mContext, Constants.WX_SHARE_ID);
	}
	
	public void RegisterWX()
	{
		if (mApi == null)
		{
			CGameLogMsg.println(TAG + "Register Error!!!");
			return;
		}
		
		if (mApi.registerApp(Constants.WX_SHARE_ID))
		{
			CGameLogMsg.println(TAG + "registerApp Sccuessed");
		}
		else
		{
			CGameLogMsg.println(TAG + "registerApp failed");
		}
	}
	
	public void SetIntent(Intent intent)
	{
		if (mApi == null)
		{
			CGameLogMsg.println(TAG + "Set Intent Error!!!");
			return;
		}
	}
	
	public void ShareToWX(int flag, int sharePos)
	{
		if (mApi == null)
		{
			CGameLogMsg.println(TAG + "Share Error!!!");
			return;
		}
		
		int wxSdkVersion = mApi.getWXAppSupportAPI();
		
		// Reports failure straight to the listener and bypasses the Notify methods, so a missing
		// listener is not logged here.
		if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION)
		{
			if (mListener != null)
			{
				mListener.OnShareFailed(IShareResult.PLATFORM_WX);
			}
			return;
		}
		
		try
		{
			Bitmap bmp = GetSharePic(sharePos);
			// An unknown sharePos or unreadable asset ends the share without telling the listener;
			// only the log records it.
			if (bmp == null)
			{
				CGameLogMsg.println(TAG + "Failed To Get Pic");
				return;
			}
			WXImageObject imgObj = new WXImageObject(bmp);
			
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			
			msg.description = "sadadasdasdadadda";
			
			// The thumbnail is scaled before recycle, since scaling an already recycled bitmap
			// would throw.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			// Only SHARE_TO_TIMELINE selects the timeline; 0 or any other value goes to a chat
			// session.
			req.scene = flag == SHARE_TO_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			// A true return only means the request was handed to WeChat; the user's result comes
			// back through WXEntryActivity.onResp.
			if (mApi.sendReq(req))
			{
				CGameLogMsg.println(TAG + "WX Share Successed");
			}
			else
			{
				CGameLogMsg.println(TAG + "WX Share Failed");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps sharePos 1000 to 1003 onto IMG/Share_0.jpg to IMG/Share_3.jpg in assets, so SHARE_POS_2
	 * gives IMG/Share_2.jpg. Other values, a missing context or an IOException all give null.
	 */
	private Bitmap GetSharePic(int type)
	{
		if (mContext == null)
		{
			return null;
		}
		String path = "";
		AssetManager am = mContext.getResources().getAssets();
		switch (type) 
		{
			case SHARE_POS_0:
				path = "IMG/Share_0.jpg";
				break;
			case SHARE_POS_1:
				path = "IMG/Share_1.jpg";
				break;
			case SHARE_POS_2:
				path = "IMG/Share_2.jpg";
				break;
			case SHARE_POS_3:
				path = "IMG/Share_3.jpg";
				break;
	
			default:
				return null;
		}
		
		Bitmap image = null;
		try
		{
			InputStream is = am.open(path);
			image = BitmapFactory.decodeStream(is);
			is.close();
			CGameLogMsg.println(TAG + path);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			CGameLogMsg.println(TAG + e.getMessage());
		}
		return image;
	}
	
	/**
	 * Appends the current milliseconds to type, so "img" becomes "img" followed by digits; a null
	 * type yields the digits alone.
	 */
	private String buildTransaction(final String type)
	{
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
