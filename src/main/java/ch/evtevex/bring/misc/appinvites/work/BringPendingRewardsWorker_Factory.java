/*
 * Holds the two dependencies that BringPendingRewardsWorker_Factory_Impl reads each time it
 * creates a BringPendingRewardsWorker; this class builds nothing itself.
 */
package ch.evtevex.bring.misc.appinvites.work;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.misc.appinvites.BringAppInvitationLinkManager_Factory;

import dagger.internal.Provider;

public final class BringPendingRewardsWorker_Factory {
  public final Provider<BringUserSettings> userSettingsProvider;

  /**
   * This is a concrete factory rather than a Provider; the Impl calls its get() directly and casts
   * the result.
   */
  public final BringAppInvitationLinkManager_Factory appInvitationLinkManagerProvider;

  public BringPendingRewardsWorker_Factory(
      Provider userSettingsProvider,
      BringAppInvitationLinkManager_Factory appInvitationLinkManagerProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.appInvitationLinkManagerProvider = appInvitationLinkManagerProvider;
  }
}
