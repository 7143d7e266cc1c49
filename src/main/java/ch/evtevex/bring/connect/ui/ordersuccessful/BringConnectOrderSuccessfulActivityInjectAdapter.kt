/*
 * Fills the activity's injected fields when the Dagger 1 runtime injects it, and can also create
 * an instance itself. attach resolves bindings for the presenter, the manager, the tracking object
 * and the base class's members. injectMembers then copies each resolved value into the activity
 * before delegating to the base binding. As a result, all three lateinit fields are set once
 * injection completes.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful

import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name
class `BringConnectOrderSuccessfulActivity$$InjectAdapter` : Binding<BringConnectOrderSuccessfulActivity>(
        "ch.evtevex.bring.connect.ui.ordersuccessful.BringConnectOrderSuccessfulActivity",
        "members/ch.evtevex.bring.connect.ui.ordersuccessful.BringConnectOrderSuccessfulActivity",
        false, BringConnectOrderSuccessfulActivity::class.java) {
	private lateinit var presenter: Binding<BringConnectOrderSuccessfulPresenter>
	private lateinit var connectManager: Binding<BringConnectManager>
	private lateinit var connectTracking: Binding<BringConnectTracking>
	private lateinit var supertype: Binding<BringMvpBaseActivity<*, *>>
	@Suppress("UNCHECKED_CAST")
	override fun attach(linker: Linker) {
		presenter = linker.requestBinding("ch.evtevex.bring.connect.ui.ordersuccessful.BringConnectOrderSuccessfulPresenter", BringConnectOrderSuccessfulActivity::class.java, javaClass.classLoader) as Binding<BringConnectOrderSuccessfulPresenter>
		connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", BringConnectOrderSuccessfulActivity::class.java, javaClass.classLoader) as Binding<BringConnectManager>
		connectTracking = linker.requestBinding("ch.evtevex.bring.connect.BringConnectTracking", BringConnectOrderSuccessfulActivity::class.java, javaClass.classLoader) as Binding<BringConnectTracking>
		// Requested with mustHaveInjections false and library true, so linking still succeeds if
		// the base class declares no injectable members.
		supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMvpBaseActivity", BringConnectOrderSuccessfulActivity::class.java, javaClass.classLoader, false, true) as Binding<BringMvpBaseActivity<*, *>>
	}

	/**
	 * All four bindings go to injectMembersBindings and none to getBindings, because get calls a
	 * constructor that takes no arguments.
	 */
	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		injectMembersBindings.add(presenter)
		injectMembersBindings.add(connectManager)
		injectMembersBindings.add(connectTracking)
		injectMembersBindings.add(supertype)
	}

	override fun get(): BringConnectOrderSuccessfulActivity {
		// Built with the no-argument constructor and then injected the same way as an instance the
		// framework created.
		val result = BringConnectOrderSuccessfulActivity()
		injectMembers(result)
		return result
	}

	override fun injectMembers(`object`: BringConnectOrderSuccessfulActivity) {
		// The presenter comes from the module adapter's singleton binding, so repeated injections
		// within one graph receive the same presenter.
		`object`.presenter = presenter.get()
		`object`.connectManager = connectManager.get()
		`object`.connectTracking = connectTracking.get()
		// The subclass fields are set first, then the base class's own injected members.
		supertype.injectMembers(`object`)
	}
}
