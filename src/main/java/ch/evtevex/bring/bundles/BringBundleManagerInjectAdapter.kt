/*
 * A Dagger 1 binding that builds the singleton BringBundleManager without reflection; the true
 * passed to Binding marks it as a singleton. The linker first calls attach, which resolves one
 * binding for each constructor dependency. getDependencies then reports those bindings so the
 * graph can link them, and get constructs the manager from their values. The lateinit fields are
 * set only in attach, so calling get or getDependencies before attach throws
 * UninitializedPropertyAccessException.
 */
package ch.evtevex.bring.bundles

import ch.evtevex.bring.bundles.recipes.RecipeBatchImporter
import ch.evtevex.bring.lib.helpers.BringFeatureManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.icons.BringIconLoader
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger resolves this adapter by its class name.
class `BringBundleManager$$InjectAdapter` : Binding<BringBundleManager>("ch.evtevex.bring.bundles.BringBundleManager", "members/ch.evtevex.bring.bundles.BringBundleManager", true, BringBundleManager::class.java) {
  /**
   * There is one binding per constructor parameter, named after that parameter. Adding a parameter
   * to BringBundleManager needs a new field here and matching lines in attach, getDependencies and
   * get.
   */
  private lateinit var bringModel : Binding<BringModel>
  private lateinit var iconLoader : Binding<BringIconLoader>
  private lateinit var featureManager : Binding<BringFeatureManager>
  private lateinit var bundleLocalStore : Binding<BringBundleLocalStore>
  private lateinit var userSettings : Binding<BringUserSettings>
  private lateinit var localFeatureStore : Binding<BringLocalFeatureStore>
  private lateinit var bundleSectionProvider : Binding<BringBundleSectionProvider>
  private lateinit var recipeImporter : Binding<RecipeBatchImporter>

  override fun attach(linker: Linker) {
    // Each key is a fully qualified class name, and BringBundleManager is passed as the requester.
    // If a dependency class is renamed or moved, its string must change with it, or the binding
    // cannot be found.
    bringModel = linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringBundleManager::class.java, javaClass.getClassLoader()) as Binding<BringModel>
    iconLoader = linker.requestBinding("ch.evtevex.bring.lib.icons.BringIconLoader", BringBundleManager::class.java, javaClass.getClassLoader()) as Binding<BringIconLoader>
    featureManager = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringFeatureManager", BringBundleManager::class.java, javaClass.getClassLoader()) as Binding<BringFeatureManager>
    bundleLocalStore = linker.requestBinding("ch.evtevex.bring.bundles.BringBundleLocalStore", BringBundleManager::class.java, javaClass.getClassLoader()) as Binding<BringBundleLocalStore>
    userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringBundleManager::class.java, javaClass.getClassLoader()) as Binding<BringUserSettings>
    localFeatureStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore", BringBundleManager::class.java, javaClass.getClassLoader()) as Binding<BringLocalFeatureStore>
    bundleSectionProvider = linker.requestBinding("ch.evtevex.bring.bundles.BringBundleSectionProvider", BringBundleManager::class.java, javaClass.getClassLoader()) as Binding<BringBundleSectionProvider>
    recipeImporter = linker.requestBinding("ch.evtevex.bring.bundles.recipes.RecipeBatchImporter", BringBundleManager::class.java, javaClass.getClassLoader()) as Binding<RecipeBatchImporter>
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    // Every dependency is listed as a get binding; nothing is added to injectMembersBindings,
    // since the manager takes all its inputs through the constructor.
    getBindings.add(bringModel)
    getBindings.add(iconLoader)
    getBindings.add(featureManager)
    getBindings.add(bundleLocalStore)
    getBindings.add(userSettings)
    getBindings.add(localFeatureStore)
    getBindings.add(bundleSectionProvider)
    getBindings.add(recipeImporter)
  }

  override fun get(): BringBundleManager {
    // The arguments follow the constructor's parameter order. All eight types differ, so putting
    // them in the wrong order fails to compile.
    return BringBundleManager(bringModel.get(), iconLoader.get(), featureManager.get(), bundleLocalStore.get(), userSettings.get(), localFeatureStore.get(), bundleSectionProvider.get(), recipeImporter.get())
  }
}
