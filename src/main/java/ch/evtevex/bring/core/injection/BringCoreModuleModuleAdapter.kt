/*
 * Hands BringCoreModule's four providers to the Dagger 1 runtime. The adapter declares which
 * classes the module member-injects and which modules it includes, and getBindings registers one
 * ProvidesBinding per provider method under its type key. Each binding is used in a fixed order.
 * First, attach asks the Linker for the binding of every method parameter. Next, getDependencies
 * reports those bindings for graph validation. Finally, get resolves each dependency and calls the
 * module method with the results. All four bindings are marked singleton, so the runtime caches
 * what the first get returns.
 */
package ch.evtevex.bring.core.injection

import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.ad.recommendations.BringRecommendationManager
import ch.evtevex.bring.bundles.BringBundleManager
import ch.evtevex.bring.bundles.dagger.BringBundleModule
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.BringCoreManager
import ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule
import ch.evtevex.bring.core.itempredictor.rest.retrofit.RetrofitBringItemPredictionService
import ch.evtevex.bring.core.itemsearch.rest.retrofit.RetrofitBringItemSearchService
import ch.evtevex.bring.lib.helpers.BringCatalogProvider
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.icons.BringIconLoader
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.model.BringModelLoader
import ch.evtevex.bring.lib.model.BringModelResetter
import ch.evtevex.bring.lib.persistence.dao.BringListDao
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore
import ch.evtevex.bring.tracking.BringTrackingModule
import com.squareup.otto.Bus
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Dagger module adapter for [BringCoreModule]; registers the bindings of its
 * {@link dagger.Provides} methods. Dagger looks this class up by name.
 */
class `BringCoreModule$$ModuleAdapter` : ModuleAdapter<ch.evtevex.bring.core.injection.BringCoreModule>(ch.evtevex.bring.core.injection.BringCoreModule::class.java, INJECTS, emptyArray<Class<*>>(), false, INCLUDES, false, true) {

    companion object {
        
        /**
         * Keys of the types whose members this module injects.
         */
        private val INJECTS = arrayOf<String>("members/ch.evtevex.bring.core.BringCoreManager", "members/ch.evtevex.bring.core.FactoryResetManager")
        
        /**
         * Modules included by this module.
         */
        private val INCLUDES = arrayOf<Class<*>>(ch.evtevex.bring.ad.BringAdModule::class.java, BringTrackingModule::class.java, ch.evtevex.bring.lib.dagger.BringBaseApplicationModule::class.java, BringPersistenceModule::class.java, BringFeatureToggleModule::class.java, BringBundleModule::class.java)
    }

    /**
     * The runtime passes in the module instance the app created, so all four bindings share it.
     * The key strings must match exactly what other bindings request, or the linker cannot connect
     * them. They are plain type names because no provider return type carries a qualifier.
     */
    override fun getBindings(group: BindingsGroup, module: BringCoreModule) {
        group.contributeProvidesBinding("ch.evtevex.bring.core.BringCoreManager", ProvidesBringCoreManagerProvidesAdapter(module))
        group.contributeProvidesBinding("ch.evtevex.bring.lib.model.BringModelResetter", ProvidesBringModelResetterProvidesAdapter(module))
        group.contributeProvidesBinding("ch.evtevex.bring.core.itempredictor.rest.retrofit.RetrofitBringItemPredictionService", ProvidesRetrofitBringItemPredictionServiceProvidesAdapter(module))
        group.contributeProvidesBinding("ch.evtevex.bring.core.itemsearch.rest.retrofit.RetrofitBringItemSearchService", ProvidesRetrofitBringItemSearchServiceProvidesAdapter(module))
    }
    
    /**
     * Provides a dagger binding for a method annotated with {@link
     * dagger.Provides}.
     */
    class ProvidesBringCoreManagerProvidesAdapter(private val module: BringCoreModule) : ProvidesBinding<ch.evtevex.bring.core.BringCoreManager>("ch.evtevex.bring.core.BringCoreManager", true, "ch.evtevex.bring.core.injection.BringCoreModule", "providesBringCoreManager") {
        
        /**
         * Carries the module's library flag down to this binding, so validation does not flag it
         * when nothing in the graph requests the type.
         */
        init {
            setLibrary(true)
        }
        
        /**
         * Needs no attach or getDependencies override because the provider method takes no
         * parameters.
         */
        override fun get(): BringCoreManager {
            return module.providesBringCoreManager()
        }
        
    }
    
