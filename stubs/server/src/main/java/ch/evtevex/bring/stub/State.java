package ch.evtevex.bring.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the stand-in backend knows, in memory for as long as the server runs (an app
 * restart against the same server finds its users, lists and items again). Handlers run one at a
 * time while holding this object's lock.
 */
final class State {

    static final class User {
        final String uuid = newUuid();
        final String publicUuid = newUuid();
        final Instant createdAt = Instant.now();
        String email;
        String passwordHash;
        String name;
        boolean emailVerified;
        String language;
        String country;
        byte[] photo;
        String photoType;
        int photoVersion;
        boolean deleted;
        final Map<String, String> settings = new LinkedHashMap<>();
        final Map<String, Map<String, String>> listSettings = new LinkedHashMap<>();
        final Map<String, Feature> features = new LinkedHashMap<>();
        final Map<String, JsonObject> loyaltyCards = new LinkedHashMap<>();
        final Map<String, JsonObject> vouchers = new LinkedHashMap<>();
        final Map<String, String> toggleAssignments = new LinkedHashMap<>();
        final Set<String> audiences = new LinkedHashSet<>();
        final Map<String, String[]> consents = new LinkedHashMap<>();
        final Map<String, JsonObject> favourites = new LinkedHashMap<>();
        final Map<String, String[]> discountStores = new LinkedHashMap<>();
        final Map<String, String> partnerLists = new LinkedHashMap<>();
        final List<Map<String, Object>> devices = new ArrayList<>();
        JsonObject location;
        JsonObject locationOverride;
        boolean googleListsLinked;

        boolean isAnonymous() {
            return email == null;
        }
    }

    static final class Feature {
        final String featureId;
        final Instant expiry;
        final Instant softExpiry;

        Feature(String featureId, Instant expiry, Instant softExpiry) {
            this.featureId = featureId;
            this.expiry = expiry;
            this.softExpiry = softExpiry;
        }

        boolean active() {
            return expiry == null || Instant.now().isBefore(expiry);
        }
    }

    static final class Token {
        final String userUuid;
        Instant expiresAt;

        Token(String userUuid, Instant expiresAt) {
            this.userUuid = userUuid;
            this.expiresAt = expiresAt;
        }
    }

    static final class Item {
        final String uuid;
        final String itemId;
        String spec;
        JsonArray attributes = new JsonArray();

        Item(String uuid, String itemId, String spec) {
            this.uuid = uuid;
            this.itemId = itemId;
            this.spec = spec;
        }

        Item copy() {
            Item copy = new Item(uuid, itemId, spec);
            copy.attributes = attributes.deepCopy();
            return copy;
        }
    }

    /** One entry of a list's activity stream: what one member added, removed or changed. */
    static final class Session {
        final String uuid = newUuid();
        final String type;
        final String publicUserUuid;
        Instant date = Instant.now();
        final List<Item> items = new ArrayList<>();
        final List<Item> purchase = new ArrayList<>();
        final List<Item> recently = new ArrayList<>();

        Session(String type, String publicUserUuid) {
            this.type = type;
            this.publicUserUuid = publicUserUuid;
        }
    }

    /** An item moved to the purchase list ("PURCHASE") or bought, i.e. moved to recently ("RECENTLY"). */
    static final class History {
        final String itemId;
        final String spec;
        final String action;
        final String publicUserUuid;
        final Instant at;

        History(String itemId, String spec, String action, String publicUserUuid, Instant at) {
            this.itemId = itemId;
            this.spec = spec;
            this.action = action;
            this.publicUserUuid = publicUserUuid;
            this.at = at;
        }
    }

    static final class BringList {
        final String uuid = newUuid();
        final Instant createdAt = Instant.now();
        final String ownerUuid;
        String name;
        String theme;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, Item> purchase = new LinkedHashMap<>();
        final Map<String, Item> recently = new LinkedHashMap<>();
        final List<Session> sessions = new ArrayList<>();
        final List<History> history = new ArrayList<>();
        final Map<String, String> feedback = new HashMap<>();
        final Map<String, JsonObject> details = new LinkedHashMap<>();

        BringList(String ownerUuid, String name, String theme) {
            this.ownerUuid = ownerUuid;
            this.name = name;
            this.theme = theme;
            members.add(ownerUuid);
        }
    }

