/*
 * Fetches a URL with a GET and parses the body as a JSON object or array; I/O and parse errors go
 * to the caller.
 */
package cn.kw.store.util;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从URL获取JSON
 */
public class JSONUtil {
	public static JSONObject getJSON(String url) throws IOException, JSONException {
		return new JSONObject(get(url));
	}
	public static JSONArray getJSONArray(String url) throws IOException, JSONException {
		return new JSONArray(get(url));
	}
	private static String get(String url) throws IOException {
		HttpClient client = new DefaultHttpClient();
		// The body is decoded as UTF-8 whatever the response declares, and the status code is not
		// looked at before parsing.
		return EntityUtils.toString(client.execute(new HttpGet(url)).getEntity(), "UTF-8");
	}
}
