/*
 * Stand-in for the app's web API (webapi/api/...), its HTML pages (view/..., Clause.html)
 * and the SMS gateway (common/sendSms prints the message to standard output instead).
 * Data comes from a seed JSON file; registered users live in memory only. The seed's image,
 * video and advert link fields may be paths under this server, which the answers turn into
 * absolute addresses; images/... all serve one placeholder PNG (stubs/apiserver/placeholder.png,
 * read from the working directory).
 *
 * Run alone (needs only the JDK and fastjson 1.2.83):
 *   CP=$HOME/.m2/repository/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar
 *   javac -d /tmp/api-out -cp $CP stubs/apiserver/ApiServer.java
 *   java -cp /tmp/api-out:$CP apiserver.ApiServer [port=8080] [seed=stubs/seed.json]
 * It prints its base URL (e.g. http://127.0.0.1:8080/) and serves until killed.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
	public static final int PAGE_SIZE = 10;
	private static final Set<String> POST_CALLS = new HashSet<>(Arrays.asList("webapi/api/user/register",
			"webapi/api/user/login", "webapi/api/user/modify", "webapi/api/common/sendsms"));
	private static final Set<String> ADDRESS_FIELDS = new HashSet<>(Arrays.asList("LINKURL", "F_TITLEIMAGEID",
			"F_VEDIOID", "IMAGEURL"));
	private static final File PLACEHOLDER = new File("stubs/apiserver/placeholder.png");

	private final JSONObject seed;
	private final Map<String, JSONObject> users = new HashMap<>(); // account -> {ID, USERACCOUNT, NICKNAME, PWD}
	private HttpServer server;
	private ExecutorService executor;

	private ApiServer(JSONObject seed) {
		this.seed = seed;
	}

	public static ApiServer start(int port, File seedFile) throws IOException {
		String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
		ApiServer api = new ApiServer(JSON.parseObject(text, Feature.OrderedField));
		api.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		api.executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "ApiServer");
			t.setDaemon(true);
			return t;
		});
		api.server.setExecutor(api.executor);
		api.server.createContext("/", api::handle);
		api.server.start();
		return api;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File seedFile = new File(args.length > 1 ? args[1] : "stubs/seed.json");
		System.out.println(start(port, seedFile).getBaseUrl());
	}

	// ---- dispatch ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String method = ex.getRequestMethod().toUpperCase();
			String path = ex.getRequestURI().getPath().replaceAll("^/+", "").toLowerCase();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			boolean get = method.equals("GET"), post = method.equals("POST");
			if (get && path.equals("webapi/api/common/getadv")) {
				json(ex, ok(project(list("adverts"), "ADVTITLE", "LINKURL")));
			} else if (get && path.equals("webapi/api/news/newstype")) {
				json(ex, ok(project(list("newsTypes"), "DICT_ID", "DICT_NAME_CN")));
			} else if (get && path.equals("webapi/api/news/list")) {
				JSONArray ofType = new JSONArray();
				String type = q.get("type");
				for (Object o : list("news"))
					if (type != null && type.equals(((JSONObject) o).getString("TYPE")))
						ofType.add(o);
				json(ex, ok(project(page(ofType, q.get("start")), "ID", "TITLE", "CREATE_DT", "F_TITLEIMAGEID", "F_VEDIOID")));
			} else if (get && path.equals("webapi/api/school/get")) {
				json(ex, ok(project(list("schools"), "ID", "SCHOOLNAME", "MAPX", "MAPY")));
			} else if (get && path.equals("webapi/api/book/get")) {
				json(ex, ok(project(page(list("books"), q.get("start")), "ID", "BOOKNAME", "IMAGEURL")));
			} else if (post && POST_CALLS.contains(path)) {
				JSONObject body;
				try {
					body = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				} catch (RuntimeException e) {
					body = null;
				}
				json(ex, body == null ? fail("请求数据格式错误") : post(path.substring("webapi/api/".length()), body));
			} else if (get && path.equals("view/news")) {
				JSONObject n = find("news", q.get("id"));
				String extra = n == null || isEmpty(n.getString("F_VEDIOID")) ? "" : "<p>视频：" + esc(n.getString("F_VEDIOID")) + "</p>";
				page(ex, n == null ? null : n.getString("TITLE"), n == null ? null
						: "<p>" + esc(n.getString("CREATE_DT")) + "</p>" + extra + "<p>" + esc(n.getString("CONTENT")) + "</p>");
			} else if (get && path.equals("view/book")) {
				JSONObject b = find("books", q.get("id"));
				page(ex, b == null ? null : b.getString("BOOKNAME"), b == null ? null
						: "<p>作者：" + esc(b.getString("AUTHOR")) + "</p><p>" + esc(b.getString("INTRO")) + "</p>");
			} else if (get && path.equals("view/school")) {
				JSONObject s = find("schools", q.get("id"));
				page(ex, s == null ? null : s.getString("SCHOOLNAME"), s == null ? null
						: "<p>地址：" + esc(s.getString("ADDRESS")) + "</p><p>经度 " + esc(s.getString("MAPX"))
								+ "，纬度 " + esc(s.getString("MAPY")) + "</p>");
			} else if (get && path.startsWith("images/")) {
				send(ex, 200, "image/png", Files.readAllBytes(PLACEHOLDER.toPath()));
			} else if (get && path.equals("clause.html")) {
				page(ex, "服务条款", "<p>" + esc(seed.getString("clause")).replace("\n", "<br>") + "</p>");
			} else {
				notFound(ex);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", "500 " + e);
		} finally {
			ex.close();
		}
	}

	/** The POST API calls (one of POST_CALLS). */
	private JSONObject post(String call, JSONObject body) {
		String account = body.getString("account"), pwd = body.getString("pwd");
		synchronized (users) {
			JSONObject user = isEmpty(account) ? null : users.get(account);
			switch (call) {
			case "user/register":
				if (isEmpty(account) || isEmpty(pwd))
					return fail("账号和密码不能为空");
				if (user != null)
					return fail("该账号已被注册");
				String nickname = body.getString("nickname");
				user = new JSONObject(true);
				user.put("ID", UUID.randomUUID().toString());
				user.put("USERACCOUNT", account);
				user.put("NICKNAME", isEmpty(nickname) ? account : nickname);
				user.put("PWD", pwd);
				users.put(account, user);
				return ok(publicUser(user));
			case "user/login":
				if (user == null)
					return fail("账号不存在");
				if (!user.getString("PWD").equals(pwd))
					return fail("密码错误");
				return ok(publicUser(user));
			case "user/modify":
				if (user == null)
					return fail("账号不存在");
				if (isEmpty(pwd))
					return fail("新密码不能为空");
				user.put("PWD", pwd);
				return ok(publicUser(user));
			}
		}
		String phone = body.getString("id"), text = body.getString("value"); // common/sendsms
		if (isEmpty(phone))
			return fail("手机号不能为空");
		System.out.println("SMS to " + phone + ": " + (text == null ? "" : text.replaceAll("\\s+", " ")));
		return ok(null);
	}

	// ---- data helpers ----

	private JSONArray list(String key) {
		JSONArray a = seed.getJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	private JSONObject find(String key, String id) {
		for (Object o : list(key))
			if (id != null && id.equals(((JSONObject) o).getString("ID")))
				return (JSONObject) o;
		return null;
	}

	private static JSONArray page(JSONArray all, String start) {
		int from;
		try {
			from = Math.max(0, Integer.parseInt(start.trim()));
		} catch (RuntimeException e) {
			from = 0;
		}
		JSONArray page = new JSONArray();
		for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++)
			page.add(all.get(i));
		return page;
	}

	/** The items with only the given keys; a relative path in an address field gets this server's base. */
	private JSONArray project(JSONArray items, String... keys) {
		JSONArray out = new JSONArray();
		for (Object o : items) {
			JSONObject item = new JSONObject(true);
			for (String k : keys) {
				Object v = ((JSONObject) o).get(k);
				boolean relative = ADDRESS_FIELDS.contains(k) && v instanceof String && !isEmpty((String) v) && !((String) v).contains("://");
				item.put(k, relative ? getBaseUrl() + v : v);
			}
			out.add(item);
		}
		return out;
	}

	private static JSONObject publicUser(JSONObject user) {
		JSONObject u = new JSONObject(true);
		for (String k : new String[] { "ID", "USERACCOUNT", "NICKNAME" })
			u.put(k, user.get(k));
		return u;
	}

	private static JSONObject ok(Object data) {
		return answer(true, data, "");
	}

	private static JSONObject fail(String msg) {
		return answer(false, null, msg);
	}

	private static JSONObject answer(boolean success, Object data, String msg) {
		JSONObject a = new JSONObject(true);
		a.put("Success", success);
		a.put("Data", data);
		a.put("Msg", msg);
		return a;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String esc(String s) {
		if (s == null)
			return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
				try {
					q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
				} catch (IllegalArgumentException | IOException e) {
					// skip a malformed pair
				}
			}
		return q;
	}

	// ---- responses ----

	private static void json(HttpExchange ex, JSONObject answer) throws IOException {
		send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue));
	}

	/** An HTML page, or 404 when title is null (unknown id). */
	private static void page(HttpExchange ex, String title, String bodyHtml) throws IOException {
		if (title == null) {
			notFound(ex);
			return;
		}
		send(ex, 200, "text/html; charset=UTF-8", "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
				+ "</title></head>\n<body><h2>" + esc(title) + "</h2>" + bodyHtml + "</body></html>\n");
	}

	private static void notFound(HttpExchange ex) throws IOException {
		send(ex, 404, "text/html; charset=UTF-8", "<html><body><h2>404 Not Found</h2></body></html>\n");
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
