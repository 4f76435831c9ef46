// Stand-in for WeChat's SDK (the WeChat app is not here): a picture to share, kept as PNG bytes,
// so the bitmap may be recycled once this is made.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject
{
	public byte[] imageData;
	
	public WXImageObject(Bitmap bmp)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		imageData = output.toByteArray();
	}
}
