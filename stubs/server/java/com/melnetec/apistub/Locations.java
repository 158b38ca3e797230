/*
 * Stands in for the MelneTec API server (the app's maker's HTTP API, which cannot be reached here):
 * the VPN locations and what is served about them - the list (from locations.json), the best
 * location by distance, DNS settings, OpenVPN profiles and WireGuard keys.
 */
package com.melnetec.apistub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.XECPrivateKey;
import java.security.interfaces.XECPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.tls.HeldCertificate;

final class Locations {
    static final int WIREGUARD_PORT = 51820;
    static final int OPENVPN_VERSION = 25;

    static final class Country {
        String name;
        String code;
    }

    static final class Location {
        String key;
        String title;
        String name;
        String hostname;
        Country country;
        double latitude;
        double longitude;
        int download;
        boolean wireguard;
        boolean openvpn;
    }

    static final class Data {
        Map<String, String> dns;
        List<Location> locations;
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final Map<String, String[]> serverKeys = new HashMap<>(); // hostname -> WireGuard key pair
    private final HeldCertificate openVpnCa = new HeldCertificate.Builder()
            .certificateAuthority(0).commonName("MelneTec VPN CA").build();

    Locations(Reader json) {
        data = gson.fromJson(json, Data.class);
        for (Location location : data.locations) {
            serverKeys.put(location.hostname, generateKeyPair());
        }
    }

    /** Reads locations.json from the classpath, else from stubs/server/resources. */
    static Locations load() throws IOException {
        InputStream in = Locations.class.getResourceAsStream("/locations.json");
        if (in == null) {
            in = Files.newInputStream(Path.of("stubs/server/resources/locations.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Locations(reader);
        }
    }

    /** A location by hostname or key, else an InvalidLocation error. */
    Location find(String hostnameOrKey) {
        for (Location location : data.locations) {
            if (location.hostname.equals(hostnameOrKey) || location.key.equals(hostnameOrKey)) {
                return location;
            }
        }
        throw new ApiException(400, "InvalidLocation", "Unknown location " + hostnameOrKey + ".");
    }

    List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        for (Location location : data.locations) {
            list.add(item(location, 0));
        }
        return list;
    }

    /**
     * The locations supporting the protocol ("wireguard" or "openvpn"), nearest to the given point
     * first; without a point, in list order.
     */
    List<JsonObject> best(String protocol, Double latitude, Double longitude) {
        List<Location> matching = new ArrayList<>();
        for (Location location : data.locations) {
            if ("openvpn".equals(protocol) ? location.openvpn : location.wireguard) {
                matching.add(location);
            }
        }
        if (latitude != null && longitude != null) {
            matching.sort(Comparator.comparingDouble(l -> distanceKm(latitude, longitude, l.latitude, l.longitude)));
        }
        List<JsonObject> list = new ArrayList<>();
        for (Location location : matching) {
            double distance = latitude == null || longitude == null ? 0
                    : distanceKm(latitude, longitude, location.latitude, location.longitude);
            list.add(item(location, Math.round(distance)));
        }
        return list;
    }

    Map<String, String> dns() {
        return data.dns;
    }

    /** The OpenVPN profiles of a location: ports 1184 (udp) and 1185 (tcp), config text in base64. */
    List<Map<String, Object>> openVpnConfigs(Location location) {
        List<Map<String, Object>> configs = new ArrayList<>();
        for (String[] port : new String[][] {{"1184", "udp"}, {"1185", "tcp-client"}}) {
            String text = "client\ndev tun\nproto " + port[1] + "\nremote " + location.hostname + " " + port[0] + "\n"
                    + "resolv-retry infinite\nnobind\npersist-key\npersist-tun\nremote-cert-tls server\n"
                    + "cipher AES-256-GCM\nauth SHA256\nauth-user-pass\nverb 3\n"
                    + "<ca>\n" + openVpnCa.certificatePem() + "</ca>\n";
            configs.add(ApiState.map("version", OPENVPN_VERSION, "port", port[0],
                    "config", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))));
        }
        return configs;
    }

    /** The WireGuard peer (server side) of a location: {allowedIPs, endpoint, publicKey}. */
    Map<String, Object> wireGuardPeer(Location location) {
        return ApiState.map("allowedIPs", "0.0.0.0/0", "endpoint", location.hostname + ":" + WIREGUARD_PORT,
                "publicKey", serverKeys.get(location.hostname)[1]);
    }

    /** A real X25519 key pair as WireGuard writes it: {base64 raw private key, base64 raw public key}. */
    static String[] generateKeyPair() {
        try {
            // the JDK's own keys (XEC interfaces), also where Conscrypt is the first provider
            KeyPair pair = KeyPairGenerator.getInstance("X25519", "SunEC").generateKeyPair();
            byte[] privateKey = ((XECPrivateKey) pair.getPrivate()).getScalar().orElseThrow();
            BigInteger u = ((XECPublicKey) pair.getPublic()).getU();
            byte[] publicKey = new byte[32];
            byte[] bigEndian = u.toByteArray();
            for (int i = 0; i < 32 && i < bigEndian.length; i++) {
                publicKey[i] = bigEndian[bigEndian.length - 1 - i]; // little-endian u-coordinate
            }
            Base64.Encoder base64 = Base64.getEncoder();
            return new String[] {base64.encodeToString(privateKey), base64.encodeToString(publicKey)};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject item(Location location, long distance) {
        JsonObject item = gson.toJsonTree(location).getAsJsonObject();
        item.addProperty("distance", distance);
        return item;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
