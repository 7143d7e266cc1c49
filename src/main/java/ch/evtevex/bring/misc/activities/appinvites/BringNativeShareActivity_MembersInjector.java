/*
 * Fills the injected fields of a BringNativeShareActivity with user settings, the invitation link
 * service and the invitations tracker. These are the same three dependencies the link activity
 * receives, but they are set in a different order. Each Provider is stored at construction and
 * queried once per injectMembers call. The result is passed to a static setter that assigns the
 * activity field directly, so those fields must be reachable from this package.
 */
package ch.evtevex.bring.misc.activities.appinvites;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.misc.rest.service.BringAppInvitationLinkService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringNativeShareActivity_MembersInjector
        implements MembersInjector<BringNativeShareActivity> {
  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringAppInvitationLinkService> appInvitationLinkServiceProvider;

  private final Provider<BringAppInvititationsTracker> appInvititationsTrackerProvider;

  public BringNativeShareActivity_MembersInjector(
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringAppInvitationLinkService> appInvitationLinkServiceProvider,
      Provider<BringAppInvititationsTracker> appInvititationsTrackerProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.appInvitationLinkServiceProvider = appInvitationLinkServiceProvider;
    this.appInvititationsTrackerProvider = appInvititationsTrackerProvider;
  }

  @Override
  public void injectMembers(BringNativeShareActivity instance) {
    // Settings are written before the service and the tracker, so a provider that throws here
    // leaves the later fields unset.
    injectUserSettings(instance, userSettingsProvider.get());
    injectAppInvitationLinkService(instance, appInvitationLinkServiceProvider.get());
    injectAppInvititationsTracker(instance, appInvititationsTrackerProvider.get());
  }

  public static void injectUserSettings(
      BringNativeShareActivity instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectAppInvitationLinkService(
      BringNativeShareActivity instance,
      BringAppInvitationLinkService appInvitationLinkService) {
    instance.appInvitationLinkService = appInvitationLinkService;
  }

  public static void injectAppInvititationsTracker(
      BringNativeShareActivity instance,
      BringAppInvititationsTracker appInvititationsTracker) {
    instance.appInvititationsTracker = appInvititationsTracker;
  }
}
