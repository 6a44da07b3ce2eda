/*
 * Fetches the promoted-app list in the background and merges it into the local table.
 * doInBackground posts the tag, version and key as form fields through RequestService and returns
 * the JSON reply or null. onPostExecute then stores each app through MainActivity.app.moreappDS,
 * reloads G.MOREAPPS and may show the dialog.
 */
package org.telretro.ironboss.rpc;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.telretro.ironboss.G;
import org.telretro.ironboss.MainActivity;
import org.telretro.ironboss.model.MoreApp;
import org.telretro.ironboss.model.converter.MoreAppConverter;
import org.json.JSONArray;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MoreAppRPC {
	
	public void getMoreApps(String moreapp_url,String app_tag,String app_version,String app_secret_key){
		// The argument order must match pParams: index 0 is the url, then tag, version and secret
		// key.
		new GetMoreAppHandler().execute(moreapp_url,app_tag,app_version,app_secret_key);
	}
	
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public class GetMoreAppHandler extends AsyncTask<String, Integer, JSONObject>{
		@Override
		protected JSONObject doInBackground(String... pParams) {
			JSONObject result = null;
			if (!isCancelled())
			{
				try
				{
					String api_url = pParams[0];
										
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
					nameValuePairs.add(new BasicNameValuePair("app_tag",pParams[1]));
					nameValuePairs.add(new BasicNameValuePair("app_version", pParams[2]));
					nameValuePairs.add(new BasicNameValuePair("app_api_secret_key", pParams[3]));
					
					result = RequestService.getJSONPostUrl(api_url,nameValuePairs);
					
					// A cancel during the request discards the reply.
					if (isCancelled()) result = null;
				}
				catch (Exception e)
				{
					Log.e(getClass().getSimpleName(), "Error occurred while retrieving information config.",e);					
					result = null;
				}
			}			
			return result;
		}		
		@Override
		protected void onPostExecute(JSONObject pResult)
		{
			super.onPostExecute(pResult);
			
			try{
				if(!isCancelled())
				{
					// A null reply is thrown and caught below, so nothing is stored or shown; a
					// null list from fromJson ends the same way.
					if (pResult == null)
						throw new RuntimeException("Invalid NULL Url.");
					
					JSONArray jMoreApps = pResult.getJSONArray("moreapps");		
					ArrayList<MoreApp> moreapps = MoreAppConverter.fromJson(jMoreApps);
					
					for(MoreApp moreApp:moreapps){
						MainActivity.app.moreappDS.createOrUpdateMoreApp(moreApp);
					}
					
					// When G.MOREAPPS is empty, it is filled before the dialog shows. Otherwise
					// the dialog shows only if is_show_game_begin is false, and the list is
					// refreshed afterwards.
					if(G.MOREAPPS != null && G.MOREAPPS.size() == 0)
					{
						G.MOREAPPS = MainActivity.app.moreappDS.getMoreApps();						
						MainActivity.app.showOnlyContentDialog();
					}
					else
					{
						if(!MainActivity.app.is_show_game_begin){
							MainActivity.app.showOnlyContentDialog();
						}
						G.MOREAPPS = MainActivity.app.moreappDS.getMoreApps();
					}
					
				}
				
			}catch (Exception ex) {
				ex.printStackTrace();
			}
			
		}
	}
}
