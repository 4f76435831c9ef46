/*
 * Holder whose fields ShowEditDialog copies into the dialog's title, starting text and length
 * filter.
 */
package com.CGameDialog;

/**
 * An input dialog for CGameAlertDialog types 6 and 7. mTextLength 0 means no limit.
 */
public class EditDialogParam
{
	public String mTitle = null;
	public String mDefaultText = null;
	public int mTextLength = 0;
}
