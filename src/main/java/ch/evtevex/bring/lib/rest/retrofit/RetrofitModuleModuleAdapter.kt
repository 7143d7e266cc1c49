/*
 * Registers RetrofitModule's provider methods with the Dagger 1 linker as explicit binding
 * classes. newModule supplies the module. getBindings contributes one ProvidesBinding per provider
 * method under a string key. Each binding resolves the keys of its dependencies when the linker
 * calls attach, and calls the matching module method in get. The keys requested in attach decide
 * which Retrofit feeds which provider: the base feeds the non-secure and link-shortener bindings,
 * the non-secure feeds the secure and auth bindings, and the secure feeds S3, list item updates
 * and the other seven one-argument services. Scope comes from the singleton flag passed to each
 * constructor, which is true for every binding except the base Retrofit.
 */
package ch.evtevex.bring.lib.rest.retrofit

import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDeviceService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDynamicLinkShortenerService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringInvitationService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemDetailsService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemUpdateService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringNotificationService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserProfileService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserSettingsService

import com.google.gson.Gson

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class `RetrofitModule$$ModuleAdapter` : ModuleAdapter<RetrofitModule>(RetrofitModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

    /**
     * RetrofitModule has no constructor parameters or instance fields, so one plain instance can
     * serve every binding created in getBindings.
     */
    override fun newModule(): RetrofitModule {
        return RetrofitModule()
    }

    override fun getBindings(map: BindingsGroup, retrofitModule: RetrofitModule) {
        map.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson()/retrofit2.Retrofit", `ProvidesBaseRetrofit$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreNonSecure()/retrofit2.Retrofit", `ProvidesRetrofitBringNonSecureAPI$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", `ProvidesRetrofitBringSecureAPI$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemDetailsService", `ProvidesRetrofitBringListItemDetailsService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        // This is the only String binding in the module, and it can be reached only through the
        // BringClientInstanceId qualifier.
        map.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringClientInstanceId()/java.lang.String", `ProvidesBringClientInstanceId$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserService", `ProvidesRetrofitBringUserService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDeviceService", `ProvidesRetrofitBringDeviceService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringNotificationService", `ProvidesRetrofitBringNotificationService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringInvitationService", `ProvidesRetrofitBringInvitationService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService", `ProvidesRetrofitBringListService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemUpdateService", `ProvidesRetrofitBringListItemUpdateService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserSettingsService", `ProvidesRetrofitBringUserSettingsService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserProfileService", `ProvidesRetrofitBringUserProfileService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDynamicLinkShortenerService", `ProvidesRetrofitBringDynamicLinkShortenerService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService", `ProvidesRetrofitBringAuthService$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
        map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service", `ProvidesRetrofitBringS3Service$Bring_Lib_productionReleaseProvidesAdapter`(retrofitModule))
    }

    /**
     * Provides the S3 service as a singleton with three dependencies: the OkHttpBasic client, the
     * logging interceptor and the secure Retrofit.
     */
    class `ProvidesRetrofitBringS3Service$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringS3Service> {

        /**
         * Holds the module instance that get delegates to.
         */
        private val module: RetrofitModule


        /**
         * These fields are lateinit because the linker supplies them only in attach. Reading them
         * in get before attach has run throws UninitializedPropertyAccessException.
         */
        private lateinit var okHttpBasic: Binding<OkHttpClient>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>
        private lateinit var retrofitBase: Binding<Retrofit>

        /**
         * The super arguments are the provide key, the singleton flag, the module class name and
         * the provider method name. The method name carries the suffix that Kotlin adds to the JVM
         * names of internal members. setLibrary(true) exempts this binding from unused-binding
         * reports, matching the module-wide library flag.
         */
        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringS3Service\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // requestBinding takes the key, the requiring class and the class loader. The Binding
            // it returns may not be linked yet, which is why values are read only later, in get.
            // Asking for the secure key is what gives the S3 service Gson and the io scheduler.
            okHttpBasic = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", RetrofitModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", RetrofitModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
            retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        /**
         * The first set collects the bindings that get needs. The second set is for members
         * injection and stays empty, because a provider binding injects no fields.
         */
        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(okHttpBasic)
            set.add(loggingInterceptor)
            set.add(retrofitBase)
        }

        /**
         * The arguments must follow the module method's parameter order: client, interceptor,
         * Retrofit.
         */
        override fun get(): RetrofitBringS3Service {
            return module.providesRetrofitBringS3Service(okHttpBasic.get(), loggingInterceptor.get(), retrofitBase.get())
        }
    }

    /**
     * This is the only service binding fed by the non-secure Retrofit. Auth calls therefore use
     * the non-secure client and never the secure one.
     */
    class `ProvidesRetrofitBringAuthService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringAuthService> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>

        constructor(module: RetrofitModule) : super(
                "ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService",
                true,
                "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule",
                "providesRetrofitBringAuthService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // The RetrofitBringCoreNonSecure key here selects that Retrofit; the module parameter
            // type alone would not tell them apart.
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreNonSecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
        }

        override fun get(): RetrofitBringAuthService {
            return module.providesRetrofitBringAuthService(retrofit.get())
        }
    }

    /**
     * Provides the link shortener service as a singleton with four dependencies. The base key is
     * unscoped, so this service derives from a fresh Retrofit that no other binding shares.
     */
    class `ProvidesRetrofitBringDynamicLinkShortenerService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringDynamicLinkShortenerService> {

        private val module: RetrofitModule


        private lateinit var retrofitBase: Binding<Retrofit>
        private lateinit var bringApiGson: Binding<Gson>
        private lateinit var okHttpClient: Binding<OkHttpClient>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDynamicLinkShortenerService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringDynamicLinkShortenerService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
            // This Gson is qualified as BringApiGson, the same key the non-secure binding
            // requests, so both use one Gson binding.
            bringApiGson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringApiGson()/com.google.gson.Gson", RetrofitModule::class.java, javaClass.classLoader) as Binding<Gson>
            // The module's okHttpClient parameter has no qualifier. This key asks for the
            // OkHttpBasic client, so the choice of client is made here.
            okHttpClient = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", RetrofitModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", RetrofitModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofitBase)
            set.add(bringApiGson)
            set.add(okHttpClient)
            set.add(loggingInterceptor)
        }

        override fun get(): RetrofitBringDynamicLinkShortenerService {
            return module.providesRetrofitBringDynamicLinkShortenerService(retrofitBase.get(), bringApiGson.get(), okHttpClient.get(), loggingInterceptor.get())
        }
    }

    /**
     * This binding has no Retrofit dependency, because the module method builds its own Retrofit.
     * Being a singleton, it does so once per graph.
     */
    class `ProvidesRetrofitBringUserProfileService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringUserProfileService> {

        private val module: RetrofitModule


        private lateinit var bringApiEndpoints: Binding<BringEndpoints>
        private lateinit var okHttpBringSecureAPI: Binding<OkHttpClient>
        private lateinit var bringApiGson: Binding<Gson>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserProfileService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringUserProfileService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            bringApiEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", RetrofitModule::class.java, javaClass.classLoader) as Binding<BringEndpoints>
            // Requests the secure client, the same key used by the secure Retrofit and list item
            // update bindings.
            okHttpBringSecureAPI = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", RetrofitModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            bringApiGson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringApiGson()/com.google.gson.Gson", RetrofitModule::class.java, javaClass.classLoader) as Binding<Gson>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", RetrofitModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(bringApiEndpoints)
            set.add(okHttpBringSecureAPI)
            set.add(bringApiGson)
            set.add(loggingInterceptor)
        }

        override fun get(): RetrofitBringUserProfileService {
            // The argument order is endpoints, client, Gson, interceptor, following the provider
            // method.
            return module.providesRetrofitBringUserProfileService(bringApiEndpoints.get(), okHttpBringSecureAPI.get(), bringApiGson.get(), loggingInterceptor.get())
        }
    }

    /**
     * Provides the settings service from the secure Retrofit as a singleton, so create runs once
     * and every injection point shares the proxy.
     */
    class `ProvidesRetrofitBringUserSettingsService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringUserSettingsService> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserSettingsService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringUserSettingsService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
        }

        override fun get(): RetrofitBringUserSettingsService {
            return module.providesRetrofitBringUserSettingsService(retrofit.get())
        }
    }

    /**
     * Depends on the secure client and the secure Retrofit. The module derives a longer-timeout
     * client from the first and swaps it into a copy of the second.
     */
    class `ProvidesRetrofitBringListItemUpdateService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringListItemUpdateService> {

        private val module: RetrofitModule


        private lateinit var okHttpClient: Binding<OkHttpClient>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>
        private lateinit var retrofit: Binding<Retrofit>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemUpdateService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringListItemUpdateService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Both this client and the secure Retrofit's client start from OkHttpBringSecureAPI
            // and go through addLoggingInterceptor; they differ only in the timeouts.
            okHttpClient = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", RetrofitModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", RetrofitModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(okHttpClient)
            set.add(loggingInterceptor)
            set.add(retrofit)
        }

        override fun get(): RetrofitBringListItemUpdateService {
            return module.providesRetrofitBringListItemUpdateService(okHttpClient.get(), loggingInterceptor.get(), retrofit.get())
        }
    }

    /**
     * Has the same shape as the settings binding: one secure Retrofit dependency and one shared
     * proxy per graph.
     */
    class `ProvidesRetrofitBringListService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringListService> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringListService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // All eight bindings that ask for the secure Retrofit request this exact string. If
            // the secure key in getBindings changed, all of them would fail to link together.
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
        }

        override fun get(): RetrofitBringListService {
            return module.providesRetrofitBringListService(retrofit.get())
        }
    }

    /**
     * Provides the invitation service from the secure Retrofit. Its get triggers the secure,
     * non-secure and base providers on first use, in that order of request.
     */
    class `ProvidesRetrofitBringInvitationService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringInvitationService> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringInvitationService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringInvitationService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
        }

        override fun get(): RetrofitBringInvitationService {
            return module.providesRetrofitBringInvitationService(retrofit.get())
        }
    }

    /**
     * Provides the notification service from the secure Retrofit. No client or Gson is requested
     * here, because both come inside that Retrofit.
     */
    class `ProvidesRetrofitBringNotificationService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringNotificationService> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringNotificationService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringNotificationService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
        }

        override fun get(): RetrofitBringNotificationService {
            return module.providesRetrofitBringNotificationService(retrofit.get())
        }
    }

    /**
     * Provides the device service. It needs nothing beyond the secure Retrofit, so it links as
     * soon as that chain links.
     */
    class `ProvidesRetrofitBringDeviceService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringDeviceService> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDeviceService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringDeviceService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
        }

        override fun get(): RetrofitBringDeviceService {
            return module.providesRetrofitBringDeviceService(retrofit.get())
        }
    }

    /**
     * Provides the user service from the secure Retrofit, unlike the auth service, which receives
     * the non-secure one.
     */
    class `ProvidesRetrofitBringUserService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringUserService> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringUserService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
        }

        override fun get(): RetrofitBringUserService {
            return module.providesRetrofitBringUserService(retrofit.get())
        }
    }

    /**
     * This binding has no dependencies, so neither attach nor getDependencies is overridden. The
     * singleton flag makes every requester see the same UUID within one graph.
     */
    class `ProvidesBringClientInstanceId$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<String> {

        private val module: RetrofitModule

        constructor(module: RetrofitModule) : super("@ch.evtevex.bring.lib.dagger.BringClientInstanceId()/java.lang.String", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesBringClientInstanceId\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun get(): String {
            return module.providesBringClientInstanceId()
        }
    }

    /**
     * Registered under its plain type name with no qualifier, so any injection of
     * RetrofitBringListItemDetailsService resolves to this binding.
     */
    class `ProvidesRetrofitBringListItemDetailsService$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitBringListItemDetailsService> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>

        constructor(module: RetrofitModule) : super("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemDetailsService", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringListItemDetailsService\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
        }

        override fun get(): RetrofitBringListItemDetailsService {
            return module.providesRetrofitBringListItemDetailsService(retrofit.get())
        }
    }

    /**
     * Provides the secure Retrofit under the RetrofitBringCoreAPISecure key. Its three
     * dependencies are the non-secure Retrofit, the secure client and the logging interceptor.
     */
    class `ProvidesRetrofitBringSecureAPI$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<Retrofit> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>
        private lateinit var okHttpBringSecureAPI: Binding<OkHttpClient>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>

        constructor(module: RetrofitModule) : super("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringSecureAPI\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Requests the non-secure Retrofit rather than the base one. That is why the secure
            // Retrofit already has the core endpoint and Gson, even though its module method sets
            // neither.
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreNonSecure()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
            okHttpBringSecureAPI = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", RetrofitModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", RetrofitModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
            set.add(okHttpBringSecureAPI)
            set.add(loggingInterceptor)
        }

        override fun get(): Retrofit {
            // Arguments follow the provider's order: Retrofit, client, interceptor.
            return module.providesRetrofitBringSecureAPI(retrofit.get(), okHttpBringSecureAPI.get(), loggingInterceptor.get())
        }
    }

    /**
     * Provides the non-secure Retrofit, the head of the chain that the secure and auth bindings
     * build on. It has five dependencies.
     */
    class `ProvidesRetrofitBringNonSecureAPI$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<Retrofit> {

        private val module: RetrofitModule


        private lateinit var retrofit: Binding<Retrofit>
        private lateinit var bringApiGson: Binding<Gson>
        private lateinit var bringApiEndpoints: Binding<BringEndpoints>
        private lateinit var okHttpBringNonSecureAPI: Binding<OkHttpClient>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>

        constructor(module: RetrofitModule) : super("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreNonSecure()/retrofit2.Retrofit", true, "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule", "providesRetrofitBringNonSecureAPI\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // The base binding is unscoped, so this request yields a Retrofit that belongs to this
            // binding alone.
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson()/retrofit2.Retrofit", RetrofitModule::class.java, javaClass.classLoader) as Binding<Retrofit>
            bringApiGson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringApiGson()/com.google.gson.Gson", RetrofitModule::class.java, javaClass.classLoader) as Binding<Gson>
            bringApiEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", RetrofitModule::class.java, javaClass.classLoader) as Binding<BringEndpoints>
            // Requests the non-secure client. It is the only binding in this file that uses the
            // OkHttpBringNonSecureAPI key.
            okHttpBringNonSecureAPI = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringNonSecureAPI()/okhttp3.OkHttpClient", RetrofitModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", RetrofitModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
        }

        override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
            set.add(retrofit)
            set.add(bringApiGson)
            set.add(bringApiEndpoints)
            set.add(okHttpBringNonSecureAPI)
            set.add(loggingInterceptor)
        }

        override fun get(): Retrofit {
            // As a singleton, this runs once per graph, and both the secure Retrofit and the auth
            // service reuse its result.
            return module.providesRetrofitBringNonSecureAPI(retrofit.get(), bringApiGson.get(), bringApiEndpoints.get(), okHttpBringNonSecureAPI.get(), loggingInterceptor.get())
        }
    }

    /**
     * The singleton flag is false, so each get runs providesBaseRetrofit again and returns a
     * distinct Retrofit. Two bindings depend on it.
     */
    class `ProvidesBaseRetrofit$Bring_Lib_productionReleaseProvidesAdapter` : ProvidesBinding<Retrofit> {

        private val module: RetrofitModule

        /**
         * The key is split across two string literals. Joined, it must equal the
         * RetrofitBaseNoGson key used in getBindings and in both attach calls that request it.
         */
        constructor(module: RetrofitModule) : super(
                "@ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson()/retrofit2" +
                        ".Retrofit",
                false,
                "ch.evtevex.bring.lib.rest.retrofit.RetrofitModule",
                "providesBaseRetrofit\$Bring_Lib_productionRelease") {
            this.module = module
            setLibrary(true)
        }

        override fun get(): Retrofit {
            return module.providesBaseRetrofit()
        }
    }

    /**
     * All three arrays are empty. The module declares no injection entry points, no static
     * injections and no included modules, so every outside dependency comes from other modules
     * through the incomplete-module setting.
     */
    companion object {

        private val INJECTS: Array<String> = arrayOf()

        private val STATIC_INJECTIONS: Array<Class<*>> = arrayOf()

        private val INCLUDES: Array<Class<*>> = arrayOf()
    }
}
