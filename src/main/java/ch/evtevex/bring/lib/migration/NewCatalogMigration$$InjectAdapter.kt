/*
 * Supplies NewCatalogMigration to Dagger's runtime graph. The linker first calls attach, which
 * looks up a binding for each of the six constructor dependencies by its type-name key.
 * getDependencies then reports those bindings so the graph can be checked, and get takes a value
 * from each and passes them, in constructor order, to a new NewCatalogMigration. The fields stay
 * null until attach runs, so getDependencies and get must come after it or the !! checks throw.
 */
package ch.evtevex.bring.lib.migration

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringCatalogProvider
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its generated class name
class `NewCatalogMigration$$InjectAdapter` : Binding<NewCatalogMigration>("ch.evtevex.bring.lib.migration.NewCatalogMigration", "members/ch.evtevex.bring.lib.migration.NewCatalogMigration", true, NewCatalogMigration::class.java) {
    /**
     * Each field holds the binding for one constructor parameter, and all of them stay null until
     * attach fills them.
     */
    private var userSettings: Binding<BringUserSettings>? = null
    private var catalogProvider: Binding<BringCatalogProvider>? = null
    private var localUserSettingsStore: Binding<BringLocalUserSettingsStore>? = null
    private var bringLocalListStore: Binding<BringLocalListStore>? = null
    private var networkUtil: Binding<BringNetworkUtil>? = null
    private var crashReporting: Binding<BringCrashReporting>? = null

    /**
     * requestBinding returns an untyped binding, so each cast is unchecked; only the key string
     * ties a binding to its type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", NewCatalogMigration::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        catalogProvider = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringCatalogProvider", NewCatalogMigration::class.java, javaClass.classLoader) as Binding<BringCatalogProvider>
        localUserSettingsStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", NewCatalogMigration::class.java, javaClass.classLoader) as Binding<BringLocalUserSettingsStore>
        bringLocalListStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", NewCatalogMigration::class.java, javaClass.classLoader) as Binding<BringLocalListStore>
        networkUtil = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", NewCatalogMigration::class.java, javaClass.classLoader) as Binding<BringNetworkUtil>
        crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", NewCatalogMigration::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
    }

    /**
     * All six bindings go into getBindings because each one is a constructor argument;
     * injectMembersBindings gets nothing.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(userSettings!!)
        getBindings.add(catalogProvider!!)
        getBindings.add(localUserSettingsStore!!)
        getBindings.add(bringLocalListStore!!)
        getBindings.add(networkUtil!!)
        getBindings.add(crashReporting!!)
    }

    /**
     * Argument order must match the NewCatalogMigration constructor, since the values are passed
     * by position.
     */
    override fun get(): NewCatalogMigration {
        return NewCatalogMigration(userSettings!!.get(), catalogProvider!!.get(), localUserSettingsStore!!.get(), bringLocalListStore!!.get(), networkUtil!!.get(), crashReporting!!.get())
    }
}
