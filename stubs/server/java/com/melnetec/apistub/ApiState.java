/*
 * Stands in for the MelneTec API server (the app's maker's HTTP API, which cannot be reached here):
 * its stored state - accounts, subscriptions, devices, tokens, TV pairings and their push outbox,
 * WireGuard peers, tickets. The public methods are what tests use to arrange and inspect it.
 */
package com.melnetec.apistub;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class ApiState {
    static final long DAY = 86_400;
    static final int GRACE_PERIOD_DAYS = 7;
    static final long PAIRING_TTL = 600;
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern SUBSCRIPTION = Pattern.compile("^(\\d+)_months?");

    static final class Account {
        final String email;
        final byte[] salt = new byte[16];
        byte[] passwordHash;
        String plan = "";
        long expiresAt;             // epoch seconds, 0 = never paid (Pending)
        boolean trial, cancelled;
        int trialDays, weblock;
        String vpnUser, vpnPassword;
        final Map<String, Boolean> devices = new LinkedHashMap<>(); // device id -> revoked

        Account(String email) {
            this.email = email;
        }
    }

    static final class Session {
        final Account account;
        final String device;
        String accessToken, refreshToken;
        long accessExpires, refreshExpires;
        boolean revoked;

        Session(Account account, String device) {
            this.account = account;
            this.device = device;
        }
    }

    static final class Pairing {
        String id, deviceToken, deviceType;
        long expiresAt;
        Account authorizedBy;
        boolean used;
    }

    static final class WireGuardPeer {
        Account account;
        String privateKey, publicKey, ip;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();
    private final Map<String, String> purchaseOwners = new HashMap<>(); // purchase token -> e-mail
    private final Map<String, Pairing> pairings = new HashMap<>();
    private final Map<String, List<Map<String, String>>> outbox = new HashMap<>();
    private final Map<String, WireGuardPeer> peers = new HashMap<>();   // public key -> peer
    private final List<String> tickets = new ArrayList<>();
    private final List<String> resetRequests = new ArrayList<>();
    private int nextPeerAddress = 2;
    private int deviceLimit = 5;
    private long accessTokenTtl = 3600;
    private long refreshTokenTtl = 30 * DAY;
    private long clockOffset;

    // ---- arranging and inspecting (tests) ----

    /** Creates an account (status "Pending" until a purchase or trial). */
    public synchronized void createAccount(String email, String password) {
        if (find(email) != null) {
            throw new ApiException(409, "AccountExists", "An account with this e-mail already exists.");
        }
        Account account = new Account(email.trim());
        random.nextBytes(account.salt);
        account.passwordHash = hash(password, account.salt);
        accounts.put(key(email), account);
    }

    /** Records a store purchase as v1/inapp/android does (e.g. subscriptionId "1_month", "12_months_v3"). */
    public synchronized void recordPurchase(String email, String subscriptionId, String purchaseToken) {
        purchase(require(email), purchaseToken, "com.melnetec.v2", subscriptionId);
    }

    /** Starts a trial of the given length: Active, isTrial, trialDays. */
    public synchronized void startTrial(String email, int days) {
        Account account = require(email);
        account.trial = true;
        account.trialDays = days;
        account.plan = "Trial";
        account.expiresAt = now() + days * DAY;
    }

    public synchronized void setExpiresAt(String email, long epochSeconds) {
        require(email).expiresAt = epochSeconds;
    }

    /** The store reports the subscription as cancelled: no renewal, no grace period. */
    public synchronized void cancelSubscription(String email) {
        require(email).cancelled = true;
    }

    public synchronized void setWeblock(String email, boolean enabled) {
        require(email).weblock = enabled ? 1 : 0;
    }

    public synchronized void setDeviceLimit(int limit) {
        deviceLimit = limit;
    }

    public synchronized void setAccessTokenTtl(long seconds) {
        accessTokenTtl = seconds;
    }

    /** Moves the server's clock forward (token, pairing and subscription expiry). */
    public synchronized void advanceClock(long seconds) {
        clockOffset += seconds;
    }

    /** Revokes a signed-in device: its tokens answer 403 DeviceRevoked until it signs in again. */
    public synchronized void revokeDevice(String email, String deviceId) {
        Account account = require(email);
        String device = deviceKey(deviceId);
        if (!account.devices.containsKey(device)) {
            throw new IllegalArgumentException("no device " + device + " on " + email);
        }
        account.devices.put(device, true);
    }

    /** Device ids signed in and not revoked. */
    public synchronized List<String> devices(String email) {
        List<String> list = new ArrayList<>();
        require(email).devices.forEach((device, revoked) -> {
            if (!revoked) {
                list.add(device);
            }
        });
        return list;
    }

    /** What v1/account answers for this account now. */
    public synchronized Map<String, Object> accountData(String email) {
        return accountData(require(email));
    }

    /** The pushes sent to a TV's device token, oldest first ({type:"tv_auth", result:"success"}). */
    public synchronized List<Map<String, String>> pushes(String deviceToken) {
        return new ArrayList<>(outbox.getOrDefault(deviceToken, List.of()));
    }

    /** Returns the pushes sent to a device token and empties its outbox (delivery). */
    public synchronized List<Map<String, String>> takePushes(String deviceToken) {
        List<Map<String, String>> list = outbox.remove(deviceToken);
        return list == null ? new ArrayList<>() : list;
    }

    /** The device tokens that have pushes waiting. */
    public synchronized List<String> pushTargets() {
        return new ArrayList<>(outbox.keySet());
    }

    /** Ticket messages in order; ticket n (1-based) is tickets().get(n - 1). */
    public synchronized List<String> tickets() {
        return new ArrayList<>(tickets);
    }

    /** E-mail addresses a reset-password mail was sent to. */
    public synchronized List<String> resetRequests() {
        return new ArrayList<>(resetRequests);
    }

    // ---- used by the endpoints ----

    synchronized long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    synchronized void checkEmail(String email) {
        requireEmailFormat(email);
        if (find(email) != null) {
            throw new ApiException(409, "AccountExists", "An account with this e-mail already exists.");
        }
    }

    synchronized Map<String, Object> register(String email, String password, String deviceId) {
        checkEmail(email);
        if (password == null || password.trim().length() < 8) {
            throw new ApiException(400, "RegisterFailed", "The password must have at least 8 characters.");
        }
        createAccount(email, password);
        return signIn(find(email), deviceKey(deviceId));
    }

    synchronized Map<String, Object> login(String email, String password, String deviceId) {
        Account account = email == null ? null : find(email);
        if (account == null || password == null
                || !MessageDigest.isEqual(account.passwordHash, hash(password, account.salt))) {
            // no errorMessage: the app then shows its "invalid login" screen
            throw new ApiException(400, "InvalidCredentials", null);
        }
        return signIn(account, deviceKey(deviceId));
    }

    /** The session of a "Bearer <access token>" header. */
    synchronized Session authenticate(String authorization) {
        Session session = byAccessToken.get(bearer(authorization));
        if (session == null || session.revoked) {
            throw new ApiException(401, "Unauthorized", "Not signed in.");
        }
        if (session.accessExpires <= now()) {
            throw new ApiException(401, "TokenExpired", "The access token has expired.");
        }
        requireDevice(session);
        return session;
    }

    /** v1/refreshtoken: the refresh token as Bearer; issues a new pair and retires the old one. */
    synchronized Map<String, Object> refresh(String authorization, String deviceId) {
        Session session = byRefreshToken.get(bearer(authorization));
        if (session == null || session.revoked || session.refreshExpires <= now()
                || (deviceId != null && !deviceKey(deviceId).equals(session.device))) {
            throw new ApiException(401, "Unauthorized", "The refresh token is not valid.");
        }
        requireDevice(session);
        byAccessToken.remove(session.accessToken);
        byRefreshToken.remove(session.refreshToken);
        return issue(session);
    }

    /** v1/revoke: ends the session the given access or refresh token belongs to. */
    synchronized void revoke(String authorization) {
        String token = bearer(authorization);
        Session session = byAccessToken.containsKey(token) ? byAccessToken.get(token) : byRefreshToken.get(token);
        if (session == null) {
            throw new ApiException(401, "Unauthorized", "Unknown token.");
        }
        session.revoked = true;
    }

    synchronized Map<String, Object> accountData(Account account) {
        long now = now();
        boolean paid = account.expiresAt > 0;
        boolean running = paid && now < account.expiresAt;
        long graceEnds = account.expiresAt + GRACE_PERIOD_DAYS * DAY;
        boolean inGrace = paid && !running && !account.trial && !account.cancelled && now < graceEnds;
        boolean active = running || inGrace;
        return map("email", account.email, "isActive", active,
                "status", !paid ? "Pending" : active ? "Active" : "Expired",
                "plan", account.plan, "expiresAt", account.expiresAt, "inGracePeriod", inGrace,
                "isTrial", account.trial && running, "trialDays", account.trial ? account.trialDays : 0,
                "trialDaysLeft", account.trial && running ? (int) ((account.expiresAt - now + DAY - 1) / DAY) : 0,
                "IsPaymentSubscriptionCancelled", account.cancelled,
                "gracePeriodDays", inGrace ? GRACE_PERIOD_DAYS : 0, "gracePeriodExpiresAt", inGrace ? graceEnds : 0L);
    }

    /** Refuses VPN service to an account that is not active (pending or expired). */
    synchronized void requireActive(Account account) {
        if (!(Boolean) accountData(account).get("isActive")) {
            throw new ApiException(403, "AccountExpired", "The subscription has expired.");
        }
    }

    synchronized void purchase(Account account, String purchaseToken, String packageName, String subscriptionId) {
        if (purchaseToken == null || purchaseToken.isEmpty() || subscriptionId == null) {
            throw new ApiException(400, "InvalidPurchase", "Purchase token and subscription id are required.");
        }
        String owner = purchaseOwners.get(purchaseToken);
        if (owner != null) {
            if (!owner.equals(key(account.email))) {
                throw new ApiException(409, "SubscriptionIdDuplicated", "This subscription belongs to another account.");
            }
            return; // the same purchase sent again
        }
        Matcher matcher = SUBSCRIPTION.matcher(subscriptionId);
        if (!matcher.find()) {
            throw new ApiException(400, "InvalidPurchase", "Unknown subscription " + subscriptionId + ".");
        }
        int months = Integer.parseInt(matcher.group(1));
        purchaseOwners.put(purchaseToken, key(account.email));
        long from = account.trial ? now() : Math.max(now(), account.expiresAt);
        account.expiresAt = from + (months == 12 ? 365 : months * 30L) * DAY;
        account.plan = months == 1 ? "1 Month" : months + " Months";
        account.trial = false;
        account.trialDays = 0;
        account.cancelled = false;
    }

    synchronized int weblock(Account account) {
        return account.weblock;
    }

    synchronized String[] vpnCredentials(Account account) {
        if (account.vpnUser == null) {
            account.vpnUser = "u" + token().substring(0, 10).toLowerCase().replaceAll("[^a-z0-9]", "0");
            account.vpnPassword = token();
        }
        return new String[] {account.vpnUser, account.vpnPassword};
    }

    synchronized Map<String, Object> createPairing(String deviceToken, String deviceType) {
        Pairing pairing = new Pairing();
        pairing.id = UUID.randomUUID().toString();
        pairing.deviceToken = deviceToken == null ? "" : deviceToken;
        pairing.deviceType = deviceType;
        pairing.expiresAt = now() + PAIRING_TTL;
        pairings.put(pairing.id, pairing);
        return map("id", pairing.id, "expiresAt", pairing.expiresAt);
    }

    /** A signed-in phone authorizes the TV showing this QR code; the TV gets a "tv_auth" push. */
    synchronized void authorizePairing(Account account, String uuid) {
        Pairing pairing = pairing(uuid);
        pairing.authorizedBy = account;
        outbox.computeIfAbsent(pairing.deviceToken, k -> new ArrayList<>()).add(Map.of("type", "tv_auth", "result", "success"));
    }

    /** The TV exchanges an authorized pairing for tokens, once. */
    synchronized Map<String, Object> authenticatePairing(String uuid) {
        Pairing pairing = pairing(uuid);
        if (pairing.authorizedBy == null) {
            throw new ApiException(403, "NotAuthorized", "The code has not been confirmed on a phone yet.");
        }
        Map<String, Object> tokens = signIn(pairing.authorizedBy,
                "tv:" + (pairing.deviceToken.isEmpty() ? pairing.id : pairing.deviceToken));
        pairing.used = true;
        return tokens;
    }

    synchronized String ticket(String message) {
        if (message == null || message.trim().isEmpty()) {
            throw new ApiException(400, "InvalidTicket", "The message is empty.");
        }
        tickets.add(message);
        return String.valueOf(tickets.size());
    }

    synchronized void resetPassword(String email) {
        requireEmailFormat(email);
        Account account = find(email);
        if (account != null) {
            resetRequests.add(account.email);
        }
    }

    synchronized WireGuardPeer newPeer(Account account, String[] keyPair) {
        int n = nextPeerAddress++;
        WireGuardPeer peer = new WireGuardPeer();
        peer.account = account;
        peer.privateKey = keyPair[0];
        peer.publicKey = keyPair[1];
        peer.ip = "10.66." + (n / 256) + "." + (n % 256);
        peers.put(peer.publicKey, peer);
        return peer;
    }

    synchronized WireGuardPeer peer(Account account, String ip, String publicKey) {
        WireGuardPeer peer = publicKey == null ? null : peers.get(publicKey);
        if (peer == null || peer.account != account || !peer.ip.equals(ip)) {
            throw new ApiException(400, "InvalidWireguardIp", "The WireGuard address is not registered for this key.");
        }
        return peer;
    }

    synchronized boolean deprovision(Account account, String publicKey) {
        WireGuardPeer peer = publicKey == null ? null : peers.get(publicKey);
        if (peer == null || peer.account != account) {
            return false;
        }
        peers.remove(publicKey);
        return true;
    }

    // ---- internals ----

    /** An ordered JSON object from name, value, name, value... */
    static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    private Map<String, Object> signIn(Account account, String device) {
        if (!Boolean.FALSE.equals(account.devices.get(device))) { // a new or a revoked device
            long inUse = account.devices.values().stream().filter(r -> !r).count();
            if (inUse >= deviceLimit) {
                throw new ApiException(403, "DeviceLimit", "The account is signed in on too many devices.");
            }
        }
        account.devices.put(device, false); // signing in again re-admits a revoked device
        return issue(new Session(account, device));
    }

    private Map<String, Object> issue(Session session) {
        session.accessToken = token();
        session.refreshToken = token();
        session.accessExpires = now() + accessTokenTtl;
        session.refreshExpires = now() + refreshTokenTtl;
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        return map("accessToken", session.accessToken, "refreshToken", session.refreshToken);
    }

    private void requireDevice(Session session) {
        if (Boolean.TRUE.equals(session.account.devices.get(session.device))) {
            throw new ApiException(403, "DeviceRevoked", "This device was signed out of the account.");
        }
    }

    private Pairing pairing(String uuid) {
        Pairing pairing = uuid == null ? null : pairings.get(uuid);
        if (pairing == null || pairing.used || pairing.expiresAt <= now()) {
            throw new ApiException(400, "InvalidQrCode", "The QR code is not valid or has expired.");
        }
        return pairing;
    }

    private void requireEmailFormat(String email) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            throw new ApiException(400, "InvalidEmail", "The e-mail address is not valid.");
        }
    }

    private Account find(String email) {
        return accounts.get(key(email));
    }

    private Account require(String email) {
        Account account = find(email);
        if (account == null) {
            throw new IllegalArgumentException("no account " + email);
        }
        return account;
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String deviceKey(String deviceId) {
        return deviceId == null || deviceId.isEmpty() ? "unknown-device" : deviceId;
    }

    private static String bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return "";
        }
        return authorization.substring("Bearer ".length()).trim();
    }

    private String token() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
