/*
 * Builds a Dagger binding that creates BringShareableManager as a singleton. attach looks up the
 * binding for each of the four constructor dependencies by its fully qualified class name.
 * getDependencies reports those bindings to the graph, and get builds a new manager from their
 * current values.
 */
package ch.evtevex.bring.lib.icons

import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore
import ch.evtevex.bring.lib.rest.service.BringUserService
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The key and members key must match the class's fully qualified name for the graph to resolve
 * this binding.
 */
class `BringShareableManager$$InjectAdapter` : Binding<BringShareableManager>( /*key*/
        "ch.evtevex.bring.lib.icons.BringShareableManager",  /*membersKey*/
        "members/ch.evtevex.bring.lib.icons.BringShareableManager",  /*singleton=*/
        true, BringShareableManager::class.java) {
    /**
     * These fields stay unset until attach runs, so calling get or getDependencies first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userService: Binding<BringUserService>
    private lateinit var userSettings: Binding<BringUserSettings>
    private lateinit var localFeatureStore: Binding<BringLocalFeatureStore>
    private lateinit var itemLockedManager: Binding<BringItemLockedManager>
    /**
     * Each key string must name the exact class the constructor expects. The unchecked cast trusts
     * that the linker returns a binding of that type.
     */
    override fun attach(linker: Linker) {
        userService = linker.requestBinding(
                "ch.evtevex.bring.lib.rest.service.BringUserService", BringShareableManager::class.java,
                javaClass.classLoader) as Binding<BringUserService>
        userSettings = linker.requestBinding(
                "ch.evtevex.bring.lib.helpers.BringUserSettings", BringShareableManager::class.java,
                javaClass.classLoader) as Binding<BringUserSettings>
        localFeatureStore = linker.requestBinding(
                "ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore",
                BringShareableManager::class.java, javaClass.classLoader) as Binding<BringLocalFeatureStore>
        itemLockedManager = linker.requestBinding(
                "ch.evtevex.bring.lib.icons.BringItemLockedManager", BringShareableManager::class.java,
                javaClass.classLoader) as Binding<BringItemLockedManager>
    }

    /**
     * Only getBindings is filled, because the manager takes all its dependencies through the
     * constructor and has no injected members.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(userService)
        getBindings.add(userSettings)
        getBindings.add(localFeatureStore)
        getBindings.add(itemLockedManager)
    }

    /**
     * The arguments follow the constructor's parameter order: user service, user settings, feature
     * store, then item locked manager.
     */
    override fun get(): BringShareableManager {
        return BringShareableManager(
                userService.get(),
                userSettings.get(),
                localFeatureStore.get(),
                itemLockedManager.get())
    }

}
