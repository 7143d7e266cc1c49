/*
 * Builds a Dagger binding that creates BringArticleCatalogMigrater as a singleton. attach must run
 * first and looks up the five constructor dependencies by their fully qualified class names.
 * getDependencies then reports those bindings to the graph. get builds a new migrater from the
 * values the bindings currently provide, so the singleton flag in the constructor is what keeps a
 * single instance in use.
 */
package ch.evtevex.bring.lib.migration

import ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringModelResetter
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The key and members key are derived from the fully qualified class name. The true argument marks
 * the binding as a singleton, matching the class's own Singleton annotation.
 */
class `BringArticleCatalogMigrater$$InjectAdapter` : Binding<BringArticleCatalogMigrater>( /*key*/
    "ch.evtevex.bring.lib.migration.BringArticleCatalogMigrater",  /*membersKey*/
    "members/ch.evtevex.bring.lib.migration.BringArticleCatalogMigrater",  /*singleton=*/
    true, BringArticleCatalogMigrater::class.java) {
    /**
     * These fields stay uninitialized until attach runs, so calling get or getDependencies first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bringModelResetter: Binding<BringModelResetter>
    private lateinit var localListStore: Binding<BringLocalListStore>
    private lateinit var userSettingsStore: Binding<BringLocalUserSettingsStore>
    private lateinit var userSettings: Binding<BringUserSettings>
    private lateinit var catalogLanguageProvider: Binding<BringCatalogLanguageProvider>
    
    /**
     * Each key string must match the dependency's class name exactly. The unchecked cast trusts
     * that the linker hands back a binding of the expected type.
     */
    override fun attach(linker: Linker) {
        bringModelResetter = linker.requestBinding(
        "ch.evtevex.bring.lib.model.BringModelResetter", BringArticleCatalogMigrater::class.java,
        javaClass.classLoader) as Binding<BringModelResetter>
        localListStore = linker.requestBinding(
        "ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringArticleCatalogMigrater::class.java,
        javaClass.classLoader) as Binding<BringLocalListStore>
        userSettingsStore = linker.requestBinding(
        "ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringArticleCatalogMigrater::class.java,
        javaClass.classLoader) as Binding<BringLocalUserSettingsStore>
        userSettings = linker.requestBinding(
        "ch.evtevex.bring.lib.helpers.BringUserSettings", BringArticleCatalogMigrater::class.java,
        javaClass.classLoader) as Binding<BringUserSettings>
        catalogLanguageProvider = linker.requestBinding(
                "ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider", BringArticleCatalogMigrater::class.java,
                javaClass.classLoader) as Binding<BringCatalogLanguageProvider>
    }
    
    /**
     * Only getBindings is filled, because every dependency arrives through the constructor and
     * none is injected into fields afterwards.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(bringModelResetter)
        getBindings.add(localListStore)
        getBindings.add(userSettingsStore)
        getBindings.add(userSettings)
        getBindings.add(catalogLanguageProvider)
    }
    
    /**
     * The arguments follow the constructor's parameter order: resetter, list store, settings
     * store, user settings, then language provider. Swapping two of them would either fail to
     * compile or pass the wrong dependency.
     */
    override fun get(): BringArticleCatalogMigrater {
        return BringArticleCatalogMigrater(
                bringModelResetter.get(),
                localListStore.get(),
                userSettingsStore.get(),
                userSettings.get(),
                catalogLanguageProvider.get())
    }
    
}
