/*
 * Dagger members injector that fills three non-private fields of BringAssignIconActivity. create
 * captures three providers once. Each injectMembers call then takes one value from every provider
 * and hands it to the matching static inject method, which just assigns the field. The static
 * methods can also be called on their own to set a single field.
 */
package ch.evtevex.bring.activities.assignicon;

import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.core.listcontent.BringListContentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringAssignIconActivity_MembersInjector implements MembersInjector<BringAssignIconActivity>{
  @Override
  public void injectMembers(final BringAssignIconActivity instance) {
    // Each call asks the providers anew, so injecting twice may yield different instances unless
    // the providers are scoped. The presenter is assigned before the icon loader and the list
    // content manager.
    injectPresenter(instance, bringAssignIconPresenterProvider.get());
    injectBringIconLoader(instance, bringIconLoaderProvider.get());
    injectListContManager(instance, listContentManagerProvider.get());
  }

  public static MembersInjector<BringAssignIconActivity> create(
      Provider<BringAssignIconPresenter> bringAssignIconPresenterProvider,
      Provider<BringIconLoader> bringIconLoaderProvider,
      Provider<BringListContentManager> listContentManagerProvider) {
    return new BringAssignIconActivity_MembersInjector(bringAssignIconPresenterProvider, bringIconLoaderProvider, listContentManagerProvider);
  }

  /**
   * This is a plain field write with no null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(final BringAssignIconActivity instance,
      final BringAssignIconPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBringIconLoader(final BringAssignIconActivity instance,
      final BringIconLoader bringIconLoader) {
    instance.bringIconLoader = bringIconLoader;
  }

  public static void injectListContManager(final BringAssignIconActivity instance,
      final BringListContentManager listContManager) {
    instance.listContManager = listContManager;
  }

  private final Provider<BringAssignIconPresenter> bringAssignIconPresenterProvider;

  private final Provider<BringIconLoader> bringIconLoaderProvider;

  private final Provider<BringListContentManager> listContentManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private BringAssignIconActivity_MembersInjector(
      Provider<BringAssignIconPresenter> bringAssignIconPresenterProvider,
      Provider<BringIconLoader> bringIconLoaderProvider,
      Provider<BringListContentManager> listContentManagerProvider) {
    this.bringAssignIconPresenterProvider = bringAssignIconPresenterProvider;
    this.bringIconLoaderProvider = bringIconLoaderProvider;
    this.listContentManagerProvider = listContentManagerProvider;
  }
}
