/*
 * Builds BringConnectActivationManager instances for Dagger by holding one javax.inject Provider
 * per constructor argument. Nothing is resolved when the factory is created; only get() pulls a
 * value from each provider and passes the seven values positionally to the manager's constructor.
 * The static create method is the entry point Dagger's graph uses to wire the providers in.
 * Whether two get() calls share dependency instances depends on how each provider is bound. The
 * manager itself is never shared, because get() always uses new.
 */
package ch.evtevex.bring.connect;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.core.listcontent.model.BringListContent;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.misc.messages.BringMessageSettings;
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class BringConnectActivationManager_Factory implements Factory<BringConnectActivationManager> {
  /**
   * Supplies the Observable itself, not its items; get() hands the stream to the manager without
   * subscribing to it.
   */
  private final Provider<Observable<BringListContent>> listContentChangesProvider;

  private final Provider<BringConnectSettings> connectSettingsProvider;

  private final Provider<BringConnectPartner> connectPartnerProvider;

  private final Provider<BringTrackingManager> bringTrackingManagerProvider;

  private final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

  private final Provider<BringLocalMessageStore> localMessageStoreProvider;

  private final Provider<BringMessageSettings> messageSettingsProvider;

  /**
   * Only stores the providers, so a missing binding surfaces on the first get() call, not here.
   */
  public BringConnectActivationManager_Factory(
      Provider<Observable<BringListContent>> listContentChangesProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<BringTrackingManager> bringTrackingManagerProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider,
      Provider<BringLocalMessageStore> localMessageStoreProvider,
      Provider<BringMessageSettings> messageSettingsProvider) {
    this.listContentChangesProvider = listContentChangesProvider;
    this.connectSettingsProvider = connectSettingsProvider;
    this.connectPartnerProvider = connectPartnerProvider;
    this.bringTrackingManagerProvider = bringTrackingManagerProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.localMessageStoreProvider = localMessageStoreProvider;
    this.messageSettingsProvider = messageSettingsProvider;
  }

  /**
   * Calls each provider's get() in parameter order, so providers with side effects run in that
   * fixed sequence, and builds a fresh manager on every call.
   */
  @Override
  public BringConnectActivationManager get() {
    // Arguments are positional, so their order must track the BringConnectActivationManager
    // constructor exactly; reordering types that differ would not compile.
    return new BringConnectActivationManager(listContentChangesProvider.get(), connectSettingsProvider.get(), connectPartnerProvider.get(), bringTrackingManagerProvider.get(), remoteConfigurationProvider.get(), localMessageStoreProvider.get(), messageSettingsProvider.get());
  }

  /**
   * Static entry for graph wiring; it is equivalent to calling the constructor with the same seven
   * providers.
   */
  public static BringConnectActivationManager_Factory create(
      Provider<Observable<BringListContent>> listContentChangesProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<BringTrackingManager> bringTrackingManagerProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider,
      Provider<BringLocalMessageStore> localMessageStoreProvider,
      Provider<BringMessageSettings> messageSettingsProvider) {
    return new BringConnectActivationManager_Factory(listContentChangesProvider, connectSettingsProvider, connectPartnerProvider, bringTrackingManagerProvider, remoteConfigurationProvider, localMessageStoreProvider, messageSettingsProvider);
  }
}
