import ch.evtevex.bring.stub.BringBackendStub;
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentBatchUpdateRequest;
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentChangeRequest;
import ch.evtevex.bring.core.listcontent.rest.retrofit.RetrofitBringListContentService;
import ch.evtevex.bring.core.lists.rest.retrofit.RetrofitBringListService;
import ch.evtevex.bring.core.user.rest.retrofit.service.RetrofitBringUserService;
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType;
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider;
import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor;
import ch.evtevex.bring.networking.retrofit.BringTokenAuthenticator;
import ch.evtevex.bring.security.account.rest.RetrofitBringAuthService;
import ch.evtevex.bring.security.account.rest.response.BringLoginResponse;
import ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse;
import ch.evtevex.bring.security.account.rest.response.RefreshResponse;
import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserSettingsService;
import ch.evtevex.common.security.AuthenticationManager;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Check of the stand-in backend (not part of the server): the app's own Retrofit interfaces,
 * BringHeadersInterceptor and BringTokenAuthenticator against BringBackendStub: sign-up, password,
 * log-in, list, items, settings, templates (multipart), invitations, and an expired access token
 * that the authenticator renews. Needs the app classes built (target/classes). Run with check/run.sh.
 */
public class E2E {
    static volatile String access;
    static volatile String refresh;

    static com.squareup.moshi.JsonAdapter.Factory attributes() throws Exception {
        String r = "ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringItemAttributeResponse";
        return (com.squareup.moshi.JsonAdapter.Factory) Class.forName("ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory")
                .getConstructor(Class.class, List.class, List.class, Object.class, boolean.class)
                .newInstance(Class.forName(r), List.of("PURCHASE_CONDITIONS", "RETAIL_PRODUCT"),
                        List.of(Class.forName(r + "$PurchaseConditions"), Class.forName(r + "$BrochureDiscount")),
                        Class.forName(r + "$Unknown").getField("INSTANCE").get(null), true);
    }

    public static void main(String[] args) throws Exception {
        BringBackendStub stub = BringBackendStub.start(0);
        try {
            run(stub);
        } finally {
            stub.stop();
        }
    }

