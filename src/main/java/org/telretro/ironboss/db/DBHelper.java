package org.telretro.ironboss.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database file. onCreate makes the tables of the data sources.
 */
public class DBHelper extends SQLiteOpenHelper {
	
	public static final String DATABASE_NAME = "ironboss.db";
	public static final int DATABASE_VERSION = 1;
	
	public DBHelper(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(MoreAppDS.DATABASE_CREATE_MOREAPP);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
}
