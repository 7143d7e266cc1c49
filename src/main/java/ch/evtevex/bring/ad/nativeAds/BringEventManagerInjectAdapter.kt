/*
 * Builds BringEventManager instances for a Dagger object graph by resolving one binding for each
 * constructor argument. The linker calls attach first, which looks up the four dependency bindings
 * by key. getDependencies then reports those bindings so the graph can link them. get reads a
 * value from each binding and calls the constructor. The four binding fields are the only state,
 * and they stay null until attach has run.
 */
package ch.evtevex.bring.ad.nativeAds

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringModel
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding that creates a [BringEventManager] from its injected dependencies.
 */
class `BringEventManager$$InjectAdapter` :
    Binding<BringEventManager>(
        "ch.evtevex.bring.ad.nativeAds.BringEventManager",
        "members/ch.evtevex.bring.ad.nativeAds.BringEventManager",
        true,
        BringEventManager::class.java
    ) {
    private var userSettings: Binding<BringUserSettings>? = null
    private var bringModel: Binding<BringModel>? = null
    private var localizationSystem: Binding<BringLocalizationSystem>? = null
    private var adsStream: Binding<AdStoreSyncResult.AdStoreSyncResultStream>? = null

    /**
     * Each key is a binary class name, so the nested stream type is named with an escaped $. Every
     * lookup passes BringEventManager as the requesting class and uses this adapter's own class
     * loader.
     */
    override fun attach(linker: Linker) {
        userSettings = linker.requestBinding(
            "ch.evtevex.bring.lib.helpers.BringUserSettings",
            BringEventManager::class.java,
            javaClass.classLoader
        ) as Binding<BringUserSettings>
        bringModel = linker.requestBinding(
            "ch.evtevex.bring.lib.model.BringModel",
            BringEventManager::class.java,
            javaClass.classLoader
        ) as Binding<BringModel>
        localizationSystem = linker.requestBinding(
            "ch.evtevex.bring.catalog.BringLocalizationSystem",
            BringEventManager::class.java,
            javaClass.classLoader
        ) as Binding<BringLocalizationSystem>
        adsStream = linker.requestBinding(
            "ch.evtevex.bring.ad.nativeAds.AdStoreSyncResult\$AdStoreSyncResultStream",
            BringEventManager::class.java,
            javaClass.classLoader
        ) as Binding<AdStoreSyncResult.AdStoreSyncResultStream>
    }

    /**
     * Only getBindings is filled; injectMembersBindings is left untouched because this adapter
     * injects through the constructor alone.
     */
    override fun getDependencies(
        getBindings: MutableSet<Binding<*>?>,
        injectMembersBindings: MutableSet<Binding<*>?>
    ) {
        getBindings.add(userSettings)
        getBindings.add(bringModel)
        getBindings.add(localizationSystem)
        getBindings.add(adsStream)
    }

    /**
     * attach must have run first, or the !! calls throw NullPointerException. The argument order
     * must match BringEventManager's constructor parameters.
     */
    override fun get(): BringEventManager {
        return BringEventManager(userSettings!!.get(), bringModel!!.get(), localizationSystem!!.get(), adsStream!!.get())
    }
}
