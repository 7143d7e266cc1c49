/*
 * Builds a BringConnectResetManager on request by taking one instance from each of six providers
 * and passing them to the module's providesBringConnectResetManager method. The factory holds
 * providers rather than instances, so nothing is resolved until get() runs. Each get() call
 * invokes the module method again; this class keeps no cached result. A null from the module
 * method becomes a NullPointerException before it can reach an injection site.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.BringConnectResetManager;
import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.connect.rest.service.BringConnectBrackService;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectModule_ProvidesBringConnectResetManagerFactory implements Factory<BringConnectResetManager> {
  /**
   * The providers are stored as they are and not called here, so a dependency is looked up at each
   * get() call rather than when the factory is built.
   */
  private final Provider<BringConnectBrackService> connectBrackServiceProvider;

  private final Provider<BringConnectSettings> connectSettingsProvider;

  private final Provider<BringLocalApiTokenStore> localApiTokenStoreProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringConnectPartner> connectPartnerProvider;

  /**
   * Only assigns fields, so building the factory never triggers construction of any dependency or
   * of the reset manager itself.
   */
  public BringConnectModule_ProvidesBringConnectResetManagerFactory(
      Provider<BringConnectBrackService> connectBrackServiceProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringLocalApiTokenStore> localApiTokenStoreProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringConnectPartner> connectPartnerProvider) {
    this.connectBrackServiceProvider = connectBrackServiceProvider;
    this.connectSettingsProvider = connectSettingsProvider;
    this.localApiTokenStoreProvider = localApiTokenStoreProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.connectPartnerProvider = connectPartnerProvider;
  }

  @Override
  public BringConnectResetManager get() {
    // Each provider is asked once per call, left to right in argument order, and the six results
    // go through the static method below so the null check is applied on this path too.
    return providesBringConnectResetManager(connectBrackServiceProvider.get(), connectSettingsProvider.get(), localApiTokenStoreProvider.get(), crashReportingProvider.get(), userSettingsProvider.get(), connectPartnerProvider.get());
  }

  /**
   * Static equivalent of the constructor, so wiring code can obtain the factory through a method
   * call instead.
   */
  public static BringConnectModule_ProvidesBringConnectResetManagerFactory create(
      Provider<BringConnectBrackService> connectBrackServiceProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringLocalApiTokenStore> localApiTokenStoreProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringConnectPartner> connectPartnerProvider) {
    return new BringConnectModule_ProvidesBringConnectResetManagerFactory(connectBrackServiceProvider, connectSettingsProvider, localApiTokenStoreProvider, crashReportingProvider, userSettingsProvider, connectPartnerProvider);
  }

  /**
   * Lets a caller that already holds all six instances build the manager directly, with no
   * providers involved.
   */
  public static BringConnectResetManager providesBringConnectResetManager(
      BringConnectBrackService connectBrackService, BringConnectSettings connectSettings,
      BringLocalApiTokenStore localApiTokenStore, BringCrashReporting crashReporting,
      BringUserSettings userSettings, BringConnectPartner connectPartner) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so every consumer of this binding gets a non-null reset manager or a
    // failure at this point.
    return Preconditions.checkNotNull(BringConnectModule.providesBringConnectResetManager(connectBrackService, connectSettings, localApiTokenStore, crashReporting, userSettings, connectPartner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
