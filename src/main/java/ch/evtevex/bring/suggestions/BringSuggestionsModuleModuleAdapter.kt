/*
 * Registers BringSuggestionsModule's single provider with a Dagger 1 object graph. getBindings
 * adds one ProvidesBinding under the service's class-name key. The linker then calls attach to
 * resolve the Retrofit dependency, getDependencies to report it, and get to build the service. The
 * constructor flags mirror the module annotation: no overrides, not complete, library.
 */
package ch.evtevex.bring.suggestions

import ch.evtevex.bring.suggestions.rest.retrofit.service.RetrofitBringStatisticsService
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import retrofit2.Retrofit

/**
 * Dagger adapter that registers the bindings provided by `BringSuggestionsModule`.
 */
class `BringSuggestionsModule$$ModuleAdapter` : ModuleAdapter<BringSuggestionsModule>(BringSuggestionsModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

    override fun getBindings(bindings: BindingsGroup?, module: BringSuggestionsModule?) {
        // module!! throws if no module instance is passed. The key string must match the type name
        // that other bindings request.
        bindings!!.contributeProvidesBinding("ch.evtevex.bring.suggestions.rest.retrofit.service.RetrofitBringStatisticsService", `ProvidesRetrofitBringStatisticsService$Bring_Suggestions_productionReleaseProvidesAdapter`(module!!))
    }

    override fun newModule() = BringSuggestionsModule()

    /**
     * For internal Dagger use only.
     */
    class `ProvidesRetrofitBringStatisticsService$Bring_Suggestions_productionReleaseProvidesAdapter`(private val module: BringSuggestionsModule) : ProvidesBinding<RetrofitBringStatisticsService>("ch.evtevex.bring.suggestions.rest.retrofit.service.RetrofitBringStatisticsService", true, "ch.evtevex.bring.suggestions.BringSuggestionsModule", "providesRetrofitBringStatisticsService\$Bring_Suggestions_productionRelease") {

        // Stays null until attach runs; getDependencies and get both use !!, so calling either one
        // first throws.
        private var retrofit: Binding<Retrofit>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Requests the Retrofit qualified by RetrofitBringCoreAPISecure, so an unqualified
            // Retrofit binding does not satisfy it.
            retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", BringSuggestionsModule::class.java, javaClass.classLoader) as Binding<retrofit2.Retrofit>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(retrofit!!)
        }

        // Delegates to the module method; the true singleton flag passed to ProvidesBinding
        // mirrors the module's @Singleton.
        override fun get() = module.providesRetrofitBringStatisticsService(retrofit!!.get())
    }

    companion object {

        private val INJECTS = emptyArray<String>()
        private val STATIC_INJECTIONS = emptyArray<Class<*>>()
        private val INCLUDES = emptyArray<Class<*>>()
    }
}
