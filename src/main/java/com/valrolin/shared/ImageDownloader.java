/*
 * download opens the URL on a new thread for each call, decodes the body into a Bitmap and posts
 * setImageBitmap to a Handler on the main looper, since views may only be touched on the main
 * thread. Any exception is logged and leaves the view as it was.
 */
package com.valrolin.shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.valrolin.common.SharedMethods;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/****** Fetches an image off the main thread and shows it on the main thread ******/
public class ImageDownloader {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageDownloader(Context context) {
	}

	public void download(final String url, final ImageView imageView) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					handler.post(new Runnable() {
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					SharedMethods.logException(e, getClass());
				}
			}
		}.start();
	}
}
