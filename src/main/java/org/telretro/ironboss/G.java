package org.telretro.ironboss;

import java.util.ArrayList;

import org.telretro.ironboss.model.MoreApp;

/**
 * The app's globals.
 */
public class G {
	
	public static ArrayList<MoreApp> MOREAPPS = new ArrayList<MoreApp>();
	
	/**
	 * What MoreAppRPC.getMoreApps sends. The url points at the stand-in server on this machine.
	 */
	public static String MOREAPP_URL = "http://localhost:8080/moreapps";
	public static String APP_TAG = "ironboss";
	public static String APP_VERSION = "1.0";
	public static String APP_SECRET_KEY = "ironboss-secret";
	
}
