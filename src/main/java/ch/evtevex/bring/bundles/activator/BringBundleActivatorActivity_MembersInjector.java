/*
 * Static setters that assign the activator activity's five injected fields: user settings,
 * presenter, icon loader, Picasso and localization system. injectMembers sets none of them, so the
 * fields get values only when these static methods are called on the instance.
 */
package ch.evtevex.bring.bundles.activator;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class BringBundleActivatorActivity_MembersInjector implements MembersInjector<BringBundleActivatorActivity> {
  @Override
  public void injectMembers(BringBundleActivatorActivity instance) {
    // members are set through the static inject methods
  }

  public static void injectUserSettings(BringBundleActivatorActivity instance,
      BringUserSettings userSettings) {
    // Writes the field directly, so the field cannot be private on the activity; no null check is
    // made on the value.
    instance.userSettings = userSettings;
  }

  public static void injectPresenter(BringBundleActivatorActivity instance,
      BringBundleActivatorPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectIconLoader(BringBundleActivatorActivity instance,
      BringIconLoader iconLoader) {
    instance.iconLoader = iconLoader;
  }

  public static void injectPicasso(BringBundleActivatorActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectLocalizationSystem(BringBundleActivatorActivity instance,
      BringLocalizationSystem localizationSystem) {
    instance.localizationSystem = localizationSystem;
  }
}
