/*
 * Downloads one image on a new background thread and publishes the decoded result only through the
 * shared static bitmap field, with no callback. The URL first goes through HttpUtils.toServer,
 * which swaps its scheme, host and port for the configured server and keeps the path and query. A
 * caller must read bitmap later. Until the thread finishes, the field keeps whatever value it had
 * before.
 */
package com.jaldato.nihao.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaldato.nihao.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 请求bitmap数据图像
 * 
 */
public class HttpBitmapUtils {

	/**
	 * Written only by the download thread; volatile so a reader on another thread sees the latest
	 * assignment. It becomes null when the connection fails with one of the caught IO exceptions
	 * and also when the bytes can't be decoded.
	 */
	public static volatile Bitmap bitmap;
	
	/**
	 * 下载bitmap数据
	 * @param url 网络地址
	 */
	public static void downloadBitmap(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				MyLog.e("TAG", "path--->" + url);
				try {
					URL url1 = new URL(HttpUtils.toServer(url));
					HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
					try {
					urlConnection.setRequestMethod("GET");
					urlConnection.setReadTimeout(6 * 1000);
					urlConnection.connect();

					byte buffer[] = new byte[1024];
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

					// On any status other than 200 nothing is read, so data stays empty and
					// decodeByteArray returns null, which clears bitmap just as a failure does.
					if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream inputStream = urlConnection.getInputStream();
						try {
						int len;
						while ((len = inputStream.read(buffer)) != -1) {
							outputStream.write(buffer, 0, len);
						}
						} finally {
						inputStream.close();
						}
					}
					byte[] data = outputStream.toByteArray();
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					} finally {
						// Runs in finally so the connection is released even when reading or
						// decoding throws.
						urlConnection.disconnect();
					}

				} catch (MalformedURLException e) {
					bitmap = null;
					e.printStackTrace();
				} catch (ProtocolException e) {
					bitmap = null;
					e.printStackTrace();
				} catch (IOException e) {
					bitmap = null;
					e.printStackTrace();
				}
			}
		}).start();
	}
}
