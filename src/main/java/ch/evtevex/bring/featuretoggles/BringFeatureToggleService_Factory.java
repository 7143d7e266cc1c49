/*
 * Creates a BringFeatureToggleService from two stored providers whose values are cast to the
 * Retrofit feature-toggle service and the public feature-toggle service. The constructor only
 * keeps the providers. Each get() call queries both of them and wraps the results in a new
 * service.
 */
package ch.evtevex.bring.featuretoggles;

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureTogglePublicService;
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureToggleService;
import ch.evtevex.bring.security.dagger.BringSecurityModule_ProvidesToggleInvalidTokenHandlingFactory;
import ch.evtevex.bring.security.dagger.BringSecurityModule_ProvidesUserAccountSettingsFactory;

import dagger.internal.Factory;

public final class BringFeatureToggleService_Factory implements Factory {

  public final BringSecurityModule_ProvidesUserAccountSettingsFactory featureToggleRetrofitServiceProvider;

  public final BringSecurityModule_ProvidesToggleInvalidTokenHandlingFactory featureTogglePublicServiceProvider;

  public BringFeatureToggleService_Factory(
      BringSecurityModule_ProvidesUserAccountSettingsFactory featureToggleRetrofitServiceProvider,
      BringSecurityModule_ProvidesToggleInvalidTokenHandlingFactory featureTogglePublicServiceProvider) {
    this.featureToggleRetrofitServiceProvider = featureToggleRetrofitServiceProvider;
    this.featureTogglePublicServiceProvider = featureTogglePublicServiceProvider;
  }

  @Override
  public final Object get() {
    // Both provider results come back as plain Objects. The casts throw ClassCastException if
    // either provider returns something other than the expected Retrofit interface. The toggle
    // service must stay first and the public service second, matching this call.
    return new BringFeatureToggleService((BringRetrofitFeatureToggleService) featureToggleRetrofitServiceProvider.get(), (BringRetrofitFeatureTogglePublicService) featureTogglePublicServiceProvider.get());
  }
}
