/*
 * Dagger factory that supplies BringPreferences by passing the Context from its provider to
 * BringLibModule.providesUserDataPreferences and rejecting a null result.
 */
package ch.evtevex.bring.lib.dagger;

import android.content.Context;

import ch.evtevex.bring.lib.preferences.BringPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringLibModule_ProvidesUserDataPreferencesFactory implements Factory<BringPreferences> {
  private final Provider<Context> contextProvider;

  public BringLibModule_ProvidesUserDataPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringPreferences get() {
    // The Context is fetched on every get(), and each call invokes the module method again rather
    // than reusing an earlier result.
    return providesUserDataPreferences(contextProvider.get());
  }

  public static BringLibModule_ProvidesUserDataPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new BringLibModule_ProvidesUserDataPreferencesFactory(contextProvider);
  }

  public static BringPreferences providesUserDataPreferences(Context context) {
    // A null from the module method raises a NullPointerException with the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        BringLibModule.providesUserDataPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
