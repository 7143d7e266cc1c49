/*
 * Answers the feature, purchase, toggle, audience, premium and bundle calls from the shared State
 * and the JSON data files. A purchase resolves its product, checks the sale system and any
 * GOOGLE_PLAY acceptance, then grants a fixed end or extends by "days" on the buyer or on the user
 * found by recipientEmail. A toggle's weighted variant is picked by hashing the user id plus the
 * toggle id modulo 100, so a user always gets the same variant. Weights adding up to less than 100
 * leave the rest of that range to the default state.
 */
package ch.evtevex.bring.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a user may use: bought or granted features and purchases (featuretoggles/rest/retrofit/
 * service/BringRetrofitFeatureService), feature toggles and audiences, the premium front and check
 * (premium/rest/RetrofitBringPremiumService) and bundles (bundles/common/retrofit/
 * RetrofitBringBundleService). Everything answers from the user's state: a new user has no
 * feature and is not premium. Store purchases (GOOGLE_PLAY) count only when a test accepted the
 * order (BringBackendStub.acceptPlayOrder); free backend products (saleSystem BRING) are granted.
 */
final class FeatureResource {

    private final State state;

    FeatureResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.user("GET bringusers/{uuid}/features", this::features);
        router.user("POST v2/bringusers/{uuid}/purchases", this::purchase);
        router.open("GET v2/bringusers/{userUuid}/featuretoggleconfigs", this::toggleConfigs);
        router.open("POST v2/bringusers/{userUuid}/featuretoggles", this::toggleAssignments);
        router.open("GET v2/bringaudiences/{audienceName}/{userUuid}", this::audience);
        router.user("GET v2/premium/premiumfront/{userUuid}", this::premiumFront);
        router.user("GET v2/bringusers/{userUuid}/bundles", this::bundles);
        router.user("GET v2/bringusers/{userUuid}/bundles/{bundleId}", this::bundle);
    }

    private Reply features(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        List<Object> features = new ArrayList<>();
        for (State.Feature feature : user.features.values()) {
            if (feature.active()) {
                features.add(Json.obj(
                        "featureId", feature.featureId,
                        "userUuid", user.uuid,
                        "expiry", Json.iso(feature.expiry),
                        "softExpiry", Json.iso(feature.softExpiry)));
            }
        }
        return Reply.json(Json.obj("features", features));
    }

    /**
     * productId, orderId, purchaseData, recipientEmail (a gift), saleSystem, appInvitationLinkUuid.
     * The product must be sold through that sale system (data/products.json, or an active bundle
     * for BRING); GOOGLE_PLAY orders also need the test's acceptance, else 402 (unpaid).
     */
    private Reply purchase(StubRequest r) {
        State.User buyer = State.self(r, r.param("uuid"));
        String productId = r.requireField("productId");
        String saleSystem = r.requireField("saleSystem");
        String orderId = r.field("orderId");
        JsonObject product = product(r, productId);
        if (product == null || !Json.strings(product.get("saleSystems")).contains(saleSystem)) {
            return Reply.notFound();
        }
        if ("GOOGLE_PLAY".equals(saleSystem) && (orderId == null || !state.acceptedPlayOrders.contains(orderId))) {
            return Reply.error(402, "DEFAULT_ERROR_CODE");
        }
        State.User receiver = buyer;
        String recipientEmail = r.field("recipientEmail");
        if (recipientEmail != null && !recipientEmail.isBlank()) {
            receiver = state.userByEmail(recipientEmail);
            if (receiver == null) {
                return Reply.notFound();
            }
        }
        String featureId = Json.string(product, "featureId");
        JsonElement days = product.get("days");
        if (days == null || days.isJsonNull()) {
            state.grantFeature(receiver, featureId, Json.parseInstant(Json.string(product, "_activeTo")));
        } else {
            state.extendFeature(receiver, featureId, days.getAsLong());
        }
        State.Feature granted = receiver.features.get(featureId);
        return Reply.text(Json.write(Json.obj("featureId", featureId, "userUuid", receiver.uuid, "expiry", Json.iso(granted.expiry))));
    }

    private Reply toggleConfigs(StubRequest r) {
        selfIfSignedIn(r, r.param("userUuid"));
        return Reply.json(Json.select(Json.dataObject("feature-toggles.json").get("toggles"), r.country(), r, t -> true));
    }

    /**
     * Each toggle's state for the user: the one a test assigned, else one of the variants picked by
     * the user id (weighted by "_weight"), else the default state.
     */
    private Reply toggleAssignments(StubRequest r) {
        String userUuid = r.param("userUuid");
        selfIfSignedIn(r, userUuid);
        State.User user = state.user(userUuid);
        List<Object> features = new ArrayList<>();
        for (JsonElement element : Json.dataObject("feature-toggles.json").getAsJsonArray("toggles")) {
            JsonObject toggle = element.getAsJsonObject();
            if (!Json.applies(toggle, r.country())) {
                continue;
            }
            JsonObject chosen = chooseState(toggle, user, userUuid);
            features.add(Json.obj(
                    "id", Json.string(toggle, "id"),
                    "featureId", Json.string(toggle, "featureId"),
                    "toggleState", Json.clean(chosen, r)));
        }
        return Reply.json(Json.obj("features", features));
    }

    private static JsonObject chooseState(JsonObject toggle, State.User user, String userUuid) {
        JsonObject states = toggle.getAsJsonObject("states");
        JsonArray variants = states.has("variants") ? states.getAsJsonArray("variants") : new JsonArray();
        String assigned = user == null ? null : user.toggleAssignments.get(Json.string(toggle, "featureId"));
        if (assigned != null) {
            for (JsonElement v : variants) {
                if (assigned.equals(Json.string(v.getAsJsonObject(), "id"))) {
                    return v.getAsJsonObject();
                }
            }
            if (assigned.equals(Json.string(states.getAsJsonObject("default"), "id"))) {
                return states.getAsJsonObject("default");
            }
        }
        int total = 0;
        for (JsonElement v : variants) {
            total += v.getAsJsonObject().has("_weight") ? v.getAsJsonObject().get("_weight").getAsInt() : 0;
        }
        if (total > 0) {
            int pick = Math.floorMod((userUuid + Json.string(toggle, "id")).hashCode(), 100);
            int sum = 0;
            for (JsonElement v : variants) {
                JsonObject variant = v.getAsJsonObject();
                sum += variant.has("_weight") ? variant.get("_weight").getAsInt() : 0;
                if (pick < sum) {
                    return variant;
                }
            }
        }
        return states.getAsJsonObject("default");
    }

    /** Membership by the rules of data/audiences.json, or as a test put the user in (BringBackendStub.addToAudience). */
    private Reply audience(StubRequest r) {
        String audience = r.param("audienceName");
        selfIfSignedIn(r, r.param("userUuid"));
        State.User user = state.user(r.param("userUuid"));
        boolean member = user != null && (user.audiences.contains(audience) || state.matchesRule(user, Json.string(Json.dataObject("audiences.json"), audience)));
        return Reply.json(Json.obj("audienceId", audience, "isInAudicence", member));
    }

    /**
     * The premium activator of data/premium.json with a STATUS module telling whether the user's
     * premium runs and until when; with ?checkShowPremium=true whether premium is offered in the
     * country and the user's test group.
     */
    private Reply premiumFront(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        JsonObject premium = Json.dataObject("premium.json");
        if ("true".equals(r.query("checkShowPremium"))) {
            List<String> groups = Json.strings(premium.get("_groups"));
            String group = groups.isEmpty() ? null : groups.get(Math.floorMod(user.uuid.hashCode(), groups.size()));
            return Reply.json(Json.obj("showPremium", Json.applies(premium, r.country()), "group", group));
        }
        if (!Json.applies(premium, r.country())) {
            return Reply.notFound();
        }
        JsonObject front = Json.clean(premium.get("front"), r).getAsJsonObject();
        String featureId = Json.string(premium, "_featureId");
        State.Feature feature = user.features.get(featureId);
        boolean active = feature != null && feature.active();
        JsonObject status = Json.clean(premium.get(active ? "_statusActive" : "_statusInactive"), r).getAsJsonObject();
        if (active) {
            JsonObject content = status.getAsJsonObject("content");
            content.addProperty("description", Json.string(content, "description").replace("{expiry}", feature.expiry.toString().substring(0, 10)));
        }
        JsonArray information = new JsonArray();
        information.add(status);
        if (front.has("information")) {
            information.addAll(front.getAsJsonArray("information"));
        }
        front.add("information", information);
        return Reply.json(front);
    }

    private Reply bundles(StubRequest r) {
        State.self(r, r.param("userUuid"));
        List<Object> bundles = new ArrayList<>();
        for (JsonElement element : Json.select(Json.dataObject("bundles.json").get("bundles"), r.country(), r, b -> true)) {
            JsonObject bundle = element.getAsJsonObject();
            Map<String, Object> overview = Json.obj();
            for (String key : new String[]{"bundleId", "activeFrom", "activeTo", "name", "backgroundColor", "foregroundColor", "imageUrl", "lottieAnimationUrl", "bringTrackingCategory"}) {
                if (bundle.has(key)) {
                    overview.put(key, bundle.get(key));
                }
            }
            bundles.add(overview);
        }
        return Reply.json(Json.obj("bundles", bundles));
    }

    private Reply bundle(StubRequest r) {
        State.self(r, r.param("userUuid"));
        String bundleId = r.param("bundleId");
        List<JsonElement> found = Json.select(Json.dataObject("bundles.json").get("bundles"), r.country(), r,
                b -> bundleId.equals(Json.string(b, "bundleId")));
        if (found.isEmpty()) {
            return Reply.notFound();
        }
        JsonObject bundle = found.get(0).getAsJsonObject();
        bundle.remove("backgroundColor");
        bundle.remove("foregroundColor");
        bundle.remove("lottieAnimationUrl");
        return Reply.json(bundle);
    }

    /** The product [productId]: an entry of data/products.json, or a bundle of the country (free through BRING). */
    private JsonObject product(StubRequest r, String productId) {
        for (JsonElement element : Json.dataObject("products.json").getAsJsonArray("products")) {
            if (productId.equals(Json.string(element.getAsJsonObject(), "productId"))) {
                return element.getAsJsonObject();
            }
        }
        for (JsonElement element : Json.dataObject("bundles.json").getAsJsonArray("bundles")) {
            JsonObject bundle = element.getAsJsonObject();
            if (productId.equals(Json.string(bundle, "bundleId")) && Json.applies(bundle, r.country())) {
                JsonObject product = new JsonObject();
                product.addProperty("productId", productId);
                product.addProperty("featureId", productId);
                JsonArray saleSystems = new JsonArray();
                saleSystems.add("BRING");
                product.add("saleSystems", saleSystems);
                if (bundle.has("_activeTo")) {
                    product.add("_activeTo", bundle.get("_activeTo"));
                }
                return product;
            }
        }
        return null;
    }

    /** Calls that may come before sign-in: a token, if sent, must belong to [uuid]. */
    static void selfIfSignedIn(StubRequest r, String uuid) {
        if (r.user != null && r.header("Authorization") != null && !r.user.uuid.equals(uuid)) {
            throw StubError.forbidden();
        }
    }
}
