/*
 * Registers the two provider methods of BringInspirationsModule with the Dagger linker.
 * getBindings adds one ProvidesBinding per service, keyed by the service's class name, and every
 * binding takes the same module instance. Each binding resolves its parameters by key string in
 * attach, reports them in getDependencies, and calls the module method in get. A qualified key
 * puts the qualifier annotation in front of the type name, as "@Qualifier()/type", so it matches
 * only a binding provided with that same qualifier.
 */
package ch.evtevex.bring.inspirations

import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringInspirationService
import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringTemplateService
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.rest.okhttp.BringHeadersInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringInterceptors
import ch.evtevex.bring.lib.rest.okhttp.BringTokenAuthorizationInterceptor

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class `BringInspirationsModule$$ModuleAdapter` : ModuleAdapter<BringInspirationsModule>(BringInspirationsModule::class.java, arrayOf<String>(), arrayOf<Class<*>>(), false, arrayOf<Class<*>>(), false, true) {

    /**
     * includedModules is the module instance whose methods the two bindings call, so both share
     * it.
     */
    override fun getBindings(map: BindingsGroup, includedModules: BringInspirationsModule) {
        map.contributeProvidesBinding("ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringTemplateService", `ProvidesRetrofitBringTemplateService$Bring_Inspirations_productionReleaseProvidesAdapter`(includedModules))
        map.contributeProvidesBinding("ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringInspirationService", `ProvidesRetrofitBringInspirationService$Bring_Inspirations_productionReleaseProvidesAdapter`(includedModules))
    }

    /**
     * The module holds no state, so a fresh instance from the no-argument constructor serves as
     * well as any other.
     */
    override fun newModule(): BringInspirationsModule {
        return BringInspirationsModule()
    }

    class `ProvidesRetrofitBringTemplateService$Bring_Inspirations_productionReleaseProvidesAdapter`(private val module: BringInspirationsModule) : ProvidesBinding<RetrofitBringTemplateService>("ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringTemplateService", true, "ch.evtevex.bring.inspirations.BringInspirationsModule", "providesRetrofitBringTemplateService\$Bring_Inspirations_productionRelease") {
        private lateinit var retrofit: Binding<Retrofit>

        /**
         * Marked as a library binding, so the linker does not report it when nothing in the graph
         * uses it.
         */
        init {
            this.setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // The key carries the RetrofitBringCoreAPISecure qualifier, so it resolves to the
            // secure Retrofit and not to an unqualified one.
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", BringInspirationsModule::class.java, javaClass.classLoader) as Binding<Retrofit>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(retrofit)
        }

        /**
         * Calls the provider with the resolved Retrofit; attach must already have filled the
         * retrofit field.
         */
        override fun get(): RetrofitBringTemplateService {
            return module.providesRetrofitBringTemplateService(retrofit.get())
        }
    }

    /**
     * Depends on seven bindings, one for each parameter of
     * providesRetrofitBringInspirationService.
     */
    class `ProvidesRetrofitBringInspirationService$Bring_Inspirations_productionReleaseProvidesAdapter`(private val module: BringInspirationsModule) : ProvidesBinding<RetrofitBringInspirationService>("ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringInspirationService", true, "ch.evtevex.bring.inspirations.BringInspirationsModule", "providesRetrofitBringInspirationService\$Bring_Inspirations_productionRelease") {
        private lateinit var retrofitBase: Binding<Retrofit>
        private lateinit var okHttpBasic: Binding<OkHttpClient>
        private lateinit var bringHeadersInterceptor: Binding<BringHeadersInterceptor>
        private lateinit var bringTokenAuthorizationInterceptor: Binding<BringTokenAuthorizationInterceptor>
        private lateinit var loggingInterceptor: Binding<BringHttpLoggingInterceptor>
        private lateinit var additionalInterceptors: Binding<BringInterceptors>
        private lateinit var bringNetworkUtil: Binding<BringNetworkUtil>

        init {
            this.setLibrary(true)
        }

        /**
         * Two keys are qualified, the non-secure Retrofit and the basic OkHttp client, and the
         * other five are plain class names; each must match exactly the key under which another
         * module provides it.
         */
        override fun attach(linker: Linker) {
            retrofitBase = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreNonSecure()/retrofit2.Retrofit", BringInspirationsModule::class.java, javaClass.classLoader) as Binding<Retrofit>
            okHttpBasic = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic()/okhttp3.OkHttpClient", BringInspirationsModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>
            bringHeadersInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHeadersInterceptor", BringInspirationsModule::class.java, javaClass.classLoader) as Binding<BringHeadersInterceptor>
            bringTokenAuthorizationInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringTokenAuthorizationInterceptor", BringInspirationsModule::class.java, javaClass.classLoader) as Binding<BringTokenAuthorizationInterceptor>
            loggingInterceptor = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor", BringInspirationsModule::class.java, javaClass.classLoader) as Binding<BringHttpLoggingInterceptor>
            additionalInterceptors = linker.requestBinding("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors", BringInspirationsModule::class.java, javaClass.classLoader) as Binding<BringInterceptors>
            bringNetworkUtil = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringInspirationsModule::class.java, javaClass.classLoader) as Binding<BringNetworkUtil>
        }

        /**
         * Reports all seven bindings, so the linker can confirm each one exists before get is
         * called.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(retrofitBase)
            getBindings.add(okHttpBasic)
            getBindings.add(bringHeadersInterceptor)
            getBindings.add(bringTokenAuthorizationInterceptor)
            getBindings.add(loggingInterceptor)
            getBindings.add(additionalInterceptors)
            getBindings.add(bringNetworkUtil)
        }

        /**
         * The values are passed by position, so their order has to follow the parameter order of
         * the provider method, from retrofitBase through bringNetworkUtil.
         */
        override fun get(): RetrofitBringInspirationService {
            return module.providesRetrofitBringInspirationService(retrofitBase.get(), okHttpBasic.get(), bringHeadersInterceptor.get(), bringTokenAuthorizationInterceptor.get(), loggingInterceptor.get(), additionalInterceptors.get(), bringNetworkUtil.get())
        }
    }
}
