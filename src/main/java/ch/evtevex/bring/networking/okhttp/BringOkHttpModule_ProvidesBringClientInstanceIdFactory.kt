/*
 * Supplies the client instance id: each get() draws a fresh random UUID string, so there is one id
 * per process only where the caller keeps the first result.
 */
package ch.evtevex.bring.networking.okhttp

import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.UUID

class BringOkHttpModule_ProvidesBringClientInstanceIdFactory : Factory<Any> {
    override fun get(): Any {
        val providesBringClientInstanceId: String = UUID.randomUUID().toString()
        Preconditions.checkNotNullFromProvides(providesBringClientInstanceId)
        return providesBringClientInstanceId
    }

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = BringOkHttpModule_ProvidesBringClientInstanceIdFactory()
        }
    }
}
