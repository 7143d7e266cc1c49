/*
 * Builds a BringIntroPresenter from an intro configuration service and a FeatureToggle. Both are
 * fetched from their providers on every get() call, so each call constructs a fresh presenter.
 */
package ch.evtevex.bring.misc.activities.intro;

import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.misc.rest.BringIntroConfigurationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringIntroPresenter_Factory implements Factory<BringIntroPresenter> {
  private final Provider<BringIntroConfigurationService> introConfigurationServiceProvider;

  private final Provider<FeatureToggle> connectFeatureProvider;

  public BringIntroPresenter_Factory(Provider<BringIntroConfigurationService> introConfigurationServiceProvider,
      Provider<FeatureToggle> connectFeatureProvider) {
    this.introConfigurationServiceProvider = introConfigurationServiceProvider;
    this.connectFeatureProvider = connectFeatureProvider;
  }

  @Override
  public BringIntroPresenter get() {
    // The service is fetched before the toggle, and both are passed to the presenter constructor
    // in that order, so swapping the providers would not compile.
    return new BringIntroPresenter(introConfigurationServiceProvider.get(), connectFeatureProvider.get());
  }

  public static BringIntroPresenter_Factory create(
      Provider<BringIntroConfigurationService> introConfigurationServiceProvider,
      Provider<FeatureToggle> connectFeatureProvider) {
    return new BringIntroPresenter_Factory(introConfigurationServiceProvider, connectFeatureProvider);
  }
}
