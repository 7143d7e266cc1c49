/*
 * Sets twelve injected fields on a BringInvitationStateActivity. Dagger builds this injector with
 * one Provider per field and then calls injectMembers on an activity. At that point each
 * provider's get() is called, and the result is written by the matching static setter. The setters
 * are public and write one field each, so they also work on their own without a provider.
 */
package ch.evtevex.bring.onboarding.invitations.ui;

import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.BringSponsoredListsManager;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.onboarding.login.BringAnonymousOnboardingManager;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringInvitationStateActivity_MembersInjector implements MembersInjector<BringInvitationStateActivity> {
  /**
   * Providers are stored instead of values, so each injectMembers call asks for the value again.
   * Whether the same object comes back depends on how the binding is scoped.
   */
  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;
  private final Provider<BringSponsoredListsManager> sponsoredListsManagerProvider;
  private final Provider<BringUserSettings> bringUserSettingsProvider;
  private final Provider<BringThemeManager> bringThemeManagerProvider;
  private final Provider<BringAnonymousOnboardingManager> anonymousOnboardingManagerProvider;
  private final Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider;
  private final Provider<BringCrashReporting> crashReportingProvider;
  private final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;
  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;
  private final Provider<BringInvitationManager> invitationManagerProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  /**
   * The constructor only stores the providers. It neither calls them nor checks them for null, so
   * a null provider fails only when injectMembers reaches it. All twelve parameter types differ,
   * so the compiler rejects a swapped argument.
   */
  public BringInvitationStateActivity_MembersInjector(
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringSponsoredListsManager> sponsoredListsManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringThemeManager> bringThemeManagerProvider,
      Provider<BringAnonymousOnboardingManager> anonymousOnboardingManagerProvider,
      Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringInvitationManager> invitationManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.sponsoredListsManagerProvider = sponsoredListsManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringThemeManagerProvider = bringThemeManagerProvider;
    this.anonymousOnboardingManagerProvider = anonymousOnboardingManagerProvider;
    this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.invitationManagerProvider = invitationManagerProvider;
    this.picassoProvider = picassoProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
  }

  /**
   * Fields are assigned in declaration order. If a get() throws, the earlier fields stay assigned
   * and the later ones keep their old values. A null instance fails on the first assignment, after
   * bringLocalUserStoreProvider.get() has already run.
   */
  @Override
  public void injectMembers(BringInvitationStateActivity instance) {
    injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
    injectSponsoredListsManager(instance, sponsoredListsManagerProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBringThemeManager(instance, bringThemeManagerProvider.get());
    injectAnonymousOnboardingManager(instance, anonymousOnboardingManagerProvider.get());
    injectAppsFlyerTracker(instance, appsFlyerTrackerProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectInvitationManager(instance, invitationManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
  }

  /**
   * Each setter writes the field directly, so the field in the activity must stay non-private and
   * in this package. The value is stored as given, null included.
   */
  public static void injectBringLocalUserStore(BringInvitationStateActivity instance,
      BringLocalUserStore bringLocalUserStore) {
    instance.bringLocalUserStore = bringLocalUserStore;
  }

  public static void injectSponsoredListsManager(BringInvitationStateActivity instance,
      BringSponsoredListsManager sponsoredListsManager) {
    instance.sponsoredListsManager = sponsoredListsManager;
  }

  public static void injectBringUserSettings(BringInvitationStateActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringThemeManager(BringInvitationStateActivity instance,
      BringThemeManager bringThemeManager) {
    instance.bringThemeManager = bringThemeManager;
  }

  /**
   * The name of each setter follows the field name, here anonymousOnboardingManager. A renamed
   * field must also be renamed in this assignment.
   */
  public static void injectAnonymousOnboardingManager(BringInvitationStateActivity instance,
      BringAnonymousOnboardingManager anonymousOnboardingManager) {
    instance.anonymousOnboardingManager = anonymousOnboardingManager;
  }

  public static void injectAppsFlyerTracker(BringInvitationStateActivity instance,
      BringAppsFlyerTracker appsFlyerTracker) {
    instance.appsFlyerTracker = appsFlyerTracker;
  }

  public static void injectCrashReporting(BringInvitationStateActivity instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  public static void injectFirebaseAnalyticsTracker(BringInvitationStateActivity instance,
      BringFirebaseAnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  public static void injectGoogleAnalyticsTracker(BringInvitationStateActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectInvitationManager(BringInvitationStateActivity instance,
      BringInvitationManager invitationManager) {
    instance.invitationManager = invitationManager;
  }

  /**
   * This setter writes the Picasso image loader the same way, with no check.
   */
  public static void injectPicasso(BringInvitationStateActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * This is the last step of injectMembers. Adding a field takes a provider field, a constructor
   * parameter, a call in injectMembers and a setter like this one, all kept in the same order.
   */
  public static void injectUserBehaviourTracker(BringInvitationStateActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }
}
