/*
 * Sends one form POST and reads the whole reply as JSON. Each pair becomes name=value, with both
 * sides UTF-8 URL-encoded and pairs joined by '&', so tag x and version 1.0 give
 * "app_tag=x&app_version=1.0". The connection is disconnected in the finally block whether the
 * call returns or throws.
 */
package org.telretro.ironboss.rpc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class RequestService {
	
	/**
	 * Posts the pairs form-encoded to the url and returns the reply body as a JSONObject. Throws
	 * when the request fails or the body is not JSON.
	 */
	public static JSONObject getJSONPostUrl(String url, List<NameValuePair> nameValuePairs) throws Exception {
		
		StringBuilder form = new StringBuilder();
		for(NameValuePair pair:nameValuePairs){
			// Puts '&' before every pair but the first.
			if(form.length() > 0)
				form.append('&');
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try{
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			
			// HttpURLConnection throws here on an error status, so a failing server reaches the
			// caller as an exception, not as a body.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		}finally{
			connection.disconnect();
		}
	}
}
