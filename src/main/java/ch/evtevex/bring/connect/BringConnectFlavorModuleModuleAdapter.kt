/*
 * Gives Dagger an adapter for BringConnectFlavorModule that lists no injects, static injections or
 * includes, and builds the module with its no-argument constructor. The true, false, true
 * constructor arguments carry the annotation's overrides, complete and library settings in that
 * order.
 */
package ch.evtevex.bring.connect

import dagger.internal.ModuleAdapter

// Dagger looks this adapter up by the module's name followed by "$$ModuleAdapter".
class `BringConnectFlavorModule$$ModuleAdapter` : ModuleAdapter<BringConnectFlavorModule>(BringConnectFlavorModule::class.java, INJECTS, STATIC_INJECTIONS, true, INCLUDES, false, true) {

    public override fun newModule(): BringConnectFlavorModule {
        return BringConnectFlavorModule()
    }

    public companion object {

        private val INJECTS: Array<String> = arrayOf()

        private val STATIC_INJECTIONS: Array<Class<*>> = arrayOf()

        private val INCLUDES: Array<Class<*>> = arrayOf()
    }
}
