/*
 * Creates ItemDetailsSettingsPresenter instances from three Providers: a Google Analytics tracker,
 * a localization system and a list content manager. Each get() asks all three providers for a
 * value and passes them straight into a new presenter, so the factory holds only the providers and
 * no presenter. The static create() stores the same three providers without calling any of them.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailsSettingsPresenter_Factory implements Factory<ItemDetailsSettingsPresenter> {
  private final Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider;
  private final Provider<BringLocalizationSystem> bringLocalizationSystemProvider;
  private final Provider<BringListContentManager> listContentManagerProvider;

  public ItemDetailsSettingsPresenter_Factory(
      Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider,
      Provider<BringLocalizationSystem> bringLocalizationSystemProvider,
      Provider<BringListContentManager> listContentManagerProvider) {
    this.bringGoogleAnalyticsTrackerProvider = bringGoogleAnalyticsTrackerProvider;
    this.bringLocalizationSystemProvider = bringLocalizationSystemProvider;
    this.listContentManagerProvider = listContentManagerProvider;
  }

  @Override
  public ItemDetailsSettingsPresenter get() {
    // Dependencies are fetched in constructor order, tracker, localization system, list content
    // manager; a provider that throws stops the call before any presenter is built.
    ItemDetailsSettingsPresenter instance =
        new ItemDetailsSettingsPresenter(bringGoogleAnalyticsTrackerProvider.get(),
        bringLocalizationSystemProvider.get(),
        listContentManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static ItemDetailsSettingsPresenter_Factory create(
      Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider,
      Provider<BringLocalizationSystem> bringLocalizationSystemProvider,
      Provider<BringListContentManager> listContentManagerProvider) {
    return new ItemDetailsSettingsPresenter_Factory(bringGoogleAnalyticsTrackerProvider, bringLocalizationSystemProvider, listContentManagerProvider);
  }
}
