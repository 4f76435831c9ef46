/*
 * Singleton between the activity and the ZSYBridge billing bridge. Init builds an IAPListener
 * around the caller and sets up the bridge, but only after RegisterContext has supplied a context.
 * App keys and callback data are stored through the bridge. Orders are queued on a Handler and
 * bought after a delay. Lifecycle calls are passed on only once the bridge exists. Billing errors
 * and SIM problems are shown as toasts through CGameAlertDialog.
 */
package com.GarreRen.IAP.MM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.GarreRen.Purchase.CGamePurchase;
import com.GarreRen.Purchase.SimCardInfo;
import com.GarreRen.ZSY.ZSYBridge;
import com.CGameDialog.CGameAlertDialog;
import com.CGameDialog.ToastParam;

public class MMPurchase 
{
	private static MMPurchase mInstance = null;
	public static final int LOOK_FOR_INIT_STATE = 0;
	public static final int ORDER_ITEM = 1;
	public static final int DELAY_SEND_MESSAGE = 3000;
	private IAPListener mListener;
	private Context mContext = null;
	private ZSYBridge mPurchase = null;
	
	public static MMPurchase Instance()
	{
		if ( null == mInstance)
			mInstance = new MMPurchase();
		return mInstance;
	}

	public void SetAppInfo(String appKey,String secretKey,String marketId)
	{
		// Each value is stored under one of CGamePurchase's key constants. mPurchase is assigned
		// only in Init, so Init must have run with a context first.
		mPurchase.SetAppInfo(CGamePurchase.APP_KEY, appKey);
		mPurchase.SetAppInfo(CGamePurchase.SECRET_KEY, secretKey);
		mPurchase.SetAppInfo(CGamePurchase.MARKET_TYPE, marketId);
	}
	
	public void SetCallBackInfo(String imsi,String cpid,String provid)
	{
		// Builds one query-style string, e.g. ("123", "7", "2") gives "imei=123&spid=7&version=2",
		// and stores it under CALLBACK_INFO.
		String ext = "imei="+imsi+"&spid="+cpid+"&version="+provid;
		mPurchase.SetAppInfo(CGamePurchase.CALLBACK_INFO, ext);
	}
	
	public void RegisterContext(Context context)
	{
		mContext = context;
		SimCardInfo.Instance().StartUp(context);
	}
	
	public void UnRegisterContext()
	{
		mContext = null;
		mListener = null;
	}
	
	public void onInitFinish()
	{
		
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		@Override
        public void handleMessage(Message msg) 
        {
            super.handleMessage(msg);
            
            switch(msg.what)
            {
            	case ORDER_ITEM:
            	{
            		try
            		{
            			// msg.obj is the int boxed in order(). Any exception, including one from a
            			// null mPurchase, is printed and that order is dropped without a billing
            			// callback.
            			mPurchase.Buy((Integer)msg.obj);
            		}
            		catch(Exception e)
            		{
            			e.printStackTrace();
            		}
            	}
            }
        }
	};
	
	public void Init(IPurchase listener)
	{
		if(null != mContext)
		{
			mListener = new IAPListener(listener);
			try
			{
				mPurchase = ZSYBridge.getInstance();
				mPurchase.Setup(mContext,mListener);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The order runs DELAY_SEND_MESSAGE ms later on the handler thread, not at once. Each call
	 * queues its own message, so order(5) twice leads to two Buy(5) calls about 3000 ms later.
	 */
	public void order(int propsType)
	{
		Message msg = mHandler.obtainMessage(ORDER_ITEM);
		msg.obj = propsType;
		mHandler.sendMessageDelayed(msg, DELAY_SEND_MESSAGE);
	}
	
	public void ProcessBillingError(int code, String msg)
	{
		ToastParam tp = new ToastParam();
		tp.mShowPos = 3;
		tp.mMessage = msg;
		// 20003: billing cancelled, no toast
		if(20003 != code)	
			CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_TOAST, 
					tp);
	}
	
	public void WarningInitException()
	{
		ToastParam tp = new ToastParam();
		tp.mMessage = "SIM卡数据异常，请检查SIM卡状况！";
		tp.mShowPos = 3;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_TOAST, tp);
	}
	
	/**
	 * mPurchase stays null until Init obtains the bridge, so each lifecycle hook checks it first.
	 */
	public void onResume() 
	{
		if(null != mPurchase)
			mPurchase.onResume();
    }
    
	public void onPause() 
	{
		if(null != mPurchase)
			mPurchase.onPause();
    }
    
    public void onDestroy()
    {
    	if(null != mPurchase)
    		mPurchase.onDestroy();
    }
}
