/*
 * Builds a ChangeZipCodeLocationInterceptor on every get() call from the zip-code preferences and
 * the location toggle. The preferences are fetched when the interceptor is built. The toggle is
 * passed as a Lazy, so its provider is called only when the interceptor first asks for the toggle.
 */
package ch.evtevex.bring.networking.okhttp.interceptors;

import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences;
import ch.evtevex.common.featuretoggles.toggles.BringChangeZipCodeLocationToggle;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangeZipCodeLocationInterceptor_Factory implements Factory {
  public final Provider<ChangeZipCodePreferences> changeZipCodePreferencesProvider;

  public final Provider<BringChangeZipCodeLocationToggle> changeZipCodeLocationToggleProvider;

  public ChangeZipCodeLocationInterceptor_Factory(
      Provider<ChangeZipCodePreferences> changeZipCodePreferencesProvider,
      Provider<BringChangeZipCodeLocationToggle> changeZipCodeLocationToggleProvider) {
    this.changeZipCodePreferencesProvider = changeZipCodePreferencesProvider;
    this.changeZipCodeLocationToggleProvider = changeZipCodeLocationToggleProvider;
  }

  @Override
  public final Object get() {
    // DoubleCheck.lazy wraps the provider. The first get() on the Lazy calls the provider once,
    // and later calls return that same cached toggle, even from other threads.
    return new ChangeZipCodeLocationInterceptor(changeZipCodePreferencesProvider.get(), DoubleCheck.lazy(changeZipCodeLocationToggleProvider));
  }
}
