/*
 * Injects a BringReceiveInvitationLinkActivity. Dagger constructs the injector with one Provider
 * per field and later calls injectMembers. That method pulls a value from each provider and hands
 * it to a public static setter, which writes the matching field. The setters also work alone, for
 * example to set one field without going through a provider.
 */
package ch.evtevex.bring.onboarding.invitations.ui;

import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.tracking.BringScreenTracker;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills eight package-visible fields of the activity; renaming any of them or making it private
 * breaks this class.
 */
public final class BringReceiveInvitationLinkActivity_MembersInjector implements MembersInjector<BringReceiveInvitationLinkActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call runs get() anew. The scope of
   * each binding decides whether the same object is returned again.
   */
  private final Provider<BringUserSettings> userSettingsProvider;
  private final Provider<BringInvitationManager> invitationManagerProvider;
  private final Provider<BringLocalUserStore> localUserStoreProvider;
  private final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;
  private final Provider<BringUserLifecycleTracker> userLifecycleTrackerProvider;
  private final Provider<BringTrackingManager> bringTrackingProvider;
  private final Provider<BringScreenTracker> screenTrackerProvider;
  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  /**
   * All eight provider types differ, so swapped arguments fail to compile; null providers are only
   * noticed on injection.
   */
  public BringReceiveInvitationLinkActivity_MembersInjector(
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringInvitationManager> invitationManagerProvider,
      Provider<BringLocalUserStore> localUserStoreProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringUserLifecycleTracker> userLifecycleTrackerProvider,
      Provider<BringTrackingManager> bringTrackingProvider,
      Provider<BringScreenTracker> screenTrackerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.invitationManagerProvider = invitationManagerProvider;
    this.localUserStoreProvider = localUserStoreProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.userLifecycleTrackerProvider = userLifecycleTrackerProvider;
    this.bringTrackingProvider = bringTrackingProvider;
    this.screenTrackerProvider = screenTrackerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
  }

  /**
   * Order follows the field declarations. A get() that throws stops the run, leaving earlier
   * fields assigned and later ones at their previous values. A null instance fails on the first
   * assignment, after userSettingsProvider.get() has already been called.
   */
  @Override
  public void injectMembers(BringReceiveInvitationLinkActivity instance) {
    injectUserSettings(instance, userSettingsProvider.get());
    injectInvitationManager(instance, invitationManagerProvider.get());
    injectLocalUserStore(instance, localUserStoreProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
    injectUserLifecycleTracker(instance, userLifecycleTrackerProvider.get());
    injectBringTracking(instance, bringTrackingProvider.get());
    injectScreenTracker(instance, screenTrackerProvider.get());
    injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
  }

  /**
   * Setters store exactly what they are given, null included, without any check or copy.
   */
  public static void injectUserSettings(BringReceiveInvitationLinkActivity instance,
      BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectInvitationManager(BringReceiveInvitationLinkActivity instance,
      BringInvitationManager invitationManager) {
    instance.invitationManager = invitationManager;
  }

  public static void injectLocalUserStore(BringReceiveInvitationLinkActivity instance,
      BringLocalUserStore localUserStore) {
    instance.localUserStore = localUserStore;
  }

  public static void injectFirebaseAnalyticsTracker(BringReceiveInvitationLinkActivity instance,
      BringFirebaseAnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  public static void injectUserLifecycleTracker(BringReceiveInvitationLinkActivity instance,
      BringUserLifecycleTracker userLifecycleTracker) {
    instance.userLifecycleTracker = userLifecycleTracker;
  }

  /**
   * The setter's name comes from the field bringTracking, not from its type BringTrackingManager.
   * Renaming the field requires changing this assignment.
   */
  public static void injectBringTracking(BringReceiveInvitationLinkActivity instance,
      BringTrackingManager bringTracking) {
    instance.bringTracking = bringTracking;
  }

  public static void injectScreenTracker(BringReceiveInvitationLinkActivity instance,
      BringScreenTracker screenTracker) {
    instance.screenTracker = screenTracker;
  }

  /**
   * This is the last step of injectMembers. A new field needs a provider field, a constructor
   * parameter, a call and a setter, kept in the same order as the others.
   */
  public static void injectUserBehaviourTracker(BringReceiveInvitationLinkActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }
}
