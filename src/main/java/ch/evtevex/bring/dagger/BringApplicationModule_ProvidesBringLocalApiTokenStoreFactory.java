/*
 * Provides a BringLocalApiTokenStore by passing a Context, the user settings and an account-type
 * string to BringApplicationModule.providesBringLocalApiTokenStore. get pulls all three values
 * from their providers every time. It then goes through the static method, which turns a null
 * module result into a NullPointerException, so callers never receive a null store.
 */
package ch.evtevex.bring.dagger;

import android.content.Context;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringApplicationModule_ProvidesBringLocalApiTokenStoreFactory implements Factory<BringLocalApiTokenStore> {
  private final Provider<Context> contextProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  /**
   * The account type comes from a plain String binding and is forwarded as accountType without any
   * check here.
   */
  private final Provider<String> accountTypeProvider;

  public BringApplicationModule_ProvidesBringLocalApiTokenStoreFactory(
      Provider<Context> contextProvider, Provider<BringUserSettings> userSettingsProvider,
      Provider<String> accountTypeProvider) {
    this.contextProvider = contextProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.accountTypeProvider = accountTypeProvider;
  }

  @Override
  public BringLocalApiTokenStore get() {
    // The argument order matters: context first, then settings, then account type, matching the
    // static method's parameters.
    return providesBringLocalApiTokenStore(contextProvider.get(), userSettingsProvider.get(), accountTypeProvider.get());
  }

  public static BringApplicationModule_ProvidesBringLocalApiTokenStoreFactory create(
      Provider<Context> contextProvider, Provider<BringUserSettings> userSettingsProvider,
      Provider<String> accountTypeProvider) {
    return new BringApplicationModule_ProvidesBringLocalApiTokenStoreFactory(contextProvider, userSettingsProvider, accountTypeProvider);
  }

  public static BringLocalApiTokenStore providesBringLocalApiTokenStore(Context context,
      BringUserSettings userSettings, String accountType) {
    // Only the returned store is checked for null; the context, settings and account type are
    // passed on as given.
    return Preconditions.checkNotNull(BringApplicationModule.providesBringLocalApiTokenStore(context, userSettings, accountType), "Cannot return null from a non-@Nullable @Provides method");
  }
}
