/*
 * Dagger factory that reads the item column count integer resource through the provided context
 * and returns it boxed as Any.
 */
package ch.evtevex.bring.base.dagger

import android.content.Context

import ch.evtevex.bring.R

import dagger.internal.Factory
import dagger.internal.Provider

class BringBaseModule_ProvidesBringItemColumnCountFactory(
    val contextProvider: Provider<Context>
) : Factory<Any> {
    override fun get(): Any {
        val context =
            contextProvider.get()
        return context.resources.getInteger(R.integer.bring_column_count)
    }
}
