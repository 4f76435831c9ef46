/*
 * Static registry from order id to CGameOrderUnit: SetOrderUnit fills it and GetOrderUnit reads
 * it, and CGamePurchase.Buy resolves every purchase through it.
 */
package com.GarreRen.Purchase;

import com.GarreRen.Tools.CGameLogMsg;

import java.util.HashMap;

public class OrderItemMap 
{
	private static String mSmid = "1";
	private static HashMap<Integer,CGameOrderUnit> mMapOrderInfo = null;
	private static final String TAG = "OrderItem";
	
	static
	{
		mMapOrderInfo = new HashMap<Integer,CGameOrderUnit>();
	}
	
	public static void SetSmid(String smid)
	{
		OrderItemMap.mSmid = smid;
	}
	
	public static void SetOrderUnit(int orderId,String price,String payCode,String smid,long pointRatio)
	{
		// The first registration of an id wins. SetOrderUnit(5, "1", ...) followed by
		// SetOrderUnit(5, "2", ...) keeps price "1" and only prints a notice.
		if(mMapOrderInfo.containsKey(orderId))
		{
			System.out.println(TAG+"Contains Key "+orderId);
		}
		else
		{
			CGameLogMsg.println("prices "+pointRatio);
			CGameOrderUnit out = new CGameOrderUnit(orderId,price,payCode,smid,pointRatio);
			mMapOrderInfo.put(orderId, out);
		}
	}
	
	/**
	 * An unregistered id is logged and returns null, which Buy passes on unchanged.
	 */
	public static CGameOrderUnit GetOrderUnit(int orderId)
	{
		CGameOrderUnit out = null;
		if(mMapOrderInfo.containsKey(orderId))
		{
			out = mMapOrderInfo.get(orderId);
		}
		else
		{
			CGameLogMsg.println(TAG+" No Key "+orderId);
		}
		
		return out;
	}
	
}
