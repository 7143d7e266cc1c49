/*
 * Dagger binding that resolves the thirteen dependencies of BringAddItemFromDeeplinkHandler by
 * their key strings and builds the handler through its constructor. attach must run first, because
 * it fills the lateinit binding fields. getDependencies then reports those same bindings so they
 * can be linked, and get reads each of them to construct the handler. Calling getDependencies or
 * get before attach throws, since the fields would still be uninitialized.
 */
package ch.evtevex.bring.helpers

import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.core.BringModelManager
import ch.evtevex.bring.core.itempredictor.BringItemPredictionManager
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore

import com.squareup.picasso.Picasso

import dagger.internal.Binding
import dagger.internal.Linker

class `BringAddItemFromDeeplinkHandler$$InjectAdapter` : Binding<BringAddItemFromDeeplinkHandler>(
        "ch.evtevex.bring.helpers.BringAddItemFromDeeplinkHandler",
        "members/ch.evtevex.bring.helpers.BringAddItemFromDeeplinkHandler",
        true,
        BringAddItemFromDeeplinkHandler::class.java) {
    /**
     * One field per constructor parameter, each holding the binding that supplies that argument;
     * lateinit because they can only be assigned in attach.
     */
    private lateinit var userSettings: Binding<BringUserSettings>
    private lateinit var adManager: Binding<BringAdManager>
    private lateinit var bringModel: Binding<BringModel>
    private lateinit var modelManager: Binding<BringModelManager>
    private lateinit var localListStore: Binding<BringLocalListStore>
    private lateinit var localUserStore: Binding<BringLocalUserStore>
    private lateinit var localListItemDetailStore: Binding<BringLocalListItemDetailStore>
    private lateinit var itemPredictionManager: Binding<BringItemPredictionManager>
    private lateinit var createListManager: Binding<BringCreateListManager>
    private lateinit var listSwitcher: Binding<BringListSwitcher>
    private lateinit var themeManager: Binding<BringThemeManager>
    private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
    private lateinit var picasso: Binding<Picasso>

    /**
     * Each key is the fully qualified name of the dependency's type and must match the key under
     * which that dependency is bound. The handler class is given as the requiring type, and this
     * adapter's class loader is used to load the types. The casts are unchecked, so a key bound to
     * a different type would only surface as a ClassCastException when get passes the value to the
     * constructor.
     */
    override fun attach(linker: Linker) {
        userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        adManager = linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringAdManager>
        bringModel = linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringModel>
        modelManager = linker.requestBinding("ch.evtevex.bring.core.BringModelManager", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringModelManager>
        localListStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringLocalListStore>
        localUserStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
        localListItemDetailStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringLocalListItemDetailStore>
        itemPredictionManager = linker.requestBinding("ch.evtevex.bring.core.itempredictor.BringItemPredictionManager", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringItemPredictionManager>
        createListManager = linker.requestBinding("ch.evtevex.bring.activities.lists.BringCreateListManager", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringCreateListManager>
        listSwitcher = linker.requestBinding("ch.evtevex.bring.helpers.BringListSwitcher", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringListSwitcher>
        themeManager = linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringThemeManager>
        googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        picasso = linker.requestBinding("com.squareup.picasso.Picasso", BringAddItemFromDeeplinkHandler::class.java, javaClass.classLoader) as Binding<Picasso>
    }

    /**
     * All thirteen bindings go into getBindings because each is needed to provide an instance.
     * injectMembersBindings stays empty because the handler receives everything through its
     * constructor and has no injected fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(userSettings)
        getBindings.add(adManager)
        getBindings.add(bringModel)
        getBindings.add(modelManager)
        getBindings.add(localListStore)
        getBindings.add(localUserStore)
        getBindings.add(localListItemDetailStore)
        getBindings.add(itemPredictionManager)
        getBindings.add(createListManager)
        getBindings.add(listSwitcher)
        getBindings.add(themeManager)
        getBindings.add(googleAnalyticsTracker)
        getBindings.add(picasso)
    }

    /**
     * Builds a new handler each time it is called, passing each binding's current value in
     * constructor parameter order; reuse of a single instance depends on the singleton flag given
     * to Binding. Because all thirteen parameter types differ, arguments in the wrong order fail
     * to compile.
     */
    override fun get(): BringAddItemFromDeeplinkHandler =
            BringAddItemFromDeeplinkHandler(
                    userSettings.get(),
                    adManager.get(),
                    bringModel.get(),
                    modelManager.get(),
                    localListStore.get(),
                    localUserStore.get(),
                    localListItemDetailStore.get(),
                    itemPredictionManager.get(),
                    createListManager.get(),
                    listSwitcher.get(),
                    themeManager.get(),
                    googleAnalyticsTracker.get(),
                    picasso.get()
            )

}
