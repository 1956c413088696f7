/*
 * Stand-in for the beacon vendor's cloud that the SDK's ManagementCloudRestApi talks to (the real
 * one can't be reached from here): a small HTTP server on 127.0.0.1 with in-memory devices (their
 * mesh and pending commands), meshes (message buffer as hex, settings version) and the
 * confirmations it accepted. It answers from its state and the request, in the JSON shapes the
 * SDK's deserializers read, and keeps every request's method, path and headers.
 */
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorNube {
    private static final Pattern COMMANDS = Pattern.compile("/v3/devices/([^/]+)/commands");
    private static final Pattern DEVICE = Pattern.compile("/v3/devices/([^/]+)");
    private static final Pattern BUFFER = Pattern.compile("/v3/mesh/(\\d+)/message_buffer");

    /** A device: its mesh (null when in none), pending commands and the settings version it reported. */
    public static class Device {
        public Long meshId;
        public final List<String> commands = new ArrayList<>();
        public Long settingsVersion;
    }

    /** A mesh: its pending message buffer as the hex the client sent ("" when none) and its settings version. */
    public static class Mesh {
        public String messageBuffer = "";
        public long settingsVersion;
    }

    public final Map<String, Device> devices = Collections.synchronizedMap(new LinkedHashMap<String, Device>());
    public final Map<Long, Mesh> meshes = Collections.synchronizedMap(new LinkedHashMap<Long, Mesh>());
    /** Each accepted confirmation: device, mesh_id, settings_version. */
    public final List<JsonObject> confirmations = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** Each request: "method" and "path", then its headers by lowercase name. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final HttpServer server;

    private ServidorNube(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static ServidorNube iniciar() throws IOException {
        final ServidorNube nube = new ServidorNube(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        nube.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                nube.handle(exchange);
            }
        });
        nube.server.start();
        return nube;
    }

    /** The endpoint for CloudManagerConfiguration, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void detener() {
        server.stop(0);
    }

    public Device device(String id, Long meshId) {
        Device device = new Device();
        device.meshId = meshId;
        devices.put(id, device);
        return device;
    }

    public Mesh mesh(long id, String messageBuffer, long settingsVersion) {
        Mesh mesh = new Mesh();
        mesh.messageBuffer = messageBuffer;
        mesh.settingsVersion = settingsVersion;
        meshes.put(id, mesh);
        return mesh;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> request = new LinkedHashMap<>();
        request.put("method", method);
        request.put("path", path);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        requests.add(request);

        Matcher commands = COMMANDS.matcher(path);
        Matcher device = DEVICE.matcher(path);
        Matcher buffer = BUFFER.matcher(path);
        synchronized (this) {
            if (commands.matches() && devices.containsKey(commands.group(1))) {
                List<String> pending = devices.get(commands.group(1)).commands;
                if ("DELETE".equals(method)) {
                    pending.clear();
                    respond(exchange, 204, null);
                } else {
                    JsonObject data = new JsonObject();
                    data.add("commands", strings(pending));
                    respond(exchange, 200, data);
                }
            } else if (device.matches() && devices.containsKey(device.group(1))) {
                Device found = devices.get(device.group(1));
                JsonObject data = new JsonObject();
                if ("POST".equals(method)) {
                    JsonObject body = read(exchange).getAsJsonObject();
                    JsonArray mesh = body.getAsJsonObject("settings").getAsJsonObject("advertisers").getAsJsonArray("mesh");
                    found.settingsVersion = mesh.get(0).getAsJsonObject().get("settings_version").getAsLong();
                    data.addProperty("status", "complete");
                } else {
                    data.addProperty("identifier", device.group(1));
                    if (found.meshId != null) {
                        data.addProperty("mesh_id", found.meshId);
                    }
                }
                respond(exchange, 200, data);
            } else if (buffer.matches() && meshes.containsKey(Long.valueOf(buffer.group(1)))) {
                Mesh mesh = meshes.get(Long.valueOf(buffer.group(1)));
                if ("PUT".equals(method)) {
                    mesh.messageBuffer = read(exchange).getAsJsonObject().get("message_buffer").getAsString();
                    respond(exchange, 204, null);
                } else {
                    JsonObject data = new JsonObject();
                    data.addProperty("message_buffer", mesh.messageBuffer);
                    data.addProperty("settings_version", String.valueOf(mesh.settingsVersion));
                    respond(exchange, 200, data);
                }
            } else if ("/v2/mesh".equals(path)) {
                JsonArray list = new JsonArray();
                for (Map.Entry<Long, Mesh> mesh : meshes.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", mesh.getKey());
                    item.addProperty("settings_version", mesh.getValue().settingsVersion);
                    List<String> members = new ArrayList<>();
                    for (Map.Entry<String, Device> member : devices.entrySet()) {
                        if (mesh.getKey().equals(member.getValue().meshId)) {
                            members.add(member.getKey());
                        }
                    }
                    item.add("devices", strings(members));
                    list.add(item);
                }
                respond(exchange, 200, list);
            } else if ("/v2/mesh/confirm".equals(path) && "POST".equals(method)) {
                JsonArray confirmed = new JsonArray();
                for (JsonElement element : read(exchange).getAsJsonArray()) {
                    JsonObject confirmation = element.getAsJsonObject();
                    Device member = devices.get(confirmation.get("device").getAsString());
                    if (member != null && member.meshId != null && member.meshId == confirmation.get("mesh_id").getAsLong()) {
                        confirmations.add(confirmation);
                        confirmed.add(confirmation);
                    }
                }
                JsonObject response = new JsonObject();
                response.add("confirmed", confirmed);
                send(exchange, 200, response.toString());
            } else {
                respond(exchange, 404, null);
            }
        }
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static JsonElement read(HttpExchange exchange) throws IOException {
        return new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), "UTF-8"));
    }

    /** Answers {"data": data}, or no body when data is null. */
    private static void respond(HttpExchange exchange, int status, JsonElement data) throws IOException {
        if (data == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        send(exchange, status, body.toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
