/*
 * Assembles a BringMessageManager from the local message store, tracker and settings, each taken
 * from its own provider at the moment get() runs.
 */
package ch.evtevex.bring.misc.messages;

import ch.evtevex.bring.misc.messages.rest.BringLocalMessageStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringMessageManager_Factory implements Factory {
  public final Provider<BringLocalMessageStore> localMessageStoreProvider;

  public final Provider<BringMessageTracker> messageTrackerProvider;

  public final Provider<BringMessageSettings> messageSettingsProvider;

  public BringMessageManager_Factory(Provider<BringLocalMessageStore> localMessageStoreProvider,
      Provider<BringMessageTracker> messageTrackerProvider,
      Provider<BringMessageSettings> messageSettingsProvider) {
    this.localMessageStoreProvider = localMessageStoreProvider;
    this.messageTrackerProvider = messageTrackerProvider;
    this.messageSettingsProvider = messageSettingsProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the constructor's order: store, tracker, settings. Each call makes a new
    // manager and asks every provider again, so whether instances are shared depends on the
    // providers.
    return new BringMessageManager(localMessageStoreProvider.get(), messageTrackerProvider.get(), messageSettingsProvider.get());
  }
}
