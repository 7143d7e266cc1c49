/*
 * Populates the analytics tracker, local list store and theme manager fields of a
 * BringTemplateApplyListChooserActivity. The constructor keeps three providers, and injectMembers
 * asks each one for a value and passes it to the matching static setter, which writes the activity
 * field directly. The setters take plain values, so a caller that already holds one of these
 * objects can set that field without this injector.
 */
package ch.evtevex.bring.templates.ui.templateapply.listchooser;

import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringTemplateApplyListChooserActivity_MembersInjector implements MembersInjector<BringTemplateApplyListChooserActivity> {
  @Override
  public void injectMembers(BringTemplateApplyListChooserActivity instance) {
    injectBringGoogleAnalyticsTracker(instance, bringGoogleAnalyticsTrackerProvider.get());
    injectBringLocalListStore(instance, bringLocalListStoreProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
  }

  public static void injectBringGoogleAnalyticsTracker(BringTemplateApplyListChooserActivity instance,
      BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker) {
    instance.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker;
  }

  public static void injectBringLocalListStore(BringTemplateApplyListChooserActivity instance,
      BringLocalListStore bringLocalListStore) {
    instance.bringLocalListStore = bringLocalListStore;
  }

  public static void injectThemeManager(BringTemplateApplyListChooserActivity instance,
      BringThemeManager themeManager) {
    instance.themeManager = themeManager;
  }

  /**
   * Left unevaluated until injectMembers runs, so constructing the injector does not resolve any
   * dependency.
   */
  private final Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider;

  private final Provider<BringLocalListStore> bringLocalListStoreProvider;

  private final Provider<BringThemeManager> themeManagerProvider;

  public BringTemplateApplyListChooserActivity_MembersInjector(
      Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider,
      Provider<BringLocalListStore> bringLocalListStoreProvider,
      Provider<BringThemeManager> themeManagerProvider) {
    this.bringGoogleAnalyticsTrackerProvider = bringGoogleAnalyticsTrackerProvider;
    this.bringLocalListStoreProvider = bringLocalListStoreProvider;
    this.themeManagerProvider = themeManagerProvider;
  }
}
