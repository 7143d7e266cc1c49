/*
 * Builds and member-injects BringChangeDefaultListActivity through Dagger's Binding and Linker
 * API. attach resolves bindings for the list store, the user settings store, the user settings and
 * the base activity's members. getDependencies reports these four bindings as members-injection
 * dependencies. injectMembers copies each resolved value into the activity's matching field and
 * then lets the base binding inject the inherited members. attach must run before get or
 * injectMembers, because the lateinit binding fields are unset until then.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger injection setup for [BringChangeDefaultListActivity].
 */
@Suppress("UNCHECKED_CAST")
class `BringChangeDefaultListActivity$$InjectAdapter` : Binding<BringChangeDefaultListActivity>(
        "ch.evtevex.bring.activities.settings.lists.BringChangeDefaultListActivity",
        "members/ch.evtevex.bring.activities.settings.lists.BringChangeDefaultListActivity", false,
        BringChangeDefaultListActivity::class.java) {

    private lateinit var localListStore: Binding<*>
    private lateinit var localUserSettingsStore: Binding<*>
    private lateinit var userSettings: Binding<*>
    private lateinit var supertype: Binding<BringBaseActivity>

    override fun attach(linker: Linker) {
        val classLoader = javaClass.classLoader
        with(linker) {
            localListStore = requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringChangeDefaultListActivity::class.java, classLoader)
            localUserSettingsStore = requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringChangeDefaultListActivity::class.java, classLoader)
            userSettings = requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringChangeDefaultListActivity::class.java, classLoader)
            // The "members/" key asks for a binding that injects only the members of
            // BringBaseActivity, which is why it is typed as a Binding of that class.
            supertype = requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringChangeDefaultListActivity::class.java, classLoader, false, true) as Binding<BringBaseActivity>
        }
    }


    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        with(injectMembersBindings) {
            add(localListStore)
            add(localUserSettingsStore)
            add(userSettings)
            add(supertype)
        }
    }


    /**
     * Creates the activity through its no-argument constructor and then fills its fields, so a
     * returned instance is always fully injected.
     */
    override fun get() =
        BringChangeDefaultListActivity().also { injectMembers(it) }

    override fun injectMembers(activity: BringChangeDefaultListActivity) {
        activity.localListStore = localListStore.get() as BringLocalListStore
        activity.localUserSettingsStore = localUserSettingsStore.get() as BringLocalUserSettingsStore
        activity.userSettings = userSettings.get() as BringUserSettings
        // The activity's own three fields are set first, and then the base class's fields through
        // the supertype binding.
        supertype.injectMembers(activity)
    }

}
