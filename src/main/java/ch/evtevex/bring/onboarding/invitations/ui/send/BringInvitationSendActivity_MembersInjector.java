/*
 * Fills the nine dependency fields of the invitation send activity from nine providers held by the
 * injector. The constructor stores the providers without calling them. Each injectMembers call
 * then asks every provider for a value and hands it to the matching static setter, which writes it
 * straight into the activity field. Nothing in the injector changes after construction, so one
 * instance can serve many activities.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.persistence.ProfilePictureStorage;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each static method writes one field of the activity directly, so every such field must stay visible
 * from this package. Renaming a field or making it private breaks the matching method. A call
 * simply overwrites the field with no null check, so passing null leaves the field null until it
 * is set again.
 */
public final class BringInvitationSendActivity_MembersInjector implements MembersInjector<BringInvitationSendActivity> {
  /**
   * Only the provider is stored, not its value, so nothing is resolved until injectMembers runs.
   * Each field below follows the same pattern for its own dependency.
   */
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  private final Provider<ProfilePictureStorage> profilePictureStorageProvider;

  private final Provider<BringInvitationManager> invitationManagerProvider;

  private final Provider<BringLocalListStore> listStoreProvider;

  private final Provider<BringListCompilationManager> listCompilationManagerProvider;

  private final Provider<BringInvitationSendTrackingManager> trackingManagerProvider;

  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  /**
   * The parameters come in the same order as the fields. All nine types are distinct, so passing
   * two providers in swapped positions fails to compile rather than filling the wrong field.
   */
  public BringInvitationSendActivity_MembersInjector(
      Provider<BringUserSettings> bringUserSettingsProvider, Provider<Bus> busProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<ProfilePictureStorage> profilePictureStorageProvider,
      Provider<BringInvitationManager> invitationManagerProvider,
      Provider<BringLocalListStore> listStoreProvider,
      Provider<BringListCompilationManager> listCompilationManagerProvider,
      Provider<BringInvitationSendTrackingManager> trackingManagerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.busProvider = busProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.profilePictureStorageProvider = profilePictureStorageProvider;
    this.invitationManagerProvider = invitationManagerProvider;
    this.listStoreProvider = listStoreProvider;
    this.listCompilationManagerProvider = listCompilationManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
  }

  /**
   * Each provider's get is called just before its write, top to bottom, once per call. If one get
   * throws, the fields above it are already set and the fields below keep what they held. Calling
   * this twice on the same activity queries every provider again and overwrites all nine fields.
   */
  @Override
  public void injectMembers(BringInvitationSendActivity instance) {
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBus(instance, busProvider.get());
    injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
    injectProfilePictureStorage(instance, profilePictureStorageProvider.get());
    injectInvitationManager(instance, invitationManagerProvider.get());
    injectListStore(instance, listStoreProvider.get());
    injectListCompilationManager(instance, listCompilationManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
  }

  /**
   * The setters are public and static, so code that already holds a value can set one field
   * without building the injector or touching the other eight.
   */
  public static void injectBringUserSettings(BringInvitationSendActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBus(BringInvitationSendActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectBringLocalUserStore(BringInvitationSendActivity instance,
      BringLocalUserStore bringLocalUserStore) {
    instance.bringLocalUserStore = bringLocalUserStore;
  }

  public static void injectProfilePictureStorage(BringInvitationSendActivity instance,
      ProfilePictureStorage profilePictureStorage) {
    instance.profilePictureStorage = profilePictureStorage;
  }

  public static void injectInvitationManager(BringInvitationSendActivity instance,
      BringInvitationManager invitationManager) {
    instance.invitationManager = invitationManager;
  }

  public static void injectListStore(BringInvitationSendActivity instance, BringLocalListStore listStore) {
    instance.listStore = listStore;
  }

  public static void injectListCompilationManager(BringInvitationSendActivity instance,
      BringListCompilationManager listCompilationManager) {
    instance.listCompilationManager = listCompilationManager;
  }

  /**
   * BringInvitationSendTrackingManager is used without an import, so it lives in this same
   * package.
   */
  public static void injectTrackingManager(BringInvitationSendActivity instance,
      BringInvitationSendTrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectUserBehaviourTracker(BringInvitationSendActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }
}
