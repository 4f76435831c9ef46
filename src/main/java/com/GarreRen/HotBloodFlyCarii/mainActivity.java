/*
 * Bridges the Unity game and Android services. Unity calls the public methods here to show toasts
 * and edit dialogs, open a page, set billing data and place orders. Results go back as
 * UnityPlayer.UnitySendMessage calls to the COMMUNICATE object. onCreate wires this activity into
 * the dialog, billing and system-call singletons as context and listener, and onDestroy unwires
 * them. Dialog buttons, edited text, billing results, pause and resume, and the Back key each
 * reach Unity as a named message.
 */
package com.GarreRen.HotBloodFlyCarii;

import android.os.Bundle;
import android.view.KeyEvent;

import com.GarreRen.IAP.MM.IPurchase;
import com.GarreRen.IAP.MM.MMPurchase;
import com.GarreRen.Purchase.SimCardInfo;
import com.CGameDialog.CGameAlertDialog;
import com.CGameDialog.EditDialogParam;
import com.CGameDialog.ICGameAlertDialogCallBack;
import com.CGameDialog.SysCaller;
import com.CGameDialog.ToastParam;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

// 主Activity控制
public class mainActivity extends UnityPlayerActivity
							implements ICGameAlertDialogCallBack,
							IPurchase
{
	/**
	 * Target object name for every UnitySendMessage call in this class, so renaming it on either
	 * side cuts all callbacks to Unity.
	 */
	private final String COMMUNICATE = "UiCommunicator";
	
	public void ShowToast(String message,int duration,int showPos)
	{
		ToastParam tp = new ToastParam();
		tp.mMessage = message;
		tp.mDuration = duration;
		tp.mShowPos = showPos;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_TOAST, tp);
	}
	
	public void OpenWebSite(String url)
	{
		SysCaller.OpenWebSite(url);
	}
	
	public void RemindSMS(boolean isShow)
	{
		
	}

	public void SetAppInfo(String appKey,String secretKey,String marketId)
	{
		MMPurchase.Instance().SetAppInfo(appKey, secretKey, marketId);
	}
	
	public void SetCallbackInfo(String imsi,String cpid,String provid)
	{
		MMPurchase.Instance().SetCallBackInfo(imsi, cpid, provid);
	}
	
	public void ShowNumEditDialog(String title,String defaultNum)
	{
		EditDialogParam edp = new EditDialogParam();
		edp.mTitle = title;
		edp.mDefaultText = defaultNum;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_NUM_EDIT, edp);
	}
	
	public void ShowEditDialog(String title, String defaultInput)
	{
		EditDialogParam edp = new EditDialogParam();
		edp.mTitle = title;
		edp.mDefaultText = defaultInput;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_EDIT, edp);
	}
	
	/**
	 * Same as the two-argument overload, which leaves mTextLength at whatever default
	 * EditDialogParam gives it.
	 */
	public void ShowEditDialog(String title, String defaultInput,int textLength)
	{
		EditDialogParam edp = new EditDialogParam();
		edp.mTitle = title;
		edp.mDefaultText = defaultInput;
		edp.mTextLength = textLength;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_EDIT, edp);
	}
	
	/**
	 * The purchase is not started here: MMPurchase queues it and buys about 3000 ms later, and the
	 * outcome returns later through onBillingFinish.
	 */
	public void Order(int orderId)
	{
		MMPurchase.Instance().order(orderId);
	}
	
	/**
	 * Unity always gets a SetIMSICode reply. An empty string means the SIM is not in the ready
	 * state, so Unity must treat "" as "no SIM" rather than wait for a value.
	 */
	public void GetSimCardSubscriberId()
	{
		if (!SimCardInfo.Instance().IsSIM())
		{
			UnityPlayer.UnitySendMessage(COMMUNICATE, "SetIMSICode",
					"");
			return;
		}

		UnityPlayer.UnitySendMessage(COMMUNICATE, "SetIMSICode", SimCardInfo
				.Instance().GetSubscriberId());
	}
	
	public void WarningInitException()
	{
		MMPurchase.Instance().WarningInitException();
	}

    @Override public void onCreate (Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	   
    	// The dialog singleton needs both the context and this callback so that OnOKClick,
    	// OnCancelClick and OnEditChange reach this activity.
    	CGameAlertDialog.Instance().RegisterContext(this);
    	CGameAlertDialog.Instance().RegisterCallBack(this);
    	
    	// RegisterContext must come before Init, because Init does nothing while MMPurchase holds
    	// no context; it also starts SimCardInfo, which GetSimCardSubscriberId reads.
    	MMPurchase.Instance().RegisterContext(this);
    	MMPurchase.Instance().Init(this);
    	
    	SysCaller.Init(this);
    }
    
    /**
     * The billing object is released while the activity is still valid, before super tears it
     * down. The singletons then let go of this activity; the next onCreate registers again.
     */
    @Override
    protected void onDestroy()
    {
    	MMPurchase.Instance().onDestroy();
    	MMPurchase.Instance().UnRegisterContext();
    	CGameAlertDialog.Instance().RegisterContext(null);
    	CGameAlertDialog.Instance().RegisterCallBack(null);
    	SysCaller.Init(null);
    	super.onDestroy();
    }
    
    @Override
    public void OnOKClick(int which) 
    {
    	UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidOKBack", "");
    }
    
    @Override
    public void OnCancelClick(int which) 
    {
    	UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidCancelBack", "");
    }
    
    @Override protected void onResume() 
    {
        super.onResume();
        
		MMPurchase.Instance().onResume();
        UnityPlayer.UnitySendMessage(COMMUNICATE, "OnProcessResume", "");
    }
    
    @Override protected void onPause()
    {
    	super.onPause();
    	
    	MMPurchase.Instance().onPause();
    	UnityPlayer.UnitySendMessage(COMMUNICATE, "OnProcessPause", "");
    }
	
    /**
     * Only a Back key press-down is consumed and sent to Unity as "BACK". The matching key-up, and
     * every other key, goes to the default dispatch. For example, one Back tap sends a single
     * OnSystemKeyPress message.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
    	boolean ret_val = false;
    	
    	if(event.getAction() == KeyEvent.ACTION_DOWN)
    	{
    		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
    		{
    			UnityPlayer.UnitySendMessage(COMMUNICATE, "OnSystemKeyPress", "BACK");
    			ret_val = true;
    		}
    		else
    			ret_val = super.dispatchKeyEvent(event);
    	}
    	else
    		ret_val = super.dispatchKeyEvent(event);
    	
    	return ret_val;
    }

	@Override
	public void OnEditChange(String text) 
	{
		UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidEditBack", text);
	}
	
	@Override
	public void OnInitFinish(int resId) 
	{
		
	}
	
	@Override
	public void onBillingFinish(int type, String message,
			String extra)
	{
		// The type argument is not forwarded. Message and extra are joined with "@", so ("ok",
		// "123") reaches Unity as "ok@123", and the Unity side splits on that separator.
		String out = message + "@" + extra;
		UnityPlayer.UnitySendMessage(COMMUNICATE, "OnBillingFinish", out);
	}
	
}
