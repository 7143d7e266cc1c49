/*
 * Supplies BringAdManager instances to the Dagger object graph by looking up one binding per
 * constructor dependency and building the manager from them. The linker calls attach first, which
 * fills the ten binding fields from type-name keys. getDependencies then reports those same fields
 * so the graph can resolve them, and get finally reads each binding and calls the constructor. The
 * fields are the only shared state, and they stay null until attach has run.
 */
package ch.evtevex.bring.ad.nativeAds

import android.content.Context

import ch.evtevex.bring.ad.tracking.BringAdTrackingManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.icons.BringIconLoader
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.service.BringLocalListStore

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The superclass receives the provide key, the members key, true as its flag, and the class. Both
 * keys are built from the fully qualified name of BringAdManager, once bare and once with the
 * members/ prefix.
 */
@Suppress("UNCHECKED_CAST")
class `BringAdManager$$InjectAdapter` : Binding<BringAdManager?>("ch.evtevex.bring.ad.nativeAds.BringAdManager", "members/ch.evtevex.bring.ad.nativeAds.BringAdManager", true, BringAdManager::class.java) {

    /**
     * Each field below holds the binding for one constructor parameter and stays null until attach
     * assigns it.
     */
    private var context: Binding<Context?>? = null
    private var adsStream: Binding<AdStoreSyncResult.AdStoreSyncResultStream?>? = null
    private var bringModel: Binding<BringModel?>? = null
    private var bringUserListDao: Binding<BringLocalListStore?>? = null
    private var bringLocalizationSystem: Binding<BringLocalizationSystem?>? = null
    private var bringUserSettings: Binding<BringUserSettings?>? = null
    private var bringGoogleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker?>? = null
    private var adTracker: Binding<BringAdTrackingManager?>? = null
    private var bringIconLoader: Binding<BringIconLoader?>? = null
    private var eventManager: Binding<BringEventManager?>? = null

    /**
     * Each key is the fully qualified type name of a dependency, and BringAdManager is passed as
     * the requesting class on every call.
     */
    override fun attach(linker: Linker) {
        context = linker.requestBinding("android.content.Context", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<Context?>
        // The nested type's key uses its binary name with a dollar sign, escaped here so Kotlin
        // does not read it as a string template.
        adsStream = linker.requestBinding("ch.evtevex.bring.ad.nativeAds.AdStoreSyncResult\$AdStoreSyncResultStream", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<AdStoreSyncResult.AdStoreSyncResultStream?>
        bringModel = linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<BringModel?>
        bringUserListDao = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<BringLocalListStore?>
        bringLocalizationSystem = linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<BringLocalizationSystem?>
        bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<BringUserSettings?>
        bringGoogleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<BringGoogleAnalyticsTracker?>
        adTracker = linker.requestBinding("ch.evtevex.bring.ad.tracking.BringAdTrackingManager", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<BringAdTrackingManager?>
        bringIconLoader = linker.requestBinding("ch.evtevex.bring.lib.icons.BringIconLoader", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<BringIconLoader?>
        eventManager = linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringEventManager", BringAdManager::class.java, javaClass.getClassLoader()) as Binding<BringEventManager?>
    }

    /**
     * All ten dependencies go into getBindings and none into injectMembersBindings, because every
     * one is passed through the constructor rather than injected into fields afterwards.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(context)
        getBindings.add(adsStream)
        getBindings.add(bringModel)
        getBindings.add(bringUserListDao)
        getBindings.add(bringLocalizationSystem)
        getBindings.add(bringUserSettings)
        getBindings.add(bringGoogleAnalyticsTracker)
        getBindings.add(adTracker)
        getBindings.add(bringIconLoader)
        getBindings.add(eventManager)
    }

    /**
     * Arguments follow the constructor's parameter order. Any !! throws NullPointerException if
     * attach has not run or a binding yields null.
     */
    override fun get(): BringAdManager? {
        val result = BringAdManager(context!!.get()!!, adsStream!!.get()!!, bringModel!!.get()!!, bringUserListDao!!.get()!!, bringLocalizationSystem!!.get()!!, bringUserSettings!!.get()!!, bringGoogleAnalyticsTracker!!.get()!!, adTracker!!.get()!!, bringIconLoader!!.get()!!, eventManager!!.get()!!)
        return result
    }
}
