/*
 * Dagger Binding that fills the activity's injected fields. attach looks up, by key, bindings for
 * the four services and the members binding of BringBaseActivity. It must run first, because the
 * other methods read the lateinit fields it sets. getDependencies reports these bindings, and
 * injectMembers copies each binding's get() into the matching activity field. get builds a new
 * activity and injects it the same way.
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
 * Dagger {@link dagger.internal.Binding} that injects the members of
 * {@link ch.evtevex.bring.activities.settings.lists.BringAssistantListsSyncActivity}.
 */
class `BringAssistantListsSyncActivity$$InjectAdapter` : Binding<BringAssistantListsSyncActivity>(
    "ch.evtevex.bring.activities.settings.lists.BringAssistantListsSyncActivity",
    "members/ch.evtevex.bring.activities.settings.lists.BringAssistantListsSyncActivity",
    false,
    BringAssistantListsSyncActivity::class.java
) {

  /**
   * Each field holds the linker's binding for one injected activity property. Each is set in
   * attach.
   */
  private lateinit var localListStore: Binding<BringLocalListStore>
  private lateinit var partnersManager: Binding<BringPartnersManager>
  private lateinit var localUserSettingsStore: Binding<BringLocalUserSettingsStore>
  private lateinit var userSettings: Binding<BringUserSettings>
  private lateinit var supertype: Binding<BringBaseActivity>

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: Linker) {
    localListStore =
        linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore",
            BringAssistantListsSyncActivity::class.java,
            `BringAssistantListsSyncActivity$$InjectAdapter`::class.java.classLoader) as Binding<BringLocalListStore>
    partnersManager =
        linker.requestBinding("ch.evtevex.bring.partners.BringPartnersManager",
            BringAssistantListsSyncActivity::class.java,
            `BringAssistantListsSyncActivity$$InjectAdapter`::class.java.classLoader) as Binding<BringPartnersManager>
    localUserSettingsStore =
        linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore",
            BringAssistantListsSyncActivity::class.java,
            `BringAssistantListsSyncActivity$$InjectAdapter`::class.java.classLoader) as Binding<BringLocalUserSettingsStore>
    userSettings =
        linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings",
            BringAssistantListsSyncActivity::class.java,
            `BringAssistantListsSyncActivity$$InjectAdapter`::class.java.classLoader) as Binding<BringUserSettings>
    // The "members/" key asks for the base class's members-injection binding, not a provided
    // instance.
    supertype =
        linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity",
            BringAssistantListsSyncActivity::class.java,
            `BringAssistantListsSyncActivity$$InjectAdapter`::class.java.classLoader,
            false, true) as Binding<BringBaseActivity>
  }

  /**
   * All five bindings are recorded as members-injection dependencies, and getBindings is left
   * untouched.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(localListStore)
    injectMembersBindings.add(partnersManager)
    injectMembersBindings.add(localUserSettingsStore)
    injectMembersBindings.add(userSettings)
    injectMembersBindings.add(supertype)
  }

  override fun injectMembers(`object`: BringAssistantListsSyncActivity) {
    `object`.localListStore = localListStore.get()
    `object`.partnersManager = partnersManager.get()
    `object`.localUserSettingsStore = localUserSettingsStore.get()
    `object`.userSettings = userSettings.get()
    // The base class's members are injected after this class's own four fields.
    supertype.injectMembers(`object`)
  }

  /**
   * Builds a new activity with its no-argument constructor, then injects it just like an existing
   * instance.
   */
  override fun get(): BringAssistantListsSyncActivity {
    val result = BringAssistantListsSyncActivity()
    injectMembers(result)
    return result
  }
}
