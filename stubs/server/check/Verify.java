import ch.evtevex.bring.stub.BringBackendStub;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Check of the stand-in backend (not part of the server): runs the calls of the app's jobs against
 * BringBackendStub and parses every answer with the app's own model classes and checked-in Moshi
 * adapters, as the app's Moshi would (polymorphic factories as the Dagger modules register them).
 * Model classes the app build has not compiled yet are reported as SKIP. Run with check/run.sh.
 */
public class Verify {
    static Moshi moshi;
    static HttpClient http = HttpClient.newHttpClient();
    static String base;
    static String token;
    static int ok, failed, skipped;

    static Object obj(String cls) throws Exception {
        return Class.forName(cls).getField("INSTANCE").get(null);
    }

    static void poly(Moshi.Builder b, String baseCls, String def, String... pairs) {
        try {
            Class<?> baseType = Class.forName(baseCls);
            List<String> labels = new ArrayList<>();
            List<Type> types = new ArrayList<>();
            for (int i = 0; i < pairs.length; i += 2) {
                labels.add(pairs[i]);
                types.add(Class.forName(pairs[i + 1]));
            }
            Class<?> f = Class.forName("ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory");
            Constructor<?> c = f.getConstructor(Class.class, List.class, List.class, Object.class, boolean.class);
            Object defValue = def == null ? null : obj(def);
            b.add((JsonAdapter.Factory) c.newInstance(baseType, labels, types, defValue, def != null));
        } catch (Throwable t) {
            System.out.println("  (no factory for " + baseCls + ": " + t + ")");
        }
    }

