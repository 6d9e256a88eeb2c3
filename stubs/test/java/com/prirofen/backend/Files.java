package com.prirofen.backend;

import static com.prirofen.backend.Backend.obj;
import static com.prirofen.backend.Catalogue.l;
import static com.prirofen.backend.Catalogue.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirofen.backend.BackendServer.Call;
import com.prirofen.backend.BackendServer.Reply;
import com.prirofen.backend.RunState.Account;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * What the stand-in serves besides JSON APIs: the update checks Tuzi3Service builds itself, the
 * placeholder images behind every catalogue picture URL, the media playlists, subtitles and app
 * packages the catalogue points at, the source pages of episodes, and the website pages the app
 * links to (phone sign-up, share page, log pixel).
 */
final class Files {
	private static final Pattern SIZE = Pattern.compile("!(\\d+)[xX](\\d+)$");
	private static final Map<String, int[]> SIZES = new ConcurrentHashMap<>();
	static {
		int[][] sizes = { { 240, 340 }, { 1280, 720 }, { 480, 270 }, { 200, 260 }, { 120, 120 }, { 400, 300 },
				{ 400, 300 }, { 240, 340 }, { 300, 420 }, { 400, 240 }, { 1280, 720 }, { 160, 90 }, { 96, 96 },
				{ 1280, 720 }, { 200, 200 }, { 1280, 720 }, { 1280, 720 }, { 408, 140 } };
		String[] kinds = { "cover", "background", "stage", "actor", "avatar", "category", "recommend", "tudan", "rank",
				"subject", "subject_bg", "station", "app", "weather", "prize", "splash", "ad", "index_tudan" };
		for (int k = 0; k < kinds.length; k++) {
			SIZES.put(kinds[k], sizes[k]);
		}
	}
	/** A 1x1 transparent GIF. */
	private static final byte[] PIXEL = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0,
			(byte) 0xff, (byte) 0xff, (byte) 0xff, '!', (byte) 0xf9, 4, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0,
			2, 2, 'D', 1, 0, ';' };

	private final Backend b;
	private final Catalogue cat;
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();

	Files(Backend backend) {
		this.b = backend;
		this.cat = backend.catalogue;
	}

	// ---- update checks: /apituzi/index/p/<product>[-<channel>]/v/<version>, read by AppDownloadJsonModel ----

	/** "f" is "1" only when the catalogue has a newer package that can be had here; "e_update" is its "must_update". */
	Reply update(Call c) {
		String[] parts = c.path.substring("/apituzi/index/p/".length()).split("/");
		String product = parts[0];
		String version = parts.length > 2 && "v".equals(parts[1]) ? parts[2] : "0";
		JsonObject updates = cat.object("updates");
		JsonObject u = updates.has(product) ? updates.getAsJsonObject(product) : null;
		for (Map.Entry<String, JsonElement> e : updates.entrySet()) {
			if (u == null && product.startsWith(e.getKey() + "-")) {
				u = e.getValue().getAsJsonObject();
				product = e.getKey();
			}
		}
		if (u == null) {
			return Reply.json(obj("f", "0", "desc", "没有该软件", "e_update", "0"));
		}
		int have;
		try {
			have = Integer.parseInt(version.split("\\.")[0]);
		} catch (NumberFormatException e) {
			have = 0;
		}
		boolean newer = u.get("available").getAsBoolean() && l(u, "vcode") > have;
		byte[] apk = apkBytes(product);
		return Reply.json(obj("f", newer ? "1" : "0", "desc", s(u, "desc"), "url", newer ? b.base + apkPath(product) : "",
				"vname", s(u, "vname"), "vcode", String.valueOf(l(u, "vcode")), "md5", newer ? md5(apk) : "",
				"e_update", u.has("must_update") && u.get("must_update").getAsBoolean() ? "1" : "0"));
	}

	// ---- placeholder images: /img/<kind>/<name>.png, "!WxH" appended picks the size ----

	Reply image(Call c) {
		byte[] png = images.computeIfAbsent(c.path, path -> {
			String rest = path.substring("/img/".length());
			String kind = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : "";
			int[] size = SIZES.getOrDefault(kind, new int[] { 200, 200 });
			Matcher m = SIZE.matcher(rest);
			if (m.find()) {
				size = new int[] { Math.min(1920, Integer.parseInt(m.group(1))), Math.min(1080, Integer.parseInt(m.group(2))) };
				rest = rest.substring(0, m.start());
			}
			return png(size[0], size[1], rest.hashCode());
		});
		return Reply.bytes("image/png", png);
	}

	/**
	 * A solid PNG in a colour picked by the seed, with a darker frame, so neighbouring pictures
	 * tell apart.
	 */
	static byte[] png(int w, int h, int seed) {
		int hue = (seed & 0x7fffffff) % 360;
		int fill = hsv(hue, 0.45f, 0.85f);
		int frame = hsv(hue, 0.6f, 0.45f);
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				byte[] row = new byte[1 + w * 3];
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						int rgb = x < 4 || y < 4 || x >= w - 4 || y >= h - 4 ? frame : fill;
						row[1 + x * 3] = (byte) (rgb >> 16);
						row[2 + x * 3] = (byte) (rgb >> 8);
						row[3 + x * 3] = (byte) rgb;
					}
					z.write(row);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(out);
			d.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream hd = new DataOutputStream(ihdr);
			hd.writeInt(w);
			hd.writeInt(h);
			hd.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(d, "IHDR", ihdr.toByteArray());
			chunk(d, "IDAT", raw.toByteArray());
			chunk(d, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** RGB of a hue (degrees), saturation and value. */
	private static int hsv(int hue, float sat, float val) {
		float c = val * sat;
		float x = c * (1 - Math.abs((hue / 60f) % 2 - 1));
		float m = val - c;
		float[] rgb = hue < 60 ? new float[] { c, x, 0 } : hue < 120 ? new float[] { x, c, 0 }
				: hue < 180 ? new float[] { 0, c, x } : hue < 240 ? new float[] { 0, x, c }
						: hue < 300 ? new float[] { x, 0, c } : new float[] { c, 0, x };
		return (Math.round((rgb[0] + m) * 255) << 16) | (Math.round((rgb[1] + m) * 255) << 8) | Math.round((rgb[2] + m) * 255);
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}

	// ---- media: the playlists the catalogue's play URLs name ----

	/** An (empty) HLS playlist for a play URL of the catalogue; 404 for any other. */
	Reply media(Call c) {
		String url = b.base + c.path;
		boolean known = false;
		for (JsonObject ep : cat.episodes.values()) {
			known |= ep.toString().contains("\"" + url + "\"");
		}
		for (JsonObject st : cat.stations.values()) {
			known |= st.toString().contains("\"" + url + "\"")
					|| c.path.startsWith("/stream/" + s(st, "id") + "/back/" + s(st, "id"));
		}
		if (!known) {
			return Reply.notFound(c.path);
		}
		return Reply.text(200, "application/vnd.apple.mpegurl",
				"#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ENDLIST\n");
	}

	/** /subtitle/<vid>/<n>.srt: the n-th subtitle of a video, written as SRT. */
	Reply subtitle(Call c) {
		String[] parts = c.path.substring("/subtitle/".length()).split("/");
		JsonObject v = cat.videos.get(parts[0]);
		List<JsonElement> subs = v == null || !v.has("subtitles") ? List.of() : v.getAsJsonArray("subtitles").asList();
		int n = parts.length > 1 ? parseIndex(parts[1]) : -1;
		if (n < 0 || n >= subs.size()) {
			return Reply.notFound(c.path);
		}
		StringBuilder srt = new StringBuilder();
		int k = 1;
		for (JsonElement line : subs.get(n).getAsJsonObject().getAsJsonArray("lines")) {
			srt.append(k++).append('\n').append(time(line.getAsJsonArray().get(0).getAsLong())).append(" --> ")
					.append(time(line.getAsJsonArray().get(1).getAsLong())).append('\n')
					.append(line.getAsJsonArray().get(2).getAsString()).append("\n\n");
		}
		return Reply.text(200, "text/plain; charset=utf-8", srt.toString());
	}

	private static int parseIndex(String name) {
		try {
			return Integer.parseInt(name.replace(".srt", ""));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String time(long ms) {
		return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
	}

	// ---- app packages ----

	static String apkPath(String packagename) {
		return "/apk/" + packagename + ".apk";
	}

	/** The stand-in's package file for an app: a placeholder, so its MD5 can be checked. */
	static byte[] apkBytes(String packagename) {
		return ("placeholder package of " + packagename + " served by the backend stand-in\n")
				.getBytes(StandardCharsets.UTF_8);
	}

	static String md5(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
				sb.append(String.format("%02x", x));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	Reply apk(Call c) {
		String name = c.path.substring("/apk/".length()).replaceAll("\\.apk$", "");
		boolean known = cat.object("updates").has(name);
		for (JsonObject a : cat.apps.values()) {
			known |= name.equals(s(a, "packagename"));
		}
		return known ? Reply.bytes("application/vnd.android.package-archive", apkBytes(name)) : Reply.notFound(c.path);
	}

	// ---- web pages ----

	/** The web page of an episode's source ("url" of a source): what the parsers would read. */
	Reply sourcePage(Call c) {
		String url = b.base + c.path;
		for (Map.Entry<String, JsonObject> ep : cat.episodes.entrySet()) {
			if (ep.getValue().toString().contains("\"" + url + "\"")) {
				String title = s(ep.getValue(), "name");
				return html(title, "<p>" + esc(title) + "</p><p>" + esc(s(cat.videos.get(cat.episodeVideo.get(ep.getKey())), "desc"))
						+ "</p>");
			}
		}
		return Reply.notFound(c.path);
	}

	/**
	 * The website's phone sign-up (HostConfigManager.getRegisterUrl() + "/phoneRegister?backUrl=..."):
	 * a form; posting it registers the account and goes back to backUrl, the TV's login page.
	 */
	Reply phoneRegister(Call c) {
		String back = c.p("backUrl");
		if ("POST".equals(c.method)) {
			String account = c.p("username");
			String msg;
			if (account.isEmpty() || c.p("password").isEmpty()) {
				msg = "请填写账号和密码";
			} else if (b.state.byLogin(account) != null) {
				msg = "账号已存在";
			} else {
				Account a = b.state.register(account, c.p("password"), account.matches("\\d{11}") ? "MOBILE" : "EMAIL");
				a.avatar = b.base + "/img/avatar/head1.png";
				if (!back.isEmpty()) {
					return Reply.redirect(back + (back.contains("?") ? "&" : "?") + "isfrom=1&username="
							+ URLEncoder.encode(account, StandardCharsets.UTF_8));
				}
				msg = "注册成功";
			}
			return html("注册", "<p>" + esc(msg) + "</p>" + form(back));
		}
		return html("注册", form(back));
	}

	private static String form(String back) {
		return "<form method=\"post\" action=\"/phoneRegister\"><input type=\"hidden\" name=\"backUrl\" value=\""
				+ esc(back) + "\"><p>账号 <input name=\"username\"></p><p>密码 <input type=\"password\" name=\"password\"></p>"
				+ "<p><input type=\"submit\" value=\"注册\"></p></form>";
	}

	/** The share page (getWechartUrl() + "/new/WeiXin/Index?id=..&type=video|tudan&uid=.."). */
	Reply sharePage(Call c) {
		JsonObject item = cat.videos.get(c.p("id"));
		if (item == null && !b.state.deletedTudans.contains(c.p("id"))) {
			item = cat.tudans.get(c.p("id"));
		}
		if (item == null) {
			return Reply.notFound(c.path + "?id=" + c.p("id"));
		}
		return html(s(item, "name"), "<h1>" + esc(s(item, "name")) + "</h1><img src=\"" + esc(s(item, "cover"))
				+ "\"><p>" + esc(s(item, "desc")) + "</p>");
	}

	/** The log host's pixel (HostConfigManager.getLogUrl()); what it is told is kept with the reports. */
	Reply logPixel(Call c) {
		b.state.reports.add(c.path + " " + c.params);
		return Reply.bytes("image/gif", PIXEL.clone());
	}

	private static Reply html(String title, String body) {
		return Reply.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
				+ esc(title) + "</title></head><body>" + body + "</body></html>");
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