    static void run(BringBackendStub stub) throws Exception {
        String core = stub.baseUrl() + "rest/";
        Moshi moshi = (Moshi) Class.forName("ch.evtevex.bring.networking.moshi.BringMoshiExtensionsKt").getMethod("buildWithBaseAdapters", Moshi.Builder.class).invoke(null,
                new Moshi.Builder().add(attributes()).add(PolymorphicJsonAdapterFactory.of(BringListContentChangeRequest.class, "operation")
                        .withSubtype(BringListContentChangeRequest.ToPurchase.class, "TO_PURCHASE")
                        .withSubtype(BringListContentChangeRequest.ToRecently.class, "TO_RECENTLY")
                        .withSubtype(BringListContentChangeRequest.Remove.class, "REMOVE")));
        HeaderProvider token = () -> access == null ? Map.of() : Map.of("Authorization", "Bearer " + access);
        HeaderProvider country = () -> Map.of("X-BRING-COUNTRY", "CH");
        BringHeadersInterceptor headers = new BringHeadersInterceptor("1", "e2e-instance", Set.of(token, country), "Bring!/test", AndroidApplicationType.BRING);
        OkHttpClient plain = new OkHttpClient.Builder().addInterceptor(new BringHeadersInterceptor("1", "e2e-instance", Set.of(country), "Bring!/test", AndroidApplicationType.BRING)).build();
        Retrofit base = new Retrofit.Builder().baseUrl(core).addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(MoshiConverterFactory.create(moshi)).client(plain).build();
        RetrofitBringAuthService auth = base.create(RetrofitBringAuthService.class);
        AuthenticationManager manager = new AuthenticationManager() {
            public String getAccessToken() { return access; }
            public String invalidateAndTryToGetNewAccessToken() {
                try {
                    RefreshResponse r = auth.retrieveNewAccessToken("refresh_token", refresh).execute().body();
                    if (r == null) return null;
                    access = r.getAccessToken();
                    refresh = r.getRefreshToken();
                    return access;
                } catch (Exception e) { throw new RuntimeException(e); }
            }
            public boolean hasAndroidAccountBeenDeleted() { return false; }
            public boolean isUserUnlocked() { return true; }
        };
        OkHttpClient secureClient = new OkHttpClient.Builder().addInterceptor(headers).authenticator(new BringTokenAuthenticator(manager)).build();
        Retrofit secure = base.newBuilder().client(secureClient).build();

        BringUserCreatedResponse created = auth.signUp("erin@example.com").blockingGet().body();
        access = created.getAccessToken(); refresh = created.getRefreshToken();
        String uuid = created.getUuid();
        RetrofitBringUserService users = secure.create(RetrofitBringUserService.class);
        System.out.println("set password: " + users.updateUserPassword(uuid, "s3cret").blockingGet().code());
        access = null;
        BringLoginResponse login = auth.login("erin@example.com", "s3cret", null).blockingGet().body();
        System.out.println("login ok, tokens valid: " + login.tokensValid());
        access = login.getAccess_token(); refresh = login.getRefresh_token();
        RetrofitBringListService lists = secure.create(RetrofitBringListService.class);
        String list = lists.createUserBringList(uuid, "Büro", "ch.evtevex.bring.theme.office").blockingGet().nordaDexListUUID();
        System.out.println("lists: " + lists.loadListsForUserRx(uuid).blockingGet());
        RetrofitBringListContentService content = secure.create(RetrofitBringListContentService.class);
        System.out.println("batch: " + content.batchUpdateBringList(list, new BringListContentBatchUpdateRequest("dev", List.of(
                new BringListContentChangeRequest.ToPurchase("u1", "Kaffee", "Bohnen", null, null, null, null),
                new BringListContentChangeRequest.ToPurchase("u2", "Milch", null, "47.1", "8.5", "400", "10"),
                new BringListContentChangeRequest.ToRecently("u2", "Milch", null, null, null, null, null)))).blockingGet().code());
        System.out.println("content: " + content.nordaDexList(list).blockingGet());
        RetrofitBringUserSettingsService settings = secure.create(RetrofitBringUserSettingsService.class);
        settings.putUserSetting(uuid, "defaultListUUID", list).blockingGet();
        System.out.println("settings: " + settings.getAllUserSettings(uuid).blockingGet());

        var templates = secure.create(ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateService.class);
        var item = new ch.evtevex.bring.templates.common.rest.retrofit.common.BringTemplateContentPayload.Item("2", "Zitronen", null, null, false);
        var payload = new ch.evtevex.bring.templates.common.rest.retrofit.common.BringTemplateContentPayload(
                null, "Limonade", null, null, null, null, null, null, null, null, null, null, "2", null, null, List.of(item), List.of(), 2, true);
        var request = new ch.evtevex.bring.templates.common.rest.retrofit.requests.StoreTemplateContentRequest("TEMPLATE", uuid, 1L, "", payload);
        var stored = templates.storeTemplateContent(request).blockingGet().body();
        System.out.println("template stored: " + stored);
        var image = okhttp3.RequestBody.create(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, okhttp3.MediaType.get("image/jpeg"));
        System.out.println("update with image: " + templates.updateTemplateWithImage(stored.getUuid(), request, image).blockingGet().code());
        var contentService = secure.create(ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateContentService.class);
        System.out.println("content: " + contentService.getTemplateWithNewQuantity(stored.getContentSrcUrl(), 2, 4).blockingGet().body());
        var invitations = secure.create(ch.evtevex.bring.share.invitations.rest.retrofit.service.BringRetrofitBringInvitationService.class);
        System.out.println("send invitation: " + invitations.sendInvitation(list, "erin@example.com", "finn@example.com", "SHARE").blockingGet().code());
        System.out.println("list invitations: " + invitations.getInvitationByBringList(list).blockingGet().body());

        stub.expireAccessTokens();
        String before = access;
        System.out.println("after expiry: " + content.nordaDexList(list).blockingGet().getStatus() + ", token renewed: " + !before.equals(access));
        List<String> log = stub.requests();
        System.out.println(String.join("\n", log.subList(Math.max(0, log.size() - 3), log.size())));
    }
}
