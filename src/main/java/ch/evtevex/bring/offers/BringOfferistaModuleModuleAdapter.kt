/*
 * Registers the four provider methods of BringOfferistaModule with the Dagger 1 runtime graph.
 * getBindings contributes one ProvidesBinding per method under a string key. During linking, each
 * binding's attach asks the Linker for its inputs by key, getDependencies reports those inputs for
 * graph validation, and get calls the module method with the resolved values. The service binding
 * requests the URL and authorization keys that this same adapter contributes, so the key strings
 * on both sides must match exactly.
 */
package ch.evtevex.bring.offers

import android.content.Context

import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaService

import com.google.gson.Gson

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Binding adapter for [BringOfferistaModule]; its class name is looked up by Dagger.
 */
@Suppress("UNCHECKED_CAST")
class `BringOfferistaModule$$ModuleAdapter` : ModuleAdapter<BringOfferistaModule> {
  /**
   * All three arrays are empty because the module declares no injects, static injections or
   * includes.
   */
  companion object {
    private val INJECTS: Array<String> = arrayOf()
    private val STATIC_INJECTIONS: Array<Class<*>> = arrayOf()
    private val INCLUDES: Array<Class<*>> = arrayOf()
  }

  constructor() : super(BringOfferistaModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true)

  override fun getBindings(methodsByKey: BindingsGroup, module: BringOfferistaModule) {
    methodsByKey.contributeProvidesBinding("@ch.evtevex.bring.offers.OfferistaAPIBaseURL()/java.lang.String", `ProvidesOfferistaApiBaseUrl$Bring_Offers_productionReleaseProvidesAdapter`(module))
    methodsByKey.contributeProvidesBinding("@ch.evtevex.bring.offers.OfferistaAPIAuthorization()/java.lang.String", `ProvidesOfferistaApiAuthorization$Bring_Offers_productionReleaseProvidesAdapter`(module))
    methodsByKey.contributeProvidesBinding("ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaService", `ProvidesRetrofitOfferistaService$Bring_Offers_productionReleaseProvidesAdapter`(module))
    methodsByKey.contributeProvidesBinding("@ch.evtevex.bring.offers.OfferistaAppVersionName()/java.lang.String", `ProvidesOfferistaAppVersionName$Bring_Offers_productionReleaseProvidesAdapter`(module))
  }

  /**
   * Used when the graph is built without a module instance being passed in.
   */
  override fun newModule(): BringOfferistaModule = BringOfferistaModule()

  /**
   * Binding for the qualified base URL string; its value depends on Context and the implementation
   * decider.
   */
  class `ProvidesOfferistaApiBaseUrl$Bring_Offers_productionReleaseProvidesAdapter` : ProvidesBinding<String> {
    private val module: BringOfferistaModule
    private lateinit var context: Binding<Context>
    private lateinit var implementationDecider: Binding<BringOffersImplementationDecider>

    // The true argument marks the binding as a singleton, matching @Singleton, so get runs once
    // and the result is reused. The module class and method name identify the provider in
    // diagnostics, and the method name uses the JVM name of the internal function.
    constructor(module: BringOfferistaModule) : super("@ch.evtevex.bring.offers.OfferistaAPIBaseURL()/java.lang.String", true, "ch.evtevex.bring.offers.BringOfferistaModule", "providesOfferistaApiBaseUrl\$Bring_Offers_productionRelease") {
      this.module = module
      // As a library binding, it is not reported if nothing in the graph requests it.
      setLibrary(true)
    }

    // attach must run before get; calling get first would throw on an uninitialized lateinit
    // field.
    override fun attach(linker: Linker) {
      // BringOfferistaModule is passed as the requester so that an unresolved Context is reported
      // against this module.
      context = linker.requestBinding("android.content.Context", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<Context>
      implementationDecider = linker.requestBinding("ch.evtevex.bring.offers.manager.BringOffersImplementationDecider", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<BringOffersImplementationDecider>
    }

    // Only plain get-dependencies are listed, because the provider injects no members.
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(context)
      getBindings.add(implementationDecider)
    }

    override fun get(): String = module.providesOfferistaApiBaseUrl(context.get(), implementationDecider.get())
  }

