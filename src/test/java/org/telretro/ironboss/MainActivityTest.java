/*
 * Drives MainActivity under Robolectric against a local HTTP server whose reply each test sets,
 * and checks what the fetch posts, stores and shows. setUp points G.MOREAPP_URL at the server's
 * port and clears G.MOREAPPS, because G's static fields outlive each activity. AsyncTask work is
 * held on a paused executor, so nothing is fetched until a test calls fetch().
 */
package org.telretro.ironboss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.telretro.ironboss.model.MoreApp;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * The %s is the title, so a test can serve uuid a1 again under a new title.
	 */
	private static final String A1 = "{\"uuid\":\"a1\",\"title\":\"%s\",\"logo\":\"l\",\"thumbnail_landspace\":\"t\",\"market_link_android\":\"market://details?id=a1\"}";
	private static final String B2 = "{\"uuid\":\"b2\",\"title\":\"Sky\",\"logo\":\"l\",\"thumbnail_landspace\":\"t\",\"market_link_android\":\"market://details?id=b2\"}";
	
	private HttpServer server;
	private PausedExecutorService executor = new PausedExecutorService();
	/**
	 * volatile because the server handler writes and reads these on its own thread, not the
	 * test's.
	 */
	private volatile String reply;
	private volatile String posted;
	
	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into the URL below.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// Keeps the raw form body so tests can check the posted fields.
			posted = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		G.MOREAPP_URL = "http://localhost:" + server.getAddress().getPort() + "/moreapps";
		G.MOREAPPS = new ArrayList<MoreApp>();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}
	
	@After
	public void tearDown(){
		server.stop(0);
	}
	
	private ActivityController<MainActivity> start(){
		return Robolectric.buildActivity(MainActivity.class).setup();
	}
	
	private void fetch(){
		// Runs the queued request, then idles the main looper so work posted back from it finishes
		// before any assert.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private CharSequence[] shownTitles(){
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
	}
	
	@Test
	public void firstStartStoresAndShowsServedApps(){
		reply = "{\"moreapps\":[" + String.format(A1, "Stone") + "," + B2 + "]}";
		MainActivity activity = start().get();
		fetch();
		
		assertEquals("org.telretro.ironboss", activity.getPackageName());
		assertTrue(posted.contains("app_tag=" + G.APP_TAG));
		assertTrue(posted.contains("app_version=" + G.APP_VERSION));
		assertTrue(posted.contains("app_api_secret_key=" + G.APP_SECRET_KEY));
		assertEquals(2, activity.moreappDS.getMoreApps().size());
		assertArrayEquals(new CharSequence[]{ "Stone", "Sky" }, shownTitles());
		
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=b2", intent.getDataString());
	}
	
	@Test
	public void secondStartShowsStoredAppsThenUpdatesThem(){
		reply = "{\"moreapps\":[" + String.format(A1, "Stone") + "," + B2 + "]}";
		ActivityController<MainActivity> first = start();
		fetch();
		// Destroying closes the first store, but the database file stays, so the second start
		// finds the two stored rows.
		first.destroy();
		
		// Same uuid a1 under a new title, with b2 left out of the reply.
		reply = "{\"moreapps\":[" + String.format(A1, "Stone 2") + "]}";
		MainActivity activity = start().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[]{ "Stone", "Sky" }, shownTitles());
		fetch();
		
		// No new dialog after the fetch, since the stored list was already shown at start.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// Still two rows: a1 is updated in place, and b2 is kept even though the reply omits it.
		assertEquals(2, activity.moreappDS.getMoreApps().size());
		assertEquals("Stone 2", G.MOREAPPS.get(0).getMoreappTitle());
	}
	
	@Test
	public void badReplyOrNoServerStoresAndShowsNothing(){
		// Renaming the logo key leaves the one entry unreadable, so nothing gets stored.
		reply = "{\"moreapps\":[" + String.format(A1, "Stone").replace("\"logo\"", "\"icon\"") + "]}";
		MainActivity activity = start().get();
		fetch();
		// With the server stopped, the second start's request fails, and its store is still empty.
		server.stop(0);
		start();
		fetch();
		
		// Neither start had stored rows to list, and neither reply led to a dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.moreappDS.getMoreApps().isEmpty());
	}
}
