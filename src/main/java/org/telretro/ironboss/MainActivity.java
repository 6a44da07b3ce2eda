/*
 * Starts the game screen by opening the more-apps store, loading its rows into G.MOREAPPS and, if
 * there are any, listing them in a dialog straight away, then asking the server for a fresh list
 * with G's settings. The static app field and is_show_game_begin are public so code outside this
 * class can reach the running activity and the shown flag. onDestroy closes the store that
 * onCreate opened, so the two must stay paired.
 */
package org.telretro.ironboss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import org.telretro.ironboss.db.MoreAppDS;
import org.telretro.ironboss.model.MoreApp;
import org.telretro.ironboss.rpc.MoreAppRPC;

public class MainActivity extends Activity {
	
	/**
	 * Set to the latest activity in onCreate and not cleared anywhere in this class.
	 */
	public static MainActivity app;
	
	public MoreAppDS moreappDS;
	/**
	 * Set when the stored apps were shown at the game's beginning, so the fetch's reply does not
	 * show them again.
	 */
	public boolean is_show_game_begin = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
		
		moreappDS = new MoreAppDS(this);
		moreappDS.open();
		G.MOREAPPS = moreappDS.getMoreApps();
		
		// An empty store, as on a first start, skips the dialog and leaves is_show_game_begin
		// false.
		if(G.MOREAPPS.size() > 0){
			showOnlyContentDialog();
			is_show_game_begin = true;
		}
		
		// Runs only after any dialog is up; the tests show that the reply stores the served apps
		// and, on a first start, lists them.
		new MoreAppRPC().getMoreApps(G.MOREAPP_URL, G.APP_TAG, G.APP_VERSION, G.APP_SECRET_KEY);
	}
	
	@Override
	protected void onDestroy() {
		moreappDS.close();
		super.onDestroy();
	}
	
	/**
	 * Lists the titles of G.MOREAPPS. Tapping one opens its market link.
	 */
	public void showOnlyContentDialog(){
		
		// Held as final so the click handler indexes the same list the titles came from, even if
		// G.MOREAPPS is later replaced.
		final ArrayList<MoreApp> moreapps = G.MOREAPPS;
		String[] titles = new String[moreapps.size()];
		for(int i = 0; i < titles.length; i++)
			titles[i] = moreapps.get(i).getMoreappTitle();
		
		new AlertDialog.Builder(this)
			.setItems(titles, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the tapped row's index, matching titles one to one.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreapps.get(which).getMoreappLink())));
				}
			})
			.show();
	}
	
}
