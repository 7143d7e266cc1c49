package ch.evtevex.bring.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Sponsored content of the ad API: promoted sections, section leads, product spotlights
 * (ad/rest/RetrofitBringAdService), sponsored products (common/sponsoredproducts) and the specials
 * landing pages (specials/rest/RetrofitBringSpecialsService), from data/ads.json and
 * data/specials.json for the request's country. Premium users who turned ads off (user setting
 * "premiumHideSponsoredProducts" = "ON" while premium runs) get no sponsored products.
 */
final class AdsResource {

    private final State state;

    AdsResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.open("GET v1/promotedsections", this::promotedSections);
        router.open("GET v1/sectionleads", r -> Reply.json(Json.obj("sectionLeads", select(r, "sectionLeads"))));
        router.open("GET v1/productspotlights/", r -> Reply.json(Json.obj("sectionSpotlights", select(r, "sectionSpotlights"))));
        router.open("GET v1/sponsoredproducts", this::sponsoredProducts);
        router.open("GET v1/specials/landingpage/{uuid}", this::specialsLandingPage);
    }

    private static List<JsonElement> select(StubRequest r, String key) {
        return Json.select(Json.dataObject("ads.json").get(key), r.country(), r, e -> true);
    }

    private Reply promotedSections(StubRequest r) {
        List<JsonElement> recommended = select(r, "recommendedSections");
        return Reply.json(Json.obj(
                "recommendedSection", recommended.isEmpty() ? null : recommended.get(0),
                "searchRecommendedSections", select(r, "searchRecommendedSections"),
                "promotedSections", select(r, "promotedSections")));
    }

    private Reply sponsoredProducts(StubRequest r) {
        List<JsonElement> ads = adsOff(r.user) ? List.of() : select(r, "sponsoredProducts");
        return Reply.json(Json.obj("ads", ads, "tracking", Json.obj(), "totalSPCount", ads.size()));
    }

    private Reply specialsLandingPage(StubRequest r) {
        String uuid = r.param("uuid");
        List<JsonElement> pages = Json.select(Json.dataObject("specials.json").get("landingPages"), r.country(), r,
                p -> uuid.equals(Json.string(p, "uuid")));
        if (pages.isEmpty()) {
            return Reply.notFound();
        }
        JsonObject page = pages.get(0).getAsJsonObject();
        if (adsOff(r.user) && page.has("isAd") && page.get("isAd").getAsBoolean()) {
            return Reply.notFound();
        }
        return Reply.json(page);
    }

    private boolean adsOff(State.User user) {
        String featureId = Json.string(Json.dataObject("premium.json"), "_featureId");
        return user != null && "ON".equals(user.settings.get("premiumHideSponsoredProducts")) && state.hasActiveFeature(user, featureId);
    }
}
