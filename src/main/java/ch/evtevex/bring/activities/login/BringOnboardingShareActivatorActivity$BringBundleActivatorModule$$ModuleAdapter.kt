/*
 * Module adapter for the empty BringBundleActivatorModule: newModule() creates a fresh instance,
 * and INJECTS names only the members key of BringOnboardingShareActivatorActivity, with no
 * included modules or static injections.
 */
package ch.evtevex.bring.activities.login

import dagger.internal.ModuleAdapter

class `BringOnboardingShareActivatorActivity$BringBundleActivatorModule$$ModuleAdapter` : ModuleAdapter<BringOnboardingShareActivatorActivity.BringBundleActivatorModule>(BringOnboardingShareActivatorActivity.BringBundleActivatorModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false) {

	override fun newModule(): BringOnboardingShareActivatorActivity.BringBundleActivatorModule {
		return BringOnboardingShareActivatorActivity.BringBundleActivatorModule()
	}

	companion object {

		private val INJECTS = arrayOf("members/ch.evtevex.bring.activities.login.BringOnboardingShareActivatorActivity")
		private val INCLUDES = arrayOf<Class<*>>()
		private val STATIC_INJECTIONS = arrayOf<Class<*>>()
	}
}
