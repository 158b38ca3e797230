/*
 * Stands in for the MelneTec API server (the app's maker's HTTP API, which cannot be reached here):
 * an HTTPS server on loopback serving the endpoints the app calls (app/network/ApiService.java,
 * RefreshTokenService.java) under any "/<original host>/api/" prefix, so that the app's absolute
 * URLs, rewritten by the melnetec.api setting to https://127.0.0.1:<port>/<host>/api/..., reach it.
 *
 * In-process: ApiServer server = new ApiServer().start(0);
 *   System.setProperty("melnetec.api", server.getBaseAddress());
 *   HttpClientFactory.serverCertificate = server.getCertificate();
 * Alone: mvn -o -q test-compile exec:java   (prints the address and the certificate PEM)
 */
package com.melnetec.apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import static com.melnetec.apistub.ApiState.map;

public final class ApiServer {
    /** The endpoints that need "Authorization: Bearer <access token>" (routeSignedIn). */
    private static final Set<String> SIGNED_IN = Set.of("POST v1/account", "GET v1/user/settings",
            "POST v1/inapp/android", "POST v1/web/authorize", "POST v1/credentials", "POST v3/vpn/config",
            "POST v2/vpn/config", "GET v1/wireguard/credentials", "POST v1/wireguard/connect",
            "POST v1/wireguard/deprovision");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ApiState state = new ApiState();
    private final Locations locations;
    private final HeldCertificate certificate = new HeldCertificate.Builder()
            .commonName("MelneTec API stand-in")
            .addSubjectAlternativeName("127.0.0.1")
            .addSubjectAlternativeName("localhost")
            .rsa2048()
            .build();
    private final Set<String> downHosts = ConcurrentHashMap.newKeySet();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpsServer server;
    private ExecutorService executor;

