/*
 * Supplies BringTemplateItemDetailInteractor instances by combining a statistics service, the
 * localization system and the local user store, each read from its provider when get is called.
 * BringTemplateItemDetailPresenter_Factory holds this factory and calls it to obtain the
 * interactor it passes to each presenter.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService;
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringTemplateItemDetailInteractor_Factory implements Factory {
  public final Provider<BringStatisticsService> bringStatisticsServiceProvider;

  public final Provider<BringLocalizationSystem> localizationSystemProvider;

  public final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  /**
   * The statistics service is accepted as its concrete factory and kept as a Provider of the
   * service.
   */
  public BringTemplateItemDetailInteractor_Factory(
      BringStatisticsService_Factory bringStatisticsServiceProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider) {
    this.bringStatisticsServiceProvider = bringStatisticsServiceProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
  }

  /**
   * Returns Object, as the raw Factory type declares, so callers must cast the result.
   */
  @Override
  public final Object get() {
    return new BringTemplateItemDetailInteractor(bringStatisticsServiceProvider.get(), localizationSystemProvider.get(), bringLocalUserStoreProvider.get());
  }
}
