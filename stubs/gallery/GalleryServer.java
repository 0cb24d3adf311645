/*
 * Stand-in for the gallery web service that Beauty reads; the real service cannot be had here.
 * A small HTTP server on this machine, made from a catalog folder: each sub-folder is a gallery,
 * its .jpg files are its pictures. It answers by path, whatever the host, so the app's own URLs
 * reach it through the JVM's proxy setting (http.proxyHost and http.proxyPort):
 *   /gallery/list/?pn=N          page N of the galleries, wrapping round the catalog's end
 *   /gallery/one/?GalleryId=ID   the pictures of one gallery
 *   /picture/mid/ID, /picture/max/ID   a picture's bytes
 */
package gallery;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryServer {
	/** galleries in one page of the list */
	public static final int PAGE_SIZE = 10;
	private final File[] galleries;
	/** pictures of the whole catalog; a picture's PicId is its index + 1 */
	private final List<File> pictures = new ArrayList<File>();
	/** index in pictures of each gallery's first picture, and of the end */
	private final int[] firsts;
	private HttpServer server;

	public GalleryServer(File catalog) {
		galleries = catalog.listFiles(new FileFilter() {
			public boolean accept(File file) {
				return file.isDirectory();
			}
		});
		Arrays.sort(galleries);
		firsts = new int[galleries.length + 1];
		for (int g = 0; g < galleries.length; g++) {
			firsts[g] = pictures.size();
			File[] files = galleries[g].listFiles(new FileFilter() {
				public boolean accept(File file) {
					return file.getName().endsWith(".jpg");
				}
			});
			Arrays.sort(files);
			pictures.addAll(Arrays.asList(files));
		}
		firsts[galleries.length] = pictures.size();
	}

	/** starts the server on a free port of this machine and returns the port */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String value = query == null ? "" : query.substring(query.indexOf('=') + 1);
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/picture/";
		byte[] body;
		try {
			if (path.equals("/gallery/list/")) {
				body = list(Integer.parseInt(value), base);
			} else if (path.equals("/gallery/one/")) {
				body = one(Integer.parseInt(value) - pictures.size() - 1, base);
			} else {
				int picId = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
				body = Files.readAllBytes(pictures.get(picId - 1).toPath());
			}
		} catch (RuntimeException e) {
			body = null;
		} catch (JSONException e) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
		} else {
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private byte[] list(int pn, String base) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("ItemCount", PAGE_SIZE);
		for (int i = 0; i < PAGE_SIZE; i++) {
			int g = (pn * PAGE_SIZE + i) % galleries.length;
			JSONObject item = new JSONObject();
			item.put("GalleryId", String.valueOf(pictures.size() + 1 + g));
			item.put("GalleryName", galleries[g].getName());
			item.put("GallerySource", galleries[g].getParentFile().getName());
			item.put("GalleryPic", base + "mid/" + (firsts[g] + 1));
			json.put(String.valueOf(i), item);
		}
		return (json.toString() + "\n").getBytes(StandardCharsets.UTF_8);
	}

	private byte[] one(int g, String base) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("ItemCount", firsts[g + 1] - firsts[g]);
		for (int p = firsts[g]; p < firsts[g + 1]; p++) {
			String name = pictures.get(p).getName().replace(".jpg", "");
			JSONObject item = new JSONObject();
			item.put("PicId", p + 1);
			item.put("PicName", name);
			item.put("PicNote", name.replace('-', ' '));
			item.put("PicURLMid", base + "mid/" + (p + 1));
			item.put("PicURLMax", base + "max/" + (p + 1));
			json.put(String.valueOf(p - firsts[g]), item);
		}
		return (json.toString() + "\n").getBytes(StandardCharsets.UTF_8);
	}
}
