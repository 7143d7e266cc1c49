/*
 * Performs members injection for the transfer activity. `attach` resolves bindings for the
 * presenter, manager, tracking and the base activity's members. `injectMembers` assigns this
 * class's three fields, then delegates to the base binding so inherited fields are filled too.
 * `get` constructs an activity with its no-argument constructor and injects it.
 */
package ch.evtevex.bring.connect.ui.transfer

import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Arguments: provider key, members key, not singleton, and the class required for injection.
 */
class `BringConnectTransferActivity$$InjectAdapter` : Binding<BringConnectTransferActivity>("ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity", "members/ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity", false, BringConnectTransferActivity::class.java) {

	private lateinit var presenter: Binding<BringConnectTransferPresenter>
	private lateinit var connectManager: Binding<BringConnectManager>
	private lateinit var connectTracking: Binding<BringConnectTracking>
	private lateinit var supertype: Binding<BringMvpBaseActivity<*, *>>

	override fun attach(linker: Linker) {
		presenter = linker.requestBinding("ch.evtevex.bring.connect.ui.transfer.BringConnectTransferPresenter", BringConnectTransferActivity::class.java, javaClass.classLoader) as Binding<BringConnectTransferPresenter>
		connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", BringConnectTransferActivity::class.java, javaClass.classLoader) as Binding<BringConnectManager>
		connectTracking = linker.requestBinding("ch.evtevex.bring.connect.BringConnectTracking", BringConnectTransferActivity::class.java, javaClass.classLoader) as Binding<BringConnectTracking>
		// The two extra flags let this base-class binding exist without injections of its own and
		// mark it as library.
		supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMvpBaseActivity", BringConnectTransferActivity::class.java, javaClass.classLoader, false, true) as Binding<BringMvpBaseActivity<*, *>>
	}

	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		// All four are used only to fill fields, not to construct, so they go in
		// `injectMembersBindings`.
		injectMembersBindings.add(presenter)
		injectMembersBindings.add(connectManager)
		injectMembersBindings.add(connectTracking)
		injectMembersBindings.add(supertype)
	}

	override fun injectMembers(target: BringConnectTransferActivity) {
		target.presenter = presenter.get()
		target.connectManager = connectManager.get()
		target.connectTracking = connectTracking.get()
		// Runs after the subclass fields are set, so inherited fields are filled last.
		supertype.injectMembers(target)
	}

	override fun get(): BringConnectTransferActivity {
		val result = BringConnectTransferActivity()
		injectMembers(result)
		return result
	}
}
