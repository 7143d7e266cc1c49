package ch.evtevex.bring.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The offers tab (offers API): providers of the country, the offers front of a provider, brochures,
 * companies, industries and the user's favourite companies (common/offers/rest/retrofit/*,
 * common/offersfront/services/OffersFrontRetrofitService). Content comes from data/offers.json;
 * the module paths of the front lead back to GET v1/offers, v1/offers/companies and
 * v1/offers/industries with their filters as query parameters.
 */
final class OffersResource {

    private static final String[] OFFERS = {"offers"};

    private final State state;

    OffersResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.add("GET v1/providers/", OFFERS, Router.Access.OPEN, this::providers);
        router.add("GET v1/providers/{providerId}/offersfront/", OFFERS, Router.Access.OPEN, this::front);
        router.add("GET v1/offers/brochures/{brochureId}", OFFERS, Router.Access.OPEN, this::brochure);
        router.add("GET v1/offers/companies", OFFERS, Router.Access.OPEN, this::companies);
        router.add("GET v1/offers/industries", OFFERS, Router.Access.OPEN, this::industries);
        router.add("GET v1/offers", OFFERS, Router.Access.OPEN, this::brochures);
        router.add("GET v1/users/{brn}/favourites/{providerId}", OFFERS, Router.Access.OPEN, this::favourites);
        router.add("POST v1/users/{brn}/favourites/{providerId}", OFFERS, Router.Access.OPEN, this::addFavourite);
        router.add("DELETE v1/users/{brn}/favourites/{providerId}/{favouriteBrn}", OFFERS, Router.Access.OPEN, this::deleteFavourite);
    }

    private static JsonObject data() {
        return Json.dataObject("offers.json");
    }

    /** The providers of the request's country; the app takes the first. */
    private Reply providers(StubRequest r) {
        return Reply.json(Json.obj("providers", Json.select(data().get("providers"), r.country(), r, p -> true)));
    }

    private Reply front(StubRequest r) {
        String providerId = r.param("providerId");
        JsonElement front = data().getAsJsonObject("fronts").get(providerId);
        if (front == null || Json.select(data().get("providers"), r.country(), r, p -> providerId.equals(Json.string(p, "providerId"))).isEmpty()) {
            return Reply.notFound();
        }
        return Reply.json(Json.clean(front, r));
    }

    private Reply brochure(StubRequest r) {
        String id = r.param("brochureId");
        List<JsonElement> found = Json.select(data().get("brochures"), r.country(), r,
                b -> id.equals(Json.string(b, "id")) || id.equals(Json.string(b, "brn")));
        return found.isEmpty() ? Reply.notFound() : Reply.json(found.get(0));
    }

    /**
     * Brochures of the country, filtered by providerId, brochureId (repeatable), industryId,
     * companyId and favourites=true (the companies the user marked), at most limit.
     */
    private Reply brochures(StubRequest r) {
        Predicate<JsonObject> filter = providerFilter(r);
        List<String> ids = r.queries("brochureId");
        if (!ids.isEmpty()) {
            filter = filter.and(b -> ids.contains(Json.string(b, "id")) || ids.contains(Json.string(b, "brn")));
        }
        String industryId = r.query("industryId");
        if (industryId != null) {
            filter = filter.and(b -> b.has("industry") && (industryId.equals(Json.string(b.getAsJsonObject("industry"), "id"))
                    || industryId.equals(Json.string(b.getAsJsonObject("industry"), "brn"))));
        }
        String companyId = r.query("companyId");
        if (companyId != null) {
            filter = filter.and(b -> companyId.equals(companyKey(b.getAsJsonObject("company"))));
        }
        if ("true".equals(r.query("favourites"))) {
            Set<String> favourite = favouriteCompanies(r);
            filter = filter.and(b -> favourite.contains(companyKey(b.getAsJsonObject("company"))));
        }
        List<JsonElement> brochures = Json.select(data().get("brochures"), r.country(), r, filter);
        String limit = r.query("limit");
        if (limit != null && brochures.size() > Integer.parseInt(limit)) {
            brochures = brochures.subList(0, Integer.parseInt(limit));
        }
        return Reply.json(Json.obj("offers", brochures));
    }

    /** The companies that have brochures in the country (of the provider). */
    private Reply companies(StubRequest r) {
        Map<String, JsonElement> companies = new LinkedHashMap<>();
        for (JsonElement element : Json.select(data().get("brochures"), r.country(), r, providerFilter(r))) {
            JsonObject company = element.getAsJsonObject().getAsJsonObject("company");
            if (company != null) {
                companies.putIfAbsent(companyKey(company), company);
            }
        }
        return Reply.json(Json.obj("companies", new ArrayList<>(companies.values())));
    }

    /** The industries of the country's brochures, each with its companies. */
    private Reply industries(StubRequest r) {
        Map<String, JsonObject> industries = new LinkedHashMap<>();
        Map<String, Map<String, JsonElement>> companies = new LinkedHashMap<>();
        for (JsonElement element : Json.select(data().get("brochures"), r.country(), r, providerFilter(r))) {
            JsonObject brochure = element.getAsJsonObject();
            JsonObject industry = brochure.getAsJsonObject("industry");
            if (industry == null) {
                continue;
            }
            String key = industry.get("id").getAsString();
            industries.putIfAbsent(key, industry.deepCopy());
            JsonObject company = brochure.getAsJsonObject("company");
            if (company != null) {
                companies.computeIfAbsent(key, k -> new LinkedHashMap<>()).putIfAbsent(companyKey(company), company);
            }
        }
        List<Object> result = new ArrayList<>();
        industries.forEach((key, industry) -> {
            industry.add("companies", Json.tree(new ArrayList<>(companies.getOrDefault(key, Map.of()).values())));
            result.add(industry);
        });
        return Reply.json(Json.obj("industries", result));
    }

    private Reply favourites(StubRequest r) {
        State.User user = favouritesOwner(r);
        String providerId = r.param("providerId");
        List<JsonObject> favourites = new ArrayList<>();
        for (JsonObject favourite : user.favourites.values()) {
            if (providerId.equals(Json.string(favourite, "providerId"))) {
                favourites.add(favourite);
            }
        }
        return Reply.json(Json.obj("companyFavourites", favourites));
    }

    /** CompanyFavouriteRequest {"companyId", "storeId", "providerId"}; answers FavouriteCompanyResponse. */
    private Reply addFavourite(StubRequest r) {
        State.User user = favouritesOwner(r);
        JsonObject request = r.jsonObject();
        String companyId = Json.string(request, "companyId");
        if (companyId == null) {
            return Reply.badRequest("INVALID");
        }
        String providerId = r.param("providerId");
        String source = sourceOf(r, companyId);
        for (JsonObject existing : user.favourites.values()) {
            if (providerId.equals(Json.string(existing, "providerId")) && companyId.equals(companyKey(existing))) {
                return Reply.json(existing);
            }
        }
        JsonObject favourite = new JsonObject();
        String uuid = State.newUuid();
        favourite.addProperty("uuid", uuid);
        favourite.addProperty("brn", "brn:bring:favourite:" + uuid);
        favourite.addProperty("providerId", providerId);
        favourite.addProperty("source", source);
        boolean offerista = "OFFERISTA".equals(source);
        favourite.addProperty(offerista ? "companyId" : "companyBrn", companyId);
        String storeId = Json.string(request, "storeId");
        if (storeId != null) {
            favourite.addProperty(offerista ? "storeId" : "storeBrn", storeId);
        }
        user.favourites.put(uuid, favourite);
        return Reply.json(favourite);
    }

    private Reply deleteFavourite(StubRequest r) {
        State.User user = favouritesOwner(r);
        String key = r.param("favouriteBrn");
        boolean removed = user.favourites.values().removeIf(f -> key.equals(Json.string(f, "uuid")) || key.equals(Json.string(f, "brn")));
        return removed ? Reply.ok() : Reply.notFound();
    }

    /** The favourites path names the user by its uuid; a token, if sent, must be that user's. */
    private State.User favouritesOwner(StubRequest r) {
        String brn = r.param("brn");
        FeatureResource.selfIfSignedIn(r, brn);
        State.User user = state.user(brn);
        if (user == null) {
            throw StubError.notFound();
        }
        return user;
    }

    private java.util.Set<String> favouriteCompanies(StubRequest r) {
        java.util.Set<String> companies = new java.util.HashSet<>();
        if (r.user != null) {
            for (JsonObject favourite : r.user.favourites.values()) {
                companies.add(companyKey(favourite));
            }
        }
        return companies;
    }

    private static Predicate<JsonObject> providerFilter(StubRequest r) {
        String providerId = r.query("providerId");
        return b -> providerId == null || providerId.equals(Json.string(b, "providerId"));
    }

    private String sourceOf(StubRequest r, String companyId) {
        for (JsonElement element : Json.select(data().get("brochures"), r.country(), r, b -> true)) {
            JsonObject company = element.getAsJsonObject().getAsJsonObject("company");
            if (company != null && companyId.equals(companyKey(company))) {
                return Json.string(company, "source");
            }
        }
        return "BRING_ODM";
    }

    /** A company's identifier as the app uses it: the id for OFFERISTA, the brn for BRING_ODM. */
    private static String companyKey(JsonObject company) {
        if (company == null) {
            return null;
        }
        if ("OFFERISTA".equals(Json.string(company, "source"))) {
            return Json.string(company, "id") != null ? Json.string(company, "id") : Json.string(company, "companyId");
        }
        return Json.string(company, "brn") != null && !company.has("companyBrn") ? Json.string(company, "brn") : Json.string(company, "companyBrn");
    }
}
