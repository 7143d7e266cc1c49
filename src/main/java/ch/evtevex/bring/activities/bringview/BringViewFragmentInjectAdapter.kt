/*
 * Fills every injected field of BringViewFragment from the Dagger 1 object graph. attach asks the
 * Linker for one binding per field by its string key, getDependencies reports those same bindings
 * back to the graph, and injectMembers reads a value from each binding into the matching fragment
 * field. After that it hands the fragment to the BringMviBaseFragment members binding. get builds
 * a fragment with the no-argument constructor and runs the same injection. The binding fields are
 * the only state, and they stay unset until attach has run, so attach must come before
 * getDependencies, get and injectMembers.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.ad.nativeAds.BringEventManager
import ch.evtevex.bring.ad.recommendations.BringRecommendationManager
import ch.evtevex.bring.ad.sectionLead.BringSectionLeadManager
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.coach.BringCoach
import ch.evtevex.bring.core.BringModelManager
import ch.evtevex.bring.experiments.BringExperimentsTracker
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.helpers.BringItemDecorationsProvider
import ch.evtevex.bring.helpers.BringListActivator
import ch.evtevex.bring.helpers.BringListSwitcher
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.lib.icons.BringItemLockedManager
import ch.evtevex.bring.lib.icons.BringShareableManager
import ch.evtevex.bring.lib.migration.BringArticleCatalogMigrater
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.persistence.dao.BringListDao
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.suggestions.ui.BringSuggestionLocalStore

import com.squareup.otto.Bus
import com.squareup.picasso.Picasso

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its binary name, so the name must stay as is.
class `BringViewFragment$$InjectAdapter` : Binding<BringViewFragment>("ch.evtevex.bring.activities.bringview.BringViewFragment", "members/ch.evtevex.bring.activities.bringview.BringViewFragment", false, BringViewFragment::class.java) {
    /**
     * Each field holds the resolved binding for the fragment property of the same name. They are
     * lateinit because the linker fills them in attach, after construction, so touching one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var shareableManager: Binding<BringShareableManager>
    private lateinit var bringItemLockedManager: Binding<BringItemLockedManager>
    private lateinit var bringListDao: Binding<BringListDao>
    private lateinit var bringIconLoader: Binding<BringIconLoader>
    private lateinit var messageCenterManager: Binding<BringMessageManager>
    private lateinit var bringAdManager: Binding<BringAdManager>
    private lateinit var sectionLeadManager: Binding<BringSectionLeadManager>
    private lateinit var bringRecommendationManager: Binding<BringRecommendationManager>
    private lateinit var bringUserSettings: Binding<BringUserSettings>
    private lateinit var bringModel: Binding<BringModel>
    private lateinit var coach: Binding<BringCoach>
    private lateinit var bringViewCoachmarkProvider: Binding<BringViewCoachmarkProvider>
    private lateinit var bus: Binding<Bus>
    private lateinit var bringItemDecorationsProvider: Binding<BringItemDecorationsProvider>
    private lateinit var localUserItemStore: Binding<BringLocalUserItemStore>
    private lateinit var crashReporting: Binding<BringCrashReporting>
    private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
    private lateinit var picasso: Binding<Picasso>
    private lateinit var bringModelManager: Binding<BringModelManager>
    private lateinit var presenter: Binding<BringHomePresenter>
    private lateinit var listSwitcher: Binding<BringListSwitcher>
    private lateinit var bringLocalListStore: Binding<BringLocalListStore>
    private lateinit var bringThemeManager: Binding<BringThemeManager>
    private lateinit var bringLocalUserStore: Binding<BringLocalUserStore>
    private lateinit var bringListActivator: Binding<BringListActivator>
    /**
     * This binding is supplied by the BringViewModule adapter. That adapter builds the manager
     * from five other bindings rather than handing out a fixed object.
     */
    private lateinit var activatorScreenManager: Binding<BringActivatorScreenManager>
    private lateinit var articleCatalogMigrater: Binding<BringArticleCatalogMigrater>
    private lateinit var offersManager: Binding<BringOffersManager>
    private lateinit var bringViewNavigator: Binding<BringViewNavigator>
    private lateinit var experimentsTracker: Binding<BringExperimentsTracker>
    private lateinit var localizationSystem: Binding<BringLocalizationSystem>
    private lateinit var suggestionLocalStore: Binding<BringSuggestionLocalStore>
    private lateinit var eventManager: Binding<BringEventManager>
    /**
     * This is a members-only binding for the base class. It never creates an object; it only fills
     * the fields BringMviBaseFragment declares on a fragment that already exists.
     */
    private lateinit var supertype: Binding<BringMviBaseFragment>

    /**
     * The keys are plain fully qualified class names with no qualifier. Each one must match
     * exactly a key some module contributes, or linking fails for that field. Passing
     * BringViewFragment as the requester lets the linker name this class when a key cannot be
     * resolved. The casts are unchecked because requestBinding returns Binding<?>, and erasure
     * means a wrong type only surfaces when the value is assigned.
     */
    override fun attach(linker: Linker) {
        // Every call up to the supertype request uses the three-argument form, so these are
        // ordinary provider bindings that can create or return an instance.
        shareableManager = linker.requestBinding("ch.evtevex.bring.lib.icons.BringShareableManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringShareableManager>
        bringItemLockedManager = linker.requestBinding("ch.evtevex.bring.lib.icons.BringItemLockedManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringItemLockedManager>
        bringListDao = linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListDao", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringListDao>
        bringIconLoader = linker.requestBinding("ch.evtevex.bring.core.icons.BringIconLoader", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringIconLoader>
        messageCenterManager = linker.requestBinding("ch.evtevex.bring.misc.messages.BringMessageManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringMessageManager>
        bringAdManager = linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringAdManager>
        sectionLeadManager = linker.requestBinding("ch.evtevex.bring.ad.sectionLead.BringSectionLeadManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringSectionLeadManager>
        bringRecommendationManager = linker.requestBinding("ch.evtevex.bring.ad.recommendations.BringRecommendationManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringRecommendationManager>
        bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        bringModel = linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringModel>
        coach = linker.requestBinding("ch.evtevex.bring.coach.BringCoach", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringCoach>
        bringViewCoachmarkProvider = linker.requestBinding("ch.evtevex.bring.activities.bringview.BringViewCoachmarkProvider", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringViewCoachmarkProvider>
        bus = linker.requestBinding("com.squareup.otto.Bus", BringViewFragment::class.java, javaClass.classLoader) as Binding<Bus>
        bringItemDecorationsProvider = linker.requestBinding("ch.evtevex.bring.helpers.BringItemDecorationsProvider", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringItemDecorationsProvider>
        localUserItemStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringLocalUserItemStore>
        crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
        googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        picasso = linker.requestBinding("com.squareup.picasso.Picasso", BringViewFragment::class.java, javaClass.classLoader) as Binding<Picasso>
        bringModelManager = linker.requestBinding("ch.evtevex.bring.core.BringModelManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringModelManager>
        presenter = linker.requestBinding("ch.evtevex.bring.activities.bringview.BringHomePresenter", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringHomePresenter>
        listSwitcher = linker.requestBinding("ch.evtevex.bring.helpers.BringListSwitcher", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringListSwitcher>
        bringLocalListStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringLocalListStore>
        bringThemeManager = linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringThemeManager>
        bringLocalUserStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
        bringListActivator = linker.requestBinding("ch.evtevex.bring.helpers.BringListActivator", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringListActivator>
        activatorScreenManager = linker.requestBinding("ch.evtevex.bring.activities.bringview.BringActivatorScreenManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringActivatorScreenManager>
        articleCatalogMigrater = linker.requestBinding("ch.evtevex.bring.lib.migration.BringArticleCatalogMigrater", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringArticleCatalogMigrater>
        offersManager = linker.requestBinding("ch.evtevex.bring.offers.manager.BringOffersManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringOffersManager>
        // This key is the same string the module adapter registers for providesBringViewNavigator,
        // for example "ch.evtevex.bring.activities.bringview.BringViewNavigator". Editing either
        // copy alone leaves the field unresolved.
        bringViewNavigator = linker.requestBinding("ch.evtevex.bring.activities.bringview.BringViewNavigator", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringViewNavigator>
        experimentsTracker = linker.requestBinding("ch.evtevex.bring.experiments.BringExperimentsTracker", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringExperimentsTracker>
        localizationSystem = linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringLocalizationSystem>
        suggestionLocalStore = linker.requestBinding("ch.evtevex.bring.suggestions.ui.BringSuggestionLocalStore", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringSuggestionLocalStore>
        eventManager = linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringEventManager", BringViewFragment::class.java, javaClass.classLoader) as Binding<BringEventManager>
        // The "members/" prefix asks for the base class's field injector rather than a provider of
        // BringMviBaseFragment. The false argument lets the link succeed even if the base class
        // declares no injectable members of its own.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBaseFragment", BringViewFragment::class.java, javaClass.classLoader, false, true) as Binding<BringMviBaseFragment>
    }

    /**
     * All 34 bindings, including the supertype, go into injectMembersBindings and none into
     * getBindings. A binding added in attach but left out here would be missing from the set the
     * graph checks for this class.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(shareableManager)
        injectMembersBindings.add(bringItemLockedManager)
        injectMembersBindings.add(bringListDao)
        injectMembersBindings.add(bringIconLoader)
        injectMembersBindings.add(messageCenterManager)
        injectMembersBindings.add(bringAdManager)
        injectMembersBindings.add(sectionLeadManager)
        injectMembersBindings.add(bringRecommendationManager)
        injectMembersBindings.add(bringUserSettings)
        injectMembersBindings.add(bringModel)
        injectMembersBindings.add(coach)
        injectMembersBindings.add(bringViewCoachmarkProvider)
        injectMembersBindings.add(bus)
        injectMembersBindings.add(bringItemDecorationsProvider)
        injectMembersBindings.add(localUserItemStore)
        injectMembersBindings.add(crashReporting)
        injectMembersBindings.add(googleAnalyticsTracker)
        injectMembersBindings.add(picasso)
        injectMembersBindings.add(bringModelManager)
        injectMembersBindings.add(presenter)
        injectMembersBindings.add(listSwitcher)
        injectMembersBindings.add(bringLocalListStore)
        injectMembersBindings.add(bringThemeManager)
        injectMembersBindings.add(bringLocalUserStore)
        injectMembersBindings.add(bringListActivator)
        injectMembersBindings.add(activatorScreenManager)
        injectMembersBindings.add(articleCatalogMigrater)
        injectMembersBindings.add(offersManager)
        injectMembersBindings.add(bringViewNavigator)
        injectMembersBindings.add(experimentsTracker)
        injectMembersBindings.add(localizationSystem)
        injectMembersBindings.add(suggestionLocalStore)
        injectMembersBindings.add(eventManager)
        injectMembersBindings.add(supertype)
    }

    /**
     * No constructor takes arguments here, so get cannot pass dependencies in. It creates the
     * fragment first and then injects it, which yields a new fragment on every call because the
     * binding is not marked singleton.
     */
    override fun get(): BringViewFragment {
        val fragment = BringViewFragment()
        injectMembers(fragment)
        return fragment
    }

    /**
     * Values are read in field order, and whether each get returns a new or a shared object
     * depends on that binding alone. Every field is assigned before the supertype step, so an
     * exception from any single get leaves the fragment only partly filled.
     */
    override fun injectMembers(fragment: BringViewFragment) {
        fragment.shareableManager = shareableManager.get()
        fragment.bringItemLockedManager = bringItemLockedManager.get()
        fragment.bringListDao = bringListDao.get()
        fragment.bringIconLoader = bringIconLoader.get()
        fragment.messageCenterManager = messageCenterManager.get()
        fragment.bringAdManager = bringAdManager.get()
        fragment.sectionLeadManager = sectionLeadManager.get()
        fragment.bringRecommendationManager = bringRecommendationManager.get()
        fragment.bringUserSettings = bringUserSettings.get()
        fragment.bringModel = bringModel.get()
        fragment.coach = coach.get()
        fragment.bringViewCoachmarkProvider = bringViewCoachmarkProvider.get()
        fragment.bus = bus.get()
        fragment.bringItemDecorationsProvider = bringItemDecorationsProvider.get()
        fragment.localUserItemStore = localUserItemStore.get()
        fragment.crashReporting = crashReporting.get()
        fragment.googleAnalyticsTracker = googleAnalyticsTracker.get()
        fragment.picasso = picasso.get()
        fragment.bringModelManager = bringModelManager.get()
        fragment.presenter = presenter.get()
        fragment.listSwitcher = listSwitcher.get()
        fragment.bringLocalListStore = bringLocalListStore.get()
        fragment.bringThemeManager = bringThemeManager.get()
        fragment.bringLocalUserStore = bringLocalUserStore.get()
        fragment.bringListActivator = bringListActivator.get()
        fragment.activatorScreenManager = activatorScreenManager.get()
        fragment.articleCatalogMigrater = articleCatalogMigrater.get()
        fragment.offersManager = offersManager.get()
        fragment.bringViewNavigator = bringViewNavigator.get()
        fragment.experimentsTracker = experimentsTracker.get()
        fragment.localizationSystem = localizationSystem.get()
        fragment.suggestionLocalStore = suggestionLocalStore.get()
        fragment.eventManager = eventManager.get()
        // The base-class fields are filled last, after all subclass fields on the same instance.
        supertype.injectMembers(fragment)
    }
}
