/*
 * Supplies BringConnectCheckoutInfoActivity with its manager, tracking and Picasso instances
 * through the Dagger linker. attach must run first, because it assigns the lateinit binding fields
 * that the other methods read. injectMembers then copies each bound value onto the activity. It
 * also passes the same object to the base-class binding, so BringBaseActivity's own fields are
 * filled too.
 */
package ch.evtevex.bring.connect.ui.checkoutinfo

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import com.squareup.picasso.Picasso
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringConnectCheckoutInfoActivity$$InjectAdapter` : Binding<BringConnectCheckoutInfoActivity>(
	"ch.evtevex.bring.connect.ui.checkoutinfo.BringConnectCheckoutInfoActivity",
	"members/ch.evtevex.bring.connect.ui.checkoutinfo.BringConnectCheckoutInfoActivity",
	false,
	BringConnectCheckoutInfoActivity::class.java
) {
	private lateinit var connectManager: Binding<BringConnectManager>
	private lateinit var connectTracking: Binding<BringConnectTracking>
	private lateinit var picasso: Binding<Picasso>
	private lateinit var supertype: Binding<BringBaseActivity>

	override fun attach(linker: Linker) {
		connectManager = linker.requestBinding(
			"ch.evtevex.bring.connect.BringConnectManager",
			BringConnectCheckoutInfoActivity::class.java,
			javaClass.classLoader
		) as Binding<BringConnectManager>
		connectTracking = linker.requestBinding(
			"ch.evtevex.bring.connect.BringConnectTracking",
			BringConnectCheckoutInfoActivity::class.java,
			javaClass.classLoader
		) as Binding<BringConnectTracking>
		picasso = linker.requestBinding(
			"com.squareup.picasso.Picasso",
			BringConnectCheckoutInfoActivity::class.java,
			javaClass.classLoader
		) as Binding<Picasso>
		// The "members/" key asks for member injection of the base class, not for an instance of
		// it.
		supertype = linker.requestBinding(
			"members/ch.evtevex.bring.base.activities.base.BringBaseActivity",
			BringConnectCheckoutInfoActivity::class.java,
			javaClass.classLoader,
			false,
			true
		) as Binding<BringBaseActivity>
	}

	override fun getDependencies(
		getBindings: MutableSet<Binding<*>>,
		injectMembersBindings: MutableSet<Binding<*>>
	) {
		// All four bindings are reported as member-injection dependencies. getBindings stays empty
		// because the activity's constructor takes no arguments.
		injectMembersBindings.add(connectManager)
		injectMembersBindings.add(this.connectTracking)
		injectMembersBindings.add(picasso)
		injectMembersBindings.add(supertype)
	}

	override fun injectMembers(target: BringConnectCheckoutInfoActivity) {
		target.connectManager = connectManager.get()
		target.connectTracking = connectTracking.get()
		target.picasso = picasso.get()
		supertype.injectMembers(target)
	}

	/**
	 * Builds the activity with its no-argument constructor and injects it at once, so the returned
	 * object already has every field set.
	 */
	override fun get(): BringConnectCheckoutInfoActivity =
		BringConnectCheckoutInfoActivity().also {
			injectMembers(it)
		}
}
