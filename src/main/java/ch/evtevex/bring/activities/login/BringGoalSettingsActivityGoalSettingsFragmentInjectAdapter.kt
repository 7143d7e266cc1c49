/*
 * Injects GoalSettingsFragment for Dagger. attach looks up the bindings for BringTrackingManager,
 * BringLocalUserStore and the members of BringBaseFragment. getDependencies reports them to the
 * graph, and injectMembers fills the fragment's fields and then lets the base-class binding inject
 * the inherited ones. attach must run before get or injectMembers, because the binding fields are
 * lateinit.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.activities.login.BringGoalSettingsActivity.GoalSettingsFragment
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager

import dagger.internal.Binding
import dagger.internal.Linker

/** Injection adapter for [ch.evtevex.bring.activities.login.BringGoalSettingsActivity]'s inner class GoalSettingsFragment.
 */
@Suppress("UNCHECKED_CAST")
class `BringGoalSettingsActivity$GoalSettingsFragment$$InjectAdapter` : Binding<GoalSettingsFragment>("ch.evtevex.bring.activities.login.BringGoalSettingsActivity${'$'}GoalSettingsFragment", "members/ch.evtevex.bring.activities.login.BringGoalSettingsActivity${'$'}GoalSettingsFragment", false, GoalSettingsFragment::class.java) {
	private lateinit var bringLocalUserStore : Binding<BringLocalUserStore>
	private lateinit var bringTracking : Binding<BringTrackingManager>
	private lateinit var supertype : Binding<BringBaseFragment>
	override fun attach(linker : Linker) {
		bringTracking = linker.requestBinding("ch.evtevex.bring.tracking.bringtracking.BringTrackingManager", GoalSettingsFragment::class.java, javaClass.classLoader) as Binding<BringTrackingManager>
		bringLocalUserStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", GoalSettingsFragment::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
		// The "members/" key asks for the binding that injects BringBaseFragment's own fields. It
		// is used to finish injecting the instance.
		supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseFragment", GoalSettingsFragment::class.java, javaClass.classLoader, false, true) as Binding<BringBaseFragment>
	}
	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		injectMembersBindings.add(this.bringTracking)
		injectMembersBindings.add(this.bringLocalUserStore)
		injectMembersBindings.add(this.supertype)
	}
	/**
	 * Builds a fragment with its no-argument constructor, so the instance has no Type arguments
	 * and shows GOALS by default.
	 */
	override fun get() : GoalSettingsFragment {
		val fragment = GoalSettingsFragment()
		injectMembers(fragment)
		return fragment
	}
	override fun injectMembers(`instance` : GoalSettingsFragment) {
		`instance`.bringTracking = this.bringTracking.get()
		`instance`.bringLocalUserStore = this.bringLocalUserStore.get()
		// Base-class fields are injected after this class's own fields.
		this.supertype.injectMembers(`instance`)
	}
}
