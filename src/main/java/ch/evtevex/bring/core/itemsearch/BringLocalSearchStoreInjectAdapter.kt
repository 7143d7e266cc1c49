/*
 * Builds BringLocalSearchStore for a Dagger object graph through Dagger's runtime Binding API. The
 * linker first calls attach, which looks up the four constructor dependencies by key.
 * getDependencies then reports them so the graph can check and link them, and get constructs the
 * store from their current values. Because the fields are lateinit, attach must run before either
 * of the other two methods.
 */
package ch.evtevex.bring.core.itemsearch

import ch.evtevex.bring.core.itemsearch.rest.BringItemSearchService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import dagger.internal.Binding
import dagger.internal.Linker
import java.io.File

class `BringLocalSearchStore$$InjectAdapter` : Binding<BringLocalSearchStore>(
    "ch.evtevex.bring.core.itemsearch.BringLocalSearchStore",
    "members/ch.evtevex.bring.core.itemsearch.BringLocalSearchStore",
    true, // singleton
    BringLocalSearchStore::class.java
) {

    private lateinit var itemSearchService: Binding<BringItemSearchService>
    private lateinit var userSettings: Binding<BringUserSettings>
    private lateinit var bringTrackingManager: Binding<BringTrackingManager>
    private lateinit var cacheDirectory: Binding<File>

    override fun attach(linker: Linker) {
        itemSearchService = linker.requestBinding(
            "ch.evtevex.bring.core.itemsearch.rest.BringItemSearchService",
            BringLocalSearchStore::class.java,
            javaClass.classLoader
        ) as Binding<BringItemSearchService>
        userSettings = linker.requestBinding(
            "ch.evtevex.bring.lib.preferences.BringUserSettings",
            BringLocalSearchStore::class.java,
            javaClass.classLoader
        ) as Binding<BringUserSettings>
        bringTrackingManager = linker.requestBinding(
            "ch.evtevex.bring.tracking.bringtracking.BringTrackingManager",
            BringLocalSearchStore::class.java,
            javaClass.classLoader
        ) as Binding<BringTrackingManager>
        // This key carries the BringInternalCacheDir qualifier, so only a File bound with that
        // annotation satisfies it, not any plain File.
        cacheDirectory = linker.requestBinding(
            "@" + "ch.evtevex.bring.lib.dagger.BringInternalCacheDir()/java.io.File",
            BringLocalSearchStore::class.java,
            javaClass.classLoader
        ) as Binding<File>
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        getBindings.add(itemSearchService)
        getBindings.add(userSettings)
        getBindings.add(bringTrackingManager)
        getBindings.add(cacheDirectory)
    }

    override fun get(): BringLocalSearchStore {
        return BringLocalSearchStore(itemSearchService.get(), userSettings.get(), bringTrackingManager.get(), cacheDirectory.get())
    }

}
