/*
 * Injects the product-details activity's fields from a dependency graph. attach resolves the
 * presenter, Picasso, manager and tracking bindings, plus the base class's own members binding.
 * injectMembers fills the four fields from those bindings and then delegates to the base class
 * binding. attach must run before injectMembers or get, because until then the binding fields are
 * null.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.base.activities.base.BringMviBaseActivity

import com.squareup.picasso.Picasso

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Registered under both the plain key and the "members/" key. The false flag means it is not a
 * singleton.
 */
class `BringConnectProductDetailsActivity$$InjectAdapter` : Binding<ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity>("ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity", "members/ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity", false, ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity::class.java) {
    private var presenter: Binding<ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsPresenter>? = null
    private var picasso: Binding<Picasso>? = null
    private var connectManager: Binding<ch.evtevex.bring.connect.BringConnectManager>? = null
    private var connectTracking: Binding<ch.evtevex.bring.connect.BringConnectTracking>? = null
    private var supertype: Binding<BringMviBaseActivity<*, *>>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        presenter = linker.requestBinding("ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsPresenter", ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity::class.java, javaClass.classLoader) as Binding<ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsPresenter>
        picasso = linker.requestBinding("com.squareup.picasso.Picasso", ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity::class.java, javaClass.classLoader) as Binding<Picasso>
        connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity::class.java, javaClass.classLoader) as Binding<ch.evtevex.bring.connect.BringConnectManager>
        connectTracking = linker.requestBinding("ch.evtevex.bring.connect.BringConnectTracking", ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity::class.java, javaClass.classLoader) as Binding<ch.evtevex.bring.connect.BringConnectTracking>
        // The "members/" key requests the base class's field injection rather than an instance of
        // it.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBaseActivity", ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity::class.java, javaClass.classLoader, false, true) as Binding<BringMviBaseActivity<*, *>>
    }

    /**
     * All five bindings are listed as members-injection dependencies because injectMembers is what
     * uses them. get only adds a no-arg construction.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(presenter)
        injectMembersBindings.add(picasso)
        injectMembersBindings.add(connectManager)
        injectMembersBindings.add(connectTracking)
        injectMembersBindings.add(supertype)
    }

    override fun get(): ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity {
        // Builds the activity with its no-arg constructor and then fills it exactly as
        // injectMembers would.
        val result = ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity()
        injectMembers(result)
        return result
    }

    /**
     * This class's own fields are set first, then the base class binding injects the inherited
     * fields into the same object.
     */
    override fun injectMembers(`object`:ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity) {
        `object`.presenter = presenter!!.get()
        `object`.picasso = picasso!!.get()
        `object`.connectManager = connectManager!!.get()
        `object`.connectTracking = connectTracking!!.get()
        supertype!!.injectMembers(`object`)
    }

}
