/*
 * Dagger factory that builds a new BringNetworkUtil on each get() call from the Context that the
 * injected provider supplies.
 */
package ch.evtevex.common.lib.dagger

import android.content.Context
import ch.evtevex.bring.networking.BringNetworkUtil
import dagger.internal.Factory
import dagger.internal.Provider

class CommonLibModule_ProvidesBringBringNetworkUtilFactory : Factory<BringNetworkUtil> {
    val contextProvider: Provider<Context>

    constructor(contextProvider: Provider<Context>) {
        this.contextProvider = contextProvider
    }

    override fun get(): BringNetworkUtil {
        // The context is resolved at get time, not when the factory is constructed.
        val context = contextProvider.get()
        return BringNetworkUtil(context)
    }
}
