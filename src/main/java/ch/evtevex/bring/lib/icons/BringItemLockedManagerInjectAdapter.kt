/*
 * Dagger binding that builds BringItemLockedManager from its single icon loader dependency. attach
 * resolves that binding from the linker before get is called, and getDependencies reports it for
 * linking. The true passed to the super constructor marks the binding as singleton-scoped.
 */
package ch.evtevex.bring.lib.icons

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger inject adapter for [BringItemLockedManager].
 */
class `BringItemLockedManager$$InjectAdapter` : Binding<BringItemLockedManager> {

    /**
     * Throws if attach has not yet supplied the icon loader binding.
     */
    override fun get(): BringItemLockedManager {
        return BringItemLockedManager(
            iconLoader!!.get()
        )
    }

    private var iconLoader: Binding<BringIconLoader>? = null

    constructor() : super(
        "ch.evtevex.bring.lib.icons.BringItemLockedManager",
        "members/ch.evtevex.bring.lib.icons.BringItemLockedManager",
        true,
        BringItemLockedManager::class.java
    )

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        iconLoader = linker.requestBinding(
            "ch.evtevex.bring.lib.icons.BringIconLoader",
            BringItemLockedManager::class.java,
            javaClass.classLoader
        ) as Binding<BringIconLoader>?
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(iconLoader)
    }
}
