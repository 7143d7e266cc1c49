/*
 * Supplies a BringConnectAuthorizationInterceptor by resolving four providers and handing them to
 * the module's providesConnectAuthorizationInterceptor method. These are the Retrofit auth
 * service, a Gson instance, the connect partner and the local API token store. Dependencies are
 * looked up only when get() runs, and each call builds a fresh result through the module method. A
 * null result from the module is rejected with a NullPointerException.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor;
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectAuthService;
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectModule_ProvidesConnectAuthorizationInterceptorFactory implements Factory<BringConnectAuthorizationInterceptor> {
  /**
   * The auth service arrives through a provider, so it is not resolved until the interceptor
   * itself is requested.
   */
  private final Provider<RetrofitBringConnectAuthService> authServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BringConnectPartner> connectPartnerProvider;

  private final Provider<BringLocalApiTokenStore> localApiTokenStoreProvider;

  /**
   * Only stores the four providers and performs no lookups.
   */
  public BringConnectModule_ProvidesConnectAuthorizationInterceptorFactory(
      Provider<RetrofitBringConnectAuthService> authServiceProvider, Provider<Gson> gsonProvider,
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<BringLocalApiTokenStore> localApiTokenStoreProvider) {
    this.authServiceProvider = authServiceProvider;
    this.gsonProvider = gsonProvider;
    this.connectPartnerProvider = connectPartnerProvider;
    this.localApiTokenStoreProvider = localApiTokenStoreProvider;
  }

  @Override
  public BringConnectAuthorizationInterceptor get() {
    // Each provider is called once per get(), left to right, and the static method below adds the
    // null check.
    return providesConnectAuthorizationInterceptor(authServiceProvider.get(), gsonProvider.get(), connectPartnerProvider.get(), localApiTokenStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor that wraps the same four providers.
   */
  public static BringConnectModule_ProvidesConnectAuthorizationInterceptorFactory create(
      Provider<RetrofitBringConnectAuthService> authServiceProvider, Provider<Gson> gsonProvider,
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<BringLocalApiTokenStore> localApiTokenStoreProvider) {
    return new BringConnectModule_ProvidesConnectAuthorizationInterceptorFactory(authServiceProvider, gsonProvider, connectPartnerProvider, localApiTokenStoreProvider);
  }

  /**
   * Builds the interceptor from instances the caller already holds, with the same non-null
   * guarantee as get().
   */
  public static BringConnectAuthorizationInterceptor providesConnectAuthorizationInterceptor(
      RetrofitBringConnectAuthService authService, Gson gson, BringConnectPartner connectPartner,
      BringLocalApiTokenStore localApiTokenStore) {
    // checkNotNull throws a NullPointerException carrying this message when the module method
    // returns null.
    return Preconditions.checkNotNull(BringConnectModule.providesConnectAuthorizationInterceptor(authService, gson, connectPartner, localApiTokenStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
