// Stand-in for the pay SDK's SDKManager (a billing service, not rebuilt here). It takes no
// payment: every buy answers unpaid (resultCode -1) unless a test's own call to SetResultCode
// says otherwise (0 paid, -2 cancelled).
package com.galvalio.pay;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager
{
	public static final String TAG = "SDKManager";
	
	private static SDKManager mInstance = null;
	private static int mResultCode = -1;
	
	public static SDKManager getInstance(Context context)
	{
		if(null == mInstance)
			mInstance = new SDKManager();
		return mInstance;
	}
	
	/**
	 * For tests only.
	 */
	public static void SetResultCode(int resultCode)
	{
		mResultCode = resultCode;
	}
	
	public void online(Context context)
	{
		Log.i(TAG, "online");
	}
	
	/**
	 * Answers as the SDK does: later, on the handler's thread, a message with the given what whose
	 * obj is the JSON result {"resultCode", "desc"}.
	 */
	public void buy(Context context, String buyInfo, Handler handler, int what, String price,
			int orderNum, String payCode, int type) throws JSONException
	{
		Log.i(TAG, "buy " + buyInfo + " price " + price + " payCode " + payCode);
		JSONObject result = new JSONObject();
		result.put("resultCode", mResultCode);
		result.put("desc", mResultCode == 0 ? "支付成功" : mResultCode == -2 ? "支付取消" : "未支付");
		handler.obtainMessage(what, result.toString()).sendToTarget();
	}
}
