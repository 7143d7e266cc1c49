/*
 * Builds the set of header providers by taking a fresh instance from each of the two factories
 * whenever get is called, then passes the set through Dagger's non-null check for provides
 * methods.
 */
package ch.evtevex.bring.location.dagger

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.location.rest.headers.AcceptLanguageHeaderProvider_Factory
import ch.evtevex.common.location.rest.headers.LocationHeaderProvider_Factory
import dagger.internal.Factory
import dagger.internal.Preconditions

class BringLocationModule_ProvidesHeaderProviderFactory(val acceptLanguageHeaderProvider: AcceptLanguageHeaderProvider_Factory,
                                                        val locationHeaderProvider: LocationHeaderProvider_Factory) : Factory<Set<HeaderProvider>> {
    override fun get(): Set<HeaderProvider> {
        // setOf drops duplicates, so if both factories return equal providers the set holds one
        // entry rather than two.
        return Preconditions.checkNotNullFromProvides(setOf<HeaderProvider>(acceptLanguageHeaderProvider.get(), locationHeaderProvider.get()))
    }
}