    /**
     * Provides a dagger binding for a method annotated with {@link
     * dagger.Provides}.
     */
    class ProvidesBringModelResetterProvidesAdapter(private val module: BringCoreModule) : ProvidesBinding<ch.evtevex.bring.lib.model.BringModelResetter>("ch.evtevex.bring.lib.model.BringModelResetter", true, "ch.evtevex.bring.core.injection.BringCoreModule", "providesBringModelResetter") {
        /**
         * Filled by attach, one per provider parameter. Since these fields are lateinit, calling
         * get or getDependencies before attach throws UninitializedPropertyAccessException rather
         * than passing nulls.
         */
        private lateinit var bringListDao: Binding<ch.evtevex.bring.lib.persistence.dao.BringListDao>
        private lateinit var bringAdManager: Binding<ch.evtevex.bring.ad.nativeAds.BringAdManager>
        private lateinit var bringLocalizationSystem: Binding<ch.evtevex.bring.catalog.BringLocalizationSystem>
        private lateinit var bringUserSettings: Binding<ch.evtevex.bring.lib.helpers.BringUserSettings>
        private lateinit var bringModel: Binding<ch.evtevex.bring.lib.model.BringModel>
        private lateinit var bringModelLoader: Binding<ch.evtevex.bring.lib.model.BringModelLoader>
        private lateinit var bringCatalogProvider: Binding<ch.evtevex.bring.lib.helpers.BringCatalogProvider>
        private lateinit var localUserItemStore: Binding<ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore>
        private lateinit var recommendationManager: Binding<ch.evtevex.bring.ad.recommendations.BringRecommendationManager>
        private lateinit var iconLoader: Binding<ch.evtevex.bring.lib.icons.BringIconLoader>
        private lateinit var bringBundleManager: Binding<ch.evtevex.bring.bundles.BringBundleManager>
        private lateinit var bus: Binding<Bus>
        
        /**
         * Same library flag as the module.
         */
        init {
            setLibrary(true)
        }
        
