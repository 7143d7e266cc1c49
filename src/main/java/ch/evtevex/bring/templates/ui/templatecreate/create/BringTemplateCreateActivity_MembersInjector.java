/*
 * Sets the presenter, icon loader and Picasso fields of a BringTemplateCreateActivity from three
 * providers given at construction. injectMembers fetches each value at call time and assigns it
 * through a static helper. The helpers write the fields directly and can be used alone.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create;

import ch.evtevex.bring.core.icons.BringIconLoader;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringTemplateCreateActivity_MembersInjector implements MembersInjector<BringTemplateCreateActivity> {
  @Override
  public void injectMembers(BringTemplateCreateActivity instance) {
    // Presenter first, then icon loader, then Picasso. If a provider throws, the fields after it
    // keep their previous values.
    injectPresenter(instance, presenterProvider.get());
    injectBringIconLoader(instance, bringIconLoaderProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(BringTemplateCreateActivity instance,
      BringTemplateCreatePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBringIconLoader(BringTemplateCreateActivity instance,
      BringIconLoader bringIconLoader) {
    instance.bringIconLoader = bringIconLoader;
  }

  public static void injectPicasso(BringTemplateCreateActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  private final Provider<BringTemplateCreatePresenter> presenterProvider;

  private final Provider<BringIconLoader> bringIconLoaderProvider;

  private final Provider<Picasso> picassoProvider;

  public BringTemplateCreateActivity_MembersInjector(
      Provider<BringTemplateCreatePresenter> presenterProvider,
      Provider<BringIconLoader> bringIconLoaderProvider,
      Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.bringIconLoaderProvider = bringIconLoaderProvider;
    this.picassoProvider = picassoProvider;
  }
}
