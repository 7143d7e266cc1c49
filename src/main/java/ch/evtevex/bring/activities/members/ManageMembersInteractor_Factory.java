/*
 * Assembles a ManageMembersInteractor for Dagger from eight dependencies. The constructor stores
 * one provider per dependency, and every get() resolves all eight eagerly and passes them in
 * constructor order to a new interactor. Two fields are typed as concrete factories rather than
 * Provider, so get() casts their results to ManageMembersNavigator and
 * BringInvitationSendTrackingManager before passing them on.
 */
package ch.evtevex.bring.activities.members;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.user.BringUsersManager;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.share.invitations.ui.send.BringInvitationSendTrackingManager;
import ch.evtevex.bring.share.invitations.ui.send.BringInvitationSendTrackingManager_Factory;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManageMembersInteractor_Factory implements Factory {
  public final Provider<BringUsersManager> usersManagerProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringInvitationManager> invitationManagerProvider;

  /**
   * Kept as the concrete navigator factory type, whose get() result is cast to
   * ManageMembersNavigator when the interactor is built.
   */
  public final ManageMembersActivity_BringManageMembersModule_ProvidesManageMembersNavigatorFactory navigatorProvider;

  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  /**
   * Kept as the concrete tracking manager factory, so its get() result is cast to
   * BringInvitationSendTrackingManager in get().
   */
  public final BringInvitationSendTrackingManager_Factory invitationTrackingManagerProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * The crash reporting argument arrives as the Firebase module's factory but is stored as a
   * Provider<BringCrashReporting>.
   */
  public ManageMembersInteractor_Factory(
      Provider<BringUsersManager> usersManagerProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringInvitationManager> invitationManagerProvider,
      ManageMembersActivity_BringManageMembersModule_ProvidesManageMembersNavigatorFactory navigatorProvider,
      Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider,
      BringInvitationSendTrackingManager_Factory invitationTrackingManagerProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.usersManagerProvider = usersManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.invitationManagerProvider = invitationManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.invitationTrackingManagerProvider = invitationTrackingManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public final Object get() {
    // If either concrete factory returns an object of another type, the cast throws
    // ClassCastException here, when the interactor is requested.
    return new ManageMembersInteractor(
        usersManagerProvider.get(),
        listsManagerProvider.get(),
        userSettingsProvider.get(),
        invitationManagerProvider.get(),
        (ManageMembersNavigator) navigatorProvider.get(),
        userBehaviourTrackerProvider.get(),
        (BringInvitationSendTrackingManager) invitationTrackingManagerProvider.get(),
        crashReportingProvider.get());
  }
}
