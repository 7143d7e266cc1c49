/*
 * Sets the presenter and picasso fields of a BringConfigurableActivatorActivity. injectMembers
 * takes a value from each provider every time it runs, writing presenter before picasso. The two
 * static methods each set one field from a value the caller already has.
 */
package ch.evtevex.bring.activators.configurable;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConfigurableActivatorActivity_MembersInjector
    implements MembersInjector<BringConfigurableActivatorActivity> {
  private final Provider<BringConfigurableActivatorPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public BringConfigurableActivatorActivity_MembersInjector(
      Provider<BringConfigurableActivatorPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(BringConfigurableActivatorActivity instance) {
    // Each run calls get() again, so the activity gets whatever instance the provider yields at
    // that moment, replacing any earlier value.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static void injectPresenter(
      BringConfigurableActivatorActivity instance,
      BringConfigurableActivatorPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(
      BringConfigurableActivatorActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
