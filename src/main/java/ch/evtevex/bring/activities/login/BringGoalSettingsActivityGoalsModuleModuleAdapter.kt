/*
 * Describes the empty GoalsModule to Dagger's ModuleAdapter. It serves members injection of
 * BringGoalSettingsActivity, declares no static injections or included modules, and supplies a new
 * module instance each time newModule is called.
 */
package ch.evtevex.bring.activities.login

import dagger.internal.ModuleAdapter

/** Module adapter for [ch.evtevex.bring.activities.login.BringGoalSettingsActivity]'s inner class GoalsModule.
 */
@Suppress("UNCHECKED_CAST")
class `BringGoalSettingsActivity$GoalsModule$$ModuleAdapter` : ModuleAdapter<BringGoalSettingsActivity.GoalsModule>(BringGoalSettingsActivity.GoalsModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {
	companion object {
		@JvmStatic private val INJECTS : Array<String> = arrayOf("members/ch.evtevex.bring.activities.login.BringGoalSettingsActivity")
		@JvmStatic private val STATIC_INJECTIONS : Array<Class<*>> = arrayOf<Class<*>> ()
		@JvmStatic private val INCLUDES : Array<Class<*>> =arrayOf() 
	}
	override fun newModule() : BringGoalSettingsActivity.GoalsModule {
		return BringGoalSettingsActivity.GoalsModule()
	}
}
