// Stand-in for WeChat's SDK (the WeChat app is not here): the request that shares a message.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX
{
	public static class Req extends BaseReq
	{
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;
		public static final int TYPE_SEND_MESSAGE = 2;
		
		public WXMediaMessage message;
		public int scene;
		
		@Override
		public int getType()
		{
			return TYPE_SEND_MESSAGE;
		}
	}
}
