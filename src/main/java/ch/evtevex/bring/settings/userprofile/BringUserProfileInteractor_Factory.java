/*
 * A Dagger factory for BringUserProfileInteractor, which needs ten collaborators: the users,
 * premium and Braze banner managers, a navigator, three tracking components, user settings and two
 * binary feature toggles. The factory stores one provider per collaborator at construction. On
 * each get() call it asks every provider in turn and constructs a new interactor, keeping nothing
 * between calls.
 */
package ch.evtevex.bring.settings.userprofile;

import ch.evtevex.bring.core.braze.banners.BringBrazeBannerManager;
import ch.evtevex.bring.core.user.BringUsersManager;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesToggleDevelopmentModeFactory;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesToggleStaticsFactory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.premium.BringPremiumManager;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;
import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringUserProfileInteractor_Factory implements Factory {
  public final Provider<BringUsersManager> bringUsersManagerProvider;

  public final Provider<BringUserProfileNavigator> navigatorProvider;

  public final Provider<BringPremiumManager> premiumManagerProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  /**
   * This one is passed in as a DelegateFactory, the Dagger type used to break dependency cycles.
   * Its delegate has to be assigned before this factory's get() first runs.
   */
  public final Provider<TrackingManager> bringTrackingManagerProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  /**
   * Filled from the statics toggle provides-factory.
   */
  public final Provider<BinaryFeatureToggle> statisticsToggleProvider;

  /**
   * Filled from the development-mode toggle provides-factory.
   */
  public final Provider<BinaryFeatureToggle> presentationModeToggleProvider;

  public final Provider<BringBrazeBannerManager> brazeBannerManagerProvider;

  public BringUserProfileInteractor_Factory(Provider bringUsersManagerProvider,
      Provider navigatorProvider,
      Provider premiumManagerProvider,
      Provider userBehaviourTrackerProvider,
      DelegateFactory bringTrackingManagerProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      Provider userSettingsProvider,
      BringFeatureToggleModule_ProvidesToggleStaticsFactory statisticsToggleProvider,
      BringFeatureToggleModule_ProvidesToggleDevelopmentModeFactory presentationModeToggleProvider,
      Provider brazeBannerManagerProvider) {
    this.bringUsersManagerProvider = bringUsersManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.bringTrackingManagerProvider = bringTrackingManagerProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.statisticsToggleProvider = statisticsToggleProvider;
    this.presentationModeToggleProvider = presentationModeToggleProvider;
    this.brazeBannerManagerProvider = brazeBannerManagerProvider;
  }

  @Override
  public final Object get() {
    // Arguments follow the interactor constructor's exact order. The two toggles share the
    // BinaryFeatureToggle type, so swapping them here would still compile but would hand the
    // interactor the wrong flags.
    return new BringUserProfileInteractor(bringUsersManagerProvider.get(), navigatorProvider.get(), premiumManagerProvider.get(), userBehaviourTrackerProvider.get(), bringTrackingManagerProvider.get(), firebaseAnalyticsTrackerProvider.get(), userSettingsProvider.get(), statisticsToggleProvider.get(), presentationModeToggleProvider.get(), brazeBannerManagerProvider.get());
  }
}
