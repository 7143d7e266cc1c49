package ch.evtevex.bring.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The smaller services: push devices and location (location/rest/retrofit/*), tracking events and
 * tracking configurations, brochure events, GDPR consents (activators/gdpr), Google Assistant
 * list links (partners), in-app messages, the search front configuration, catalog extensions and
 * short share links (firebase/rest/retrofit/service/RetrofitBringDeeplinkService).
 */
final class MiscResource {

    private final State state;
    private final Map<String, byte[]> staticImages = new java.util.HashMap<>();

    MiscResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.open("POST bringdevices", this::registerDevice);
        router.open("GET v2/bringdevices/geo", this::geoLookup);
        router.user("GET v2/bringusers/{userUuid}/userlocation", this::userLocation);
        router.user("POST v2/bringusers/{userUuid}/userlocation", this::updateUserLocation);
        router.user("POST v1/userlocation/{userUuid}/override", this::overrideZipCode);
        router.open("POST v1/events", this::trackEvents);
        router.open("GET v1/trackingconfiguration/{name}", this::trackingConfiguration);
        router.open("POST v2/bringuserprofiles/events/brochures", this::brochureEvent);
        router.open("GET v1/consentsfront/{userUuid}", this::consentsFront);
        router.open("POST v1/consents/{userUuid}", this::updateConsents);
        router.user("GET v1/bringusers/{userUuid}/partners/", this::partners);
        router.user("GET v1/bringusers/{userUuid}/partners/google/lists/", this::googleLists);
        router.user("POST v1/bringusers/{userUuid}/partners/google/lists/{listUuid}", this::linkGoogleList);
        router.user("DELETE v1/bringusers/{userUuid}/partners/google/lists/{listUuid}", this::unlinkGoogleList);
        router.user("GET v2/bringusers/{userUuid}/inappmessages", this::messages);
        router.user("GET v2/bringusers/{userUuid}/mainfrontconfig", this::searchFront);
        router.user("GET v2/bringusers/{userUuid}/catalogextensions", this::catalogExtensions);
        router.open("POST v2/bringdeeplinks/shortdynamiclinks", this::shortLink);
        router.file("GET static/{name}", this::staticImage);
    }

    /** email, userUuid, deviceToken, oldDeviceToken (replaced), pushService, appVersion. */
    private Reply registerDevice(StubRequest r) {
        String userUuid = r.requireField("userUuid");
        FeatureResource.selfIfSignedIn(r, userUuid);
        State.User user = state.user(userUuid);
        if (user == null) {
            return Reply.notFound();
        }
        String token = r.requireField("deviceToken");
        String old = r.field("oldDeviceToken");
        user.devices.removeIf(d -> token.equals(d.get("deviceToken")) || (old != null && old.equals(d.get("deviceToken"))));
        user.devices.add(Json.obj(
                "deviceToken", token,
                "pushService", r.field("pushService"),
                "appVersion", r.field("appVersion"),
                "clientInstanceId", r.header("X-BRING-CLIENT-INSTANCE-ID"),
                "client", r.header("X-BRING-CLIENT")));
        return Reply.text(token);
    }

    /** Where the request comes from: the device position headers, else the country's default place. */
    private Reply geoLookup(StubRequest r) {
        JsonObject place = fromHeaders(r);
        if (place == null) {
            place = state.zipOf(r);
        }
        // Every caller gets the fixed loopback address as requestIp here, not the address its
        // request actually came from.
        place.addProperty("requestIp", "127.0.0.1");
        return Reply.json(place);
    }

    private Reply userLocation(StubRequest r) {
        State.self(r, r.param("userUuid"));
        JsonObject place = state.zipOf(r).deepCopy();
        place.addProperty("requestIp", "127.0.0.1");
        return Reply.json(place);
    }

    /** The device position comes as X-BRING-LATITUDE/-LONGITUDE/-ALTITUDE/-ACCURACY headers. */
    private Reply updateUserLocation(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        JsonObject place = fromHeaders(r);
        if (place != null) {
            user.location = place;
        }
        JsonObject answer = state.zipOf(r).deepCopy();
        answer.addProperty("requestIp", "127.0.0.1");
        return Reply.json(answer);
    }

    /** BringChangeZipCodeRequest {"postalOverride": {"postalCode", "country"}}: the place of a known zip code. */
    private Reply overrideZipCode(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        JsonObject request = r.jsonObject();
        JsonObject postal = request.has("postalOverride") && request.get("postalOverride").isJsonObject() ? request.getAsJsonObject("postalOverride") : null;
        if (postal == null) {
            user.locationOverride = null;
            return Reply.json(state.zipOf(r));
        }
        String code = Json.string(postal, "postalCode");
        String country = Json.string(postal, "country");
        JsonElement place = code == null ? null : Json.dataObject("geo.json").getAsJsonObject("zipCodes").get(code);
        if (place == null || (country != null && !country.equalsIgnoreCase(Json.string(place.getAsJsonObject(), "countryIsoCode")))) {
            return Reply.notFound();
        }
        JsonObject override = place.getAsJsonObject().deepCopy();
        override.addProperty("postalCode", code);
        override.addProperty("source", "OVERRIDE");
        user.locationOverride = override;
        return Reply.json(override);
    }

    /** TrackingRequest {"events": [...]}: kept (BringBackendStub.trackedEvents). */
    private Reply trackEvents(StubRequest r) {
        JsonElement events = r.jsonObject().get("events");
        if (events == null || !events.isJsonArray()) {
            return Reply.badRequest("INVALID");
        }
        for (JsonElement event : events.getAsJsonArray()) {
            state.trackedEvents.add(event);
        }
        return Reply.ok();
    }

    /** The tracking configuration brn:bring:trackingconfiguration:apptracking / :useronboarding. */
    private Reply trackingConfiguration(StubRequest r) {
        JsonElement configuration = Json.dataObject("tracking.json").get(r.param("name"));
        return configuration == null ? Reply.notFound() : Reply.json(Json.clean(configuration, r));
    }

    private Reply brochureEvent(StubRequest r) {
        Map<String, String> event = new java.util.LinkedHashMap<>();
        for (String key : new String[]{"userUuid", "companyId", "company", "source", "brochureId", "brochure", "visitorId", "variety", "gender", "ageRange"}) {
            event.put(key, r.field(key));
        }
        state.userEvents.add(event);
        return Reply.text("true");
    }

    /**
     * The consents of data/gdpr.json for the country, each with the user's answer to its version
     * (MISSING while unanswered); without ?filterState=all only the missing ones.
     */
    private Reply consentsFront(StubRequest r) {
        String userUuid = r.param("userUuid");
        FeatureResource.selfIfSignedIn(r, userUuid);
        State.User user = state.user(userUuid);
        List<JsonElement> fronts = Json.select(Json.dataObject("gdpr.json").get("fronts"), r.country(), r, f -> true);
        if (fronts.isEmpty()) {
            return Reply.json(Json.obj());
        }
        JsonObject front = fronts.get(0).getAsJsonObject();
        boolean all = "all".equals(r.query("filterState"));
        JsonArray consents = new JsonArray();
        for (JsonElement element : front.getAsJsonArray("consents")) {
            JsonObject consent = element.getAsJsonObject();
            String[] answer = user == null ? null : user.consents.get(Json.string(consent, "type"));
            String stateOfConsent = answer != null && answer[0].equals(Json.string(consent, "version")) ? answer[1] : "MISSING";
            consent.addProperty("state", stateOfConsent);
            if (all || stateOfConsent.equals("MISSING")) {
                consents.add(consent);
            }
        }
        if (consents.isEmpty()) {
            return Reply.json(Json.obj());
        }
        front.add("consents", consents);
        return Reply.json(front);
    }

    /** BringGdprUpdateConsentRequest {"acceptedConsents": [{"type", "version"}], "declinedConsents": [...]}. */
    private Reply updateConsents(StubRequest r) {
        String userUuid = r.param("userUuid");
        FeatureResource.selfIfSignedIn(r, userUuid);
        State.User user = state.user(userUuid);
        if (user == null) {
            return Reply.notFound();
        }
        JsonObject request = r.jsonObject();
        store(user, request.get("acceptedConsents"), "ACCEPTED");
        store(user, request.get("declinedConsents"), "DECLINED");
        return Reply.ok();
    }

    private static void store(State.User user, JsonElement consents, String answer) {
        if (consents != null && consents.isJsonArray()) {
            for (JsonElement element : consents.getAsJsonArray()) {
                JsonObject consent = element.getAsJsonObject();
                user.consents.put(Json.string(consent, "type"), new String[]{Json.string(consent, "version"), answer});
            }
        }
    }

    private Reply partners(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        return Reply.json(Json.obj("partners", List.of(Json.obj("partnerId", "GOOGLE_LISTS_API", "isLinked", user.googleListsLinked))));
    }

    /**
     * The Google lists of a linked account (data/partners.json): those tied to a list of the user
     * ("linkedPartnerLists") and the others.
     */
    private Reply googleLists(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        List<Object> linked = new ArrayList<>();
        List<Object> notLinked = new ArrayList<>();
        if (user.googleListsLinked) {
            for (JsonElement element : Json.dataObject("partners.json").getAsJsonArray("googleLists")) {
                JsonObject list = element.getAsJsonObject();
                String partnerListId = Json.string(list, "partnerListId");
                String listUuid = user.partnerLists.entrySet().stream().filter(e -> e.getValue().equals(partnerListId)).map(Map.Entry::getKey).findFirst().orElse(null);
                if (listUuid != null && state.lists.containsKey(listUuid)) {
                    linked.add(Json.obj("partnerList", list, "listUuid", listUuid, "origin", "BRING", "isSyncEnabled", true));
                } else {
                    notLinked.add(Json.obj("partnerList", list, "origin", "PARTNER", "isSyncEnabled", false));
                }
            }
        }
        return Reply.json(Json.obj("linkedPartnerLists", linked, "notLinkedPartnerLists", notLinked));
    }

    private Reply linkGoogleList(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        state.memberList(r.param("listUuid"), user);
        if (!user.googleListsLinked) {
            return Reply.forbidden();
        }
        String partnerListId = r.requireField("partnerListId");
        boolean known = false;
        for (JsonElement element : Json.dataObject("partners.json").getAsJsonArray("googleLists")) {
            known |= partnerListId.equals(Json.string(element.getAsJsonObject(), "partnerListId"));
        }
        if (!known) {
            return Reply.notFound();
        }
        user.partnerLists.values().remove(partnerListId);
        user.partnerLists.put(r.param("listUuid"), partnerListId);
        return googleLists(r);
    }

    private Reply unlinkGoogleList(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        user.partnerLists.remove(r.param("listUuid"));
        return googleLists(r);
    }

    /** data/messages.json for the country, within validFrom/validTo, for the users of its "_audience" rule. */
    private Reply messages(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        Instant now = Instant.now();
        List<JsonElement> messages = Json.select(Json.dataObject("messages.json").get("messages"), r.country(), r, m -> {
            Instant from = Json.parseInstant(Json.string(m, "validFrom"));
            Instant to = Json.parseInstant(Json.string(m, "validTo"));
            String audience = Json.string(m, "_audience");
            return (from == null || !now.isBefore(from)) && (to == null || now.isBefore(to)) && (audience == null || state.matchesRule(user, audience));
        });
        return Reply.json(Json.obj("messages", messages));
    }

    private Reply searchFront(StubRequest r) {
        State.self(r, r.param("userUuid"));
        List<JsonElement> configs = Json.select(Json.dataObject("searchfront.json").get("configs"), r.country(), r, c -> true);
        return Reply.json(configs.isEmpty() ? Json.obj() : configs.get(0));
    }

    /** The sections, items, icons and translations of data/catalogextensions.json for ?listArticleLanguage=. */
    private Reply catalogExtensions(StubRequest r) {
        State.self(r, r.param("userUuid"));
        String language = r.query("listArticleLanguage");
        JsonObject result = new JsonObject();
        for (String key : new String[]{"sections", "items", "icons", "translations"}) {
            result.add(key, new JsonArray());
        }
        for (JsonElement element : Json.dataObject("catalogextensions.json").getAsJsonArray("extensions")) {
            JsonObject extension = element.getAsJsonObject();
            if (language != null && Json.strings(extension.get("_languages")).contains(language) && Json.applies(extension, r.country())) {
                JsonObject cleaned = Json.clean(extension, r).getAsJsonObject();
                for (String key : new String[]{"sections", "items", "icons", "translations"}) {
                    if (cleaned.has(key)) {
                        result.getAsJsonArray(key).addAll(cleaned.getAsJsonArray(key));
                    }
                }
            }
        }
        return Reply.json(result);
    }

    /** BringCreateShortDynamicLinkRequest: a short link of the app's link host for the deep link path. */
    private Reply shortLink(StubRequest r) {
        String path = Json.string(r.jsonObject(), "deeplinkPath");
        if (path == null || path.isBlank()) {
            return Reply.badRequest("INVALID");
        }
        String code = State.randomToken().substring(0, 10);
        String shortLink = Links.deeplink("s/" + code);
        state.shortLinks.put(shortLink, path);
        return Reply.json(Json.obj("shortDynamicLink", shortLink));
    }

    /**
     * The pictures the data files name ({files}static/<name>.png): a 64x64 PNG in a colour of its
     * own per name, so that image loading has something real to decode.
     */
    private Reply staticImage(StubRequest r) throws java.io.IOException {
        String name = r.param("name");
        byte[] png = staticImages.get(name);
        if (png == null) {
            // In place of a real picture, the stub draws a 64x64 checkerboard of 16-pixel squares
            // for any name it is asked for. Each name gets its own colour, and the PNG is cached
            // in staticImages for the life of this resource.
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : (rgb & 0xFEFEFE) >> 1);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            png = out.toByteArray();
            staticImages.put(name, png);
        }
        return Reply.bytes("image/png", png);
    }

    private JsonObject fromHeaders(StubRequest r) {
        String latitude = r.header("X-BRING-LATITUDE");
        String longitude = r.header("X-BRING-LONGITUDE");
        if (latitude == null || longitude == null) {
            return null;
        }
        double lat = Double.parseDouble(latitude);
        double lon = Double.parseDouble(longitude);
        JsonObject nearest = null;
        String nearestCode = null;
        double best = Double.MAX_VALUE;
        for (Map.Entry<String, JsonElement> e : Json.dataObject("geo.json").getAsJsonObject("zipCodes").entrySet()) {
            JsonObject place = e.getValue().getAsJsonObject();
            double d = Math.pow(place.get("latitude").getAsDouble() - lat, 2) + Math.pow(place.get("longitude").getAsDouble() - lon, 2);
            if (d < best) {
                best = d;
                nearest = place;
                nearestCode = e.getKey();
            }
        }
        JsonObject result = nearest == null ? new JsonObject() : nearest.deepCopy();
        if (nearestCode != null) {
            result.addProperty("postalCode", nearestCode);
        }
        result.addProperty("latitude", lat);
        result.addProperty("longitude", lon);
        String accuracy = r.header("X-BRING-ACCURACY");
        if (accuracy != null) {
            result.addProperty("accuracyRadius", Double.parseDouble(accuracy));
        }
        result.addProperty("source", "DEVICE");
        return result;
    }
}
