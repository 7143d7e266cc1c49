/*
 * Assembles a BringPremiumManager from five injected providers plus a
 * BringBackendUserSettingsProcessor created directly in get(). Every dependency is resolved again
 * on each get() call, in the order the manager's constructor lists them.
 */
package ch.evtevex.bring.premium;

import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor;
import ch.evtevex.bring.premium.configuration.BringPremiumSettings;
import ch.evtevex.bring.premium.rest.BringPremiumService;
import ch.evtevex.bring.premium.rest.BringPremiumService_Factory;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringPremiumManager_Factory implements Factory {
  public final Provider<BringUserSettingsService> bringUserSettingsServiceProvider;

  public final Provider<BringPremiumService> premiumServiceProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringPremiumSettings> premiumSettingsProvider;

  public final Provider<BringFeatureManager> featureManagerProvider;

  /**
   * Two parameters are concrete factories for the REST services; the other three are raw providers
   * stored under typed fields, so only the field declarations fix their element types.
   */
  public BringPremiumManager_Factory(
      BringUserSettingsService_Factory bringUserSettingsServiceProvider,
      BringPremiumService_Factory premiumServiceProvider,
      Provider userSettingsProvider,
      Provider premiumSettingsProvider,
      Provider featureManagerProvider) {
    this.bringUserSettingsServiceProvider = bringUserSettingsServiceProvider;
    this.premiumServiceProvider = premiumServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.premiumSettingsProvider = premiumSettingsProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public final Object get() {
    // The processor is not injected: each manager gets its own new instance, passed fifth, between
    // the premium settings and the feature manager.
    return new BringPremiumManager(bringUserSettingsServiceProvider.get(), premiumServiceProvider.get(), userSettingsProvider.get(), premiumSettingsProvider.get(), new BringBackendUserSettingsProcessor(), featureManagerProvider.get());
  }
}