    static final class Invitation {
        final String uuid = newUuid();
        final Instant createdAt = Instant.now();
        final String listUuid;
        final String fromUserUuid;
        final String fromEmail;
        final String toEmail;
        String state = "PENDING";

        Invitation(String listUuid, String fromUserUuid, String fromEmail, String toEmail) {
            this.listUuid = listUuid;
            this.fromUserUuid = fromUserUuid;
            this.fromEmail = fromEmail;
            this.toEmail = toEmail;
        }
    }

    static final class InvitationLink {
        final String uuid = newUuid();
        final String listUuid;
        final String senderUuid;
        final String channel;
        final String source;

        InvitationLink(String listUuid, String senderUuid, String channel, String source) {
            this.listUuid = listUuid;
            this.senderUuid = senderUuid;
            this.channel = channel;
            this.source = source;
        }
    }

    static final class AppInvitation {
        final String uuid = newUuid();
        final String senderUuid;
        final String channel;
        final JsonElement payload;
        final Set<String> recipients = new LinkedHashSet<>();
        boolean rewardAccepted;

        AppInvitation(String senderUuid, String channel, JsonElement payload) {
            this.senderUuid = senderUuid;
            this.channel = channel;
            this.payload = payload;
        }
    }

    static final class Template {
        final String uuid = newUuid();
        final Instant createdAt = Instant.now();
        final String ownerUuid;
        String type;
        String originSource;
        long contentVersion;
        JsonObject content;
        String imageFileId;

        Template(String ownerUuid) {
            this.ownerUuid = ownerUuid;
        }
    }

    /** A message the real backend would e-mail (magic links, invitations, password resets, ...). */
    static final class Mail {
        final Instant sentAt = Instant.now();
        final String to;
        final String kind;
        final String code;
        final String link;

        Mail(String to, String kind, String code, String link) {
            this.to = to;
            this.kind = kind;
            this.code = code;
            this.link = link;
        }
    }

    static final class Code {
        final String userUuid;
        final String kind;
        final Instant expiresAt;

        Code(String userUuid, String kind, Instant expiresAt) {
            this.userUuid = userUuid;
            this.kind = kind;
            this.expiresAt = expiresAt;
        }
    }

    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    Duration accessTokenLifetime = Duration.ofHours(1);

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, String> socialIdentities = new HashMap<>();
    final Map<String, BringList> lists = new LinkedHashMap<>();
    final Map<String, Invitation> invitations = new LinkedHashMap<>();
    final Map<String, InvitationLink> invitationLinks = new LinkedHashMap<>();
    final Map<String, AppInvitation> appInvitations = new LinkedHashMap<>();
    final Map<String, Template> templates = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> shortLinks = new LinkedHashMap<>();
    final Set<String> acceptedPlayOrders = new HashSet<>();
    final List<Mail> outbox = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonElement> trackedEvents = new ArrayList<>();
    final List<Map<String, String>> userEvents = new ArrayList<>();

    static String newUuid() {
        return UUID.randomUUID().toString();
    }