  /**
   * Same shape as the base URL binding, with the authorization key; it resolves the same two
   * inputs and switches the same way.
   */
  class `ProvidesOfferistaApiAuthorization$Bring_Offers_productionReleaseProvidesAdapter` : ProvidesBinding<String> {
    private val module: BringOfferistaModule
    private lateinit var context: Binding<Context>
    private lateinit var implementationDecider: Binding<BringOffersImplementationDecider>

    constructor(module: BringOfferistaModule) : super("@ch.evtevex.bring.offers.OfferistaAPIAuthorization()/java.lang.String", true, "ch.evtevex.bring.offers.BringOfferistaModule", "providesOfferistaApiAuthorization\$Bring_Offers_productionRelease") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      context = linker.requestBinding("android.content.Context", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<Context>
      implementationDecider = linker.requestBinding("ch.evtevex.bring.offers.manager.BringOffersImplementationDecider", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<BringOffersImplementationDecider>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(context)
      getBindings.add(implementationDecider)
    }

    override fun get(): String = module.providesOfferistaApiAuthorization(context.get(), implementationDecider.get())
  }

  /**
   * Binding for the Offerista service, with six inputs that together describe the client, the
   * converter and the endpoint.
   */
  class `ProvidesRetrofitOfferistaService$Bring_Offers_productionReleaseProvidesAdapter` : ProvidesBinding<RetrofitOfferistaService> {
    private val module: BringOfferistaModule
    private lateinit var retrofitBase: Binding<Retrofit>
    private lateinit var okHttpBasic: Binding<OkHttpClient>
    private lateinit var baseUrl: Binding<String>
    private lateinit var authorization: Binding<String>
    private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>
    private lateinit var bringApiGson: Binding<Gson>

    constructor(module: BringOfferistaModule) : super("ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaService", true, "ch.evtevex.bring.offers.BringOfferistaModule", "providesRetrofitOfferistaService\$Bring_Offers_productionRelease") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson()/retrofit2.Retrofit", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<Retrofit>
      okHttpBasic = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
      // These two keys are contributed by this adapter itself, so the service is only built after
      // the URL and authorization bindings resolve.
      baseUrl = linker.requestBinding("@ch.evtevex.bring.offers.OfferistaAPIBaseURL()/java.lang.String", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<String>
      authorization = linker.requestBinding("@ch.evtevex.bring.offers.OfferistaAPIAuthorization()/java.lang.String", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<String>
      loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
      // The Gson key carries the BringApiGson qualifier, so an unqualified Gson in the graph would
      // not satisfy it.
      bringApiGson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringApiGson()/com.google.gson.Gson", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<Gson>
    }

    /**
     * Every input is reported here so that linking fails early if any of the six keys is missing.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(retrofitBase)
      getBindings.add(okHttpBasic)
      getBindings.add(baseUrl)
      getBindings.add(authorization)
      getBindings.add(loggingInterceptor)
      getBindings.add(bringApiGson)
    }

    /**
     * The arguments follow the parameter order of providesRetrofitOfferistaService; baseUrl and
     * authorization are both String, so swapping them would still compile but send the wrong
     * values.
     */
    override fun get(): RetrofitOfferistaService = module.providesRetrofitOfferistaService(retrofitBase.get(), okHttpBasic.get(), baseUrl.get(), authorization.get(), loggingInterceptor.get(), bringApiGson.get())
  }

  /**
   * Binding for the app version name; it needs only Context.
   */
  class `ProvidesOfferistaAppVersionName$Bring_Offers_productionReleaseProvidesAdapter` : ProvidesBinding<String> {
    private val module: BringOfferistaModule
    private lateinit var context: Binding<Context>

    constructor(module: BringOfferistaModule) : super("@ch.evtevex.bring.offers.OfferistaAppVersionName()/java.lang.String", true, "ch.evtevex.bring.offers.BringOfferistaModule", "providesOfferistaAppVersionName\$Bring_Offers_productionRelease") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      context = linker.requestBinding("android.content.Context", BringOfferistaModule::class.java, javaClass.classLoader) as Binding<Context>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(context)
    }

    /**
     * Because the binding is a singleton, the package lookup runs once and later requests get the
     * same string.
     */
    override fun get(): String = module.providesOfferistaAppVersionName(context.get())
  }
}
