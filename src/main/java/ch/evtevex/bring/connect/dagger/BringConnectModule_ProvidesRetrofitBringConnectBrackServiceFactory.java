/*
 * Creates the RetrofitBringConnectBrackService on each get() from the endpoints and a Retrofit
 * instance, both resolved through providers at call time. The module's
 * providesRetrofitBringConnectBrackService does the actual construction, and its result is
 * rejected with a NullPointerException if it is null.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectBrackService;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringConnectModule_ProvidesRetrofitBringConnectBrackServiceFactory implements Factory<RetrofitBringConnectBrackService> {
  private final Provider<BringEndpoints> bringEndpointsProvider;

  /**
   * Note that this Retrofit provider is a different field from the one used by the auth-service
   * factory.
   */
  private final Provider<Retrofit> retrofitExternalAPIProvider;

  public BringConnectModule_ProvidesRetrofitBringConnectBrackServiceFactory(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<Retrofit> retrofitExternalAPIProvider) {
    this.bringEndpointsProvider = bringEndpointsProvider;
    this.retrofitExternalAPIProvider = retrofitExternalAPIProvider;
  }

  @Override
  public RetrofitBringConnectBrackService get() {
    // Both providers are asked once per call, endpoints first, then Retrofit.
    return providesRetrofitBringConnectBrackService(bringEndpointsProvider.get(), retrofitExternalAPIProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static BringConnectModule_ProvidesRetrofitBringConnectBrackServiceFactory create(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<Retrofit> retrofitExternalAPIProvider) {
    return new BringConnectModule_ProvidesRetrofitBringConnectBrackServiceFactory(bringEndpointsProvider, retrofitExternalAPIProvider);
  }

  public static RetrofitBringConnectBrackService providesRetrofitBringConnectBrackService(
      BringEndpoints bringEndpoints, Retrofit retrofitExternalAPI) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(BringConnectModule.providesRetrofitBringConnectBrackService(bringEndpoints, retrofitExternalAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
