/*
 * Stand-in for the store server at http://app.store.example, which can't be had here:
 * a JDK HttpServer on this machine's port 80 that answers the store's calls from
 * stubs/store.json (app lists, app details, banners, package downloads) and serves the
 * images under stubs/img. The JVM setting jdk.net.hosts.file=stubs/hosts points the
 * host at this machine.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreServer {
	private static JSONObject data;

	/** Starts the server; later calls find it running. */
	public static synchronized void start() throws IOException, JSONException {
		if (data != null) {
			return;
		}
		data = new JSONObject(new String(Files.readAllBytes(new File("stubs/store.json").toPath()), "UTF-8"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body;
				try {
					body = answer(exchange.getRequestURI());
				} catch (JSONException e) {
					throw new IOException(e);
				}
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
	}

	/** The body for a request, or null for 404. A caller that holds StoreServer.class holds every answer back. */
	private static synchronized byte[] answer(URI uri) throws IOException, JSONException {
		String path = uri.getPath();
		String last = path.substring(path.lastIndexOf('/') + 1);
		JSONArray apps = data.getJSONArray("apps");
		if (path.startsWith("/app/appList/")) {
			return inList(apps, last).toString().getBytes("UTF-8");
		}
		if (path.startsWith("/app/banner/get/")) {
			return inList(data.getJSONArray("banners"), last).toString().getBytes("UTF-8");
		}
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = apps.getJSONObject(i);
			if (path.equals("/app/application/get/" + app.getInt("id"))) {
				return app.toString().getBytes("UTF-8");
			}
			// the package file: bytes made from the app's record, so a client can tell what came back
			if (path.equals("/app/download") && ("id=" + app.getInt("id") + "&version=" + app.getString("version")).equals(uri.getQuery())) {
				return ("package " + app.getString("packageName") + " version " + app.getString("version")).getBytes("UTF-8");
			}
		}
		File file = new File("stubs", path);
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	/** The records whose "lists" name src. */
	private static JSONArray inList(JSONArray records, String src) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			if (record.getJSONArray("lists").toString().contains("\"" + src + "\"")) {
				found.put(record);
			}
		}
		return found;
	}
}
