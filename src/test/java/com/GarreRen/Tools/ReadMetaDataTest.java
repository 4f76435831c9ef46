/*
 * Checks that ReadMetaData reads meta-data from the activity it is given and from its application,
 * and gives defaults without an activity.
 */
package com.GarreRen.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadMetaDataTest
{
	@Test
	public void readsMetaDataOfTheActivitySet() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PackageManager pm = activity.getPackageManager();
		Bundle appMeta = new Bundle();
		appMeta.putInt("CHANNEL", 42);
		// Application meta-data is set on the package info the shadow package manager keeps;
		// activity meta-data goes through addOrUpdateActivity.
		shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = appMeta;
		ActivityInfo info = pm.getActivityInfo(activity.getComponentName(), 0);
		info.metaData = new Bundle();
		info.metaData.putString("GAME_ID", "flycar");
		shadowOf(pm).addOrUpdateActivity(info);
		
		ReadMetaData reader = ReadMetaData.getInstance();
		reader.SetActivity(activity);
		assertEquals("flycar", reader.GetMetaFromActivity("GAME_ID"));
		assertEquals(42, reader.GetMetaFromApplication_Int("CHANNEL"));
	}
	
	@Test
	public void withoutActivityGivesDefaults()
	{
		ReadMetaData reader = ReadMetaData.getInstance();
		// The reader is a singleton that outlives a test, so its field is cleared directly as well
		// as through SetActivity.
		reader.mActivity = null;
		reader.SetActivity(null);
		assertNull(reader.GetMetaFromActivity("GAME_ID"));
		// Missing values give null for a string and 0 for an int.
		assertEquals(0, reader.GetMetaFromApplication_Int("CHANNEL"));
	}
}
