/*
 * Builds a new BringLocalMessageStore on every get() call from the message service, the message
 * DAO, the user settings and a Gson. The Gson comes from the shared base-Gson factory singleton
 * rather than from a provider field. The first three are held as providers, so each get() asks
 * them again, and whether they return shared objects depends on their own scoping.
 */
package ch.evtevex.bring.misc.messages.rest;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.misc.messages.persistence.BringMessageDao;
import ch.evtevex.bring.networking.gson.BringGsonModule_ProvidesBaseGsonFactory;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalMessageStore_Factory implements Factory {
  public final Provider<BringMessageService> bringMessageServiceProvider;

  public final Provider<BringMessageDao> messageDaoProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringLocalMessageStore_Factory(Provider<BringMessageService> bringMessageServiceProvider,
      Provider<BringMessageDao> messageDaoProvider, Provider<BringUserSettings> userSettingsProvider) {
    this.bringMessageServiceProvider = bringMessageServiceProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    // The constructor receives its arguments in the order service, DAO, settings, Gson. A provider
    // that throws stops the build before any store exists.
    return new BringLocalMessageStore(bringMessageServiceProvider.get(), messageDaoProvider.get(), userSettingsProvider.get(), (Gson) BringGsonModule_ProvidesBaseGsonFactory.InstanceHolder.INSTANCE.get());
  }
}
