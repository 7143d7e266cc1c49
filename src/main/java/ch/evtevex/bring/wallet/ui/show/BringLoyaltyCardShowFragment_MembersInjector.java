/*
 * Fills the navigator, wallet manager, crash reporting and wallet config fields of a
 * BringLoyaltyCardShowFragment. The providers passed to create are stored, and each injectMembers
 * call resolves all four and assigns them through the static inject methods. Each static method
 * writes exactly one field and does nothing else.
 */
package ch.evtevex.bring.wallet.ui.show;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.wallet.common.BringWalletManager;
import ch.evtevex.bring.wallet.ui.BringWalletConfig;
import ch.evtevex.bring.wallet.ui.BringWalletNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringLoyaltyCardShowFragment_MembersInjector implements MembersInjector<BringLoyaltyCardShowFragment> {
  @Override
  public void injectMembers(BringLoyaltyCardShowFragment instance) {
    // The assignment order is navigator, wallet manager, crash reporting, config. A failing
    // provider stops the sequence and leaves the later fields at their previous values.
    injectNavigator(instance, navigatorProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
    injectWalletConfig(instance, walletConfigProvider.get());
  }

  public static void injectNavigator(BringLoyaltyCardShowFragment instance,
      BringWalletNavigator navigator) {
    // This is a plain field write with no null check, so a provider returning null leaves the
    // fragment holding null.
    instance.navigator = navigator;
  }

  public static void injectWalletManager(BringLoyaltyCardShowFragment instance,
      BringWalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectCrashReporting(BringLoyaltyCardShowFragment instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectWalletConfig(BringLoyaltyCardShowFragment instance,
      BringWalletConfig walletConfig) {
    instance.walletConfig = walletConfig;
  }

  public static MembersInjector<BringLoyaltyCardShowFragment> create(
      Provider<BringWalletNavigator> navigatorProvider,
      Provider<BringWalletManager> walletManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringWalletConfig> walletConfigProvider) {
    // create is the only way to construct the injector because the constructor is private. Its
    // parameter order must match the one used here.
    return new BringLoyaltyCardShowFragment_MembersInjector(navigatorProvider, walletManagerProvider, crashReportingProvider, walletConfigProvider);
  }
  /**
   * Each field holds a provider rather than a value. Repeated injectMembers calls therefore get
   * whatever the provider yields at that time.
   */
  private final Provider<BringWalletNavigator> navigatorProvider;

  private final Provider<BringWalletManager> walletManagerProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringWalletConfig> walletConfigProvider;

  private BringLoyaltyCardShowFragment_MembersInjector(
      Provider<BringWalletNavigator> navigatorProvider,
      Provider<BringWalletManager> walletManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringWalletConfig> walletConfigProvider) {
    this.navigatorProvider = navigatorProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.walletConfigProvider = walletConfigProvider;
  }
}
