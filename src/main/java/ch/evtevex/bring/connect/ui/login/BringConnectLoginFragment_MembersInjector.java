/*
 * Completes an existing BringConnectLoginFragment by assigning six collaborators: presenter,
 * navigator, tracking, manager, remote configuration and the Firebase Analytics tracker.
 * injectMembers pulls each from its Provider and writes them in that fixed order. Each static
 * method writes one field from an already resolved value, so other code can set a single field
 * without building this injector.
 */
package ch.evtevex.bring.connect.ui.login;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectLoginFragment_MembersInjector implements MembersInjector<BringConnectLoginFragment> {
  /**
   * One Provider per fragment field; none is read in the constructor, and lookups happen only
   * inside injectMembers.
   */
  private final Provider<BringConnectLoginPresenter> loginPresenterProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  private final Provider<BringRemoteConfiguration> remoteConfigurationProvider;
  private final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public BringConnectLoginFragment_MembersInjector(
      Provider<BringConnectLoginPresenter> loginPresenterProvider,
      Provider<BringConnectNavigator> navigatorProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(BringConnectLoginFragment instance) {
    // Assignments run in the listed order. If a provider throws, the sequence stops, leaving the
    // earlier fields set and the later ones untouched.
    injectLoginPresenter(instance, loginPresenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  /**
   * Writes the fragment field directly, so that field must be reachable from this package. The
   * parameter holds the presenter itself despite its Provider-like name.
   */
  public static void injectLoginPresenter(BringConnectLoginFragment instance,
      BringConnectLoginPresenter loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider;
  }

  public static void injectNavigator(BringConnectLoginFragment instance,
      BringConnectNavigator navigatorProvider) {
    instance.navigator = navigatorProvider;
  }

  public static void injectConnectTracking(BringConnectLoginFragment instance,
      BringConnectTracking connectTrackingProvider) {
    instance.connectTracking = connectTrackingProvider;
  }

  public static void injectConnectManager(BringConnectLoginFragment instance,
      BringConnectManager connectManagerProvider) {
    instance.connectManager = connectManagerProvider;
  }

  /**
   * Like the other setters, this overwrites whatever value the field held before.
   */
  public static void injectRemoteConfiguration(BringConnectLoginFragment instance,
      BringRemoteConfiguration remoteConfigurationProvider) {
    instance.remoteConfiguration = remoteConfigurationProvider;
  }

  /**
   * The tracker comes from its own Provider, separate from connectTracking, so the fragment ends
   * up holding both objects.
   */
  public static void injectFirebaseAnalyticsTracker(BringConnectLoginFragment instance,
      BringFirebaseAnalyticsTracker firebaseAnalyticsTrackerProvider) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTrackerProvider;
  }
}
