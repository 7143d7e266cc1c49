/*
 * Builds a BringTrackingBoundaryService on each get call. It asks two module providers for the
 * Retrofit tracking service and the onboarding tracking service, then passes both to the service's
 * constructor. The factory keeps no built instance, so repeated calls yield separate boundary
 * services.
 */
package ch.evtevex.bring.core.tracking.remote;

import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesBringOnboardingTrackingServiceFactory;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesBringRetrofitTrackingServiceFactory;

import dagger.internal.Factory;

public final class BringTrackingBoundaryService_Factory implements Factory {
  public final BringTrackingModule_ProvidesBringRetrofitTrackingServiceFactory trackingConfigurationServiceProvider;

  public final BringTrackingModule_ProvidesBringOnboardingTrackingServiceFactory onboardingTrackingServiceProvider;

  public BringTrackingBoundaryService_Factory(
      BringTrackingModule_ProvidesBringRetrofitTrackingServiceFactory trackingConfigurationServiceProvider,
      BringTrackingModule_ProvidesBringOnboardingTrackingServiceFactory onboardingTrackingServiceProvider) {
    this.trackingConfigurationServiceProvider = trackingConfigurationServiceProvider;
    this.onboardingTrackingServiceProvider = onboardingTrackingServiceProvider;
  }

  @Override
  public Object get() {
    // The providers return Object, so each result is cast. A provider yielding another type fails
    // here with ClassCastException before any service is built.
    BringTrackingRetrofitService trackingConfigurationService =
        (BringTrackingRetrofitService) trackingConfigurationServiceProvider.get();
    BringOnboardingTrackingRetrofitService onboardingTrackingService =
        (BringOnboardingTrackingRetrofitService) onboardingTrackingServiceProvider.get();
    return new BringTrackingBoundaryService(trackingConfigurationService, onboardingTrackingService);
  }
}
