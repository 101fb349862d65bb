// Stand-in for the vendor's licence/registration server (www.vendor.example), for tries and tests
// on this machine only. It answers every request with HTTP 403, so no registration ever succeeds.
// Start: java stubs/Lizenzserver.java [port]   (default 80, bound to 127.0.0.1)

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class Lizenzserver {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			byte[] antwort = "Registrierung abgelehnt\n".getBytes("UTF-8");
			exchange.sendResponseHeaders(403, antwort.length);
			exchange.getResponseBody().write(antwort);
			exchange.close();
		});
		server.start();
		System.out.println("Lizenzserver-Stub auf 127.0.0.1:" + port + " (lehnt alles ab)");
	}
}
