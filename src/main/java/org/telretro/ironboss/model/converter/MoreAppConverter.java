/*
 * Turns a JSON array of app objects into MoreApp instances by reading the five text fields under
 * the keys defined on MoreApp; the id keeps its default.
 */
package org.telretro.ironboss.model.converter;

import android.util.Log;

import java.util.ArrayList;

import org.telretro.ironboss.model.MoreApp;
import org.json.JSONArray;
import org.json.JSONObject;

public class MoreAppConverter {
	public static ArrayList<MoreApp> fromJson(JSONArray jsons) {
		
		ArrayList<MoreApp> moreapps = new ArrayList<MoreApp>();
		// Process each result in json array, decode and convert to business
		// object
		for (int i = 0; i < jsons.length(); i++) {
			// If any element is not an object or lacks one of the keys, the whole call returns
			// null rather than a partial list.
			try {
				JSONObject obj = jsons.getJSONObject(i);
				MoreApp moreapp= new MoreApp();
				moreapp.setMoreappUuid(obj.getString(MoreApp.KEY_MOREAPP_UUID));
				moreapp.setMoreappTitle(obj.getString(MoreApp.KEY_MOREAPP_TITLE));
				moreapp.setMoreappIcon(obj.getString(MoreApp.KEY_MOREAPP_ICON));
				moreapp.setMoreappThumbnail(obj.getString(MoreApp.KEY_MOREAPP_THUMBNAIL));
				moreapp.setMoreappLink(obj.getString(MoreApp.KEY_MOREAPP_LINK));
				moreapps.add(moreapp);
			} catch (Exception e) {
				return null;
			}
		}
		
		Log.i("",String.valueOf(moreapps.size()));
		return moreapps;
	}
}
