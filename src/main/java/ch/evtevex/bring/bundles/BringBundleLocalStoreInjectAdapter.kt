/*
 * Supplies BringBundleLocalStore to Dagger's object graph. attach requests a binding from the
 * Linker for each of the four constructor dependencies. getDependencies hands those bindings to
 * the graph, and get resolves them and calls the constructor. The fields are null until attach
 * runs, so calling getDependencies or get first throws a NullPointerException.
 */
package ch.evtevex.bring.bundles

import ch.evtevex.bring.bundles.persistence.BringBundleDao
import ch.evtevex.bring.bundles.retrofit.RetrofitBringBundleService
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringUserService

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * InjectAdapter for [BringBundleLocalStore].
 */
class `BringBundleLocalStore$$InjectAdapter` : Binding<BringBundleLocalStore>("ch.evtevex.bring.bundles.BringBundleLocalStore", "members/ch.evtevex.bring.bundles.BringBundleLocalStore", false, BringBundleLocalStore::class.java) {
    /**
     * One binding per constructor parameter, in the constructor's order.
     */
    private var userService: Binding<BringUserService>? = null
    private var userSettings: Binding<BringUserSettings>? = null
    private var retrofitBringBundleService: Binding<RetrofitBringBundleService>? = null
    private var bundleDao: Binding<BringBundleDao>? = null
    
    /**
     * Each key is the fully qualified name of the dependency type. The unchecked cast relies on
     * the key and the cast naming the same type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        userService = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserService", BringBundleLocalStore::class.java, javaClass.classLoader) as Binding<BringUserService>
        userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringBundleLocalStore::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        retrofitBringBundleService = linker.requestBinding("ch.evtevex.bring.bundles.retrofit.RetrofitBringBundleService", BringBundleLocalStore::class.java, javaClass.classLoader) as Binding<RetrofitBringBundleService>
        bundleDao = linker.requestBinding("ch.evtevex.bring.bundles.persistence.BringBundleDao", BringBundleLocalStore::class.java, javaClass.classLoader) as Binding<BringBundleDao>
    }
    
    /**
     * No members bindings are added, since the store receives all its dependencies through its
     * constructor.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(userService!!)
        getBindings.add(userSettings!!)
        getBindings.add(retrofitBringBundleService!!)
        getBindings.add(bundleDao!!)
    }
    
    /**
     * Resolves every dependency at call time and builds a new store on each call.
     */
    override fun get(): BringBundleLocalStore {
        return BringBundleLocalStore(userService!!.get(), userSettings!!.get(), retrofitBringBundleService!!.get(), bundleDao!!.get())
    }
}
