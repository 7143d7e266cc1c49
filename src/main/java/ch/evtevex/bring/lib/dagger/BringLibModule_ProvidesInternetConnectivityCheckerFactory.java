/*
 * Supplies the Observable<Boolean> that BringLibModule builds from a BringEndpoints value taken
 * from the single provider, and refuses a null Observable.
 */
package ch.evtevex.bring.lib.dagger;

import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class BringLibModule_ProvidesInternetConnectivityCheckerFactory implements Factory<Observable<Boolean>> {
  @Override
  public Observable<Boolean> get() {
    // The endpoints are resolved on each get(), and each call asks the module for an Observable
    // again.
    return providesInternetConnectivityChecker(endpointsProvider.get());
  }

  public static BringLibModule_ProvidesInternetConnectivityCheckerFactory create(Provider<BringEndpoints> endpointsProvider) {
    return new BringLibModule_ProvidesInternetConnectivityCheckerFactory(endpointsProvider);
  }

  public static Observable<Boolean> providesInternetConnectivityChecker(BringEndpoints endpoints) {
    return Preconditions.checkNotNull(BringLibModule.providesInternetConnectivityChecker(endpoints), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final Provider<BringEndpoints> endpointsProvider;

  /**
   * Private, so create is the only way to build this factory.
   */
  private BringLibModule_ProvidesInternetConnectivityCheckerFactory(Provider<BringEndpoints> endpointsProvider) {
    this.endpointsProvider = endpointsProvider;
  }
}
