/*
 * Dagger 1 binding that builds a BringDeeplinkValidator: attach resolves the Gson dependency,
 * getDependencies reports it for graph checks, and get constructs the validator from it.
 */
package ch.evtevex.bring.helpers

import com.google.gson.Gson
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger 1 looks up this adapter by its class name
class `BringDeeplinkValidator$$InjectAdapter` : Binding<BringDeeplinkValidator>(
        "ch.evtevex.bring.helpers.BringDeeplinkValidator",
        "members/ch.evtevex.bring.helpers.BringDeeplinkValidator",
        true,
        BringDeeplinkValidator::class.java
) {

    private lateinit var gson: Binding<Gson>

    override fun attach(linker: Linker) {
        // The key asks for the Gson bound with the BringApiGson qualifier, and attach must run
        // before get, since reading the lateinit field earlier throws
        // UninitializedPropertyAccessException.
        gson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringApiGson()/com.google.gson.Gson", BringDeeplinkValidator::class.java, javaClass.classLoader) as Binding<Gson>
    }

    override fun getDependencies(dependencies: MutableSet<Binding<*>>, otherDependencies: MutableSet<Binding<*>>) {
        dependencies.add(gson)
    }

    override fun get(): BringDeeplinkValidator {
        return BringDeeplinkValidator(gson.get())
    }
}
