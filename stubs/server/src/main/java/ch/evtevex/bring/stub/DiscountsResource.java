/*
 * Answers the discount calls from data/discounts.json, filtered to the providers that apply to the
 * request's country. A discount counts as running from activeFrom until just before activeTo, and
 * either bound may be missing. response() sorts matching discounts into current and upcoming lists
 * by category and adds the user's zip code and city. The search and per-provider mapping calls
 * feed it a filter that keeps counts per item and in total, so the limits are applied in the order
 * of the data file. Saved stores are kept in the user's discountStores map as a provider id and
 * store uuid pair.
 */
package ch.evtevex.bring.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Discounts of retail providers (discounts API, discounts/rest/RetrofitBringDiscountsService):
 * the providers of the country (favourite = the user chose a store), a provider's landing page,
 * its current and upcoming discounts by category, discounts matching the user's items, and the
 * store finder. Content comes from data/discounts.json; the chosen stores are the user's state.
 */
final class DiscountsResource {

    private static final String[] DISCOUNTS = {"discounts"};

    private final State state;

    DiscountsResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.add("GET v1/providers", DISCOUNTS, Router.Access.OPEN, this::providers);
        router.add("GET v1/providers/{providerId}/discountsfront", DISCOUNTS, Router.Access.OPEN, this::front);
        router.add("GET v1/discounts/providers/{providerId}", DISCOUNTS, Router.Access.OPEN, this::discountsOfProvider);
        router.add("POST v1/discounts/check", DISCOUNTS, Router.Access.OPEN, this::check);
        router.add("GET v1/discounts/{discountUuid}", DISCOUNTS, Router.Access.OPEN, this::discount);
        router.add("POST v1/discounts/mappings/digest", DISCOUNTS, Router.Access.OPEN, this::digest);
        router.add("POST v1/discounts/mappings/search", DISCOUNTS, Router.Access.OPEN, r -> Reply.json(mapping(r, null, itemIds(r), Integer.MAX_VALUE, Integer.MAX_VALUE)));
        router.add("POST v1/providers/{providerId}/mappings/", DISCOUNTS, Router.Access.OPEN, this::mappingOfProvider);
        router.add("GET v1/providers/{providerId}/stores", DISCOUNTS, Router.Access.OPEN, this::searchStores);
        router.add("POST v1/providers/{providerId}/stores", DISCOUNTS, Router.Access.USER, this::saveStore);
        router.add("DELETE v1/providers/{providerId}/stores/{userStoreUuid}", DISCOUNTS, Router.Access.USER, this::deleteStore);
    }

    private static JsonObject data() {
        return Json.dataObject("discounts.json");
    }

    /** BringProviderConfigurationResponse: the providers where the user chose a store are its favourites. */
    private Reply providers(StubRequest r) {
        List<Object> favourite = new ArrayList<>();
        List<Object> available = new ArrayList<>();
        for (JsonElement element : Json.select(data().get("providers"), r.country(), r, p -> true)) {
            JsonObject provider = element.getAsJsonObject();
            String providerId = Json.string(provider, "providerId");
            List<Object> selected = selectedStores(r, providerId);
            provider.add("selectedStores", Json.tree(selected));
            (selected.isEmpty() ? available : favourite).add(provider);
        }
        return Reply.json(Json.obj("favouriteProviders", favourite, "availableProviders", available));
    }

    private Reply front(StubRequest r) {
        String providerId = provider(r, r.param("providerId"));
        JsonElement modules = data().getAsJsonObject("fronts").get(providerId);
        return Reply.json(Json.obj("providerId", providerId, "modules", modules == null ? List.of() : Json.clean(modules, r)));
    }

    /** Current and upcoming discounts of the provider, optionally of one ?category=. */
    private Reply discountsOfProvider(StubRequest r) {
        String providerId = provider(r, r.param("providerId"));
        String category = r.query("category");
        return Reply.json(response(r, providerId, d -> category == null || category.equals(Json.string(d, "category"))));
    }

    /** DiscountValidityRequest {"discountUuids"}: which are still running. */
    private Reply check(StubRequest r) {
        List<String> valid = new ArrayList<>();
        List<String> expired = new ArrayList<>();
        Instant now = Instant.now();
        for (String uuid : Json.strings(r.jsonObject().get("discountUuids"))) {
            JsonObject discount = discountByUuid(uuid);
            Instant to = discount == null ? null : Json.parseInstant(Json.string(discount, "activeTo"));
            if (discount != null && (to == null || now.isBefore(to))) {
                valid.add(uuid);
            } else {
                expired.add(uuid);
            }
        }
        return Reply.json(Json.obj("validDiscountUuids", valid, "expiredDiscountUuids", expired));
    }

    private Reply discount(StubRequest r) {
        JsonObject discount = discountByUuid(r.param("discountUuid"));
        if (discount == null) {
            return Reply.notFound();
        }
        return Reply.json(Json.obj("providerId", Json.string(discount, "_providerId"), "discount", Json.clean(discount, r)));
    }

    /** How many running discounts of each provider of the country match the items. */
    private Reply digest(StubRequest r) {
        Set<String> items = itemIds(r);
        List<Object> digest = new ArrayList<>();
        int favouriteCount = 0;
        for (JsonElement element : Json.select(data().get("providers"), r.country(), r, p -> true)) {
            String providerId = Json.string(element.getAsJsonObject(), "providerId");
            int count = 0;
            for (JsonObject discount : running(r, providerId)) {
                if (items.contains(Json.string(discount, "mappingItem"))) {
                    count++;
                }
            }
            if (!selectedStores(r, providerId).isEmpty()) {
                favouriteCount += count;
            }
            digest.add(Json.obj("count", count, "providerId", providerId));
        }
        return Reply.json(Json.obj("mappingDigest", digest, "favouriteTotalCount", String.valueOf(favouriteCount), "showNewProviderBadge", false));
    }

    /**
     * The provider's discounts for the body's items: BringDiscountsForItemIdsRequest {"items":
     * [{"itemId"}]}, with limitNumberOfMappings / limitNumberOfMappingsPerItem, or
     * BringDiscountsMappingPayload {"items": [{"source", "itemId"}]}.
     */
    private Reply mappingOfProvider(StubRequest r) {
        String providerId = provider(r, r.param("providerId"));
        JsonObject body = r.jsonObject();
        int limit = body.has("limitNumberOfMappings") ? body.get("limitNumberOfMappings").getAsInt() : Integer.MAX_VALUE;
        int perItem = body.has("limitNumberOfMappingsPerItem") ? body.get("limitNumberOfMappingsPerItem").getAsInt() : Integer.MAX_VALUE;
        return Reply.json(mapping(r, providerId, itemIds(r), limit <= 0 ? Integer.MAX_VALUE : limit, perItem <= 0 ? Integer.MAX_VALUE : perItem));
    }

    private Map<String, Object> mapping(StubRequest r, String providerId, Set<String> items, int limit, int perItem) {
        Map<String, Integer> perItemCount = new LinkedHashMap<>();
        int[] total = {0};
        Predicate<JsonObject> filter = d -> {
            String item = Json.string(d, "mappingItem");
            if (!items.contains(item) || total[0] >= limit || perItemCount.getOrDefault(item, 0) >= perItem) {
                return false;
            }
            perItemCount.merge(item, 1, Integer::sum);
            total[0]++;
            return true;
        };
        return response(r, providerId, filter);
    }

    /** BringDiscountsMappingResponse: the matching discounts of one provider (or of all of the country), by category. */
    private Map<String, Object> response(StubRequest r, String providerId, Predicate<JsonObject> filter) {
        Instant now = Instant.now();
        Map<String, List<JsonElement>> current = new LinkedHashMap<>();
        Map<String, List<JsonElement>> upcoming = new LinkedHashMap<>();
        for (JsonElement element : data().getAsJsonArray("discounts")) {
            JsonObject discount = element.getAsJsonObject();
            if (providerId != null && !providerId.equals(Json.string(discount, "_providerId"))) {
                continue;
            }
            if (providerId == null && provider(r, Json.string(discount, "_providerId"), false) == null) {
                continue;
            }
            Instant from = Json.parseInstant(Json.string(discount, "activeFrom"));
            Instant to = Json.parseInstant(Json.string(discount, "activeTo"));
            if ((to != null && !now.isBefore(to)) || !filter.test(discount)) {
                continue;
            }
            boolean isUpcoming = from != null && now.isBefore(from);
            (isUpcoming ? upcoming : current).computeIfAbsent(Json.string(discount, "category"), k -> new ArrayList<>()).add(Json.clean(discount, r));
        }
        JsonObject zip = state.zipOf(r);
        return Json.obj(
                "providerId", providerId,
                "zipCode", Json.string(zip, "postalCode"),
                "cityName", Json.string(zip, "cityName"),
                "currentDiscounts", discounts(current),
                "upcomingDiscounts", discounts(upcoming));
    }

    private static Map<String, Object> discounts(Map<String, List<JsonElement>> byCategory) {
        List<Object> categories = new ArrayList<>();
        int count = 0;
        for (Map.Entry<String, List<JsonElement>> e : byCategory.entrySet()) {
            categories.add(Json.obj("name", e.getKey(), "discounts", e.getValue()));
            count += e.getValue().size();
        }
        return Json.obj("count", count, "total", count, "categories", categories);
    }

    /** The provider's stores whose name, zip code, city or address contain ?search=. */
    private Reply searchStores(StubRequest r) {
        String providerId = provider(r, r.param("providerId"));
        String search = r.query("search");
        String needle = search == null ? "" : search.toLowerCase(java.util.Locale.ROOT);
        List<Object> stores = new ArrayList<>();
        for (JsonObject store : stores(providerId)) {
            String haystack = (Json.string(store, "name") + " " + Json.string(store, "zipCode") + " " + Json.string(store, "city") + " " + Json.string(store, "address")).toLowerCase(java.util.Locale.ROOT);
            if (haystack.contains(needle)) {
                stores.add(Json.clean(store, r));
            }
        }
        JsonObject provider = providerData(providerId);
        return Reply.json(Json.obj("providerId", providerId, "mapMarker", provider == null ? null : Json.clean(provider.get("_mapMarker"), r), "stores", stores));
    }

    /** BringDiscountStoreSelectorRequest {"providerId", "storeUuid"}: the user shops at that store. */
    private Reply saveStore(StubRequest r) {
        String providerId = provider(r, r.param("providerId"));
        String storeUuid = Json.string(r.jsonObject(), "storeUuid");
        JsonObject store = stores(providerId).stream().filter(s -> Json.string(s, "uuid").equals(storeUuid)).findFirst().orElse(null);
        if (store == null) {
            return Reply.notFound();
        }
        String userStoreUuid = State.newUuid();
        r.user.discountStores.put(userStoreUuid, new String[]{providerId, storeUuid});
        return Reply.json(Json.obj("userStoreUuid", userStoreUuid, "providerId", providerId, "store", Json.clean(store, r)));
    }

    private Reply deleteStore(StubRequest r) {
        String[] stored = r.user.discountStores.get(r.param("userStoreUuid"));
        if (stored == null || !stored[0].equals(r.param("providerId"))) {
            return Reply.notFound();
        }
        r.user.discountStores.remove(r.param("userStoreUuid"));
        return Reply.ok();
    }

    private List<Object> selectedStores(StubRequest r, String providerId) {
        List<Object> selected = new ArrayList<>();
        if (r.user == null) {
            return selected;
        }
        r.user.discountStores.forEach((userStoreUuid, stored) -> {
            if (stored[0].equals(providerId)) {
                stores(providerId).stream().filter(s -> Json.string(s, "uuid").equals(stored[1])).findFirst()
                        .ifPresent(store -> selected.add(Json.obj("userStoreUuid", userStoreUuid, "store", Json.clean(store, r))));
            }
        });
        return selected;
    }

    private List<JsonObject> running(StubRequest r, String providerId) {
        List<JsonObject> result = new ArrayList<>();
        Instant now = Instant.now();
        for (JsonElement element : data().getAsJsonArray("discounts")) {
            JsonObject discount = element.getAsJsonObject();
            Instant from = Json.parseInstant(Json.string(discount, "activeFrom"));
            Instant to = Json.parseInstant(Json.string(discount, "activeTo"));
            if (providerId.equals(Json.string(discount, "_providerId")) && (from == null || !now.isBefore(from)) && (to == null || now.isBefore(to))) {
                result.add(discount);
            }
        }
        return result;
    }

    private static List<JsonObject> stores(String providerId) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("stores")) {
            if (providerId.equals(Json.string(element.getAsJsonObject(), "_providerId"))) {
                stores.add(element.getAsJsonObject());
            }
        }
        return stores;
    }

    private static JsonObject discountByUuid(String uuid) {
        for (JsonElement element : data().getAsJsonArray("discounts")) {
            if (uuid.equals(Json.string(element.getAsJsonObject(), "discountUuid"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject providerData(String providerId) {
        for (JsonElement element : data().getAsJsonArray("providers")) {
            if (providerId.equals(Json.string(element.getAsJsonObject(), "providerId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The provider [providerId] of the request's country, else 404. */
    private String provider(StubRequest r, String providerId) {
        return provider(r, providerId, true);
    }

    private String provider(StubRequest r, String providerId, boolean required) {
        JsonObject provider = providerId == null ? null : providerData(providerId);
        if (provider == null || !Json.applies(provider, r.country())) {
            if (required) {
                throw StubError.notFound();
            }
            return null;
        }
        return providerId;
    }

    private static Set<String> itemIds(StubRequest r) {
        Set<String> items = new HashSet<>();
        JsonElement list = r.jsonObject().get("items");
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                items.add(Json.string(item.getAsJsonObject(), "itemId"));
            }
        }
        return items;
    }
}
