/*
 * Builds a BringRatingPreferences for Dagger from two providers. The user-data PreferenceHelper
 * provider is wrapped with DoubleCheck.lazy, so the helper is resolved only when the preferences
 * first ask for it and is then reused. The Context is resolved eagerly on each get() call.
 */
package ch.evtevex.bring.activators.rating;

import android.content.Context;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringRatingPreferences_Factory implements Factory {
  public final Provider<PreferenceHelper> userDataPreferencesProvider;

  public final Provider<Context> contextProvider;

  /**
   * The module's concrete user-data factory is accepted here but kept only through the Provider
   * interface, so get() treats it like any other provider.
   */
  public BringRatingPreferences_Factory(
      BringPreferencesModule_ProvidesUserDataPreferencesFactory userDataPreferencesProvider,
      Provider<Context> contextProvider) {
    this.userDataPreferencesProvider = userDataPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new BringRatingPreferences(
        DoubleCheck.lazy(userDataPreferencesProvider), contextProvider.get());
  }
}
