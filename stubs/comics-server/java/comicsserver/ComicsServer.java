// Stand-in for the comics server that KEY's url* fields name, which can't be had here: not the
// real server. It answers from the data files in stubs/comics-server/data, on this machine only.
package comicsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Answers GET /calrolin/NAME.php from data/NAME/MA.json when that folder exists (MA being the
 * request's ma; [] when no file has it), else from data/NAME.json. dayloilen.php records its
 * parameters as a report. Any other path is a file under data/ (chapter pages, images). Every
 * "{base}" in a text file is replaced by this server's address.
 */
public class ComicsServer {
    private final HttpServer server;
    private final Path data;
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    /**
     * Listens on the loopback address, on the setting comics.port (0: any free port).
     */
    public ComicsServer() throws IOException {
        data = Paths.get("stubs/comics-server/data");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("comics.port", 0)), 0);
        server.createContext("/", this::answer);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String base() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /**
     * The reports sent to dayloilen.php, oldest first: tenchap, mauser, matruyen and noidung.
     */
    public List<Map<String, String>> reports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path file = data.resolve(path.substring(1)).normalize();
        byte[] body = null;
        if (name.equals("dayloilen.php")) {
            reports.add(query);
            System.out.println("Report: " + query);
            body = "ok".getBytes(StandardCharsets.UTF_8);
        } else if (name.endsWith(".php")) {
            String table = name.substring(0, name.length() - 4);
            if (Files.isDirectory(data.resolve(table))) {
                file = data.resolve(table).resolve(query.get("ma") + ".json");
                if (!Files.isRegularFile(file)) body = "[]".getBytes(StandardCharsets.UTF_8);
            } else {
                file = data.resolve(table + ".json");
            }
        }
        if (body == null && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            if (!name.endsWith(".png")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
