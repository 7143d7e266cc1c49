/*
 * Fills the three injected fields of BringAssignSectionActivity: the list content manager, the
 * Google Analytics tracker and the user settings. The constructor stores one provider per field.
 * injectMembers pulls one value from each, in field order, and passes it to the matching static
 * setter, which writes the activity field directly, so those fields must remain reachable from
 * this package.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringAssignSectionActivity_MembersInjector implements MembersInjector<BringAssignSectionActivity> {
  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  public BringAssignSectionActivity_MembersInjector(
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.listContentManagerProvider = listContentManagerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  /**
   * Each provider's get() runs at injection time, so a failure while building one dependency
   * surfaces here and leaves the fields after it unset.
   */
  @Override
  public void injectMembers(BringAssignSectionActivity instance) {
    injectListContentManager(instance, listContentManagerProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
  }

  public static void injectListContentManager(BringAssignSectionActivity instance,
      BringListContentManager listContentManager) {
    instance.listContentManager = listContentManager;
  }

  public static void injectGoogleAnalyticsTracker(BringAssignSectionActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectUserSettings(BringAssignSectionActivity instance,
      BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
