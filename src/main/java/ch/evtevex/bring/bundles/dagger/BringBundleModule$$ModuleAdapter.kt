/*
 * Registers with Dagger 1 a binding that produces RetrofitBringBundleService by handing a
 * qualified Retrofit instance to BringBundleModule's provider method. getBindings adds the nested
 * binding under the service's key. The linker calls attach to resolve the Retrofit dependency
 * before get() may run. The companion arrays give the constructor its injection targets and empty
 * static-injection and include lists.
 */
package ch.evtevex.bring.bundles.dagger

import ch.evtevex.bring.bundles.retrofit.RetrofitBringBundleService
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import retrofit2.Retrofit

// Dagger 1 loads this adapter reflectively by the "$$ModuleAdapter" suffix, so the name must stay as is.
class `BringBundleModule$$ModuleAdapter` : ModuleAdapter<BringBundleModule>(BringBundleModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true)
{
	override fun newModule() = BringBundleModule()

	override fun getBindings(
		bindingsGroup: BindingsGroup,
		module: BringBundleModule
	) {
		// The key string is the service's fully qualified name, so it must match the type that
		// injection sites request.
		bindingsGroup.contributeProvidesBinding("ch.evtevex.bring.bundles.retrofit.RetrofitBringBundleService", `ProvidesRetrofitBringBundleService$Bring_Bundles_productionReleaseProvidesAdapter`(module))
    }

	class `ProvidesRetrofitBringBundleService$Bring_Bundles_productionReleaseProvidesAdapter`(private val module: BringBundleModule) :
		ProvidesBinding<RetrofitBringBundleService>("ch.evtevex.bring.bundles.retrofit.RetrofitBringBundleService", true, "ch.evtevex.bring.bundles.dagger.BringBundleModule", "providesRetrofitBringBundleService\$Bring_Bundles_productionRelease") {
		/**
		 * Stays null until attach runs, so calling get() before linking throws a
		 * NullPointerException through the !!.
		 */
		private var retrofit: Binding<Retrofit>? = null

		init {
			setLibrary(true)
		}

		@Suppress("UNCHECKED_CAST")
		override fun attach(linker: Linker) {
			// The key carries the qualifier annotation as a prefix, so only a Retrofit bound with
			// that qualifier satisfies it.
			retrofit = linker.requestBinding("@ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure()/retrofit2.Retrofit", BringBundleModule::class.java, javaClass.classLoader) as Binding<Retrofit>
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
			// Reporting the Retrofit binding here lets the graph link and check it as a dependency
			// of this one.
			getBindings.add(retrofit)
		}

		override fun get(): RetrofitBringBundleService = module.providesRetrofitBringBundleService(retrofit!!.get())

	}

 	companion object {
		/**
		 * The "members/" prefix makes this a members-injection key for the activity.
		 */
		private val INJECTS = arrayOf("members/ch.evtevex.bring.bundles.settings.BringBundleKioskActivity")
		private val STATIC_INJECTIONS: Array<Class<*>> = arrayOf()
		private val INCLUDES: Array<Class<*>> = arrayOf()
    }

}
