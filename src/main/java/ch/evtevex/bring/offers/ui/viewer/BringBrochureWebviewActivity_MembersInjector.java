/*
 * Fills the three injected fields of a BringBrochureWebviewActivity: the token holder, the auth
 * service and crash reporting. injectMembers asks each provider once, in that order, and stores
 * every result by direct assignment, so the fields must stay accessible from this package.
 */
package ch.evtevex.bring.offers.ui.viewer;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder;
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringBrochureWebviewActivity_MembersInjector implements MembersInjector<BringBrochureWebviewActivity> {
  private final Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider;

  private final Provider<BringBonialAuthService> bonialAuthServiceProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Providers are only kept here; nothing is resolved until injection.
   */
  public BringBrochureWebviewActivity_MembersInjector(
      Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider,
      Provider<BringBonialAuthService> bonialAuthServiceProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.bonialAuthTokenHolderProvider = bonialAuthTokenHolderProvider;
    this.bonialAuthServiceProvider = bonialAuthServiceProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  public static MembersInjector<BringBrochureWebviewActivity> create(
      Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider,
      Provider<BringBonialAuthService> bonialAuthServiceProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    return new BringBrochureWebviewActivity_MembersInjector(bonialAuthTokenHolderProvider, bonialAuthServiceProvider, crashReportingProvider);
  }

  @Override
  public void injectMembers(BringBrochureWebviewActivity instance) {
    // A repeated injectMembers call asks all three providers again and overwrites the fields. Each
    // step is a plain assignment, so their order changes only the lookup sequence.
    injectBonialAuthTokenHolder(instance, bonialAuthTokenHolderProvider.get());
    injectBonialAuthService(instance, bonialAuthServiceProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
  }

  public static void injectBonialAuthTokenHolder(BringBrochureWebviewActivity instance,
      BonialAuthTokenHolder bonialAuthTokenHolder) {
    instance.bonialAuthTokenHolder = bonialAuthTokenHolder;
  }

  /**
   * Sets the auth service alone, with no null check, so a test can supply its own service.
   */
  public static void injectBonialAuthService(BringBrochureWebviewActivity instance,
      BringBonialAuthService bonialAuthService) {
    instance.bonialAuthService = bonialAuthService;
  }

  public static void injectCrashReporting(BringBrochureWebviewActivity instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }
}
