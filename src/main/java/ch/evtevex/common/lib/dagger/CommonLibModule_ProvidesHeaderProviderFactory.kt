/*
 * Dagger factory that hands out BringUserUuidHeaderProvider instances by delegating to a wrapped
 * BringUserUuidHeaderProvider_Factory.
 */
package ch.evtevex.common.lib.dagger

import ch.evtevex.common.lib.rest.okhttp.BringUserUuidHeaderProvider
import ch.evtevex.common.lib.rest.okhttp.BringUserUuidHeaderProvider_Factory
import dagger.internal.Factory

class CommonLibModule_ProvidesHeaderProviderFactory : Factory<BringUserUuidHeaderProvider> {
    val headerProvider: BringUserUuidHeaderProvider_Factory

    constructor(headerProvider: BringUserUuidHeaderProvider_Factory) {
        this.headerProvider = headerProvider
    }

    /**
     * The cast throws ClassCastException if the delegate returns an object of another type.
     */
    override fun get(): BringUserUuidHeaderProvider = headerProvider.get() as BringUserUuidHeaderProvider
}
