/*
 * Builds BringCreateListManager for the dependency graph through the dagger.internal Binding
 * contract. attach looks up one binding per constructor argument by its fully qualified class-name
 * key and stores it in a lateinit field. getDependencies reports those four bindings, and get asks
 * each one for an instance and calls the constructor. attach must run before the other two, or
 * reading a lateinit field throws UninitializedPropertyAccessException.
 */
package ch.evtevex.bring.activities.lists

import ch.evtevex.bring.helpers.BringListSwitcher
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore

import dagger.internal.Binding
import dagger.internal.Linker

class `BringCreateListManager$$InjectAdapter` : Binding<BringCreateListManager>(
    "ch.evtevex.bring.activities.lists.BringCreateListManager",
    "members/ch.evtevex.bring.activities.lists.BringCreateListManager",
    false, BringCreateListManager::class.java) {

    private lateinit var listSwitcher: Binding<BringListSwitcher>
    private lateinit var bringLocalListStore: Binding<BringLocalListStore>
    private lateinit var bringLocalUserStore: Binding<BringLocalUserStore>
    private lateinit var bringUserSettings: Binding<BringUserSettings>

    /**
     * The keys are plain strings and must match each constructor parameter's class name exactly;
     * the casts are unchecked because requestBinding returns an untyped binding.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        listSwitcher = linker.requestBinding(
            "ch.evtevex.bring.helpers.BringListSwitcher",
            BringCreateListManager::class.java, javaClass.classLoader) as Binding<BringListSwitcher>
        bringLocalListStore = linker.requestBinding(
            "ch.evtevex.bring.lib.rest.service.BringLocalListStore",
            BringCreateListManager::class.java, javaClass.classLoader) as Binding<BringLocalListStore>
        bringLocalUserStore = linker.requestBinding(
            "ch.evtevex.bring.lib.rest.service.BringLocalUserStore",
            BringCreateListManager::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
        bringUserSettings = linker.requestBinding(
            "ch.evtevex.bring.lib.helpers.BringUserSettings",
            BringCreateListManager::class.java, javaClass.classLoader) as Binding<BringUserSettings>
    }

    /**
     * All four bindings go into getBindings because get needs each one to call the constructor;
     * injectMembersBindings stays empty because nothing is injected into fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(listSwitcher)
        getBindings.add(bringLocalListStore)
        getBindings.add(bringLocalUserStore)
        getBindings.add(bringUserSettings)
    }

    /**
     * Arguments are passed in constructor order (switcher, list store, user store, settings), and
     * each call builds a new instance.
     */
    override fun get(): BringCreateListManager =
        BringCreateListManager(listSwitcher.get(), bringLocalListStore.get(),
            bringLocalUserStore.get(), bringUserSettings.get())
}
