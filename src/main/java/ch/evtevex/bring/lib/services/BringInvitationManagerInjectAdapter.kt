/*
 * Supplies BringInvitationManager to Dagger 1 by constructor injection. attach must run first: it
 * asks the linker for a binding for each of the seven constructor dependencies, keyed by fully
 * qualified class name. getDependencies then reports those bindings so the graph can check and
 * link them, and get builds a manager from their current instances. The false constructor argument
 * leaves the binding unscoped, so each get call creates a new manager.
 */
package ch.evtevex.bring.lib.services

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringListSwitcher
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.service.BringInvitationService
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger 1 finds this adapter by its generated class name.
@Suppress("UNCHECKED_CAST")
class `BringInvitationManager$$InjectAdapter` : Binding<BringInvitationManager>("ch.evtevex.bring.lib.services.BringInvitationManager", "members/ch.evtevex.bring.lib.services.BringInvitationManager", false, BringInvitationManager::class.java) {
    /**
     * Filled only by attach; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bringInvitationService: Binding<BringInvitationService>
    private lateinit var bringUserSettings: Binding<BringUserSettings>
    private lateinit var bringGoogleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
    private lateinit var bringLocalUserStore: Binding<BringLocalUserStore>
    private lateinit var listSwitcher: Binding<BringListSwitcher>
    private lateinit var bringLocalListStore: Binding<BringLocalListStore>
    private lateinit var bringEndpoints: Binding<BringEndpoints>

    override fun attach(linker: Linker) {
        // Each requestBinding result is cast unchecked to the typed Binding, which is why the
        // class suppresses UNCHECKED_CAST. A key that names a different type would surface later,
        // when the instance is used, not at this cast.
        bringInvitationService = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringInvitationService", BringInvitationManager::class.java, javaClass.classLoader) as Binding<BringInvitationService>
        bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringInvitationManager::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        bringGoogleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringInvitationManager::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        bringLocalUserStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringInvitationManager::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
        listSwitcher = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringListSwitcher", BringInvitationManager::class.java, javaClass.classLoader) as Binding<BringListSwitcher>
        bringLocalListStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringInvitationManager::class.java, javaClass.classLoader) as Binding<BringLocalListStore>
        bringEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", BringInvitationManager::class.java, javaClass.classLoader) as Binding<BringEndpoints>
    }

    /**
     * All seven go into the first set, which is used for provisioning. The second set stays empty
     * because no fields or methods are injected.
     */
    override fun getDependencies(bindings: MutableSet<Binding<*>>, dependencies: MutableSet<Binding<*>>) {
        bindings.add(bringInvitationService)
        bindings.add(bringUserSettings)
        bindings.add(bringGoogleAnalyticsTracker)
        bindings.add(bringLocalUserStore)
        bindings.add(listSwitcher)
        bindings.add(bringLocalListStore)
        bindings.add(bringEndpoints)
    }

    /**
     * Arguments follow the constructor's parameter order; since every parameter has a distinct
     * type, a swap would not compile.
     */
    override fun get(): BringInvitationManager {
        return BringInvitationManager(bringInvitationService.get(), bringUserSettings.get(), bringGoogleAnalyticsTracker.get(), bringLocalUserStore.get(), listSwitcher.get(), bringLocalListStore.get(), bringEndpoints.get())
    }
}
