/*
 * Builds BringConnectCheckoutActivity instances and fills their injected fields through Dagger's
 * Binding API. attach resolves one binding for each injected field, plus a members binding for
 * BringMviBaseActivity. getDependencies reports all of them as members-injection dependencies, and
 * get or injectMembers then read them. attach must run first: every field here is lateinit, so
 * reading one before it is assigned throws.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.base.activities.base.BringMviBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.ui.BringConnectNavigator

import com.squareup.picasso.Picasso

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Adapter to instantiate BringConnectCheckoutActivity and inject its fields
 *
 */

class `BringConnectCheckoutActivity$$InjectAdapter` : Binding<BringConnectCheckoutActivity>("ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutActivity", "members/ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutActivity", false, BringConnectCheckoutActivity::class.java) {
    private lateinit var presenter: Binding<BringConnectCheckoutPresenter>
    private lateinit var connectManager: Binding<BringConnectManager>
    private lateinit var picasso: Binding<Picasso>
    private lateinit var connectTracking: Binding<BringConnectTracking>
    private lateinit var connectNavigator: Binding<BringConnectNavigator>
    private lateinit var supertype: Binding<BringMviBaseActivity<*, *>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        presenter = linker.requestBinding("ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutPresenter", BringConnectCheckoutActivity::class.java, javaClass.classLoader) as Binding<BringConnectCheckoutPresenter>
        connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", BringConnectCheckoutActivity::class.java, javaClass.classLoader) as Binding<BringConnectManager>
        picasso = linker.requestBinding("com.squareup.picasso.Picasso", BringConnectCheckoutActivity::class.java, javaClass.classLoader) as Binding<Picasso>
        connectTracking = linker.requestBinding("ch.evtevex.bring.connect.BringConnectTracking", BringConnectCheckoutActivity::class.java, javaClass.classLoader) as Binding<BringConnectTracking>
        connectNavigator = linker.requestBinding("ch.evtevex.bring.connect.ui.BringConnectNavigator", BringConnectCheckoutActivity::class.java, javaClass.classLoader) as Binding<BringConnectNavigator>
        // The members/ key asks only for the base class's field injection, not for construction.
        // The two extra flags let that binding exist without injectable members of its own and
        // mark it as a library binding.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBaseActivity", BringConnectCheckoutActivity::class.java, javaClass.classLoader, false, true) as Binding<BringMviBaseActivity<*, *>>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Every dependency goes to the members set. The activity is built with its no-argument
        // constructor, so nothing is needed to construct it, only to fill it.
        injectMembersBindings.add(presenter)
        injectMembersBindings.add(connectManager)
        injectMembersBindings.add(picasso)
        injectMembersBindings.add(connectTracking)
        injectMembersBindings.add(connectNavigator)
        injectMembersBindings.add(supertype)
    }

    override fun get(): BringConnectCheckoutActivity {
        // Builds the activity with its no-argument constructor, then fills it the same way
        // injectMembers does for an instance created elsewhere.
        val result = BringConnectCheckoutActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: BringConnectCheckoutActivity) {
        `object`.presenter = presenter.get()
        `object`.connectManager = connectManager.get()
        `object`.picasso = picasso.get()
        `object`.connectTracking = connectTracking.get()
        `object`.connectNavigator = connectNavigator.get()
        // Fields declared in BringMviBaseActivity are filled last, by delegating to the base
        // class's members binding.
        supertype.injectMembers(`object`)
    }
}
