// Stand-in for the app's configuration server, which can't be had here. The app reaches it through the
// JVM's proxy settings (http.proxyHost/http.proxyPort pointed at it): a request for a file that stands
// in its folder gets that file, any other request the folder's config.json.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            byte[] body = Files.readAllBytes((file.isFile() ? file : new File(folder, "config.json")).toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Arguments: the port (0 for any free one) and the folder (stubs by default). */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, new File(args.length > 1 ? args[1] : "stubs"));
        System.out.println("config server on 127.0.0.1:" + server.getAddress().getPort());
    }
}
