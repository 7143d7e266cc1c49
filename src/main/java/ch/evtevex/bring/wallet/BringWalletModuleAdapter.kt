/*
 * Registers the wallet module's two provider methods with the Dagger 1 linker, using string keys
 * in place of class lookups. getBindings contributes one ProvidesBinding per method under the key
 * of its return type; the linker then calls attach on each to resolve its dependency keys,
 * getDependencies to learn the graph, and get to build the instance. Both bindings are marked
 * singleton and library. Every key has to match the type and qualifier of the corresponding module
 * parameter exactly for the linker to find it.
 */
package ch.evtevex.bring.wallet

import ch.evtevex.bring.lib.helpers.BringLocationManager
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.wallet.rest.retrofit.RetrofitBringWalletService
import ch.evtevex.bring.wallet.rest.service.BringWalletLocalStore

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Exposes the bindings of [BringWalletModule] to the [Linker].
 */
class `BringWalletModule$$ModuleAdapter` : ModuleAdapter<BringWalletModule>(
        BringWalletModule::class.java, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES /*includes*/,
        false /*complete*/,
        true /*library*/) {

    /**
     * This module's set of [dagger.internal.ProvidesBinding]
     * injectable bindings.
     *
     * @param binding bindings to add keys to
     */
    override fun getBindings(binding: BindingsGroup, module: BringWalletModule) {
        // The key is the fully qualified name of the provided type; the manager has no qualifier,
        // so this plain name is what any injection site of BringWalletManager requests.
        binding.contributeProvidesBinding("ch.evtevex.bring.wallet.BringWalletManager",
                ProvidesBringWalletManagerProvidesAdapter(module))
        // Each binding is registered under its own key, so the two never collide; a new provider
        // method in the module needs a matching entry here.
        binding.contributeProvidesBinding("ch.evtevex.bring.wallet.rest.retrofit.RetrofitBringWalletService",
                ProvidesRetrofitBringWalletServiceProvidesAdapter(module))
    }

    /**
     * Injector for [BringWalletModule.providesBringWalletManager]
     */
    class ProvidesBringWalletManagerProvidesAdapter constructor(private val module: BringWalletModule) : ProvidesBinding<BringWalletManager>(
            "ch.evtevex.bring.wallet.BringWalletManager",
            true /*singleton*/,
            "ch.evtevex.bring.wallet.BringWalletModule",
            "providesBringWalletManager") {

        /**
         * Each field stays null until attach runs; get dereferences them with !!, so calling get
         * before attach throws a NullPointerException.
         */
        private var isWalletEnabled: Binding<Boolean>? = null
        private var walletLocalStore: Binding<BringWalletLocalStore>? = null
        private var userProfileService: Binding<BringUserProfileService>? = null
        private var locationManager: Binding<BringLocationManager>? = null
        private var networkUtil: Binding<BringNetworkUtil>? = null
        private var userSettings: Binding<BringUserSettings>? = null

        init {
            // Library mode marks the binding as allowed to go unused, matching library = true on
            // the module.
            setLibrary(true)
        }

        /**
         * Requests the bindings this provider depends on.
         *
         * @param linker that should be used to resolve required bindings
         */
        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            // A qualified key has the form @Annotation()/type, and Boolean appears boxed as
            // java.lang.Boolean, so only a Boolean bound with ToggleIsWalletEnabled satisfies this
            // request.
            isWalletEnabled = linker.requestBinding("@ch.evtevex.bring.core.featuretoggle.ToggleIsWalletEnabled()/java.lang.Boolean", BringWalletModule::class.java, javaClass.classLoader) as Binding<Boolean>
            // Unqualified dependencies use the plain class name; the module class is passed as the
            // requester and this class's loader as the loader for the type.
            walletLocalStore = linker.requestBinding("ch.evtevex.bring.wallet.rest.service.BringWalletLocalStore", BringWalletModule::class.java, javaClass.classLoader) as Binding<BringWalletLocalStore>
            userProfileService = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserProfileService", BringWalletModule::class.java, javaClass.classLoader) as Binding<BringUserProfileService>
            locationManager = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringLocationManager", BringWalletModule::class.java, javaClass.classLoader) as Binding<BringLocationManager>
            networkUtil = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringWalletModule::class.java, javaClass.classLoader) as Binding<BringNetworkUtil>
            userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringWalletModule::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        }

        /**
         * List this Binding's direct dependencies.
         *
         * @param getBindings     set to which injectable bindings should be added
         * @param injectMembersBindings set to which bindings for members injection
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            // Listing all six dependencies lets the linker link and check them before get is
            // called.
            getBindings.add(isWalletEnabled)
            getBindings.add(walletLocalStore)
            getBindings.add(userProfileService)
            getBindings.add(locationManager)
            getBindings.add(networkUtil)
            getBindings.add(userSettings)
        }

        /**
         * Unwraps each dependency in the same order as the module method's parameters and
         * delegates construction to it, so the manager's wiring lives only in the module.
         */
        override fun get(): BringWalletManager {
            return module.providesBringWalletManager(
                    isWalletEnabled!!.get(),
                    walletLocalStore!!.get(),
                    userProfileService!!.get(),
                    locationManager!!.get(),
                    networkUtil!!.get(),
                    userSettings!!.get()
            )
        }
    }

    /**
     * Injector for [BringWalletModule.providesRetrofitBringWalletService]
     */
    class ProvidesRetrofitBringWalletServiceProvidesAdapter constructor(private val module: BringWalletModule) : ProvidesBinding<RetrofitBringWalletService>(
            "ch.evtevex.bring.wallet.rest.retrofit.RetrofitBringWalletService",
            true /*singleton*/,
            "ch.evtevex.bring.wallet.BringWalletModule",
            "providesRetrofitBringWalletService") {

        /**
         * Same lifecycle as the manager adapter's fields: set in attach, read in get.
         */
        private var bringEndpoints: Binding<BringEndpoints>? = null
        private var okHttpBringSecureAPI: Binding<OkHttpClient>? = null
        private var loggingInterceptor: Binding<BringHttpLoggingInterceptor>? = null
        private var retrofitBase: Binding<Retrofit>? = null

        init {
            setLibrary(true)
        }

        /**
         * Requests the bindings this provider depends on.
         *
         * @param linker that should be used to resolve required bindings
         */
        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            bringEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", BringWalletModule::class.java, javaClass.classLoader) as Binding<BringEndpoints>
            // The client and the base Retrofit are requested with their qualifier keys, so they
            // resolve to the bindings marked OkHttpBringSecureAPI and RetrofitBringCoreAPISecure
            // that the module method names.
            okHttpBringSecureAPI = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", BringWalletModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringWalletModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
            retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", BringWalletModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        /**
         * List this Binding's direct dependencies.
         *
         * @param getBindings     set to which injectable bindings should be added
         * @param injectMembersBindings set to which bindings for members injection
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            // All four dependencies are listed so the linker links them before get is called.
            getBindings.add(bringEndpoints)
            getBindings.add(okHttpBringSecureAPI)
            getBindings.add(loggingInterceptor)
            getBindings.add(retrofitBase)
        }

        /**
         * Passes the four resolved values to the module method, which does the Retrofit
         * reconfiguration itself.
         */
        override fun get(): RetrofitBringWalletService {
            return module.providesRetrofitBringWalletService(
                    bringEndpoints!!.get(),
                    okHttpBringSecureAPI!!.get(),
                    loggingInterceptor!!.get(),
                    retrofitBase!!.get()
            )
        }
    }

    /**
     * All three arrays are empty: the module injects no types itself, has no static injections and
     * includes no other modules, matching its empty injects list.
     */
    companion object {

        /**
         * The module-level types which the Linker can inject.
         */
        private val INJECTS = arrayOf<String>()

        /**
         * The types of the static injections which the Linker can satisfy.
         */
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()

        /**
         * The modules included by this module.
         */
        private val INCLUDES = arrayOf<Class<*>>()
    }

    /**
     * Creates a new module instance.
     */
    override fun newModule(): BringWalletModule {
        // Gives the linker a module instance; BringWalletModule has no fields, so any new instance
        // provides the same bindings.
        return BringWalletModule()
    }
}
