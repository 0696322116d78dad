// Stand-in for the app's back end (a server that cannot be had): a small working replacement on loopback, state in memory, data from backend-data.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
	private static final Pattern PART_NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
	private static final long DAY = 24L * 60 * 60 * 1000;

	private final HttpServer server;
	private final String root;
	private final JSONObject data;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, String> sentCodes = new HashMap<>();
	private final Map<String, JSONObject> users = new LinkedHashMap<>();
	private final Map<String, JSONObject> cars = new LinkedHashMap<>();
	private final Map<String, JSONObject> orders = new LinkedHashMap<>();
	private final List<JSONObject> coupons = new ArrayList<>();
	private final Map<String, JSONObject> payOrders = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private int seq;
	private volatile String lastQuery;

	/** A request: its parameters (query string and form fields) and its uploaded files. */
	private static class Req {
		final Map<String, String> p = new HashMap<>();
		final List<Object[]> files = new ArrayList<>(); // {part name, bytes}

		String get(String name) {
			return p.get(name);
		}

		boolean has(String name) {
			String v = p.get(name);
			return v != null && !v.isEmpty();
		}
	}

	private BackendServer(int port) throws IOException {
		try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
			data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		root = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/api", ex -> {
			lastQuery = ex.getRequestURI().getRawQuery();
			answer(ex, "application/json", api(request(ex)));
		});
		server.createContext("/api/geocoder", ex -> answer(ex, "application/json", geocode(request(ex))));
		server.createContext("/notify", ex -> answer(ex, "text/plain", notify(request(ex))));
		server.createContext("/info", ex -> answer(ex, "text/html", infoPage(request(ex))));
		server.createContext("/list", ex -> answer(ex, "text/html", listPage(request(ex))));
		server.createContext("/files/", ex -> answer(ex, "image/jpeg", file(ex.getRequestURI().getPath().substring(7))));
	}

	/** Starts the back end on loopback (port 0: any free port) and points the app at it. */
	public static BackendServer start(int port) {
		try {
			BackendServer backend = new BackendServer(port);
			backend.server.start();
			System.setProperty("xiche.server", backend.root);
			System.out.println("[backend] listening on " + backend.root);
			return backend;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
	}

	public void stop() {
		server.stop(0);
	}

	/** The address's query of the last API request, as an access log keeps it. */
	public String lastQuery() {
		return lastQuery;
	}

	/** The last code sent to this mobile, or null. */
	public synchronized String lastSmsCode(String mobile) {
		return sentCodes.get(mobile);
	}

	/** Moves an order on, as the washer would: 2 dispatched, 3 washing, 4 finished, 5 cancelled. */
	public synchronized void setOrderState(String orderid, int state) {
		JSONObject order = orders.get(orderid);
		if (order != null) {
			order.put("state", state);
			order.put("exeaction", String.valueOf(state));
			String[] dates = {null, "paydate", "confirmdate", "startdate", "completedate", "closedate"};
			if (state >= 1 && state <= 5) {
				order.put(dates[state], now());
			}
		}
	}

	/** Changes the version info that yktupgrade.upgrade answers, as a new release would. */
	public synchronized void setVersion(String andversion, String andisupgrade) {
		data.getJSONObject("version").fluentPut("andversion", andversion).fluentPut("andisupgrade", andisupgrade);
	}

	/** Adds a picture the washer took of an order: source "0" before washing, "1" after. */
	public synchronized void addOrderPicture(String orderid, String source, byte[] jpeg) {
		orders.get(orderid).getJSONArray("ListPic").add(new JSONObject(true).fluentPut("source", source).fluentPut("url", saveFile("wash" + orderid, jpeg)));
	}

	/** Lets days pass for the coupons: each expires that many days sooner. */
	public synchronized void passDays(int days) {
		for (JSONObject c : coupons) {
			c.put("expires", c.getLongValue("expires") - days * DAY);
			c.put("eeffectivedate", date(c.getLongValue("expires")));
		}
	}

	// ---- HTTP plumbing ----

	private interface Body {
		byte[] get() throws Exception;
	}

	private void answer(HttpExchange ex, String type, Body body) throws IOException {
		byte[] bytes;
		int code = 200;
		try {
			synchronized (this) {
				bytes = body.get();
			}
			if (bytes == null) {
				code = 404;
				bytes = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static byte[] bytes(Object json) {
		return JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
	}

	private static void parseQuery(String query, Map<String, String> into) throws IOException {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** Query-string parameters, then the body: url-encoded fields, or multipart fields and files. */
	private static Req request(HttpExchange ex) throws IOException {
		Req r = new Req();
		parseQuery(ex.getRequestURI().getRawQuery(), r.p);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			in.transferTo(buf);
		}
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("application/x-www-form-urlencoded")) {
			parseQuery(buf.toString("UTF-8"), r.p);
		} else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
			// ISO-8859-1 maps each byte to one char, so parts cut from the text give back their bytes.
			String body = buf.toString("ISO-8859-1");
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
			for (String part : body.split(Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				if (head < 0) {
					continue;
				}
				String headers = part.substring(0, head);
				String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
				Matcher m = PART_NAME.matcher(headers);
				String name = m.find() ? m.group(1) : "";
				byte[] raw = content.getBytes(StandardCharsets.ISO_8859_1);
				if (headers.contains("filename=")) {
					r.files.add(new Object[] {name, raw});
				} else {
					r.p.put(name, new String(raw, StandardCharsets.UTF_8));
				}
			}
		}
		return r;
	}

	// ---- reply shapes ----

	private static JSONObject status(int result, String retmsg) {
		JSONObject status = new JSONObject(true).fluentPut("result", result).fluentPut("retmsg", retmsg);
		return new JSONObject(true).fluentPut("", status);
	}

	private static JSONObject keyed(int result, String retmsg, String key, List<?> items) {
		return status(result, retmsg).fluentPut(key, new JSONArray(new ArrayList<Object>(items)));
	}

	/** One page of a list (pagesize, curpage from 1; all when no page size) and the page count. */
	private static JSONObject paged(Req r, String key, List<JSONObject> items) {
		int size = Math.max(1, intOf(r.get("pagesize"), Math.max(1, items.size())));
		int page = Math.max(1, intOf(r.get("curpage"), 1));
		int from = Math.min(items.size(), (page - 1) * size);
		List<JSONObject> slice = items.subList(from, Math.min(items.size(), from + size));
		return keyed(1, "获取成功", key, slice).fluentPut("pagecount", (items.size() + size - 1) / size);
	}

	private static int intOf(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static String date(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	private static String now() {
		return date(System.currentTimeMillis());
	}

	private String nextId() {
		return String.valueOf(++seq);
	}

	private String saveFile(String prefix, byte[] bytes) {
		String name = prefix + "-" + nextId() + ".jpg";
		files.put(name, bytes);
		return root + "/files/" + name;
	}

	// ---- the API ----

	private Body api(Req r) {
		return () -> {
			String method = String.valueOf(r.get("method"));
			JSONObject user = users.get(r.get("userid"));
			boolean needsUser = method.matches("yktcart\\.(getmycartlist|editcart)|yktorder\\..*|yktordercomment\\..*|yktwashstock\\..*|yktpay\\..*");
			if (needsUser && user == null) {
				return bytes(status(0, "请先登录"));
			}
			switch (method) {
			case "yktsendsms.sendsms":
				return bytes(sendSms(r));
			case "yktusers.registorlogin":
				return bytes(login(r));
			case "yktusers.update":
				return bytes(updateUser(r));
			case "yktcart.getmycartlist":
				return bytes(paged(r, "yktcartlist", carsOf(user)));
			case "yktcart.editcart":
				return bytes(editCar(r, user));
			case "yktcart.deletecart":
				return bytes(cars.remove(r.get("id")) != null ? status(1, "删除成功") : status(0, "车辆不存在"));
			case "yktcarttype.getcarttypelist":
				return bytes(paged(r, "yktcarttypelist", data.getJSONArray("cartypes").toJavaList(JSONObject.class)));
			case "yktorder.getmyorderlist":
				return bytes(paged(r, "yktorderlist", ordersOf(user)));
			case "yktorder.editorder":
				return bytes("5".equals(r.get("exeaction")) ? cancelOrder(r, user) : createOrder(r, user));
			case "yktordercomment.addordercomment":
				return bytes(comment(r, user));
			case "yktcurpostion.checkhaswcr":
				return bytes(checkArea(r));
			case "yktwashcoupons.getcarttypelist":
				return bytes(paged(r, "yktwashcouponslist", products(r.get("cityid"))));
			case "yktwashstock.getmywashstock":
				return bytes(keyed(1, "获取成功", "yktwashstocklist", couponsOf(user)));
			case "yktpay.getpayparam":
				return bytes(payParam(r, user));
			case "yktupgrade.upgrade":
				return bytes(upgrade());
			default:
				return bytes(status(0, "未知的方法: " + method));
			}
		};
	}

	private JSONObject sendSms(Req r) {
		String mobile = r.get("mobile");
		if (!r.has("mobile")) {
			return status(0, "请输入手机号");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		sentCodes.put(mobile, code);
		System.out.println("[backend] SMS code for " + mobile + ": " + code);
		return status(1, "验证码已发送");
	}

	private JSONObject login(Req r) {
		String mobile = r.get("mobile");
		if (mobile == null || !r.has("code") || !r.get("code").equals(smsCodes.get(mobile))) {
			return keyed(0, "验证码错误", "yktusers", Collections.emptyList());
		}
		smsCodes.remove(mobile);
		JSONObject user = userByMobile(mobile);
		if (user == null) {
			user = new JSONObject(true).fluentPut("id", nextId()).fluentPut("mobile", mobile).fluentPut("addDate", now());
			users.put(user.getString("id"), user);
		}
		user.put("loginTime", now());
		user.put("isLogin", "1");
		return keyed(1, "登录成功", "yktusers", Collections.singletonList(user));
	}

	private JSONObject userByMobile(String mobile) {
		for (JSONObject user : users.values()) {
			if (mobile != null && mobile.equals(user.getString("mobile"))) {
				return user;
			}
		}
		return null;
	}

	private JSONObject updateUser(Req r) {
		JSONObject user = userByMobile(r.get("mobile"));
		if (user == null) {
			return keyed(0, "用户不存在", "yktusers", Collections.emptyList());
		}
		String[][] fields = {{"nickname", "nickname"}, {"sex", "sex"}, {"email", "email"}, {"userName", "userName"}, {"pwd", "password"}};
		for (String[] field : fields) {
			if (r.has(field[0])) {
				user.put(field[1], r.get(field[0]));
			}
		}
		return keyed(1, "保存成功", "yktusers", Collections.singletonList(user));
	}

	// ---- cars ----

	private String carTypeName(String typeId) {
		for (JSONObject type : data.getJSONArray("cartypes").toJavaList(JSONObject.class)) {
			if (type.getString("id").equals(typeId)) {
				return type.getString("carttypename");
			}
			JSONArray children = type.getJSONArray("yktcarttypechildlist");
			for (int i = 0; children != null && i < children.size(); i++) {
				if (children.getJSONObject(i).getString("id").equals(typeId)) {
					return children.getJSONObject(i).getString("carttypename");
				}
			}
		}
		return null;
	}

	/** A car as the app sees it: its type name and how many finished washes it had. */
	private JSONObject carView(JSONObject car) {
		int washes = 0;
		for (JSONObject order : orders.values()) {
			if (car.getString("id").equals(order.getString("cartid")) && order.getIntValue("state") == 4) {
				washes++;
			}
		}
		return new JSONObject(new LinkedHashMap<>(car)).fluentPut("cartTypeName", carTypeName(car.getString("carttypeid")))
				.fluentPut("washnum", String.valueOf(washes));
	}

	private List<JSONObject> carsOf(JSONObject user) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject car : cars.values()) {
			if (user.getString("id").equals(car.getString("userid"))) {
				list.add(carView(car));
			}
		}
		return list;
	}

	private JSONObject editCar(Req r, JSONObject user) {
		JSONObject car;
		if (r.has("id")) {
			car = cars.get(r.get("id"));
			if (car == null || !user.getString("id").equals(car.getString("userid"))) {
				return keyed(0, "车辆不存在", "yktcartlist", Collections.emptyList());
			}
		} else {
			car = new JSONObject(true).fluentPut("id", nextId()).fluentPut("userid", user.getString("id"));
		}
		for (String field : new String[] {"platno", "carttypeid", "callname", "cartcolor", "remark"}) {
			if (r.has(field)) {
				car.put(field, r.get(field));
			}
		}
		for (Object[] file : r.files) {
			if ("cartimg".equals(file[0])) {
				car.put("cartpic", saveFile("car" + car.getString("id"), (byte[]) file[1]));
			}
		}
		cars.put(car.getString("id"), car);
		return keyed(1, "保存成功", "yktcartlist", Collections.singletonList(carView(car)));
	}

	// ---- orders ----

	private List<JSONObject> ordersOf(JSONObject user) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject order : orders.values()) {
			if (user.getString("id").equals(order.getString("userid"))) {
				list.add(0, order);
			}
		}
		return list;
	}

	private JSONObject city(String code) {
		for (JSONObject city : data.getJSONArray("cities").toJavaList(JSONObject.class)) {
			if (city.getString("code").equals(code)) {
				return city;
			}
		}
		return null;
	}

	private JSONObject createOrder(Req r, JSONObject user) {
		JSONObject car = cars.get(r.get("cartid"));
		if (car == null || !user.getString("id").equals(car.getString("userid"))) {
			return keyed(0, "车辆不存在", "yktorderlist", Collections.emptyList());
		}
		JSONObject coupon = null;
		for (JSONObject c : coupons) {
			if (c.getString("userid").equals(user.getString("id")) && c.getString("cityCode").equals(r.get("cityid")) && !c.getBooleanValue("used")
					&& c.getLongValue("expires") > System.currentTimeMillis() && (coupon == null || c.getLongValue("expires") < coupon.getLongValue("expires"))) {
				coupon = c;
			}
		}
		if (coupon == null) {
			return keyed(2, "您在该城市没有可用的洗车券，请先购买", "yktorderlist", Collections.emptyList());
		}
		coupon.put("used", true);
		JSONObject city = city(r.get("cityid"));
		String orderid = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++seq);
		JSONObject order = new JSONObject(true);
		order.put("orderid", orderid);
		order.put("userid", user.getString("id"));
		order.put("cartid", car.getString("id"));
		order.put("platno", car.getString("platno"));
		order.put("state", 1);
		order.put("exeaction", "1");
		for (String field : new String[] {"remark", "paytypeid", "address", "positionxy", "predate"}) {
			order.put(field, r.get(field));
		}
		order.put("price", r.get("ordermoney"));
		order.put("num", 1);
		order.put("isinwash", intOf(r.get("isinwash"), 0));
		order.put("cantrouble", intOf(r.get("cantrouble"), 0));
		order.put("orderdate", now());
		order.put("paydate", now());
		order.put("cityCode", r.get("cityid"));
		order.put("cityName", city == null ? null : city.getString("name"));
		order.put("wcno", coupon.getString("wcno"));
		order.put("yktordercomment", new JSONObject(true).fluentPut("id", -1));
		order.put("ListPic", new JSONArray());
		orders.put(orderid, order);
		return keyed(1, "下单成功", "yktorderlist", Collections.singletonList(order));
	}

	private JSONObject cancelOrder(Req r, JSONObject user) {
		JSONObject order = orders.get(r.get("orderid"));
		if (order == null || !user.getString("id").equals(order.getString("userid"))) {
			return keyed(0, "订单不存在", "yktorderlist", Collections.emptyList());
		}
		if (order.getIntValue("state") >= 3) {
			return keyed(0, "该订单已无法撤销", "yktorderlist", Collections.emptyList());
		}
		order.put("state", 5);
		order.put("exeaction", "5");
		order.put("closedate", now());
		return keyed(1, "订单已撤销", "yktorderlist", Collections.singletonList(order));
	}

	private JSONObject comment(Req r, JSONObject user) {
		JSONObject order = orders.get(r.get("orderid"));
		if (order == null || !user.getString("id").equals(order.getString("userid"))) {
			return status(0, "订单不存在");
		}
		if (order.getIntValue("state") != 4) {
			return status(0, "洗车完成后才能评价");
		}
		if (order.getJSONObject("yktordercomment").getIntValue("id") != -1) {
			return status(0, "该订单已评价");
		}
		JSONObject comment = new JSONObject(true).fluentPut("id", ++seq).fluentPut("commcontent", r.get("commcontent")).fluentPut("commdate", now());
		for (String field : new String[] {"serverq", "comequick", "serveratt"}) {
			comment.put(field, r.get(field));
		}
		order.put("yktordercomment", comment);
		for (Object[] file : r.files) {
			order.getJSONArray("ListPic").add(new JSONObject(true).fluentPut("source", "2").fluentPut("url", saveFile("comment" + order.getString("orderid"), (byte[]) file[1])));
		}
		return status(1, "评价成功");
	}

	// ---- service area and geocoding ----

	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private JSONObject checkArea(Req r) {
		JSONObject city = city(r.get("cityid"));
		if (city == null) {
			return status(3, "该城市尚未开通服务");
		}
		String[] lngLat = String.valueOf(r.get("customcoordinate")).split(",");
		if (lngLat.length != 2) {
			return status(0, "位置信息有误");
		}
		double d = distance(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]), city.getDoubleValue("lat"), city.getDoubleValue("lng"));
		return d <= city.getDoubleValue("radius") ? status(1, "您所在的位置可以洗车") : status(2, "您所在的位置不在服务范围内");
	}

	private Body geocode(Req r) {
		return () -> {
			String[] latLng = String.valueOf(r.get("location")).split(",");
			if (latLng.length != 2) {
				return bytes(new JSONObject().fluentPut("status", 1).fluentPut("message", "location is lat,lng"));
			}
			double lat = Double.parseDouble(latLng[0]), lng = Double.parseDouble(latLng[1]);
			JSONObject nearest = null, nearestCity = null;
			double nearestDistance = Double.MAX_VALUE;
			for (JSONObject city : data.getJSONArray("cities").toJavaList(JSONObject.class)) {
				for (JSONObject place : city.getJSONArray("places").toJavaList(JSONObject.class)) {
					double d = distance(lat, lng, place.getDoubleValue("lat"), place.getDoubleValue("lng"));
					if (d < nearestDistance) {
						nearestDistance = d;
						nearest = place;
						nearestCity = city;
					}
				}
			}
			JSONObject result = new JSONObject(true);
			result.put("formatted_address", nearestCity.getString("name") + nearest.getString("name"));
			result.put("cityCode", nearestCity.getIntValue("code"));
			result.put("addressComponent", new JSONObject(true).fluentPut("city", nearestCity.getString("name")));
			return bytes(new JSONObject(true).fluentPut("status", 0).fluentPut("result", result));
		};
	}

	// ---- coupons and payment ----

	private List<JSONObject> products(String cityCode) {
		List<JSONObject> list = new ArrayList<>();
		JSONObject city = city(cityCode);
		JSONArray products = city == null ? new JSONArray() : city.getJSONArray("products");
		for (int i = 0; i < products.size(); i++) {
			JSONObject product = new JSONObject(new LinkedHashMap<>(products.getJSONObject(i)));
			product.put("effectivedate", date(System.currentTimeMillis() + product.getIntValue("days") * DAY));
			list.add(product);
		}
		return list;
	}

	private List<JSONObject> couponsOf(JSONObject user) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : coupons) {
			if (c.getString("userid").equals(user.getString("id")) && !c.getBooleanValue("used")) {
				JSONObject view = new JSONObject(true);
				for (String field : new String[] {"wcno", "eeffectivedate", "areaname", "wcname"}) {
					view.put(field, c.get(field));
				}
				list.add(view);
			}
		}
		return list;
	}

	private JSONObject payParam(Req r, JSONObject user) throws IOException {
		JSONObject product = null, city = null;
		for (JSONObject c : data.getJSONArray("cities").toJavaList(JSONObject.class)) {
			for (JSONObject p : c.getJSONArray("products").toJavaList(JSONObject.class)) {
				if (p.getString("id").equals(r.get("widstr"))) {
					product = p;
					city = c;
				}
			}
		}
		if (product == null) {
			return keyed(0, "洗车券不存在", "yktpaylist", Collections.emptyList());
		}
		String tradeNo = "P" + System.currentTimeMillis() + nextId();
		payOrders.put(tradeNo, new JSONObject().fluentPut("userid", user.getString("id")).fluentPut("product", product).fluentPut("city", city));
		String orderInfo = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + product.getString("productname") + "\"&body=\"" + product.getString("remark")
				+ "\"&total_fee=\"" + product.getString("preprice") + "\"&notify_url=\"" + URLEncoder.encode(root + "/notify", "UTF-8")
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		String payId = "1".equals(r.get("paytype")) ? orderInfo : tradeNo;
		return keyed(1, "获取成功", "yktpaylist", Collections.singletonList(new JSONObject().fluentPut("orderid", payId)));
	}

	/** The payment service's notify: a successful trade grants the bought coupons once. */
	private Body notify(Req r) {
		return () -> {
			JSONObject pay = payOrders.get(r.get("out_trade_no"));
			String status = r.get("trade_status");
			if (pay == null || !("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status))) {
				return "fail".getBytes(StandardCharsets.UTF_8);
			}
			if (!pay.getBooleanValue("paid")) {
				pay.put("paid", true);
				JSONObject product = pay.getJSONObject("product"), city = pay.getJSONObject("city");
				long expires = System.currentTimeMillis() + product.getIntValue("days") * DAY;
				for (int i = 0; i < product.getIntValue("count"); i++) {
					JSONObject c = new JSONObject(true);
					c.put("wcno", "W" + String.format("%08d", ++seq));
					c.put("userid", pay.getString("userid"));
					c.put("cityCode", city.getString("code"));
					c.put("areaname", city.getString("name"));
					c.put("wcname", product.getString("wcname"));
					c.put("expires", expires);
					c.put("eeffectivedate", date(expires));
					coupons.add(c);
				}
			}
			return "success".getBytes(StandardCharsets.UTF_8);
		};
	}

	private JSONObject upgrade() {
		JSONObject version = new JSONObject(new LinkedHashMap<>(data.getJSONObject("version")));
		String url = version.getString("anddownurl");
		if (url != null && url.startsWith("/")) {
			version.put("anddownurl", root + url);
		}
		return keyed(1, "获取成功", "yktupgrade", Collections.singletonList(version));
	}

	// ---- pages and files ----

	private static byte[] html(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body
				+ "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	private Body infoPage(Req r) {
		return () -> {
			JSONObject page = data.getJSONObject("pages").getJSONObject("info").getJSONObject(r.get("id"));
			if (page == null) {
				return null;
			}
			StringBuilder body = new StringBuilder(page.getString("body"));
			JSONObject city = city(r.get("citycode"));
			if (city != null) {
				body.append("<p>").append(city.getString("name")).append(": ").append(city.getJSONArray("places").getJSONObject(0).getString("name"))
						.append(" 周边 ").append(city.getIntValue("radius") / 1000).append(" 公里</p>");
			}
			return html(page.getString("title"), body.toString());
		};
	}

	private Body listPage(Req r) {
		return () -> {
			JSONObject page = data.getJSONObject("pages").getJSONObject("list").getJSONObject(r.get("id"));
			if (page == null) {
				return null;
			}
			StringBuilder body = new StringBuilder("<dl>");
			for (Object item : page.getJSONArray("items")) {
				JSONArray qa = (JSONArray) item;
				body.append("<dt>").append(qa.getString(0)).append("</dt><dd>").append(qa.getString(1)).append("</dd>");
			}
			return html(page.getString("title"), body.append("</dl>").toString());
		};
	}

	private Body file(String name) {
		return () -> files.get(name);
	}
}
