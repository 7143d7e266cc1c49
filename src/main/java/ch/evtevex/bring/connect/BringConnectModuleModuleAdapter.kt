/*
 * Registers each @Provides method of BringConnectModule with the Dagger 1 runtime without
 * reflection. getBindings contributes one ProvidesBinding per provider, keyed by the provided
 * type's name; each binding asks the Linker for its dependencies in attach, reports them from
 * getDependencies for graph validation, and in get reads them and calls the matching module
 * method. The runtime must call attach before getDependencies or get, because the dependency
 * fields stay null until then and every !! read would throw. The companion arrays give the
 * ModuleAdapter constructor the injects keys, static injections and included module.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectBrackService
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectReweService
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectService
import ch.evtevex.bring.connect.rest.service.BringConnectBrackService
import ch.evtevex.bring.connect.rest.service.BringConnectService
import ch.evtevex.bring.core.BringModelManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringLocationManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager

import com.google.gson.Gson

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * A manifest of `@Provides` methods for [BringConnectModule].
 */
class `BringConnectModule$$ModuleAdapter` : ModuleAdapter<BringConnectModule>(BringConnectModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

	/**
	 * Builds the module through its no-argument constructor; every binding created in getBindings
	 * holds this one instance and calls its providers on it.
	 */
	public override fun newModule(): BringConnectModule = BringConnectModule()

	/**
	 * Each key must equal the type name a dependent requests; the two manager providers share a
	 * method name but are registered under two distinct keys, so both types can be injected.
	 */
	public override fun getBindings(
			BINDINGS: BindingsGroup, module: BringConnectModule) {
		BINDINGS.contributeProvidesBinding("ch.evtevex.bring.connect.BringConnectManager", ProvidesBringConnectManagerProvidesAdapter(module))
		// Bound under BringConnectResetManager even though the recorded method name matches the
		// entry above.
		BINDINGS.contributeProvidesBinding("ch.evtevex.bring.connect.BringConnectResetManager", ProvidesBringConnectManagerProvidesAdapter2(module))
		// Three other bindings in this adapter request this key, so all three receive the one
		// singleton interceptor.
		BINDINGS.contributeProvidesBinding("ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor", ProvidesConnectAuthorizationInterceptorProvidesAdapter(module))
		BINDINGS.contributeProvidesBinding("ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectService", ProvidesRetrofitBringConnectServiceProvidesAdapter(module))
		BINDINGS.contributeProvidesBinding("ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectBrackService", ProvidesRetrofitBringConnectBrackServiceProvidesAdapter(module))
		BINDINGS.contributeProvidesBinding("ch.evtevex.bring.connect.BringConnectTracking", ProvidesBringConnectTrackingProvidesAdapter(module))
		// The adapter's class name keeps the suffix of the internal provider's JVM name; renaming
		// that provider means renaming this class and its recorded method string.
		BINDINGS.contributeProvidesBinding("ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectReweService", `ProvidesRetrofitBringConnectReweService$Bring_Connect_productionReleaseProvidesAdapter`(module))
	}

	class ProvidesBringConnectManagerProvidesAdapter(module: BringConnectModule) : ProvidesBinding<BringConnectManager>("ch.evtevex.bring.connect.BringConnectManager", true, "ch.evtevex.bring.connect.BringConnectModule", "providesBringConnectManager") {

		/**
		 * Each dependency field stays null until attach fills it from the linker.
		 */
		private var connectService: Binding<BringConnectService>? = null
		private var connectSettings: Binding<BringConnectSettings>? = null
		private var bringModelManager: Binding<BringModelManager>? = null
		private var bringModel: Binding<BringModel>? = null
		private var userSettings: Binding<BringUserSettings>? = null
		private var locationManager: Binding<BringLocationManager>? = null
		private var localApiTokenStore: Binding<BringLocalApiTokenStore>? = null
		private var connectAuthorizationInterceptor: Binding<BringConnectAuthorizationInterceptor>? = null
		/**
		 * The module instance whose provider get invokes; assigned once in init and never
		 * replaced.
		 */
		private val module: BringConnectModule

		init {
			// Mirrors library = true on the module, so the graph does not flag this binding when
			// nothing injects it.
			setLibrary(true)
			this.module = module
		}

		/**
		 * Requests all eight dependencies by fully qualified type name; the module class is passed
		 * as the requester, and the class loader is this adapter's own.
		 */
		override fun attach(linker: Linker) {
			connectService = linker.requestBinding("ch.evtevex.bring.connect.rest.service.BringConnectService", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringConnectService>
			connectSettings = linker.requestBinding("ch.evtevex.bring.connect.persistence.BringConnectSettings", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringConnectSettings>
			bringModelManager = linker.requestBinding("ch.evtevex.bring.core.BringModelManager", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringModelManager>
			bringModel = linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringModel>
			userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringUserSettings>
			locationManager = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringLocationManager", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringLocationManager>
			localApiTokenStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringLocalApiTokenStore>
			connectAuthorizationInterceptor = linker.requestBinding("ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringConnectAuthorizationInterceptor>
		}

		/**
		 * Only getBindings is filled, with the bindings get reads; injectMembersBindings stays
		 * empty because no members are injected into the result.
		 */
		override fun getDependencies(
				getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(connectService!!)
			getBindings.add(connectSettings!!)
			getBindings.add(bringModelManager!!)
			getBindings.add(bringModel!!)
			getBindings.add(userSettings!!)
			getBindings.add(locationManager!!)
			getBindings.add(localApiTokenStore!!)
			getBindings.add(connectAuthorizationInterceptor!!)
		}

		/**
		 * Arguments follow the provider's parameter order, token store before interceptor; the
		 * provider then reorders them for the BringConnectManager constructor.
		 */
		override fun get(): BringConnectManager = module.providesBringConnectManager(connectService!!.get(), connectSettings!!.get(), bringModelManager!!.get(), bringModel!!.get(), userSettings!!.get(), locationManager!!.get(), localApiTokenStore!!.get(), connectAuthorizationInterceptor!!.get())

	}

	/**
	 * Records the shared name providesBringConnectManager; the call in get resolves to the
	 * five-parameter overload by its argument types, which is how it reaches the reset manager
	 * provider.
	 */
	class ProvidesBringConnectManagerProvidesAdapter2(module: BringConnectModule) : ProvidesBinding<BringConnectResetManager>("ch.evtevex.bring.connect.BringConnectResetManager", true, "ch.evtevex.bring.connect.BringConnectModule", "providesBringConnectManager") {

		private var connectBrackService: Binding<BringConnectBrackService>? = null
		private var connectSettings: Binding<BringConnectSettings>? = null
		private var connectAuthorizationInterceptor: Binding<BringConnectAuthorizationInterceptor>? = null
		private var localApiTokenStore: Binding<BringLocalApiTokenStore>? = null
		private var crashReporting: Binding<BringCrashReporting>? = null
		private val module: BringConnectModule

		init {
			setLibrary(true)
			this.module = module
		}

		/**
		 * Requests the same interceptor and token store keys as the manager binding above, so both
		 * managers receive the same singleton instances.
		 */
		override fun attach(linker: Linker) {
			connectBrackService = linker.requestBinding("ch.evtevex.bring.connect.rest.service.BringConnectBrackService", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringConnectBrackService>
			connectSettings = linker.requestBinding("ch.evtevex.bring.connect.persistence.BringConnectSettings", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringConnectSettings>
			connectAuthorizationInterceptor = linker.requestBinding("ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringConnectAuthorizationInterceptor>
			localApiTokenStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringLocalApiTokenStore>
			crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
		}

		/**
		 * Lists all five bindings get reads, so a missing one is found during validation rather
		 * than on the first get.
		 */
		override fun getDependencies(
				getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(connectBrackService!!)
			getBindings.add(connectSettings!!)
			getBindings.add(connectAuthorizationInterceptor!!)
			getBindings.add(localApiTokenStore!!)
			getBindings.add(crashReporting!!)
		}

		/**
		 * Argument order here matches the five-parameter provider: Brack service, settings,
		 * interceptor, token store, crash reporting.
		 */
		override fun get(): BringConnectResetManager = module.providesBringConnectManager(connectBrackService!!.get(), connectSettings!!.get(), connectAuthorizationInterceptor!!.get(), localApiTokenStore!!.get(), crashReporting!!.get())

	}

	/**
	 * Has no dependencies, so it keeps the inherited attach and getDependencies and only overrides
	 * get.
	 */
	class ProvidesConnectAuthorizationInterceptorProvidesAdapter(module: BringConnectModule) : ProvidesBinding<BringConnectAuthorizationInterceptor>("ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor", true, "ch.evtevex.bring.connect.BringConnectModule", "providesConnectAuthorizationInterceptor") {

		private val module: BringConnectModule

		init {
			setLibrary(true)
			this.module = module
		}

		/**
		 * The provider takes no arguments; with the singleton flag the same interceptor goes to
		 * both managers and to the Connect service's client.
		 */
		override fun get(): BringConnectAuthorizationInterceptor = module.providesConnectAuthorizationInterceptor()

	}

	/**
	 * The only Retrofit binding that depends on the authorization interceptor.
	 */
	class ProvidesRetrofitBringConnectServiceProvidesAdapter(module: BringConnectModule) : ProvidesBinding<RetrofitBringConnectService>("ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectService", true, "ch.evtevex.bring.connect.BringConnectModule", "providesRetrofitBringConnectService") {

		private var bringEndpoints: Binding<BringEndpoints>? = null
		private var okHttpBringSecureAPI: Binding<OkHttpClient>? = null
		private var loggingInterceptor: Binding<BringHttpLoggingInterceptor>? = null
		private var retrofitBase: Binding<Retrofit>? = null
		private var connectAuthorizationInterceptor: Binding<BringConnectAuthorizationInterceptor>? = null
		private val module: BringConnectModule

		init {
			setLibrary(true)
			this.module = module
		}

		override fun attach(linker: Linker) {
			bringEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringEndpoints>
			// Requests the secure client, matching the provider's @OkHttpBringSecureAPI parameter.
			okHttpBringSecureAPI = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", BringConnectModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
			loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
			// This binding and the Brack one request the secure core Retrofit base; the Rewe
			// binding requests the no-Gson base instead.
			retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", BringConnectModule::class.java, javaClass.classLoader) as Binding<Retrofit>
			connectAuthorizationInterceptor = linker.requestBinding("ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringConnectAuthorizationInterceptor>
		}

		/**
		 * Reports all five dependencies, including the interceptor, so validation covers the whole
		 * chain the Connect client is built from.
		 */
		override fun getDependencies(
				getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(bringEndpoints!!)
			getBindings.add(okHttpBringSecureAPI!!)
			getBindings.add(loggingInterceptor!!)
			getBindings.add(retrofitBase!!)
			getBindings.add(connectAuthorizationInterceptor!!)
		}

		/**
		 * Argument order matches the provider: endpoints, secure client, logging interceptor,
		 * Retrofit base, authorization interceptor.
		 */
		override fun get(): RetrofitBringConnectService = module.providesRetrofitBringConnectService(bringEndpoints!!.get(), okHttpBringSecureAPI!!.get(), loggingInterceptor!!.get(), retrofitBase!!.get(), connectAuthorizationInterceptor!!.get())

	}

	/**
	 * Four dependencies and no authorization interceptor, matching its provider.
	 */
	class ProvidesRetrofitBringConnectBrackServiceProvidesAdapter(module: BringConnectModule) : ProvidesBinding<RetrofitBringConnectBrackService>("ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectBrackService", true, "ch.evtevex.bring.connect.BringConnectModule", "providesRetrofitBringConnectBrackService") {

		private var bringEndpoints: Binding<BringEndpoints>? = null
		private var okHttpBasic: Binding<OkHttpClient>? = null
		private var loggingInterceptor: Binding<BringHttpLoggingInterceptor>? = null
		private var retrofitBase: Binding<Retrofit>? = null
		private val module: BringConnectModule

		init {
			setLibrary(true)
			this.module = module
		}

		override fun attach(linker: Linker) {
			bringEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringEndpoints>
			// Requests the basic client rather than the secure one, matching the provider's
			// @OkHttpBasic parameter.
			okHttpBasic = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringConnectModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
			loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
			retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", BringConnectModule::class.java, javaClass.classLoader) as Binding<Retrofit>
		}

		override fun getDependencies(
				getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(bringEndpoints!!)
			getBindings.add(okHttpBasic!!)
			getBindings.add(loggingInterceptor!!)
			getBindings.add(retrofitBase!!)
		}

		/**
		 * Argument order matches the provider: endpoints, basic client, logging interceptor,
		 * Retrofit base.
		 */
		override fun get(): RetrofitBringConnectBrackService = module.providesRetrofitBringConnectBrackService(bringEndpoints!!.get(), okHttpBasic!!.get(), loggingInterceptor!!.get(), retrofitBase!!.get())

	}

	/**
	 * Two dependencies, both tracking helpers, passed straight to the BringConnectTracking
	 * constructor by the provider.
	 */
	class ProvidesBringConnectTrackingProvidesAdapter(module: BringConnectModule) : ProvidesBinding<BringConnectTracking>("ch.evtevex.bring.connect.BringConnectTracking", true, "ch.evtevex.bring.connect.BringConnectModule", "providesBringConnectTracking") {

		private var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>? = null
		private var bringTrackingManager: Binding<BringTrackingManager>? = null
		private val module: BringConnectModule

		init {
			setLibrary(true)
			this.module = module
		}

		/**
		 * Both keys are unqualified type names, so any unqualified binding of these types in the
		 * graph satisfies them.
		 */
		override fun attach(linker: Linker) {
			googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
			bringTrackingManager = linker.requestBinding("ch.evtevex.bring.tracking.bringtracking.BringTrackingManager", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringTrackingManager>
		}

		override fun getDependencies(
				getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(googleAnalyticsTracker!!)
			getBindings.add(bringTrackingManager!!)
		}

		/**
		 * Called once per graph because of the singleton flag; later requests reuse the result.
		 */
		override fun get(): BringConnectTracking = module.providesBringConnectTracking(googleAnalyticsTracker!!.get(), bringTrackingManager!!.get())

	}

	/**
	 * The recorded method string includes the suffix, and the escaped dollar sign keeps it literal
	 * inside the Kotlin string.
	 */
	class `ProvidesRetrofitBringConnectReweService$Bring_Connect_productionReleaseProvidesAdapter`(module: BringConnectModule) : ProvidesBinding<RetrofitBringConnectReweService>("ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectReweService", true, "ch.evtevex.bring.connect.BringConnectModule", "providesRetrofitBringConnectReweService\$Bring_Connect_productionRelease") {

		private var retrofitBase: Binding<Retrofit>? = null
		private var okHttpBasic: Binding<OkHttpClient>? = null
		private var gson: Binding<Gson>? = null
		private var loggingInterceptor: Binding<BringHttpLoggingInterceptor>? = null
		private val module: BringConnectModule

		init {
			setLibrary(true)
			this.module = module
		}

		override fun attach(linker: Linker) {
			// Requests the no-Gson Retrofit base, unlike the other two Retrofit bindings.
			retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson()/retrofit2.Retrofit", BringConnectModule::class.java, javaClass.classLoader) as Binding<Retrofit>
			okHttpBasic = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringConnectModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
			// Gson comes from the @BringBaseGson qualifier and is passed separately because its
			// Retrofit base carries none.
			gson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringBaseGson()/com.google.gson.Gson", BringConnectModule::class.java, javaClass.classLoader) as Binding<Gson>
			loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringConnectModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
		}

		/**
		 * Reports the four dependencies in the same order attach requested them.
		 */
		override fun getDependencies(
				getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(retrofitBase!!)
			getBindings.add(okHttpBasic!!)
			getBindings.add(gson!!)
			getBindings.add(loggingInterceptor!!)
		}

		/**
		 * Argument order matches the provider: Retrofit base, basic client, Gson, logging
		 * interceptor.
		 */
		override fun get(): RetrofitBringConnectReweService = module.providesRetrofitBringConnectReweService(retrofitBase!!.get(), okHttpBasic!!.get(), gson!!.get(), loggingInterceptor!!.get())

	}

	/**
	 * Initialized when the class loads, so the values exist before the superclass constructor
	 * reads them.
	 */
	companion object {
		/**
		 * Keys with the members/ prefix name members-injection targets, one for each activity in
		 * the module's injects list.
		 */
		private val INJECTS = arrayOf("members/ch.evtevex.bring.connect.ui.checkoutinfo.BringConnectCheckoutInfoActivity", "members/ch.evtevex.bring.connect.ui.settings.BringConnectSettingsActivity")
		/**
		 * Empty: the module declares no static injections.
		 */
		private val STATIC_INJECTIONS = arrayOfNulls<Class<*>>(0)
		/**
		 * Must list the same modules as includes on the module annotation.
		 */
		private val INCLUDES = arrayOf(BringConnectFlavorModule::class.java)
	}

}
