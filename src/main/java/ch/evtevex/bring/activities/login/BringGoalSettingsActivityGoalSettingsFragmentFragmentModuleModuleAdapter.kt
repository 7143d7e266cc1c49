/*
 * Describes the empty FragmentModule to Dagger's ModuleAdapter. It declares that the module serves
 * members injection of GoalSettingsFragment, that it has no static injections or included modules,
 * and it supplies a new module instance on request.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.activities.login.BringGoalSettingsActivity.GoalSettingsFragment

import dagger.internal.ModuleAdapter

/** Module adapter for [ch.evtevex.bring.activities.login.BringGoalSettingsActivity]'s inner class GoalSettingsFragment.FragmentModule.
 */
@Suppress("UNCHECKED_CAST")
class `BringGoalSettingsActivity$GoalSettingsFragment$FragmentModule$$ModuleAdapter` : ModuleAdapter<GoalSettingsFragment.FragmentModule>(GoalSettingsFragment.FragmentModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {
	companion object {
		/**
		 * The "$" is escaped so that the key matches the binary name of the nested fragment class.
		 */
		@JvmStatic private val INJECTS : Array<String> = arrayOf("members/ch.evtevex.bring.activities.login.BringGoalSettingsActivity${'$'}GoalSettingsFragment")
		@JvmStatic private val STATIC_INJECTIONS : Array<Class<*>> = arrayOf<Class<*>> ()
		@JvmStatic private val INCLUDES : Array<Class<*>> =arrayOf() 
	}
	override fun newModule() : GoalSettingsFragment.FragmentModule {
		return GoalSettingsFragment.FragmentModule()
	}
}
