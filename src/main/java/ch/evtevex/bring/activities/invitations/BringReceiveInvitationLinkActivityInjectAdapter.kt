/*
 * Dagger 1 binding that injects BringReceiveInvitationLinkActivity. attach resolves one linker
 * binding per injected field, plus a members binding for BringBaseActivity. getDependencies
 * reports all of them as injected dependencies. injectMembers copies each resolved value into the
 * activity and then lets the base-class binding fill the inherited fields. attach must run before
 * get or injectMembers, because the lateinit bindings are unset until then.
 */
package ch.evtevex.bring.activities.invitations

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.services.BringInvitationManager
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name.
@Suppress("UNCHECKED_CAST")
class `BringReceiveInvitationLinkActivity$$InjectAdapter` : Binding<BringReceiveInvitationLinkActivity>(
        "ch.evtevex.bring.activities.invitations.BringReceiveInvitationLinkActivity",
        "members/ch.evtevex.bring.activities.invitations.BringReceiveInvitationLinkActivity",
        false, BringReceiveInvitationLinkActivity::class.java) {

    /**
     * Each field holds the linker's binding for the activity property of the same name and is set
     * only in attach.
     */
    private lateinit var userSettings: Binding<BringUserSettings>
    private lateinit var invitationManager: Binding<BringInvitationManager>
    private lateinit var localUserStore: Binding<BringLocalUserStore>
    private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
    private lateinit var bringTracking: Binding<BringTrackingManager>
    private lateinit var supertype: Binding<BringBaseActivity>

    /**
     * Each key is the fully qualified name of a field's type. The activity class is passed as the
     * requester, and the adapter's class loader resolves the types.
     */
    override fun attach(linker: Linker) {
        userSettings = linker.requestBinding(
                "ch.evtevex.bring.lib.helpers.BringUserSettings",
                BringReceiveInvitationLinkActivity::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        invitationManager = linker.requestBinding(
                "ch.evtevex.bring.lib.services.BringInvitationManager",
                BringReceiveInvitationLinkActivity::class.java, javaClass.classLoader) as Binding<BringInvitationManager>
        localUserStore = linker.requestBinding(
                "ch.evtevex.bring.lib.rest.service.BringLocalUserStore",
                BringReceiveInvitationLinkActivity::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
        googleAnalyticsTracker = linker.requestBinding(
                "ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker",
                BringReceiveInvitationLinkActivity::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        bringTracking = linker.requestBinding(
                "ch.evtevex.bring.tracking.bringtracking.BringTrackingManager",
                BringReceiveInvitationLinkActivity::class.java, javaClass.classLoader) as Binding<BringTrackingManager>

        // The members/ key asks for the injector of BringBaseActivity's own fields rather than a
        // provider of instances.
        supertype = linker.requestBinding(
                "members/ch.evtevex.bring.base.activities.base.BringBaseActivity",
                BringReceiveInvitationLinkActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivity>
    }

    /**
     * All six bindings are injected-field dependencies. None go to getBindings, because get uses
     * the no-argument constructor.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
        injectedBindings.add(userSettings)
        injectedBindings.add(invitationManager)
        injectedBindings.add(localUserStore)
        injectedBindings.add(googleAnalyticsTracker)
        injectedBindings.add(bringTracking)

        injectedBindings.add(supertype)
    }

    /**
     * Creates the activity with its no-argument constructor, then fills it through injectMembers.
     */
    override fun get(): BringReceiveInvitationLinkActivity {
        val result = BringReceiveInvitationLinkActivity()
        injectMembers(result)
        return result
    }

    /**
     * Subclass fields are set first, then the base-class binding fills the fields that
     * BringBaseActivity declares.
     */
    override fun injectMembers(`object`: BringReceiveInvitationLinkActivity) {
        `object`.userSettings = userSettings.get()
        `object`.invitationManager = invitationManager.get()
        `object`.localUserStore = localUserStore.get()
        `object`.googleAnalyticsTracker = googleAnalyticsTracker.get()
        `object`.bringTracking = bringTracking.get()

        supertype.injectMembers(`object`)
    }

}
