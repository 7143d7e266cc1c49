/*
 * Injects BringGoalSettingsActivity for Dagger. attach looks up the BringLocalUserStore binding
 * and the members binding of BringBaseActivity, and getDependencies reports both to the graph.
 * injectMembers sets the store field and then hands the instance to the base-class binding. attach
 * must run first, because both binding fields are lateinit.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore

import dagger.internal.Binding
import dagger.internal.Linker

/** Injection adapter for [ch.evtevex.bring.activities.login.BringGoalSettingsActivity].
 */
@Suppress("UNCHECKED_CAST")
class `BringGoalSettingsActivity$$InjectAdapter` : Binding<BringGoalSettingsActivity>("ch.evtevex.bring.activities.login.BringGoalSettingsActivity", "members/ch.evtevex.bring.activities.login.BringGoalSettingsActivity", false, BringGoalSettingsActivity::class.java) {
	private lateinit var bringLocalUserStore : Binding<BringLocalUserStore>
	private lateinit var supertype : Binding<BringBaseActivity>
	override fun attach(linker : Linker) {
		bringLocalUserStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringGoalSettingsActivity::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
		supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringGoalSettingsActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivity>
	}
	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		injectMembersBindings.add(this.bringLocalUserStore)
		injectMembersBindings.add(this.supertype)
	}
	/**
	 * Creates the activity with its constructor; the instance is not started by Android.
	 */
	override fun get() : BringGoalSettingsActivity {
		val activity = BringGoalSettingsActivity()
		injectMembers(activity)
		return activity
	}
	override fun injectMembers(`instance` : BringGoalSettingsActivity) {
		`instance`.bringLocalUserStore = this.bringLocalUserStore.get()
		// Hands the instance on so that BringBaseActivity's own injected fields are filled as
		// well.
		this.supertype.injectMembers(`instance`)
	}
}
