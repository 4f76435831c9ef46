/*
 * Immutable record of an order id, price text and pay code; the getters return them unchanged.
 */
package com.GarreRen.Purchase;

/**
 * One item Unity can order, registered through OrderItemMap.
 */
public class CGameOrderUnit
{
	private int mOrderId = 0;
	private String mPrice = null;
	private String mPayCode = null;
	
	public CGameOrderUnit(int orderId, String price, String payCode, String smid, long pointRatio)
	{
		mOrderId = orderId;
		mPrice = price;
		mPayCode = payCode;
	}
	
	/**
	 * Unity's own id for the item, so Unity knows which order answered.
	 */
	public int GetOrderNum()
	{
		return mOrderId;
	}
	
	public String GetPrices()
	{
		return mPrice;
	}
	
	/**
	 * Gives the pay code passed to the constructor.
	 */
	public String GetDesc()
	{
		return mPayCode;
	}
}
