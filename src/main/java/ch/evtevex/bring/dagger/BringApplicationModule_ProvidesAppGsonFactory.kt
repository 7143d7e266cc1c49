/*
 * Creates a new default Gson on each get call, while InstanceHolder keeps one shared factory
 * because it needs no inputs.
 */
package ch.evtevex.bring.dagger

import com.google.gson.GsonBuilder
import dagger.internal.Factory
import dagger.internal.Preconditions

class BringApplicationModule_ProvidesAppGsonFactory : Factory<Any> {
    override fun get(): Any {
        return Preconditions.checkNotNullFromProvides(GsonBuilder().create())
    }

    object InstanceHolder {

        @JvmField
        val INSTANCE = BringApplicationModule_ProvidesAppGsonFactory()
    }
}
