/*
 * Builds the set of factory reset workers for the dependency graph. The constructor, or the static
 * create method, stores twelve providers. Each get() asks every provider for an instance, in field
 * order, and hands all twelve to BringApplicationModule.providesFactoryResetWorkers through the
 * static helper. That helper lets a caller that already holds the instances skip the providers,
 * and it turns a null set from the module into a NullPointerException. The factory keeps no other
 * state and caches nothing, so every get() call runs the module method again.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.ad.recommendations.rest.service.BringLocalRecommendationStore;
import ch.evtevex.bring.bundles.common.BringBundleLocalStore;
import ch.evtevex.bring.connect.BringConnectResetManager;
import ch.evtevex.bring.core.catalogextension.store.BringLocalCatalogExtensionStore;
import ch.evtevex.bring.misc.messages.BringMessageSettings;
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore;
import ch.evtevex.bring.partners.persistence.BringPartnersSettings;
import ch.evtevex.bring.persistence.files.BringFileStorage;
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker;
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore;
import ch.evtevex.bring.search.itemsearch.store.BringLocalSearchStore;
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph uses this object as a javax.inject Provider of the
 * whole Set. Nothing here remembers a previous result.
 */
public final class BringApplicationModule_ProvidesFactoryResetWorkersFactory
    implements Factory<Set<BringFactoryResetWorker>> {
  /**
   * Like the other eleven fields, this holds a provider rather than an instance, so no dependency
   * is resolved until get() runs and building the factory touches none of them.
   */
  private final Provider<BringConnectResetManager> connectResetManagerProvider;

  private final Provider<BringLocalMessageStore> localMessageStoreProvider;

  private final Provider<BringPartnersSettings> partnerSettingsProvider;

  private final Provider<BringLocalWalletStore> localWalletStoreProvider;

  private final Provider<BringLocalTemplateStore> localTemplateStoreProvider;

  private final Provider<BringLocalRecommendationStore> localRecommendationStoreProvider;

  private final Provider<BringBundleLocalStore> localBundleStoreProvider;

  private final Provider<BringLocalSearchStore> localSearchStoreProvider;

  private final Provider<BringLocalSpecificationStore> localSpecificationStoreProvider;

  private final Provider<BringLocalCatalogExtensionStore> localCatalogExtensionStoreProvider;

  private final Provider<BringMessageSettings> messageSettingsProvider;

  private final Provider<BringFileStorage> fileStorageProvider;

  /**
   * No argument is checked here, so a null provider only shows up as a NullPointerException when
   * get() first dereferences it.
   */
  public BringApplicationModule_ProvidesFactoryResetWorkersFactory(
      Provider<BringConnectResetManager> connectResetManagerProvider,
      Provider<BringLocalMessageStore> localMessageStoreProvider,
      Provider<BringPartnersSettings> partnerSettingsProvider,
      Provider<BringLocalWalletStore> localWalletStoreProvider,
      Provider<BringLocalTemplateStore> localTemplateStoreProvider,
      Provider<BringLocalRecommendationStore> localRecommendationStoreProvider,
      Provider<BringBundleLocalStore> localBundleStoreProvider,
      Provider<BringLocalSearchStore> localSearchStoreProvider,
      Provider<BringLocalSpecificationStore> localSpecificationStoreProvider,
      Provider<BringLocalCatalogExtensionStore> localCatalogExtensionStoreProvider,
      Provider<BringMessageSettings> messageSettingsProvider,
      Provider<BringFileStorage> fileStorageProvider) {
    this.connectResetManagerProvider = connectResetManagerProvider;
    this.localMessageStoreProvider = localMessageStoreProvider;
    this.partnerSettingsProvider = partnerSettingsProvider;
    this.localWalletStoreProvider = localWalletStoreProvider;
    this.localTemplateStoreProvider = localTemplateStoreProvider;
    this.localRecommendationStoreProvider = localRecommendationStoreProvider;
    this.localBundleStoreProvider = localBundleStoreProvider;
    this.localSearchStoreProvider = localSearchStoreProvider;
    this.localSpecificationStoreProvider = localSpecificationStoreProvider;
    this.localCatalogExtensionStoreProvider = localCatalogExtensionStoreProvider;
    this.messageSettingsProvider = messageSettingsProvider;
    this.fileStorageProvider = fileStorageProvider;
  }

  @Override
  public Set<BringFactoryResetWorker> get() {
    // Java evaluates the twelve get() calls left to right, so the providers are asked in this
    // order. If one throws, the later ones are never asked and no set is built.
    return providesFactoryResetWorkers(connectResetManagerProvider.get(), localMessageStoreProvider.get(), partnerSettingsProvider.get(), localWalletStoreProvider.get(), localTemplateStoreProvider.get(), localRecommendationStoreProvider.get(), localBundleStoreProvider.get(), localSearchStoreProvider.get(), localSpecificationStoreProvider.get(), localCatalogExtensionStoreProvider.get(), messageSettingsProvider.get(), fileStorageProvider.get());
  }

  /**
   * Returns a new factory on each call. It takes the same arguments in the same order as the
   * constructor and does nothing else.
   */
  public static BringApplicationModule_ProvidesFactoryResetWorkersFactory create(
      Provider<BringConnectResetManager> connectResetManagerProvider,
      Provider<BringLocalMessageStore> localMessageStoreProvider,
      Provider<BringPartnersSettings> partnerSettingsProvider,
      Provider<BringLocalWalletStore> localWalletStoreProvider,
      Provider<BringLocalTemplateStore> localTemplateStoreProvider,
      Provider<BringLocalRecommendationStore> localRecommendationStoreProvider,
      Provider<BringBundleLocalStore> localBundleStoreProvider,
      Provider<BringLocalSearchStore> localSearchStoreProvider,
      Provider<BringLocalSpecificationStore> localSpecificationStoreProvider,
      Provider<BringLocalCatalogExtensionStore> localCatalogExtensionStoreProvider,
      Provider<BringMessageSettings> messageSettingsProvider,
      Provider<BringFileStorage> fileStorageProvider) {
    return new BringApplicationModule_ProvidesFactoryResetWorkersFactory(connectResetManagerProvider, localMessageStoreProvider, partnerSettingsProvider, localWalletStoreProvider, localTemplateStoreProvider, localRecommendationStoreProvider, localBundleStoreProvider, localSearchStoreProvider, localSpecificationStoreProvider, localCatalogExtensionStoreProvider, messageSettingsProvider, fileStorageProvider);
  }

  /**
   * Forwards the instances unchanged to the module's provides method and guards its result. It
   * needs no factory instance, so code that has already resolved the twelve dependencies can call
   * it directly.
   */
  public static Set<BringFactoryResetWorker> providesFactoryResetWorkers(
      BringConnectResetManager connectResetManager,
      BringLocalMessageStore localMessageStore, BringPartnersSettings partnerSettings,
      BringLocalWalletStore localWalletStore, BringLocalTemplateStore localTemplateStore,
      BringLocalRecommendationStore localRecommendationStore,
      BringBundleLocalStore localBundleStore, BringLocalSearchStore localSearchStore,
      BringLocalSpecificationStore localSpecificationStore,
      BringLocalCatalogExtensionStore localCatalogExtensionStore,
      BringMessageSettings messageSettings, BringFileStorage fileStorage) {
    // checkNotNull returns a non-null set as the same reference. It throws NullPointerException
    // with this message when the module returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(BringApplicationModule.providesFactoryResetWorkers(connectResetManager, localMessageStore, partnerSettings, localWalletStore, localTemplateStore, localRecommendationStore, localBundleStore, localSearchStore, localSpecificationStore, localCatalogExtensionStore, messageSettings, fileStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
