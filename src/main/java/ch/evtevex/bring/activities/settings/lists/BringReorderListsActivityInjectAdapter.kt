/*
 * Injects BringReorderListsActivity through Dagger's Binding API. attach asks the Linker, by key
 * string, for the bindings of both stores and of the BringBaseActivity members. getDependencies
 * reports all three as member-injection dependencies. injectMembers copies each store binding's
 * get() into the activity's fields and then lets the supertype binding inject the base class
 * members.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore

import dagger.internal.Binding
import dagger.internal.Linker

class `BringReorderListsActivity$$InjectAdapter` : Binding<BringReorderListsActivity>("ch.evtevex.bring.activities.settings.lists.BringReorderListsActivity", "members/ch.evtevex.bring.activities.settings.lists.BringReorderListsActivity", false, BringReorderListsActivity::class.java) {
    private lateinit var localListStore: Binding<BringLocalListStore>
    private lateinit var localUserSettingsStore: Binding<BringLocalUserSettingsStore>
    private lateinit var supertype: Binding<BringBaseActivity>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        localListStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringReorderListsActivity::class.java, javaClass.classLoader) as Binding<BringLocalListStore>
        localUserSettingsStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringReorderListsActivity::class.java, javaClass.classLoader) as Binding<BringLocalUserSettingsStore>
        // The members/ key requests member injection of the base class, not an instance of it.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringReorderListsActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivity>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(localListStore)
        injectMembersBindings.add(localUserSettingsStore)
        injectMembersBindings.add(supertype)
    }

    /**
     * Builds the activity with its no-argument constructor and injects it at once, so the returned
     * object already has both stores set.
     */
    override fun get(): BringReorderListsActivity {
        val activity = BringReorderListsActivity()
        injectMembers(activity)
        return activity
    }

    override fun injectMembers(target: BringReorderListsActivity) {
        target.localListStore = localListStore.get()
        target.localUserSettingsStore = localUserSettingsStore.get()
        // Runs after this class's own fields are set; attach must have run first, or reading the
        // lateinit bindings throws.
        supertype.injectMembers(target)
    }
}
