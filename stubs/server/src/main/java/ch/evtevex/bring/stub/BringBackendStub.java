package ch.evtevex.bring.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own backend, which can't be had here: a plain JDK HTTP server on
 * 127.0.0.1 with the endpoints the app's current Retrofit interfaces call, over in-memory state.
 *
 * <p>Every API of the app's BringEndpoints has its root here: coreApi is {@code <base>rest/},
 * the others {@code <base><api>/rest/} (prediction, tracking, partner, offers, ad, discounts, user,
 * push). {@link #endpointsJson()} is the BringEndpoints JSON that points the app at this server.
 * Files the server hands out (pictures, template content) are under {@code <base>files/}.
 *
 * <p>Requests must carry the app's headers as its interceptors write them: X-BRING-API-KEY (the
 * placeholder key), and on the secure API "Authorization: Bearer &lt;access token&gt;". An unknown
 * or expired access token gets 401 {"errorcode": 201}, which the app's token authenticator answers
 * with a refresh (POST v2/bringauth/token) and a retry.
 */
public final class BringBackendStub {

    private static final Set<String> API_KEYS = Set.of("BRING_API_KEY_PLACEHOLDER", "BELBELIO_API_KEY_PLACEHOLDER");
    private static final String[] APIS = {"prediction", "tracking", "partner", "offers", "ad", "discounts", "user", "push"};

    private final State state = new State();
    private final Router router = new Router();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final ExecutorService executor;

