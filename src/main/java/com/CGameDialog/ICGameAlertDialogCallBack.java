/*
 * An OK press calls OnEditChange with the text, then OnOKClick; Cancel calls only OnCancelClick.
 */
package com.CGameDialog;

/**
 * Answers of the dialogs CGameAlertDialog shows.
 */
public interface ICGameAlertDialogCallBack
{
	public void OnOKClick(int which);
	
	public void OnCancelClick(int which);
	
	public void OnEditChange(String text);
}
