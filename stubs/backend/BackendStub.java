// A small working stand-in for the app's backend and its billing: catalogue from data files, subscriptions in memory, payments never paid.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub {
    private static final Pattern CATALOGUE = Pattern.compile("/api/(channels|categories|banners|schedules|plans|support)");
    private static final Pattern SUBSCRIPTION = Pattern.compile("/api/devices/([^/]+)/subscription");
    // In schedules.json a match has "day" (days from today) and "time" (local HH:mm); it is served as "startTime" in epoch ms.
    private static final Pattern WHEN = Pattern.compile("\"day\"\\s*:\\s*(\\d+)\\s*,\\s*\"time\"\\s*:\\s*\"(\\d\\d:\\d\\d)\"");

    private record Subscription(String plan, Long endDateMs) {}

    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

    private BackendStub(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static BackendStub start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendStub stub = new BackendStub(server, dataDir);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The only way to give a device a subscription (endDateMs null = no end); there is no HTTP route for it. */
    public void grant(String deviceId, String plan, Long endDateMs) {
        subscriptions.put(deviceId, new Subscription(plan, endDateMs));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean get = exchange.getRequestMethod().equals("GET");
            Matcher catalogue = CATALOGUE.matcher(path), subscription = SUBSCRIPTION.matcher(path);
            if (get && catalogue.matches()) {
                String json = Files.readString(dataDir.resolve(catalogue.group(1) + ".json"));
                send(exchange, 200, catalogue.group(1).equals("schedules") ? withStartTimes(json) : json);
            } else if (get && subscription.matches()) {
                Subscription s = subscriptions.get(subscription.group(1));
                if (s == null) {
                    send(exchange, 404, "{\"error\":\"no subscription\"}");
                } else {
                    boolean valid = s.endDateMs() == null || s.endDateMs() > System.currentTimeMillis();
                    send(exchange, 200, "{\"plan\":\"" + s.plan() + "\",\"endDate\":" + s.endDateMs() + ",\"isValid\":" + valid + "}");
                }
            } else if (exchange.getRequestMethod().equals("POST") && path.equals("/api/payments")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                if (!body.startsWith("{")) send(exchange, 400, "{\"error\":\"expected a JSON object\"}");
                else send(exchange, 200, "{\"status\":\"unpaid\"}"); // billing stand-in: nothing is ever charged
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        } finally {
            exchange.close();
        }
    }

    private static String withStartTimes(String json) {
        return WHEN.matcher(json).replaceAll(m -> "\"startTime\": " + LocalDate.now().plusDays(Long.parseLong(m.group(1)))
                .atTime(LocalTime.parse(m.group(2))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, Path.of(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Backend stub on http://127.0.0.1:" + port + "/");
    }
}
