/*
 * Dagger Factory that obtains the current BringConnectPartner from BringConnectModule, passing in
 * the BringLocationManager resolved from its single provider. Every get() calls the module method
 * again, so whether the partner changes between calls, for example with location, is decided by
 * that method, not here. A null result throws NullPointerException.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.location.BringLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectModule_ProvidesBringConnectPartnerFactory implements Factory<BringConnectPartner> {
  private final Provider<BringLocationManager> locationManagerProvider;

  public BringConnectModule_ProvidesBringConnectPartnerFactory(
      Provider<BringLocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public BringConnectPartner get() {
    return providesBringConnectPartner(locationManagerProvider.get());
  }

  public static BringConnectModule_ProvidesBringConnectPartnerFactory create(
      Provider<BringLocationManager> locationManagerProvider) {
    return new BringConnectModule_ProvidesBringConnectPartnerFactory(locationManagerProvider);
  }

  /**
   * Static variant taking a concrete location manager; it applies the same non-null guarantee as
   * get().
   */
  public static BringConnectPartner providesBringConnectPartner(
      BringLocationManager locationManager) {
    return Preconditions.checkNotNull(BringConnectModule.providesBringConnectPartner(locationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
