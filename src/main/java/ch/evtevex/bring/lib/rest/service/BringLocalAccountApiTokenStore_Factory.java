/*
 * Dagger factory for BringLocalAccountApiTokenStore. Each get() asks the three providers for a
 * Context, the user settings and the account-type string and builds a new store from them, so no
 * store is cached between calls.
 */
package ch.evtevex.bring.lib.rest.service;

import android.content.Context;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringLocalAccountApiTokenStore_Factory implements Factory<BringLocalAccountApiTokenStore> {
  private final Provider<Context> contextProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<String> accountTypeProvider;

  public BringLocalAccountApiTokenStore_Factory(Provider<Context> contextProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<String> accountTypeProvider) {
    this.contextProvider = contextProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.accountTypeProvider = accountTypeProvider;
  }

  @Override
  public BringLocalAccountApiTokenStore get() {
    // Argument order must match the store constructor: context, then settings, then account type.
    // The String provider supplies the account type.
    return new BringLocalAccountApiTokenStore(contextProvider.get(), bringUserSettingsProvider.get(), accountTypeProvider.get());
  }

  public static BringLocalAccountApiTokenStore_Factory create(Provider<Context> contextProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<String> accountTypeProvider) {
    return new BringLocalAccountApiTokenStore_Factory(contextProvider, bringUserSettingsProvider, accountTypeProvider);
  }
}
