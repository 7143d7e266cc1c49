/*
 * Registers each provider of BringBonialModule with Dagger 1 under a string key and runs that
 * provider when the graph asks for the key. getBindings creates one ProvidesBinding per module
 * method. The Linker then calls attach to resolve each input binding by key, getDependencies to
 * report those inputs for graph validation, and get to call the module method with the resolved
 * values. attach must run before get, because the input fields are lateinit and reading one
 * earlier throws UninitializedPropertyAccessException. Keys are fully qualified type names,
 * written as "@Qualifier()/type" where the module parameter carries a qualifier annotation.
 */
package ch.evtevex.bring.offers

import android.content.Context
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.service.BringDeviceService
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService
import ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService
import ch.evtevex.bring.offers.rest.service.BringBonialService
import ch.evtevex.bring.offers.rest.service.BringOffersService
import com.google.gson.Gson
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// Dagger looks this adapter up by its generated class name.
class `BringBonialModule$$ModuleAdapter` : ModuleAdapter<BringBonialModule>(BringBonialModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

    /**
     * Gives Dagger a module instance; the module keeps no state, so every instance yields
     * equivalent bindings.
     */
    override fun newModule(): BringBonialModule {
        return BringBonialModule()
    }

    /**
     * Each key is the unqualified name of the type the provider returns, and it must equal the key
     * that consumers request. Any other module in the graph binding one of these six types under
     * the same key would collide with it unless it overrides.
     */
    override fun getBindings(bindings: BindingsGroup, module: BringBonialModule) {
        // Adapters for internal module methods carry the $Bring_Offers_productionRelease suffix,
        // which Kotlin adds to the JVM names of internal members. The two public providers below
        // have plain adapter and method names.
        bindings.contributeProvidesBinding("ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration", `ProvidesBonialAuthServiceConfiguration$Bring_Offers_productionReleaseProvidesAdapter`(module))
        bindings.contributeProvidesBinding("ch.evtevex.bring.offers.rest.service.BringBonialAuthService", `ProvidesRetrofitBonialAuthService$Bring_Offers_productionReleaseProvidesAdapter`(module))
        bindings.contributeProvidesBinding("ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder", `ProvidesBonialAuthTokenHolder$Bring_Offers_productionReleaseProvidesAdapter`(module))
        bindings.contributeProvidesBinding("ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService", `ProvidesRetrofitBonialContentService$Bring_Offers_productionReleaseProvidesAdapter`(module))
        bindings.contributeProvidesBinding("ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService", ProvidesRetrofitBringOffersServiceProvidesAdapter(module))
        bindings.contributeProvidesBinding("ch.evtevex.bring.offers.rest.service.BringBonialService", ProvidesBonialServiceProvidesAdapter(module))
    }

    class ProvidesBonialServiceProvidesAdapter(private val module: BringBonialModule) : ProvidesBinding<BringBonialService>("ch.evtevex.bring.offers.rest.service.BringBonialService", true, "ch.evtevex.bring.offers.BringBonialModule", "providesBonialService") {
        /**
         * Input bindings, filled in by attach and read in get; each field mirrors one parameter of
         * providesBonialService.
         */
        private lateinit var restBonialContentService: Binding<RetrofitBonialContentService>
        private lateinit var deviceService: Binding<BringDeviceService>
        private lateinit var userSettings: Binding<BringUserSettings>
        private lateinit var offersService: Binding<BringOffersService>
        private lateinit var offersImplementationDecider: Binding<BringOffersImplementationDecider>

        /**
         * Marks the binding as part of a library module, matching library = true, so it is not
         * flagged when nothing injects it.
         */
        init {
            setLibrary(true)
        }

        /**
         * Resolves each input by key, passing the module class as the requester and this class's
         * loader. The unchecked casts rely on each key naming the same type as its field.
         */
        override fun attach(linker: Linker) {
            restBonialContentService = linker.requestBinding("ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService", BringBonialModule::class.java, javaClass.classLoader) as Binding<RetrofitBonialContentService>
            deviceService = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringDeviceService", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringDeviceService>
            userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringUserSettings>
            offersService = linker.requestBinding("ch.evtevex.bring.offers.rest.service.BringOffersService", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringOffersService>
            offersImplementationDecider = linker.requestBinding("ch.evtevex.bring.offers.manager.BringOffersImplementationDecider", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringOffersImplementationDecider>
        }

        /**
         * Reports all five inputs so graph validation can detect missing bindings; this provider
         * adds nothing to injectableBindings.
         */
        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectableBindings: MutableSet<Binding<*>>) {
            dependencies.add(restBonialContentService)
            dependencies.add(deviceService)
            dependencies.add(userSettings)
            dependencies.add(offersService)
            dependencies.add(offersImplementationDecider)
        }

        /**
         * Calling get on an input may build that singleton on first use. The first call here can
         * therefore create the content client, the auth service and the configuration in turn.
         */
        override fun get(): BringBonialService {
            return module.providesBonialService(restBonialContentService.get(), deviceService.get(), userSettings.get(), offersService.get(), offersImplementationDecider.get())
        }
    }

    /**
     * Binding for RetrofitBringOffersService; its method name string has no suffix because
     * providesRetrofitBringOffersService is public.
     */
    class ProvidesRetrofitBringOffersServiceProvidesAdapter(private val module: BringBonialModule) : ProvidesBinding<RetrofitBringOffersService>("ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService", true, "ch.evtevex.bring.offers.BringBonialModule", "providesRetrofitBringOffersService") {
        private lateinit var bringEndpoints: Binding<BringEndpoints>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>
        private lateinit var okHttpBringSecureAPI: Binding<OkHttpClient>
        private lateinit var retrofitBase: Binding<Retrofit>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            bringEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringEndpoints>
            // Uses the qualified key form, so this requests the OkHttpClient bound with
            // @OkHttpBringSecureAPI rather than the unqualified or @OkHttpBasic client.
            okHttpBringSecureAPI = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", BringBonialModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
            retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", BringBonialModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectableBindings: MutableSet<Binding<*>>) {
            dependencies.add(bringEndpoints)
            dependencies.add(okHttpBringSecureAPI)
            dependencies.add(loggingInterceptor)
            dependencies.add(retrofitBase)
        }

        override fun get(): RetrofitBringOffersService {
            // Retargets the secure Retrofit base; with the singleton flag this runs once per
            // graph.
            return module.providesRetrofitBringOffersService(bringEndpoints.get(), okHttpBringSecureAPI.get(), loggingInterceptor.get(), retrofitBase.get())
        }
    }

    /**
     * Binding for the content client. It depends on BringBonialAuthService, so requesting it also
     * pulls in the auth client and the configuration.
     */
    class `ProvidesRetrofitBonialContentService$Bring_Offers_productionReleaseProvidesAdapter`(private val module: BringBonialModule) : ProvidesBinding<RetrofitBonialContentService>("ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService", true, "ch.evtevex.bring.offers.BringBonialModule", "providesRetrofitBonialContentService\$Bring_Offers_productionRelease") {
        private lateinit var bonialAuthService: Binding<BringBonialAuthService>
        private lateinit var bonialAuthServiceConfiguration: Binding<BonialAuthServiceConfiguration>
        private lateinit var bonialAuthTokenHolder: Binding<BonialAuthTokenHolder>
        private lateinit var gson: Binding<Gson>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>
        private lateinit var okHttpBasic: Binding<OkHttpClient>
        private lateinit var retrofitBase: Binding<Retrofit>

        init {
            setLibrary(true)
        }

        /**
         * Requests seven inputs, three of them qualified: the no-Gson Retrofit base, the basic
         * OkHttp client and the API Gson. These are the same keys the auth service adapter
         * requests, so both clients resolve them to the same bindings.
         */
        override fun attach(linker: Linker) {
            bonialAuthServiceConfiguration = linker.requestBinding("ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration", BringBonialModule::class.java, javaClass.classLoader) as Binding<BonialAuthServiceConfiguration>
            bonialAuthTokenHolder = linker.requestBinding("ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder", BringBonialModule::class.java, javaClass.classLoader) as Binding<BonialAuthTokenHolder>
            retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson()/retrofit2.Retrofit", BringBonialModule::class.java, javaClass.classLoader) as Binding<Retrofit>
            okHttpBasic = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringBonialModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
            gson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringApiGson()/com.google.gson.Gson", BringBonialModule::class.java, javaClass.classLoader) as Binding<Gson>
            bonialAuthService = linker.requestBinding("ch.evtevex.bring.offers.rest.service.BringBonialAuthService", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringBonialAuthService>
        }

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectableBindings: MutableSet<Binding<*>>) {
            dependencies.add(bonialAuthServiceConfiguration)
            dependencies.add(bonialAuthTokenHolder)
            dependencies.add(retrofitBase)
            dependencies.add(okHttpBasic)
            dependencies.add(loggingInterceptor)
            dependencies.add(gson)
            dependencies.add(bonialAuthService)
        }

        override fun get(): RetrofitBonialContentService {
            // Builds a new OkHttp client and Retrofit interface; with the singleton flag this
            // happens only on the first request.
            return module.providesRetrofitBonialContentService(bonialAuthServiceConfiguration.get(), bonialAuthTokenHolder.get(), retrofitBase.get(), okHttpBasic.get(), loggingInterceptor.get(), gson.get(), bonialAuthService.get())
        }
    }

    /**
     * Has no inputs, so the inherited attach and getDependencies are kept. get returns a new
     * BonialAuthTokenHolder, and the singleton flag keeps that to one per graph.
     */
    class `ProvidesBonialAuthTokenHolder$Bring_Offers_productionReleaseProvidesAdapter`(private val module: BringBonialModule) : ProvidesBinding<BonialAuthTokenHolder>("ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder", true, "ch.evtevex.bring.offers.BringBonialModule", "providesBonialAuthTokenHolder\$Bring_Offers_productionRelease") {

        init {
            setLibrary(true)
        }

        override fun get(): BonialAuthTokenHolder {
            return module.providesBonialAuthTokenHolder()
        }
    }

    /**
     * Binding for BringBonialAuthService. Its five inputs are a subset of the content client's,
     * without the token holder or the auth service itself, so no cycle forms between the two
     * bindings.
     */
    class `ProvidesRetrofitBonialAuthService$Bring_Offers_productionReleaseProvidesAdapter`(private val module: BringBonialModule) : ProvidesBinding<BringBonialAuthService>("ch.evtevex.bring.offers.rest.service.BringBonialAuthService", true, "ch.evtevex.bring.offers.BringBonialModule", "providesRetrofitBonialAuthService\$Bring_Offers_productionRelease") {
        private lateinit var bonialAuthServiceConfiguration: Binding<BonialAuthServiceConfiguration>
        private lateinit var gson: Binding<Gson>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>
        private lateinit var okHttpBasic: Binding<OkHttpClient>
        private lateinit var retrofitBase: Binding<Retrofit>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            bonialAuthServiceConfiguration = linker.requestBinding("ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration", BringBonialModule::class.java, javaClass.classLoader) as Binding<BonialAuthServiceConfiguration>
            gson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringApiGson()/com.google.gson.Gson", BringBonialModule::class.java, javaClass.classLoader) as Binding<Gson>
            retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson()/retrofit2.Retrofit", BringBonialModule::class.java, javaClass.classLoader) as Binding<Retrofit>
            okHttpBasic = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringBonialModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
        }

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectableBindings: MutableSet<Binding<*>>) {
            dependencies.add(bonialAuthServiceConfiguration)
            dependencies.add(gson)
            dependencies.add(retrofitBase)
            dependencies.add(okHttpBasic)
            dependencies.add(loggingInterceptor)
        }

        override fun get(): BringBonialAuthService {
            return module.providesRetrofitBonialAuthService(bonialAuthServiceConfiguration.get(), gson.get(), retrofitBase.get(), okHttpBasic.get(), loggingInterceptor.get())
        }
    }

    /**
     * Binding for the configuration. Context and BringOffersImplementationDecider must be bound by
     * another module in the graph, which the incomplete module declaration allows.
     */
    class `ProvidesBonialAuthServiceConfiguration$Bring_Offers_productionReleaseProvidesAdapter`(private val module: BringBonialModule) : ProvidesBinding<BonialAuthServiceConfiguration>("ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration", true, "ch.evtevex.bring.offers.BringBonialModule", "providesBonialAuthServiceConfiguration\$Bring_Offers_productionRelease") {
        private lateinit var context: Binding<Context>
        private lateinit var offersImplementationDecider: Binding<BringOffersImplementationDecider>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Requests Context under the plain type name, so whichever module binds unqualified
            // Context decides which Context supplies the resource strings.
            context = linker.requestBinding("android.content.Context", BringBonialModule::class.java, javaClass.classLoader) as Binding<Context>
            offersImplementationDecider = linker.requestBinding("ch.evtevex.bring.offers.manager.BringOffersImplementationDecider", BringBonialModule::class.java, javaClass.classLoader) as Binding<BringOffersImplementationDecider>
        }

        override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectableBindings: MutableSet<Binding<*>>) {
            dependencies.add(context)
            dependencies.add(offersImplementationDecider)
        }

        override fun get(): BonialAuthServiceConfiguration {
            return module.providesBonialAuthServiceConfiguration(context.get(), offersImplementationDecider.get())
        }
    }

    /**
     * Empty arrays handed to the ModuleAdapter constructor: the module lists no injects entry
     * points, no static injections and no included modules.
     */
    companion object {

        private val INJECTS = arrayOf<String>()
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>()
    }
}
