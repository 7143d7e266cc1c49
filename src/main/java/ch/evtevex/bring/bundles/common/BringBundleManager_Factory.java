/*
 * Supplies a new BringBundleManager on every get call, wiring in six collaborators fetched from
 * the providers captured at construction. Each provider is asked for its instance only when get
 * runs, so the manager receives whatever those providers hand out at that time.
 */
package ch.evtevex.bring.bundles.common;

import ch.evtevex.bring.bundles.common.recipes.RecipeBatchImporter;
import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager;
import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.persistence.files.FileStorage;

import javax.inject.Provider;

public final class BringBundleManager_Factory implements Provider<BringBundleManager> {
  public final Provider<BringFeatureManager> featureManagerProvider;

  public final Provider<BringLocalBundleStore> localBundleStoreProvider;

  public final Provider<BringCatalogExtensionManager> catalogExtensionManagerProvider;

  public final Provider<UserSettings> userSettingsProvider;

  public final Provider<RecipeBatchImporter> recipeImporterProvider;

  public final Provider<FileStorage> fileLocalStoreProvider;

  /**
   * The providers are only stored here, and none is called until get, so building this factory
   * creates no dependencies yet.
   */
  public BringBundleManager_Factory(Provider<BringFeatureManager> featureManagerProvider,
      Provider<BringLocalBundleStore> localBundleStoreProvider,
      Provider<BringCatalogExtensionManager> catalogExtensionManagerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<RecipeBatchImporter> recipeImporterProvider,
      Provider<FileStorage> fileLocalStoreProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.localBundleStoreProvider = localBundleStoreProvider;
    this.catalogExtensionManagerProvider = catalogExtensionManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.recipeImporterProvider = recipeImporterProvider;
    this.fileLocalStoreProvider = fileLocalStoreProvider;
  }

  @Override
  public BringBundleManager get() {
    // The constructor arguments are positional, so any reordering here must match the
    // BringBundleManager constructor or values reach the wrong parameters.
    return new BringBundleManager(featureManagerProvider.get(), localBundleStoreProvider.get(), catalogExtensionManagerProvider.get(), userSettingsProvider.get(), recipeImporterProvider.get(), fileLocalStoreProvider.get());
  }
}
