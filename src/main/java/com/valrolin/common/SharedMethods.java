/*
 * Static helpers shared across the app: logging under one tag, reading a possibly gzip-compressed
 * HTTP body, Web Mercator pixel math for choosing a map zoom, launching call and email intents,
 * building rounded gradient backgrounds, and geocoding an address into a Location. The methods
 * keep no state between calls. calculateZoom calls fromLatLngToPxl once per zoom level per corner,
 * and the network helpers report failures through the logging methods or standard output instead
 * of throwing.
 */
package com.valrolin.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;

import com.belnoto.ui.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.valrolin.domain.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class SharedMethods {
	public static void logMessage(String message) {
		Log.d("ValroLin", message);
	}

	public static void logMessage(Class<?> className, String message) {
		Log.d("ValroLin", className.getName() + " : " + message);

	}

	public static void logError(String errMessage) {
		if (errMessage != null) {
			Log.e("ValroLin", errMessage);
		}
	}

	/**
	 * Logs the class name and message at error level; an exception whose message is null produces
	 * no log line at all.
	 */
	public synchronized static void logException(Exception exception,
			Class<?> className) {
		if (exception.getMessage() != null) {
			Log.e("ValroLin", className.getName() + " : "
					+ exception.getMessage());
		}
	}

	/**
	 * Returns the whole body as bytes, or null if opening or reading the stream throws anything;
	 * the exception is printed, not rethrown.
	 */
	public static byte[] readFullResponse(URLConnection conn) {
		byte[] buffer = null;
		try {
			int read;
			String encoding = conn.getContentEncoding();
			byte[] data = new byte[1000];
			InputStream in = null;
			if (encoding != null) {
				// Trimmed so a header value with surrounding spaces still matches the
				// case-insensitive gzip check below.
				encoding =  encoding.trim();
			}
			System.out.println("VAS Menu Encoding: "+encoding);

			/* Check type of stream */
			if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
				ByteArrayOutputStream bOut = new ByteArrayOutputStream();

				// GZIPInputStream inflates as it reads, so callers receive decompressed bytes in
				// both branches.
				GZIPInputStream gzipStream = new GZIPInputStream(
						conn.getInputStream());

				/* Now read compressed stream into output stream */
				while ((read = gzipStream.read(data)) >= 0)
					bOut.write(data, 0, read);

				buffer = bOut.toByteArray();
			} else {
				in = conn.getInputStream();
				ByteArrayOutputStream bOut = new ByteArrayOutputStream();
				// Reads in 1000-byte chunks until read returns -1; a zero-length read simply loops
				// again.
				while ((read = in.read(data)) >= 0)
					bOut.write(data, 0, read);

				buffer = bOut.toByteArray();
			}

		} catch (Exception e) {
			System.out.println("Exception in reading vas menu");
			e.printStackTrace();
		}
		return buffer;
	}
	
	/**
	 * Returns the highest zoom, trying 18 down to 1, at which the box spanned by the two corners
	 * fits within pixelsX by pixelsY pixels, or 0 if none does.
	 */
	public static int calculateZoom(double mLongitudeStart, double mLongitudeEnd, double mLatitudeStart, double mLatitudeEnd,
			int pixelsX, int pixelsY) {
		long[] mpp = new long[19];
		long pxlR;
		long[] bl;
		long[] tr;
		pxlR = 256;
		// mpp[zm] is the full world width in pixels at zoom zm: 256 at zoom 0, 512 at zoom 1,
		// doubling up to 256·2^18 at zoom 18.
		for (int zm = 0; zm <= 18; zm++) {
			mpp[zm] = pxlR;
			pxlR*=2;
		}
		
		for (int zm = 18; zm > 0; zm--) {
			bl = SharedMethods.fromLatLngToPxl(mLongitudeStart, mLatitudeStart, zm);
			tr = SharedMethods.fromLatLngToPxl(mLongitudeEnd, mLatitudeEnd, zm);
			
			// When the start x lies east of the end x the box crosses the 180° meridian, so one
			// world width is subtracted to unwrap it; at zoom 1, start x 500 and end x 20 become
			// -12 and 20, a width of 32.
			if (bl[0] > tr[0]) {
				bl[0] = bl[0] - mpp[zm];
			}
			
			if (Math.abs(tr[0] - bl[0]) <= pixelsX && Math.abs(tr[1] - bl[1]) <= pixelsY) {
				return zm;
			}
		}
		return 0;
	}
	
	/**
	 * Projects a coordinate to Web Mercator world pixels at the given zoom, with x growing east
	 * and y growing south from the top-left corner; zoom must be 0 to 18, since a larger value
	 * indexes past the arrays and throws.
	 */
	public static long[] fromLatLngToPxl(double longitude, double latitude, int zoom) {
		long[] pxl = new long[2];
		long pxlR;
		long[] mpp = new long[19];
		pxlR = 256;
		long origin = 0;
		double[] bas1 = new double[19];
		double[] bas2 = new double[19];
		// Walks the levels until the requested one, so pxlR ends as that zoom's world width
		// 256·2^zoom, bas1 holds pixels per degree, bas2 pixels per radian, and origin the width's
		// midpoint.
		for (int zm = 0; zm <= 18; zm++) {
			long half = pxlR / 2;
			bas1[zm] = pxlR / 360.0;
			bas2[zm] = pxlR / (2 * Math.PI);
			if (zm == zoom) {
				origin = half;
				break;
			}
			mpp[zm] = pxlR;
			pxlR *= 2;
		}
		// At zoom 0, longitude 0 gives 128 and longitude 180 gives 128 + 256/360·180 = 256.
		pxl[0] = Math.round(origin + bas1[zoom] * longitude);
		double siny = Math.sin(Math.toRadians(latitude));
		// Clamping keeps 1 - siny away from zero so the log stays finite near the poles; 0.9999 is
		// about 89° latitude.
		if (siny < -0.9999) siny = -0.9999;
		else if (siny > 0.9999) siny = 0.9999;
		

		// Half the log of (1+sin)/(1-sin) is the Mercator y in radians, negated so north is up;
		// latitude 0 lands on the origin, 128 at zoom 0.
		pxl[1] = Math.round(origin + .5 *  Math.log((1 + siny) / (1 - siny)) *
				-bas2[zoom]);
		return pxl;
	}

	/**
	 * Starts a direct call to the number, which needs the CALL_PHONE permission;
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
	 */
	public static void callPhone(Context ctx, String number) {

		Uri phn_uri = Uri.fromParts("tel", number, null);
		Intent callIntent = new Intent(Intent.ACTION_CALL, phn_uri);
		callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(callIntent);
	}

	public static GradientDrawable drawGradient(int[] gradientColors) {
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				gradientColors);
		// The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
		// every corner gets a 4-pixel rounding.
		gd.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4 });
		return gd;
	}
	
	public static GradientDrawable drawGradientPanel(int[] gradientColors) {
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				gradientColors);
		gd.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4 });
		return gd;
	}
	
	public static GradientDrawable drawGradientPanelSegmentSelected(int[] gradientColors) {
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				gradientColors);
		// Top-right and bottom-right each have one zero radius, which squares them, so only the
		// left edge is rounded; the unselected variant below mirrors this and rounds only the
		// right edge.
		gd.setCornerRadii(new float[] { 4, 4, 4, 0, 0, 4, 4, 4 });
		return gd;
	}
	
	public static GradientDrawable drawGradientPanelSegmentUnSelected(int[] gradientColors) {
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				gradientColors);
		gd.setCornerRadii(new float[] { 0, 4, 4, 4, 4, 4, 4, 0 });
		return gd;
	}
	
	public static GradientDrawable drawGradientSearch(int[] gradientColors, int height) {
		// Unlike the other builders this gradient runs bottom to top, with 6-pixel corners.
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
				gradientColors);
		gd.setCornerRadii(new float[] { 6, 6, 6, 6, 6, 6, 6, 6 });
		return gd;
	}

	/**
	 * Geocodes an address through the Google geocoding JSON API; after a network failure or
	 * unparsable JSON the returned Location is the fresh, unfilled one.
	 */
	public static Location getLocationInfo(String address) {
		StringBuilder stringBuilder = new StringBuilder();
		Location location = new Location();
		HttpClient client = new DefaultHttpClient();
		try {

			// Spaces become %20 and line breaks are removed so the address can be appended
			// straight into the query string.
			address = address.replaceAll(" ", "%20");
			address = address.replaceAll("\\n", "");
			address = address.replaceAll("\\r", "");

			HttpPost httppost = new HttpPost(
					"http://maps.google.com/maps/api/geocode/json?address="
							+ address + "&sensor=false");
			HttpResponse response;
			stringBuilder = new StringBuilder();

			response = client.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();
			int b;
			while ((b = stream.read()) != -1) {
				stringBuilder.append((char) b);
			}
			stream.close();
		} catch (ClientProtocolException e) {
			logException(e, SharedMethods.class);
			return location;
		} catch (IOException e) {
			logException(e, SharedMethods.class);
			return location;
		} finally {
			// Runs on the success path and on both early returns, releasing the client's
			// connections.
			client.getConnectionManager().shutdown();
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject = new JSONObject(stringBuilder.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// names() returns null for an object with no keys, such as the empty fallback left when
		// parsing failed, which the loop condition guards against.
		JSONArray jarray = jsonObject.names();
		logError("Test");
		for (int q = 0; jarray != null && q < jarray.length(); q++) {
			try {

				if (jarray.getString(q).equals("status")) {
					if (!jsonObject.isNull(jarray.getString(q)))
						location.setStatus(jsonObject
								.getString(jarray.getString(q)));
				}

				else if (jarray.getString(q).equals("results")) {
					JSONArray resultsArry = jsonObject.getJSONArray(jarray
							.getString(q));

					// Every result with coordinates overwrites lng and lat, so the last such
					// result wins.
					for (int k = 0; k < resultsArry.length(); k++) {
						JSONObject resultObj = resultsArry.getJSONObject(k);
						if (!resultObj.isNull("geometry")) {
							JSONObject geometryObj = resultObj
									.getJSONObject("geometry");
							if (!geometryObj.isNull("location")) {
								JSONObject locationObj = geometryObj
										.getJSONObject("location");
								if (!locationObj.isNull("lng")) {
									location.setLng(locationObj.getDouble("lng"));
								}
								if (!locationObj.isNull("lat")) {
									location.setLat(locationObj.getDouble("lat"));
								}
							}
						}

					}
				}
			} catch (JSONException e) {
				// A JSONException for one key is printed and the loop moves on to the next key.
				e.printStackTrace();
			}
		}
		return location;
	}

	/**
	 * Opens a chooser of apps handling ACTION_SEND, prefilled with one recipient and titled from
	 * the EMAIL_CLIENT_MSG string resource.
	 */
	public static void sendEmail(Context ctx, String emailadd) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { emailadd });

		ctx.startActivity(Intent.createChooser(emailIntent, ctx.getResources()
				.getString(R.string.EMAIL_CLIENT_MSG)));
	}

}
