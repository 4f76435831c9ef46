/*
 * Drives mainActivity the way Unity would and checks what Unity is told through UnityLog.Told.
 * setUp creates, starts and resumes a fresh activity, so each expected list begins with the resume
 * message; dialog work is posted to the main looper and runs only when a test idles it.
 */
package com.GarreRen.HotBloodFlyCarii;

import static com.GarreRen.UnityLog.Idle;
import static com.GarreRen.UnityLog.Told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class mainActivityTest
{
	private ActivityController<mainActivity> mController;
	private mainActivity mActivity;
	
	@Before
	public void setUp()
	{
		mController = Robolectric.buildActivity(mainActivity.class).setup();
		mActivity = mController.get();
	}
	
	@Test
	public void lifecycleTellsUnity()
	{
		// setUp already sent one resume; pause, resume, pause add three messages, and stop and
		// destroy add none, four in all.
		mController.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("UiCommunicator OnProcessResume ", "UiCommunicator OnProcessPause ",
				"UiCommunicator OnProcessResume ", "UiCommunicator OnProcessPause "), Told());
	}
	
	@Test
	public void toastShowsTextDurationAndPlace()
	{
		mActivity.ShowToast("hello", Toast.LENGTH_LONG, 1);
		// Idling for zero time runs the posted toast without moving the clock.
		Idle(Duration.ZERO);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());
		
		// This warning uses the bottom position with its own fixed text.
		mActivity.WarningInitException();
		Idle(Duration.ZERO);
		assertEquals("SIM卡数据异常，请检查SIM卡状况！", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());
	}
	
	@Test
	public void editDialogOkSendsTextThenOk()
	{
		mActivity.ShowEditDialog("Name", "Player");
		Idle(Duration.ZERO);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Name", shadowOf(dialog).getTitle().toString());
		EditText edit = (EditText)shadowOf(dialog).getView();
		assertEquals("Player", edit.getText().toString());
		edit.setText("Hero");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Idle(Duration.ZERO);
		// The edited text reaches Unity before the OK, and the OK carries no argument.
		assertEquals(Arrays.asList("UiCommunicator OnProcessResume ", "UiCommunicator AndroidEditBack Hero",
				"UiCommunicator AndroidOKBack "), Told());
	}
	
	@Test
	public void editDialogCancelSendsOnlyCancel()
	{
		mActivity.ShowNumEditDialog("Count", "12");
		Idle(Duration.ZERO);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText)shadowOf(dialog).getView();
		// ShowNumEditDialog gives the number-only input type; Cancel sends no text, unlike OK.
		assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Idle(Duration.ZERO);
		assertEquals(Arrays.asList("UiCommunicator OnProcessResume ", "UiCommunicator AndroidCancelBack "), Told());
	}
	
	@Test
	public void editDialogKeepsToTheLengthLimit()
	{
		mActivity.ShowEditDialog("Name", "abcdef", 3);
		Idle(Duration.ZERO);
		EditText edit = (EditText)shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The default text is cut by the filter, and appended text is refused once three
		// characters are in.
		assertEquals("abc", edit.getText().toString());
		edit.append("xyz");
		assertEquals("abc", edit.getText().toString());
	}
	
	@Test
	public void openWebSiteStartsViewIntent()
	{
		mActivity.OpenWebSite("http://example.com/news");
		// No idling: the intent is expected to be recorded as soon as OpenWebSite returns.
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/news", intent.getDataString());
	}
	
	@Test
	public void subscriberIdOnlyWithReadySim()
	{
		TelephonyManager telephony = mActivity.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setSubscriberId("460001234567890");
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		// A ready SIM sends the subscriber id; with the SIM absent the call still answers, with an
		// empty argument.
		mActivity.GetSimCardSubscriberId();
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		mActivity.GetSimCardSubscriberId();
		assertEquals(Arrays.asList("UiCommunicator OnProcessResume ", "UiCommunicator SetIMSICode 460001234567890",
				"UiCommunicator SetIMSICode "), Told());
	}
	
	@Test
	public void backKeyGoesToUnityOnly()
	{
		// true means the key was consumed: the activity does not finish, and Unity gets BACK as
		// the message after the resume.
		assertTrue(mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(mActivity.isFinishing());
		assertEquals("UiCommunicator OnSystemKeyPress BACK", Told().get(1));
	}
}
