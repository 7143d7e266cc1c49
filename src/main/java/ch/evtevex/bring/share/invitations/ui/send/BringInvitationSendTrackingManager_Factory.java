/*
 * Builds a new BringInvitationSendTrackingManager on each get call from seven dependencies, asking
 * each provider in field order, left to right, and caching nothing. Two providers arrive as
 * concrete types: the tracking manager through a DelegateFactory and the theme manager through
 * BringListThemeManager_Factory. Both are stored in Provider-typed fields, so they must be
 * assignable to those provider types.
 */
package ch.evtevex.bring.share.invitations.ui.send;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager;
import ch.evtevex.bring.listthemes.common.BringListThemeManager_Factory;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;
import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see BringInvitationSendTrackingManager
 */
public final class BringInvitationSendTrackingManager_Factory implements Factory {
  public final Provider<BringAppsFlyerTracker> bringAppsFlyerTrackerProvider;

  public final Provider<TrackingManager> bringTrackingProvider;

  public final Provider<BringUserLifecycleTracker> lifecycleTrackerProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  public final Provider<BringSponsoredListsTrackingManager> sponsoredListsManagerProvider;

  public final Provider<BringListThemeManager> themeManagerProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  /**
   * A DelegateFactory stands in for a dependency that takes part in a cycle. Its delegate must be
   * set before get here runs, since Dagger's DelegateFactory throws IllegalStateException when
   * asked without one.
   */
  public BringInvitationSendTrackingManager_Factory(
      Provider bringAppsFlyerTrackerProvider,
      DelegateFactory bringTrackingProvider,
      Provider lifecycleTrackerProvider,
      Provider userBehaviourTrackerProvider,
      Provider sponsoredListsManagerProvider,
      BringListThemeManager_Factory themeManagerProvider,
      Provider listsManagerProvider) {
    this.bringAppsFlyerTrackerProvider = bringAppsFlyerTrackerProvider;
    this.bringTrackingProvider = bringTrackingProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.sponsoredListsManagerProvider = sponsoredListsManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
  }

  @Override
  public final Object get() {
    // If any provider throws, the remaining ones are not asked and no manager is created.
    return new BringInvitationSendTrackingManager(bringAppsFlyerTrackerProvider.get(), bringTrackingProvider.get(), lifecycleTrackerProvider.get(), userBehaviourTrackerProvider.get(), sponsoredListsManagerProvider.get(), themeManagerProvider.get(), listsManagerProvider.get());
  }
}