        /**
         * Each request names BringCoreModule as the class that needs the binding, so a missing one
         * is reported against this module. It also passes this class's loader so the linker can
         * load the target type. The cast only sets the generic type: the key string alone decides
         * which binding comes back. The order of requests does not matter, but each key must match
         * its parameter's type and qualifier.
         */
        override fun attach(linker: Linker) {
            bringListDao = linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListDao", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringListDao>
            bringAdManager = linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringAdManager>
            bringLocalizationSystem = linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringLocalizationSystem>
            bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringUserSettings>
            bringModel = linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringModel>
            bringModelLoader = linker.requestBinding("ch.evtevex.bring.lib.model.BringModelLoader", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringModelLoader>
            bringCatalogProvider = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringCatalogProvider", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringCatalogProvider>
            localUserItemStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringLocalUserItemStore>
            recommendationManager = linker.requestBinding("ch.evtevex.bring.ad.recommendations.BringRecommendationManager", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringRecommendationManager>
            iconLoader = linker.requestBinding("ch.evtevex.bring.lib.icons.BringIconLoader", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringIconLoader>
            bringBundleManager = linker.requestBinding("ch.evtevex.bring.bundles.BringBundleManager", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringBundleManager>
            bus = linker.requestBinding("com.squareup.otto.Bus", BringCoreModule::class.java, javaClass.classLoader) as Binding<Bus>
        }
        
        /**
         * All twelve go into getBindings because each is needed to call the provider.
         * injectMembersBindings stays empty because nothing is field-injected here. Leaving a
         * dependency out would hide it from graph validation.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(bringListDao)
            getBindings.add(bringAdManager)
            getBindings.add(bringLocalizationSystem)
            getBindings.add(bringUserSettings)
            getBindings.add(bringModel)
            getBindings.add(bringModelLoader)
            getBindings.add(bringCatalogProvider)
            getBindings.add(localUserItemStore)
            getBindings.add(recommendationManager)
            getBindings.add(iconLoader)
            getBindings.add(bringBundleManager)
            getBindings.add(bus)
        }
        
        /**
         * Arguments follow the order of the providesBringModelResetter parameters. Each
         * dependency's get may build that object on first use. For example, the first request may
         * build the DAO, the ad manager and the rest before creating one BringCoreModelResetter,
         * and later requests reuse it through the singleton cache.
         */
        override fun get(): BringModelResetter {
            return module.providesBringModelResetter(bringListDao.get(), bringAdManager.get(), bringLocalizationSystem.get(), bringUserSettings.get(), bringModel.get(), bringModelLoader.get(), bringCatalogProvider.get(), localUserItemStore.get(), recommendationManager.get(), iconLoader.get(), bringBundleManager.get(), bus.get())
        }
        
    }
    
    /**
     * Provides a dagger binding for a method annotated with {@link
     * dagger.Provides}.
     */
    class ProvidesRetrofitBringItemPredictionServiceProvidesAdapter(private val module: BringCoreModule) : ProvidesBinding<ch.evtevex.bring.core.itempredictor.rest.retrofit.RetrofitBringItemPredictionService>("ch.evtevex.bring.core.itempredictor.rest.retrofit.RetrofitBringItemPredictionService", true, "ch.evtevex.bring.core.injection.BringCoreModule", "providesRetrofitBringItemPredictionService") {
        /**
         * Four dependencies, matching the four parameters of
         * providesRetrofitBringItemPredictionService.
         */
        private lateinit var bringEndpoints: Binding<ch.evtevex.bring.lib.rest.BringEndpoints>
        private lateinit var okHttpBringSecureAPI: Binding<okhttp3.OkHttpClient>
        private lateinit var loggingInterceptor: Binding<ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor>
        private lateinit var retrofitBase: Binding<retrofit2.Retrofit>
        
        /**
         * Same library flag as the module.
         */
        init {
            setLibrary(true)
        }
        
        override fun attach(linker: Linker) {
            bringEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringEndpoints>
            // Qualified keys take the form "@Annotation()/type". The client and Retrofit requests
            // carry the OkHttpBringSecureAPI and RetrofitBringCoreAPISecure qualifiers from the
            // module method, so they resolve to those bindings and not to an unqualified
            // OkHttpClient or Retrofit. Changing a qualifier on the module parameter needs the
            // same change in this key.
            okHttpBringSecureAPI = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", BringCoreModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
            retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", BringCoreModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }
        
        /**
         * Reports the four bindings for validation; nothing is member-injected.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(bringEndpoints)
            getBindings.add(okHttpBringSecureAPI)
            getBindings.add(loggingInterceptor)
            getBindings.add(retrofitBase)
        }
        
        /**
         * Resolves all four dependencies before the call. The module method then wraps the client,
         * reconfigures the base Retrofit and creates the service, once per graph because of the
         * singleton flag.
         */
        override fun get(): RetrofitBringItemPredictionService {
            return module.providesRetrofitBringItemPredictionService(bringEndpoints.get(), okHttpBringSecureAPI.get(), loggingInterceptor.get(), retrofitBase.get())
        }
        
    }
    
    /**
     * Provides a dagger binding for a method annotated with {@link
     * dagger.Provides}.
     */
    class ProvidesRetrofitBringItemSearchServiceProvidesAdapter(private val module: BringCoreModule) : ProvidesBinding<ch.evtevex.bring.core.itemsearch.rest.retrofit.RetrofitBringItemSearchService>("ch.evtevex.bring.core.itemsearch.rest.retrofit.RetrofitBringItemSearchService", true, "ch.evtevex.bring.core.injection.BringCoreModule", "providesRetrofitBringItemSearchService") {
        /**
         * Same four dependencies as the prediction adapter, since the two provider methods take
         * identical parameters.
         */
        private lateinit var bringEndpoints: Binding<ch.evtevex.bring.lib.rest.BringEndpoints>
        private lateinit var okHttpBringSecureAPI: Binding<okhttp3.OkHttpClient>
        private lateinit var loggingInterceptor: Binding<ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor>
        private lateinit var retrofitBase: Binding<retrofit2.Retrofit>
        
        init {
            setLibrary(true)
        }
        
        /**
         * Uses the same keys, including both qualifiers, as the prediction adapter's attach.
         */
        override fun attach(linker: Linker) {
            bringEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringEndpoints>
            okHttpBringSecureAPI = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", BringCoreModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringCoreModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
            retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", BringCoreModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }
        
        /**
         * Reports the same four bindings; no members are injected.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(bringEndpoints)
            getBindings.add(okHttpBringSecureAPI)
            getBindings.add(loggingInterceptor)
            getBindings.add(retrofitBase)
        }
        
        /**
         * Builds the item search service from the resolved dependencies, once per graph.
         */
        override fun get(): RetrofitBringItemSearchService {
            return module.providesRetrofitBringItemSearchService(bringEndpoints.get(), okHttpBringSecureAPI.get(), loggingInterceptor.get(), retrofitBase.get())
        }
        
    }
    
}
