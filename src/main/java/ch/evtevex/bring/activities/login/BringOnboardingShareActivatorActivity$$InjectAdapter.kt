/*
 * Dagger 1 member-injection binding for BringOnboardingShareActivatorActivity. attach() resolves
 * the tracking manager and the BringBaseActivity members binding into lateinit fields, so it must
 * run before get() or injectMembers(). get() constructs a new activity and injects it.
 * injectMembers() sets bringTracking, then lets the supertype binding fill the base-class fields.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringOnboardingShareActivatorActivity$$InjectAdapter` : Binding<BringOnboardingShareActivatorActivity>("ch.evtevex.bring.activities.login.BringOnboardingShareActivatorActivity", "members/ch.evtevex.bring.activities.login.BringOnboardingShareActivatorActivity", false, BringOnboardingShareActivatorActivity::class.java) {

	private lateinit var bringTracking: Binding<BringTrackingManager>
	private lateinit var supertype: Binding<BringBaseActivity>

	override fun attach(linker: Linker) {
		bringTracking = linker.requestBinding("ch.evtevex.bring.tracking.bringtracking.BringTrackingManager", BringOnboardingShareActivatorActivity::class.java, javaClass.classLoader) as Binding<BringTrackingManager>
		supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringOnboardingShareActivatorActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivity>
	}

	/**
	 * Both bindings are members-injection dependencies. Nothing goes into getBindings because the
	 * constructor takes no arguments.
	 */
	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		injectMembersBindings.add(bringTracking)
		injectMembersBindings.add(supertype)
	}

	override fun get(): BringOnboardingShareActivatorActivity {
		val result = BringOnboardingShareActivatorActivity()
		injectMembers(result)
		return result
	}

	override fun injectMembers(`object`: BringOnboardingShareActivatorActivity) {
		`object`.bringTracking = bringTracking.get()
		supertype.injectMembers(`object`)
	}

}
