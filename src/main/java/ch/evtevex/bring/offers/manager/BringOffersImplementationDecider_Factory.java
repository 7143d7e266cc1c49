package ch.evtevex.bring.offers.manager;

import ch.evtevex.bring.location.BringLocationManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringOffersImplementationDecider_Factory implements Factory<BringOffersImplementationDecider> {
  public final Provider<BringLocationManager> locationManagerProvider;

  public BringOffersImplementationDecider_Factory(
      Provider<BringLocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public BringOffersImplementationDecider get() {
    return new BringOffersImplementationDecider(locationManagerProvider.get());
  }
}
