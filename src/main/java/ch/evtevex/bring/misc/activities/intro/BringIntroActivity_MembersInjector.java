/*
 * Fills a BringIntroActivity's presenter, user settings and Picasso image loader from three stored
 * providers. injectMembers calls get() on each provider in turn and passes the value to a matching
 * static setter, which writes the package-visible field. The setters let a caller set one field
 * without the provider-backed path.
 */
package ch.evtevex.bring.misc.activities.intro;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringIntroActivity_MembersInjector implements MembersInjector<BringIntroActivity> {
  private final Provider<BringIntroPresenter> presenterProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<Picasso> picassoProvider;

  public BringIntroActivity_MembersInjector(Provider<BringIntroPresenter> presenterProvider,
      Provider<BringUserSettings> userSettingsProvider, Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(BringIntroActivity instance) {
    // The presenter comes first, and it is a new object on each call only if its provider builds
    // one per get(), as BringIntroPresenter_Factory does.
    injectPresenter(instance, presenterProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(BringIntroActivity instance, BringIntroPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserSettings(BringIntroActivity instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectPicasso(BringIntroActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
