/*
 * Lazily created singleton that wraps the TelephonyManager obtained in StartUp. It answers SIM
 * questions: ready state, device id, SIM serial, subscriber id, and which operator code the SIM
 * carries. Each of these queries returns false or "" while no TelephonyManager is held. The
 * operator code is fetched on the first operator check and cached in mOperator, so later checks
 * reuse it.
 */
package com.GarreRen.Purchase;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimCardInfo 
{
	private static SimCardInfo mInstance = null;
	private TelephonyManager mTelephony = null;
	private Context mContext = null;
	private String mOperator = null;
	
	public static SimCardInfo Instance( )
	{
		if(null == mInstance)
			mInstance = new SimCardInfo();
		return mInstance;
	}

	private SimCardInfo()
	{
		
	}
	
	/**
	 * Passing null clears mContext but keeps any TelephonyManager obtained earlier, so later
	 * queries still use it.
	 */
	public void StartUp(Context context)
	{
		mContext = context;
		if(null != mContext)
		{
			try
			{
				mTelephony = (TelephonyManager) mContext.getSystemService(
						Context.TELEPHONY_SERVICE);
			}
			catch(Exception e)
			{
				System.out.println("Missing Read Phone State");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * True only after an IsMobile, IsUnicom or IsTel call has cached a non-null operator code;
	 * StartUp alone never makes it true.
	 */
	public boolean IsStartUp()
	{
		return mOperator != null;
	}
	
	public boolean IsSIM()
	{
		return Internal_IsSIM();
	}
	
	private boolean Internal_IsSIM()
	{
		boolean out = false;
		if(mTelephony != null)
		{
			// Only SIM_STATE_READY counts, so an absent, locked or unknown SIM yields false.
			out = mTelephony.getSimState() == TelephonyManager.SIM_STATE_READY;
		}
		
		return out;
	}
	
	public String GetDeviceId()
	{
		return Internal_GetDeviceId();
	}
	
	private String Internal_GetDeviceId()
	{
		String out = "";
		if(null == mTelephony)
		{
			
		}
		else
		{
			out = mTelephony.getDeviceId();
		}
		
		return out;
	}
	
	public String GetSimSerialNumber()
	{
		return Internal_GetSimSerialNumber();
	}
	
	private String Internal_GetSimSerialNumber()
	{
		String out = "";
		if(null == mTelephony)
		{
			
		}
		else
		{
			out = mTelephony.getSimSerialNumber();
		}
		
		return out;
	}
	
	public String GetSubscriberId()
	{
		return Internal_GetSubscriberId();
	}
	
	private String Internal_GetSubscriberId()
	{
		String out = "";
		if(null == mTelephony)
		{
			
		}
		else
		{
			out = mTelephony.getSubscriberId();
		}
		
		return out;
	}
	
	public boolean IsMobile()
	{
		return Internal_IsMobile();
	}
	
	private boolean Internal_IsMobile()
	{
		boolean out = false;
		// The cache is filled only when getSimOperator returns non-null, so a null result is
		// fetched again on the next check.
		if( null == mOperator && null != mTelephony )
		{
			mOperator = mTelephony.getSimOperator();
		}
		if(mOperator != null)
		{
			out = mOperator.equals("46000") || 
				mOperator.equals("46002") || 
				mOperator.equals("46007");
		}
		
		return out;
	}
	
	public boolean IsUnicom()
	{
		return Internal_IsUnicom();
	}
	
	private boolean Internal_IsUnicom()
	{
		boolean out = false;
		// IsMobile, IsUnicom and IsTel share one cached code, so whichever runs first fetches it
		// for all three.
		if( null == mOperator && null != mTelephony )
		{
			mOperator = mTelephony.getSimOperator();
		}
		if(mOperator != null)
		{
			out = mOperator.equals("46001");
		}
		
		return out;
	}
	
	public boolean IsTel()
	{
		return Internal_IsTel();
	}
	
	private boolean Internal_IsTel()
	{
		boolean out = false;
		if( null == mOperator && null != mTelephony )
		{
			mOperator = mTelephony.getSimOperator();
		}
		if(mOperator != null)
		{
			out = mOperator.equals("46003");
		}
		
		return out;
	}
}