    static String call(String method, String path, String contentType, String body) throws Exception {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create(base + path))
                .header("X-BRING-API-KEY", "BRING_API_KEY_PLACEHOLDER").header("X-BRING-COUNTRY", "CH")
                .header("X-BRING-CLIENT", "android").header("X-BRING-CLIENT-INSTANCE-ID", "verify");
        if (token != null) r.header("Authorization", "Bearer " + token);
        if (contentType != null) r.header("Content-Type", contentType);
        r.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        HttpResponse<String> resp = http.send(r.build(), HttpResponse.BodyHandlers.ofString());
        if (resp.statusCode() >= 300) System.out.println("  HTTP " + resp.statusCode() + " " + method + " " + path + " " + resp.body());
        return resp.body();
    }

    static String get(String path) throws Exception { return call("GET", path, null, null); }
    static String form(String method, String path, String body) throws Exception { return call(method, path, "application/x-www-form-urlencoded", body); }
    static String json(String method, String path, String body) throws Exception { return call(method, path, "application/json", body); }

    static Object check(String what, String cls, String body) {
        Type type;
        try {
            if (cls.startsWith("List<")) {
                type = Types.newParameterizedType(List.class, Class.forName(cls.substring(5, cls.length() - 1)));
            } else {
                type = Class.forName(cls);
            }
        } catch (ClassNotFoundException e) {
            skipped++;
            System.out.println("SKIP " + what + " (" + cls + " not compiled)");
            return null;
        }
        try {
            Object value = moshi.adapter(type).fromJson(body);
            ok++;
            String s = String.valueOf(value);
            System.out.println("OK   " + what + " -> " + (s.length() > 160 && !System.getenv().containsKey("FULL") ? s.substring(0, 160) + "..." : s));
            return value;
        } catch (Throwable t) {
            failed++;
            System.out.println("FAIL " + what + " (" + cls + "): " + t + "\n     body: " + body);
            return null;
        }
    }

    static String field(String body, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    public static void main(String[] args) throws Exception {
        Moshi.Builder b = new Moshi.Builder();
        String R = "ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringItemAttributeResponse";
        poly(b, R, R + "$Unknown", "PURCHASE_CONDITIONS", R + "$PurchaseConditions", "RETAIL_PRODUCT", R + "$BrochureDiscount");
        String S = "ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse$SessionResponse";
        poly(b, S, S + "$Unknown", "LIST_ITEMS_REMOVED", S + "$SessionItemsRemovedResponse", "LIST_ITEMS_ADDED", S + "$SessionItemsAddedResponse", "LIST_ITEMS_CHANGED", S + "$SessionItemsChanged");
        String I = "ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse";
        poly(b, I, I + "$InspirationStreamUnknownResponse", "TEMPLATE", I + "$InspirationStreamTemplateResponse", "RECIPE", I + "$InspirationStreamTemplateResponse", "RECIPE_COLLECTION", I + "$InspirationStreamTemplateResponse", "POST", I + "$InspirationStreamPostResponse");
        String P = "ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse$PremiumModuleResponse";
        poly(b, P, P + "$Unknown", "ANCHOR", P + "$Anchor", "CONFIGURATION", P + "$Configuration", "CONFIRMATION", P + "$Confirmation", "FEATURES", P + "$Features", "HEADER", P + "$Header", "PROFILE", P + "$Profile", "TEXT", P + "$Text", "PRODUCT_OPTIONS", P + "$ProductOption", "STATUS", P + "$Status", "PRODUCT_SINGLE", P + "$ProductSingle");
        String O = "ch.evtevex.common.offersfront.response.OffersFrontResponse$Module";
        poly(b, O, O + "$Unknown", "OFFERS_LIST", O + "$OffersList", "OFFERS_GRID", O + "$OffersGrid", "POPULAR_OFFERS", O + "$PopularOffersList", "INDUSTRIES_OFFERS", O + "$IndustriesOffers", "HERO_CONTENT", O + "$Slide", "LOCATION_ACTIVATOR", O + "$LocationActivator", "COMPANY_FAVOURITES", O + "$CompanyFavourites", "COMPANY_FAVOURITES_SELECTOR", O + "$CompanyFavouritesSelector", "DISCOUNTS_FAVOURITE_PROVIDERS", O + "$DiscountFavouriteProviders", "DISCOUNTS_AVAILABLE_PROVIDERS", O + "$DiscountAvailableProviders", "SPONSORED_PRODUCTS", O + "$SponsoredProducts", "COMPANY_FAVOURITES_FILTER", O + "$CompanyFavouritesFilter");
        String H = O + "$Slide$Hero";
        poly(b, H, H + "$Unknown", "HERO_BROCHURE", H + "$Brochure", "HERO_GENERIC", H + "$Generic", "HERO_BROCHURE_LIST", H + "$BrochureList");
        String D = "ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse$Module";
        poly(b, D, D + "$Unknown", "STORE_FINDER_ACTIVATOR", D + "$StoreFindActivator", "MAPPING", D + "$Mapping", "DISCOUNT_CATEGORIES", D + "$DiscountCategories", "DISCOUNTS_LIST", D + "$DiscountsList", "PANTRY_MAPPING", D + "$DiscountsPantryMapping");
        String SP = "ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse$Module";
        poly(b, SP, SP + "$Unknown", "ITEMS", SP + "$ItemsModule", "HERO_GENERIC", SP + "$HeroGenericModule", "SECTION_SPOTLIGHT", SP + "$SpotlightItemsModule", "INSPIRATION_POST", SP + "$InspirationPostModule", "PROMOTED_TEMPLATE", SP + "$PromotedTemplateListModule", "SECTION_LEAD", SP + "$SectionLeadModule");
        b.add(Class.forName("ch.evtevex.bring.networking.moshi.DateTimeAdapter").getConstructor().newInstance());
        b.add(Class.forName("ch.evtevex.bring.networking.moshi.RawJsonAdapter").getConstructor().newInstance());
        moshi = (Moshi) Class.forName("ch.evtevex.bring.networking.moshi.BringMoshiExtensionsKt").getMethod("buildWithBaseAdapters", Moshi.Builder.class).invoke(null, b);

        BringBackendStub stub = BringBackendStub.start(0);
        base = stub.baseUrl();
        String core = "rest/";
        String signup = form("POST", core + "v2/bringauth/signup", "email=vera%40example.com");
        check("signup", "ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse", signup);
        token = field(signup, "access_token");
        String uuid = field(signup, "uuid");
        String refresh = field(signup, "refresh_token");
        form("POST", core + "v2/bringusers/" + uuid + "/password", "password=pw12345");
        token = null;
        String login = form("POST", core + "v2/bringauth", "email=vera%40example.com&password=pw12345");
        check("login", "ch.evtevex.bring.security.account.rest.response.BringLoginResponse", login);
        check("login error", "ch.evtevex.common.security.rest.response.AuthErrorResponse", form("POST", core + "v2/bringauth", "email=vera%40example.com&password=x"));
        refresh = field(login, "refresh_token");
        String refreshed = form("POST", core + "v2/bringauth/token", "grant_type=refresh_token&refresh_token=" + refresh);
        check("refresh", "ch.evtevex.bring.security.account.rest.response.RefreshResponse", refreshed);
        token = field(refreshed, "access_token");
        check("anonymous", "ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse", call("POST", core + "v2/bringauth/signupanonym", null, null));
        check("account", "ch.evtevex.bring.core.user.rest.retrofit.response.BringUserAccountResponse", get(core + "v2/bringusers/" + uuid));
        check("locale", "ch.evtevex.bring.core.user.rest.retrofit.response.BringUserLocaleUpdateResponse", form("PUT", core + "v2/bringusers/" + uuid + "/locale", "language=de&country=CH"));
        String created = form("POST", core + "bringusers/" + uuid + "/lists", "name=Home&theme=ch.evtevex.bring.theme.home");
        check("create list", "ch.evtevex.bring.core.lists.rest.retrofit.response.CreateBringListResponse", created);
        String list = field(created, "bringListUUID");
        check("lists", "ch.evtevex.bring.core.lists.rest.retrofit.response.BringUserListsResponse", get(core + "bringusers/" + uuid + "/lists"));
        json("PUT", core + "v2/bringlists/" + list + "/items", "{\"sender\":\"x\",\"changes\":[{\"operation\":\"TO_PURCHASE\",\"uuid\":\"a\",\"itemId\":\"Milch\",\"spec\":\"1 l\"},{\"operation\":\"TO_PURCHASE\",\"uuid\":\"b\",\"itemId\":\"Brot\"},{\"operation\":\"TO_RECENTLY\",\"uuid\":\"b\",\"itemId\":\"Brot\"},{\"operation\":\"ATTRIBUTE_UPDATE\",\"uuid\":\"a\",\"itemId\":\"Milch\",\"attribute\":{\"type\":\"PURCHASE_CONDITIONS\",\"content\":{\"urgent\":true}}}]}");
        check("list content", "ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringListContentResponse", get(core + "v2/bringlists/" + list));
        check("activity", "ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse", get(core + "v2/bringlists/" + list + "/activity"));
        check("members", "ch.evtevex.bring.core.user.rest.retrofit.response.BringUsersResponse", get(core + "v2/bringlists/" + list + "/users"));
        check("settings", "ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse", get(core + "bringusersettings/" + uuid));
        check("leave", "ch.evtevex.bring.core.lists.rest.retrofit.response.ExitFromBringListResponse", "{\"bringListUUID\":null}");
        form("POST", core + "invitations", "bringListUUID=" + list + "&fromEmail=vera%40example.com&toEmail=walt%40example.com&source=x");
        check("list invitations", "ch.evtevex.bring.share.invitations.rest.retrofit.response.BringInvitationQueryResponse", get(core + "bringlists/" + list + "/invitations"));
        String linkResp = form("POST", core + "v2/bringinvitations/links", "bringListUUID=" + list + "&bringSenderUserUUID=" + uuid + "&channel=SMS&source=x");
        check("invitation link", "ch.evtevex.bring.share.invitations.rest.retrofit.response.BringInvitationLinkResponse", linkResp);
        String linkUuid = field(linkResp, "link").replaceAll(".*/", "");
        check("link info", "ch.evtevex.bring.share.invitations.rest.retrofit.response.BringLinkInformationResponse", get(core + "v2/bringinvitations/links/" + linkUuid));
        check("accept link", "ch.evtevex.bring.share.invitations.rest.retrofit.response.BringAcceptInvitationResponse", form("POST", core + "v2/bringinvitations/links/" + linkUuid + "/members", "acceptingBringUserUUID=" + uuid));
        String detail = call("POST", core + "v2/bringlistitemdetails", "multipart/form-data; boundary=XYZ",
                "--XYZ\r\nContent-Disposition: form-data; name=\"listUuid\"\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n" + list + "\r\n--XYZ\r\nContent-Disposition: form-data; name=\"itemId\"\r\n\r\nMilch\r\n--XYZ\r\nContent-Disposition: form-data; name=\"userSectionId\"\r\n\r\nMilch & Käse\r\n--XYZ--\r\n");
        check("item detail", "ch.evtevex.bring.core.itemdetails.rest.retrofit.response.BringListItemDetailsResponse", detail);
        check("item details of list", "List<ch.evtevex.bring.core.itemdetails.rest.retrofit.response.BringListItemDetailsResponse>", get(core + "bringlists/" + list + "/details"));
        String tpl = json("POST", core + "v2/bringtemplates/", "{\"type\":\"TEMPLATE\",\"userUuid\":\"" + uuid + "\",\"contentVersion\":1,\"originSource\":\"\",\"content\":{\"name\":\"Party\",\"items\":[{\"itemId\":\"Chips\"}]}}");
        check("store template", "ch.evtevex.bring.templates.common.rest.retrofit.responses.BringTemplateResponse", tpl);
        check("template content", "ch.evtevex.bring.templates.common.rest.retrofit.common.BringTemplateContentPayload", get(core + "templatecontent/" + field(tpl, "uuid")));
        check("data template", "ch.evtevex.bring.templates.common.rest.retrofit.responses.BringTemplateResponse", get(core + "v2/bringtemplates/6f0e7b2a-0c1e-4a57-9a43-1b2f00000001"));
        check("recipe parser", "ch.evtevex.bring.templates.common.rest.retrofit.common.BringTemplateContentPayload", get(core + "bringrecipes/parser?url=" + java.util.Base64.getUrlEncoder().encodeToString("https://recipes.example/recipes/pancakes".getBytes())));
        check("inspiration filters", "ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamFiltersResponse", get(core + "v2/bringusers/" + uuid + "/inspirationstreamfilters"));
        check("inspirations", "ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamResponse", get(core + "v2/bringusers/" + uuid + "/inspirations?filterTags=all&filterTags=mine&offset=0&limit=20"));
        check("inspiration uuids", "ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse", get(core + "v2/bringusers/" + uuid + "/inspirations?projections=uuid&filterTags=all"));
        String card = form("POST", core + "v2/bringusers/" + uuid + "/wallet/loyaltycards", "name=Card&code=123&codeType=QR_CODE&showOnMain=true");
        check("loyalty card", "ch.evtevex.bring.wallet.common.rest.retrofit.response.BringLoyaltyCardResponse", card);
        check("voucher", "ch.evtevex.bring.wallet.common.rest.retrofit.response.BringVoucherResponse", call("POST", core + "v2/bringusers/" + uuid + "/wallet/vouchers/0b6c3a5e-1d7f-4e4a-8c1e-5a0000000001", null, null));
        check("wallet", "ch.evtevex.bring.wallet.common.rest.retrofit.response.BringWalletResponse", get(core + "v2/bringusers/" + uuid + "/wallet"));
        stub.grantFeature("vera@example.com", "ch.evtevex.bring.premium", java.time.Duration.ofDays(3));
        check("features", "ch.evtevex.bring.featuretoggles.rest.retrofit.response.BringFeaturesResponse", get(core + "bringusers/" + uuid + "/features"));
        check("toggle configs", "List<ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse>", get(core + "v2/bringusers/" + uuid + "/featuretoggleconfigs"));
        check("toggle assignments", "ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse", json("POST", core + "v2/bringusers/" + uuid + "/featuretoggles", "{\"installUuid\":\"i\"}"));
        check("audience", "ch.evtevex.bring.featuretoggles.rest.retrofit.response.BringIsUserInAudienceResponse", get(core + "v2/bringaudiences/premium/" + uuid));
        check("premium front", "ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse", get(core + "v2/premium/premiumfront/" + uuid));
        check("premium check", "ch.evtevex.bring.premium.rest.responses.BringPremiumCheckResponse", get(core + "v2/premium/premiumfront/" + uuid + "?checkShowPremium=true"));
        check("bundles", "ch.evtevex.bring.bundles.common.retrofit.BringBundlesResponse", get(core + "v2/bringusers/" + uuid + "/bundles"));
        check("bundle", "ch.evtevex.bring.bundles.common.model.BringBundleContent", get(core + "v2/bringusers/" + uuid + "/bundles/ch.evtevex.bring.bundle.bbq"));
        check("history", "ch.evtevex.bring.prediction.pantry.rest.service.BringListItemHistoryResponse", get(core + "v2/bringstatistics/history/list/" + list + "/Brot"));
        check("cycle time", "ch.evtevex.bring.prediction.pantry.rest.retrofit.response.BringListCycleTimeResponse", get(core + "v2/bringstatistics/cycletime/" + list + "?listArticleLanguage=de-CH"));
        check("year in review", "ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse", get(core + "v2/bringusers/" + uuid + "/yearinreview/2026"));
        check("messages", "ch.evtevex.bring.misc.messages.rest.BringMessagesResponse", get(core + "v2/bringusers/" + uuid + "/inappmessages"));
        check("search front", "ch.evtevex.bring.search.front.rest.response.BringSearchfrontResponse", get(core + "v2/bringusers/" + uuid + "/mainfrontconfig"));
        check("catalog extensions", "ch.evtevex.bring.core.catalogextension.rest.retrofit.response.BringCatalogExtensionsResponse", get(core + "v2/bringusers/" + uuid + "/catalogextensions?listArticleLanguage=de-CH"));
        check("geo", "ch.evtevex.bring.location.rest.response.BringGeoLookupResponse", get(core + "v2/bringdevices/geo"));
        check("user location", "ch.evtevex.bring.core.user.rest.retrofit.response.BringUserLocationResponse", get(core + "v2/bringusers/" + uuid + "/userlocation"));
        check("zip override", "ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse", json("POST", core + "v1/userlocation/" + uuid + "/override", "{\"postalOverride\":{\"postalCode\":\"8050\",\"country\":\"CH\"}}"));
        check("short link", "ch.evtevex.bring.firebase.rest.retrofit.service.BringCreateShortDynamicLinkResponse", json("POST", core + "v2/bringdeeplinks/shortdynamiclinks", "{\"deeplinkPath\":\"/view/x\"}"));
        check("tracking config", "ch.evtevex.common.tracking.response.TrackingConfigurationResponse", get("tracking/rest/v1/trackingconfiguration/brn:bring:trackingconfiguration:apptracking"));
        check("consents", "ch.evtevex.bring.activators.gdpr.rest.BringConsentsfrontResponse", get("ad/rest/v1/consentsfront/" + uuid + "?filterState=all"));
        check("partners", "ch.evtevex.bring.partners.rest.retrofit.response.BringLinkedPartnersResponse", get("partner/rest/v1/bringusers/" + uuid + "/partners/"));
        stub.linkGoogleLists("vera@example.com");
        check("partner lists", "ch.evtevex.bring.partners.rest.retrofit.response.BringLinkedPartnerListsResponse", form("POST", "partner/rest/v1/bringusers/" + uuid + "/partners/google/lists/" + list, "partnerListId=google-list-shopping"));
        check("app invitation", "ch.evtevex.bring.misc.appinvites.rest.BringCreateAppInvitationResponse", json("POST", core + "v2/bringappinvitations/", "{\"senderUserUuid\":\"" + uuid + "\",\"channel\":\"x\",\"appInvitationLinkPayload\":{}}"));
        check("app invitations", "ch.evtevex.bring.misc.appinvites.rest.BringAppInvitationLinksResponse", get(core + "v2/bringusers/" + uuid + "/appinvitations"));
        check("personalized search", "ch.evtevex.bring.search.common.rest.BringPersonalizedSearchResponse", get("prediction/rest/v1/bringusers/" + uuid + "/personalizedsearch/model"));
        check("specification", "ch.evtevex.bring.prediction.specification.rest.BringSpecificationsResponse", get("prediction/rest/v1/bringusers/" + uuid + "/specification/model?listArticleLanguage=de-CH"));
        check("product recs", "ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse", get("prediction/rest/v1/bringusers/" + uuid + "/productrecommendations/model"));
        check("shopper dna", "ch.evtevex.bring.prediction.shopperdna.rest.retrofit.response.ShopperDNAResponse", get("prediction/rest/v1/bringusers/" + uuid + "/shopperdna/model"));
        check("item prediction", "ch.evtevex.bring.prediction.itempredictor.rest.retrofit.response.BringItemPredictionResponse", json("POST", "prediction/rest/v1/itempredictor/prediction", "{\"itemId\":\"Vollmilch\"}"));
        check("offers config", "ch.evtevex.common.offers.rest.retrofit.response.OffersConfigurationResponse", get("offers/rest/v1/providers/"));
        check("offers front", "ch.evtevex.common.offersfront.response.OffersFrontResponse", get("offers/rest/v1/providers/bring-ch/offersfront/"));
        check("brochures", "ch.evtevex.common.offers.rest.retrofit.response.BrochureListResponse", get("offers/rest/v1/offers?providerId=bring-ch&limit=10"));
        check("brochure", "ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse", get("offers/rest/v1/offers/brochures/bring-ch-weekly"));
        check("companies", "ch.evtevex.common.offers.rest.retrofit.response.CompanyListResponse", get("offers/rest/v1/offers/companies?providerId=bring-ch"));
        check("industries", "ch.evtevex.common.offers.rest.retrofit.response.IndustriesListResponse", get("offers/rest/v1/offers/industries?providerId=bring-ch"));
        check("favourite", "ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyResponse", json("POST", "offers/rest/v1/users/" + uuid + "/favourites/bring-ch", "{\"companyId\":\"brn:bring:company:quartierladen\",\"providerId\":\"bring-ch\"}"));
        check("favourites", "ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyListResponse", get("offers/rest/v1/users/" + uuid + "/favourites/bring-ch"));
        check("discount providers", "ch.evtevex.bring.discounts.rest.response.BringProviderConfigurationResponse", get("discounts/rest/v1/providers?zipCode=8001"));
        check("discount front", "ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse", get("discounts/rest/v1/providers/coop-ch/discountsfront"));
        check("discounts", "ch.evtevex.bring.discounts.rest.response.BringDiscountsMappingResponse", get("discounts/rest/v1/discounts/providers/coop-ch"));
        check("discount", "ch.evtevex.bring.discounts.rest.response.BringDiscountFetchResponse", get("discounts/rest/v1/discounts/dc-ch-milk"));
        check("digest", "ch.evtevex.bring.discounts.rest.response.BringDiscountsDigestResponse", json("POST", "discounts/rest/v1/discounts/mappings/digest", "{\"items\":[{\"itemId\":\"Milch\"}]}"));
        check("check", "ch.evtevex.bring.discounts.rest.response.BringDisocuntValidityResponse", json("POST", "discounts/rest/v1/discounts/check", "{\"discountUuids\":[\"dc-ch-milk\"]}"));
        check("stores", "ch.evtevex.bring.discounts.rest.response.BringDiscountStoreSearchResponse", get("discounts/rest/v1/providers/coop-ch/stores?search=Bern"));
        check("save store", "ch.evtevex.bring.discounts.rest.response.BringDiscountStoreSelectorResponse", json("POST", "discounts/rest/v1/providers/coop-ch/stores", "{\"providerId\":\"coop-ch\",\"storeUuid\":\"st-ch-3\"}"));
        check("promoted sections", "ch.evtevex.bring.ad.promotedsections.rest.retrofit.response.BringPromotedSectionsResponse", get("ad/rest/v1/promotedsections"));
        check("section leads", "ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadsResponse", get("ad/rest/v1/sectionleads"));
        check("spotlights", "ch.evtevex.bring.ad.productspotlights.rest.response.BringSpotlightResponse", get("ad/rest/v1/productspotlights/"));
        check("sponsored products", "ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse", get("ad/rest/v1/sponsoredproducts"));
        check("specials", "ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse", get("ad/rest/v1/specials/landingpage/spring-special"));
        stub.expireAccessTokens();
        System.out.println("expired token -> " + get(core + "v2/bringlists/" + list));
        stub.stop();
        System.out.println("ok=" + ok + " failed=" + failed + " skipped=" + skipped);
    }
}
