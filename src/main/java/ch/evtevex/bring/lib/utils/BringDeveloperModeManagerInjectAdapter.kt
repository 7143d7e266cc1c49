/*
 * Supplies BringDeveloperModeManager instances to the dagger object graph. attach requests the
 * feature-manager and app-settings bindings from the Linker by class-name key. getDependencies
 * reports them for resolution, and get passes their values into the constructor. attach must
 * therefore run before get.
 */
package ch.evtevex.bring.lib.utils

import ch.evtevex.bring.lib.helpers.BringAppSettings
import ch.evtevex.bring.lib.helpers.BringFeatureManager
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringDeveloperModeManager$$InjectAdapter`: Binding<BringDeveloperModeManager>
    ("ch.evtevex.bring.lib.utils.BringDeveloperModeManager", "members/ch.evtevex.bring.lib.utils.BringDeveloperModeManager", true, BringDeveloperModeManager::class.java) {
    /**
     * Both bindings are null until attach assigns them.
     */
    private var  featureManager: Binding<BringFeatureManager>? = null
    private var  bringAppSettings: Binding<BringAppSettings>? = null

    override fun attach(linker: Linker) {
        featureManager = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringFeatureManager", BringDeveloperModeManager::class.java, javaClass.classLoader) as Binding<BringFeatureManager>?
        bringAppSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAppSettings", BringDeveloperModeManager::class.java, javaClass.classLoader) as Binding<BringAppSettings>?
    }

    /**
     * Only constructor dependencies exist, so nothing goes into injectMembersBindings.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>?) {
        getBindings.add(featureManager)
        getBindings.add(bringAppSettings)
    }

    override fun get(): BringDeveloperModeManager {
        // If attach has not run, the !! throws a NullPointerException instead of passing null on.
        val result = BringDeveloperModeManager(featureManager?.get()!!, bringAppSettings?.get()!!)
        return result
    }
}
