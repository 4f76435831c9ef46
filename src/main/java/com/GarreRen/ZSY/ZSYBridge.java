/*
 * Connects the shared CGamePurchase flow to SDKManager. Setup stores the context through the base
 * class, then fetches the SDK and calls online. Process_Buy starts a purchase and passes mHandler,
 * which receives the result later as a Message. The handler parses the SDK's JSON reply, reports
 * success for the last order unit with a fresh trade id, and turns cancel and failure codes into
 * the base class messages.
 */
package com.GarreRen.ZSY;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.GarreRen.Purchase.CGameOrderUnit;
import com.GarreRen.Purchase.CGamePurchase;
import com.GarreRen.Purchase.ICGamePurchase;
import com.GarreRen.Tools.CGameLogMsg;
import com.galvalio.pay.SDKManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSYBridge extends CGamePurchase{

	private static ZSYBridge mInstance = null;
	private SDKManager mPurchase = null;
	
	public static ZSYBridge getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new ZSYBridge();
		}
		return mInstance;
	}
	@Override
	public void Setup(Context context, ICGamePurchase listener) {
		
		super.Setup(context, listener);
		// mContext is set by super.Setup, so the super call must come first.
		mPurchase = SDKManager.getInstance(mContext);
		if(mPurchase != null)
		{
			mPurchase.online(context);
		}
		
	}

	@Override
	public void Process_Buy(CGameOrderUnit unit) {
		
		if(unit == null)
		{
			return;
		}
		// The SDK is fetched again on every purchase, so a null from Setup is retried here.
		mPurchase = SDKManager.getInstance(mContext);
		// 30001: order number, 30002: trade id, 30004: order unit, 30003: error reason
		HashMap<Integer, Object> args = new HashMap<Integer, Object>();
		args.put(30001, unit.GetOrderNum());
		args.put(30002, "00000000000000000000");
		args.put(30004, unit);
		args.put(30003, "支付失败，请稍后重试");
		// A missing SDK and a thrown exception both report 20004 with the same prebuilt args.
		if(mPurchase == null)
		{
			NotifyBillFinish(20004, args);
		}
		else
		{
			try {
				// The callback text is the CALLBACK_INFO value and the order number joined by "&",
				// e.g. "abc&ORD1" for order ORD1.
				String buyInfo = String.valueOf(GetAppInfo(CALLBACK_INFO)) + "&" + unit.GetOrderNum();
				CGameLogMsg.println("callBackInfo " + buyInfo);
				mPurchase.buy(mContext, buyInfo, mHandler, 113, unit.GetPrices(), unit.GetOrderNum(), unit.GetDesc(), 0);
			} catch (Exception e) {
				e.printStackTrace();
				NotifyBillFinish(20004, args);
			}
		}
	}
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// If no order is pending, the message is logged and dropped.
			CGameOrderUnit purchaseUnit = GetLastOrderUnit();
			if(purchaseUnit == null)
			{
				System.out.println("OrderItem is Null");
				return;
			}
			// These defaults count unparsed messages, or JSON without a readable resultCode, as
			// failure with the generic text.
			int resultCode = -1;
			String desc = "支付失败，请稍后重试";
			// Only what values 111 to 113 are read as JSON in obj; any other value keeps
			// resultCode -1 and is reported as failure.
			switch (msg.what) {
			case 111:
			case 112:
			case 113:
				// the SDK reports the result as JSON with "resultCode" and "desc"
				String res = (String) msg.obj;
				try {
					JSONObject jo = new JSONObject(res);
					resultCode = jo.getInt("resultCode");
					desc = jo.getString("desc");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}

			CGameLogMsg.println("resultCode " + resultCode);
			// -2 is treated as cancel and -1 as failure carrying the SDK's desc; any other code is
			// ignored.
			switch (resultCode) {
			case 0:
				if(mLastOrderUnit == null)
				{
					CGameLogMsg.println("Error Bill Missing OrderUnit");
					return;
				}
				HashMap<Integer, Object> args = new HashMap<Integer, Object>();
				args.put(30001, mLastOrderUnit.GetOrderNum());
				// The success report carries a new trade id from CreateTradeId, not a value from
				// the SDK reply.
				args.put(30002, CreateTradeId());
				args.put(30004, mLastOrderUnit);
				
				NotifyBillFinish(20001, args);
				// Clearing the unit makes a repeated success message hit the missing-unit log
				// above instead of being reported again.
				mLastOrderUnit = null;
				break;
			case -2:
				BillCancelMsg();
				break;
			case -1:
				BillFailedMsg(desc);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * The lifecycle hooks only forward to the base class.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
