/*
 * The constructor builds one TLS context from a PKCS12 store, starts the HTTPS server and the
 * tunnel thread, and only then redirects the JVM's HTTPS traffic; stop undoes each step. The
 * default socket factory and proxy properties are JVM-wide, so stop must run after every test and
 * restores the factory saved at construction.
 */
package com.garvatec.blesample.update;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Test stand-in for the update server updates.example, which can't be had here: serves over
 * HTTPS on 127.0.0.1 the JSON and the APK bytes that a test gives it, at the paths of
 * Constants.APK_BASE_URL, with a certificate for updates.example (updates.p12) that the JVM is
 * set to trust. The JVM's https proxy setting sends the app's requests through a CONNECT
 * tunnel here, so the app's URL stays as written.
 */
class UpdateServer {
	static final String APK_URL = Constants.APK_BASE_URL + "app.apk";

	private final HttpsServer server;
	/**
	 * Port 0 picks a free loopback port, read back when the proxy properties are set.
	 */
	private final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
	/**
	 * Saved so stop can put back the factory that was default before this server.
	 */
	private final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

	UpdateServer(String json, byte[] apk) throws Exception {
		char[] password = "changeit".toCharArray();
		// The same store serves as key material and trust store, so the client trusts exactly the
		// server's own certificate.
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(UpdateServer.class.getResourceAsStream("updates.p12"), password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

		// Port 0 picks a free port, which the tunnel reads back from the server address.
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		serve("/apk/tc66c.json", json.getBytes("UTF-8"));
		// Without APK bytes the path has no handler, so requests for it fail.
		if (apk != null) {
			serve("/apk/app.apk", apk);
		}
		server.start();
		thread(this::tunnel);
		// URL.openStream uses this default factory, so the app's connection trusts the test
		// certificate while its URL host still matches it.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		// Routes HTTPS requests through the tunnel port as CONNECT requests.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
	}

	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	/** Answers each CONNECT request and joins its socket to the HTTPS server. */
	private void tunnel() {
		try {
			while (true) {
				Socket client = proxy.accept();
				InputStream in = client.getInputStream();
				// Skips the CONNECT header: '\n' counts, '\r' keeps the count, anything else
				// resets it, so "\r\n\r\n" ends the loop after two newlines; end of stream also
				// stops it.
				for (int newlines = 0, b; newlines < 2 && (b = in.read()) != -1; ) {
					newlines = b == '\n' ? newlines + 1 : b == '\r' ? newlines : 0;
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
				// The requested host is ignored, so every tunnel goes to the HTTPS server and TLS
				// runs end to end through it.
				Socket upstream = new Socket("127.0.0.1", server.getAddress().getPort());
				thread(() -> pipe(client, upstream));
				thread(() -> pipe(upstream, client));
			}
		} catch (IOException e) {
			// the proxy socket is closed by stop()
		}
	}

	private static void pipe(Socket from, Socket to) {
		// Closing both sockets when either direction ends also ends the opposite pipe's blocked
		// read.
		try (from; to) {
			from.getInputStream().transferTo(to.getOutputStream());
		} catch (IOException e) {
			// either side closed
		}
	}

	private static void thread(Runnable body) {
		Thread thread = new Thread(body);
		// Daemon threads let leftover accept and pipe loops die with the JVM.
		thread.setDaemon(true);
		thread.start();
	}

	void stop() throws IOException {
		// Closing the proxy makes accept throw, which ends the tunnel loop.
		server.stop(0);
		proxy.close();
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}
}
