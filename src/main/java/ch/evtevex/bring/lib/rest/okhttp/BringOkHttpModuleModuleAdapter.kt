/*
 * Registers each provider method of BringOkHttpModule with the Dagger 1 runtime, one binding per
 * method, under string keys of the form "@Qualifier()/type" or a bare type name. Each nested
 * adapter has the same lifecycle: attach asks the Linker for the bindings of the method's
 * parameters and keeps them in lateinit fields. get reads those bindings and calls the module
 * method, and getDependencies reports them so the graph can be checked. attach must run before get
 * or getDependencies, because the fields stay unset until then and reading them earlier throws.
 */
package ch.evtevex.bring.lib.rest.okhttp

import android.content.Context
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import okhttp3.OkHttpClient

/**
 * The arguments give the module class, no injectable types, no static injections, no overrides, no
 * included modules, complete = false and library = true, matching the flags on the module
 * annotation.
 */
class `BringOkHttpModule$$ModuleAdapter` : ModuleAdapter<BringOkHttpModule>(BringOkHttpModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {
  /**
   * BringOkHttpModule holds no state, so a plain new instance is all the adapters need.
   */
  override fun newModule(): BringOkHttpModule {
    return BringOkHttpModule()
  }

  /**
   * Each key must match, character for character, the key a consumer requests; the OkHttpBasic
   * key, for example, is what the four derived adapters ask for in attach, and a mismatch would
   * leave that request unresolved when the graph links.
   */
  override fun getBindings(map: BindingsGroup, `object`: BringOkHttpModule) {
    // All seven adapters share the module instance passed in as object.
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", `CreateOkHttpBasic$Bring_Lib_productionReleaseProvidesAdapter`(`object`))
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", `ProvidesOkHttpBringHeadersAndTokenAuthorization$Bring_Lib_productionReleaseProvidesAdapter`(`object`))
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringNonSecureAPI()/okhttp3.OkHttpClient", `ProvidesOkHttpBringHeadersClient$Bring_Lib_productionReleaseProvidesAdapter`(`object`))
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpPlainOffline()/okhttp3.OkHttpClient", `ProvidesPlainOfflineOkHttpClient$Bring_Lib_productionReleaseProvidesAdapter`(`object`))
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPIOffline()/okhttp3.OkHttpClient", `ProvidesBringSecureAPIOfflineClient$Bring_Lib_productionReleaseProvidesAdapter`(`object`))
    map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", `ProvidesLoggingInterceptor$Bring_Lib_productionReleaseProvidesAdapter`(`object`))
    map.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled()/java.lang.Boolean", `ProvidesBringRestLoggingEnabled$Bring_Lib_productionReleaseProvidesAdapter`(`object`))
  }

  class `CreateOkHttpBasic$Bring_Lib_productionReleaseProvidesAdapter`(module: BringOkHttpModule) : ProvidesBinding<OkHttpClient>("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", true, "ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule", "createOkHttpBasic\$Bring_Lib_productionRelease") {
    private val module: BringOkHttpModule

    /**
     * Set in attach; holding bindings rather than values lets get fetch each dependency only when
     * a client is built.
     */
    private lateinit var context: Binding<Context>
    private lateinit var okHttpCacheDisabled: Binding<Boolean>
    /**
     * BringInterceptors is requested by its plain type name, with no qualifier.
     */
    private lateinit var additionalInterceptors: Binding<BringInterceptors>

    init {
      this.module = module
      // A library binding is not reported as unused when nothing in the graph injects it.
      setLibrary(true)
    }

    /**
     * Each request names the key, the class that needs it and the class loader used to find the
     * binding; the casts are unchecked, so a binding of another type under the same key would only
     * fail once get runs.
     */
    override fun attach(linker: Linker) {
      context = linker.requestBinding("android.content.Context", BringOkHttpModule::class.java, `CreateOkHttpBasic$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<Context>
      // This module has no provider for the flag, so it must come from another module in the
      // graph, which is why the module is marked incomplete.
      okHttpCacheDisabled = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpCacheDisabled()/java.lang.Boolean", BringOkHttpModule::class.java, `CreateOkHttpBasic$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<Boolean>
      additionalInterceptors = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors", BringOkHttpModule::class.java, `CreateOkHttpBasic$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringInterceptors>
    }

    /**
     * Reads each dependency's value and builds the client; holding on to the single instance is
     * left to the runtime because of the singleton flag.
     */
    override fun get(): OkHttpClient {
      return module.createOkHttpBasic(context.get(), okHttpCacheDisabled.get(), additionalInterceptors.get())
    }

    /**
     * Only provision dependencies are listed; injectMembersBindings is left untouched since the
     * method has no members to inject.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(context)
      getBindings.add(okHttpCacheDisabled)
      getBindings.add(additionalInterceptors)
    }
  }

  /**
   * Singleton binding for the secure client; its four bindings mirror the parameters of
   * providesOkHttpBringHeadersAndTokenAuthorization.
   */
  class `ProvidesOkHttpBringHeadersAndTokenAuthorization$Bring_Lib_productionReleaseProvidesAdapter`(module: BringOkHttpModule) : ProvidesBinding<OkHttpClient>("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI()/okhttp3.OkHttpClient", true, "ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule", "providesOkHttpBringHeadersAndTokenAuthorization\$Bring_Lib_productionRelease") {
    private val module: BringOkHttpModule

    private lateinit var okHttpPlain: Binding<OkHttpClient>
    private lateinit var bringHeadersInterceptor: Binding<BringHeadersInterceptor>
    private lateinit var bringTokenAuthorizationInterceptor: Binding<BringTokenAuthorizationInterceptor>
    private lateinit var additionalInterceptors: Binding<BringInterceptors>

    init {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // Requesting the OkHttpBasic key ties this client to the shared base singleton, so its cache
      // and timeouts carry over.
      okHttpPlain = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringOkHttpModule::class.java, `ProvidesOkHttpBringHeadersAndTokenAuthorization$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<OkHttpClient>
      bringHeadersInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHeadersInterceptor", BringOkHttpModule::class.java, `ProvidesOkHttpBringHeadersAndTokenAuthorization$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringHeadersInterceptor>
      bringTokenAuthorizationInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringTokenAuthorizationInterceptor", BringOkHttpModule::class.java, `ProvidesOkHttpBringHeadersAndTokenAuthorization$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringTokenAuthorizationInterceptor>
      additionalInterceptors = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors", BringOkHttpModule::class.java, `ProvidesOkHttpBringHeadersAndTokenAuthorization$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringInterceptors>
    }

    override fun get(): OkHttpClient {
      // With the singleton flag set, the runtime calls this once and hands out the same client
      // afterwards.
      return module.providesOkHttpBringHeadersAndTokenAuthorization(okHttpPlain.get(), bringHeadersInterceptor.get(), bringTokenAuthorizationInterceptor.get(), additionalInterceptors.get())
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(okHttpPlain)
      getBindings.add(bringHeadersInterceptor)
      getBindings.add(bringTokenAuthorizationInterceptor)
      getBindings.add(additionalInterceptors)
    }
  }

  /**
   * Singleton binding for the headers-only client, so it requests no token interceptor binding.
   */
  class `ProvidesOkHttpBringHeadersClient$Bring_Lib_productionReleaseProvidesAdapter`(module: BringOkHttpModule) : ProvidesBinding<OkHttpClient>("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringNonSecureAPI()/okhttp3.OkHttpClient", true, "ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule", "providesOkHttpBringHeadersClient\$Bring_Lib_productionRelease") {
    private val module: BringOkHttpModule

    private lateinit var okHttpPlain: Binding<OkHttpClient>
    private lateinit var bringHeadersInterceptor: Binding<BringHeadersInterceptor>
    private lateinit var additionalInterceptors: Binding<BringInterceptors>

    init {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      okHttpPlain = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringOkHttpModule::class.java, `ProvidesOkHttpBringHeadersClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<OkHttpClient>
      bringHeadersInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHeadersInterceptor", BringOkHttpModule::class.java, `ProvidesOkHttpBringHeadersClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringHeadersInterceptor>
      additionalInterceptors = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors", BringOkHttpModule::class.java, `ProvidesOkHttpBringHeadersClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringInterceptors>
    }

    override fun get(): OkHttpClient {
      return module.providesOkHttpBringHeadersClient(okHttpPlain.get(), bringHeadersInterceptor.get(), additionalInterceptors.get())
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(okHttpPlain)
      getBindings.add(bringHeadersInterceptor)
      getBindings.add(additionalInterceptors)
    }
  }

  class `ProvidesPlainOfflineOkHttpClient$Bring_Lib_productionReleaseProvidesAdapter`(module: BringOkHttpModule) : ProvidesBinding<OkHttpClient>("@ch.evtevex.bring.lib.rest.okhttp.OkHttpPlainOffline()/okhttp3.OkHttpClient", false, "ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule", "providesPlainOfflineOkHttpClient\$Bring_Lib_productionRelease") {
    private val module: BringOkHttpModule

    private lateinit var okHttpPlain: Binding<OkHttpClient>
    private lateinit var bringHeadersInterceptor: Binding<BringHeadersInterceptor>
    private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>
    private lateinit var additionalInterceptors: Binding<BringInterceptors>
    private lateinit var bringNetworkUtil: Binding<BringNetworkUtil>

    init {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      okHttpPlain = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringOkHttpModule::class.java, `ProvidesPlainOfflineOkHttpClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<OkHttpClient>
      bringHeadersInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHeadersInterceptor", BringOkHttpModule::class.java, `ProvidesPlainOfflineOkHttpClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringHeadersInterceptor>
      // Same key as the binding the logging adapter below registers, so this client receives that
      // singleton logging interceptor.
      loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringOkHttpModule::class.java, `ProvidesPlainOfflineOkHttpClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringHttpLoggingInterceptor>
      additionalInterceptors = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors", BringOkHttpModule::class.java, `ProvidesPlainOfflineOkHttpClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringInterceptors>
      // BringNetworkUtil has no provider in this module and must be bound elsewhere.
      bringNetworkUtil = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringOkHttpModule::class.java, `ProvidesPlainOfflineOkHttpClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringNetworkUtil>
    }

    override fun get(): OkHttpClient {
      // The module method wraps bringNetworkUtil in a new offline cache interceptor on each call.
      return module.providesPlainOfflineOkHttpClient(okHttpPlain.get(), bringHeadersInterceptor.get(), loggingInterceptor.get(), additionalInterceptors.get(), bringNetworkUtil.get())
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(okHttpPlain)
      getBindings.add(bringHeadersInterceptor)
      getBindings.add(loggingInterceptor)
      getBindings.add(additionalInterceptors)
      getBindings.add(bringNetworkUtil)
    }
  }

  /**
   * Also not a singleton, so each injection builds a new secure offline client; unlike the plain
   * offline adapter it requests no logging interceptor.
   */
  class `ProvidesBringSecureAPIOfflineClient$Bring_Lib_productionReleaseProvidesAdapter`(module: BringOkHttpModule) : ProvidesBinding<OkHttpClient>("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPIOffline()/okhttp3.OkHttpClient", false, "ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule", "providesBringSecureAPIOfflineClient\$Bring_Lib_productionRelease") {
    private val module: BringOkHttpModule

    private lateinit var okHttpPlain: Binding<OkHttpClient>
    private lateinit var bringHeadersInterceptor: Binding<BringHeadersInterceptor>
    private lateinit var bringTokenAuthorizationInterceptor: Binding<BringTokenAuthorizationInterceptor>
    private lateinit var additionalInterceptors: Binding<BringInterceptors>
    private lateinit var bringNetworkUtil: Binding<BringNetworkUtil>

    init {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      okHttpPlain = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringOkHttpModule::class.java, `ProvidesBringSecureAPIOfflineClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<OkHttpClient>
      bringHeadersInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHeadersInterceptor", BringOkHttpModule::class.java, `ProvidesBringSecureAPIOfflineClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringHeadersInterceptor>
      bringTokenAuthorizationInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringTokenAuthorizationInterceptor", BringOkHttpModule::class.java, `ProvidesBringSecureAPIOfflineClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringTokenAuthorizationInterceptor>
      additionalInterceptors = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors", BringOkHttpModule::class.java, `ProvidesBringSecureAPIOfflineClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringInterceptors>
      bringNetworkUtil = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringOkHttpModule::class.java, `ProvidesBringSecureAPIOfflineClient$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<BringNetworkUtil>
    }

    override fun get(): OkHttpClient {
      return module.providesBringSecureAPIOfflineClient(okHttpPlain.get(), bringHeadersInterceptor.get(), bringTokenAuthorizationInterceptor.get(), additionalInterceptors.get(), bringNetworkUtil.get())
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(okHttpPlain)
      getBindings.add(bringHeadersInterceptor)
      getBindings.add(bringTokenAuthorizationInterceptor)
      getBindings.add(additionalInterceptors)
      getBindings.add(bringNetworkUtil)
    }
  }

  /**
   * Singleton binding, so every plain offline client shares one logging interceptor and its level.
   */
  class `ProvidesLoggingInterceptor$Bring_Lib_productionReleaseProvidesAdapter`(module: BringOkHttpModule) : ProvidesBinding<BringHttpLoggingInterceptor>("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", true, "ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule", "providesLoggingInterceptor\$Bring_Lib_productionRelease") {
    private val module: BringOkHttpModule

    private lateinit var restLoggingEnabled: Binding<Boolean>

    init {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      restLoggingEnabled = linker.requestBinding("@ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled()/java.lang.Boolean", BringOkHttpModule::class.java, `ProvidesLoggingInterceptor$Bring_Lib_productionReleaseProvidesAdapter`::class.java.classLoader) as Binding<Boolean>
    }

    override fun get(): BringHttpLoggingInterceptor {
      // The level is fixed once, from the flag's value when this first runs.
      return module.providesLoggingInterceptor(restLoggingEnabled.get())
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
      getBindings.add(restLoggingEnabled)
    }
  }

  /**
   * The method takes no parameters, so this adapter keeps the base attach and getDependencies and
   * only overrides get.
   */
  class `ProvidesBringRestLoggingEnabled$Bring_Lib_productionReleaseProvidesAdapter`(module: BringOkHttpModule) : ProvidesBinding<Boolean>("@ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled()/java.lang.Boolean", true, "ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule", "providesBringRestLoggingEnabled\$Bring_Lib_productionRelease") {
    private val module: BringOkHttpModule

    init {
      this.module = module
      setLibrary(true)
    }

    /**
     * Returns false, as the module method does; the key names java.lang.Boolean because the value
     * is handed out boxed.
     */
    override fun get(): Boolean {
      return module.providesBringRestLoggingEnabled()
    }
  }

  companion object {
    /**
     * All three are empty: the module declares no injection entry points, no static injections and
     * no included modules.
     */
    private val INJECTS: Array<String> = arrayOf()
    private val STATIC_INJECTIONS: Array<Class<*>> = arrayOf()
    private val INCLUDES: Array<Class<*>> = arrayOf()
  }
}
