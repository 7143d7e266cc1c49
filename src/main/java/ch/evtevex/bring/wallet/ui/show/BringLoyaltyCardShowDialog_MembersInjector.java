/*
 * Fills the four injected fields of a BringLoyaltyCardShowDialog: an analytics tracker, a wallet
 * manager, crash reporting and a wallet config. create captures one provider per dependency.
 * injectMembers then pulls a value from each provider and writes it through the matching static
 * method. Those static methods set one field each and can also be called without an injector
 * instance.
 */
package ch.evtevex.bring.wallet.ui.show;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.wallet.common.BringWalletManager;
import ch.evtevex.bring.wallet.ui.BringWalletConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringLoyaltyCardShowDialog_MembersInjector implements MembersInjector<BringLoyaltyCardShowDialog> {
  @Override
  public void injectMembers(BringLoyaltyCardShowDialog instance) {
    // Providers are read once per call in this order: tracker, wallet manager, crash reporting,
    // config. If a provider throws, the fields after it stay unset.
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
    injectWalletConfig(instance, walletConfigProvider.get());
  }

  public static void injectGoogleAnalyticsTracker(
      BringLoyaltyCardShowDialog instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    // The field is assigned from another class, so in the dialog it must stay non-private and in
    // this package.
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectWalletManager(BringLoyaltyCardShowDialog instance,
      BringWalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectCrashReporting(BringLoyaltyCardShowDialog instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectWalletConfig(BringLoyaltyCardShowDialog instance,
      BringWalletConfig walletConfig) {
    instance.walletConfig = walletConfig;
  }

  public static MembersInjector<BringLoyaltyCardShowDialog> create(
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringWalletManager> walletManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringWalletConfig> walletConfigProvider) {
    // The constructor is private, so this is the only way to build the injector. The arguments are
    // positional and must keep this order.
    return new BringLoyaltyCardShowDialog_MembersInjector(googleAnalyticsTrackerProvider, walletManagerProvider, crashReportingProvider, walletConfigProvider);
  }
  /**
   * Providers are kept rather than their values, so each dependency is resolved when injectMembers
   * runs, not when the injector is built.
   */
  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringWalletManager> walletManagerProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringWalletConfig> walletConfigProvider;

  private BringLoyaltyCardShowDialog_MembersInjector(
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringWalletManager> walletManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringWalletConfig> walletConfigProvider) {
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.walletConfigProvider = walletConfigProvider;
  }
}
