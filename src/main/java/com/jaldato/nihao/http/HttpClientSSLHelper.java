/*
 * Builds TLS settings from files in the app's assets. A BKS key store at bks/nihao.bks, opened
 * with a fixed password, supplies the client key managers. Trust comes either from server.crt, on
 * the createOkHttpClient path, or from that same key store, on the openHttpsConnection path. Both
 * private builders catch every exception and return null. The public methods then fall back: the
 * OkHttp client keeps its default socket factory, and the HTTPS method returns null without
 * opening anything.
 */
package com.jaldato.nihao.http;

import android.content.Context;

import com.jaldato.nihao.utils.MyLog;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class HttpClientSSLHelper {

	private static final String KEYSTORE_PATH = "bks/nihao.bks";
	private static final String KEYSTORE_TYPE = "bks";
	private static final String KEYSTORE_PASSWORD = "<keystore-password>";

	/**
	 * Always returns a client. It carries the custom socket factory only when createSslContext
	 * succeeds, so a missing or unreadable asset leaves the client with default TLS behaviour.
	 */
	public static OkHttpClient createOkHttpClient(Context context) {
		OkHttpClient okclient = new OkHttpClient();
		SSLContext sslContext = null;
		try {
			// Opening server.crt can throw IOException here, outside createSslContext's own catch;
			// the stream that is handed over is closed inside createSslContext.
			sslContext = createSslContext(context,
					context.getAssets().open("server.crt"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (sslContext != null) {
			okclient.setSslSocketFactory(sslContext
					.getSocketFactory());
		}

		return okclient;
	}

	/**
	 * 创建SSLContext，用于初始化HttpUrlConnections的SSL和https
	 */
	private static SSLContext createSslContext(Context context,
			InputStream... certificates) {

		SSLContext sslContext = null;
		try {

			CertificateFactory certificateFactory = CertificateFactory
					.getInstance("X.509");
			KeyStore keyStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// load(null) creates an empty in-memory store, so certificates can be added without a
			// backing file.
			keyStore.load(null);
			int index = 0;
			try {
				// Each certificate gets an alias from a running counter, "0", "1" and so on. With
				// the single stream passed by createOkHttpClient, the trusted entry is stored as
				// "0".
				for (InputStream certificate : certificates) {
					keyStore.setCertificateEntry(Integer.toString(index++),
							certificateFactory.generateCertificate(certificate));
				}
			} finally {
				// Streams are closed in finally whether parsing succeeded or threw; errors from
				// close are ignored.
				for (InputStream certificate : certificates) {
					if (certificate != null) {
						try {
							certificate.close();
						} catch (IOException e) {
						}
					}
				}
			}
			sslContext = SSLContext.getInstance("TLS");
			TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);

			// to android KeyStore,"BKS"
			KeyStore keyStorePath = KeyStore.getInstance(KEYSTORE_TYPE);
			InputStream keyStream = context.getResources().getAssets()
					.open(KEYSTORE_PATH);

			try {
				// A failure to load the BKS file is only printed, and the code carries on with
				// this store in whatever state the load left it.
				keyStorePath.load(keyStream, KEYSTORE_PASSWORD.toCharArray());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					keyStream.close();
				} catch (Exception exce) {
				}
			}
			KeyManagerFactory keyManagerFactory = KeyManagerFactory
					.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagerFactory.init(keyStorePath,
					KEYSTORE_PASSWORD.toCharArray());

			// Keys for client authentication come from the BKS store and trust comes from the
			// certificate store. A failure anywhere above lands in the outer catch and yields
			// null.
			sslContext.init(keyManagerFactory.getKeyManagers(),
					trustManagerFactory.getTrustManagers(),
					new SecureRandom());

		} catch (Exception e) {
			e.printStackTrace();
			sslContext = null;
		}
		return sslContext;
	}
	
	/**
	 * Differs from createSslContext in three ways: the BKS store serves as both trust and key
	 * material, the protocol asked for is "SSL", and null is passed for the random source so the
	 * platform default is used.
	 */
	private static SSLContext buildSslContextFromAssets(Context context) {
		SSLContext context2 = null;
		try {

			KeyStore keyStorePath = KeyStore.getInstance(KEYSTORE_TYPE);
			InputStream keyStream = context.getResources().getAssets()
					.open(KEYSTORE_PATH);

			try {
				keyStorePath.load(keyStream, KEYSTORE_PASSWORD.toCharArray());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					keyStream.close();
				} catch (Exception exce) {
				}
			}

			context2 = SSLContext.getInstance("SSL");
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Trust comes from the same store as the client keys, so the server's chain must lead
			// to a certificate held in that file.
			tmf.init(keyStorePath);

			KeyManagerFactory keyManagerFactory = KeyManagerFactory
					.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagerFactory.init(keyStorePath,
					KEYSTORE_PASSWORD.toCharArray());
			context2.init(keyManagerFactory.getKeyManagers(),
					tmf.getTrustManagers(), null);

		} catch (Exception e) {
			// Only the exception message is logged, without a stack trace; any failure yields
			// null.
			MyLog.e("tag", e.getMessage());
			context2 = null;
		}
		return context2;
	}
	
	/**
	 * Returns null when the SSL context can't be built or opening the connection throws, so
	 * callers must check for null. The connection is configured but not yet connected. Output is
	 * enabled so a request body can be written, and only a connect timeout of 30 s is set, with no
	 * read timeout.
	 */
	public static HttpsURLConnection openHttpsConnection(Context context, String url,
            String requestMethod) {
        HttpsURLConnection connection = null;
        SSLContext sslContext;
        try {
            sslContext = buildSslContextFromAssets(context);
            if (sslContext != null) {
                connection = (HttpsURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(requestMethod); // Set connection method
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setRequestProperty("Content-Type", "binary/octet-stream");
                connection.setSSLSocketFactory(sslContext.getSocketFactory());
                connection.setConnectTimeout(30 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connection;
    }
}
