// Stand-in for WeChat's SDK (the WeChat app is not here): the message a request shares.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage
{
	public WXImageObject mediaObject;
	public String description;
	public byte[] thumbData;
}
