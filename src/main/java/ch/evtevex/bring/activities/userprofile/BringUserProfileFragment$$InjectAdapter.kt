/*
 * Builds BringUserProfileFragment instances and fills their injected fields for a Dagger object
 * graph. attach looks up one Binding per injected field through the Linker, getDependencies
 * reports all of them so the graph can link them, and injectMembers copies each binding's value
 * into the matching fragment field before handing the fragment to the base-class binding. attach
 * has to run before getDependencies, get or injectMembers, because every binding field is lateinit
 * and reading one earlier throws.
 */
package ch.evtevex.bring.activities.userprofile

import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.bundles.BringBundleManager
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.utils.BringDeveloperModeManager

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The first key is the provide key and the second the members-injection key; false marks the
 * binding as not a singleton, so each get call returns a new fragment.
 */
class `BringUserProfileFragment$$InjectAdapter` : Binding<BringUserProfileFragment>("ch.evtevex.bring.activities.userprofile.BringUserProfileFragment", "members/ch.evtevex.bring.activities.userprofile.BringUserProfileFragment", false, BringUserProfileFragment::class.java) {
    private lateinit var presenter: Binding<BringUserProfilePresenter>
    private lateinit var userSettings: Binding<BringUserSettings>
    private lateinit var isBundlesKioskEnabled: Binding<Boolean>
    private lateinit var isStatisticsEnabled: Binding<Boolean>
    private lateinit var bringDeveloperModeManager: Binding<BringDeveloperModeManager>
    private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
    private lateinit var connectManager: Binding<BringConnectManager>
    private lateinit var bundleManager: Binding<BringBundleManager>
    private lateinit var supertype: Binding<BringMviBaseFragment<*, *>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        presenter = linker.requestBinding("ch.evtevex.bring.activities.userprofile.BringUserProfilePresenter", BringUserProfileFragment::class.java, javaClass.classLoader) as Binding<BringUserProfilePresenter>
        userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringUserProfileFragment::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        bringDeveloperModeManager = linker.requestBinding("ch.evtevex.bring.lib.utils.BringDeveloperModeManager", BringUserProfileFragment::class.java, javaClass.classLoader) as Binding<BringDeveloperModeManager>
        googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringUserProfileFragment::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", BringUserProfileFragment::class.java, javaClass.classLoader) as Binding<BringConnectManager>
        bundleManager = linker.requestBinding("ch.evtevex.bring.bundles.BringBundleManager", BringUserProfileFragment::class.java, javaClass.classLoader) as Binding<BringBundleManager>
        // Both flags have the type java.lang.Boolean, so the qualifier annotation
        // (ToggleBundlesKiosk or ToggleStatistics) is placed in front of the type in the key to
        // keep the two bindings apart.
        isBundlesKioskEnabled = linker.requestBinding("@ch.evtevex.bring.core.featuretoggle.ToggleBundlesKiosk()/java.lang.Boolean", BringUserProfileFragment::class.java, javaClass.classLoader) as Binding<Boolean>
        isStatisticsEnabled = linker.requestBinding("@ch.evtevex.bring.core.featuretoggle.ToggleStatistics()/java.lang.Boolean", BringUserProfileFragment::class.java, javaClass.classLoader) as Binding<Boolean>
        // The base class is requested by its members key with mustHaveInjections false and library
        // true, so this binding only injects the fields declared in BringMviBaseFragment and never
        // constructs one.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBaseFragment", BringUserProfileFragment::class.java, javaClass.classLoader, false, true) as Binding<BringMviBaseFragment<*, *>>
    }

    /**
     * All nine bindings go into injectMembersBindings and none into getBindings, because they are
     * only used to fill fields, not to build the fragment through a constructor.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(presenter)
        injectMembersBindings.add(userSettings)
        injectMembersBindings.add(bringDeveloperModeManager)
        injectMembersBindings.add(googleAnalyticsTracker)
        injectMembersBindings.add(connectManager)
        injectMembersBindings.add(bundleManager)
        injectMembersBindings.add(isBundlesKioskEnabled)
        injectMembersBindings.add(isStatisticsEnabled)
        injectMembersBindings.add(supertype)
    }

    /**
     * The fragment is built with its no-argument constructor and then injected, so a fragment from
     * the graph has every field set but, unlike newInstance, no arguments Bundle.
     */
    override fun get(): BringUserProfileFragment {
        val result = BringUserProfileFragment()
        injectMembers(result)
        return result
    }

    /**
     * The fragment's own fields are set first and the base-class fields last; the two Boolean
     * bindings are unboxed into the primitive flag fields.
     */
    override fun injectMembers(`object`: BringUserProfileFragment) {
        `object`.presenter = presenter.get()
        `object`.userSettings = userSettings.get()
        `object`.bringDeveloperModeManager = bringDeveloperModeManager.get()
        `object`.googleAnalyticsTracker = googleAnalyticsTracker.get()
        `object`.connectManager = connectManager.get()
        `object`.bundleManager = bundleManager.get()
        `object`.isBundlesKioskEnabled = isBundlesKioskEnabled.get()
        `object`.isStatisticsEnabled = isStatisticsEnabled.get()
        supertype.injectMembers(`object`)
    }
}
