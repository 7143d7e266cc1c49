/*
 * Hands the graph its application object by taking the instance factory's value, casting it to
 * BringApplication and refusing null.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.BringApplication
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions

class BringApplicationModule_ProvideBringApplicationFactory(val applicationProvider: InstanceFactory<*>) : Factory<Any> {
    override fun get(): Any {
        return Preconditions.checkNotNullFromProvides(applicationProvider.get() as BringApplication)
    }
}
