/*
 * Supplies, on each get call, the list-compilation search fragment subcomponent factory from
 * appComponent.
 */
package ch.evtevex.bring.dagger

import javax.inject.Provider

class BringListCompilationSearchFragmentSubcomponentFactoryProvider(private val appComponent: DaggerAppComponent) :
	Provider<Any> {
	override fun get(): Any {
		return appComponent.BringListCompilationSearchFragmentSubcomponentFactory()
	}
}
