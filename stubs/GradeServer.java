// Stand-in for the maker's grade data server, which can't be had here (see README).
// JDK only, on loopback: answers the app's POST to /android/index.php/api/getdata/ with a JSON
// array built from a tab-separated grade file (stubs/grades.tsv: a header of field names, then a
// grade a line). A request without a key is refused.
// Start: java stubs/GradeServer.java [port, 8095 by default] [grade file]
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class GradeServer {

	public static HttpServer start(int port, Path grades) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/android/index.php/api/getdata/", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			boolean keyed = false;
			for (String pair : form.split("&")) {
				keyed |= pair.startsWith("key=") && !URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8).isEmpty();
			}
			keyed &= exchange.getRequestMethod().equals("POST");
			byte[] body = (keyed ? json(grades) : "{\"error\":\"a key is required\"}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(keyed ? 200 : 403, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** The grade file as a JSON array: one object a line, keyed by the header's field names. */
	static String json(Path grades) throws IOException {
		List<String> lines = Files.readAllLines(grades, StandardCharsets.UTF_8);
		String[] fields = lines.get(0).split("\t");
		StringBuilder out = new StringBuilder("[");
		for (String line : lines.subList(1, lines.size())) {
			if (line.isEmpty()) continue;
			String[] values = line.split("\t", -1);
			out.append(out.length() > 1 ? ",{" : "{");
			for (int i = 0; i < fields.length; i++) {
				out.append(i > 0 ? "," : "").append(quote(fields[i])).append(':').append(quote(i < values.length ? values[i] : ""));
			}
			out.append('}');
		}
		return out.append(']').toString();
	}

	static String quote(String s) {
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
		Path grades = Paths.get(args.length > 1 ? args[1] : "stubs/grades.tsv");
		start(port, grades);
		System.out.println("Grade server stand-in on http://127.0.0.1:" + port + " serving " + grades);
	}
}
