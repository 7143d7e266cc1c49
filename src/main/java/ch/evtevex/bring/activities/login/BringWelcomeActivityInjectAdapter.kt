/*
 * Injects BringWelcomeActivity's twelve @Inject fields and the members of BringBaseActivity.
 * attach resolves one binding per field from the Linker by its fully qualified key.
 * getDependencies reports them, and injectMembers copies each binding's value into the matching
 * field before handing the object to the base class binding. attach must run before the other
 * methods, because they dereference the binding fields with !!.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.helpers.BringSmartLockManager
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringWearSynchronizer
import ch.evtevex.bring.lib.services.BringInvitationManager
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import com.squareup.picasso.Picasso

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger 1 looks this adapter up by its generated class name.
class `BringWelcomeActivity$$InjectAdapter` : Binding<BringWelcomeActivity>("ch.evtevex.bring.activities.login.BringWelcomeActivity", "members/ch.evtevex.bring.activities.login.BringWelcomeActivity", false, BringWelcomeActivity::class.java) {
    /**
     * All binding fields stay null until attach assigns them.
     */
    private var bringUserSettings: Binding<BringUserSettings>? = null
    private var wearSynchronizer: Binding<BringWearSynchronizer>? = null
    private var loginManager: Binding<BringLoginManager>? = null
    private var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>? = null
    private var picasso: Binding<Picasso>? = null
    private var firebaseAnalyticsTracker: Binding<BringFirebaseAnalyticsTracker>? = null
    private var createListManager: Binding<BringCreateListManager>? = null
    private var themeManager: Binding<BringThemeManager>? = null
    private var invitationManager: Binding<BringInvitationManager>? = null
    private var bringTracking: Binding<BringTrackingManager>? = null
    private var smartLockManager: Binding<BringSmartLockManager>? = null
    private var remoteConfig: Binding<BringRemoteConfiguration>? = null
    private var supertype: Binding<BringBaseActivity>? = null

    /**
     * The casts are unchecked because requestBinding returns an untyped binding; each key string
     * must match the type of the field it fills.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        wearSynchronizer = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringWearSynchronizer", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringWearSynchronizer>
        loginManager = linker.requestBinding("ch.evtevex.bring.auth.BringLoginManager", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringLoginManager>
        googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        picasso = linker.requestBinding("com.squareup.picasso.Picasso", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<Picasso>
        firebaseAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringFirebaseAnalyticsTracker>
        createListManager = linker.requestBinding("ch.evtevex.bring.activities.lists.BringCreateListManager", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringCreateListManager>
        themeManager = linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringThemeManager>
        invitationManager = linker.requestBinding("ch.evtevex.bring.lib.services.BringInvitationManager", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringInvitationManager>
        bringTracking = linker.requestBinding("ch.evtevex.bring.tracking.bringtracking.BringTrackingManager", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringTrackingManager>
        smartLockManager = linker.requestBinding("ch.evtevex.bring.helpers.BringSmartLockManager", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringSmartLockManager>
        remoteConfig = linker.requestBinding("ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration", BringWelcomeActivity::class.java, javaClass.classLoader) as Binding<BringRemoteConfiguration>
        // The "members/" key asks only for field injection of the base class, so no
        // BringBaseActivity instance is built here.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringWelcomeActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivity>
    }

    /**
     * Every binding goes into injectMembersBindings and none into getBindings, because the
     * activity is built with a no-argument constructor.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(bringUserSettings!!)
        injectMembersBindings.add(wearSynchronizer!!)
        injectMembersBindings.add(loginManager!!)
        injectMembersBindings.add(googleAnalyticsTracker!!)
        injectMembersBindings.add(picasso!!)
        injectMembersBindings.add(firebaseAnalyticsTracker!!)
        injectMembersBindings.add(createListManager!!)
        injectMembersBindings.add(themeManager!!)
        injectMembersBindings.add(invitationManager!!)
        injectMembersBindings.add(bringTracking!!)
        injectMembersBindings.add(smartLockManager!!)
        injectMembersBindings.add(remoteConfig!!)
        injectMembersBindings.add(supertype!!)
    }

    /**
     * Builds the activity with its no-argument constructor, then fills its fields the same way as
     * injectMembers.
     */
    override fun get(): BringWelcomeActivity {
        val result = BringWelcomeActivity()
        injectMembers(result)
        return result
    }

    /**
     * Sets the subclass fields first, then lets the base class binding inject the inherited ones.
     */
    override fun injectMembers(`object`: BringWelcomeActivity) {
        `object`.bringUserSettings = bringUserSettings!!.get()
        `object`.wearSynchronizer = wearSynchronizer!!.get()
        `object`.loginManager = loginManager!!.get()
        `object`.googleAnalyticsTracker = googleAnalyticsTracker!!.get()
        `object`.picasso = picasso!!.get()
        `object`.firebaseAnalyticsTracker = firebaseAnalyticsTracker!!.get()
        `object`.createListManager = createListManager!!.get()
        `object`.themeManager = themeManager!!.get()
        `object`.invitationManager = invitationManager!!.get()
        `object`.bringTracking = bringTracking!!.get()
        `object`.smartLockManager = smartLockManager!!.get()
        `object`.remoteConfig = remoteConfig!!.get()
        supertype!!.injectMembers(`object`)
    }
}
