/*
 * Exposes BringThemeProvider to a Dagger object graph: attach looks up the Context binding,
 * getDependencies reports it for graph checks, and get builds the provider from it. The true flag
 * marks the binding as singleton.
 */
package ch.evtevex.bring.helpers

import android.content.Context
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger finds this adapter by its class name
class `BringThemeProvider$$InjectAdapter` : Binding<BringThemeProvider>("ch.evtevex.bring.helpers.BringThemeProvider",
		"members/ch.evtevex.bring.helpers.BringThemeProvider", true, BringThemeProvider::class.java) {

	private lateinit var context: Binding<Context>

	@Suppress("UNCHECKED_CAST")
	override fun attach(linker: Linker) {
		// This must run before get, because until then the lateinit context is unassigned and
		// reading it throws.
		context = linker.requestBinding("android.content.Context", BringThemeProvider::class.java,
				javaClass.classLoader) as Binding<Context>
	}

	override fun getDependencies(bindings: MutableSet<Binding<*>>, membersBindings: MutableSet<Binding<*>>) {
		bindings.add(context)
	}

	override fun get(): BringThemeProvider {
		return BringThemeProvider(context.get())
	}
}
