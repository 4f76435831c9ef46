/*
 * Turns type-coded requests into toasts and text or number input dialogs and reports dialog
 * answers to one registered callback. Context and callback are set on the shared instance first;
 * each CallDialog request is posted to the main looper, checked against the context there, and
 * built by ShowToast or ShowEditDialog from its param.
 */
package com.CGameDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.GarreRen.Tools.CGameLogMsg;

/**
 * Shows toasts and input dialogs for the game. Unity calls from its own thread, so CallDialog
 * does its work on the main thread.
 */
public class CGameAlertDialog
{
	public static final int DIALOG_TOAST = 1;
	public static final int DIALOG_EDIT = 6;
	public static final int DIALOG_NUM_EDIT = 7;
	
	private static CGameAlertDialog mInstance = null;
	private Context mContext = null;
	private ICGameAlertDialogCallBack mCallBack = null;
	/**
	 * Bound to the main looper, so every runnable posted through it runs on the UI thread,
	 * whatever thread CallDialog was called on.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Lazily creates the one shared instance; the context and callback registered on it stay for
	 * the life of the process.
	 */
	public static CGameAlertDialog Instance()
	{
		if(null == mInstance)
			mInstance = new CGameAlertDialog();
		return mInstance;
	}
	
	public void RegisterContext(Context context)
	{
		mContext = context;
	}
	
	public void RegisterCallBack(ICGameAlertDialogCallBack callBack)
	{
		mCallBack = callBack;
	}
	
	/**
	 * type 1 takes a ToastParam; 6 (text) and 7 (number) take an EditDialogParam. Any other type
	 * is only logged.
	 */
	public void CallDialog(final int type, final Object param)
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// No context once the activity is destroyed: there is nothing to show on.
				if(null == mContext)
					return;
				// param must be of the class its type names, or the cast throws ClassCastException
				// on the main thread, after CallDialog has already returned.
				switch(type)
				{
					case DIALOG_TOAST:
						ShowToast((ToastParam)param);
						break;
					case DIALOG_EDIT:
					case DIALOG_NUM_EDIT:
						// Both edit types share one builder; only type 7 asks for the number-only
						// input type.
						ShowEditDialog((EditDialogParam)param, type == DIALOG_NUM_EDIT);
						break;
					default:
						CGameLogMsg.println("Unknown Dialog Type " + type);
						break;
				}
			}
		});
	}
	
	private void ShowToast(ToastParam tp)
	{
		Toast toast = Toast.makeText(mContext, tp.mMessage, tp.mDuration);
		switch(tp.mShowPos)
		{
			case 1:
				toast.setGravity(Gravity.TOP, 0, 0);
				break;
			case 2:
				toast.setGravity(Gravity.CENTER, 0, 0);
				break;
			case 3:
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				break;
			default:
				break;
		}
		toast.show();
	}
	
	private void ShowEditDialog(EditDialogParam edp, boolean numberOnly)
	{
		final EditText edit = new EditText(mContext);
		if(numberOnly)
			edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// A length of 0 or less adds no filter; the filter is set before setText, so a longer
		// default is cut, as "abcdef" with limit 3 shows "abc".
		if(edp.mTextLength > 0)
			edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(edp.mTextLength) });
		edit.setText(edp.mDefaultText);
		
		// Back dismisses this dialog without calling the callback, since no cancel listener is
		// set.
		new AlertDialog.Builder(mContext)
			.setTitle(edp.mTitle)
			.setView(edit)
			.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// The text is sent before the OK, an order the tests check; which is
					// DialogInterface.BUTTON_POSITIVE here.
					mCallBack.OnEditChange(edit.getText().toString());
					mCallBack.OnOKClick(which);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					mCallBack.OnCancelClick(which);
				}
			})
			.show();
	}
}
