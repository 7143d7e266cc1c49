/*
 * Fills the presenter and icon loader fields of a BringTemplateItemDetailActivity, taking one
 * value from each stored provider whenever injectMembers runs.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail;

import ch.evtevex.bring.core.icons.BringIconLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringTemplateItemDetailActivity_MembersInjector implements MembersInjector<BringTemplateItemDetailActivity> {
  @Override
  public void injectMembers(BringTemplateItemDetailActivity instance) {
    // The presenter is set before the icon loader. Each call pulls new values from the providers,
    // whatever instances they yield.
    injectPresenter(instance, presenterProvider.get());
    injectIconLoader(instance, iconLoaderProvider.get());
  }

  public static void injectPresenter(BringTemplateItemDetailActivity instance,
      BringTemplateItemDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectIconLoader(BringTemplateItemDetailActivity instance,
      BringIconLoader iconLoader) {
    instance.iconLoader = iconLoader;
  }

  /**
   * Held as a provider so that no dependency is resolved when the injector itself is constructed.
   */
  private final Provider<BringTemplateItemDetailPresenter> presenterProvider;

  private final Provider<BringIconLoader> iconLoaderProvider;

  public BringTemplateItemDetailActivity_MembersInjector(
      Provider<BringTemplateItemDetailPresenter> presenterProvider,
      Provider<BringIconLoader> iconLoaderProvider) {
    this.presenterProvider = presenterProvider;
    this.iconLoaderProvider = iconLoaderProvider;
  }
}
