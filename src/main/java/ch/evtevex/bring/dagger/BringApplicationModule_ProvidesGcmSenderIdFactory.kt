/*
 * Reads the GCM default sender id string resource through the provided Context on each get call
 * and rejects a null result.
 */
package ch.evtevex.bring.dagger

import android.content.Context
import ch.evtevex.bring.R
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringApplicationModule_ProvidesGcmSenderIdFactory(val contextProvider: Provider<Context>) : Factory<Any> {
    override fun get(): Any {
        return Preconditions.checkNotNullFromProvides(contextProvider.get().getString(R.string.gcm_defaultSenderId))
    }
}
