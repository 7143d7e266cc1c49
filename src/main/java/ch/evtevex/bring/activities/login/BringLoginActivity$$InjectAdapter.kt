/*
 * Supplies BringLoginActivity's injected fields through the Dagger 1 runtime. attach asks the
 * Linker for one binding per injected field, plus the members-injection binding of
 * BringBaseActivity, and keeps them in lateinit fields. getDependencies reports all of them so the
 * graph can check them. injectMembers fills the activity's own fields and then hands the object to
 * the base-class binding. attach must run before any other method, because the lateinit fields
 * throw until it has assigned them.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.helpers.BringSmartLockManager
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.rest.service.BringServerAdapter
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name.
@Suppress("UNCHECKED_CAST")
class `BringLoginActivity$$InjectAdapter` : Binding<BringLoginActivity>("ch.evtevex.bring.activities.login.BringLoginActivity",
        "members/ch.evtevex.bring.activities.login.BringLoginActivity", false, BringLoginActivity::class.java) {
    /**
     * Each field holds the binding resolved in attach, never the dependency itself; values are
     * fetched with get() only during injectMembers.
     */
    private lateinit var bringServerAdapter: Binding<BringServerAdapter>
    private lateinit var bringSmartLockManager: Binding<BringSmartLockManager>
    private lateinit var createListManager: Binding<BringCreateListManager>
    private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
    private lateinit var loginManager: Binding<BringLoginManager>
    private lateinit var remoteConfig: Binding<BringRemoteConfiguration>
    private lateinit var supertype: Binding<BringBaseActivity>
    private lateinit var themeManager: Binding<BringThemeManager>

    /**
     * Every request passes the dependency's fully qualified class name as the key and
     * BringLoginActivity as the class that needs it, loading through this adapter's class loader.
     */
    override fun attach(linker: Linker) {
        bringSmartLockManager = linker.requestBinding("ch.evtevex.bring.helpers.BringSmartLockManager", BringLoginActivity::class.java, javaClass.classLoader) as Binding<BringSmartLockManager>
        bringServerAdapter = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringServerAdapter", BringLoginActivity::class.java, javaClass.classLoader) as Binding<BringServerAdapter>
        loginManager = linker.requestBinding("ch.evtevex.bring.auth.BringLoginManager", BringLoginActivity::class.java, javaClass.classLoader) as Binding<BringLoginManager>
        googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringLoginActivity::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        themeManager = linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringLoginActivity::class.java, javaClass.classLoader) as Binding<BringThemeManager>
        createListManager = linker.requestBinding("ch.evtevex.bring.activities.lists.BringCreateListManager", BringLoginActivity::class.java, javaClass.classLoader) as Binding<BringCreateListManager>
        remoteConfig = linker.requestBinding("ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration", BringLoginActivity::class.java,
                javaClass.classLoader) as Binding<BringRemoteConfiguration>
        // The members/ prefix requests the binding that injects BringBaseActivity's own fields
        // rather than one that constructs it, matching the members key this adapter declares for
        // itself.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringLoginActivity::class.java,
                javaClass.classLoader, false, true) as Binding<BringBaseActivity>
    }

    /**
     * The bindings set stays empty because the activity is built with its no-argument constructor;
     * every dependency is a field, so all eight go into memberBindings.
     */
    override fun getDependencies(bindings: MutableSet<Binding<*>>, memberBindings: MutableSet<Binding<*>>) {
        memberBindings.add(bringSmartLockManager)
        memberBindings.add(bringServerAdapter)
        memberBindings.add(loginManager)
        memberBindings.add(googleAnalyticsTracker)
        memberBindings.add(themeManager)
        memberBindings.add(createListManager)
        memberBindings.add(remoteConfig)
        memberBindings.add(supertype)
    }

    /**
     * Own fields are assigned first, then supertype.injectMembers fills the fields declared in
     * BringBaseActivity on the same object.
     */
    override fun injectMembers(`object`: BringLoginActivity) {
        `object`.`bringSmartLockManager` = bringSmartLockManager.get()
        `object`.`bringServerAdapter` = bringServerAdapter.get()
        `object`.`loginManager` = loginManager.get()
        `object`.`googleAnalyticsTracker` = googleAnalyticsTracker.get()
        `object`.`themeManager` = themeManager.get()
        `object`.`createListManager` = createListManager.get()
        `object`.`remoteConfig` = remoteConfig.get()
        supertype.injectMembers(`object`)
    }

    /**
     * Builds the activity with its no-argument constructor and runs the same member injection on
     * it before returning it.
     */
    override fun get(): BringLoginActivity {
        return BringLoginActivity().apply { injectMembers(this) }
    }
}
