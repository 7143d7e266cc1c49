/*
 * Dagger factory that builds a new BringLocalTemplateStore per get, pairing a BringTemplateService
 * freshly made by its factory with the user settings from the second provider.
 */
package ch.evtevex.bring.templates.common.rest.service;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalTemplateStore_Factory implements Factory {
  public final BringTemplateService_Factory bringTemplateServiceProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public BringLocalTemplateStore_Factory(
      BringTemplateService_Factory bringTemplateServiceProvider,
      Provider bringUserSettingsProvider) {
    this.bringTemplateServiceProvider = bringTemplateServiceProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because BringTemplateService_Factory.get is declared to return Object.
    return new BringLocalTemplateStore((BringTemplateService) bringTemplateServiceProvider.get(), bringUserSettingsProvider.get());
  }
}
