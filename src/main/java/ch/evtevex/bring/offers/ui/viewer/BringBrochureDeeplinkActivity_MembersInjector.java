/*
 * Fills the four injected fields of a BringBrochureDeeplinkActivity: the implementation decider,
 * the offers manager, the token holder and the analytics tracker. injectMembers asks each provider
 * once and writes each value into its field through a static setter that assigns the field
 * directly. Providers are held, not resolved, until injection, so creating this object builds none
 * of the dependencies.
 */
package ch.evtevex.bring.offers.ui.viewer;

import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider;
import ch.evtevex.bring.offers.manager.BringOffersManager;
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringBrochureDeeplinkActivity_MembersInjector implements MembersInjector<BringBrochureDeeplinkActivity> {
  private final Provider<BringOffersImplementationDecider> offersImplementationDeciderProvider;

  private final Provider<BringOffersManager> offersManagerProvider;

  private final Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  public BringBrochureDeeplinkActivity_MembersInjector(
      Provider<BringOffersImplementationDecider> offersImplementationDeciderProvider,
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.offersImplementationDeciderProvider = offersImplementationDeciderProvider;
    this.offersManagerProvider = offersManagerProvider;
    this.bonialAuthTokenHolderProvider = bonialAuthTokenHolderProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  /**
   * Returns a new injector per call, wrapping the four providers without calling them.
   */
  public static MembersInjector<BringBrochureDeeplinkActivity> create(
      Provider<BringOffersImplementationDecider> offersImplementationDeciderProvider,
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BonialAuthTokenHolder> bonialAuthTokenHolderProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    return new BringBrochureDeeplinkActivity_MembersInjector(offersImplementationDeciderProvider, offersManagerProvider, bonialAuthTokenHolderProvider, googleAnalyticsTrackerProvider);
  }

  @Override
  public void injectMembers(BringBrochureDeeplinkActivity instance) {
    // Lookups run in this fixed order once per injection. Each step only assigns a field, so the
    // order affects only when each provider is asked, and a second call overwrites all four
    // fields.
    injectOffersImplementationDecider(instance, offersImplementationDeciderProvider.get());
    injectOffersManager(instance, offersManagerProvider.get());
    injectBonialAuthTokenHolder(instance, bonialAuthTokenHolderProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
  }

  /**
   * Sets just this field on its own, for example from a test; no null check is made, so a null
   * decider is stored unchanged.
   */
  public static void injectOffersImplementationDecider(BringBrochureDeeplinkActivity instance,
      BringOffersImplementationDecider offersImplementationDecider) {
    instance.offersImplementationDecider = offersImplementationDecider;
  }

  public static void injectOffersManager(BringBrochureDeeplinkActivity instance,
      BringOffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectBonialAuthTokenHolder(BringBrochureDeeplinkActivity instance,
      BonialAuthTokenHolder bonialAuthTokenHolder) {
    // The same token holder type is injected into the webview activity and passed to both
    // navigator factories; whether they share one instance depends on how it is bound.
    instance.bonialAuthTokenHolder = bonialAuthTokenHolder;
  }

  public static void injectGoogleAnalyticsTracker(BringBrochureDeeplinkActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