    static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static String randomCode() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
    }

    static String hash(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    User createUser(String email) {
        User user = new User();
        user.email = email == null ? null : email.trim().toLowerCase(Locale.ROOT);
        users.put(user.uuid, user);
        return user;
    }

    User userByEmail(String email) {
        if (email == null) {
            return null;
        }
        String normalized = email.trim().toLowerCase(Locale.ROOT);
        for (User user : users.values()) {
            if (!user.deleted && normalized.equals(user.email)) {
                return user;
            }
        }
        return null;
    }

    User user(String uuid) {
        User user = uuid == null ? null : users.get(uuid);
        return user == null || user.deleted ? null : user;
    }

    User userByPublicUuid(String publicUuid) {
        for (User user : users.values()) {
            if (!user.deleted && user.publicUuid.equals(publicUuid)) {
                return user;
            }
        }
        return null;
    }

    /** A new access/refresh token pair for [user]; the access token lives for accessTokenLifetime. */
    String[] issueTokens(User user) {
        String access = randomToken();
        String refresh = randomToken();
        accessTokens.put(access, new Token(user.uuid, Instant.now().plus(accessTokenLifetime)));
        refreshTokens.put(refresh, user.uuid);
        return new String[]{access, refresh};
    }

    void revokeTokens(String userUuid) {
        accessTokens.values().removeIf(t -> t.userUuid.equals(userUuid));
        refreshTokens.values().removeIf(u -> u.equals(userUuid));
    }

    String newCode(User user, String kind, Duration lifetime) {
        String code = randomCode() + randomToken().substring(0, 6);
        codes.put(code, new Code(user.uuid, kind, Instant.now().plus(lifetime)));
        return code;
    }

    /** The user a still valid code of [kind] belongs to; the code is used up. */
    User redeemCode(String code, String kind) {
        Code stored = code == null ? null : codes.get(code);
        if (stored == null || !stored.kind.equals(kind) || Instant.now().isAfter(stored.expiresAt)) {
            return null;
        }
        codes.remove(code);
        return user(stored.userUuid);
    }

    void send(String to, String kind, String code, String link) {
        outbox.add(new Mail(to, kind, code, link));
    }

    BringList list(String uuid) {
        BringList list = uuid == null ? null : lists.get(uuid);
        if (list == null) {
            throw StubError.notFound();
        }
        return list;
    }

    /** The list [uuid], which [user] must be a member of (else 403). */
    BringList memberList(String uuid, User user) {
        BringList list = list(uuid);
        if (user == null || !list.members.contains(user.uuid)) {
            throw StubError.forbidden();
        }
        return list;
    }

    List<BringList> listsOf(User user) {
        List<BringList> result = new ArrayList<>();
        for (BringList list : lists.values()) {
            if (list.members.contains(user.uuid)) {
                result.add(list);
            }
        }
        return result;
    }

    /** The signed-in user, who must be [uuid] (the app only asks about its own account). */
    static User self(StubRequest request, String uuid) {
        if (request.user == null || !request.user.uuid.equals(uuid)) {
            throw StubError.forbidden();
        }
        return request.user;
    }

    String storeFile(String contentType, byte[] data) {
        String id = newUuid();
        files.put(id, new StoredFile(contentType, data));
        return id;
    }

    boolean hasActiveFeature(User user, String featureId) {
        Feature feature = user.features.get(featureId);
        return feature != null && feature.active();
    }

    /** Gives [user] the feature until [expiry] (null: for good, i.e. ten years). */
    void grantFeature(User user, String featureId, Instant expiry) {
        Instant until = expiry != null ? expiry : Instant.now().plus(Duration.ofDays(3650));
        user.features.put(featureId, new Feature(featureId, until, null));
    }

    /** Extends the feature by [days] from its current end (or from now). */
    void extendFeature(User user, String featureId, long days) {
        Feature old = user.features.get(featureId);
        Instant from = old != null && old.active() && old.expiry != null ? old.expiry : Instant.now();
        grantFeature(user, featureId, from.plus(Duration.ofDays(days)));
    }

    /**
     * The audience rules of the data files: "FEATURE:<featureId>", "REGISTERED", "ANONYMOUS",
     * "SHARED_LIST", "NEW_USER_DAYS:<days>", "COUNTRY:<code>", "ALL".
     */
    boolean matchesRule(User user, String rule) {
        if (rule == null || rule.equals("ALL")) {
            return rule != null;
        }
        String[] parts = rule.split(":", 2);
        return switch (parts[0]) {
            case "FEATURE" -> hasActiveFeature(user, parts[1]);
            case "REGISTERED" -> !user.isAnonymous();
            case "ANONYMOUS" -> user.isAnonymous();
            case "SHARED_LIST" -> listsOf(user).stream().anyMatch(l -> l.members.size() > 1);
            case "NEW_USER_DAYS" -> user.createdAt.isAfter(Instant.now().minus(Duration.ofDays(Long.parseLong(parts[1]))));
            case "COUNTRY" -> parts[1].equalsIgnoreCase(user.country);
            default -> false;
        };
    }

    /**
     * Where the request's user is: its zip code override, else its last device location, else the
     * country's default place (data/geo.json). Keys as BringGeoLookupResponse.
     */
    JsonObject zipOf(StubRequest request) {
        User user = request.user;
        if (user != null && user.locationOverride != null) {
            return user.locationOverride;
        }
        if (user != null && user.location != null) {
            return user.location;
        }
        JsonObject countries = Json.dataObject("geo.json").getAsJsonObject("countries");
        JsonElement place = countries.get(request.country());
        if (place == null) {
            place = countries.get(Json.string(Json.dataObject("settings.json"), "defaultCountry"));
        }
        JsonObject copy = place.getAsJsonObject().deepCopy();
        copy.addProperty("source", "IP");
        return copy;
    }
}
