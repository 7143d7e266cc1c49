/*
 * A Dagger 1 singleton binding for BringBundleSectionProvider. attach resolves the feature manager
 * and the user-settings store by their class-name keys, getDependencies reports both, and get
 * builds the provider from them. get must run after attach, because both lateinit fields are set
 * only there.
 */
package ch.evtevex.bring.bundles

import ch.evtevex.bring.lib.helpers.BringFeatureManager
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger resolves this adapter by its class name.
class `BringBundleSectionProvider$$InjectAdapter` : Binding<BringBundleSectionProvider>("ch.evtevex.bring.bundles.BringBundleSectionProvider", "members/ch.evtevex.bring.bundles.BringBundleSectionProvider", true, BringBundleSectionProvider::class.java) {
  private lateinit var featureManager : Binding<BringFeatureManager>
  private lateinit var bringLocalUserSettingsStore : Binding<BringLocalUserSettingsStore>

  override fun attach(linker: Linker) {
    featureManager = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringFeatureManager", BringBundleSectionProvider::class.java, javaClass.getClassLoader()) as Binding<BringFeatureManager>
    bringLocalUserSettingsStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringBundleSectionProvider::class.java, javaClass.getClassLoader()) as Binding<BringLocalUserSettingsStore>
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(featureManager)
    getBindings.add(bringLocalUserSettingsStore)
  }

  override fun get(): BringBundleSectionProvider {
    // The arguments follow the provider's constructor order. The two types differ, so swapping
    // them fails to compile.
    return BringBundleSectionProvider(featureManager.get(), bringLocalUserSettingsStore.get())
  }
}
