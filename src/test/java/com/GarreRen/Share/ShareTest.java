/*
 * Checks ShareManager's WeChat sharing against the WeChat SDK classes, which log what they send
 * under WXAPIFactory.TAG, and that WXEntryActivity turns each WeChat answer into one IShareResult
 * call. The test is itself the listener and records results as text.
 */
package com.GarreRen.Share;

import static com.GarreRen.UnityLog.Idle;
import static com.GarreRen.UnityLog.Logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.peldevik.cscs.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Unity's share to WeChat, and WeChat's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest implements IShareResult
{
	private final Context mContext = RuntimeEnvironment.getApplication();
	private final List<String> mResults = new ArrayList<String>();
	
	/**
	 * Each result is kept as kind and platform, so one list comparison checks order, kind and
	 * platform.
	 */
	public void OnShareSuccessed(int platform) { mResults.add("Successed " + platform); }
	public void OnShareCancel(int platform) { mResults.add("Cancel " + platform); }
	public void OnShareRefused(int platform) { mResults.add("Refused " + platform); }
	public void OnShareFailed(int platform) { mResults.add("Failed " + platform); }
	
	@Before
	public void setUp()
	{
		ShareManager.Instance().Init(mContext, this);
		// Registering logs one registerApp line, so every sent list begins with it.
		ShareManager.Instance().RegisterWX();
	}
	
	private void InstallWeChat()
	{
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = WXAPIFactory.WX_PACKAGE;
		shadowOf(mContext.getPackageManager()).installPackage(wechat);
	}
	
	@Test
	public void sharesPictureWithThumbnailToTheScene()
	{
		InstallWeChat();
		ShareManager.Instance().ShareToWX(ShareManager.SHARE_TO_FRIENDS, ShareManager.SHARE_POS_0);
		ShareManager.Instance().ShareToWX(ShareManager.SHARE_TO_TIMELINE, ShareManager.SHARE_POS_3);
		// Position 999 sends no request and reports no result: three calls give only two sendReq
		// lines.
		ShareManager.Instance().ShareToWX(ShareManager.SHARE_TO_TIMELINE, 999);
		List<String> sent = Logged(WXAPIFactory.TAG);
		assertEquals(3, sent.size());
		assertEquals("registerApp " + Constants.WX_SHARE_ID, sent.get(0));
		// Scene 0 is the friends share and 1 the timeline; the thumbnail is 80 by 80 pixels.
		assertTrue(sent.get(1), sent.get(1).matches("sendReq scene 0 image [1-9][0-9]* bytes thumb 80x80"));
		assertTrue(sent.get(2), sent.get(2).matches("sendReq scene 1 image [1-9][0-9]* bytes thumb 80x80"));
		assertEquals(0, mResults.size());
	}
	
	@Test
	public void withoutWeChatShareFails()
	{
		ShareManager.Instance().ShareToWX(ShareManager.SHARE_TO_FRIENDS, ShareManager.SHARE_POS_1);
		// Without WeChat the listener gets exactly one failure, for PLATFORM_WX.
		assertEquals(Arrays.asList("Failed " + IShareResult.PLATFORM_WX), mResults);
	}
	
	@Test
	public void weChatAnswerTellsListenerAndFinishes()
	{
		int[] codes = { BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -3 };
		for (int code : codes)
		{
			Intent answer = new Intent(mContext, WXEntryActivity.class).putExtra(BaseResp.EXTRA_ERR_CODE, code);
			// Each answer builds a new entry activity, which passes the code on and finishes
			// during create.
			assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
		}
		int wx = IShareResult.PLATFORM_WX;
		// ERR_OK, user cancel and auth denied map to success, cancel and refused; any other code,
		// here -3, to failure.
		assertEquals(Arrays.asList("Successed " + wx, "Cancel " + wx, "Refused " + wx, "Failed " + wx), mResults);
	}
	
	@Test
	public void appRegisterBroadcastRegistersAppId()
	{
		mContext.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// The broadcast is delivered through the main looper, so idling is needed before the
		// receiver registers the app a second time.
		Idle(Duration.ZERO);
		assertEquals(Arrays.asList("registerApp " + Constants.WX_SHARE_ID, "registerApp " + Constants.WX_SHARE_ID),
				Logged(WXAPIFactory.TAG));
	}
}
