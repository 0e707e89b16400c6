/*
 * STAND-IN for the restaurant's server, which can't be had here: a small working replacement
 * written from the app's own calls. It listens on 127.0.0.1 on the given port (the app's
 * <host>/pda/... requests) and on port + 1 (log uploads). Menu, waiters and device config come
 * from one data file (stubs/server/data.json); orders live in memory. Bills and uploaded logs are
 * written to the output folder.
 *
 *   java restaurant.server.RestaurantServer <port> [data.json] [output folder]
 */
package restaurant.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RestaurantServer {

	private final JSONObject data;
	private final File out;
	/** Downloads the data file names, such as the app package, lie in files/ beside it. */
	private final File files;
	/** Open order of each table. */
	private final Map<String, JSONObject> orders = new LinkedHashMap<>();
	private final Set<String> serials = new HashSet<>();
	private int orderNo = 0;
	private HttpServer api;
	private HttpServer upload;

	public RestaurantServer(File dataFile, File out) throws IOException {
		this.data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		this.out = out;
		this.files = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
		out.mkdirs();
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
		File out = new File(args.length > 2 ? args[2] : "target/server");
		new RestaurantServer(dataFile, out).start(port);
		System.out.println("restaurant server on 127.0.0.1:" + port + " (uploads on " + (port + 1) + "), output in " + out);
	}

	public void start(int port) throws IOException {
		api = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		api.createContext("/", this::serve);
		api.start();
		upload = HttpServer.create(new InetSocketAddress("127.0.0.1", port + 1), 0);
		upload.createContext("/", this::serveUpload);
		upload.start();
	}

	public void stop() {
		api.stop(0);
		upload.stop(0);
	}

	private synchronized void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
		String soft = data.getJSONObject("soft").getString("downLoadUrl");
		if (path.equals(soft)) {
			send(exchange, 200, Files.readAllBytes(new File(files, soft.substring(soft.lastIndexOf('/') + 1)).toPath()));
			return;
		}
		JSONObject request = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
		if (request == null) request = new JSONObject();
		JSONObject body = request.getJSONObject("body");
		JSONObject answer;
		try {
			answer = answer(path, request, body == null ? new JSONObject() : body);
		} catch (RuntimeException e) {
			answer = fail(500, "服务器处理异常：" + e.getMessage());
		}
		answer.put("serial", request.getString("serial"));
		send(exchange, 200, JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
	}

	JSONObject answer(String path, JSONObject request, JSONObject body) throws IOException {
		switch (path) {
			case "pda/register":
			case "pda/pda-config":
				return ok(data.getJSONObject("device"));
			case "pda/download":
				return download(request.getString("tableName"));
			case "pda/menu-sold":
				JSONArray stock = new JSONArray();
				for (Object menu : data.getJSONArray("menus")) {
					JSONObject m = (JSONObject) menu;
					stock.add(new JSONObject().fluentPut("id", m.getString("id")).fluentPut("quantity", m.get("quantity")));
				}
				return ok(new JSONObject().fluentPut("table", "menu").fluentPut("data", stock));
			case "pda/soft-version":
				return ok(data.getJSONObject("soft"));
			case "pda/dish-order":
				return dishOrder(request.getString("serial"), body);
			case "pda/query-order":
				return queryOrder(body);
			case "pda/cancel-order":
			case "pda/modify-order":
				return optionOrder(body);
			case "pda/print-order":
				return printOrder(body);
			default:
				return fail(404, "接口不存在：" + path);
		}
	}

	private JSONObject download(String table) {
		String key = table == null ? "" : table;
		Map<String, String> tables = Map.of("category", "categories", "menu", "menus", "annotate", "annotates",
				"annotateType", "annotateTypes", "menuNote", "menuNotes");
		if (!tables.containsKey(key)) return fail(301, "未知的数据表：" + table);
		return ok(new JSONObject().fluentPut("table", table).fluentPut("data", data.getJSONArray(tables.get(key))));
	}

	private String checkWaiter(JSONObject body) {
		for (Object w : data.getJSONArray("waiters")) {
			JSONObject waiter = (JSONObject) w;
			if (waiter.getString("code").equals(body.getString("waiterCode"))) {
				return waiter.getString("pwd").equals(body.getString("waiterPwd")) ? null : "服务员密码错误";
			}
		}
		return "服务员账号不存在";
	}

	private JSONObject menu(String id) {
		for (Object menu : data.getJSONArray("menus")) {
			if (((JSONObject) menu).getString("id").equals(id)) return (JSONObject) menu;
		}
		return null;
	}

	private JSONObject dishOrder(String serial, JSONObject body) {
		String error = checkWaiter(body);
		if (error != null) return fail(302, error);
		String table = body.getString("tableId");
		JSONObject order = orders.get(table);
		if (order == null) {
			order = new JSONObject().fluentPut("tableId", table).fluentPut("orderId", String.format("%08d", ++orderNo))
					.fluentPut("waiterCode", body.getString("waiterCode")).fluentPut("people", body.get("peopleNum"))
					.fluentPut("details", new JSONArray()).fluentPut("notes", new JSONArray());
			orders.put(table, order);
		}
		if (serial != null && !serials.add(serial)) return ok(order.getString("orderId"));
		JSONArray details = order.getJSONArray("details");
		if (body.getJSONArray("totalNotes") != null) order.getJSONArray("notes").addAll(body.getJSONArray("totalNotes"));
		JSONArray dishes = body.getJSONArray("dishMenus");
		for (int i = 0; dishes != null && i < dishes.size(); i++) {
			JSONObject dish = dishes.getJSONObject(i);
			JSONObject menu = menu(dish.getString("menuId"));
			BigDecimal quantity = dish.getBigDecimal("quantity");
			StringBuilder describe = new StringBuilder();
			BigDecimal noteAmount = BigDecimal.ZERO;
			JSONArray notes = dish.getJSONArray("mergeNotes");
			for (int n = 0; notes != null && n < notes.size(); n++) {
				JSONObject note = notes.getJSONObject(n);
				describe.append(describe.length() > 0 ? " " : "").append(note.getString("name"));
				BigDecimal value = note.getBigDecimal("value") == null ? BigDecimal.ZERO : note.getBigDecimal("value");
				noteAmount = noteAmount.add("1".equals(note.getString("type")) ? value.multiply(quantity) : value);
			}
			if (dish.getString("customNote") != null && !dish.getString("customNote").isEmpty()) {
				describe.append(describe.length() > 0 ? " " : "").append(dish.getString("customNote"));
			}
			JSONObject category = null;
			for (Object c : data.getJSONArray("categories")) {
				if (((JSONObject) c).getString("id").equals(dish.getString("categoryId"))) category = (JSONObject) c;
			}
			details.add(new JSONObject().fluentPut("detailId", order.getString("orderId") + "-" + (details.size() + 1))
					.fluentPut("menuId", dish.getString("menuId")).fluentPut("menuName", dish.getString("menuName"))
					.fluentPut("price", dish.getBigDecimal("price")).fluentPut("quantity", quantity)
					.fluentPut("unit", dish.getString("unit")).fluentPut("describe", describe.toString())
					.fluentPut("noteAmount", noteAmount).fluentPut("cookMode", null).fluentPut("outTag", false)
					.fluentPut("modify", category != null && Boolean.TRUE.equals(category.getBoolean("isModify"))));
			if (menu != null && menu.getBigDecimal("quantity").signum() >= 0) {
				menu.put("quantity", menu.getBigDecimal("quantity").subtract(quantity).max(BigDecimal.ZERO));
			}
		}
		return ok(order.getString("orderId"));
	}

	private JSONObject openOrder(JSONObject body, String[] error) {
		error[0] = checkWaiter(body);
		if (error[0] != null) return null;
		JSONObject order = orders.get(body.getString("tableId"));
		if (order == null) error[0] = "桌台【" + body.getString("tableId") + "】没有未结订单";
		return order;
	}

	private JSONObject queryOrder(JSONObject body) {
		String[] error = new String[1];
		JSONObject order = openOrder(body, error);
		if (order == null) return fail(404, error[0]);
		return ok(new JSONObject().fluentPut("tableId", order.getString("tableId")).fluentPut("orderId", order.getString("orderId"))
				.fluentPut("waiterCode", body.getString("waiterCode")).fluentPut("waiterPwd", body.getString("waiterPwd"))
				.fluentPut("details", order.getJSONArray("details")));
	}

	private JSONObject optionOrder(JSONObject body) {
		String[] error = new String[1];
		JSONObject order = openOrder(body, error);
		if (order == null) return fail(404, error[0]);
		String type = body.getString("optionType");
		JSONArray details = order.getJSONArray("details");
		JSONArray chosen = body.getJSONArray("details");
		if (chosen == null || chosen.isEmpty()) return fail(300, "未选择要操作的菜品");
		for (int i = 0; i < chosen.size(); i++) {
			JSONObject line = find(details, chosen.getJSONObject(i).getString("detailId"));
			if (line == null) return fail(404, "菜品不存在：" + chosen.getJSONObject(i).getString("menuName"));
			if (line.getBooleanValue("outTag")) return fail(302, "【" + line.getString("menuName") + "】已上，不能操作");
		}
		for (int i = 0; i < chosen.size(); i++) {
			JSONObject pick = chosen.getJSONObject(i);
			JSONObject line = find(details, pick.getString("detailId"));
			BigDecimal num = pick.getBigDecimal("optionNum") == null ? line.getBigDecimal("quantity") : pick.getBigDecimal("optionNum");
			switch (type) {
				case "option-cancel":
					BigDecimal left = line.getBigDecimal("quantity").subtract(num);
					if (left.signum() <= 0) details.remove(line);
					else line.put("quantity", left);
					break;
				case "option-modify":
					line.put("quantity", num);
					break;
				case "option-tag":
					line.put("outTag", true);
					break;
				case "option-rush1":
					line.put("cookMode", "催菜");
					break;
				case "option-rush0":
					line.put("cookMode", "叫起");
					break;
				default:
					return fail(301, "未知的操作：" + type);
			}
		}
		return ok(order.getString("orderId"));
	}

	private static JSONObject find(JSONArray details, String detailId) {
		for (Object d : details) {
			if (((JSONObject) d).getString("detailId").equals(detailId)) return (JSONObject) d;
		}
		return null;
	}

	private JSONObject printOrder(JSONObject body) throws IOException {
		String[] error = new String[1];
		JSONObject order = openOrder(body, error);
		if (order == null) return fail(404, error[0]);
		StringBuilder bill = new StringBuilder();
		bill.append("桌号 ").append(order.getString("tableId")).append("  订单 ").append(order.getString("orderId")).append('\n');
		BigDecimal total = BigDecimal.ZERO;
		for (Object d : order.getJSONArray("details")) {
			JSONObject line = (JSONObject) d;
			BigDecimal amount = line.getBigDecimal("price").multiply(line.getBigDecimal("quantity")).add(line.getBigDecimal("noteAmount"));
			total = total.add(amount);
			bill.append(String.format("%s %s%s x %s %s %s%n", line.getString("menuName"), line.getBigDecimal("quantity").stripTrailingZeros().toPlainString(),
					line.getString("unit"), line.getBigDecimal("price").stripTrailingZeros().toPlainString(), line.getString("describe"),
					amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
		}
		for (Object n : order.getJSONArray("notes")) {
			JSONObject note = (JSONObject) n;
			BigDecimal value = note.getBigDecimal("value") == null ? BigDecimal.ZERO : note.getBigDecimal("value");
			total = total.add(value);
			bill.append(String.format("整单 %s %s%n", note.getString("name"), value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
		}
		bill.append("合计 ").append(total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()).append('\n');
		File file = new File(out, "bill-" + order.getString("tableId") + ".txt");
		Files.write(file.toPath(), bill.toString().getBytes(StandardCharsets.UTF_8));
		return ok(file.getName());
	}

	/** Saves the "File" part of the multipart upload under the name the query gives. */
	private void serveUpload(HttpExchange exchange) throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String query = exchange.getRequestURI().getQuery();
		String name = query != null && query.startsWith("FileName=") ? new File(query.substring(9)).getName() : "upload.bin";
		byte[] file = type == null || !type.contains("boundary=") ? null : filePart(body, type.substring(type.indexOf("boundary=") + 9));
		JSONObject answer = file == null ? fail(300, "未收到文件") : ok(name);
		if (file != null) Files.write(new File(out, name).toPath(), file);
		send(exchange, 200, JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
	}

	static byte[] filePart(byte[] body, String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"File\"")) continue;
			String content = part.substring(headerEnd + 4, part.length() - 2);
			return content.getBytes(StandardCharsets.ISO_8859_1);
		}
		return null;
	}

	private static JSONObject ok(Object data) {
		return new JSONObject().fluentPut("code", 200).fluentPut("message", "操作成功").fluentPut("data", data);
	}

	private static JSONObject fail(int code, String message) {
		return new JSONObject().fluentPut("code", code).fluentPut("message", message);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		in.transferTo(buffer);
		return buffer.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}
}
