/*
 * Fills the activity's injected fields from the object graph and then hands off to its base
 * class's injector. attach resolves bindings for the six field types and for the
 * BringMviBaseActivity members. injectMembers assigns the six fields in declaration order and then
 * delegates to the base class's injector.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.base.activities.base.BringMviBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import com.squareup.picasso.Picasso
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Provides under the activity type key and injects under the members key. It is not a singleton,
 * so each get builds a new activity.
 */
class `BringConnectMappingActivity$$InjectAdapter` : Binding<BringConnectMappingActivity>("ch.evtevex.bring.connect.ui.mapping.BringConnectMappingActivity",
    "members/ch.evtevex.bring.connect.ui.mapping.BringConnectMappingActivity", false,
    BringConnectMappingActivity::class.java) {
    private var presenter: Binding<@JvmSuppressWildcards BringConnectMappingPresenter>? = null
    private var navigator: Binding<@JvmSuppressWildcards BringConnectNavigator>? = null
    private var connectManager: Binding<@JvmSuppressWildcards BringConnectManager>? = null
    private var picasso: Binding<@JvmSuppressWildcards Picasso>? = null
    private var googleAnalyticsTracker: Binding<@JvmSuppressWildcards BringGoogleAnalyticsTracker>? = null
    private var connectTracking: Binding<@JvmSuppressWildcards BringConnectTracking>? = null
    /**
     * Injects the fields declared on BringMviBaseActivity, since this adapter only knows the
     * subclass's own fields.
     */
    private var supertype: Binding<@JvmSuppressWildcards BringMviBaseActivity<*, *>>? = null

    override fun attach(linker: Linker) {
        presenter = linker.requestBinding("ch.evtevex.bring.connect.ui.mapping.BringConnectMappingPresenter",
            BringConnectMappingActivity::class.java, javaClass.classLoader) as Binding<BringConnectMappingPresenter>
        navigator = linker.requestBinding("ch.evtevex.bring.connect.ui.BringConnectNavigator",
            BringConnectMappingActivity::class.java, javaClass.classLoader) as Binding<BringConnectNavigator>
        connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager",
            BringConnectMappingActivity::class.java,
            javaClass.classLoader) as Binding<BringConnectManager>
        picasso = linker.requestBinding("com.squareup.picasso.Picasso",
            BringConnectMappingActivity::class.java, javaClass.classLoader) as Binding<Picasso>
        googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker",
            BringConnectMappingActivity::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        connectTracking = linker.requestBinding("ch.evtevex.bring.connect.BringConnectTracking",
            BringConnectMappingActivity::class.java, javaClass.classLoader) as Binding<BringConnectTracking>
        // The members/ prefix requests the base class's field injector rather than a provider of
        // that type.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBaseActivity",
            BringConnectMappingActivity::class.java, javaClass.classLoader, false, true) as Binding<BringMviBaseActivity<*, *>>
    }

    /**
     * Every dependency is listed as a members-injection dependency, because all of them are used
     * only to fill fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(presenter)
        injectMembersBindings.add(navigator)
        injectMembersBindings.add(connectManager)
        injectMembersBindings.add(picasso)
        injectMembersBindings.add(googleAnalyticsTracker)
        injectMembersBindings.add(connectTracking)
        injectMembersBindings.add(supertype)
    }

    /**
     * Builds the activity with its no-argument constructor and injects it the same way as an
     * existing instance.
     */
    override fun get(): BringConnectMappingActivity {
        val activity = BringConnectMappingActivity()
        injectMembers(activity)
        return activity
    }

    /**
     * Sets the subclass's own fields first, then the base class's. Calling it before attach fails
     * on the !! of the first binding.
     */
    override fun injectMembers(activity: BringConnectMappingActivity) {
        activity.presenter = presenter!!.get()
        activity.navigator = navigator!!.get()
        activity.connectManager = connectManager!!.get()
        activity.picasso = picasso!!.get()
        activity.googleAnalyticsTracker = googleAnalyticsTracker!!.get()
        activity.connectTracking = connectTracking!!.get()
        supertype!!.injectMembers(activity)
    }
}
