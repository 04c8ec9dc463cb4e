// Stand-in for the music service's API server, which can't be had here. It answers each request
// with the XML file in the given folder named for the request's path and query, as in
// "album&albumId=5.xml" for "/album?&albumId=5" (a POST's body counts as query), else with the file
// named for the path alone ("album.xml"), else 404.
// Start: java stubs/ApiServer.java <folder> [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

public class ApiServer {
    /* The port of api_base_url in src/main/res/values/strings.xml */
    private static final int DEFAULT_PORT = 8347;

    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args[0]);
        int port = (args.length > 1) ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
        System.out.println("Serving " + folder + " on port " + port);
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        String query = Objects.toString(exchange.getRequestURI().getRawQuery(), "")
                + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Path file = folder.resolve(path + query + ".xml");
        if (!Files.isRegularFile(file)) file = folder.resolve(path + ".xml");
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        System.out.println(exchange.getRequestMethod() + " " + path + query + " -> " + (body == null ? 404 : file.getFileName()));
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }
}
