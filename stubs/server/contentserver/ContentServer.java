package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's two content servers (files.example and cdn.example, which cannot be
 * reached here): serves the files under stubs/content on this machine. /files/... is the files
 * root and /cdn/... the cdn root; start() points the app's settings content.files and content.cdn
 * at it. A missing file answers 404.
 */
public final class ContentServer {
    private static HttpServer server;

    /**
     * Starts the server once per class loader and returns its base address.
     */
    public static synchronized String start() throws Exception {
        if (server == null) {
            File root = new File(System.getProperty("content.root", "stubs/content")).getAbsoluteFile();
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                File file = new File(root, exchange.getRequestURI().getPath());
                boolean found = file.isFile();
                byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        String base = "http://localhost:" + server.getAddress().getPort();
        System.setProperty("content.files", base + "/files");
        System.setProperty("content.cdn", base + "/cdn");
        return base;
    }
}
