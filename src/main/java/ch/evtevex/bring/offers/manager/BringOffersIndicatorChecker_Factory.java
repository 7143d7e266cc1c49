package ch.evtevex.bring.offers.manager;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.offers.rest.service.BringOffersPartnerService;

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
public final class BringOffersIndicatorChecker_Factory implements Factory<BringOffersIndicatorChecker> {
  public final Provider<BringOffersPartnerService> offersPartnerServiceProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<Integer> minCheckIntervalSecondsProvider;

  public BringOffersIndicatorChecker_Factory(
      Provider<BringOffersPartnerService> offersPartnerServiceProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<Integer> minCheckIntervalSecondsProvider) {
    this.offersPartnerServiceProvider = offersPartnerServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.minCheckIntervalSecondsProvider = minCheckIntervalSecondsProvider;
  }

  @Override
  public BringOffersIndicatorChecker get() {
    return new BringOffersIndicatorChecker(offersPartnerServiceProvider.get(), userSettingsProvider.get(), minCheckIntervalSecondsProvider.get().intValue());
  }
}
