/*
 * Fills the presenter, icon loader, list content manager and Picasso fields of an existing
 * BringTemplateApplyActivity. injectMembers draws one value from each of the four providers given
 * to the constructor and assigns it through the static inject methods. Those methods can also be
 * called alone to set a single field. They write the fields directly, so the fields must be
 * visible from this package.
 */
package ch.evtevex.bring.templates.ui.templateapply;

import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.core.listcontent.BringListContentManager;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringTemplateApplyActivity_MembersInjector implements MembersInjector<BringTemplateApplyActivity> {
  @Override
  public void injectMembers(BringTemplateApplyActivity instance) {
    // Fields are assigned in the order presenter, icon loader, content manager, Picasso. Each
    // provider's get() runs at this call, so a provider that throws leaves the fields after it
    // unset.
    injectPresenter(instance, presenterProvider.get());
    injectBringIconLoader(instance, bringIconLoaderProvider.get());
    injectListContentManager(instance, listContentManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(BringTemplateApplyActivity instance,
      BringTemplateApplyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBringIconLoader(BringTemplateApplyActivity instance,
      BringIconLoader bringIconLoader) {
    instance.bringIconLoader = bringIconLoader;
  }

  public static void injectListContentManager(BringTemplateApplyActivity instance,
      BringListContentManager listContentManager) {
    instance.listContentManager = listContentManager;
  }

  public static void injectPicasso(BringTemplateApplyActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Providers are stored rather than their values, so nothing is fetched until injectMembers runs.
   */
  private final Provider<BringTemplateApplyPresenter> presenterProvider;

  private final Provider<BringIconLoader> bringIconLoaderProvider;

  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public BringTemplateApplyActivity_MembersInjector(Provider<BringTemplateApplyPresenter> presenterProvider,
      Provider<BringIconLoader> bringIconLoaderProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.bringIconLoaderProvider = bringIconLoaderProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.picassoProvider = picassoProvider;
  }
}
