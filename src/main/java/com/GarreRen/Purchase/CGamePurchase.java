/*
 * Holds the context and listener given to Setup, stores app settings in the AppInfo.Instance()
 * table by integer key, and keeps the unit from the latest Buy. Buy resolves an id through
 * OrderItemMap and hands the unit to Process_Buy. Results go to the ICGamePurchase listener
 * through the Notify methods, which only log when no listener is set.
 */
package com.GarreRen.Purchase;

import android.content.Context;

import com.GarreRen.Tools.CGameLogMsg;

import java.util.HashMap;

/**
 * Base purchase flow. Subclasses fill in OnInit and Process_Buy and report results through the
 * Notify methods.
 */
public class CGamePurchase 
{
	protected Context mContext = null; 
	protected ICGamePurchase mListener = null;
	protected CGameOrderUnit mLastOrderUnit = null;
	private static final String TAG = "CGamePurchase";
	public static final int APP_KEY = 1000;
	public static final int SECRET_KEY = 1001;
	public static final int MARKET_TYPE = 1002;
	public static final int CALLBACK_INFO = 1003;
	
	public CGamePurchase()
	{
		mContext = null; 
		mListener = null;
	}
	
	public void Setup(Context context, ICGamePurchase listener)
	{
		mContext = context;
		mListener = listener;
	}
	
	public CGameOrderUnit GetLastOrderUnit()
	{
		return mLastOrderUnit;
	}
	
	public void SetAppInfo(int key,String value)
	{
		AppInfo.Instance().SetAppInfo(key, value);
	}
	
	public String GetAppInfo(int key)
	{
		return AppInfo.Instance().GetAppInfo(key);
	}
	
	protected void NotifyInitFinish(int resId)
	{
		if(null != mListener)
		{
			mListener.OnCGameInitFinish(resId);
		}
		else
		{
			CGameLogMsg.println(TAG+"-Init Finish Missing Listener");
		}
	}
	
	protected void NotifyBillFinish(int resId,HashMap arg0)
	{
		if(null != mListener)
		{
			mListener.OnCGameBillFinish(resId, arg0);
		}
		else
		{
			CGameLogMsg.println(TAG+"-Bill Finish Missing Listener");
		}
	}
	
	/**
	 * Throws before OnInit unless Setup has supplied both a context and a listener.
	 */
	public void InitSDK() throws Exception
	{
		if(null == mContext || null == mListener)
			throw new Exception("Missing Context or Listener");
		
		OnInit();
	}
	
	protected void OnInit()
	{
		
	}
	
	/**
	 * An unknown id yields null. It still replaces the last order unit and is passed on to
	 * Process_Buy.
	 */
	public void Buy(int resID)
	{
		CGameOrderUnit out = OrderItemMap.GetOrderUnit(resID);
		mLastOrderUnit = out;
		Process_Buy(out);
	}
	
	protected void Process_Buy(CGameOrderUnit out)
	{
		
	}
	
	public void Love_Jack_Mind(int resID)
	{
		
	}
	
	public String CreateTradeId()
	{
		return MD5.md5(TimeHelper.GetCurrentTime());
	}
	
	/**
	 * Reads mLastOrderUnit, so it is only valid after Buy has stored a non-null unit.
	 */
	protected void BillCancelMsg()
	{
		// A cancel is reported with code 20003, the code MMPurchase.ProcessBillingError shows no
		// toast for. Key 30001 carries the last unit's order number.
		HashMap<Integer,Object> arg0 = new HashMap<Integer,Object>();
		arg0.put(30001, 
				mLastOrderUnit.GetOrderNum());
		arg0.put(30002, 
				"00000000000000000000");
		NotifyBillFinish(20003,arg0);
	}
	
	/**
	 * A failure is reported with code 20002 and adds msg under key 30003. Like BillCancelMsg, it
	 * needs a non-null mLastOrderUnit.
	 */
	protected void BillFailedMsg(String msg)
	{
		HashMap<Integer,Object> arg0 = new HashMap<Integer,Object>();
		arg0.put(30001, 
				mLastOrderUnit.GetOrderNum());
		arg0.put(30002, 
				"00000000000000000000");
		arg0.put(30003, msg);
		NotifyBillFinish(20002,arg0);
	}
	
	public void onResume() 
	{
        
    }
    
	public void onPause() 
	{
        
    }
    
    /**
     * After this, NotifyInitFinish and NotifyBillFinish only log until Setup is called again.
     */
    public void onDestroy()
    {
    	mContext = null;
    	mListener = null;
    }
}
