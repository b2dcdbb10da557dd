/*
 * Fetches a URL's body as text, which CommonAsyncTask parses as JSON; a single instance is made
 * lazily and shared.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import luki.base.AppException;

public class Protocol {
	private static Protocol instance;

	/**
	 * Synchronized so that two threads can't each create an instance. The context is not used, so
	 * the tests pass null.
	 */
	public static synchronized Protocol getInstance(Context context) {
		if (instance == null)
			instance = new Protocol();
		return instance;
	}

	// the body of url as UTF-8; an I/O error or a status other than 200 throws
	public String getJsonData(String url) throws AppException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 10 s, which turns a silent server into an
			// AppException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			InputStream in = conn.getInputStream();
			return new String(in.readAllBytes(), "UTF-8");
		} catch (IOException e) {
			throw new AppException(e);
		} finally {
			// Runs after a return and after a throw alike, so every opened connection is closed.
			if (conn != null)
				conn.disconnect();
		}
	}
}
