/*
 * Puts six dependencies into a BringTemplateImportActivity: the template service, the local
 * template store, user settings, two trackers and a feature toggle. Each is held as a provider
 * from construction. injectMembers draws one value per provider and hands it to the static setter
 * that writes the matching activity field. The setters only assign and do not check for null, so a
 * provider returning null leaves that field null. They can be called one at a time, and the fields
 * they write must be visible from this package.
 */
package ch.evtevex.bring.templates.ui.templateimport;

import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.templates.common.rest.service.BringTemplateService;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringTemplateImportActivity_MembersInjector implements MembersInjector<BringTemplateImportActivity> {
  @Override
  public void injectMembers(BringTemplateImportActivity instance) {
    // The service and store are set first, then settings, then the two trackers, with the toggle
    // last. All values are fetched at this point, so calling injectMembers again replaces every
    // field with new provider output.
    injectBringTemplateService(instance, bringTemplateServiceProvider.get());
    injectBringLocalTemplateStore(instance, bringLocalTemplateStoreProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
    // If any provider before this one throws, the toggle and any other later fields stay unset.
    injectShoppableTemplateToggle(instance, shoppableTemplateToggleProvider.get());
  }

  public static void injectBringTemplateService(BringTemplateImportActivity instance,
      BringTemplateService bringTemplateService) {
    instance.bringTemplateService = bringTemplateService;
  }

  public static void injectBringLocalTemplateStore(BringTemplateImportActivity instance,
      BringLocalTemplateStore bringLocalTemplateStore) {
    instance.bringLocalTemplateStore = bringLocalTemplateStore;
  }

  public static void injectBringUserSettings(BringTemplateImportActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectGoogleAnalyticsTracker(BringTemplateImportActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectUserBehaviourTracker(BringTemplateImportActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }

  /**
   * The parameter is typed only as FeatureToggle, so which toggle arrives here depends on the
   * binding behind shoppableTemplateToggleProvider, not on this method.
   */
  public static void injectShoppableTemplateToggle(BringTemplateImportActivity instance,
      FeatureToggle shoppableTemplateToggle) {
    instance.shoppableTemplateToggle = shoppableTemplateToggle;
  }

  private final Provider<BringTemplateService> bringTemplateServiceProvider;

  private final Provider<BringLocalTemplateStore> bringLocalTemplateStoreProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  private final Provider<FeatureToggle> shoppableTemplateToggleProvider;

  /**
   * Arguments are taken in the same order injectMembers uses them. The analytics tracker and
   * behaviour tracker have different types, so swapping them is caught at compile time.
   */
  public BringTemplateImportActivity_MembersInjector(
      Provider<BringTemplateService> bringTemplateServiceProvider,
      Provider<BringLocalTemplateStore> bringLocalTemplateStoreProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
      Provider<FeatureToggle> shoppableTemplateToggleProvider) {
    this.bringTemplateServiceProvider = bringTemplateServiceProvider;
    this.bringLocalTemplateStoreProvider = bringLocalTemplateStoreProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.shoppableTemplateToggleProvider = shoppableTemplateToggleProvider;
  }
}
