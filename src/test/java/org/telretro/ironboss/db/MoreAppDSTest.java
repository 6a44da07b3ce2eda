/*
 * Checks MoreAppDS as a store keyed by uuid, using a real Robolectric SQLite database. Saving a
 * known uuid again rewrites its fields in place and keeps the row id it was first given, while a
 * new uuid adds a row.
 */
package org.telretro.ironboss.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telretro.ironboss.model.MoreApp;

@RunWith(RobolectricTestRunner.class)
public class MoreAppDSTest {
	
	/**
	 * Every field is derived from the uuid, so a reread can be checked field by field.
	 */
	private MoreApp moreApp(String uuid, String title){
		MoreApp moreapp = new MoreApp();
		moreapp.setMoreappUuid(uuid);
		moreapp.setMoreappTitle(title);
		moreapp.setMoreappIcon(uuid + "/logo.png");
		moreapp.setMoreappThumbnail(uuid + "/thumb.png");
		moreapp.setMoreappLink("market://details?id=" + uuid);
		return moreapp;
	}
	
	@Test
	public void upsertsByUuid(){
		MoreAppDS moreappDS = new MoreAppDS(RuntimeEnvironment.getApplication());
		moreappDS.open();
		assertTrue(moreappDS.getMoreApps().isEmpty());
		
		MoreApp first = moreApp("a1", "Old");
		moreappDS.createOrUpdateMoreApp(first);
		moreappDS.createOrUpdateMoreApp(moreApp("b2", "Other"));
		// createOrUpdateMoreApp writes the new row id back into the object passed in.
		assertTrue(first.getMoreappId() > 0);
		
		// A fresh object with uuid a1 and no id still updates the first row, so the match is on
		// uuid, not on id.
		moreappDS.createOrUpdateMoreApp(moreApp("a1", "New"));
		assertEquals(2, moreappDS.getMoreApps().size());
		
		MoreApp stored = moreappDS.getMoreApp("a1");
		assertEquals(first.getMoreappId(), stored.getMoreappId());
		assertEquals("a1", stored.getMoreappUuid());
		assertEquals("New", stored.getMoreappTitle());
		assertEquals("a1/logo.png", stored.getMoreappIcon());
		assertEquals("a1/thumb.png", stored.getMoreappThumbnail());
		assertEquals("market://details?id=a1", stored.getMoreappLink());
		// An unknown uuid yields null rather than an empty model.
		assertNull(moreappDS.getMoreApp("zz"));
		moreappDS.close();
	}
}
