/*
 * Stub server: a stand-in for the app's web server, which can't be had here. On 127.0.0.1,
 * from the project folder: java -classpath GSON_JAR stubs/StubServer.java PORT
 * /NAME answers the list NAME of stubs/data.json (404 if none), /img/NAME a file of stubs/img.
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class StubServer {
	public static void main(String[] args) throws IOException {
		JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/data.json")))
				.getAsJsonObject();
		HttpServer server = HttpServer.create(
				new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			Path image = Path.of("stubs/img", Path.of(name).getFileName().toString());
			if (name.startsWith("img/") && Files.isRegularFile(image))
				send(exchange, 200, Files.readAllBytes(image));
			else if (data.has(name))
				send(exchange, 200, select(data.getAsJsonArray(name),
						exchange.getRequestURI().getRawQuery()).toString().getBytes(StandardCharsets.UTF_8));
			else
				send(exchange, 404, ("no " + name).getBytes(StandardCharsets.UTF_8));
		});
		server.start();
	}

	// The items of list that match each parameter of query but size, at most size of them.
	static JsonArray select(JsonArray list, String query) {
		JsonArray result = new JsonArray();
		int size = Integer.MAX_VALUE;
		String[] pairs = query == null ? new String[0] : query.split("&");
		for (String pair : pairs)
			if (pair.startsWith("size="))
				size = Integer.parseInt(pair.substring(5));
		for (JsonElement item : list) {
			boolean match = true;
			for (String pair : pairs) {
				String[] kv = pair.split("=", 2);
				JsonElement field = item.getAsJsonObject().get(kv[0]);
				match &= kv[0].equals("size") || field != null && field.getAsString()
						.equals(URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
			}
			if (match && result.size() < size)
				result.add(item);
		}
		return result;
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
