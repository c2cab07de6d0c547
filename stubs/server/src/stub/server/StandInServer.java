// Stand-in for the app's remote servers, for runs and tests on this machine. One process serves every
// host the app calls (the app reaches it as its HTTP proxy: -Dhttp.proxyHost=127.0.0.1
// -Dhttp.proxyPort=PORT) and the line socket that pushes new draws. It keeps users, points ledgers,
// codes and draws in memory and computes every answer from them. The "SMS" with a code is a line on
// stdout; nothing can be bought (the billing page is a stand-in and stays unpaid).
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StandInServer {
	/** Draw n of a day is at BEGIN_TIME + (n-1)*600 seconds of the day: 08:30, 08:40, ... 22:50. */
	public static final int BEGIN_TIME = 30600;
	/** Sales for draw n close at END_TIME + (n-1)*600, 100 s before the draw. */
	public static final int END_TIME = 30500;
	public static final int PERIOD_COUNT = 87;
	public static final int SIGNUP_GIFT = 3000;
	public static final int DAILY_LOGIN = -100;
	static final int BILL_PAGE = 10;
	static final int MISS_INTS = 389665;
	static final String MISS_PREFIX = "http://data.example/data_11x5_b/";
	static final String IMG_PREFIX = "http://at.lotto-service.example/img/";
	static final String APK_URL = "http://at.lotto-service.example/apk/11x5_TV.apk";
	static final String NOTICE = "开奖号码仅供参考，最终开奖结果以彩票中心为准";
	/** Settings.SHORT_NAME of each lottery type (site) 2..27. */
	static final String[] SHORT = { null, null, "gd", "hb", "js", "zj", "sd", "sh", "fj", "bj", "gs",
			"sc", "jx", "ln", "ah", "xj", "sx", "hlj", "shx", "nmg", "hub", "hn", "gz", "yn", "gx", "tj",
			"jl", "nx" };
	static final DateTimeFormatter YYMMDD = DateTimeFormatter.ofPattern("yyMMdd");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter BILL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter XML_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	static final Pattern STATION = Pattern.compile("/station/(\\d+)\\.json");
	static final Pattern INFO = Pattern.compile("/info/(\\d+)\\.json");
	static final Pattern DAY_FILE = Pattern.compile("/(\\d+)/(\\d{6})\\.dat");
	static final Pattern MISS_FILE = Pattern.compile("/data_11x5_b/miss_([a-z]+)_(\\d+)\\.dat");

	/** One stored draw: period yyMMdd*100+n, the five numbers in draw order, the chain hash after it. */
	public record Draw(int period, int[] numbers, String md5) {
		public String numbersText() {
			return text(numbers);
		}

		/** The line pushed to the sockets: "period:NN,NN,NN,NN,NN:md5". */
		public String line() {
			return period + ":" + numbersText() + ":" + md5;
		}

		/** The day file's int: the numbers as hex digits of H, value H*100 + n. */
		int encoded() {
			int h = 0;
			for (int n : numbers) h = h * 16 + n;
			return h * 100 + period % 100;
		}
	}

	record Reply(int status, String type, byte[] body) {
	}

	record Bill(int id, int type, int amount, int balance, String date) {
	}

	static final class User {
		final int id;
		final String mobile;
		String password;
		int vip;
		LocalDate vipEnd;
		long uid;
		final List<Bill> bills = new ArrayList<>();

		User(int id, String mobile, String password) {
			this.id = id;
			this.mobile = mobile;
			this.password = password;
		}

		int points() {
			return bills.isEmpty() ? 0 : bills.get(bills.size() - 1).balance();
		}
	}

	static final class Conn {
		final Socket socket;
		final PrintWriter out;

		Conn(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.US_ASCII);
		}

		/** Sends one line; false when the peer is gone. */
		boolean send(String line) {
			out.print(line + "\n");
			out.flush();
			return !out.checkError();
		}
	}

	static final class Site {
		final int id;
		final List<Draw> draws = new ArrayList<>();
		final List<Conn> conns = new CopyOnWriteArrayList<>();
		String md5 = "";
		LocalDate nextDay;
		int nextN = 1;

		Site(int id, LocalDate firstDay) {
			this.id = id;
			this.nextDay = firstDay;
		}
	}

	private final ZoneId zone = ZoneId.systemDefault();
	private final Random rnd = new SecureRandom();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<Integer, User> byId = new HashMap<>();
	private final Map<String, User> keys = new HashMap<>();
	private final Map<String, String> signupCodes = new HashMap<>();
	private final Map<String, String> forgetCodes = new HashMap<>();
	private final Map<String, String> lastCodes = new HashMap<>();
	private String lastSms;
	private final Site[] sites = new Site[SHORT.length];
	private final int missDate;
	private long offsetMillis;
	private int nextUserId = 1001;
	private int nextBillId = 1;
	private String newVersion = "1.0";
	private int newCode = 1;
	private int minCode = 1;
	private String updateLog = "";
	private HttpServer http;
	private ServerSocket lineServer;
	private ExecutorService workers;
	private ScheduledExecutorService timer;
	private byte[] missBytes;
	private final Map<String, byte[]> images = new HashMap<>();

	private StandInServer(int daysBack) {
		LocalDate first = today().minusDays(Math.max(1, Math.min(10, daysBack)) - 1);
		missDate = Integer.parseInt(first.format(YYMMDD));
		for (int i = 2; i < SHORT.length; i++) sites[i] = new Site(i, first);
		tick();
	}

	/** Starts on the given HTTP port (0 = a free one), with draws from the last 3 days including today. */
	public static StandInServer start(int port) throws IOException {
		return start(port, 3);
	}

	/** As start(port), with draws caught up from daysBack days including today (1..10). */
	public static StandInServer start(int port, int daysBack) throws IOException {
		StandInServer s = new StandInServer(daysBack);
		s.workers = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		});
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/", s::handle);
		s.http.setExecutor(s.workers);
		s.http.start();
		s.lineServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		s.workers.execute(s::acceptLines);
		s.timer = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "stand-in-draws");
			t.setDaemon(true);
			return t;
		});
		s.timer.scheduleAtFixedRate(s::tick, 1, 1, TimeUnit.SECONDS);
		s.timer.scheduleAtFixedRate(s::noopAll, 30, 30, TimeUnit.SECONDS);
		return s;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StandInServer s = start(port, args.length > 1 ? Integer.parseInt(args[1]) : 3);
		System.out.println("Stand-in server: HTTP proxy 127.0.0.1:" + s.port() + ", line socket 127.0.0.1:"
				+ s.socketPort() + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
				+ ")");
		Thread.currentThread().join();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public int socketPort() {
		return lineServer.getLocalPort();
	}

	public void stop() {
		http.stop(0);
		timer.shutdownNow();
		try {
			lineServer.close();
		} catch (IOException e) {
			// already closed
		}
		for (Site s : sites) {
			if (s == null) continue;
			for (Conn c : s.conns) close(c.socket);
			s.conns.clear();
		}
		workers.shutdownNow();
	}

	// ---- test-only controls ----

	/** Only for tests: sets the VIP level and its last day (yyyy-MM-dd). */
	public synchronized void setVip(String mobile, int level, String endDate) {
		User u = users.get(mobile);
		u.vip = level;
		u.vipEnd = LocalDate.parse(endDate, DAY);
	}

	/** Only for tests: the server's clock runs this many ms ahead of the machine's; due draws follow. */
	public void setClockOffset(long millis) {
		synchronized (this) {
			offsetMillis = millis;
		}
		tick();
	}

	/** Only for tests: moves the server's clock forward; the draws that fall due are made and pushed. */
	public void advance(long millis) {
		synchronized (this) {
			offsetMillis += millis;
		}
		tick();
	}

	/** The server's clock, in ms. */
	public synchronized long now() {
		return System.currentTimeMillis() + offsetMillis;
	}

	/** Only for tests: makes the site's next scheduled draw at once and pushes it. */
	public synchronized Draw drawNow(int site) {
		return draw(sites[site]);
	}

	/** The stored draws of a site, in period order. */
	public synchronized List<Draw> draws(int site) {
		return new ArrayList<>(sites[site].draws);
	}

	/** Only for tests: registers a user as StationSignup2 does (with the signup gift); returns the ID. */
	public synchronized int addUser(String mobile, String password) {
		return newUser(mobile, password).id;
	}

	/** Only for tests: the last code "sent by SMS" to the mobile (signup or forget), or null. */
	public synchronized String lastCode(String mobile) {
		return lastCodes.get(mobile);
	}

	/** For the start command: the last code "sent by SMS" to any mobile, as its user reads it, or null. */
	public synchronized String lastCode() {
		return lastSms;
	}

	public synchronized int points(String mobile) {
		return users.get(mobile).points();
	}

	/** Only for tests: the update the config JSON offers (new_code defaults to the app's versionCode 1). */
	public synchronized void setUpdate(String version, int code, int min, String log) {
		newVersion = version;
		newCode = code;
		minCode = min;
		updateLog = log;
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			if (host == null) host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
			host = host.replaceFirst(":\\d+$", "").toLowerCase();
			Map<String, String> p = params(uri.getRawQuery());
			p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			Reply r;
			try {
				r = route(host, uri.getPath(), p);
			} catch (RuntimeException e) {
				e.printStackTrace();
				r = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
			ex.getResponseHeaders().set("Content-Type", r.type());
			ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(r.body());
			}
		} finally {
			ex.close();
		}
	}

	/** Form or query text, raw or URL-encoded: pairs split at '&' and the first '='; %XX decoded, '+' kept. */
	static Map<String, String> params(String text) {
		Map<String, String> m = new HashMap<>();
		if (text == null) return m;
		for (String pair : text.trim().split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) m.put(pair.substring(0, eq).trim(), pct(pair.substring(eq + 1)));
		}
		return m;
	}

	static String pct(String s) {
		if (s.indexOf('%') < 0) return s;
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	synchronized Reply route(String host, String path, Map<String, String> p) {
		if (path.startsWith("/LotteryService.asmx/")) return asmx(host + " " + path.substring(21), p);
		Matcher m;
		switch (host) {
		case "at.lotto-service.example":
			if (path.equals("/version/11x5_TV_all.json")) return json(configJson());
			if (path.startsWith("/img/") && path.endsWith(".png")) return new Reply(200, "image/png", image(path));
			if (path.equals("/apk/11x5_TV.apk"))
				return new Reply(200, "application/vnd.android.package-archive",
						"stand-in apk\n".getBytes(StandardCharsets.US_ASCII));
			break;
		case "b.lotto-service.example":
		case "b.station-data.example":
		case "b.app.example":
			if ((m = STATION.matcher(path)).matches()) {
				User u = byId.get(num(m.group(1), 0));
				if (u != null) return json("{\"Points\":" + u.points() + ",\"UID\":" + u.uid + "}");
			}
			break;
		case "data.example":
			if ((m = INFO.matcher(path)).matches() && site(m.group(1)) != null)
				return json("{\"PeriodCount\":" + PERIOD_COUNT + ",\"BeginTime\":" + BEGIN_TIME + ",\"EndTime\":"
						+ END_TIME + "}");
			if (path.equals("/data_11x5_b/miss_info.json"))
				return json("{\"Url\":\"" + MISS_PREFIX + "\",\"Date\":" + missDate + "}");
			if ((m = MISS_FILE.matcher(path)).matches() && Arrays.asList(SHORT).contains(m.group(1))
					&& num(m.group(2), -1) == missDate) {
				// A snapshot from before the first draw: period 0 and every count 0.
				if (missBytes == null) missBytes = new byte[MISS_INTS * 4];
				return new Reply(200, "application/octet-stream", missBytes);
			}
			break;
		case "b.lotterydata.example":
			if ((m = DAY_FILE.matcher(path)).matches() && site(m.group(1)) != null) {
				int day = num(m.group(2), 0);
				List<Draw> list = new ArrayList<>();
				for (Draw d : site(m.group(1)).draws) if (d.period() / 100 == day) list.add(d);
				if (list.isEmpty()) break;
				ByteBuffer b = ByteBuffer.allocate(list.size() * 4).order(ByteOrder.LITTLE_ENDIAN);
				for (Draw d : list) b.putInt(d.encoded());
				return new Reply(200, "application/octet-stream", b.array());
			}
			break;
		case "tv.lotto-service.example":
			if (path.equals("/buy.php"))
				return new Reply(200, "text/html; charset=utf-8", ("<html><body>Billing stand-in for "
						+ esc(p.getOrDefault("mobile", "")) + ": nothing is sold here; the order stays unpaid."
						+ "</body></html>").getBytes(StandardCharsets.UTF_8));
			break;
		default:
			break;
		}
		return new Reply(404, "text/plain", ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
	}

	private Reply asmx(String call, Map<String, String> p) {
		String mobile = p.getOrDefault("mobile", "").trim();
		User u;
		switch (call) {
		case "at.lotto-service.example GetNow":
			return xml("dateTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), zone).format(XML_TIME));
		case "at.lotto-service.example StationLogin_v3": {
			u = users.get(mobile);
			if (u == null || !u.password.equals(p.get("password"))) return xml("string", "-1,0,0");
			u.uid = lnum(p.get("UID"));
			int vip = vipNow(u);
			if (vip == 0) chargeDailyLogin(u);
			return xml("string", u.id + "," + vip + "," + (vip > 0 ? u.vipEnd : today()).format(DAY));
		}
		case "api.lottery-service.example GetSocketKey_v2": {
			u = byId.get(num(p.get("userid"), 0));
			if (u == null || !u.password.equals(p.get("password"))) return xml("string", "-1");
			String key = code(16, 16);
			keys.values().remove(u);
			keys.put(key, u);
			return xml("string", key + ",127.0.0.1," + socketPort());
		}
		case "lottery-api.example StationSignup1":
			if (users.containsKey(mobile)) return xml("int", "-1");
			signupCodes.put(mobile, sms(mobile));
			return xml("int", "0");
		case "lottery-api.example StationSignup2": {
			String code = signupCodes.get(mobile);
			String password = p.getOrDefault("password", "");
			if (users.containsKey(mobile)) return xml("int", "-1");
			if (code == null || !code.equals(p.get("rndKey"))) return xml("int", "-3");
			if (password.isEmpty()) return xml("int", "-4");
			signupCodes.remove(mobile);
			newUser(mobile, password);
			return xml("int", "0");
		}
		case "lottery.example StationForget1":
			if (!users.containsKey(mobile)) return xml("int", signupCodes.containsKey(mobile) ? "-2" : "-1");
			forgetCodes.put(mobile, sms(mobile));
			return xml("int", "0");
		case "lottery.example StationForget2": {
			u = users.get(mobile);
			if (u == null) return xml("int", signupCodes.containsKey(mobile) ? "-2" : "-1");
			String code = forgetCodes.get(mobile);
			if (code == null || !code.equals(p.get("key"))) return xml("int", "-3");
			forgetCodes.remove(mobile);
			u.password = p.getOrDefault("password", "");
			return xml("int", "0");
		}
		case "at.service.example GetStationBillList": {
			u = byId.get(num(p.get("stationId"), 0));
			int last = num(p.get("lastBillId"), 0);
			StringBuilder b = new StringBuilder();
			int n = 0;
			for (int i = u == null ? -1 : u.bills.size() - 1; i >= 0 && n < BILL_PAGE; i--) {
				Bill r = u.bills.get(i);
				if (last > 0 && r.id() >= last) continue;
				b.append(r.id()).append(',').append(r.type()).append(',').append(r.amount()).append(',')
						.append(r.balance()).append(',').append(r.date()).append(';');
				n++;
			}
			return xml("string", b.toString());
		}
		default:
			return new Reply(404, "text/plain", ("no such method: " + call).getBytes(StandardCharsets.UTF_8));
		}
	}

	private String configJson() {
		return "{\"img_version\":1,\"img_url\":\"" + IMG_PREFIX + "ad_s1.png\",\"img_url_ex\":\"" + IMG_PREFIX
				+ "ad_h1.png\",\"time\":30,\"notice\":\"" + jsonText(NOTICE) + "\",\"new_version\":\""
				+ jsonText(newVersion) + "\",\"new_code\":" + newCode + ",\"min_code\":" + minCode
				+ ",\"apk_url\":\"" + APK_URL + "\",\"update_log\":\"" + jsonText(updateLog) + "\"}";
	}

	/** A plain banner picture, the same for every name. */
	private byte[] image(String path) {
		return images.computeIfAbsent(path, k -> {
			BufferedImage img = new BufferedImage(640, 90, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(0x1E3A5F));
			g.fillRect(0, 0, 640, 90);
			g.setColor(new Color(0xFE4918));
			g.fillRect(0, 80, 640, 10);
			g.dispose();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, "png", os);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return os.toByteArray();
		});
	}

	// ---- users and points ----

	private User newUser(String mobile, String password) {
		User u = new User(nextUserId++, mobile, password);
		users.put(mobile, u);
		byId.put(u.id, u);
		addBill(u, 100, SIGNUP_GIFT);
		return u;
	}

	private void addBill(User u, int type, int amount) {
		String date = LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), zone).format(BILL_TIME);
		u.bills.add(new Bill(nextBillId++, type, amount, u.points() + amount, date));
	}

	/** A non-VIP's first login of a day costs 100 points (the chart pages' tip announces it). */
	private void chargeDailyLogin(User u) {
		String day = today().format(DAY);
		for (Bill b : u.bills) if (b.type() == 102 && b.date().startsWith(day)) return;
		if (u.points() >= -DAILY_LOGIN) addBill(u, 102, DAILY_LOGIN);
	}

	private int vipNow(User u) {
		return u.vip > 0 && u.vipEnd != null && !u.vipEnd.isBefore(today()) ? u.vip : 0;
	}

	private String sms(String mobile) {
		String code = code(6, 10);
		lastCodes.put(mobile, code);
		lastSms = code;
		System.out.println("SMS to " + mobile + ": code " + code);
		return code;
	}

	private String code(int length, int radix) {
		StringBuilder b = new StringBuilder();
		while (b.length() < length) b.append(Character.forDigit(rnd.nextInt(radix), radix));
		return b.toString();
	}

	// ---- draw machine ----

	private LocalDate today() {
		return Instant.ofEpochMilli(now()).atZone(zone).toLocalDate();
	}

	private long slotMillis(LocalDate day, int n) {
		return day.atStartOfDay(zone).plusSeconds(BEGIN_TIME + (n - 1) * 600L).toInstant().toEpochMilli();
	}

	/** Makes every draw whose time has come on the server's clock. */
	synchronized void tick() {
		long now = now();
		for (Site s : sites)
			while (s != null && slotMillis(s.nextDay, s.nextN) <= now) draw(s);
	}

	private Draw draw(Site s) {
		List<Integer> pool = new ArrayList<>();
		for (int i = 1; i <= 11; i++) pool.add(i);
		Collections.shuffle(pool, rnd);
		int[] nums = new int[5];
		for (int i = 0; i < 5; i++) nums[i] = pool.get(i);
		int period = Integer.parseInt(s.nextDay.format(YYMMDD)) * 100 + s.nextN;
		s.md5 = md5(s.md5 + text(nums));
		Draw d = new Draw(period, nums, s.md5);
		s.draws.add(d);
		if (++s.nextN > PERIOD_COUNT) {
			s.nextN = 1;
			s.nextDay = s.nextDay.plusDays(1);
		}
		for (Conn c : s.conns) if (!c.send(d.line())) drop(s, c);
		return d;
	}

	/** "NN,NN,NN,NN,NN" */
	static String text(int[] nums) {
		StringBuilder b = new StringBuilder();
		for (int n : nums) b.append(b.length() > 0 ? "," : "").append(String.format("%02d", n));
		return b.toString();
	}

	static String md5(String text) {
		try {
			byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder b = new StringBuilder();
			for (byte x : h) b.append(String.format("%02x", x));
			return b.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- line socket ----

	private void acceptLines() {
		while (!lineServer.isClosed()) {
			try {
				Socket so = lineServer.accept();
				workers.execute(() -> serveLine(so));
			} catch (IOException | java.util.concurrent.RejectedExecutionException e) {
				return;
			}
		}
	}

	/** "GLA <site> <key>" with a key from GetSocketKey_v2 subscribes to the site; anything else is closed. */
	private void serveLine(Socket so) {
		Site site = null;
		Conn c = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(so.getInputStream(), StandardCharsets.US_ASCII));
			String first = in.readLine();
			String[] a = first == null ? new String[0] : first.trim().split("\\s+");
			synchronized (this) {
				if (a.length == 3 && a[0].equals("GLA") && keys.containsKey(a[2])) site = site(a[1]);
				if (site != null) {
					c = new Conn(so);
					site.conns.add(c);
					c.send("NOOP");
				}
			}
			if (c != null) while (in.readLine() != null) {
				// the client sends nothing more; wait for it to close
			}
		} catch (IOException e) {
			// the peer went away
		} finally {
			if (site != null && c != null) site.conns.remove(c);
			close(so);
		}
	}

	private synchronized void noopAll() {
		for (Site s : sites) {
			if (s == null) continue;
			for (Conn c : s.conns) if (!c.send("NOOP")) drop(s, c);
		}
	}

	private void drop(Site s, Conn c) {
		s.conns.remove(c);
		close(c.socket);
	}

	private static void close(Socket so) {
		try {
			so.close();
		} catch (IOException e) {
			// nothing to do
		}
	}

	// ---- small helpers ----

	private Site site(String text) {
		int i = num(text, 0);
		return i >= 2 && i < sites.length ? sites[i] : null;
	}

	static int num(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	static long lnum(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static Reply xml(String tag, String value) {
		String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<" + tag + " xmlns=\"http://tempuri.org/\">"
				+ esc(value) + "</" + tag + ">";
		return new Reply(200, "text/xml; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static Reply json(String body) {
		return new Reply(200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** JSON string content, non-ASCII as \\uXXXX so any reader's charset gets it right. */
	static String jsonText(String s) {
		StringBuilder b = new StringBuilder();
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') b.append('\\').append(ch);
			else if (ch < 0x20 || ch > 0x7e) b.append(String.format("\\u%04x", (int) ch));
			else b.append(ch);
		}
		return b.toString();
	}
}
