/*
 * Dagger factory for BringConnectService, which needs four collaborators: the main and auth
 * Retrofit services, the localization system and the endpoints. The constructor only stores the
 * providers and resolves none of them. Nothing is fetched until get, which pulls one value from
 * each provider and passes them to the BringConnectService constructor in that fixed order.
 */
package ch.evtevex.bring.connect.rest.service;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectAuthService;
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectService;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringConnectService_Factory implements Factory<BringConnectService> {
  private final Provider<RetrofitBringConnectService> restServiceProvider;

  private final Provider<RetrofitBringConnectAuthService> authRestServiceProvider;

  private final Provider<BringLocalizationSystem> localizationSystemProvider;

  private final Provider<BringEndpoints> endpointsProvider;

  public BringConnectService_Factory(
      Provider<RetrofitBringConnectService> restServiceProvider,
      Provider<RetrofitBringConnectAuthService> authRestServiceProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringEndpoints> endpointsProvider) {
    this.restServiceProvider = restServiceProvider;
    this.authRestServiceProvider = authRestServiceProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.endpointsProvider = endpointsProvider;
  }

  @Override
  public BringConnectService get() {
    // Nothing is cached here: each call resolves all four providers and builds a fresh service,
    // with the arguments in the constructor's parameter order.
    return new BringConnectService(restServiceProvider.get(), authRestServiceProvider.get(), localizationSystemProvider.get(), endpointsProvider.get());
  }

  /**
   * Static entry that generated components use to wrap the providers without resolving any of
   * them.
   */
  public static BringConnectService_Factory create(
      Provider<RetrofitBringConnectService> restServiceProvider,
      Provider<RetrofitBringConnectAuthService> authRestServiceProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringEndpoints> endpointsProvider) {
    return new BringConnectService_Factory(restServiceProvider, authRestServiceProvider, localizationSystemProvider, endpointsProvider);
  }
}
