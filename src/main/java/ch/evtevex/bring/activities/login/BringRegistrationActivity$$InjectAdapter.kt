/*
 * Builds the registration screen and fills its injected fields: it asks the linker for four
 * bindings, hands them back as member-injection dependencies, and uses them to set the activity's
 * own fields before passing it to the base activity's members binding. The linker must call attach
 * first. Until then every binding field is null, and the `!!` in getDependencies, get and
 * injectMembers would throw.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.helpers.BringSmartLockManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Binding for [ch.evtevex.bring.activities.login.BringRegistrationActivity] that
 * creates instances and fills in their injected members.
 */
class `BringRegistrationActivity$$InjectAdapter` :
        Binding<BringRegistrationActivity>(
                "ch.evtevex.bring.activities.login.BringRegistrationActivity",
                "members/ch.evtevex.bring.activities.login.BringRegistrationActivity",
                false,
                BringRegistrationActivity::class.java
        ) {

    private var smartLockManager: Binding<BringSmartLockManager>? = null
    private var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>? = null
    private var presenter: Binding<BringRegistrationPresenter>? = null
    private var supertype: Binding<BringMvpBaseActivity<*, *>>? = null

    /**
     * Requests the bindings of the injected members from the linker.
     */
    override fun attach(linker: Linker) {
        smartLockManager = linker.requestBinding(
                "ch.evtevex.bring.helpers.BringSmartLockManager",
                BringRegistrationActivity::class.java,
                javaClass.classLoader
        ) as Binding<BringSmartLockManager>
        googleAnalyticsTracker = linker.requestBinding(
                "ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker",
                BringRegistrationActivity::class.java,
                javaClass.classLoader
        ) as Binding<BringGoogleAnalyticsTracker>
        presenter = linker.requestBinding(
                "ch.evtevex.bring.activities.login.BringRegistrationPresenter",
                BringRegistrationActivity::class.java,
                javaClass.classLoader
        ) as Binding<BringRegistrationPresenter>
        // The "members/" key asks only for the base class's member injection, not for
        // construction. The later call then fills the fields that BringMvpBaseActivity declares.
        supertype =
                linker.requestBinding(
                        "members/ch.evtevex.bring.base.activities.base.BringMvpBaseActivity",
                        BringRegistrationActivity::class.java,
                        javaClass.classLoader,
                        false,
                        true
                ) as Binding<BringMvpBaseActivity<*, *>>
    }

    /**
     * Adds the member bindings to the members injection set
     *
     * @param injectMembersBindings bindings needed for members injection
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // All four go into the members set and none into getBindings, because the activity is
        // built with its no-argument constructor and needs these bindings only for field
        // injection.
        injectMembersBindings.add(smartLockManager!!)
        injectMembersBindings.add(googleAnalyticsTracker!!)
        injectMembersBindings.add(presenter!!)
        injectMembersBindings.add(supertype!!)
    }

    /**
     * Construct an instance
     *
     * @return The parameterized injectable type
     */
    override fun get(): BringRegistrationActivity {
        // The object is created with a plain constructor call, so it gets only field injection and
        // no constructor injection.
        val `result` : BringRegistrationActivity =
                BringRegistrationActivity()
        injectMembers(`result`)
        return `result`
    }

    /**
     * Injects requested members into the given instance
     *
     * @param object The instance needing injection
     */
    override fun injectMembers(`object`: BringRegistrationActivity) {
        // This class's own fields are set first and the superclass members after that. Each
        // `get()` asks its binding for a value, so a singleton binding gives back its shared
        // instance.
        `object`.smartLockManager = smartLockManager!!.get()
        `object`.googleAnalyticsTracker = googleAnalyticsTracker!!.get()
        `object`.presenter = presenter!!.get()
        supertype!!.injectMembers(`object`)
    }

}