    public ApiServer() {
        try {
            locations = Locations.load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts listening on 127.0.0.1 (port 0 = any free port). */
    public synchronized ApiServer start(int port) {
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(serverCertificates.sslContext()));
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the melnetec.api setting: https://127.0.0.1:<port>/ */
    public String getBaseAddress() {
        return "https://127.0.0.1:" + getPort() + "/";
    }

    /** The certificate the app must trust (HttpClientFactory.serverCertificate). */
    public X509Certificate getCertificate() {
        return certificate.certificate();
    }

    public String getCertificatePem() {
        return certificate.certificatePem();
    }

    /** Accounts, purchases, devices, tokens, TV pushes, tickets. */
    public ApiState state() {
        return state;
    }

    /**
     * Every request to this host prefix fails with 503 until markUp; host as "client.service.example"
     * or as the app's address "https://client.service.example/api/".
     */
    public void markDown(String host) {
        downHosts.add(hostOf(host));
    }

    public void markUp(String host) {
        downHosts.remove(hostOf(host));
    }

    private static String hostOf(String address) {
        return address.replaceFirst("^https?://", "").replaceFirst("/.*$", "");
    }

    /** Requests served so far, as "METHOD host path" (e.g. "GET mirror.service.example v1/health"). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            List<String> segments = new ArrayList<>(Arrays.asList(exchange.getRequestURI().getPath().split("/")));
            segments.removeIf(String::isEmpty);
            int api = segments.indexOf("api");
            if (api < 0 || api > 1) {
                throw new ApiException(404, "NotFound", "No such endpoint.");
            }
            String host = api == 0 ? "" : segments.get(0);
            String path = String.join("/", segments.subList(api + 1, segments.size()));
            String method = exchange.getRequestMethod();
            requests.add(method + " " + host + " " + path);
            if (downHosts.contains(host)) {
                throw new ApiException(503, "ServiceUnavailable", "The service is down.");
            }
            JsonObject body = readBody(exchange);
            Object answer = route(exchange, method, path, body);
            if (answer instanceof String) {
                send(exchange, 200, "text/plain; charset=utf-8", (String) answer);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
            }
        } catch (ApiException e) {
            Map<String, Object> error = map("result", "error", "errorCode", e.errorCode, "errorMessage", e.errorMessage);
            send(exchange, e.status, "application/json; charset=utf-8", gson.toJson(error));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    "{\"result\":false,\"errorCode\":\"ServerError\",\"errorMessage\":\"Internal error.\"}");
        } finally {
            exchange.close();
        }
    }

    private Object route(HttpExchange exchange, String method, String path, JsonObject body) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        switch (method + " " + path) {
            case "GET v1/health":
                return result("message", "Service is healthy.");
            case "GET v1/ip":
                return exchange.getRemoteAddress().getAddress().getHostAddress();
            case "GET v2/locations":
                return result("data", locations.all());
            case "POST v3/best-location": {
                String protocol = string(body, "protocol");
                return result("data", locations.best(protocol == null ? "wireguard" : protocol,
                        number(body, "latitude"), number(body, "longitude")));
            }
            case "POST v1/email":
                state.checkEmail(string(body, "email"));
                return result("message", "The e-mail address is available.");
            case "POST v1/register":
                return result("data", state.register(string(body, "username"), string(body, "password"),
                        string(body, "device_id")));
            case "POST v1/authenticate":
                return result("data", state.login(string(body, "username"), string(body, "password"),
                        string(body, "device_id")));
            case "POST v1/refreshtoken":
                return result("data", state.refresh(authorization, string(body, "device_id")));
            case "POST v1/revoke":
                state.revoke(authorization);
                return result("message", "The token was revoked.");
            case "POST v1/reset-password":
                state.resetPassword(string(body, "email"));
                return result("message", "If the account exists, a reset link was sent to it.");
            case "POST v1/web/create":
                return result("data", state.createPairing(string(body, "deviceToken"), string(body, "deviceType")));
            case "POST v1/web/authenticate":
                return result("data", state.authenticatePairing(string(body, "uuid")));
            case "POST v1/ticket":
                return result("data", map("ticketId", state.ticket(string(body, "message"))));
            default:
                if (!SIGNED_IN.contains(method + " " + path)) {
                    throw new ApiException(404, "NotFound", "No such endpoint: " + method + " " + path + ".");
                }
                return routeSignedIn(method, path, body, state.authenticate(authorization).account);
        }
    }

    private Object routeSignedIn(String method, String path, JsonObject body, ApiState.Account account) {
        switch (method + " " + path) {
            case "POST v1/account":
                return result("data", state.accountData(account));
            case "GET v1/user/settings":
                return result("data", List.of(map("name", "weblock", "value", state.weblock(account))));
            case "POST v1/inapp/android":
                state.purchase(account, string(body, "purchasetoken"), string(body, "package"),
                        string(body, "subscriptionid"));
                return result("message", "The purchase was recorded.");
            case "POST v1/web/authorize":
                state.authorizePairing(account, string(body, "uuid"));
                return result("message", "The TV was signed in.");
            case "POST v1/credentials": {
                String[] credentials = state.vpnCredentials(account);
                Map<String, Object> login = map("username", credentials[0], "password", credentials[1]);
                return result("data", map("openvpn", login, "ipsec", login));
            }
            case "POST v3/vpn/config": {
                state.requireActive(account);
                Locations.Location location = locations.find(string(body, "hostname"));
                if (!location.openvpn) {
                    throw new ApiException(400, "InvalidLocation", "OpenVPN is not offered at " + location.title + ".");
                }
                return result("data", locations.openVpnConfigs(location));
            }
            case "POST v2/vpn/config":
                locations.find(string(body, "location"));
                return result("data", locations.dns());
            case "GET v1/wireguard/credentials": {
                state.requireActive(account);
                ApiState.WireGuardPeer peer = state.newPeer(account, Locations.generateKeyPair());
                return result("data", map("privateKey", peer.privateKey, "publicKey", peer.publicKey, "ip", peer.ip));
            }
            case "POST v1/wireguard/connect": {
                state.requireActive(account);
                ApiState.WireGuardPeer peer = state.peer(account, string(body, "ip"), string(body, "publicKey"));
                Locations.Location location = locations.find(string(body, "location"));
                if (!location.wireguard) {
                    throw new ApiException(400, "InvalidLocation", "WireGuard is not offered at " + location.title + ".");
                }
                String dns = locations.dns().get(state.weblock(account) == 1 ? "weblockDns" : "defaultDns");
                return result("data", map("interface", map("address", peer.ip + "/32", "dns", dns, "privateKey", peer.privateKey),
                        "peer", locations.wireGuardPeer(location)));
            }
            case "POST v1/wireguard/deprovision":
                return result("message", state.deprovision(account, string(body, "publicKey"))
                        ? "The WireGuard key was removed." : "Nothing to remove.");
            default:
                throw new IllegalStateException(path);
        }
    }

    private static Map<String, Object> result(String name, Object value) {
        return map("result", "success", name, value);
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                throw new ApiException(400, "BadRequest", "The body must be a JSON object.");
            }
            return json.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new ApiException(400, "BadRequest", "The body is not valid JSON.");
        }
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Double number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsDouble();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: args [port] (default 8443); prints its address and certificate. */
    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("MelneTec API stand-in listening on " + server.getBaseAddress());
        System.out.println("App setting: -Dmelnetec.api=" + server.getBaseAddress()
                + "  (e.g. " + server.getBaseAddress() + "client.service.example/api/v1/health)");
        System.out.println(server.getCertificatePem());
        Thread.currentThread().join();
    }
}
