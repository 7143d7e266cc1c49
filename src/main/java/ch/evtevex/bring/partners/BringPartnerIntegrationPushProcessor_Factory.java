package ch.evtevex.bring.partners;

import ch.evtevex.bring.common.sync.BringMainSyncManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringPartnerIntegrationPushProcessor_Factory implements Factory<BringPartnerIntegrationPushProcessor> {
  public final Provider<BringMainSyncManager> mainSyncManagerProvider;

  public BringPartnerIntegrationPushProcessor_Factory(
      Provider<BringMainSyncManager> mainSyncManagerProvider) {
    this.mainSyncManagerProvider = mainSyncManagerProvider;
  }

  @Override
  public BringPartnerIntegrationPushProcessor get() {
    return new BringPartnerIntegrationPushProcessor(mainSyncManagerProvider.get());
  }
}
