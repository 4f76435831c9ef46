// Stand-in for WeChat's SDK (the WeChat app is not here): WeChat's answer. WeChat sends it back
// as an intent whose EXTRA_ERR_CODE extra carries errCode.
package com.tencent.mm.sdk.modelbase;

public class BaseResp
{
	public static final String EXTRA_ERR_CODE = "wx_resp_err_code";
	
	public interface ErrCode
	{
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		/**
		 * WeChat's SDK also names -1, -3 and -5 in ErrCode; this stub does not.
		 */
		int ERR_AUTH_DENIED = -4;
	}
	
	public int errCode;
}
