/*
 * Stand-in for the directory web server that the app talks to, which can't be had here.
 * It answers every path of the app's API, the images and Google's geocoding from its own data file,
 * stubs/server/directory/directory.json, on 127.0.0.1 port 80; stubs/hosts points the site names there.
 * Logged views and actions are printed. Run alone: see the README.
 */
package directory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class DirectoryServer {

	public static final String DATA = "stubs/server/directory/directory.json";
	private static final int PAGE_SIZE = 10;

	private static HttpServer server;

	/** Every logged view and action, as printed */
	public static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());

	private final JSONObject data;
	private final AtomicInteger visits = new AtomicInteger(40);

	DirectoryServer(JSONObject data) {
		this.data = data;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Directory stand-in listening on 127.0.0.1:80");
	}

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		DirectoryServer directory;
		try {
			directory = new DirectoryServer(new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", directory::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			form.putAll(parse(ex.getRequestURI().getRawQuery()));
			String host = ex.getRequestHeaders().getFirst("Host");
			JSONObject site = site(host == null ? "" : host.replaceAll(":\\d+$", ""));
			Object answer;
			if (path.equals("/api/siteConfig.json")) {
				answer = siteConfig(site);
			} else if (path.equals("/api/ySearch.json")) {
				answer = businessSearch(form.get("q"));
			} else if (path.equals("/api/wSearch.json")) {
				answer = whitePages(form.get("q"), Integer.parseInt(form.getOrDefault("p", "0")));
			} else if (path.equals("/api/companyDetails.json")) {
				answer = details(company(form.get("companyID")));
			} else if (path.equals("/api/category.json")) {
				answer = categories(form.get("parentCategoryName"));
			} else if (path.equals("/api/headings.json")) {
				answer = headings(form.get("term"));
			} else if (path.equals("/api/logCompanyViews.json")) {
				answer = log("views q=" + form.get("q") + " ids=" + form.get("ids"));
			} else if (path.equals("/api/logCompanyAction.json")) {
				answer = log("action company=" + form.get("companyID") + " action=" + form.get("actionID"));
			} else if (path.equals("/maps/api/geocode/json")) {
				answer = geocode(form.get("address"));
			} else if (path.startsWith("/img/maa/") && path.substring(9).equals(ad(site))) {
				answer = image(site.getString("siteColor"));
			} else if (path.startsWith("/img/logo/") && company(path.substring(10)).getBoolean("companyLogo")) {
				answer = image("#d9822b");
			} else if (path.startsWith("/img/art/") && company(path.split("/")[3]) != null) {
				answer = image("#4f7942");
			} else {
				answer = null;
			}
			send(ex, answer);
		} catch (RuntimeException | JSONException e) {
			send(ex, null);
		}
	}

	private static void send(HttpExchange ex, Object answer) throws IOException {
		byte[] body = answer instanceof byte[] ? (byte[]) answer
				: answer == null ? "Not found".getBytes() : answer.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "application/json");
		ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parse(String text) {
		Map<String, String> form = new HashMap<String, String>();
		if (text != null && text.length() > 0) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private JSONObject site(String host) throws JSONException {
		JSONArray sites = data.getJSONArray("sites");
		for (int i = 0; i < sites.length(); i++) {
			if (sites.getJSONObject(i).getString("host").equalsIgnoreCase(host)) {
				return sites.getJSONObject(i);
			}
		}
		return sites.getJSONObject(0);
	}

	private JSONObject siteConfig(JSONObject site) throws JSONException {
		JSONObject config = new JSONObject(site.toString());
		config.remove("host");
		config.remove("siteLabel");
		config.remove("siteDomain");
		config.put("visitID", visits.incrementAndGet());
		config.put("visitorID", 7);
		JSONArray list = new JSONArray();
		JSONArray sites = data.getJSONArray("sites");
		for (int i = 0; i < sites.length(); i++) {
			list.put(new JSONObject().put("siteLabel", sites.getJSONObject(i).getString("siteLabel"))
					.put("siteDomain", sites.getJSONObject(i).getString("siteDomain")));
		}
		config.put("additionalSiteList", list);
		return config;
	}

	private static String ad(JSONObject site) throws JSONException {
		return site.isNull("homeScreenAd") ? null : site.getJSONObject("homeScreenAd").getString("filename");
	}

	private static boolean matches(String text, String query) {
		return query != null && query.trim().length() > 0
				&& text.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
	}

	private JSONObject businessSearch(String q) throws JSONException {
		JSONArray found = new JSONArray();
		JSONArray companies = data.getJSONArray("companies");
		for (int i = 0; i < companies.length(); i++) {
			JSONObject c = companies.getJSONObject(i);
			if (matches(c.getString("companyName"), q) || matches(c.getJSONArray("headings").toString(), q)) {
				JSONObject row = new JSONObject(c.getJSONArray("locations").getJSONObject(0).toString());
				row.remove("latitude");
				row.remove("longitude");
				row.remove("geo");
				found.put(row.put("companyID", c.getInt("companyID")).put("companyName", c.getString("companyName")));
			}
		}
		return new JSONObject().put("rowCount", found.length()).put("companies", found);
	}

	private JSONObject whitePages(String q, int page) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray listings = data.getJSONArray("whitePages");
		for (int i = 0; i < listings.length(); i++) {
			if (matches(listings.getJSONObject(i).getString("company"), q)) {
				found.add(listings.getJSONObject(i));
			}
		}
		JSONArray rows = new JSONArray();
		for (int i = page * PAGE_SIZE; i >= 0 && i < found.size() && i < (page + 1) * PAGE_SIZE; i++) {
			rows.put(found.get(i));
		}
		return new JSONObject().put("rowCount", found.size()).put("whiteResultList", rows);
	}

	private JSONObject company(String id) throws JSONException {
		JSONArray companies = data.getJSONArray("companies");
		for (int i = 0; i < companies.length(); i++) {
			if (String.valueOf(companies.getJSONObject(i).getInt("companyID")).equals(id)) {
				return companies.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject details(JSONObject c) throws JSONException {
		if (c == null) {
			return null;
		}
		JSONObject d = new JSONObject(c.toString());
		JSONArray locations = new JSONArray();
		for (int i = 0; i < c.getJSONArray("locations").length(); i++) {
			JSONObject l = new JSONObject(c.getJSONArray("locations").getJSONObject(i).toString());
			l.remove("geo");
			locations.put(l);
		}
		JSONArray headings = new JSONArray();
		for (int i = 0; i < c.getJSONArray("headings").length(); i++) {
			headings.put(new JSONObject().put("headingName", c.getJSONArray("headings").getString(i)));
		}
		JSONArray images = new JSONArray();
		for (int i = 0; i < c.getJSONArray("companyImages").length(); i++) {
			images.put(new JSONObject().put("artID", c.getJSONArray("companyImages").getInt(i)));
		}
		d.remove("locations");
		return d.put("additionalLocations", locations).put("headings", headings).put("companyImages", images);
	}

	private JSONArray categories(String parent) throws JSONException {
		JSONArray level = data.getJSONArray("categories");
		if (parent != null) {
			JSONArray children = new JSONArray();
			for (int i = 0; i < level.length(); i++) {
				if (level.getJSONObject(i).getString("categoryName").equals(parent)) {
					children = level.getJSONObject(i).optJSONArray("children");
				}
			}
			level = children == null ? new JSONArray() : children;
		}
		JSONArray answer = new JSONArray();
		for (int i = 0; i < level.length(); i++) {
			JSONObject c = level.getJSONObject(i);
			answer.put(new JSONObject().put("categoryName", c.getString("categoryName"))
					.put("endCategory", !c.has("children")));
		}
		return answer;
	}

	private JSONArray headings(String term) throws JSONException {
		List<String> names = new ArrayList<String>();
		JSONArray companies = data.getJSONArray("companies");
		for (int i = 0; i < companies.length(); i++) {
			JSONArray h = companies.getJSONObject(i).getJSONArray("headings");
			for (int j = 0; j < h.length(); j++) {
				if (matches(h.getString(j), term) && !names.contains(h.getString(j))) {
					names.add(h.getString(j));
				}
			}
		}
		return new JSONArray(names);
	}

	private static String log(String line) {
		LOG.add(line);
		System.out.println("[directory] logged " + line);
		return "true";
	}

	private static String key(String address) {
		return address.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
	}

	/**
	 * Unlike Google's geocoding service, which resolves free-form addresses and can return several
	 * results, this stub answers only when the address equals a stored location's address, city,
	 * state and zip joined together. Both sides are first lower-cased and stripped to letters and
	 * digits. It returns at most the first such match, and anything else gives ZERO_RESULTS.
	 */
	private JSONObject geocode(String address) throws JSONException {
		JSONArray results = new JSONArray();
		JSONArray companies = data.getJSONArray("companies");
		for (int i = 0; i < companies.length() && address != null; i++) {
			JSONArray locations = companies.getJSONObject(i).getJSONArray("locations");
			for (int j = 0; j < locations.length(); j++) {
				JSONObject l = locations.getJSONObject(j);
				String full = l.getString("address") + l.getString("city") + l.getString("state") + l.getString("zip");
				if (key(full).equals(key(address)) && results.length() == 0) {
					double lat = l.has("geo") ? l.getJSONArray("geo").getDouble(0) : l.getDouble("latitude");
					double lng = l.has("geo") ? l.getJSONArray("geo").getDouble(1) : l.getDouble("longitude");
					results.put(new JSONObject().put("geometry",
							new JSONObject().put("location", new JSONObject().put("lat", lat).put("lng", lng))));
				}
			}
		}
		return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
	}

	private static byte[] image(String color) throws IOException {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.decode(color).getRGB();
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
