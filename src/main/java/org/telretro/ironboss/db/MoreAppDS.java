/*
 * Stores and reads the "more apps" rows in a local SQLite table through a DBHelper. open() must
 * run before any query or write, because those methods use the database field it sets, and close()
 * releases the helper. createOrUpdateMoreApp looks a row up by uuid with getMoreApp, then either
 * updates it in place or inserts it through createMoreApp, which reads the new row back. Rows
 * become MoreApp objects by column position, in the order of allColumns.
 */
package org.telretro.ironboss.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.telretro.ironboss.model.MoreApp;

public class MoreAppDS {
	
	public static String TABLE_NAME= "moreapp";
	
	/**
	 * The id column is assigned by SQLite, and uuid is not declared unique, so only the lookup in
	 * createOrUpdateMoreApp keeps one row per uuid.
	 */
	public static final String DATABASE_CREATE_MOREAPP = "create table "+TABLE_NAME+"(" +
			MoreApp.KEY_MOREAPP_ID+" integer primary key autoincrement, " +
			MoreApp.KEY_MOREAPP_UUID+" text, " +
			MoreApp.KEY_MOREAPP_TITLE+" text, " +
			MoreApp.KEY_MOREAPP_ICON+" text, " +
			MoreApp.KEY_MOREAPP_THUMBNAIL+" text, " +
			MoreApp.KEY_MOREAPP_LINK+" text) " ;
	
	
	private SQLiteDatabase database;
	private DBHelper dbHelper;
	/**
	 * This column order fixes the indexes 0 to 5 read in cursorToMoreApp, so reordering one means
	 * reordering the other.
	 */
	private String[] allColumns = { MoreApp.KEY_MOREAPP_ID, MoreApp.KEY_MOREAPP_UUID, MoreApp.KEY_MOREAPP_TITLE, MoreApp.KEY_MOREAPP_ICON, MoreApp.KEY_MOREAPP_THUMBNAIL, MoreApp.KEY_MOREAPP_LINK };
	
	public MoreAppDS(Context context){
		dbHelper = new DBHelper(context);	
	}
	
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}
	
	public void close() {
		dbHelper.close();
	}

	/**
	 * Re-queries by the id that insert returned, so the returned object carries the generated id.
	 */
	public MoreApp createMoreApp(ContentValues values){
		
		long insertId = database.insert(TABLE_NAME, null, values);

		Cursor cursor = database.query(TABLE_NAME, allColumns, MoreApp.KEY_MOREAPP_ID+" = " + insertId, null, null, null, null);

		cursor.moveToFirst();
		MoreApp moreapp = cursorToMoreApp(cursor);
		// Make sure to close the cursor
		cursor.close();
		return moreapp;
	}
	
	public void createOrUpdateMoreApp( MoreApp moreapp){

		ContentValues values = new ContentValues();
		values.put(MoreApp.KEY_MOREAPP_UUID, moreapp.getMoreappUuid());
		values.put(MoreApp.KEY_MOREAPP_TITLE, moreapp.getMoreappTitle());
		values.put(MoreApp.KEY_MOREAPP_ICON, moreapp.getMoreappIcon());
		values.put(MoreApp.KEY_MOREAPP_THUMBNAIL, moreapp.getMoreappThumbnail());
		values.put(MoreApp.KEY_MOREAPP_LINK, moreapp.getMoreappLink());
		
		// The uuid lookup picks update or insert. For example, a stored uuid has its five text
		// columns overwritten and keeps its id, while a new uuid gets a row whose generated id is
		// copied back into moreapp.
		MoreApp dbMoreApp = this.getMoreApp(moreapp.getMoreappUuid());
		
		// On update, moreapp's own id is left as it was, which is 0 for objects built by
		// MoreAppConverter.
		if(dbMoreApp != null)
			database.update(TABLE_NAME, values, MoreApp.KEY_MOREAPP_UUID + "=?", new String[]{ String.valueOf(moreapp.getMoreappUuid()) });
		else{
			dbMoreApp = this.createMoreApp(values);
			moreapp.setMoreappId(dbMoreApp.getMoreappId());
		}
		
	}
	
	/**
	 * Returns the first row with a matching uuid, or null when there is none; the loop with break
	 * acts as an if.
	 */
	public MoreApp getMoreApp(String uuid){
		
		Cursor cursor = database.query(TABLE_NAME, allColumns, MoreApp.KEY_MOREAPP_UUID + "=?", new String[]{ String.valueOf(uuid) }, null, null, null);
				
		cursor.moveToFirst();
		MoreApp moreapp = null;
		while (!cursor.isAfterLast()) {
			moreapp = cursorToMoreApp(cursor);
			break;
		}
		// Make sure to close the cursor
		cursor.close();
		return moreapp;
	}
	
	/**
	 * Collects every row in query order; an empty table gives an empty list, not null.
	 */
	public ArrayList<MoreApp> getMoreApps(){
		
		Cursor cursor = database.query(TABLE_NAME, allColumns, null, null, null, null, null);
		
		cursor.moveToFirst();
		ArrayList<MoreApp> moreApps = new ArrayList<MoreApp>();
		while (!cursor.isAfterLast()) {
			MoreApp moreapp = cursorToMoreApp(cursor);
			moreApps.add(moreapp);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return moreApps;
	}

	/**
	 * Reads by position, so the cursor must come from a query that used allColumns.
	 */
	private MoreApp cursorToMoreApp(Cursor cursor) {
		MoreApp moreapp = new MoreApp();
		moreapp.setMoreappId(cursor.getLong(0));
		moreapp.setMoreappUuid(cursor.getString(1));
		moreapp.setMoreappTitle(cursor.getString(2));
		moreapp.setMoreappIcon(cursor.getString(3));
		moreapp.setMoreappThumbnail(cursor.getString(4));
		moreapp.setMoreappLink(cursor.getString(5));
		return moreapp;
	}
	
}
