// Stand-in for the registry backend (a PostgREST-style server that can't be had here): a small
// HTTP server on this machine that keeps hospitals (sites) and the procedures it receives, and
// answers the app's two calls from what it holds.
//   GET  <base>/site_information?code=eq.<code>  -> 200, the matching sites as a JSON array
//   POST <base>/procedure_information            -> 201, [the stored row] (an empty body unless
//                                                   the request asks "Prefer: return=representation");
//                                                   409 when the procedure_id is already stored
// A request without an "Authorization: Bearer <token>" header is refused with 401.
// Run: java -cp <classes and gson> registry.RegistryServer <port> [<code> <name> <country>]...
package registry;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RegistryServer {
    private final Gson gson = new Gson();
    private final List<JsonObject> sites = new ArrayList<>();
    private final List<JsonObject> procedures = new ArrayList<>();
    private final HttpServer server;

    public RegistryServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/site_information", this::siteInformation);
        server.createContext("/api/procedure_information", this::procedureInformation);
    }

    public static void main(String[] args) throws IOException {
        RegistryServer registry = new RegistryServer(Integer.parseInt(args[0]));
        for (int i = 1; i + 2 < args.length; i += 3) {
            registry.addSite(args[i], args[i + 1], args[i + 2]);
        }
        registry.start();
        System.out.println("Registry at " + registry.baseUrl());
    }

    public synchronized void addSite(String code, String name, String country) {
        JsonObject site = new JsonObject();
        site.addProperty("id", String.valueOf(sites.size() + 1));
        site.addProperty("code", code);
        site.addProperty("name", name);
        site.addProperty("country", country);
        sites.add(site);
    }

    public synchronized List<JsonObject> procedures() {
        return new ArrayList<>(procedures);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's client takes, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    private synchronized void siteInformation(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, error("method not allowed"));
            return;
        }
        // Only the filter the app sends is understood: code=eq.<code>
        String filter = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("code=")) {
                    filter = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8.name());
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject site : sites) {
            if (filter == null || filter.equals("eq." + site.get("code").getAsString())) {
                found.add(site);
            }
        }
        reply(exchange, 200, gson.toJson(found));
    }

    private synchronized void procedureInformation(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, error("method not allowed"));
            return;
        }
        JsonObject row;
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            row = gson.fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            row = null;
        }
        if (row == null) {
            reply(exchange, 400, error("body is not a JSON object"));
            return;
        }
        JsonElement procedureId = row.get("procedure_id");
        for (JsonObject stored : procedures) {
            if (procedureId != null && procedureId.equals(stored.get("procedure_id"))) {
                reply(exchange, 409, error("duplicate key value violates unique constraint \"procedure_id\""));
                return;
            }
        }
        row.addProperty("id", procedures.size() + 1);
        procedures.add(row);
        List<JsonObject> stored = new ArrayList<>();
        stored.add(row);
        boolean representation = "return=representation".equals(exchange.getRequestHeaders().getFirst("Prefer"));
        reply(exchange, 201, representation ? gson.toJson(stored) : "");
    }

    private boolean authorized(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            reply(exchange, 401, error("no bearer token"));
            return false;
        }
        return true;
    }

    private String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return gson.toJson(error);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // -1: no body at all (0 would mean a chunked one)
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
