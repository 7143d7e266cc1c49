/*
 * Builds BringMainSyncManager for the Dagger 1 object graph through constructor injection, with no
 * reflection. While the graph links, attach asks the Linker for one binding per constructor
 * parameter, keyed by the fully qualified type name, and stores each in a field. getDependencies
 * then reports those same bindings, and get reads each binding's value and calls the constructor.
 * Calls must come in that order, since every field is lateinit and unset until attach runs. The
 * true passed to the superclass marks the binding as a singleton, matching the @Singleton
 * annotation on the manager.
 */
package ch.evtevex.bring.helpers

import android.content.Context
import ch.evtevex.bring.bundles.BringBundleManager
import ch.evtevex.bring.core.itemsearch.BringItemSearchManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.lib.helpers.BringFeatureManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringModelResetter
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService
import ch.evtevex.bring.lib.rest.service.BringInvitationService
import ch.evtevex.bring.lib.rest.service.BringListSyncManager
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.rest.service.BringWearSynchronizer
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore
import ch.evtevex.bring.partners.BringPartnersManager
import ch.evtevex.bring.wallet.BringWalletManager
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its generated class name
@Suppress("UNCHECKED_CAST")
class `BringMainSyncManager$$InjectAdapter` : Binding<BringMainSyncManager>("ch.evtevex.bring.helpers.BringMainSyncManager", "members/ch.evtevex.bring.helpers.BringMainSyncManager", true, BringMainSyncManager::class.java) {
    /**
     * One field per constructor parameter of BringMainSyncManager, twenty in all, each holding the
     * Binding that supplies that argument. Because they are lateinit, reading any of them before
     * attach has run throws UninitializedPropertyAccessException instead of yielding null.
     */
    private lateinit var context: Binding<Context>
    private lateinit var bringLocalUserStore: Binding<BringLocalUserStore>
    private lateinit var bringLocalListStore: Binding<BringLocalListStore>
    private lateinit var bringLocalUserSettingsStore: Binding<BringLocalUserSettingsStore>
    private lateinit var bringDeviceRegistrationService: Binding<BringDeviceRegistrationService>
    private lateinit var resetter: Binding<BringModelResetter>
    private lateinit var listSyncManager: Binding<BringListSyncManager>
    private lateinit var bringInvitationService: Binding<BringInvitationService>
    private lateinit var bringFeatureManager: Binding<BringFeatureManager>
    private lateinit var localNotificationStore: Binding<BringLocalNotificationStore>
    private lateinit var bringUserSettings: Binding<BringUserSettings>
    private lateinit var localInspirationStore: Binding<BringLocalInspirationStore>
    private lateinit var localMessageStore: Binding<BringLocalMessageStore>
    private lateinit var wearSynchronizer: Binding<BringWearSynchronizer>
    private lateinit var jobScheduler: Binding<BringJobScheduler>
    private lateinit var crashReporting: Binding<BringCrashReporting>
    private lateinit var bundleManager: Binding<BringBundleManager>
    private lateinit var partnersManager: Binding<BringPartnersManager>
    private lateinit var itemSearchManager: Binding<BringItemSearchManager>
    /**
     * walletManager comes last, like the last constructor parameter. A new dependency needs a
     * field here, a request in attach, an entry in getDependencies and an argument in get at the
     * constructor's position.
     */
    private lateinit var walletManager: Binding<BringWalletManager>

    /**
     * The Linker calls this while linking the graph. Each key is a plain string with no qualifier,
     * so a typo still compiles and only fails when the linker finds no binding for that key.
     * BringMainSyncManager is passed as the requiring class so a missing binding can be traced to
     * it, and this adapter's class loader is handed over for loading the bindings it asks for.
     */
    override fun attach(linker: Linker) {
        // requestBinding returns Binding<*>, so the cast is unchecked; a key that resolved to the
        // wrong type would surface only as a ClassCastException once get passes the value to the
        // constructor.
        context = linker.requestBinding("android.content.Context", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<Context>
        bringLocalUserStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringLocalUserStore>
        bringLocalListStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringLocalListStore>
        bringLocalUserSettingsStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringLocalUserSettingsStore>
        bringDeviceRegistrationService = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringDeviceRegistrationService>
        resetter = linker.requestBinding("ch.evtevex.bring.lib.model.BringModelResetter", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringModelResetter>
        listSyncManager = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListSyncManager", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringListSyncManager>
        bringInvitationService = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringInvitationService", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringInvitationService>
        bringFeatureManager = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringFeatureManager", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringFeatureManager>
        localNotificationStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringLocalNotificationStore>
        bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringUserSettings>
        localInspirationStore = linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringLocalInspirationStore>
        localMessageStore = linker.requestBinding("ch.evtevex.bring.misc.rest.service.BringLocalMessageStore", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringLocalMessageStore>
        wearSynchronizer = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringWearSynchronizer", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringWearSynchronizer>
        jobScheduler = linker.requestBinding("ch.evtevex.bring.lib.services.tasks.BringJobScheduler", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringJobScheduler>
        crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringCrashReporting>
        bundleManager = linker.requestBinding("ch.evtevex.bring.bundles.BringBundleManager", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringBundleManager>
        partnersManager = linker.requestBinding("ch.evtevex.bring.partners.BringPartnersManager", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringPartnersManager>
        itemSearchManager = linker.requestBinding("ch.evtevex.bring.core.itemsearch.BringItemSearchManager", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringItemSearchManager>
        walletManager = linker.requestBinding("ch.evtevex.bring.wallet.BringWalletManager", BringMainSyncManager::class.java, this::class.java.classLoader) as Binding<BringWalletManager>
    }

    /**
     * Everything goes into getBindings because every binding is read by get to build the instance.
     * injectMembersBindings stays empty, since the manager receives all of its dependencies
     * through its constructor and has no injected fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(context)
        getBindings.add(bringLocalUserStore)
        getBindings.add(bringLocalListStore)
        getBindings.add(bringLocalUserSettingsStore)
        getBindings.add(bringDeviceRegistrationService)
        getBindings.add(resetter)
        getBindings.add(listSyncManager)
        getBindings.add(bringInvitationService)
        getBindings.add(bringFeatureManager)
        getBindings.add(localNotificationStore)
        getBindings.add(bringUserSettings)
        getBindings.add(localInspirationStore)
        getBindings.add(localMessageStore)
        getBindings.add(wearSynchronizer)
        getBindings.add(jobScheduler)
        getBindings.add(crashReporting)
        getBindings.add(bundleManager)
        getBindings.add(partnersManager)
        getBindings.add(itemSearchManager)
        getBindings.add(walletManager)
    }

    /**
     * Constructs a new manager each time it is called, with the arguments in constructor order and
     * each dependency's get evaluated left to right; reuse of one instance comes from the
     * singleton flag given to the superclass, not from this method.
     */
    override fun get(): BringMainSyncManager = BringMainSyncManager(
            context.get(),
            bringLocalUserStore.get(),
            bringLocalListStore.get(),
            bringLocalUserSettingsStore.get(),
            bringDeviceRegistrationService.get(),
            resetter.get(),
            listSyncManager.get(),
            bringInvitationService.get(),
            bringFeatureManager.get(),
            localNotificationStore.get(),
            bringUserSettings.get(),
            localInspirationStore.get(),
            localMessageStore.get(),
            wearSynchronizer.get(),
            jobScheduler.get(),
            crashReporting.get(),
            bundleManager.get(),
            partnersManager.get(),
            itemSearchManager.get(),
            walletManager.get())
}
