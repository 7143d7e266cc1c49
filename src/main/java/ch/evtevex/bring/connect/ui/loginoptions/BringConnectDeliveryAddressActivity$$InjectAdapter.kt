/*
 * Supplies Dagger with member injection for the delivery address activity. attach asks the Linker
 * for bindings of the presenter, the tracking, the manager and the base activity's members.
 * getDependencies reports all four as member-injection dependencies. injectMembers fills the three
 * fields and then hands the object to the base class binding. attach must run before the other
 * methods, because each of them dereferences the binding fields with !! and throws while they are
 * still null.
 */
package ch.evtevex.bring.connect.ui.loginoptions

import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.ui.deliveryaddress.BringConnectDeliveryAddressPresenter
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Registered under both the plain key and the "members/" key, and the false argument marks it as
 * not a singleton.
 */
class `BringConnectDeliveryAddressActivity$$InjectAdapter` : Binding<BringConnectDeliveryAddressActivity>(
          "ch.evtevex.bring.connect.ui.loginoptions.BringConnectDeliveryAddressActivity", "members/ch.evtevex.bring.connect.ui.loginoptions.BringConnectDeliveryAddressActivity", 
           false, 
          BringConnectDeliveryAddressActivity::class.java) {
    /**
     * Each binding field stays null until attach assigns it from the Linker.
     */
    private var presenter: Binding<BringConnectDeliveryAddressPresenter>? = null
    private var connectTracking: Binding<BringConnectTracking>? = null
    private var connectManager: Binding<BringConnectManager>? = null
    private var supertype: Binding<BringMvpBaseActivity<*, *>>? = null
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        presenter = linker.requestBinding("ch.evtevex.bring.connect.ui.deliveryaddress.BringConnectDeliveryAddressPresenter", BringConnectDeliveryAddressActivity::class.java, javaClass.classLoader) as Binding<BringConnectDeliveryAddressPresenter>
        connectTracking = linker.requestBinding("ch.evtevex.bring.connect.BringConnectTracking", BringConnectDeliveryAddressActivity::class.java, javaClass.classLoader) as Binding<BringConnectTracking>
        connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", BringConnectDeliveryAddressActivity::class.java, javaClass.classLoader) as Binding<BringConnectManager>
        // Asks for the base class's "members/" key, so only its field injections are bound and not
        // its construction.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMvpBaseActivity", BringConnectDeliveryAddressActivity::class.java, javaClass.classLoader, false, true) as Binding<BringMvpBaseActivity<*, *>>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(presenter!!)
        injectMembersBindings.add(connectTracking!!)
        injectMembersBindings.add(connectManager!!)
        injectMembersBindings.add(supertype!!)
    }

    /**
     * The activity's own fields are set first, and then the supertype binding injects whatever the
     * base class declares.
     */
    override fun injectMembers(`object`: BringConnectDeliveryAddressActivity?) {
        `object`!!.presenter = presenter!!.get()
        `object`.connectTracking = connectTracking!!.get()
        `object`.connectManager = connectManager!!.get()
        supertype!!.injectMembers(`object`)
    }

    /**
     * Builds a new activity and injects it in place, so each call returns a fresh instance.
     */
    override fun get(): BringConnectDeliveryAddressActivity {
        val result = BringConnectDeliveryAddressActivity()
        injectMembers(result)
        return result
    }

}
