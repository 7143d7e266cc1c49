/*
 * Builds a BringLocalMessageStore for Dagger from four providers: a message service, a message
 * DAO, user settings and a Gson instance. The constructor only stores the providers. Each get()
 * then pulls a value from every provider and passes them to the store's constructor in that fixed
 * order. Whether those values are shared or new is decided by how the providers are scoped, not
 * here.
 */
package ch.evtevex.bring.misc.rest.service;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.misc.messages.persistence.BringMessageDao;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringLocalMessageStore_Factory implements Factory<BringLocalMessageStore> {
  private final Provider<BringMessageService> bringMessageServiceProvider;

  private final Provider<BringMessageDao> messageDaoProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<Gson> gsonProvider;

  public BringLocalMessageStore_Factory(
      Provider<BringMessageService> bringMessageServiceProvider,
      Provider<BringMessageDao> messageDaoProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<Gson> gsonProvider) {
    this.bringMessageServiceProvider = bringMessageServiceProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BringLocalMessageStore get() {
    return new BringLocalMessageStore(
        bringMessageServiceProvider.get(),
        messageDaoProvider.get(),
        userSettingsProvider.get(),
        gsonProvider.get());
  }

  /**
   * Same as calling the constructor. It keeps no cache, so each call returns a separate factory
   * and no provider is read until get().
   */
  public static BringLocalMessageStore_Factory create(
      Provider<BringMessageService> bringMessageServiceProvider,
      Provider<BringMessageDao> messageDaoProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<Gson> gsonProvider) {
    return new BringLocalMessageStore_Factory(
        bringMessageServiceProvider, messageDaoProvider, userSettingsProvider, gsonProvider);
  }
}
