/*
 * Dagger binding that builds InspirationStreamConfig: attach requests a Context binding from the
 * Linker, getDependencies reports it, and get constructs the config from it.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.content.Context
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its generated class name
class `InspirationStreamConfig$$InjectAdapter` : Binding<InspirationStreamConfig>("ch.evtevex.bring.activities.inspirationstream.InspirationStreamConfig", "members/ch.evtevex.bring.activities.inspirationstream.InspirationStreamConfig", true, InspirationStreamConfig::class.java) {
    /**
     * Set only in attach, so calling get or getDependencies first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context:Binding<Context>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        context = linker.requestBinding("android.content.Context", InspirationStreamConfig::class.java, javaClass.classLoader) as Binding<Context>
    }
    /**
     * Only the first set receives the Context binding.
     */
    override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
        set.add(context)
    }
    override fun get(): InspirationStreamConfig {
        return InspirationStreamConfig(context.get())
    }
}