    private BringBackendStub(int port) throws IOException {
        new AuthResource(state).register(router);
        new UserResource(state).register(router);
        new ListResource(state).register(router);
        new ItemDetailsResource(state).register(router);
        new SettingsResource(state).register(router);
        new InvitationResource(state).register(router);
        new TemplateResource(state).register(router);
        new WalletResource(state).register(router);
        new FeatureResource(state).register(router);
        new StatisticsResource(state).register(router);
        new OffersResource(state).register(router);
        new DiscountsResource(state).register(router);
        new AdsResource(state).register(router);
        new MiscResource(state).register(router);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "bring-backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:[port] (0: a free port). */
    public static BringBackendStub start(int port) {
        try {
            return new BringBackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException("could not start the backend stub on port " + port, e);
        }
    }

    /** "http://127.0.0.1:<port>/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The BringEndpoints JSON (keys name, coreApi, predictionApi, trackingApi, partnerApi,
     * offersApi, adApi, discountsApi, userApi, pushApi) that points every API of the app here; the
     * app reads it from the "app-data" preference "dev-bring-api-endpoint".
     */
    public String endpointsJson() {
        Map<String, Object> endpoints = Json.obj("name", "BackendStub", "coreApi", baseUrl() + "rest/");
        for (String api : APIS) {
            endpoints.put(api + "Api", baseUrl() + api + "/rest/");
        }
        return Json.write(endpoints);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- calls for tests (a test's own doing, never the app's) ----

    /** The messages the backend would have e-mailed: to, kind (MAGIC_LINK, VERIFY_EMAIL, RESET_PASSWORD, INVITATION), code, link. */
    public List<Map<String, String>> outbox() {
        synchronized (state) {
            List<Map<String, String>> mails = new ArrayList<>();
            for (State.Mail mail : state.outbox) {
                mails.add(Map.of("to", mail.to, "kind", mail.kind, "code", mail.code, "link", mail.link, "sentAt", Json.iso(mail.sentAt)));
            }
            return mails;
        }
    }

    /** The code of the newest message of [kind] to [email] (e.g. the magic link code), or null. */
    public String latestCode(String email, String kind) {
        List<Map<String, String>> mails = outbox();
        for (int i = mails.size() - 1; i >= 0; i--) {
            if (mails.get(i).get("to").equalsIgnoreCase(email) && mails.get(i).get("kind").equals(kind)) {
                return mails.get(i).get("code");
            }
        }
        return null;
    }

    /** Confirms the address of a VERIFY_EMAIL message, as the web page of the e-mail link would. */
    public boolean confirmEmail(String code) {
        synchronized (state) {
            State.User user = state.redeemCode(code, "VERIFY_EMAIL");
            if (user != null) {
                user.emailVerified = true;
            }
            return user != null;
        }
    }

    /** Sets a new password with the code of a RESET_PASSWORD message, as the web page of the e-mail link would. */
    public boolean resetPassword(String code, String newPassword) {
        synchronized (state) {
            State.User user = state.redeemCode(code, "RESET_PASSWORD");
            if (user != null) {
                user.passwordHash = State.hash(newPassword);
            }
            return user != null;
        }
    }

    /** Lets every access token handed out so far expire now (refresh tokens stay valid). */
    public void expireAccessTokens() {
        synchronized (state) {
            state.accessTokens.values().forEach(token -> token.expiresAt = Instant.now().minusSeconds(1));
        }
    }

    /** How long new access tokens live (default one hour). */
    public void setAccessTokenLifetime(Duration lifetime) {
        synchronized (state) {
            state.accessTokenLifetime = lifetime;
        }
    }

    /** Gives the user with [email] a feature (e.g. "ch.evtevex.bring.premium") for [duration]. */
    public void grantFeature(String email, String featureId, Duration duration) {
        synchronized (state) {
            state.grantFeature(requireUser(email), featureId, Instant.now().plus(duration));
        }
    }

    /** Accepts a store order id: a GOOGLE_PLAY purchase with it then counts as paid. */
    public void acceptPlayOrder(String orderId) {
        synchronized (state) {
            state.acceptedPlayOrders.add(orderId);
        }
    }

    /** Puts the user into feature toggle [featureId]'s state [stateId]. */
    public void assignToggle(String email, String featureId, String stateId) {
        synchronized (state) {
            requireUser(email).toggleAssignments.put(featureId, stateId);
        }
    }

    public void addToAudience(String email, String audience) {
        synchronized (state) {
            requireUser(email).audiences.add(audience);
        }
    }

    /** The user linked a Google account for Assistant lists. */
    public void linkGoogleLists(String email) {
        synchronized (state) {
            requireUser(email).googleListsLinked = true;
        }
    }

    /** The uuid of the user with [email], or null. */
    public String userUuid(String email) {
        synchronized (state) {
            State.User user = state.userByEmail(email);
            return user == null ? null : user.uuid;
        }
    }

    /** The messages other members sent to the user with [email] (BringNotificationRequest JSON). */
    public List<String> notificationsFor(String email) {
        synchronized (state) {
            String uuid = requireUser(email).uuid;
            List<String> result = new ArrayList<>();
            for (JsonObject notification : state.notifications) {
                if (uuid.equals(Json.string(notification, "receiverUserUuid"))) {
                    result.add(notification.toString());
                }
            }
            return result;
        }
    }

    /** The loyalty cards in the wallet of the user with [email], in their order (BringLoyaltyCardResponse JSON). */
    public List<String> loyaltyCards(String email) {
        synchronized (state) {
            List<String> result = new ArrayList<>();
            for (JsonObject card : requireUser(email).loyaltyCards.values()) {
                result.add(card.toString());
            }
            return result;
        }
    }

    /** The vouchers in the wallet of the user with [email] (BringVoucherResponse JSON). */
    public List<String> vouchers(String email) {
        synchronized (state) {
            List<String> result = new ArrayList<>();
            for (JsonObject voucher : requireUser(email).vouchers.values()) {
                result.add(voucher.toString());
            }
            return result;
        }
    }

    /** The tracking events the app sent (JSON). */
    public List<String> trackedEvents() {
        synchronized (state) {
            List<String> events = new ArrayList<>();
            for (JsonElement event : state.trackedEvents) {
                events.add(event.toString());
            }
            return events;
        }
    }

    /**
     * The items of list [listUuid] as the server holds them, in its order: [part] "purchase" (to
     * buy) or "recently" (recently used); itemId -> specification. Empty for an unknown list.
     */
    public Map<String, String> listItems(String listUuid, String part) {
        synchronized (state) {
            State.BringList list = state.lists.get(listUuid);
            Map<String, String> items = new java.util.LinkedHashMap<>();
            if (list == null) {
                return items;
            }
            Map<String, State.Item> source = "recently".equals(part) ? list.recently : list.purchase;
            for (State.Item item : source.values()) {
                items.put(item.itemId, item.spec == null ? "" : item.spec);
            }
            return items;
        }
    }

    /** The history of list [listUuid] as the server holds it, oldest first: "ACTION itemId" each. */
    public List<String> listHistory(String listUuid) {
        synchronized (state) {
            State.BringList list = state.lists.get(listUuid);
            List<String> entries = new ArrayList<>();
            if (list != null) {
                for (State.History entry : list.history) {
                    entries.add(entry.action + " " + entry.itemId);
                }
            }
            return entries;
        }
    }

    /** "METHOD /path status [X-BRING-CLIENT-INSTANCE-ID]" of every request so far. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    private State.User requireUser(String email) {
        State.User user = state.userByEmail(email);
        if (user == null) {
            throw new IllegalArgumentException("no user " + email);
        }
        return user;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath();
        try {
            reply = route(exchange, path);
        } catch (StubError e) {
            reply = e.reply;
        } catch (RuntimeException e) {
            reply = Reply.json(500, Json.obj("errorCode", "DEFAULT_ERROR_CODE", "message", String.valueOf(e)));
            e.printStackTrace();
        }
        String instance = exchange.getRequestHeaders().getFirst("X-BRING-CLIENT-INSTANCE-ID");
        requestLog.add(exchange.getRequestMethod() + " " + path + " " + reply.status + (instance == null ? "" : " " + instance));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/_stub/")) {
            return admin(new StubRequest(exchange, "_stub", path.substring("/_stub/".length())));
        }
        String api = null;
        String rest = null;
        if (path.startsWith("/rest/")) {
            api = "rest";
            rest = path.substring("/rest/".length());
        } else if (path.startsWith("/files/")) {
            api = "files";
            rest = path.substring("/files/".length());
        } else {
            for (String name : APIS) {
                if (path.startsWith("/" + name + "/rest/")) {
                    api = name;
                    rest = path.substring(name.length() + "/rest/".length() + 1);
                }
            }
        }
        if (api == null) {
            return Reply.notFound();
        }
        StubRequest request = new StubRequest(exchange, api, rest);
        Router.Route route = router.find(request);
        if (route == null) {
            return Reply.notFound();
        }
        synchronized (state) {
            Reply refused = authenticate(request, route.access);
            if (refused != null) {
                return refused;
            }
            try {
                return route.handler.handle(request);
            } catch (StubError e) {
                return e.reply;
            } catch (RuntimeException | IOException e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Reads the headers BringHeadersInterceptor and BringTokenAuthorizationProvider write: the API
     * key must be the app's; a bearer token, when sent, must be known and unexpired (else 401
     * INVALID_ACCESS_TOKEN); USER routes need one (else 401 UNAUTHORIZED). Open calls without a
     * token are attributed to the user of X-BRING-USER-UUID, for content made for that user.
     */
    private Reply authenticate(StubRequest request, Router.Access access) {
        if (access == Router.Access.FILE) {
            return null;
        }
        String key = request.header("X-BRING-API-KEY");
        if (key == null || !API_KEYS.contains(key)) {
            return Reply.authError(401, "invalid api key", AuthResource.INVALID_API_KEY);
        }
        String authorization = request.header("Authorization");
        if (authorization != null && !authorization.isBlank()) {
            String token = authorization.startsWith("Bearer ") ? authorization.substring("Bearer ".length()).trim() : authorization.trim();
            State.Token stored = state.accessTokens.get(token);
            State.User user = stored == null ? null : state.user(stored.userUuid);
            if (user == null || Instant.now().isAfter(stored.expiresAt)) {
                return Reply.authError(401, stored == null ? "invalid access token" : "access token expired", AuthResource.INVALID_ACCESS_TOKEN);
            }
            request.user = user;
            return null;
        }
        if (access == Router.Access.USER) {
            return Reply.authError(401, "authorization required", AuthResource.UNAUTHORIZED);
        }
        request.user = state.user(request.header("X-BRING-USER-UUID"));
        return null;
    }

    /**
     * For the start command and manual use: GET endpoints, GET outbox, POST expire-tokens,
     * POST features?email=&featureId=&days=, POST playorders?orderId=.
     */
    private Reply admin(StubRequest request) {
        switch (request.method + " " + request.path) {
            case "GET endpoints":
                return Reply.bytes("application/json; charset=utf-8", endpointsJson().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            case "GET outbox":
                return Reply.json(outbox());
            case "POST expire-tokens":
                expireAccessTokens();
                return Reply.ok();
            case "POST features":
                grantFeature(request.query("email"), request.query("featureId"), Duration.ofDays(Long.parseLong(request.query("days"))));
                return Reply.ok();
            case "POST playorders":
                acceptPlayOrder(request.query("orderId"));
                return Reply.ok();
            default:
                return Reply.notFound();
        }
    }

    /**
     * Starts the server: {@code java ch.evtevex.bring.stub.BringBackendStub [port]} (default
     * 8765; 0 for a free port). Prints the base URL and the endpoints JSON, then serves until the
     * process ends.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BringBackendStub stub = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Backend stub listening on " + stub.baseUrl());
        System.out.println("dev-bring-api-endpoint=" + stub.endpointsJson());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
