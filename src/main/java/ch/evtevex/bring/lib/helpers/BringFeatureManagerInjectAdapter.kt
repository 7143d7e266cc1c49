/*
 * Dagger binding that builds BringFeatureManager without reflection. The linker calls attach
 * first, which looks up the three constructor dependencies by their fully qualified type keys.
 * getDependencies then reports those bindings so the graph can be linked and validated. get calls
 * the constructor with each dependency's current instance, so it needs attach to have run first or
 * the non-null assertions throw.
 */
package ch.evtevex.bring.lib.helpers

import ch.evtevex.bring.lib.icons.BringShareableManager
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger inject adapter for [BringFeatureManager].
 */
class `BringFeatureManager$$InjectAdapter` : Binding<BringFeatureManager> {


    override fun get(): BringFeatureManager {
        return BringFeatureManager(
            bringLocalFeatureStore!!.get(),
            bringShareableManager!!.get(),
            bringUserSettings!!.get()
        )
    }

    private var bringLocalFeatureStore: Binding<BringLocalFeatureStore>? = null
    private var bringShareableManager: Binding<BringShareableManager>? = null
    private var bringUserSettings: Binding<BringUserSettings>? = null

    constructor() : super(
        "ch.evtevex.bring.lib.helpers.BringFeatureManager",
        "members/ch.evtevex.bring.lib.helpers.BringFeatureManager",
        true,
        BringFeatureManager::class.java
    )

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Each key string has to match the name under which the dependency's own binding is
        // registered, or the lookup fails.
        bringLocalFeatureStore = linker.requestBinding(
            "ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore",
            BringFeatureManager::class.java,
            javaClass.classLoader
        ) as Binding<BringLocalFeatureStore>?
        bringShareableManager = linker.requestBinding(
            "ch.evtevex.bring.lib.icons.BringShareableManager",
            BringFeatureManager::class.java,
            javaClass.classLoader
        ) as Binding<BringShareableManager>?
        bringUserSettings = linker.requestBinding(
            "ch.evtevex.bring.lib.helpers.BringUserSettings",
            BringFeatureManager::class.java,
            javaClass.classLoader
        ) as Binding<BringUserSettings>?
    }

    /**
     * Only constructor dependencies are listed; injectMembersBindings stays empty because the
     * class has no injected fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(bringLocalFeatureStore)
        getBindings.add(bringShareableManager)
        getBindings.add(bringUserSettings)
    }
}
