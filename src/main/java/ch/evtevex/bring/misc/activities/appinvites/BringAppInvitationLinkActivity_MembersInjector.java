/*
 * Fills the three injected fields of a BringAppInvitationLinkActivity: the invitation link
 * service, the user settings and the invitations tracker. The constructor stores one Provider per
 * dependency. On every call, injectMembers asks each provider for a value and hands it to a static
 * setter that writes the activity field directly. The static setters can also be called on their
 * own to set a single field without going through a provider.
 */
package ch.evtevex.bring.misc.activities.appinvites;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.misc.rest.service.BringAppInvitationLinkService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringAppInvitationLinkActivity_MembersInjector
        implements MembersInjector<BringAppInvitationLinkActivity> {
  private final Provider<BringAppInvitationLinkService> appInvitationLinkServiceProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringAppInvititationsTracker> appInvititationsTrackerProvider;

  public BringAppInvitationLinkActivity_MembersInjector(
      Provider<BringAppInvitationLinkService> appInvitationLinkServiceProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringAppInvititationsTracker> appInvititationsTrackerProvider) {
    this.appInvitationLinkServiceProvider = appInvitationLinkServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.appInvititationsTrackerProvider = appInvititationsTrackerProvider;
  }

  /**
   * Fields are set in the order service, settings, tracker, with one get() per provider per call.
   * Whether the same object is shared across activities is decided by each provider, not here.
   */
  @Override
  public void injectMembers(BringAppInvitationLinkActivity instance) {
    injectAppInvitationLinkService(instance, appInvitationLinkServiceProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectAppInvititationsTracker(instance, appInvititationsTrackerProvider.get());
  }

  public static void injectAppInvitationLinkService(
      BringAppInvitationLinkActivity instance,
      BringAppInvitationLinkService appInvitationLinkService) {
    instance.appInvitationLinkService = appInvitationLinkService;
  }

  public static void injectUserSettings(
      BringAppInvitationLinkActivity instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectAppInvititationsTracker(
      BringAppInvitationLinkActivity instance,
      BringAppInvititationsTracker appInvititationsTracker) {
    instance.appInvititationsTracker = appInvititationsTracker;
  }
}
