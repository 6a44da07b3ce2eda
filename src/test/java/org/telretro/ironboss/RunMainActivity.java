package org.telretro.ironboss;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: runs MainActivity under Robolectric with G's own settings, lets the fetch finish and
 * prints each title that the dialog shows. Run with mvn -q test -Dtest=RunMainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RunMainActivity {
	
	@Test
	public void run(){
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Robolectric.buildActivity(MainActivity.class).setup();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if(dialog != null)
			for(CharSequence title : shadowOf(dialog).getItems())
				System.out.println(title);
	}
}
