/*
 * Stand-in for the promoted-apps server, which cannot be had here. Listens on localhost:8080 and
 * answers each request with {"moreapps": <the JSON array in the file named on the command line>},
 * reading the file afresh at each request.
 *
 * Start: java stubs/MoreAppServer.java stubs/moreapps.json
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MoreAppServer {
	
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/", exchange -> {
			byte[] body = ("{\"moreapps\": " + new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8") + "}").getBytes("UTF-8");
			exchange.getRequestBody().readAllBytes();
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		System.out.println("MoreAppServer on http://localhost:8080/");
	}
}
