package com.garvatec.blesample.update;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Test stand-in for the update server updates.example, which can't be had here: serves on
 * 127.0.0.1 the JSON and the APK bytes that a test gives it, at the paths of
 * Constants.APK_BASE_URL. The JVM's proxy setting sends the app's requests here, so the
 * app's URL stays as written.
 */
class UpdateServer {
	static final String APK_URL = Constants.APK_BASE_URL + "app.apk";

	private final HttpServer server;

	UpdateServer(String json, byte[] apk) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/apk/tc66c.json", json.getBytes("UTF-8"));
		if (apk != null) {
			serve("/apk/app.apk", apk);
		}
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
