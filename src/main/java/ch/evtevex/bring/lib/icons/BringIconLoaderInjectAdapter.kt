/*
 * Dagger binding that builds BringIconLoader. attach must run before get: it looks up the Context
 * and BringModel bindings by type name. getDependencies reports both so the graph can be linked.
 * get then passes their current instances to the constructor.
 */
package ch.evtevex.bring.lib.icons

import android.content.Context
import ch.evtevex.bring.lib.model.BringModel
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger inject adapter for [BringIconLoader].
 */
class `BringIconLoader$$InjectAdapter` : Binding<BringIconLoader> {

    override fun get(): BringIconLoader {
        return BringIconLoader(
            context!!.get(),
            bringModel!!.get()
        )
    }

    private var context: Binding<Context>? = null
    private var bringModel: Binding<BringModel>? = null

    /**
     * Provider key, members key, true for singleton scope, and the class that requires it.
     */
    constructor() : super(
        "ch.evtevex.bring.lib.icons.BringIconLoader",
        "members/ch.evtevex.bring.lib.icons.BringIconLoader",
        true,
        BringIconLoader::class.java
    )

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Obtains the Context through whatever binding the graph registers under the plain Context
        // key.
        context = linker.requestBinding(
            "android.content.Context",
            BringIconLoader::class.java,
            javaClass.classLoader
        ) as Binding<Context>?
        bringModel = linker.requestBinding(
            "ch.evtevex.bring.lib.model.BringModel",
            BringIconLoader::class.java,
            javaClass.classLoader
        ) as Binding<BringModel>?
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(context)
        getBindings.add(bringModel)
    }
}
