/*
 * Injects BringConnectLoginOptionsActivity with the connect manager and tracking instances through
 * the Dagger linker. attach must be called before getDependencies or injectMembers, because both
 * read the lateinit binding fields it assigns. After setting its own two fields, injectMembers
 * passes the activity to the base-class binding so that BringBaseActivity's members are injected
 * as well.
 */
package ch.evtevex.bring.connect.ui.loginoptions

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringConnectLoginOptionsActivity$$InjectAdapter` : Binding<BringConnectLoginOptionsActivity>(
	"ch.evtevex.bring.connect.ui.loginoptions.BringConnectLoginOptionsActivity",
	"members/ch.evtevex.bring.connect.ui.loginoptions.BringConnectLoginOptionsActivity",
	false,
	BringConnectLoginOptionsActivity::class.java
) {
	private lateinit var connectManager: Binding<BringConnectManager>
	private lateinit var connectTracking: Binding<BringConnectTracking>
	private lateinit var supertype: Binding<BringBaseActivity>

	override fun attach(linker: Linker) {
		connectManager = linker.requestBinding(
			"ch.evtevex.bring.connect.BringConnectManager",
			BringConnectLoginOptionsActivity::class.java,
			javaClass.classLoader
		) as Binding<BringConnectManager>
		connectTracking = linker.requestBinding(
			"ch.evtevex.bring.connect.BringConnectTracking",
			BringConnectLoginOptionsActivity::class.java,
			javaClass.classLoader
		) as Binding<BringConnectTracking>
		// The "members/" key requests member injection for the base class instead of a new
		// BringBaseActivity instance.
		supertype = linker.requestBinding(
			"members/ch.evtevex.bring.base.activities.base.BringBaseActivity",
			BringConnectLoginOptionsActivity::class.java,
			javaClass.classLoader,
			false,
			true
		) as Binding<BringBaseActivity>
	}

	override fun getDependencies(
		getBindings: MutableSet<Binding<*>>,
		injectMembersBindings: MutableSet<Binding<*>>
	) {
		// Every dependency is a member-injection dependency. Nothing goes into getBindings, since
		// building the activity needs no injected arguments.
		injectMembersBindings.add(connectManager)
		injectMembersBindings.add(this.connectTracking)
		injectMembersBindings.add(supertype)
	}

	override fun injectMembers(target: BringConnectLoginOptionsActivity) {
		target.connectManager = connectManager.get()
		target.connectTracking = connectTracking.get()
		supertype.injectMembers(target)
	}

	/**
	 * Creates the activity with its no-argument constructor and injects it before returning it.
	 */
	override fun get(): BringConnectLoginOptionsActivity =
		BringConnectLoginOptionsActivity().also {
			injectMembers(it)
		}
}
