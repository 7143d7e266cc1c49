/*
 * Lets Dagger's object graph build BringModelIndexingWorker. attach asks the Linker for a binding
 * for each of the five constructor dependencies, keyed by type name. getDependencies reports those
 * bindings to the graph, and get resolves each one and calls the constructor. attach must run
 * before the other two methods: they dereference the binding fields with !! and throw while those
 * fields are still null.
 */
package ch.evtevex.bring.appindexing

import android.content.Context

import ch.evtevex.bring.catalog.BringCatalogTranslationFileLoader
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider
import ch.evtevex.bring.lib.model.BringModel

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * InjectAdapter for [ch.evtevex.bring.appindexing.BringModelIndexingWorker].
 *
 */
class `BringModelIndexingWorker$$InjectAdapter` : Binding<BringModelIndexingWorker>("ch.evtevex.bring.appindexing.BringModelIndexingWorker", "members/ch.evtevex.bring.appindexing.BringModelIndexingWorker", false, BringModelIndexingWorker::class.java) {
    /**
     * These stay null until attach fills them, one per constructor parameter, in constructor
     * order.
     */
    private var context: Binding<Context>? = null
    private var catalogLanguageProvider: Binding<BringCatalogLanguageProvider>? = null
    private var catalogTranslationFileLoader: Binding<BringCatalogTranslationFileLoader>? = null
    private var bringModel: Binding<BringModel>? = null
    private var crashReporting: Binding<BringCrashReporting>? = null
    
    /**
     * The casts are unchecked because requestBinding returns an untyped Binding. Each key string
     * must name the same type as its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // BringModelIndexingWorker is passed as the requester of each binding, and this adapter's
        // class loader is used to load the requested type.
        context = linker.requestBinding("android.content.Context", BringModelIndexingWorker::class.java, javaClass.classLoader) as Binding<Context>
        catalogLanguageProvider = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider", BringModelIndexingWorker::class.java, javaClass.classLoader) as Binding<BringCatalogLanguageProvider>
        catalogTranslationFileLoader = linker.requestBinding("ch.evtevex.bring.catalog.BringCatalogTranslationFileLoader", BringModelIndexingWorker::class.java, javaClass.classLoader) as Binding<BringCatalogTranslationFileLoader>
        bringModel = linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringModelIndexingWorker::class.java, javaClass.classLoader) as Binding<BringModel>
        crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringModelIndexingWorker::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
    }
    
    /**
     * Only getBindings is filled, because the worker receives everything through its constructor
     * and has no injected members.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(context!!)
        getBindings.add(catalogLanguageProvider!!)
        getBindings.add(catalogTranslationFileLoader!!)
        getBindings.add(bringModel!!)
        getBindings.add(crashReporting!!)
    }
    
    /**
     * Each dependency is resolved at call time, and get itself builds a new worker on every call.
     */
    override fun get(): BringModelIndexingWorker {
        return BringModelIndexingWorker(
            context!!.get(), 
            catalogLanguageProvider!!.get(), 
            catalogTranslationFileLoader!!.get(), 
            bringModel!!.get(), 
            crashReporting!!.get()
        )
    }
}
