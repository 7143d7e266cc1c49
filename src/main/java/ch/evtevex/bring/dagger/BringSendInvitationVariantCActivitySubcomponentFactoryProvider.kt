/*
 * Supplies, on each get call, the send-invitation variant C activity subcomponent factory from
 * appComponent.
 */
package ch.evtevex.bring.dagger

import javax.inject.Provider

class BringSendInvitationVariantCActivitySubcomponentFactoryProvider(private val appComponent: DaggerAppComponent) :
	Provider<Any> {
	override fun get(): Any {
		return appComponent.BringSendInvitationVariantCActivitySubcomponentFactory()
	}
}
