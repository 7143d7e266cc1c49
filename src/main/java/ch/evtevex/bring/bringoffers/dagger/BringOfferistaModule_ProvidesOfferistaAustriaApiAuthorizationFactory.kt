/*
 * Reads the Austria authorization header value from string resources through the provided Context
 * and returns it, after Dagger's non-null check on the result.
 */
package ch.evtevex.bring.bringoffers.dagger

import android.content.Context

import ch.evtevex.bring.R

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringOfferistaModule_ProvidesOfferistaAustriaApiAuthorizationFactory(
    val contextProvider: Provider<Context>) : Factory<String> {

    override fun get(): String {
        val context = contextProvider.get()
        val authorization = context.getString(R.string.OFFERISTA_AUSTRIA_API_HEADER_AUTHORIZATION)
        Preconditions.checkNotNullFromProvides(authorization)
        return authorization
    }
}
