/*
 * Builds BringWalletSettings for Dagger's runtime graph: attach resolves the Context and Gson
 * bindings, getDependencies reports them, and get calls the constructor. attach must run first,
 * since both other methods read lateinit fields.
 */
package ch.evtevex.bring.connect.persistence

import android.content.Context
import com.google.gson.Gson
import dagger.internal.Binding
import dagger.internal.Linker

class `BringWalletSettings$$InjectAdapter` : Binding<BringWalletSettings>("ch.evtevex.bring.connect.persistence.BringWalletSettings", "members/ch.evtevex.bring.connect.persistence.BringWalletSettings", true, BringWalletSettings::class.java) {
    private lateinit var context: Binding<Context>
    private lateinit var gson: Binding<Gson>

    override fun attach(linker: Linker) {
        context = linker.requestBinding("android.content.Context", BringWalletSettings::class.java, javaClass.classLoader) as Binding<Context>
        // The key includes the BringBaseGson qualifier, so only a Gson bound with that annotation
        // satisfies it, not a plain unqualified Gson.
        gson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringBaseGson()/com.google.gson.Gson", BringWalletSettings::class.java, javaClass.classLoader) as Binding<Gson>
    }

    override fun getDependencies(dependencies: MutableSet<Binding<*>>, optionalDependencies: MutableSet<Binding<*>>) {
        dependencies.add(context)
        dependencies.add(gson)
    }

    override fun get(): BringWalletSettings {
        return BringWalletSettings(context.get(), gson.get())
    }
}
