/*
 * Describes BringConnectLoginOptionsModule to Dagger: it may inject only the login options
 * activity's members and has no static injections or included modules. Its flags match the
 * module's @Module annotation.
 */
package ch.evtevex.bring.connect.ui.loginoptions

import dagger.internal.ModuleAdapter

class `BringConnectLoginOptionsActivity$BringConnectLoginOptionsModule$$ModuleAdapter` : ModuleAdapter<BringConnectLoginOptionsActivity.BringConnectLoginOptionsModule>(
	BringConnectLoginOptionsActivity.BringConnectLoginOptionsModule::class.java,
	INJECTS,
	STATIC_INJECTIONS,
	/*overrides*/
	false,
	INCLUDES,
	/*complete*/
	false,
	/*library*/
	true
) {

	companion object {
		private val INJECTS = arrayOf(
			"members/ch.evtevex.bring.connect.ui.loginoptions.BringConnectLoginOptionsActivity"
		)
		private val STATIC_INJECTIONS = emptyArray<Class<*>>()
		private val INCLUDES = emptyArray<Class<*>>()
	}
}
