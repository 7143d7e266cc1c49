/*
 * Dagger binding that creates and field-injects the activity. attach must run first: it asks the
 * linker for bindings of the four injected services and of the base activity's members.
 * getDependencies reports all five as members-injection dependencies. injectMembers copies each
 * binding's value into the activity's lateinit fields and then runs the base-class injection. get
 * constructs a fresh instance and injects it before returning it.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.partners.BringPartnersManager
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger injection for ch.evtevex.bring.activities.settings.lists.BringAssistantListsEnableSyncActivity
 */
class `BringAssistantListsEnableSyncActivity$$InjectAdapter` : Binding<BringAssistantListsEnableSyncActivity>("ch.evtevex.bring.activities.settings.lists.BringAssistantListsEnableSyncActivity", "members/ch.evtevex.bring.activities.settings.lists.BringAssistantListsEnableSyncActivity", false, BringAssistantListsEnableSyncActivity::class.java) {

    private lateinit var localListStore: Binding<BringLocalListStore>
    private lateinit var partnersManager: Binding<BringPartnersManager>
    private lateinit var localUserSettingsStore: Binding<BringLocalUserSettingsStore>
    private lateinit var userSettings: Binding<BringUserSettings>
    /**
     * Requested under the members/ key, so this binding injects the base class's fields instead of
     * providing an instance.
     */
    private lateinit var supertype: Binding<BringBaseActivity>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        localListStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringAssistantListsEnableSyncActivity::class.java, javaClass.classLoader) as Binding<BringLocalListStore>
        partnersManager = linker.requestBinding("ch.evtevex.bring.partners.BringPartnersManager", BringAssistantListsEnableSyncActivity::class.java, javaClass.classLoader) as Binding<BringPartnersManager>
        localUserSettingsStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringAssistantListsEnableSyncActivity::class.java, javaClass.classLoader) as Binding<BringLocalUserSettingsStore>
        userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringAssistantListsEnableSyncActivity::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringAssistantListsEnableSyncActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivity>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(localListStore)
        injectMembersBindings.add(partnersManager)
        injectMembersBindings.add(localUserSettingsStore)
        injectMembersBindings.add(userSettings)
        injectMembersBindings.add(supertype)
    }

    /**
     * The returned instance already has all fields set, because injectMembers runs before the
     * return.
     */
    override fun get(): BringAssistantListsEnableSyncActivity {
        val result = BringAssistantListsEnableSyncActivity()
        injectMembers(result)
        return result
    }

    /**
     * Calling this before attach throws, because the binding fields are lateinit and still unset.
     * The subclass fields are filled before the base-class injection runs.
     */
    override fun injectMembers(`object`: BringAssistantListsEnableSyncActivity) {
        `object`.localListStore = localListStore.get()
        `object`.partnersManager = partnersManager.get()
        `object`.localUserSettingsStore = localUserSettingsStore.get()
        `object`.userSettings = userSettings.get()
        supertype.injectMembers(`object`)
    }

}
